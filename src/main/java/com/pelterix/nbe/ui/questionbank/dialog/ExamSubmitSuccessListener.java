/*
 * Receives the two button taps of the submit-success dialog.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.view.View;

public interface ExamSubmitSuccessListener {

    void onCloseClick(View view);

    void onLookParseClick(View view);

}
