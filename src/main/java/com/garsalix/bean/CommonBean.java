package com.garsalix.bean;

import com.garsalix.common.base.BaseData;

/**
 * 通用上传类，没有返回字段的都可用这个Bean
 */
public class CommonBean extends BaseData{

}
