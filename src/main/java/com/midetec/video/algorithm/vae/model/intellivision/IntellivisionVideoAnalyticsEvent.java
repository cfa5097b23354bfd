/*
 * One analytics event within a result: an id, time and type strings, a value stored under the JSON
 * key class, an object id and a list of integers in position. It is shaped for mapping with Gson.
 */
package com.midetec.video.algorithm.vae.model.intellivision;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntellivisionVideoAnalyticsEvent {
    private Long id;
    private String time;
    private String type;
    /**
     * class is a Java keyword, so the field is named clazz, and the annotation tells Gson to read
     * and write it under the JSON key class.
     */
    @SerializedName("class")
    private String clazz;
    private Long objid;
    private List<Integer> position;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public Long getObjid() {
        return objid;
    }

    public void setObjid(Long objid) {
        this.objid = objid;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }
}
