/*
 * Describes one exam question: its type, question text, stem, correct answer, comment, the user's
 * answer and a list of option entries. The outer fields have getters only. Each OptionListBean can
 * have its comment, image URL and check flag changed in place, so callers can toggle option state
 * on the objects returned by getOptionList.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ExamQuestionsListDataBean {
    private int id;
    private String type;
    private String question;
    private String questionStem;
    private String answer;
    private String comment;
    private String userAnswer;
    private List<OptionListBean> optionList;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionStem() {
        return questionStem;
    }

    public String getAnswer() {
        return answer;
    }

    public String getComment() {
        return comment;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Returns the stored list itself, not a copy, so edits to its options show through this bean;
     * it is null if never populated.
     */
    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public static class OptionListBean {
        private String option;
        private String comment;
        private String imageUrl;
        /**
         * Defaults to false. It is the only option state besides comment and image URL that can be
         * rewritten; the option text stays read-only.
         */
        private boolean check;

        public String getOption() {
            return option;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
