/*
 * Holds course details: a name, a comment, a price kept as a String, an int number, a length held
 * as a double and the list of authors.
 */
package com.pelterix.nbe.bean;

import java.util.List;

public class CourseDetailsDataBean {
    private String name;
    private String comment;
    private String price;
    private int number;
    private double length;
    private List<CourseAuthorListBean> courseAuthorList;

    public String getName() {
        return name;
    }

    public String getComment() {
        return comment;
    }

    public String getPrice() {
        return price;
    }

    public int getNumber() {
        return number;
    }

    public double getLength() {
        return length;
    }

    public List<CourseAuthorListBean> getCourseAuthorList() {
        return courseAuthorList;
    }

    /**
     * Unlike the outer class, author entries have setters, so their name and avatar can be changed
     * after the object is built.
     */
    public static class CourseAuthorListBean {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
