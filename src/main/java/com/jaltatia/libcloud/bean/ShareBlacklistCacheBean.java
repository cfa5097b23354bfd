package com.jaltatia.libcloud.bean;

/** A device owner kept in the local share blacklist cache; newer entries sort first. */
public class ShareBlacklistCacheBean implements Comparable<ShareBlacklistCacheBean> {

    private String email;
    private String nickname;
    private long timeStamp;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public int compareTo(ShareBlacklistCacheBean other) {
        return Long.compare(other.timeStamp, timeStamp);
    }
}
