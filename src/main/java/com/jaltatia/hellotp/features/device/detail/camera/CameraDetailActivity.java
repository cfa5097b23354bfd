/*
 * Hosts the detail screen for one camera device. On first creation it reads the launch extras,
 * resolves the device context (first by id from the app manager, then from the serialized JSON
 * copy), builds the detail fragment through the factory and can lock the screen to landscape. The
 * static createIntent, createIntentWithOptions and start helpers write the same extra keys that
 * readIntentExtras reads. Back presses and finish both steer orientation back to portrait. onStop
 * releases shared stream and speaker state unless the activity is only being recreated for a
 * configuration change.
 */
package com.jaltatia.hellotp.features.device.detail.camera;

import app.core.AppController;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.hellotp.features.device.detail.base.NoMvpDetailActivity;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.activity.RequestCodeGenerator;
import camera.CameraDetailFragmentFactory;
import app.display.ScreenSizeHelper;
import navigation.FragmentKeys;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import app.speaker.SpeakerStreamFactory;
import app.stream5.StreamManager;

@Route(path = "/kasacamera/play/videoPlay")
public class CameraDetailActivity extends NoMvpDetailActivity
{
    /**
     * Stays null when the id extra is empty, the id is unknown locally and no JSON copy was sent;
     * in that case no fragment is shown.
     */
    private DeviceContext deviceContext;

    private boolean watchLive;

    /**
     * When true, setupFragment locks landscape and onBackPressed always leaves instead of first
     * rotating to portrait.
     */
    private boolean forceLandscape;

    private boolean showClipStillProcessing;

    public static final int DEFAULT_FLAGS = RequestCodeGenerator.next();

    /**
     * The count is read again on each pass, but popBackStack only queues the pop and does not run
     * it at once, so the loop sends one pop request per entry, e.g. three entries give three
     * requests.
     */
    private void clearBackStack()
    {
        for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); i++)
        {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The JSON fallback is tried only when an id is present and the local lookup returned null.
     * All three flags default to false when their extras are absent.
     */
    private void readIntentExtras()
    {
        if (getIntent() != null) {
            String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
                if (deviceContext == null) {
                    // Fall back to the serialized context when the device is not known locally
                    String json = getIntent().getStringExtra("EXTRA_KEY_DEVICE_CONTEXT");
                    if (!TextUtils.isEmpty(json)) {
                        deviceContext = JsonUtils.fromJSON(json, DeviceContextImpl.class);
                    }
                }
            }
            watchLive = getIntent().getBooleanExtra("EXTRA_IS_WATCH_LIVE", false);
            forceLandscape = getIntent().getBooleanExtra("EXTRA_FORCE_LANDSCAPE", false);
            showClipStillProcessing = getIntent().getBooleanExtra("EXTRA_SHOW_CLIP_STILL_PROCESSING", false);
        }
    }

    /**
     * Same as createIntentWithOptions with the clip-still-processing flag set to false.
     */
    public static Intent createIntent(Context context, DeviceContext deviceContext, boolean isWatchLive, boolean isForceLandscape)
    {
        return createIntentWithOptions(context, deviceContext, isWatchLive, isForceLandscape, false);
    }

    /**
     * deviceContext must be non-null. Both the id and a JSON copy are written so that the receiver
     * can rebuild the context when the id is not known locally.
     */
    public static Intent createIntentWithOptions(Context context, DeviceContext deviceContext, boolean isWatchLive, boolean isForceLandscape, boolean showClipStillProcessing)
    {
        Intent intent = new Intent(context, CameraDetailActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        intent.putExtra("EXTRA_KEY_DEVICE_CONTEXT", JsonUtils.toJSON(deviceContext));
        intent.putExtra("EXTRA_IS_WATCH_LIVE", isWatchLive);
        intent.putExtra("EXTRA_FORCE_LANDSCAPE", isForceLandscape);
        intent.putExtra("EXTRA_SHOW_CLIP_STILL_PROCESSING", showClipStillProcessing);
        return intent;
    }

    /**
     * Extras are read on every creation, so the fields are set again after a restore. The fragment
     * is built only when there is no saved state, because in that case the fragment manager
     * restores the previous one.
     */
    private void setupFragment(Bundle savedInstanceState)
    {
        readIntentExtras();
        if (savedInstanceState == null)
        {
            Fragment fragment = null;
            Bundle bundle = new Bundle();
            if (deviceContext != null && savedInstanceState == null)
            {
                clearBackStack();
                CameraDetailSession.reset();
                bundle.putBoolean("EXTRA_IS_WATCH_LIVE", this.watchLive);
                bundle.putBoolean("EXTRA_IN_CLIP_NOT_READY_STATE", this.showClipStillProcessing);
                // The context is stored as a Serializable through a cast, so it must be a
                // DeviceContextImpl.
                bundle.putSerializable("EXTRA_KEY_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
                fragment = CameraDetailFragmentFactory.createDetailFragment(this.deviceContext, bundle);
                // Returning here when the factory gives no fragment also skips the landscape lock
                // below.
                if (fragment == null)
                {
                    return;
                }
                onFragmentShown(fragment, FragmentKeys.CAMERA_DETAIL);
            }
            if (this.forceLandscape)
            {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    public static void start(Activity context, DeviceContext deviceContext, boolean isWatchLive, boolean isForceLandscape)
    {
        context.startActivity(CameraDetailActivity.createIntent(context, deviceContext, isWatchLive, isForceLandscape));
    }

    /**
     * Portrait is requested after finishing, so the screen that follows is not left in landscape.
     */
    @Override
    public void finish() {
        super.finish();
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (this.forceLandscape)
        {
            super.onBackPressed();
            return;
        }
        // On a tablet in landscape, the first press only rotates to portrait and a second press
        // leaves the screen.
        if (ScreenSizeHelper.INSTANCE.isTablet(this) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(LayoutRes2.activity_base_layout);
        // Runs after setContentView so the base layout's container exists when the fragment is
        // shown.
        setupFragment(savedInstanceState);
        View contentLayout = findViewById(ViewIds.content);
        if (contentLayout != null) {
            // Worked once per creation: portrait fits system windows on an off-white background,
            // while landscape draws edge to edge on black.
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            contentLayout.setFitsSystemWindows(isPortrait);
            contentLayout.setBackgroundColor(isPortrait ? getResources().getColor(ColorRes2.off_white) : Color.BLACK);
        }
    }

    @Override
    protected void onDestroy()
    {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(false);
        super.onDestroy();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Keep stream state across rotation, release it otherwise
        if (!this.isChangingConfigurations())
        {
            StreamManager.getInstance().clearRetryFlags();
            SpeakerStreamFactory.getInstance().clearStreamStates();
        }
    }
}
