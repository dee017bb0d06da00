/*
 * Read-only pair of an int question number and a double accuracy, both zero until filled by other
 * means.
 */
package com.pelterix.nbe.bean;

public class ExamQuestionRecordsDataBean {
    private int questionNumber;
    private double accuracy;

    public int getQuestionNumber() {
        return questionNumber;
    }

    public double getAccuracy() {
        return accuracy;
    }
}
