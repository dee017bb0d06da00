/*
 * Holds a favourite record made of an int id and eleven Object fields, each set and read through
 * plain accessors with no conversion. In the sample only id carries a value, and every other key
 * is null.
 */
package com.pelterix.nbe.bean;

public class CreateVideoFavoriteRecordsDataBean {

    /**
     * id : 645412
     * projectId : null
     * userId : null
     * courseId : null
     * length : null
     * status : null
     * courseName : null
     * modifyTime : null
     * cover : null
     * courseLength : null
     * vid : null
     * authorName : null
     */

    private int id;
    private Object projectId;
    private Object userId;
    private Object courseId;
    /**
     * length and courseLength are both Object, so no unit or number type is fixed here; comparing
     * them needs the caller to null-check and cast each one.
     */
    private Object length;
    private Object status;
    private Object courseName;
    private Object modifyTime;
    private Object cover;
    private Object courseLength;
    /**
     * vid is Object and has no value in the sample, so its actual type is whatever the setter is
     * given.
     */
    private Object vid;
    private Object authorName;

    /**
     * Because id is a primitive int, an unset or absent id reads as 0, and a caller cannot tell a
     * missing id from a real 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Object getProjectId() {
        return projectId;
    }

    public void setProjectId(Object projectId) {
        this.projectId = projectId;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getCourseId() {
        return courseId;
    }

    public void setCourseId(Object courseId) {
        this.courseId = courseId;
    }

    public Object getLength() {
        return length;
    }

    public void setLength(Object length) {
        this.length = length;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getCourseName() {
        return courseName;
    }

    public void setCourseName(Object courseName) {
        this.courseName = courseName;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Object getCover() {
        return cover;
    }

    public void setCover(Object cover) {
        this.cover = cover;
    }

    public Object getCourseLength() {
        return courseLength;
    }

    public void setCourseLength(Object courseLength) {
        this.courseLength = courseLength;
    }

    public Object getVid() {
        return vid;
    }

    public void setVid(Object vid) {
        this.vid = vid;
    }

    public Object getAuthorName() {
        return authorName;
    }

    public void setAuthorName(Object authorName) {
        this.authorName = authorName;
    }
}
