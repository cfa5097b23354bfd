/*
 * Opens the plan details web page: start launches it with no extras, and createWebModel builds its
 * address from the plan-view web config and the rule manager's version key.
 */
package com.jaltatia.hellotp.features.kasaweb;

import android.app.Activity;
import android.content.Intent;

import app.auth.WebConfig;
import app.auth.WebConfigs;
import app.auth.WebUrlBuilder;

import app.config.RuleManager;

/** Web page with the details of the camera plans. */
public class LanmeTroPlanViewerActivity extends AbstractKasaWebActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LanmeTroPlanViewerActivity.class));
    }

    @Override
    protected WebUrlBuilder createWebModel() {
        WebConfig config = WebConfigs.getWebConfig(KasaWebType.KASA_CARE_PLAN_VIEW);
        return new WebUrlBuilder(config, RuleManager.getInstance().getVersionKey());
    }
}
