package com.pelterix.nbe.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class IntentDataTypeBean  {
    @Id
    private  Long id;
    private String type;
    private String intentData;
    private long downtimestamp;
    @Generated(hash = 927437337)
    public IntentDataTypeBean(Long id, String type, String intentData, long downtimestamp) {
        this.id = id;
        this.type = type;
        this.intentData = intentData;
        this.downtimestamp = downtimestamp;
    }
    @Generated(hash = 2001373309)
    public IntentDataTypeBean() {
    }

    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getIntentData() {
        return this.intentData;
    }
    public void setIntentData(String intentData) {
        this.intentData = intentData;
    }
    public long getDowntimestamp() {
        return this.downtimestamp;
    }
    public void setDowntimestamp(long downtimestamp) {
        this.downtimestamp = downtimestamp;
    }

}
