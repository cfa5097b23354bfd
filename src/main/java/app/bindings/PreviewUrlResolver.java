package app.bindings;

import android.net.Uri;
import android.text.TextUtils;

import com.jaltatia.libbaseui.base.core.AppContext;

public class PreviewUrlResolver {

    /**
     * Null or empty input gives null. A URL that matches neither case below is returned unchanged.
     */
    public static String resolve(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Privacy-mode and bundled-resource previews map to a fixed app resource
        if ("preview_url_privacy_mode".equals(url) || url.startsWith("android.resource://")) {
            // The resource id is a fixed number in this app's package and has to be kept in step
            // with the generated R values.
            return Uri.parse("android.resource://" + AppContext.getInstance().getPackageName() + "/2131756306")
                    .toString();
        }
        return url;
    }
}
