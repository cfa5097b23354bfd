/*
 * Lists a smart bulb's two default light states and opens the selection screen for either one. One
 * state is used when the bulb is turned on from the app, the other after a power cut. The bulb is
 * taken from the shared RuleManager holder in onCreate. On each resume the presenter is told to
 * refresh, and the current values are written into the two rows. showDefaultState posts its work
 * to the main thread, so the presenter may call it from any thread.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;

import app.config.RuleManager;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SBDefaultStateActivity extends AbstractMvpActivity<SBDefaultStateView, SBSettingView> implements SBDefaultStateView {
    private RuleManager deviceSettingsManager;
    private SmartBulb device;
    private TextView appOnValueView;
    private TextView powerOnValueView;

    @Override
    public SBSettingView createPresenter() {
        return new SmartBulbSettingsPresenterImpl(app);
    }

    @Override
    public void showDefaultState(final LightState stateApp, final LightState statePower) {
        // Posting to the main looper lets a background caller update the text views; the display
        // names are resolved against the bulb's preset list when the runnable runs.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                appOnValueView.setText(stateApp.getDisplayName(SBDefaultStateActivity.this, device.getLightPreferredState()));
                powerOnValueView.setText(statePower.getDisplayName(SBDefaultStateActivity.this, device.getLightPreferredState()));
            }
        });
    }

    public void initView() {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(StringIds.bulb_default_states_title);
        }
        findViewById(ViewIds.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(ViewIds.activity_lb_default_state_app_on_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false opens the selection for the app-on state, and true, below, opens it for
                // the power-on state.
                SBSelectDefaultStateActivity.start(SBDefaultStateActivity.this, false);
            }
        });
        findViewById(ViewIds.activity_lb_default_state_power_on_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SBSelectDefaultStateActivity.start(SBDefaultStateActivity.this, true);
            }
        });
        // These views must be found before onResume's first showDefaultState call, which sets
        // their text.
        this.appOnValueView = (TextView) findViewById(ViewIds.activity_lb_default_state_app_on_value);
        this.powerOnValueView = (TextView) findViewById(ViewIds.activity_lb_default_state_power_on_value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_lb_default_state);
        this.deviceSettingsManager = RuleManager.getInstance();
        // The cast throws if the holder's current device is not a SmartBulb.
        this.device = (SmartBulb) this.deviceSettingsManager.getSmartDevice();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SBSettingView) getPresenter()).onSettingsUpdated();
        showDefaultState(this.device.getLightDefaultBehaviorApp(), this.device.getLightDefaultBehaviorPower());
    }
}
