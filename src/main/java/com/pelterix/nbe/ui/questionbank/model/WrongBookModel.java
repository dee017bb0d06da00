/*
 * Declares a load of wrong-book subjects for one project. It returns a Disposable for cancellation
 * and reports either the subject list or the error through the callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.WrongBookSubjectDataBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface WrongBookModel {

    Disposable loadWrongBookList(Context context, String projectId, WrongBookCallback callback);

    interface WrongBookCallback {
        void onLoadWrongBookListSuccess(List<WrongBookSubjectDataBean> wrongBookSubjectDataBeans);

        void onLoadWrongBookListFailure(Throwable e);

    }
}
