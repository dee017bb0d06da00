/*
 * Declares a question-bank load whose callback reports success with no data, or failure as a
 * message and a code.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

public interface QuestionBankModel {
    void loadQuestionBankList(Context context, QuestionBankCallback callback);

    interface QuestionBankCallback {
        void onLoadQuestionBankSuccess();

        void onLoadQuestionBankFailure(String message, String code);

    }
}
