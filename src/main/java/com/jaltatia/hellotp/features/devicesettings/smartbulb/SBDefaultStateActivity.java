/*
 * Lists a smart bulb's two default states, the app-on one and the power-on one, and opens the
 * selection screen for either. On each resume it asks a DefaultStatePresenter to reload the
 * states, then immediately shows the values cached on the device model. showDefaultStates is the
 * contract's display callback and posts its text updates to the main looper, so it also works when
 * called off the UI thread. The app-on row opens SBSelectDefaultStateActivity with false and the
 * power-on row with true.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

public class SBDefaultStateActivity extends AbstractMvpActivity
        implements DefaultStateContract.View {
    private static final String TAG = SBDefaultStateActivity.class.getName();

    private AppContext appContext;
    private SmartBulb device;
    private TextView appOnValue;
    private TextView powerOnValue;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showDefaultStates(final LightState softState, final LightState hardState) {
        // Posting defers the update even when already on the main thread; the names are resolved
        // against the device's preferred states when the runnable runs, not when it is posted.
        final Handler threadHandler = new Handler(Looper.getMainLooper());
        threadHandler.post(new Runnable() {
            @Override
            public void run() {
                appOnValue.setText(softState.getDisplayName(SBDefaultStateActivity.this, device.getLightPreferredState()));
                powerOnValue.setText(hardState.getDisplayName(SBDefaultStateActivity.this, device.getLightPreferredState()));
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lb_default_state);
        // The cast assumes the Application is an AppContext.
        appContext = (AppContext) getApplication();
        // The device is fixed at creation; a later change to the current device is not picked up
        // by this screen.
        device = (SmartBulb) appContext.getCurrentDevice();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((DefaultStateContract.Presenter) getMvpPresenter()).loadStates();
        showDefaultStates(device.getLightDefaultBehaviorApp(), device.getLightDefaultBehaviorPower());
    }

    public DefaultStateContract.Presenter newPresenter() {
        // deviceManager comes from the superclass.
        return new DefaultStatePresenter(deviceManager);
    }

    @Override
    public BasePresenter createBasePresenter() {
        return newPresenter();
    }

    /**
     * Must run after setContentView, or every findViewById returns null. It also assigns the two
     * text views that showDefaultStates writes from onResume onward.
     */
    public void setupViews() {
        if (i() != null) {
            i().a(R.string.bulb_default_states_title);
        }

        findViewById(R.id.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.activity_lb_default_state_app_on_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SBSelectDefaultStateActivity.start(SBDefaultStateActivity.this, false);
            }
        });

        findViewById(R.id.activity_lb_default_state_power_on_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                SBSelectDefaultStateActivity.start(SBDefaultStateActivity.this, true);
            }
        });

        appOnValue = (TextView) findViewById(R.id.activity_lb_default_state_app_on_value);
        powerOnValue = (TextView) findViewById(R.id.activity_lb_default_state_power_on_value);
    }
}
