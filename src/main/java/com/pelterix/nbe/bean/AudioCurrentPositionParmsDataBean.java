/*
 * Holds the values for one audio playback position: ints, Strings and booleans, each set and read
 * through plain accessors with no checks or derived values. An unset int reads 0, an unset String
 * reads null and an unset flag reads false.
 */
package com.pelterix.nbe.bean;

public class AudioCurrentPositionParmsDataBean {
    private int playFavoriteId;
    private int length;
    private String startTimeStr;
    private int courseId;
    private String projectId;
    private boolean playFavoriteFlag;
    private boolean isFree;

    public int getPlayFavoriteId() {
        return playFavoriteId;
    }

    public void setPlayFavoriteId(int playFavoriteId) {
        this.playFavoriteId = playFavoriteId;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    /**
     * playTime is declared among the accessors, but it is an ordinary field like the others, and
     * where it sits has no effect on behaviour.
     */
    private int playTime;

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean isPlayFavoriteFlag() {
        return playFavoriteFlag;
    }

    public void setPlayFavoriteFlag(boolean playFavoriteFlag) {
        this.playFavoriteFlag = playFavoriteFlag;
    }

    /**
     * The field is named isFree while its accessors are isFree() and setFree(), so getter-based
     * tools see a property called free and field-based tools see isFree.
     */
    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }
}
