/*
 * Callback that the dialog hands to its row adapter, shaped like an AdapterView item click.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.view.View;
import android.widget.AdapterView;

public interface ExamAnswerSheetItmeListener {
    void onItemClick(AdapterView<?> adapterView, View view, int i, long l);
}
