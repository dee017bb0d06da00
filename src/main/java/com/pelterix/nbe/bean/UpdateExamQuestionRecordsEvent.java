/*
 * Holds one int index, fixed by the constructor and read with getTkCurrentIndex; no setter exists
 * to change it.
 */
package com.pelterix.nbe.bean;

/**
 * 更新考试做题记录
 */

public class UpdateExamQuestionRecordsEvent {
    private int tkCurrentIndex;

    public UpdateExamQuestionRecordsEvent(int tkCurrentIndex) {
        this.tkCurrentIndex = tkCurrentIndex;
    }

    public int getTkCurrentIndex() {
        return tkCurrentIndex;
    }
}
