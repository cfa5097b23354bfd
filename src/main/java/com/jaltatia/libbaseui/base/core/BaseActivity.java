package com.jaltatia.libbaseui.base.core;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.NotificationEvent;

/**
 * Base activity of the screens: toolbar title, back-press routing, navigation helpers and ring events.
 */
public class BaseActivity extends AppCompatActivity {

    public static final String EXTRA_DEVICE_ID_MD5 = "device_id_md5";

    /** Main-looper handler for the screens' delayed steps. */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    private OnBackPressedCallback backPressedCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backPressedCallback = new OnBackPressedCallback(isBackPressedCallbackEnable()) {
            @Override
            public void handleOnBackPressed() {
                // Disabled while forwarding so onBackPressed's own dispatch does not loop back here.
                setEnabled(false);
                onBackPressed();
                setEnabled(!isFinishing() && isBackPressedCallbackEnable());
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /** Once the layout is set, its toolbar becomes the support action bar unless the screen opts out. */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (needSupportActionBar() && getSupportActionBar() == null) {
            View toolbar = findViewById(R.id.toolbar);
            if (toolbar instanceof Toolbar) {
                setSupportActionBar((Toolbar) toolbar);
            }
        }
    }

    /** Screens that handle their toolbar themselves return false. */
    protected boolean needSupportActionBar() {
        return true;
    }

    /** Subclasses that override onBackPressed return true so that back gestures reach it. */
    protected boolean isBackPressedCallbackEnable() {
        return false;
    }

    public boolean isActivityEnableCallBack() {
        return isBackPressedCallbackEnable();
    }

    public void setToolbarTitle(@StringRes int titleRes) {
        setToolbarTitle(getString(titleRes));
    }

    public void setToolbarTitle(String title) {
        TextView titleView = findViewById(R.id.toolbar_title);
        if (titleView != null) {
            titleView.setText(title);
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else {
            setTitle(title);
        }
    }

    public void gotoActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void gotoActivityByDeviceIdMD5(Class<?> cls, String deviceIdMd5) {
        Intent intent = new Intent(this, cls);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMd5);
        startActivity(intent);
    }

    /** Restarts the task at the app's launcher, which opens the home screen when signed in. */
    public void gotoMainActivity() {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null && launch.getComponent() != null) {
            startActivity(Intent.makeRestartActivityTask(launch.getComponent()));
        }
        finish();
    }

    /** Offers a doorbell ring event to the fragments shown; true when one of them handled it. */
    public boolean handleRingEvent(String deviceId, NotificationEvent ringEvent) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).handleNotification(deviceId, ringEvent)) {
                return true;
            }
        }
        return false;
    }
}
