/*
 * Holds an exam result: an accuracy figure, three separate scores, a question count and a list of
 * per-entry breakdowns held in the nested ArrayListBean. Both classes implement Serializable, so
 * the whole result, list included, can be written with Java serialization. Every field is set and
 * read through plain accessors, and none is computed from another here.
 */
package com.pelterix.nbe.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding or removing a
 * field changes it, and copies serialized earlier then fail to deserialize.
 */
public class ExamQuestionResultDataBean implements Serializable {

    /**
     * arrayList : [{"disorientation":1,"name":"清晰专业","multipleChoiceTotal":4,"comprehensiveTotal":4,"singleChoiceTotal":2,"compatibility":14,"comprehensive":8,"disorientationTotal":1,"singleChoice":2,"multipleChoice":4,"compatibilityTotal":14},{"disorientation":0,"name":"优质总结","multipleChoiceTotal":0,"comprehensiveTotal":0,"singleChoiceTotal":6,"compatibility":0,"comprehensive":0,"disorientationTotal":0,"singleChoice":4,"multipleChoice":0,"compatibilityTotal":0},{"disorientation":0,"name":"愿意追寻","multipleChoiceTotal":0,"comprehensiveTotal":0,"singleChoiceTotal":4,"compatibility":0,"comprehensive":0,"disorientationTotal":0,"singleChoice":4,"multipleChoice":0,"compatibilityTotal":0}]
     * totalQuestion : 14
     * accuracy : 64.28571428571429
     * score : 100
     * totalScore : 20
     * userScore : 13
     */

    private double accuracy;
    /**
     * score, userScore and totalScore are independent ints; the sample has score 100, totalScore
     * 20 and userScore 13, and this class neither enforces nor derives any relation among them.
     */
    private int score;
    private int userScore;
    private int totalQuestion;
    private int totalScore;
    /**
     * arrayList stays null until set; the getter returns and the setter stores the same list
     * reference, so a change made through either side shows in this bean.
     */
    private List<ArrayListBean> arrayList;

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getUserScore() {
        return userScore;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }

    /**
     * accuracy is returned exactly as stored and is not rounded; with a sample value like
     * 64.28571428571429, any rounding for display has to happen in the caller.
     */
    public double getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public int getTotalQuestion() {
        return totalQuestion;
    }

    public void setTotalQuestion(int totalQuestion) {
        this.totalQuestion = totalQuestion;
    }

    public List<ArrayListBean> getArrayList() {
        return arrayList;
    }

    public void setArrayList(List<ArrayListBean> arrayList) {
        this.arrayList = arrayList;
    }

    /**
     * Being static, entries need no outer instance and carry no hidden reference to one.
     * Serializable is required because serializing the outer list also serializes each element,
     * and a non-serializable element would throw NotSerializableException.
     */
    public static class ArrayListBean implements Serializable{
        /**
         * disorientation : 1
         * name : 清晰专业
         * multipleChoiceTotal : 4
         * comprehensiveTotal : 4
         * singleChoiceTotal : 2
         * compatibility : 14
         * comprehensive : 8
         * disorientationTotal : 1
         * singleChoice : 2
         * multipleChoice : 4
         * compatibilityTotal : 14
         */

        private int disorientation;
        /**
         * name holds the entry's label; every other field is an int, forming five pairs of a count
         * and a Total of the same prefix.
         */
        private String name;
        private int multipleChoiceTotal;
        private int comprehensiveTotal;
        private int singleChoiceTotal;
        private int compatibility;
        /**
         * Nothing checks that a count stays within its Total: in the sample's first entry
         * comprehensive is 8 while comprehensiveTotal is 4.
         */
        private int comprehensive;
        private int disorientationTotal;
        private int singleChoice;
        private int multipleChoice;
        private int compatibilityTotal;

        public int getSingleChoiceTotal() {
            return singleChoiceTotal;
        }

        public void setSingleChoiceTotal(int singleChoiceTotal) {
            this.singleChoiceTotal = singleChoiceTotal;
        }

        public int getSingleChoice() {
            return singleChoice;
        }

        public void setSingleChoice(int singleChoice) {
            this.singleChoice = singleChoice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMultipleChoiceTotal() {
            return multipleChoiceTotal;
        }

        public void setMultipleChoiceTotal(int multipleChoiceTotal) {
            this.multipleChoiceTotal = multipleChoiceTotal;
        }

        public int getMultipleChoice() {
            return multipleChoice;
        }

        public void setMultipleChoice(int multipleChoice) {
            this.multipleChoice = multipleChoice;
        }

        public int getDisorientationTotal() {
            return disorientationTotal;
        }

        public void setDisorientationTotal(int disorientationTotal) {
            this.disorientationTotal = disorientationTotal;
        }

        public int getDisorientation() {
            return disorientation;
        }

        public void setDisorientation(int disorientation) {
            this.disorientation = disorientation;
        }

        public int getComprehensiveTotal() {
            return comprehensiveTotal;
        }

        public void setComprehensiveTotal(int comprehensiveTotal) {
            this.comprehensiveTotal = comprehensiveTotal;
        }

        public int getComprehensive() {
            return comprehensive;
        }

        public void setComprehensive(int comprehensive) {
            this.comprehensive = comprehensive;
        }

        public int getCompatibilityTotal() {
            return compatibilityTotal;
        }

        public void setCompatibilityTotal(int compatibilityTotal) {
            this.compatibilityTotal = compatibilityTotal;
        }

        public int getCompatibility() {
            return compatibility;
        }

        public void setCompatibility(int compatibility) {
            this.compatibility = compatibility;
        }
    }
}
