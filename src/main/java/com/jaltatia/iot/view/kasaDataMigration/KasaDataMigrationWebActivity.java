/*
 * Shows the migration web page and answers its JavaScript calls through the object returned by
 * createJsInterface under the name "migrateKasaToTapo". The page pulls a JSON parameter string
 * from getAppParameters and reports its result through postMessage, which records an analytics
 * event and closes the screen after 500 ms. launch starts the screen for result with request code
 * 1011 and an is_need_back flag that onCreate reads to decide whether up navigation and the back
 * key may close it. Opening the screen also clears the preference that asks for the migration
 * dialog to be shown.
 */
package com.jaltatia.iot.view.kasaDataMigration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.jaltatia.iot.model.kasaDataMigration.MigrationParamBean;
import com.jaltatia.iot.view.about.AbsCommonWebActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.AppInfo;

import gg0.AnalyticsTracker;
import appcontext.AppContextHolder;
import al0.DensityUtils;
import app.common2.AppPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class KasaDataMigrationWebActivity extends AbsCommonWebActivity {

    private boolean mNeedBack;

    public class MigrationJsInterface {
        private void finishActivity() {
            finish();
        }

        @JavascriptInterface
        public String getAppParameters() {
            return buildMigrationParams();
        }

        @JavascriptInterface
        public void postMessage(String message) {
            // A null message is ignored and the screen stays open.
            if (message != null) {
                try {
                    JSONObject json = new JSONObject(message);
                    // The page must send JSON with a "message" key; if the key is missing or the
                    // text is not JSON, the JSONException is caught and nothing is tracked or
                    // closed.
                    String messageString = json.getString("message");
                    switch (messageString) {
                        case "later":
                            AnalyticsTracker.getInstance().trackEvent("TAPO_KASA_CLOUD_MERGE_dFrS6", "action_deny");
                            break;
                        case "fail":
                        case "success":
                            AnalyticsTracker.getInstance().trackEvent("TAPO_KASA_CLOUD_MERGE_dFrS6", "action_click");
                            break;
                    }
                    // Runs for every parsed message, including values other than "later", "fail"
                    // and "success", which close the screen without an analytics event.
                    mHandler.postDelayed(this::finishActivity, 500);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void launch(Activity activity, String title, String requestUrl, boolean isNeedBack) {
        DensityUtils.setDensity(activity);
        Intent intent = new Intent(activity, KasaDataMigrationWebActivity.class);
        intent.putExtra("toolbar_title", title);
        intent.putExtra("url", requestUrl);
        intent.putExtra("is_need_back", isNeedBack);
        activity.startActivityForResult(intent, 1011);
        // With back allowed the screen slides in from the right; otherwise it rises from the
        // bottom, as a step that is left only through the page.
        if (isNeedBack) {
            activity.overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
        } else {
            activity.overridePendingTransition(R.anim.translate_between_interface_bottom_in, R.anim.translate_between_interface_bottom_out);
        }
    }

    @Override
    public String getJsInterfaceName() {
        return "migrateKasaToTapo";
    }

    @Override
    public Object createJsInterface() {
        return new MigrationJsInterface();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When back is not allowed the key does nothing, because the superclass handler is not
        // called.
        if (mNeedBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // A missing extra defaults to true, so the screen can be closed unless the caller
            // passed false.
            mNeedBack = getIntent().getBooleanExtra("is_need_back", true);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(mNeedBack);
            }
        }
        AppPreferences.setNeedShowDataMigrationDialog(false);
    }

    private String buildMigrationParams() {
        MigrationParamBean bean = new MigrationParamBean();
        // The token is sent with a "ut|" prefix; the page receives it together with the app id as
        // one JSON object.
        bean.setAuthorization(String.format("ut|%s", AppContextHolder.getToken()));
        //appCid格式为 app:应用名:应用版本
        bean.setAppCid(String.format("app:%1$s:%2$s", AppInfo.appName, AppInfo.appVersion));
        return new Gson().toJson(bean);
    }
}
