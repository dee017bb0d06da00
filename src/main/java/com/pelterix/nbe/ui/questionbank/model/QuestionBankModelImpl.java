/*
 * Implements the question-bank load with an empty method that never calls back.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

public class QuestionBankModelImpl implements QuestionBankModel {
    @Override
    public void loadQuestionBankList(Context context, QuestionBankCallback callback) {
    }
}
