package com.pelterix.nbe.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * FileData 文件内容
 */
@Entity
public class CourseWareFileDbBean {
    @Id
    private Long id;
    private String fileData;
    private long downTimeStamp;
    private  String fileUrl;
    @Generated(hash = 136486213)
    public CourseWareFileDbBean(Long id, String fileData, long downTimeStamp,
            String fileUrl) {
        this.id = id;
        this.fileData = fileData;
        this.downTimeStamp = downTimeStamp;
        this.fileUrl = fileUrl;
    }
    @Generated(hash = 1151145487)
    public CourseWareFileDbBean() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getFileData() {
        return this.fileData;
    }
    public void setFileData(String fileData) {
        this.fileData = fileData;
    }
    public long getDownTimeStamp() {
        return this.downTimeStamp;
    }
    public void setDownTimeStamp(long downTimeStamp) {
        this.downTimeStamp = downTimeStamp;
    }
    public String getFileUrl() {
        return this.fileUrl;
    }
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
