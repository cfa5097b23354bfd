/*
 * Holds the signed-in account's credentials, token, profile, status and server URLs, and
 * serializes itself with a custom stream layout. writeObject writes the ordinary fields through
 * PutField with appServerMap forced to null, then appends the map by hand. readObject must read in
 * the same order: default fields, a size, then the entries. Keys and Pair parts are written as
 * separate objects rather than as Pair instances.
 */
package com.jaltatia.cloud.context;

import android.util.Pair;

import com.jaltatia.cloud.define.EnumAccountStatus;

import java.io.EOFException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in cloud account: credentials, token, profile and the server URLs it was given.
 */
public class TCAccountBean implements Serializable {
    private String accountId;
    private String email;
    private String cloudUserName;
    private String password;
    private String token;
    private String nickName;
    private String avatarUrl;
    private String appServerUrl;
    private String appServerUrlV2;
    private EnumAccountStatus accountStatus;
    /**
     * Keys map to a Pair of a string and a Long; a null map and a null Pair value both survive
     * serialization.
     */
    private Map<String, Pair<String, Long>> appServerMap;

    public TCAccountBean() {
    }

    /**
     * Only the name and password are set; every other field, including accountStatus, stays null.
     */
    public TCAccountBean(String cloudUserName, String password) {
        this.cloudUserName = cloudUserName;
        this.password = password;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAppServerUrl() {
        return appServerUrl;
    }

    public void setAppServerUrl(String appServerUrl) {
        this.appServerUrl = appServerUrl;
    }

    public String getAppServerUrlV2() {
        return appServerUrlV2;
    }

    public void setAppServerUrlV2(String appServerUrlV2) {
        this.appServerUrlV2 = appServerUrlV2;
    }

    public EnumAccountStatus getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(EnumAccountStatus accountStatus) {
        this.accountStatus = accountStatus;
    }

    public Map<String, Pair<String, Long>> getAppServerMap() {
        return appServerMap;
    }

    public void setAppServerMap(Map<String, Pair<String, Long>> appServerMap) {
        this.appServerMap = appServerMap;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("accountId", accountId);
        fields.put("email", email);
        fields.put("cloudUserName", cloudUserName);
        fields.put("password", password);
        fields.put("token", token);
        fields.put("nickName", nickName);
        fields.put("avatarUrl", avatarUrl);
        fields.put("appServerUrl", appServerUrl);
        fields.put("appServerUrlV2", appServerUrlV2);
        fields.put("accountStatus", accountStatus);
        // The map travels in the trailer written below, so the field slot always holds null.
        fields.put("appServerMap", null);
        out.writeFields();
        Map<String, Pair<String, Long>> map = appServerMap;
        if (map == null) {
            // A size of -1 marks a null map, which readObject turns back into null.
            out.writeInt(-1);
            return;
        }
        // Size and entries come from one snapshot, so the count written matches the entries that
        // follow. Example: {"a" -> ("u", 5L), "b" -> null} writes 2, then "a", true, "u", 5L, then
        // "b", false.
        Map<String, Pair<String, Long>> copy = new HashMap<>(map);
        out.writeInt(copy.size());
        for (Map.Entry<String, Pair<String, Long>> entry : copy.entrySet()) {
            Pair<String, Long> value = entry.getValue();
            out.writeObject(entry.getKey());
            // The flag tells readObject whether a Pair follows, since a null value has no parts to
            // write.
            out.writeBoolean(value != null);
            if (value != null) {
                out.writeObject(value.first);
                out.writeObject(value.second);
            }
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // This leaves appServerMap as stored in the field slot, before the trailer is read.
        in.defaultReadObject();
        int size;
        try {
            size = in.readInt();
        } catch (EOFException e) {
            return;
        }
        if (size < 0) {
            appServerMap = null;
            return;
        }
        Map<String, Pair<String, Long>> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = (String) in.readObject();
            Pair<String, Long> value = null;
            if (in.readBoolean()) {
                // The two parts are read in the order written, first then second; a stream with
                // other types fails the casts with ClassCastException.
                value = new Pair<>((String) in.readObject(), (Long) in.readObject());
            }
            map.put(key, value);
        }
        appServerMap = map;
    }
}
