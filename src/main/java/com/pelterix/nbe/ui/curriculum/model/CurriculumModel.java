/*
 * Declares a curriculum load that reports its outcome through a callback: a plain success, or a
 * failure with a code and a message.
 */
package com.pelterix.nbe.ui.curriculum.model;

import android.content.Context;

public interface CurriculumModel {
    void loadCurriculum(Context context, CurriculumCallback callback);

    interface CurriculumCallback {
        void onLoadCurriculumSuccess();

        void onLoadCurriculumFailure(String code, String message);
    }
}
