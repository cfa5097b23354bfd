/*
 * A mutable holder of three strings, each with a getter and a setter. None is checked, so any of
 * them may be null or empty.
 */
package com.jaltatia.cloud.bean.share.result;

/**
 * One account on the share blacklist: its email, nickname and avatar.
 */
public class ShareBlacklistItemResult {
    private String email;
    private String nickname;
    /**
     * Holds the avatar address as plain text; it is not parsed or fetched here.
     */
    private String avatarUrl;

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

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
