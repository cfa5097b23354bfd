/*
 * A concrete web screen for the KASA_CARE web config. createIntent and start launch it without
 * extras, and createWebModel provides the URL builder that the base class uses for login and exit
 * detection.
 */
package com.jaltatia.hellotp.features.kasaweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.auth.WebConfig;
import app.auth.WebConfigs;
import app.auth.WebUrlBuilder;

import app.config.RuleManager;

public class LanmeTroWebActivity extends AbstractKasaWebActivity {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, LanmeTroWebActivity.class);
        return intent;
    }

    public static void start(Activity activity) {
        activity.startActivity(createIntent(activity));
    }

    @Override
    protected WebUrlBuilder createWebModel() {
        // Combines the KASA_CARE config with the current version key from RuleManager.
        WebConfig config = WebConfigs.getWebConfig(KasaWebType.KASA_CARE);
        return new WebUrlBuilder(config, RuleManager.getInstance().getVersionKey());
    }
}
