/*
 * Declares two wrong-book operations: a paged list load by project, page number and page size, and
 * a delete of items by id. Each returns a Disposable and reports through its own callback.
 */
package com.pelterix.nbe.ui.questionbank.model;

import android.content.Context;

import com.pelterix.nbe.bean.WrongBookExamListDataBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface WrongBookSectionModel {

    Disposable loadWrongBookSectionList(Context context, String projectId, int pageNumber, int pageSize, WrongBookSectionListCallback callback);

    interface WrongBookSectionListCallback {
        void onLoadWrongBookSectionListSuccess(List<WrongBookExamListDataBean> list);

        void onLoadWrongBookSectionListFailure(Throwable e);
    }

    /**
     * The delete success result is untyped, unlike the typed list result above.
     */
    Disposable onDeleteWrongBookListItem(Context context, List<Integer> ids, OnDeleteWrongBookListItemCallback callback);

    interface OnDeleteWrongBookListItemCallback {
        void onDeleteWrongBookListItemSuccess(Object o);

        void onDeleteWrongBookListItemFailure(Throwable e);

    }
}
