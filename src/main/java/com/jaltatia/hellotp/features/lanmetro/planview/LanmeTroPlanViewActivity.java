/*
 * Screen that shows the plan view for one device and is opened through createIntent. onCreate
 * reads the device id and tracking content from the intent and wires the close and learn-more
 * buttons. It binds the plan view only when the id resolved to a device; otherwise the layout
 * shows without plans.
 */
package com.jaltatia.hellotp.features.lanmetro.planview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroNavigator;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class LanmeTroPlanViewActivity extends TPActivity {
    /**
     * The keys are prefixed with the class's simple name; createIntent and readIntentExtras must
     * use these same constants.
     */
    private static final String EXTRA_DEVICE_ID = (LanmeTroPlanViewActivity.class.getSimpleName() + "_EXTRA_DEVICE_ID");
    private static final String EXTRA_UTM_CONTENT = (LanmeTroPlanViewActivity.class.getSimpleName() + "_EXTRA_UTM_CONTENT");
    private DeviceContext deviceContext;
    private LanmeTroPlanView planView;
    /**
     * Defaults to an empty string, so the learn-more link receives "" when no extra was passed.
     */
    private String utmContent = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutIds.activity_kasa_care_plan);
        // Must run before the bind check below, because it sets deviceContext.
        readIntentExtras();
        this.planView = (LanmeTroPlanView) findViewById(ViewIds.kasa_care_plan_view);
        findViewById(ViewIds.close_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LanmeTroPlanViewActivity.this.onBackPressed();
            }
        });
        findViewById(ViewIds.learn_more_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LanmeTroNavigator.openLanmeTroPage(LanmeTroPlanViewActivity.this, LanmeTroPlanViewActivity.this.utmContent);
            }
        });
        if (this.deviceContext != null) {
            this.planView.bind(buildPlanInfo());
        }
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.utmContent = extras.getString(EXTRA_UTM_CONTENT, "");
            String string = extras.getString(EXTRA_DEVICE_ID, "");
            // An absent or empty id leaves deviceContext null, so binding is skipped.
            if (!TextUtils.isEmpty(string)) {
                this.deviceContext = app.getAppManager().getDeviceById(string);
            }
        }
    }

    private LanmeTroPlanInfo buildPlanInfo() {
        return new LanmeTroPlanInfo.Builder().withTitle(getString(StringIds.kc100_ftt_kasa_care_title)).withDescription(getString(StringIds.loc_lanmetro_plan_manual_recording_detail)).withDeviceContext(this.deviceContext).build();
    }

    /**
     * deviceContext must not be null, because its id is read here; only the id travels in the
     * intent, and the activity looks the device up again.
     */
    public static Intent createIntent(Context context, DeviceContext deviceContext, String str) {
        Intent intent = new Intent(context, LanmeTroPlanViewActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceContext.getDeviceId());
        intent.putExtra(EXTRA_UTM_CONTENT, str);
        return intent;
    }
}
