package com.jaltatia.libcloud.bean;

/**
 * The attachments of a notification message (NotificationMsgBean.getAttachments): the device it
 * is about, the event's clip id and time (in seconds), its picture, the device share to answer and
 * the in-app task it belongs to. A field absent from the JSON stays null (time 0).
 */
public class NotificationMsgAttachmentBean {

    private String deviceId;
    private String msgId;
    /** The cloud clip's id; the notification center copies msgId here before looking the clip up. */
    private String uuid;
    private long time;
    private String imgUrl;
    private String shareId;
    private IacInfo iac;

    public String getDeviceId() {
        return deviceId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public long getTime() {
        return time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareId() {
        return shareId;
    }

    public IacInfo getIac() {
        return iac;
    }
}
