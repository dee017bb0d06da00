/*
 * Holds the state of an answer sheet as six lists: singleChoiceList, multipleChoice,
 * indefiniteChoice, compatibilityOfMedicinesChoices, comprehensiveChoices and subjectiveChoice.
 * Each list has its own element class, and all six classes carry the same three fields, a numText
 * label and the booleans check and answerTrue. Every field has a setter, so a sheet can be built
 * and changed in place rather than only read. The element classes share no supertype, so code that
 * walks every group has to handle each type separately.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class ExamAnswerSheetDataBean {
    /**
     * Each list is null until it is set, so callers check it before iterating; the setters store
     * the given list itself, so later changes to that list show up here.
     */
    private List<SingleChoiceListBean> singleChoiceList;
    private List<MultipleChoiceBean> multipleChoice;
    private List<IndefiniteChoice> indefiniteChoice;
    private List<CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices;
    private List<ComprehensiveChoice> comprehensiveChoices;
    private List<SubjectiveChoice> subjectiveChoice;

    public List<SingleChoiceListBean> getSingleChoiceList() {
        return singleChoiceList;
    }

    /**
     * Replaces the whole list; there is no method that adds a single entry.
     */
    public void setSingleChoiceList(List<SingleChoiceListBean> singleChoiceList) {
        this.singleChoiceList = singleChoiceList;
    }

    public List<MultipleChoiceBean> getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(List<MultipleChoiceBean> multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public List<IndefiniteChoice> getIndefiniteChoice() {
        return indefiniteChoice;
    }

    public void setIndefiniteChoice(List<IndefiniteChoice> indefiniteChoice) {
        this.indefiniteChoice = indefiniteChoice;
    }

    public List<CompatibilityOfMedicinesChoice> getCompatibilityOfMedicinesChoices() {
        return compatibilityOfMedicinesChoices;
    }

    public void setCompatibilityOfMedicinesChoices(List<CompatibilityOfMedicinesChoice> compatibilityOfMedicinesChoices) {
        this.compatibilityOfMedicinesChoices = compatibilityOfMedicinesChoices;
    }

    public List<ComprehensiveChoice> getComprehensiveChoices() {
        return comprehensiveChoices;
    }

    public void setComprehensiveChoices(List<ComprehensiveChoice> comprehensiveChoices) {
        this.comprehensiveChoices = comprehensiveChoices;
    }

    public List<SubjectiveChoice> getSubjectiveChoice() {
        return subjectiveChoice;
    }

    public void setSubjectiveChoice(List<SubjectiveChoice> subjectiveChoice) {
        this.subjectiveChoice = subjectiveChoice;
    }

    /**
     * numText is a String label, and check and answerTrue are independent flags that start as
     * false, so a new entry reads as unchecked and not true.
     */
    public static class SingleChoiceListBean {
        private String numText;
        private boolean check;
        private boolean answerTrue;

        public String getNumText() {
            return numText;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * answerTrue is not derived from check, so whatever fills an entry must set both flags.
         */
        public boolean isAnswerTrue() {
            return answerTrue;
        }

        public void setAnswerTrue(boolean answerTrue) {
            this.answerTrue = answerTrue;
        }
    }

    /**
     * Has the same three fields as SingleChoiceListBean but is a separate class, so an entry from
     * one group cannot be put in another group's list.
     */
    public static class MultipleChoiceBean {
        private String numText;
        private boolean check;
        private boolean answerTrue;

        public String getNumText() {
            return numText;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAnswerTrue() {
            return answerTrue;
        }

        public void setAnswerTrue(boolean answerTrue) {
            this.answerTrue = answerTrue;
        }
    }

    /**
     * Another copy of the same shape, used only by the indefiniteChoice list.
     */
    public static class IndefiniteChoice {
        private String numText;
        private boolean check;
        private boolean answerTrue;

        public String getNumText() {
            return numText;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAnswerTrue() {
            return answerTrue;
        }

        public void setAnswerTrue(boolean answerTrue) {
            this.answerTrue = answerTrue;
        }
    }

    /**
     * Element type of compatibilityOfMedicinesChoices; its getter and setter names end in Choices,
     * unlike the singular multipleChoice and indefiniteChoice accessors.
     */
    public static class CompatibilityOfMedicinesChoice {
        private String numText;
        private boolean check;
        private boolean answerTrue;

        public String getNumText() {
            return numText;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAnswerTrue() {
            return answerTrue;
        }

        public void setAnswerTrue(boolean answerTrue) {
            this.answerTrue = answerTrue;
        }
    }

    /**
     * Element type of comprehensiveChoices, with the same numText, check and answerTrue fields.
     */
    public static class ComprehensiveChoice {
        private String numText;
        private boolean check;
        private boolean answerTrue;

        public String getNumText() {
            return numText;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAnswerTrue() {
            return answerTrue;
        }

        public void setAnswerTrue(boolean answerTrue) {
            this.answerTrue = answerTrue;
        }
    }

    /**
     * Element type of subjectiveChoice; like the other element types, it stores only numText and
     * the two booleans.
     */
    public static class SubjectiveChoice {
        private String numText;
        private boolean check;
        private boolean answerTrue;

        public String getNumText() {
            return numText;
        }

        public void setNumText(String numText) {
            this.numText = numText;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isAnswerTrue() {
            return answerTrue;
        }

        public void setAnswerTrue(boolean answerTrue) {
            this.answerTrue = answerTrue;
        }
    }
}
