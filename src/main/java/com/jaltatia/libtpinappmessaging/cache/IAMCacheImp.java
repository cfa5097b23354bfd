package com.jaltatia.libtpinappmessaging.cache;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.MaterialsResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.TokenInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import inapp.messaging.IamTokenStore;

/**
 * In-app messaging cache kept in shared preferences: account id, service URL and token per
 * environment and account, splash materials per account, the downloaded material file maps and
 * banner show counts; the other-material files live under otherCachePath.
 */
public class IAMCacheImp implements IamTokenStore {

    private static final String PREFS_NAME = "iam_cache";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_MATERIAL_FILES = "material_files";
    private static final String KEY_OTHER_MATERIAL_FILES = "other_material_files";
    private static final String KEY_BANNER_SHOW_COUNTS = "banner_show_counts";
    private static final String PREFIX_URL = "url_";
    private static final String PREFIX_TOKEN = "token_";
    private static final String PREFIX_MATERIALS = "materials_";

    private final SharedPreferences prefs;
    private final String otherCachePath;
    private final Gson gson = new Gson();

    public IAMCacheImp(Application application, String cachePath, String otherCachePath) {
        this.prefs = application.getSharedPreferences(PREFS_NAME, 0);
        this.otherCachePath = otherCachePath;
    }

    private static String key(String prefix, String environment, String accountId) {
        return prefix + environment + "_" + accountId;
    }

    private Map<String, String> readPathMap(String key) {
        Map<String, String> map = gson.fromJson(prefs.getString(key, null), new TypeToken<Map<String, String>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    /** The account the repository last switched to ("" before any). */
    @Override
    public String getAccountId() {
        return prefs.getString(KEY_ACCOUNT_ID, "");
    }

    /** Records the account the repository switches to; getAccountId reads it back. */
    @Override
    public void removeToken(String accountId) {
        prefs.edit().putString(KEY_ACCOUNT_ID, accountId).apply();
    }

    /** Banner show counts by material id. */
    @Override
    public Map getAllTokens() {
        Map<String, Integer> map = gson.fromJson(prefs.getString(KEY_BANNER_SHOW_COUNTS, null), new TypeToken<Map<String, Integer>>() {}.getType());
        return map != null ? map : new HashMap<>();
    }

    @Override
    public void restoreTokens(Map savedTokens) {
        prefs.edit().putString(KEY_BANNER_SHOW_COUNTS, gson.toJson(savedTokens)).apply();
    }

    /** The service URL saved for the environment and account, or null. */
    @Override
    public String getToken(String iamId, String userId) {
        return prefs.getString(key(PREFIX_URL, iamId, userId), null);
    }

    @Override
    public void saveToken(String iamId, String userId, String token) {
        prefs.edit().putString(key(PREFIX_URL, iamId, userId), token).apply();
    }

    @Override
    public TokenInfo findToken(String iamId, String tokenKey) {
        return gson.fromJson(prefs.getString(key(PREFIX_TOKEN, iamId, tokenKey), null), TokenInfo.class);
    }

    @Override
    public void putToken(String iamId, String tokenKey, TokenInfo token) {
        prefs.edit().putString(key(PREFIX_TOKEN, iamId, tokenKey), gson.toJson(token)).apply();
    }

    /** Downloaded material files (material id to path under cachePath). */
    @Override
    public Map getMaterials() {
        return readPathMap(KEY_MATERIAL_FILES);
    }

    @Override
    public void setTokens(Map tokens) {
        prefs.edit().putString(KEY_MATERIAL_FILES, gson.toJson(tokens)).apply();
    }

    /** Other downloaded material files (material id to path under otherCachePath). */
    @Override
    public Map getTokens() {
        return readPathMap(KEY_OTHER_MATERIAL_FILES);
    }

    @Override
    public void setMaterials(Map materials) {
        prefs.edit().putString(KEY_OTHER_MATERIAL_FILES, gson.toJson(materials)).apply();
    }

    @Override
    public MaterialsResult findMaterials(String userId) {
        return gson.fromJson(prefs.getString(PREFIX_MATERIALS + userId, null), MaterialsResult.class);
    }

    @Override
    public void putMaterials(String userId, MaterialsResult materials) {
        prefs.edit().putString(PREFIX_MATERIALS + userId, gson.toJson(materials)).apply();
    }

    /** Deletes the file of one other material. */
    @Override
    public void removeMaterials(String userId) {
        String path = readPathMap(KEY_OTHER_MATERIAL_FILES).get(userId);
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /** Drops the URLs, tokens and materials saved for the account. */
    @Override
    public void clear(String userId) {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet()) {
            if (key.equals(PREFIX_MATERIALS + userId)
                    || ((key.startsWith(PREFIX_URL) || key.startsWith(PREFIX_TOKEN)) && key.endsWith("_" + userId))) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** Deletes every file under otherCachePath. */
    @Override
    public void clearAll() {
        File[] files = new File(otherCachePath).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
