/*
 * Holds a nickname result: the nickname, an error message and an integer verify status.
 * verifyStatus is a primitive int, so it reads 0 when never set, while the two strings read null.
 */
package com.jaltatia.nbu.bean.routerserver.ai;

public class AINicknameResult {
    private String errorMessage;
    private String nickname;
    private int verifyStatus;

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getNickname() {
        return nickname;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
