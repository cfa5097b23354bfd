/*
 * Hosts the wall-mount setup flow as a sequence of fragments in R.id.content, driven by the
 * InstructionNavigationListener callbacks that those fragments invoke. start puts a device id and
 * two flags into the Intent, and onCreate reads them back. On a fresh launch only, it shows
 * OneMoreThingFragment for a wall mount or the camera preview otherwise. goToNextStep maps the tag
 * of the finished step to the next fragment, which showFragment reveals or swaps in.
 * finishInstructions ends the flow with a firmware update step when one was flagged, and otherwise
 * opens HomeActivity and closes this screen.
 */
package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.setup.camera.KCQuickSetupFwUpdateFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;

/**
 * The container activity for displaying the wall mounting instructions
 * This activity assumes that a camera is selected for mounting where the camera is previewed and positioned
 * before the installation instructions are shown
 */
public class WallMountInstructionActivity extends TPActivity implements InstructionNavigationListener {
    private static final String TAG = WallMountInstructionActivity.class.getSimpleName();
    /**
     * Keys are prefixed with TAG, e.g. "WallMountInstructionActivityEXTRA_KEY_DEVICE_ID", so they
     * do not collide with other activities' extras.
     */
    public static String keyDeviceId = TAG+"EXTRA_KEY_DEVICE_ID";
    public static String keyIsWallMount = TAG+"EXTRA_KEY_IS_WALL_MOUNT";
    public static String keyIsFwAvailable = TAG+"EXTRA_KEY_IS_FW_AVAILABLE";
    private String deviceId;
    private boolean isWallMount;
    private boolean isFwUpdateAvailable;

    /**
     * Launching through this method ensures the three extras use exactly the keys that
     * readIntentExtras and the fragment getters read.
     */
    public static void start(Activity activity, String deviceId, boolean isWallMount, boolean
            isFwUpdateAvailable){
        Intent intent = new Intent(activity, WallMountInstructionActivity.class);
        intent.putExtra(keyDeviceId, deviceId);
        intent.putExtra(keyIsWallMount, isWallMount);
        intent.putExtra(keyIsFwAvailable, isFwUpdateAvailable);
        activity.startActivity(intent);
    }

    private void readIntentExtras(){
        // Each field is set only when its key is present, so an absent extra leaves the field at
        // its default: null for the id, false for the flags.
        if(getIntent()!=null && getIntent().getExtras().containsKey(keyDeviceId)){
            deviceId = getIntent().getStringExtra(keyDeviceId);

        }
        if(getIntent()!=null && getIntent().getExtras().containsKey(keyIsWallMount)){
            isWallMount = getIntent().getBooleanExtra(keyIsWallMount, false);
        }
        if(getIntent()!=null && getIntent().getExtras().containsKey(keyIsFwAvailable)){
            isFwUpdateAvailable = getIntent().getBooleanExtra(keyIsFwAvailable, false);
        }
    }

    private void showFirstFragment(){
        Fragment firstFragment;
        String firstFragmentTag;
        // A null or empty id (TextUtils.isEmpty treats both alike) logs an error and closes the
        // activity before any fragment is shown.
        if(TextUtils.isEmpty(deviceId)){
            AppLog.e(TAG, "device id is empty");
            finish();
            return;
        }
        // A wall mount begins with the instruction steps; otherwise the flow starts directly at
        // the camera preview.
        if(isWallMount){
            firstFragment = new OneMoreThingFragment();
            firstFragmentTag = OneMoreThingFragment.TAG;

        }else{
            firstFragment = getCameraPreviewFragment();
            firstFragmentTag = CameraPreviewFragment.TAG;
        }
        h().a().a(R.id.content, firstFragment,firstFragmentTag).c();

    }

    /**
     * Every getter first looks a fragment up by its tag and creates a new one only when the lookup
     * returns null, so revisiting a step reuses the existing instance.
     */
    private ToolsYouNeedFragment getToolsYouNeedFragment(){
        ToolsYouNeedFragment fragment = (ToolsYouNeedFragment)h().a("ToolsYouNeedFragment");
        if(fragment == null){
            fragment = new ToolsYouNeedFragment();
        }
        return fragment;
    }

    private PlaceYourCameraFragment getPlaceYourCameraFragment(){
        PlaceYourCameraFragment fragment = (PlaceYourCameraFragment)h().a(PlaceYourCameraFragment.TAG);
        if(fragment == null){
            fragment = new PlaceYourCameraFragment();
        }
        return fragment;

    }
    private AffixPlateFragment getAffixPlateFragment(){
        AffixPlateFragment fragment = (AffixPlateFragment)h().a(AffixPlateFragment.TAG);
        if(fragment == null){
            fragment = new AffixPlateFragment();
        }
        return fragment;
    }

