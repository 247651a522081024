/*
 * Response wrapper whose value is a MinCommentBean of label lists.
 */
package com.garsalix.bean.classschedule;

import com.garsalix.common.base.BaseData;

/**
 * @Description：不满意评价标签实体
 */

public class CommentLabelsResult extends BaseData {

  public MinCommentBean value;


}
