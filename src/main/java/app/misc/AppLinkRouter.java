/*
 * Routes URLs from a WebView to other apps. Store listing links open the store app, or the browser
 * when the store app is absent. Links holding a brand marker string open in the browser. The two
 * public loaders differ in whether the WebView still loads the URL after such a handoff. The try
 * helpers return false instead of throwing when an activity cannot be started.
 */
package app.misc;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.webkit.WebView;

import app.util2.TextUtils2;

public class AppLinkRouter {

    /**
     * Returns quietly on a null context or empty id; NEW_TASK lets the start work from a
     * non-activity context.
     */
    private static void openMarket(Context ctx, String appId) {
        if (ctx == null || TextUtils2.isEmpty(appId)) return;
        Uri uri  = Uri.parse("market://details?id=" + appId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    private static boolean tryOpenTplinkApp(String url, WebView webView, String deviceBrand) {
        // The marker depends on brand: "tether" picks one key, and any other value, null included,
        // picks the other.
        String key = ("tether".equals(deviceBrand) ? "tplinkTetherInfo" : "tplinkDecoDisocverInfo");
        if (url.contains(key)) {
            try {
                openInBrowser(webView.getContext(), url);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static boolean tryOpenPlayStore(String url, WebView webView) {
        if (url.startsWith("https://play.google.com/store/apps/")) {
            // Example: ".../details?id=com.example.app&hl=en#top" splits into the base,
            // "id=com.example.app", "hl=en" and "top", giving package "com.example.app"; if
            // several id= parts exist, the last one wins.
            String[] splitList = url.split("\\?|&|#");
            String packName = "";
            for (String split : splitList) {
                if (split.startsWith("id=")) {
                    packName = split.substring(3);
                }
            }
            if (packName.isEmpty()) {
                return false;
            }
            try {
                // getPackageInfo throws when the store package is not installed, which sends
                // control to the browser fallback.
                webView.getContext().getPackageManager().getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                // Play Store not installed: fall back to the browser
                try {
                    openInBrowser(webView.getContext(), url);
                    return true;
                } catch (Exception e1) {
                    return false;
                }
            }
            try {
                openMarket(webView.getContext(), packName);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static void loadUrlIfUnhandled(String url, WebView webView, String deviceBrand) {
        if (webView != null && url != null) {
            // Short-circuit order: the store check runs first and the marker check only if it
            // declined; the WebView loads the URL only when neither handed it off.
            if (!tryOpenPlayStore(url, webView) && !tryOpenTplinkApp(url, webView, deviceBrand)) {
                webView.loadUrl(url);
            }
        }
    }

    public static void loadUrlAndRoute(String url, WebView webView, String deviceBrand) {
        if (webView != null && url != null) {
            // Both handlers run and their results are ignored, so the WebView loads the URL even
            // after another app was opened.
            tryOpenPlayStore(url, webView);
            tryOpenTplinkApp(url, webView, deviceBrand);
            webView.loadUrl(url);
        }
    }

    public static void openInBrowser(Context ctx, String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Tags the intent with this app's package name as the calling application.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, ctx.getPackageName());
        ctx.startActivity(intent);
    }
}
