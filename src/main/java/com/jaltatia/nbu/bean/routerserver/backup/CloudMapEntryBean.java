package com.jaltatia.nbu.bean.routerserver.backup;

/**
 * One name/value pair of an upload instruction (a header or a form field).
 */
public class CloudMapEntryBean {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
