/*
 * Holds a boxed count and a list of UserInfo records, each field with a getter and setter;
 * UserInfo is static, so it is built without a response instance. Every field is boxed or a
 * reference, so any left unset, the list included, is null.
 */
package com.midetec.tplink.appserver.impl;

import java.util.List;

/**
 * The users a device is shared with, and how many more it may take.
 */
public class GetDeviceUserInfoResponse extends AppServerResponse
{
    /**
     * A boxed Integer; nothing here ties it to userList's size.
     */
    private Integer margin;
    private List<UserInfo> userList;

    public Integer getMargin()
    {
        return margin;
    }

    public void setMargin(Integer margin)
    {
        this.margin = margin;
    }

    public List<UserInfo> getUserList()
    {
        return userList;
    }

    public void setUserList(List<UserInfo> userList)
    {
        this.userList = userList;
    }

    /**
     * One user of the device: account email, nickname, role and when it was bound.
     */
    public static class UserInfo
    {
        private String email;
        private String nickname;
        /**
         * A Long with no unit fixed here, unlike GetAccountInfoResponse's string regTime.
         */
        private Long bindingTime;
        /**
         * A bare Integer code; no role names are defined here.
         */
        private Integer role;

        public String getEmail()
        {
            return email;
        }

        public void setEmail(String email)
        {
            this.email = email;
        }

        public String getNickname()
        {
            return nickname;
        }

        public void setNickname(String nickname)
        {
            this.nickname = nickname;
        }

        public Long getBindingTime()
        {
            return bindingTime;
        }

        public void setBindingTime(Long bindingTime)
        {
            this.bindingTime = bindingTime;
        }

        public Integer getRole()
        {
            return role;
        }

        public void setRole(Integer role)
        {
            this.role = role;
        }
    }
}
