package com.garsalix.common.base;

/**
 * presenter 的基础接口
 */
public interface BasePresenter {
}