    private AffixCameraFragment getAffixCameraFragment(){
        AffixCameraFragment fragment = (AffixCameraFragment)h().a(AffixCameraFragment.TAG);
        if(fragment == null){
            fragment = new AffixCameraFragment();
        }
        return fragment;
    }

    /**
     * A new preview fragment takes the device id and wall-mount flag straight from the Intent
     * rather than from the fields; if the flag is absent, it falls back to true.
     */
    private CameraPreviewFragment getCameraPreviewFragment(){
        CameraPreviewFragment fragment = (CameraPreviewFragment)h().a(CameraPreviewFragment.TAG);
        if(fragment == null){
            Bundle bundle = new Bundle();
            bundle.putString(CameraPreviewFragment.keyDeviceId, getIntent().getStringExtra(keyDeviceId));
            bundle.putBoolean(CameraPreviewFragment.keyIsWallMount, getIntent().getBooleanExtra(keyIsWallMount, true));
            fragment = CameraPreviewFragment.newInstance(bundle);
        }
        return fragment;
    }

    private KCQuickSetupFwUpdateFragment getFwUpdateFragment(){
        KCQuickSetupFwUpdateFragment fragment = (KCQuickSetupFwUpdateFragment)h().a(KCQuickSetupFwUpdateFragment.TAG);
        if(fragment == null){
            // The firmware step is built with the device id taken from the Intent.
            fragment = KCQuickSetupFwUpdateFragment.newInstance(getIntent().getStringExtra(keyDeviceId));
        }
        return fragment;

    }

    @Override
    public void finishInstructions() {
        // With an update pending, the flow continues inside this activity. Otherwise, HomeActivity
        // is opened and finish() removes this screen, so Back does not return to the instructions.
        if(isFwUpdateAvailable){
            Fragment fragment = getFwUpdateFragment();
            String fragmentTag = KCQuickSetupFwUpdateFragment.TAG;
            showFragment(fragment, fragmentTag);
        } else{

            HomeActivity.start(this);
            finish();

        }

    }

    /**
     * Helper method to show the fragment passed as <tt>newFragment</tt>
     * @param newFragment       The fragment to be shown.
     * @param newFragmentTag    The tag to use to identify the fragment
     */
    public void showFragment(Fragment newFragment, String newFragmentTag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // A fragment already added is only made visible. Otherwise it replaces the current
        // content, and the transaction goes on the back stack under its tag, so Back returns to
        // the previous step.
        if (newFragment.isAdded()) {
            fragmentManager.beginTransaction()
                    .show(newFragment)
                    .commit();
        } else {
            fragmentManager.beginTransaction()
                    .replace(R.id.content, newFragment, newFragmentTag)
                    .addToBackStack(newFragmentTag)
                    .commit();
        }
    }

    @Override
    public void goToNextStep(String currentStep) {
       Fragment nextFragment;
       String nextFragmentTag;
        // With a wall mount the order is OneMoreThing, ToolsYouNeed, PlaceYourCamera,
        // CameraPreview, AffixPlate, AffixCamera. Without one, the flow starts at CameraPreview,
        // so the first step taken here is to AffixPlate. A String switch needs each TAG label to
        // be a compile-time constant.
        switch (currentStep){
            case OneMoreThingFragment.TAG:
                nextFragment = getToolsYouNeedFragment();
                nextFragmentTag = "ToolsYouNeedFragment";
                break;
            case "ToolsYouNeedFragment":
                nextFragment = getPlaceYourCameraFragment();
                nextFragmentTag = PlaceYourCameraFragment.TAG;
                break;
            case PlaceYourCameraFragment.TAG:
                nextFragment = getCameraPreviewFragment();
                nextFragmentTag = CameraPreviewFragment.TAG;
                break;
            case CameraPreviewFragment.TAG:
                nextFragment = getAffixPlateFragment();
                nextFragmentTag = AffixPlateFragment.TAG;
                break;
            case AffixPlateFragment.TAG:
                nextFragment = getAffixCameraFragment();
                nextFragmentTag = AffixCameraFragment.TAG;
                break;
            default:
                nextFragment = null;
                nextFragmentTag = null;
                break;
        }
        showFragment(nextFragment, nextFragmentTag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);
        // The extras are read on every creation, including recreation, because these fields are
        // not saved in the instance state.
        readIntentExtras();
        // After recreation the fragment manager restores the fragments already shown, and adding
        // the first step again would place a duplicate on top.
        if (savedInstanceState == null) {
            showFirstFragment();
        }
    }
}
