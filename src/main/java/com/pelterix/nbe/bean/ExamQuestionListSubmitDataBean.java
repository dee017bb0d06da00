/*
 * Pairs a question id with an answer string through plain accessors; until they are set, the id is
 * 0 and the answer is null.
 */
package com.pelterix.nbe.bean;

public class ExamQuestionListSubmitDataBean {
    private int questionId;
    private String answer;

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
