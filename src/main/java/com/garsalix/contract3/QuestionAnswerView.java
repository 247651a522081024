package com.garsalix.contract3;

import com.garsalix.bean.threescreen.QuestionAnswer;

/**
 * 返回问题答案的视图 Answer List View
 */

public interface QuestionAnswerView {


    /** 展示新增的答案 */
    void showAnswer(QuestionAnswer choice, boolean scroll);

    /** 展示新增的答案 */
    void showAnswer(QuestionAnswer choice);
}
