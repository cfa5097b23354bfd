package app.auth;

import android.text.TextUtils;

import com.jaltatia.hellotp.util.AppLog;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import app.share.ShareEvent;
import okhttp3.HttpUrl;

/**
 * Build given url strings.
 */
public class WebUrlBuilder {
    private static final String TAG = WebUrlBuilder.class.getSimpleName();

    private final WebConfig config;
    private final String appVersion;
    private Map<String, String> params = new HashMap<>();

    private static final String TOKEN = "token";
    private static final String STATUS = "status";
    private static final String ACTION = "action";
    private static final String SHARE_URL = "share_url";
    private static final String SHARE_TEXT = "share_text";
    private static final String ACTION_SHARE = "share";
    private static final String ACTION_EXIT = "exit";
    private static final String ACTION_REDIRECT = "redirect";
    private static final String STATUS_SUCCESS = "SUCCESS";

    private static final String CLIENT_VERSION = "version";
    private static final String TERMINAL_UUID = "terminalId";
    private static final String PLATFORM = "platform";

    public WebUrlBuilder(WebConfig config, String appVersion) {
        this.config = config;
        this.appVersion = appVersion;
    }

    public WebUrlBuilder(WebConfig config, String appVersion, Map params) {
        this.config = config;
        this.appVersion = appVersion;
        this.params = params;
    }

    /**
     * Each custom param is appended after the fixed ones and before version; entries are cast to
     * String, so non-String keys or values throw ClassCastException.
     */
    private void addCustomParams(HttpUrl.Builder httpBuilder) {
        for(Map.Entry entry: params.entrySet()) {
            httpBuilder.addQueryParameter((String) entry.getKey(), (String) entry.getValue());
        }
    }

    /**
     * Returns the parts around "/#" only when the separator occurs; otherwise null, as for empty
     * input.
     */
    private String[] splitUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        try {
            String separator = "/#";
            String[] split = url.split(separator);
            if (split.length < 2) {
                return null;
            }
            return split;
        } catch (PatternSyntaxException ex) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
        }
        return null;
    }

    private String stripFragmentSeparator(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        String[] split = splitUrl(url);
        if (split == null || split.length < 2) {
            return url;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(split[0]);
        builder.append(split[1]);

        return builder.toString();
    }

    /**
     * Build the kasa web url.
     *
     * @return web url
     */
    public String buildUrl(String token, String terminalUUID) {

        // Returns null when the base url does not parse or the version is empty, i.e. fewer than
        // three version parts.
        HttpUrl baseUrl = HttpUrl.parse(config.getBaseUrl());
        String version = getVersion();

        if (baseUrl != null  && !TextUtils.isEmpty(version)) {
            // Keep the scheme, host and port and strip the rest
            int insert = config.getBaseUrl().length();

            HttpUrl.Builder httpBuilder = baseUrl.newBuilder();
            httpBuilder.encodedPath(config.getEndPoint());
            httpBuilder.addQueryParameter(TOKEN, token);
            httpBuilder.addQueryParameter(TERMINAL_UUID, terminalUUID);
            httpBuilder.addQueryParameter(PLATFORM, "android");
            if (!params.isEmpty()) {
                addCustomParams(httpBuilder);
            }
            // Last param to be appended
            httpBuilder.addEncodedQueryParameter(CLIENT_VERSION, version);

            final String httpUrl = httpBuilder.build().toString();
            // The ending query parameter needs to look like this
            // http://domain/#/path?version=4.7.0
            StringBuilder builder = new StringBuilder(httpUrl);
            builder.insert(insert, "/#");
            return builder.toString();
        }

        return null;
    }

    /**
     * @return authentication token
     */
    public String getToken(String url) {
        return getQueryParam(url, TOKEN);
    }

    private String parseStatus(String url) {
        return getQueryParam(url, STATUS);
    }

    /**
     * Determine if the action of the url results in leaving the page (ie, redirect or exit)
     */
    public boolean isExitOrRedirect(String url) {
        String action = getQueryParam(url, ACTION);
        return ACTION_EXIT.equalsIgnoreCase(action) || ACTION_REDIRECT.equalsIgnoreCase(action);
    }

    /**
     * @return true if successful, false otherwise
     */
    public boolean isSuccess(String url)  {
        return STATUS_SUCCESS.equalsIgnoreCase(parseStatus(url));
    }

    /**
     * Get the query parameter for given url and query name. An url uses query parameter separator
     * and parameter separator to separate query from parameters. An example would look like:
     * http://example.com/#/path?foo=bar&key=value
     *
     * @param url to get
     * @param queryName of parameter
     * @return query value, or null if token could not be extracted.
     */
    public String getQueryParam(String url, String queryName) {
        // Returns null for an empty url, a url that does not parse after removing "/#", or when
        // the parameter is absent.
        if (TextUtils.isEmpty(url)){
            return null;
        }

        try {
            // We need to strip the separator that was artificially added
            String newUrl = stripFragmentSeparator(url);
            if (TextUtils.isEmpty(newUrl)) {
                return null;
            }

            HttpUrl httpUrl = HttpUrl.parse(newUrl);
            if (httpUrl == null) {
                return null;
            }

            return httpUrl.queryParameter(queryName);
        } catch (PatternSyntaxException ex) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
        }
        return null;
    }

    public ShareEvent parseAction(String url) {
        String action = getQueryParam(url, ACTION);

        if (TextUtils.isEmpty(action)) {
            return null;
        }

        // The switch is case sensitive, unlike isExitOrRedirect, so "EXIT" is not mapped here.
        switch(action) {
            case ACTION_SHARE:
                return parseShareAction(url);
            case ACTION_EXIT:
                return ShareEvent.Cancel.INSTANCE;
            case ACTION_REDIRECT:
                return ShareEvent.Skip.INSTANCE;
        }

        return null;
    }

    /**
     * @param url to extract
     * @return share object, or null if share url could not be extracted
     */
    private ShareEvent.ShareAction parseShareAction(String url) {
        // Rechecks the action so the method returns null unless it is share; shareUrl and message
        // may each be null.
        String action = getQueryParam(url, ACTION);
        boolean isShareAction = ACTION_SHARE.equalsIgnoreCase(action);
        if (!isShareAction) {
            return null;
        }

        String shareUrl = getQueryParam(url, SHARE_URL);
        String message = getQueryParam(url, SHARE_TEXT);
        return new ShareEvent.ShareAction(shareUrl, message);
    }

    /**
     * @return the user agent to be used in http calls
     */
    public String getUserAgent() {
        return "Kasa_Android" + config.getSuffix();
    }

    /**
     * @return applicaton version for user agent
     */
    public String getVersion() {
        // Keeps only the first three dot-separated parts, e.g. "4.7.0.1234" gives "4.7.0"; fewer
        // than three parts, or no version, gives "".
        if (TextUtils.isEmpty(appVersion)) {
            return "";
        }

        String[] versions = appVersion.split("\\.");
        int length = versions.length;

        // Do not support anything lower to 3 digits
        if (length < 3) {
            return "";
        }

        // only the major, minor and patch version
        String majorVersion = versions[0];
        String minorVersion = versions[1];
        String patchLevel = versions[2];

        return (majorVersion + "." + minorVersion + "." + patchLevel);
    }
}
