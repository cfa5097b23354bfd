/*
 * Hosts the activity-zone editors for one camera device, with one fragment for motion detection
 * and one for person detection. start and startWithoutPreset pack the device id, detection type,
 * preset index and both enable states into the intent; onCreate reads them from the intent on a
 * fresh launch or from the saved bundle after recreation, builds the title bar and tab views, then
 * shows or re-acquires the fragment for the current type. Tapping a tab changes detectionType and
 * shows or hides the fragments, each created once and added under its own tag. Back and Done ask
 * the existing fragments about unsaved changes or missing zones before finishing or saving. The
 * disable banner reflects whether the current type is enabled and whether it has zones, and the
 * bottom sheet reports back when detection gets enabled.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.accessibility.AccessibilitySettings;

import app.core.AppController;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.devicesettings.DetectionTypeView;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.dialog.DetectionBottomSheetDialog;
import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

public class KCActivityZoneSettingActivityV2 extends TPActivity implements KCActivityZoneSettingFragmentV2.ActivityZoneListener, DetectionBottomSheetDialog.DetectionListener {
    private static final String TAG = KCActivityZoneSettingActivityV2.class.getSimpleName();
    private TitleBarView titleBarView;
    private DetectionTypeView motionDetectionView;
    private DetectionTypeView personDetectionView;
    private View motionIconContainer;
    private View personIconContainer;
    private KCActivityZoneSettingFragmentV2 motionFragment;
    private KCActivityZoneSettingFragmentV2 personFragment;
    private View detectionTagContainer;
    private DeviceContext deviceContext;
    /**
     * Stays -1 when no preset was given, because start only puts the preset extra for other
     * values.
     */
    private Integer presetIndex = -1;
    /**
     * Changed by selectDetectionType when a tab is picked, so the type used for new fragments and
     * for the banner follows the selected tab.
     */
    private int detectionType;
    /**
     * Only set in restoreFragments, from the fragment of the type that is not current; otherwise
     * it stays null.
     */
    private List detectAreas;
    private boolean streaming;
    private boolean fromDetectionList;
    /**
     * Static, so it is shared by all instances of this activity and reachable through the static
     * accessors without one.
     */
    private static boolean changeFlag;
    private boolean motionSelected = false;
    private View disableInfoView;
    private TextView disableTextView;
    /**
     * These keep the field default false when the extra is absent, since each read is guarded by
     * hasExtra and the default of true is never reached.
     */
    private boolean motionEnabled;
    private boolean personEnabled;

    /**
     * Each value is read only if its key is present, so missing extras leave the field defaults in
     * place; an empty device id leaves deviceContext null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            String deviceId = intent.getStringExtra("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            }
            if (getIntent().hasExtra("EXTRA_KEY_PRESET_INDEX")) {
                presetIndex = getIntent().getIntExtra("EXTRA_KEY_PRESET_INDEX", -1);
            }
            if (getIntent().hasExtra("EXTRA_DETECTION_TYPE")) {
                detectionType = getIntent().getIntExtra("EXTRA_DETECTION_TYPE", 0);
            }
            if (getIntent().hasExtra("EXTRA_IS_FROM_DETECTION_LIST")) {
                fromDetectionList = getIntent().getBooleanExtra("EXTRA_IS_FROM_DETECTION_LIST", false);
            }
            if (getIntent().hasExtra("EXTRA_KEY_MOTION_ENABLE_STATUS")) {
                motionEnabled = getIntent().getBooleanExtra("EXTRA_KEY_MOTION_ENABLE_STATUS", true);
            }
            if (getIntent().hasExtra("EXTRA_KEY_PERSON_ENABLE_STATUS")) {
                personEnabled = getIntent().getBooleanExtra("EXTRA_KEY_PERSON_ENABLE_STATUS", true);
            }
        }

    }

    /**
     * Runs after recreation, when the fragment manager has already re-added the fragments under
     * their tags, so only references are fetched here instead of adding duplicates. The fragment
     * of the type that is not current gives up its detect areas and is then dropped, leaving only
     * the current type's fragment in use. This runs after initView, so during setupDetectionViews
     * both fragment fields were still null.
     */
    private void restoreFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("FRAGMENT_MOTION_TAG") != null) {
            motionFragment = (KCActivityZoneSettingFragmentV2) fragmentManager.findFragmentByTag("FRAGMENT_MOTION_TAG");
        }
        if (fragmentManager.findFragmentByTag("FRAGMENT_PERSON_TAG") != null) {
            personFragment = (KCActivityZoneSettingFragmentV2) fragmentManager.findFragmentByTag("FRAGMENT_PERSON_TAG");
        }
        if (isPersonType()) {
            if (motionFragment != null && motionFragment.getDetectAreas() != null) {
                this.detectAreas = motionFragment.getDetectAreas();
            }
            motionFragment = null;
        } else {
            if (personFragment != null && personFragment.getDetectAreas() != null) {
                this.detectAreas = personFragment.getDetectAreas();
            }
            personFragment = null;
        }
    }


    /**
     * An already added fragment is only made visible; a new one is added to the container under
     * its tag and put on the back stack named TAG. A commit after the state is saved throws
     * IllegalStateException, which is logged and ignored here.
     */
    private void showFragment(Fragment fragment, String tag) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment.isAdded()) {
                fragmentManager.beginTransaction().show(fragment).commit();
                return;
            }
            fragmentManager.beginTransaction().add(ViewIds.container, fragment, tag).addToBackStack(TAG).commit();
        } catch (IllegalStateException ise) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ise));
        }
    }

    private void setupDetectionViews() {
        detectionTagContainer = findViewById(ViewIds.detection_tag_container);
        // The tab row is hidden when opened from the detection list or in landscape.
        detectionTagContainer.setVisibility(fromDetectionList || isLandscape() ? View.GONE : View.VISIBLE);
        disableInfoView = findViewById(ViewIds.ll_detection_disable_info);
        // The bottom sheet reports back through onDetectionEnabled, which runs this method again.
        disableInfoView.setOnClickListener(v -> DetectionBottomSheetDialog.newInstance(deviceContext.getDeviceId(), detectionType)
                .show(getSupportFragmentManager(), DetectionBottomSheetDialog.class.getSimpleName()));
        disableTextView = findViewById(ViewIds.tv_detection_disable);

        // From the detection list the tab views are never looked up, so they stay null;
        // setupAccessibility checks for that, and onDetectAreasChanged skips the banner for the
        // same reason.
        if (fromDetectionList) {
            return;
        }
        motionDetectionView = findViewById(ViewIds.motion_detection_tag);
        motionDetectionView.setImageView(DrawableIds.detection_list_motion_detection_selected);
        motionIconContainer = motionDetectionView.findViewById(ViewIds.iv_detection_tag_view_container);
        // Tapping the tab that is already selected does nothing. selectDetectionType must run
        // first so that detectionType is switched before showDetectionFragment picks the fragment.
        motionDetectionView.setOnClickListener(v -> {
            if (!motionSelected) {
                KCActivityZoneSettingActivityV2.this.selectDetectionType(true);
                showDetectionFragment();
            }
        });
        personDetectionView = findViewById(ViewIds.person_detection_tag);
        personDetectionView.setImageView(DrawableIds.detection_list_person_detection_selected);
        personIconContainer = personDetectionView.findViewById(ViewIds.iv_detection_tag_view_container);
        personDetectionView.setOnClickListener(v -> {
            if (motionSelected) {
                KCActivityZoneSettingActivityV2.this.selectDetectionType(false);
                showDetectionFragment();

            }
        });
        // Initial selection follows detectionType: 0 selects motion, 1 selects person.
        selectDetectionType(!isPersonType());
        setupAccessibility();
    }

    // Detection type 1 is person detection, 0 is motion detection.
    private boolean isPersonType() {
        return detectionType == 1;
    }

    /**
     * Both tabs are announced as tab items; the descriptions and selected state are passed as
     * method references, so they are computed when announced and follow motionSelected as it
     * changes.
     */
    private void setupAccessibility() {
        if (motionDetectionView != null) {
            AccessibilityUtilsKt.defaultDelegate(motionDetectionView)
                    .withClassName(TabLayout.Tab.class.getName())
                    .description(this::motionTabDescription)
                    .selected(this::isMotionSelected);
        }
        if (personDetectionView != null) {
            AccessibilityUtilsKt.defaultDelegate(personDetectionView)
                    .withClassName(TabLayout.Tab.class.getName())
                    .description(this::personTabDescription)
                    .selected(this::isPersonSelected);
        }
    }

    private String motionTabDescription() {
        // Motion is announced as tab 1 of 2, person as tab 2 of 2.
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.motion), getString(StringIds.talkback_tab_x_of_x, 1, 2));
    }

    private String personTabDescription() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.person), getString(StringIds.talkback_tab_x_of_x, 2, 2));
    }

    private Boolean isMotionSelected() {
        return motionSelected;
    }

    private Boolean isPersonSelected() {
        return !motionSelected;
    }

    public static boolean isChangeFlag() {
        return changeFlag;
    }

    public static void setChangeFlag(boolean changeFlag) {
        KCActivityZoneSettingActivityV2.changeFlag = changeFlag;
    }

    /**
     * Chooses by detectionType, which the tab handlers set before calling this.
     */
    private void showDetectionFragment() {
        if (isPersonType()) {
            showPersonFragment();
        } else {
            showMotionFragment();
        }
    }

    /**
     * The first call creates the fragment with the current detectionType and adds it; later calls
     * only switch visibility.
     */
    private void showMotionFragment() {
        if (motionFragment == null) {
            motionFragment = KCActivityZoneSettingFragmentV2.newInstance(deviceContext, presetIndex, detectionType);
            showFragment(motionFragment, "FRAGMENT_MOTION_TAG");
        } else {
            switchFragment(true);
        }
    }

    /**
     * Save runs saveChanges despite the missing zones, the same path Done takes when all zones
     * exist.
     */
    private void showSaveDialog(String errorInfo) {
        new TPMaterialDialogV2.Builder(this)
                .setMessageText(errorInfo, ColorRes2.common_tplink_light_gray)
                .setPositiveButton(StringIds.common_save, ColorRes2.common_iot_main_blue, v -> {
                    onSaveClicked(v);
                })
                .setNegativeButton(StringIds.common_cancel, ColorRes2.common_iot_light_black, null)
                .setButtonSpacing(8, 8)
                .setCancelable(false)
                .create()
                .show();
    }

    private void onSaveClicked(View view) {
        saveChanges();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // In landscape the first back press only asks for portrait; the discard check runs on a
        // back press made in portrait.
        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        onBackRequested();
    }

    /**
     * The first call creates the fragment with the current detectionType and adds it; later calls
     * only switch visibility.
     */
    private void showPersonFragment() {
        if (personFragment == null) {
            personFragment = KCActivityZoneSettingFragmentV2.newInstance(deviceContext, presetIndex, detectionType);
            showFragment(personFragment, "FRAGMENT_PERSON_TAG");
        } else {
            switchFragment(false);
        }
    }

    /**
     * With nothing unsaved the activity finishes at once; otherwise Discard finishes it and Keep
     * editing has no listener.
     */
    private void confirmDiscard(boolean hasUnsavedChanges) {
        if (hasUnsavedChanges) {
            new TPMaterialDialogV2.Builder(this)
                    .setMessageRes(StringIds.discard_changes_tip, ColorRes2.common_tplink_light_gray)
                    .setPositiveButton(StringIds.common_discard, ColorRes2.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .setNegativeButton(StringIds.keep_editing, ColorRes2.common_iot_light_black, null)
                    .setButtonSpacing(8, 8)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Only fragments created so far are asked; the discard dialog appears if either one has
     * unsaved changes, and with no fragment the activity simply finishes.
     */
    private void onBackRequested() {
        if (motionFragment != null && personFragment != null) {
            boolean hasUnsavedChanges = motionFragment.hasUnsavedChanges() || personFragment.hasUnsavedChanges();
            confirmDiscard(hasUnsavedChanges);
        } else if (motionFragment != null) {
            confirmDiscard(motionFragment.hasUnsavedChanges());
        } else if (personFragment != null) {
            confirmDiscard(personFragment.hasUnsavedChanges());
        } else {
            finish();
        }
    }

    /**
     * A fragment without zones gets a dialog that names its detection type; for example, with both
     * fragments present, motion having zones and person none, the dialog names person detection.
     * Saving goes ahead directly only when every existing fragment has zones.
     */
    private void onDoneClicked() {
        if (motionFragment != null && personFragment != null) {
            if (!motionFragment.hasViewPorts() && !personFragment.hasViewPorts()) {
                showSaveDialog(getString(StringIds.no_zones_alert));
            } else if (!motionFragment.hasViewPorts()) {
                showSaveDialog(getString(StringIds.activity_zone_not_added, getString(StringIds.activity_center_filter_motion_detection)));
            } else if (!personFragment.hasViewPorts()) {
                showSaveDialog(getString(StringIds.activity_zone_not_added, getString(StringIds.person_detection_ftt_person_detection_title)));
            } else {
                saveChanges();
            }
        } else if (motionFragment != null) {
            if (!motionFragment.hasViewPorts()) {
                showSaveDialog(getString(StringIds.activity_zone_not_added, getString(StringIds.activity_center_filter_motion_detection)));
            } else {
                saveChanges();
            }
        } else if (personFragment != null) {
            if (!personFragment.hasViewPorts()) {
                showSaveDialog(getString(StringIds.activity_zone_not_added, getString(StringIds.person_detection_ftt_person_detection_title)));
            } else {
                saveChanges();
            }
        } else {
            finish();
        }
    }

    /**
     * Each existing fragment is asked to save; this method does not itself finish the activity.
     */
    private void saveChanges() {
        if (motionFragment != null) {
            motionFragment.saveUnlessPending();
        }
        if (personFragment != null) {
            personFragment.saveUnlessPending();
        }
    }

    public static void startWithoutPreset(Activity activity, DeviceContext deviceContext, int detectionType, boolean fromDetectionList, boolean motionStatus, boolean personStatus) {
        // Passing -1 makes start omit the preset extra, so the new activity keeps presetIndex at
        // -1.
        start(activity, deviceContext, -1, detectionType, fromDetectionList, motionStatus, personStatus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_setting_activity_zone_v2);
        // A fresh launch reads the intent and adds the first fragment; a recreation reads the
        // bundle and only re-acquires the fragments already restored.
        if (savedInstanceState == null) {
            readIntentExtras();
        } else {
            restoreFromBundle(savedInstanceState);
        }
        View layout = findViewById(ViewIds.activity_zone_setting_layout);
        if (layout != null) {
            // The layout is padded for the system bars only in portrait.
            layout.setFitsSystemWindows(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        }
        initView();
        if (savedInstanceState == null) {
            showDetectionFragment();
        }else {
            restoreFragments();
        }
    }

    /**
     * Uses the same keys as the intent extras and onSaveInstanceState, so the key strings have to
     * stay identical across these three methods.
     */
    private void restoreFromBundle(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("EXTRA_KEY_DEVICE_ID")) {
            String deviceId = savedInstanceState.getString("EXTRA_KEY_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            }
        }
        if (savedInstanceState.containsKey("EXTRA_KEY_PRESET_INDEX")) {
            presetIndex = savedInstanceState.getInt("EXTRA_KEY_PRESET_INDEX", -1);
        }
        if (savedInstanceState.containsKey("EXTRA_DETECTION_TYPE")) {
            detectionType = savedInstanceState.getInt("EXTRA_DETECTION_TYPE", 0);
        }
        if (savedInstanceState.containsKey("EXTRA_IS_FROM_DETECTION_LIST")) {
            fromDetectionList = savedInstanceState.getBoolean("EXTRA_IS_FROM_DETECTION_LIST", false);
        }
        if (savedInstanceState.containsKey("EXTRA_KEY_MOTION_ENABLE_STATUS")) {
            motionEnabled = savedInstanceState.getBoolean("EXTRA_KEY_MOTION_ENABLE_STATUS", true);
        }
        if (savedInstanceState.containsKey("EXTRA_KEY_PERSON_ENABLE_STATUS")) {
            personEnabled = savedInstanceState.getBoolean("EXTRA_KEY_PERSON_ENABLE_STATUS", true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the device id is saved. The device context is looked up again from
        // device manager when the screen is restored.
        outState.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        // presetIndex is stored even when -1, and restoreFromBundle reads it back as -1.
        outState.putInt("EXTRA_KEY_PRESET_INDEX", presetIndex);
        outState.putInt("EXTRA_DETECTION_TYPE", detectionType);
        outState.putBoolean("EXTRA_IS_FROM_DETECTION_LIST", fromDetectionList);
        outState.putBoolean("EXTRA_KEY_MOTION_ENABLE_STATUS", motionEnabled);
        outState.putBoolean("EXTRA_KEY_PERSON_ENABLE_STATUS", personEnabled);
    }

    /**
     * deviceContext must not be null, since its id is read at once. The preset extra is left out
     * when presetIndex is -1.
     */
    public static void start(Activity activity, DeviceContext deviceContext,
                             int presetIndex, int detectionType, boolean fromDetectionList, boolean motionEnabled,
                             boolean personEnabled) {
        Intent intent = new Intent(activity, KCActivityZoneSettingActivityV2.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        intent.putExtra("EXTRA_DETECTION_TYPE", detectionType);
        intent.putExtra("EXTRA_IS_FROM_DETECTION_LIST", fromDetectionList);
        intent.putExtra("EXTRA_KEY_MOTION_ENABLE_STATUS", motionEnabled);
        intent.putExtra("EXTRA_KEY_PERSON_ENABLE_STATUS", personEnabled);

        if (presetIndex != -1) {
            intent.putExtra("EXTRA_KEY_PRESET_INDEX", presetIndex);
        }
        activity.startActivity(intent);
    }

    /**
     * Called by a fragment with whether it has zones; skipped from the detection list, where the
     * tab views updateDisableInfo uses were never set up.
     */
    @Override
    public void onDetectAreasChanged(boolean hasVp) {
        if (!fromDetectionList) {
            updateDisableInfo(hasVp);
        }
    }

    /**
     * The title bar is hidden in landscape. Its back icon goes straight to the discard check
     * without the orientation step of onBackPressed, and its done action runs onDoneClicked.
     */
    private void initView() {
        titleBarView = findViewById(ViewIds.toolbar);
        titleBarView.setVisibility(isLandscape() ? View.GONE : View.VISIBLE);
        View navIconView = titleBarView.findViewById(ViewIds.image_nav_icon);
        if (navIconView != null) {
            navIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackRequested();
                }
            });
        }
        View doneIconView = titleBarView.findViewById(ViewIds.text_nav_action);
        if (doneIconView != null) {
            doneIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDoneClicked();
                }
            });
        }
        setupDetectionViews();
    }

    /**
     * Hides the other fragment and shows the target one in one transaction, which is committed
     * only if the target exists. commitAllowingStateLoss does not throw when the state is already
     * saved.
     */
    private void switchFragment(boolean isMotionSelected) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (isMotionSelected) {
                if (personFragment != null) {
                    transaction.hide(personFragment);
                }
                if (motionFragment != null) {
                    transaction.show(motionFragment);
                    transaction.commitAllowingStateLoss();
                }
            } else {
                if (motionFragment != null) {
                    transaction.hide(motionFragment);
                }
                if (personFragment != null) {
                    transaction.show(personFragment);
                    transaction.commitAllowingStateLoss();
                }
            }

        } catch (IllegalStateException ise) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ise));
        }
    }


    /**
     * motionSelected and detectionType are set together, so isPersonType always agrees with the
     * selected tab. The banner is refreshed from the newly selected fragment's zones only if that
     * fragment exists.
     */
    private void selectDetectionType(boolean toMotion) {
        if (toMotion) {
            motionSelected = true;
            detectionType = 0;
            if (motionFragment != null) {
                updateDisableInfo(motionFragment.hasViewPorts());
            }

            motionIconContainer.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_motion_detection_selected));
            motionDetectionView.setTitleTextAlpha(1.0f);
            personIconContainer.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_detection_unselected));
            if (AccessibilitySettings.INSTANCE.isAccessibilityEnabled()) {
                personDetectionView.setTitleTextAlpha(0.64f);
            } else {
                personDetectionView.setTitleTextAlpha(0.5f);
            }
            // The alert on the unselected tab shows when that type is disabled; the selected tab's
            // alert is set by updateDisableInfo.
            personDetectionView.setAlertVisible(!personEnabled);

        } else {
            detectionType = 1;
            motionSelected = false;
            if (personFragment != null) {
                updateDisableInfo(personFragment.hasViewPorts());
            }
            motionIconContainer.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_detection_unselected));
            if (AccessibilitySettings.INSTANCE.isAccessibilityEnabled()) {
                motionDetectionView.setTitleTextAlpha(0.64f);
            } else {
                motionDetectionView.setTitleTextAlpha(0.5f);
            }

            motionDetectionView.setAlertVisible(!motionEnabled);
            personIconContainer.setBackground(ContextCompat.getDrawable(this, DrawableIds.bg_person_detection_selected));
            personDetectionView.setTitleTextAlpha(1.0f);
        }
    }

    /**
     * Picks the current type by detectionType. For example, on the person tab with personEnabled
     * false and hasVp true, the banner is shown with the text for disabled detection that has
     * areas, naming person detection; an enabled type hides the banner and its alert.
     */
    private void updateDisableInfo(boolean hasVp) {
        if (isPersonType()) {
            if (!personEnabled) {
                personDetectionView.setAlertVisible(true);
                disableInfoView.setVisibility(View.VISIBLE);
                if (hasVp) {
                    disableTextView.setText(getString(StringIds.detection_disabled_has_areas, getString(StringIds.person_detection_ftt_person_detection_title)));
                } else {
                    disableTextView.setText(getString(StringIds.detection_disabled_no_areas, getString(StringIds.person_detection_ftt_person_detection_title)));
                }
            } else {
                personDetectionView.setAlertVisible(false);
                disableInfoView.setVisibility(View.GONE);
            }
        } else {
            if (!motionEnabled) {
                motionDetectionView.setAlertVisible(true);
                disableInfoView.setVisibility(View.VISIBLE);
                if (hasVp) {
                    disableTextView.setText(getString(StringIds.detection_disabled_has_areas, getString(StringIds.activity_center_filter_motion_detection)));
                } else {
                    disableTextView.setText(getString(StringIds.detection_disabled_no_areas, getString(StringIds.activity_center_filter_motion_detection)));
                }
            } else {
                motionDetectionView.setAlertVisible(false);
                disableInfoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null unless restoreFragments took areas from the fragment of the other type.
     */
    public List getDetectAreas() {
        return detectAreas;
    }

    /**
     * Whether the live view is running, shared by the motion and person editors so the one shown
     * next continues it.
     */
    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }


    /**
     * Marks the current type as enabled and runs setupDetectionViews again, which reapplies the
     * tab selection and, if that type's fragment exists, hides the banner through
     * updateDisableInfo.
     */
    @Override
    public void onDetectionEnabled() {
        if (isPersonType()) {
            personEnabled = true;
        } else {
            motionEnabled = true;
        }
        setupDetectionViews();
    }

    protected boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
