/*
 * A GridView that reports its full content height, so it can sit inside a scrolling list without
 * scrolling on its own.
 */
package com.pelterix.nbe.ui.questionbank.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExamAnswerSheetQuestionOptionGridView extends GridView {
    public ExamAnswerSheetQuestionOptionGridView(Context context) {
        super(context);
    }

    public ExamAnswerSheetQuestionOptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExamAnswerSheetQuestionOptionGridView(Context context, AttributeSet attrs,
                                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写这个方法，实现GridView的完全显示
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, a size far above any real screen that still fits
        // the MeasureSpec size bits without touching its mode bits; with AT_MOST the grid measures
        // every row instead of capping its height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
