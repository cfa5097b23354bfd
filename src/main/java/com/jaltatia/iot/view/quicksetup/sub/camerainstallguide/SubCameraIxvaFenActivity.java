/*
 * Runs a series of fragment screens in one container and keeps its own history of FragmentInfo
 * entries (tag plus arguments) instead of the fragment manager's back stack. onCreate builds that
 * history, passes the intent's device id to the view model, observes its events and opens the
 * charge-battery screen. The public showFragment updates the history, then the private overload
 * looks up or creates the fragment and replaces the container's content. Back presses pop the
 * history and reshow the entry beneath it, finishing at the last one. When launched from
 * onboarding, a view-model exit event asks for confirmation, and finishing sets result -1.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.Utils.TPLongMaterialDialogV2;
import com.jaltatia.iot.databinding.ActivityFragmentContainerNoToolbarBinding;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.quicksetup.subg.camerainstallguide.SubCameraIxvaFenViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.AnimationUtils2;
import com.jaltatia.libbaseui.base.utils.FragmentInfo;

import event.Event2;
import app.quicksetup.subdevice.SubDeviceChecks;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Stack;

public class SubCameraIxvaFenActivity extends BaseActivity implements SubCameraIxvaFenNavigator {
    private ActivityFragmentContainerNoToolbarBinding binding;
    private SubCameraIxvaFenViewModel viewModel;
    private String currentTag;
    /**
     * When false, onBackPressed ignores the press; onOnboardingDone clears it and the next screen
     * shown sets it back to true.
     */
    private boolean backPressEnabled = true;
    /**
     * Read from the intent; decides whether an exit event opens the confirmation dialog and
     * whether finishing sets a result.
     */
    private boolean fromOnboarding = false;
    /**
     * History of FragmentInfo entries whose top is the screen shown last; onCreate creates it
     * before the first screen is pushed.
     */
    private Stack backStack;
    private String deviceIdMd5 = "";

    /**
     * Reuses the fragment registered under the tag only if it is an instance of the requested
     * class; otherwise creates one through its no-argument constructor. If that throws, a blank
     * Fragment is returned so the caller still has something to commit. The status bar colour is
     * set first as a side effect.
     */
    private Fragment findOrCreateFragment(Class fragmentClass, String tag, boolean accentStatusBar) {
        setStatusBarColor(accentStatusBar);
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
        if (findFragmentByTag != null && fragmentClass.isInstance(findFragmentByTag)) {
            return findFragmentByTag;
        }
        try {
            return (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            return new Fragment();
        }
    }

    /**
     * Runs after the view model exists. If the extra is missing, getStringExtra returns null,
     * which replaces the empty default before it reaches the view model.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            this.deviceIdMd5 = intent.getStringExtra("device_id_md5");
            this.fromOnboarding = intent.getBooleanExtra("Extra.FromOnboarding", false);
        }
        this.viewModel.setDeviceId(this.deviceIdMd5);
        this.viewModel.loadDeviceInfo();
    }

    /**
     * Reuses the fragment already registered under this tag, else creates a new one; like the
     * other helpers of this shape, it sets the white status bar first.
     */
    private SubCameraInstallCompleteFragment getFinalCompleteFragment() {
        setStatusBarColor(false);
        SubCameraInstallCompleteFragment subCameraInstallCompleteFragment = (SubCameraInstallCompleteFragment) getSupportFragmentManager().findFragmentByTag("SubCameraFinalCompleteFragment.TAG");
        return subCameraInstallCompleteFragment == null ? new SubCameraInstallCompleteFragment() : subCameraInstallCompleteFragment;
    }

    private SubCameraInstallChargeBatteryFragment getChargeBatteryFragment() {
        setStatusBarColor(false);
        SubCameraInstallChargeBatteryFragment subCameraInstallChargeBatteryFragment = (SubCameraInstallChargeBatteryFragment) getSupportFragmentManager().findFragmentByTag("SubCameraInstallChargeBatteryFragment.TAG");
        return subCameraInstallChargeBatteryFragment == null ? new SubCameraInstallChargeBatteryFragment() : subCameraInstallChargeBatteryFragment;
    }

    private SubCameraInstallInstallationOptionFragment getInstallationOptionFragment() {
        setStatusBarColor(false);
        SubCameraInstallInstallationOptionFragment subCameraInstallInstallationOptionFragment = (SubCameraInstallInstallationOptionFragment) getSupportFragmentManager().findFragmentByTag("SubCameraInstallInstallationOptionFragment.TAG");
        return subCameraInstallInstallationOptionFragment == null ? new SubCameraInstallInstallationOptionFragment() : subCameraInstallInstallationOptionFragment;
    }

    private SubCameraInstallPlaceGuideFragment getPlaceGuideFragment() {
        setStatusBarColor(false);
        SubCameraInstallPlaceGuideFragment subCameraInstallPlaceGuideFragment = (SubCameraInstallPlaceGuideFragment) getSupportFragmentManager().findFragmentByTag("SubCameraInstallPlaceGuideFragment.TAG");
        return subCameraInstallPlaceGuideFragment == null ? new SubCameraInstallPlaceGuideFragment() : subCameraInstallPlaceGuideFragment;
    }

    private SubCameraInstallPreviewFragment getPreviewFragment() {
        setStatusBarColor(false);
        SubCameraInstallPreviewFragment subCameraInstallPreviewFragment = (SubCameraInstallPreviewFragment) getSupportFragmentManager().findFragmentByTag("SubCameraInstallPreviewFragment.TAG");
        return subCameraInstallPreviewFragment == null ? new SubCameraInstallPreviewFragment() : subCameraInstallPreviewFragment;
    }

    private SubCameraInstallTestSignalFragment getTestSignalFragment() {
        setStatusBarColor(false);
        SubCameraInstallTestSignalFragment subCameraInstallTestSignalFragment = (SubCameraInstallTestSignalFragment) getSupportFragmentManager().findFragmentByTag("SubCameraInstallTestSignalFragment.TAG");
        return subCameraInstallTestSignalFragment == null ? new SubCameraInstallTestSignalFragment() : subCameraInstallTestSignalFragment;
    }

    private void onExitClick(View view) {
        finishWithResult();
    }

    /**
     * Null events and content already taken (null from getContentIfNotHandled) are ignored; code
     * 20001 goes to the exit request, 20002 acts like a back press, and other codes do nothing.
     */
    private void handleViewModelEvent(Event2 event) {
        Integer num;
        if (event == null || (num = (Integer) event.getContentIfNotHandled()) == null) {
            return;
        }
        if (num.intValue() == 20001) {
            handleExitRequest();
        } else if (num.intValue() == 20002) {
            onBackPressed();
        }
    }

    /**
     * The extra keys match the ones initData reads back.
     */
    public static Intent createIntent(Context context, String deviceIdMd5, boolean fromOnboarding) {
        Intent intent = new Intent(context, SubCameraIxvaFenActivity.class);
        intent.putExtra("device_id_md5", deviceIdMd5);
        intent.putExtra("Extra.FromOnboarding", fromOnboarding);
        return intent;
    }

    /**
     * Outside onboarding, the activity finishes at once with no dialog.
     */
    private void handleExitRequest() {
        if (this.fromOnboarding) {
            showExitDialog();
        } else {
            finishWithResult();
        }
    }

    /**
     * Cancel has no listener; only the exit action reaches finishWithResult. The message depends
     * on the device model that the view model holds.
     */
    private void showExitDialog() {
        new TPLongMaterialDialogV2.Builder(this).setTitle(R.string.onboarding_sub_camera_exit_install_guide_dialog_title).setMessage(getExitDialogMessage()).setPositiveActionRes(R.string.common_cancel, R.color.common_iot_light_black, null).setNegativeActionRes(R.string.action_exit, R.color.common_iot_main_blue, view -> onExitClick(view)).show();
    }

    /**
     * Tag-to-fragment resolution without touching the history. Callers pass animation type 3 for
     * forward moves and 4 for returns to an earlier entry. Five tags use dedicated helpers, three
     * go through getFragment, and an unknown tag commits a blank Fragment.
     */
    private void showFragment(String tag, Bundle bundle, int animationType) {
        Fragment targetFragment;
        Fragment fragment = new Fragment();
        this.currentTag = tag;
        switch (tag) {
            case "SubCameraInstallPreviewFragment.TAG":
                targetFragment = getPreviewFragment();
                break;
            case "SubCameraInstallPreviewAndTestSignalFragment.TAG":
                targetFragment = getFragment(SubCameraInstallPreviewAndTestSignalFragment.class, "SubCameraInstallPreviewAndTestSignalFragment.TAG");
                break;
            case "SubCameraInstallMountingGuideFragment.TAG":
                targetFragment = getFragment(SubCameraInstallMountingGuideFragment.class, "SubCameraInstallMountingGuideFragment.TAG");
                break;
            case "SubCameraInstallPlaceGuideFragment.TAG":
                targetFragment = getPlaceGuideFragment();
                break;
            case "SubCameraInstallChargeBatteryFragment.TAG":
                targetFragment = getChargeBatteryFragment();
                break;
            case "SubCameraInstallDoorbellInstallationOptionFragment.TAG":
                targetFragment = getFragment(SubCameraInstallDoorbellInstallationOptionFragment.class, "SubCameraInstallDoorbellInstallationOptionFragment.TAG");
                break;
            case "SubCameraInstallInstallationOptionFragment.TAG":
                targetFragment = getInstallationOptionFragment();
                break;
            case "SubCameraInstallTestSignalFragment.TAG":
                targetFragment = getTestSignalFragment();
                break;
            case "SubCameraFinalCompleteFragment.TAG":
                targetFragment = getFinalCompleteFragment();
                break;
            default:
                targetFragment = fragment;
                break;
        }
        // Any screen change re-enables back handling that onOnboardingDone may have turned off.
        this.backPressEnabled = true;
        commitFragment(targetFragment, tag, bundle, animationType, R.id.fragment_container);
    }

    /**
     * Case-insensitive; these tags skip the history search in showFragment, so they are always
     * pushed as new entries.
     */
    private boolean isSwitchQuickSetupFragment(String tag) {
        return "SwitchQuickSetupGuideFragment".equalsIgnoreCase(tag) || "SwitchQuickSetupNameFragment".equalsIgnoreCase(tag) || "SwitchQuickSetupAvatarFragment".equalsIgnoreCase(tag);
    }

    private void observeViewModel() {
        this.viewModel.getEvent().observe(this, event -> handleViewModelEvent(event));
    }

    /**
     * Keeps the last entry and finishes instead. For example, history [A, B, C] pops C and reshows
     * B with its stored arguments, leaving [A, B]; B is not pushed again because the private
     * overload leaves the history alone.
     */
    private void popBackStack() {
        if (this.backStack.size() <= 1) {
            finish();
            return;
        }
        this.backStack.pop();
        FragmentInfo fragmentInfo = (FragmentInfo) this.backStack.peek();
        showFragment(fragmentInfo.getName(), fragmentInfo.getArguments(), 4);
    }

    /**
     * Goes through the public overload, so the first screen becomes the bottom history entry with
     * null arguments.
     */
    private void showInitialFragment() {
        showFragment("SubCameraInstallChargeBatteryFragment.TAG", null);
    }

    /**
     * A result is set only for onboarding launches; otherwise the activity finishes with no
     * explicit result.
     */
    private void finishWithResult() {
        if (this.fromOnboarding) {
            setResult(-1);
            finish();
            return;
        }
        finish();
    }

    private int getExitDialogMessage() {
        return SubDeviceChecks.isCameraOrDoorbell(this.viewModel.getDeviceModel()) ? R.string.onboarding_sub_camera_doorbell_exit_install_guide_dialog_message : R.string.onboarding_sub_camera_exit_install_guide_dialog_message;
    }

    /**
     * Always asks for the white status bar.
     */
    private Fragment getFragment(Class fragmentClass, String tag) {
        return findOrCreateFragment(fragmentClass, tag, false);
    }

    /**
     * When the fragment is added or already has arguments, supported values are merged into its
     * bundle (an empty one is set first if it has none); other value types are dropped.
     */
    protected void commitFragment(Fragment fragment, String tag, Bundle bundle, int animationType, int containerId) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // A null or empty bundle leaves the fragment's arguments as they are.
        if (bundle != null && bundle.size() > 0) {
            // An attached fragment keeps its own arguments object, since the framework rejects
            // setArguments once its state is saved.
            if (fragment.isAdded() || fragment.isVisible() || fragment.getArguments() != null) {
                if (fragment.getArguments() == null) {
                    fragment.setArguments(new Bundle());
                }
                for (String key : bundle.keySet()) {
                    // String, Boolean and Long are tested before Serializable, which they also
                    // implement, so they are stored with their typed put methods.
                    if (bundle.get(key) instanceof String) {
                        fragment.getArguments().putString(key, bundle.getString(key));
                    } else if (bundle.get(key) instanceof Boolean) {
                        fragment.getArguments().putBoolean(key, bundle.getBoolean(key));
                    } else if (bundle.get(key) instanceof Long) {
                        fragment.getArguments().putLong(key, bundle.getLong(key));
                    } else if (bundle.get(key) instanceof Serializable) {
                        fragment.getArguments().putSerializable(key, bundle.getSerializable(key));
                    } else if (bundle.get(key) instanceof Parcelable) {
                        fragment.getArguments().putParcelable(key, bundle.getParcelable(key));
                    }
                }
            } else {
                // A fresh fragment with no arguments takes the caller's bundle itself.
                fragment.setArguments(bundle);
            }
        }
        // Custom animations are applied only when both the enter and exit ids are nonzero.
        int[] animationResIds = AnimationUtils2.getAnimationResIds(animationType);
        int enterAnim = animationResIds[0];
        if (enterAnim != 0) {
            int exitAnim = animationResIds[1];
            if (exitAnim != 0) {
                beginTransaction.setCustomAnimations(enterAnim, exitAnim);
            }
        }
        // replace swaps out whatever the container holds, and nothing is added to the fragment
        // manager's back stack, so backStack alone drives back navigation. commitAllowingStateLoss
        // lets the commit go through even after state is saved.
        beginTransaction.replace(containerId, fragment, tag).commitAllowingStateLoss();
    }

    /**
     * Within this class every call passes false, giving white.
     */
    public void setStatusBarColor(boolean accent) {
        QuickSetupUtils.setStatusBarColor(this, accent ? R.color.common_colorAccent : R.color.white);
    }

    /**
     * Blocks back presses until the next screen is shown.
     */
    @Override
    public void onOnboardingDone() {
        this.backPressEnabled = false;
    }

    /**
     * Finishes directly, with no confirmation dialog even for onboarding launches.
     */
    @Override
    public void exitSetup() {
        finishWithResult();
    }

    /**
     * Re-requesting the screen on top (case-sensitive match) does nothing, and its new bundle is
     * ignored. Otherwise a case-insensitive search looks for the tag deeper in the history. If it
     * is found, entries are popped down to and including it, and a fresh entry is pushed. Example:
     * [A, B, C] with tag B pops C and B, then pushes B, giving [A, B] with return animation 4; a
     * new tag D gives [A, B, C, D] with forward animation 3.
     */
    @Override
    public void showFragment(String tag, Bundle bundle) {
        FragmentInfo fragmentInfo = new FragmentInfo();
        fragmentInfo.setName(tag);
        fragmentInfo.setArguments(bundle);
        if (this.backStack.size() > 0 && TextUtils.equals(tag, ((FragmentInfo) this.backStack.peek()).getName())) {
            return;
        }
        Iterator it = this.backStack.iterator();
        boolean found = false;
        while (true) {
            if (!it.hasNext() || isSwitchQuickSetupFragment(tag)) {
                break;
            } else if (((FragmentInfo) it.next()).getName().equalsIgnoreCase(tag)) {
                found = true;
                break;
            }
        }
        if (found) {
            // Pops at least once and stops after removing the matching entry or when the history
            // is empty.
            do {
            } while ((!((FragmentInfo) this.backStack.pop()).getName().equalsIgnoreCase(tag)) && this.backStack.size() > 0);
        }
        this.backStack.push(fragmentInfo);
        if (found) {
            showFragment(tag, bundle, 4);
        } else {
            showFragment(tag, bundle, 3);
        }
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    // Drops entries until the given tag is on top, then puts the previous top entry back unless
    // it is still on top.
    @Override
    public void showMessage(String tag) {
        // Only edits the history and shows no fragment; a null history is just replaced by an
        // empty one. Example: [A, B, C] with tag A pops C and B, then pushes C back, giving [A,
        // C]. With a tag not present, everything is popped and C alone is pushed. The check before
        // pushing compares by reference.
        Stack stack = this.backStack;
        if (stack == null) {
            this.backStack = new Stack();
        } else if (stack.size() >= 0) {
            FragmentInfo fragmentInfo = (FragmentInfo) this.backStack.peek();
            while (!((FragmentInfo) this.backStack.peek()).getName().equalsIgnoreCase(tag)) {
                this.backStack.pop();
                if (this.backStack.size() <= 0) {
                    break;
                }
            }
            if (fragmentInfo != null && (this.backStack.isEmpty() || this.backStack.peek() != fragmentInfo)) {
                this.backStack.push(fragmentInfo);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (this.backPressEnabled) {
            popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.binding = (ActivityFragmentContainerNoToolbarBinding) DataBindingUtil.setContentView(this, R.layout.activity_fragment_container_no_toolbar);
        this.viewModel = new ViewModelProvider(this).get(SubCameraIxvaFenViewModel.class);
        this.backStack = new Stack();
        initData();
        observeViewModel();
        showInitialFragment();
    }
}
