/*
 * The three ways a data load can be triggered: cache, pull-down refresh or pull-up load-more.
 */
package com.garsalix.eventbus.base;

/**
 * 加载数据的类型，缓存、下拉刷新或上拉加载
 */

public enum LoadDataType
{
    LoadFromCache,
    Refresh,
    LoadMore
}
