/*
 * Keeps a password in one lazily created, process-wide instance. getPassword returns an empty
 * string rather than null when none was set.
 */
package com.midetec.android.shared;

public class SDKAccountManager {
    private String password;

    private static SDKAccountManager instance;

    public static SDKAccountManager getInstance() {
        if (instance == null) {
            instance = new SDKAccountManager();
        }
        return instance;
    }

    public String getPassword() {
        if (password != null) {
            return password;
        } else {
            return "";
        }
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
