/*
 * Serializable holder for the fields of one cloud push message, read and written through plain
 * getters and setters. The constructor sets only the id, type and timestamp. The other strings
 * stay null and deviceCount stays zero until they are set. copy overwrites this instance from
 * another, and isMuteMsg and isRepeated turn two raw string fields into booleans.
 */
package com.jaltatia.iot.firebase;

import java.io.Serializable;

public class CloudMessageBean implements Serializable {
    /**
     * Only numeric field, so an unset count reads as zero rather than null.
     */
    private int deviceCount;
    private String messageType;
    private String title;
    private String content;
    private String messageId;
    /**
     * Kept as the raw string; no parsing or validation happens here.
     */
    private String timestamp;
    private String deviceId;
    private String eventId;
    private String imgUrl;
    private String alias;
    private String uuid;
    private String taskId;
    private String verificationCode;
    private String summaryDate;
    private String date;
    private String tssProvisionees;
    private String userName;
    private String localTime;
    /**
     * Compared with "mute" by isMuteMsg.
     */
    private String pushMsgMethod;
    /**
     * Compared with "1" by isRepeated.
     */
    private String repeatedEventTag;

    /**
     * The msgType argument is stored in messageType.
     */
    public CloudMessageBean(String messageId, String msgType, String timestamp) {
        this.messageId = messageId;
        this.messageType = msgType;
        this.timestamp = timestamp;
    }

    /**
     * Copies field by field through the setters. eventId and repeatedEventTag are not copied and
     * keep this object's values, so isRepeated still reflects this object rather than the source.
     * The source must be non-null, because its getters are called directly.
     */
    public void copy(CloudMessageBean msg) {
        this.setMessageId(msg.getMessageId());
        this.setTitle(msg.getTitle());
        this.setContent(msg.getContent());
        this.setMessageType(msg.getMessageType());
        this.setTimestamp(msg.getTimestamp());
        this.setDeviceCount(msg.getDeviceCount());
        this.setUserName(msg.getUserName());
        this.setDeviceId(msg.getDeviceId());
        this.setImgUrl(msg.getImgUrl());
        this.setAlias(msg.getAlias());
        this.setUuid(msg.getUuid());
        this.setTaskId(msg.getTaskId());
        this.setVerificationCode(msg.getVerificationCode());
        this.setSummaryDate(msg.getSummaryDate());
        this.setDate(msg.getDate());
        this.setTssProvisionees(msg.getTssProvisionees());
        this.setLocalTime(msg.getLocalTime());
        this.setPushMsgMethod(msg.getPushMsgMethod());
    }

    public String getAlias() {
        return alias;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getDeviceCount() {
        return deviceCount;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPushMsgMethod() {
        return pushMsgMethod;
    }

    public String getRepeatedEventTag() {
        return repeatedEventTag;
    }

    public String getSummaryDate() {
        return summaryDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getTssProvisionees() {
        return tssProvisionees;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    /**
     * Exact, case-sensitive match on "mute". A null or any other value gives false, and calling
     * equals on the literal means a null field causes no exception.
     */
    public boolean isMuteMsg() {
        return "mute".equals(pushMsgMethod);
    }

    /**
     * True only for the exact string "1". For example, null, "0" or "true" all give false.
     */
    public boolean isRepeated() {
        return ("1").equals(repeatedEventTag);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setPushMsgMethod(String pushMsgMethod) {
        this.pushMsgMethod = pushMsgMethod;
    }

    public void setRepeatedEventTag(String repeatedEventTag) {
        this.repeatedEventTag = repeatedEventTag;
    }

    public void setSummaryDate(String summaryDate) {
        this.summaryDate = summaryDate;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTssProvisionees(String tssProvisionees) {
        this.tssProvisionees = tssProvisionees;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
