package com.pelterix.nbe.bean;

import java.util.List;

/**
 * go2Class: the lesson to play (its media path on the server and the file format), its favourite state and
 * the lessons of its catalogue.
 */
public class CurriculumVideoDetailsDataBean {
    private int id;
    private String name;
    private String vid;
    private String cover;
    private int length;
    private int lastLength;
    private String videoUrl;
    private String format;
    private int favoriteId;
    private boolean favoriteFlag;
    private List<CourseListBean> courseList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVid() {
        return vid;
    }

    public String getCover() {
        return cover;
    }

    public int getLength() {
        return length;
    }

    public int getLastLength() {
        return lastLength;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getFormat() {
        return format;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public boolean isFavoriteFlag() {
        return favoriteFlag;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }
}
