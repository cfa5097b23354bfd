/*
 * A read-only message record with getters but no setters or constructor arguments. Values reach
 * its fields only by reflection, such as a JSON library; otherwise they stay null, 0 or false.
 */
package com.jaltatia.cloud.bean.push;

import com.google.gson.JsonElement;

/**
 * One notification message from the cloud: id, type and category, text, time, read flags and raw attachments.
 */
public class NotificationMsgBean {
    private String msgId;
    private String msgType;
    private String msgCategory;
    private String title;
    private String content;
    /**
     * No unit is fixed here; it reads 0 when never set.
     */
    private long time;
    private boolean readFlag;
    /**
     * This flag is stored and read separately from readFlag.
     */
    private boolean impMsgReadFlag;
    /**
     * Kept as an untyped Gson JsonElement, so the reader must check whether it is an object, an
     * array or null.
     */
    private JsonElement attachments;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgCategory() {
        return msgCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getTime() {
        return time;
    }

    public boolean isReadFlag() {
        return readFlag;
    }

    public boolean isImpMsgReadFlag() {
        return impMsgReadFlag;
    }

    public JsonElement getAttachments() {
        return attachments;
    }
}
