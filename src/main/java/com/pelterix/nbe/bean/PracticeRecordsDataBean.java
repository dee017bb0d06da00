/*
 * Read-only record of one practice set: id, name, comment, score and total as separate ints, and
 * userOver kept as a String. Any ratio of score to total is left for callers to compute.
 */
package com.pelterix.nbe.bean;

public class PracticeRecordsDataBean {
    private int id;
    private String name;
    private String comment;
    private int score;
    private int total;
    private String userOver;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public int getScore() {
        return score;
    }

    public int getTotal() {
        return total;
    }

    public String getUserOver() {
        return userOver;
    }
}
