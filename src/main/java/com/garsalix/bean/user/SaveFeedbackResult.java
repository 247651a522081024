package com.garsalix.bean.user;

import com.garsalix.common.base.BaseData;

/**
 * Feedback save response.
 */
public class SaveFeedbackResult extends BaseData {
}
