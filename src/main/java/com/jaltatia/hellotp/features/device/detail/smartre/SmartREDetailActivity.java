/*
 * Hosts SmartREDetailFragment for the device whose id arrives in the "EXTRA_KEY_DEVICE_ID" intent
 * extra. The screen can be opened through start or through the route path. onCreate adds the
 * fragment only on a fresh launch, because after recreation the fragment manager restores it.
 * Pressing back finishes the activity and then calls AppNavigator.openMainIfActive, the same exit
 * the fragment's toolbar uses.
 */
package com.jaltatia.hellotp.features.device.detail.smartre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.hellotp.activity.TPActivity;
import com.midetec.iot.devices.DeviceContext;
import navigation.AppNavigator;

@Route(path = "/kasaplug/REPlugDetail")
public class SmartREDetailActivity extends TPActivity {

    /**
     * Shows the fragment if it is already added; otherwise it adds it into ViewIds.content under
     * the tag. init always passes a new instance, so here the add branch is the one taken.
     */
    private void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .show(fragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .add(ViewIds.content, fragment, tag)
                    .commit();
        }
    }

    private void init() {
        showFragment(SmartREDetailFragment.newInstance(getDeviceIdExtra()), SmartREDetailFragment.TAG);
    }

    private String getDeviceIdExtra() {
        // When there is no intent, or no extra, the id is null; the fragment then falls back to an
        // empty DeviceContextImpl.
        if (getIntent() != null) {
            return getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        }
        return null;
    }

    public static void start(Activity context, DeviceContext deviceContext) {
        Intent intent = new Intent(context, SmartREDetailActivity.class);
        // Only the device id travels in the intent, so the fragment looks the context up again
        // through the app manager.
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        context.startActivity(intent);
    }


    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finish();
        AppNavigator.openMainIfActive(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        // Skipping init on restore keeps a second fragment from being added on top of the one the
        // framework restored.
        if (savedInstanceState == null) {
            init();
        }
    }

}
