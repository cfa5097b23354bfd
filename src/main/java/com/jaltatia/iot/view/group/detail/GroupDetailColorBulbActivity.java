/*
 * Shows one group of bulbs and lets the user control it. The group id comes from the launching
 * intent, and every view model call is keyed by it. Each emission of the groups LiveData is
 * searched for that id; a match is stored in groupInfo, which stays null until then, and the bulb,
 * preset and info views are redrawn from it. Input from the bulb view, the preset views, the
 * switch and the two edit dialogs is forwarded to the view model. Auto light follows a chain: auto
 * click, then fetchDeviceList, then either applyAutoLight directly or the location tips dialog,
 * then the permission check, then applyAutoLightToDevices, then the location LiveData result,
 * which ends in applyAutoLight.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.base.LocationPrepareActivity;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.DisplayUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.view.colorbulb.EditAutoDialog;
import com.jaltatia.libbaseui.base.view.colorbulb.EditColorBulbPresetDialog;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorPresetView;
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBulbView;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.EditPresetRule;
import com.yinglan.scrolllayout.ScrollLayout;

import analytics.AnalyticsEvents;
import location.ActionCallback;
import app.util5.GroupInfoUtils;

import java.util.List;

/**
 * The activity is its own listener for the bulb view, the preset edit dialog and the auto-light
 * dialog, so those callbacks arrive as methods of this class.
 */
public class GroupDetailColorBulbActivity extends BaseActivity implements View.OnClickListener,
        LightBulbView.LightBulbOperationListener, EditColorBulbPresetDialog.PresetCallback, EditAutoDialog.LightModeListener {

    private LightBulbView bulbView;
    private SimpleTextSwitcher textSwitcher;
    private ColorPresetView colorPresetView;
    private View colorPresetScrollView;
    private BulbPresetsView presetsView;
    private TextView nameText;
    private TextView locationText;
    private TextView colorTempText;
    private TextView personCountText;
    private CardView offlineCard;
    private TPSwitchCompat switchButton;
    private ScrollLayout scrollLayout;
    private ImageView backButton;
    private ImageView settingButton;
    private ImageView pullUpDownIcon;
    private View commonDeviceLayout;
    private View groupSettingsItem;

    /**
     * Both dialog fields are only assigned when the matching tag lookup finds no dialog already
     * showing.
     */
    private EditColorBulbPresetDialog presetDialog = null;
    private EditAutoDialog autoDialog = null;

    /**
     * Raw list filled by fetchDeviceList with the group members that have no location set.
     * applyAutoLightToDevices reads whatever the last fetch left here.
     */
    private List deviceList;

    private GroupDetailViewModel viewModel;
    /**
     * Null until the first groups emission contains groupId. The update methods and
     * fetchDeviceList return early while it is null; other readers pass it on unchecked.
     */
    private GroupInfo groupInfo;

    private GroupDetailDeviceListFragment deviceListFragment;

    /**
     * Read from the "group_id" extra in onCreate, so it is null if the extra is missing.
     */
    private String groupId;

    /**
     * A long press opens the preset editor for that slot. A tap sends the slot's whole light
     * state. Retry and auto both lead into the auto-light chain.
     */
    private ColorPresetView.ColorPresetCheckedListener colorPresetListener = new ColorPresetView.ColorPresetCheckedListener() {
        @Override
        public void onPresetLongPress(int index, int position, LightStateBean lightStateBean) {
            showPresetDialog(index, lightStateBean);
        }

        @Override
        public void onPresetSelected(int index, LightStateBean lightStateBean) {
            viewModel.setGroupLightState(groupId, lightStateBean);
        }

        @Override
        public void onLocationRetry() {
            // Does nothing until groupInfo has been filled by the groups observer.
            fetchDeviceList();
        }

        @Override
        public void onAutoClick() {
            showAutoDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail_color_bulb);
        QuickSetupUtils.fitStatusBar(this, findViewById(R.id.ll_toolbar));
        // groupId must be read before initViews, because showDeviceListFragment builds the
        // fragment with it.
        groupId = getIntent().getStringExtra("group_id");
        viewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        initViews();
        // Observers are attached after initViews because each emission writes straight into the
        // views found there.
        observeViewModel();
        AnalyticsEvents.trackGroupDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.deleteGroup(groupId);
    }

    @Override
    protected void onDestroy() {
        if (bulbView != null) {
            // The bulb view is released before super.onDestroy while the reference is still held;
            // the null check covers a destroy before initViews ran.
            bulbView.release();
        }
        super.onDestroy();
    }

    @Override
    public void passPresetsUpdate(int presetListIndex, LightStateBean lightStateBean) {
        // Stores the edited state at the given preset index for this group, then applies the same
        // state so the bulbs match the preset just saved.
        EditPresetRule rule = new EditPresetRule();
        rule.setIndex(presetListIndex);
        rule.setState(lightStateBean);
        viewModel.updatePreset(groupInfo, rule);
        viewModel.setGroupLightState(groupId, lightStateBean);
    }

    @Override
    public void onLightStateChanged(LightStateBean newLightBean) {
        viewModel.setGroupLightState(groupId, newLightBean);
    }

    @Override
    public void onLightStatePreview(LightStateBean lightStateBean) {

    }

    @Override
    public void onBrightnessChanging(int progress) {
        // Only the text switcher follows the slider while it moves; the group state is sent once,
        // through onLightStateChanged.
        textSwitcher.switchText(true, progress, false);
    }

    @Override
    public void onSwitchChanged(boolean isOn) {
        viewModel.setEnabled(groupId, isOn);
    }

    @Override
    public void onAutoLightModeSet(String mode) {
        // The mode string picked in the auto dialog is sent wrapped in an AutoLightBean with its
        // flag set to true.
        viewModel.setAutoLight(groupId, new AutoLightBean(true, mode));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_setting:
                GroupBulbSettingsActivity.openGroupBulbSettings(this, groupId);
                break;
            case R.id.iv_pull_up_down:
                // Toggles the bottom panel. A status that is neither CLOSED nor OPENED, such as
                // mid-scroll, leaves the tap without effect.
                if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.CLOSED) {
                    scrollLayout.scrollToOpen();
                } else if (scrollLayout.getCurrentStatus() == ScrollLayout.Status.OPENED) {
                    scrollLayout.scrollToClose();
                }

                break;
            case R.id.item_group_settings:
                GroupEditDeviceListActivity.start(this, groupId);
                break;
        }
    }

    public void applyAutoLight() {
        // Marks the auto preset as checked before the request goes out. showAutoDialog then
        // returns early if an auto dialog is already on screen.
        colorPresetView.checkAutoPreset();
        viewModel.setAutoLight(groupId, new AutoLightBean(true, getAutoLightLocation()));
        showAutoDialog();
    }

    private void fetchDeviceList() {
        if (groupInfo == null) {
            return;
        }

        // An empty or null result applies auto light at once. Otherwise the user is asked whether
        // to set a location for those devices first.
        deviceList = viewModel.getUnsetLocationThings(groupInfo);
        if (deviceList == null || deviceList.isEmpty()) {
            applyAutoLight();
        } else {
            showLocationTipsDialog();
        }
    }

    public void applyAutoLightToDevices() {
        // Without devices from a previous fetchDeviceList there is nothing to apply, and no
        // loading dialog is shown.
        if (deviceList == null || deviceList.isEmpty()) {
            return;
        }

        // The loading dialog opened here is dismissed by the location observer in every branch.
        DialogUtils.showLoading(this);
        viewModel.applyAutoLightToDevices(deviceList, new AutoLightBean(true, getAutoLightLocation()));
    }

    private String getAutoLightLocation() {
        return GroupInfoUtils.getAutoLightLocation(groupInfo);
    }

    public void checkLocationPermission() {
        if (!ActionCallback.hasLocationPermission(this)) {
            // Request code 200 is the one onActivityResult checks for.
            startActivityForResult(new Intent(this, LocationPrepareActivity.class), 200);
        } else {
            applyAutoLightToDevices();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200) {
            // The permission is checked again here instead of relying on resultCode, so a user who
            // backs out without granting gets no request.
            if (ActionCallback.hasLocationPermission(this)) {
                applyAutoLightToDevices();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDeviceListFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // One fragment instance is kept. It is shown if already added and added otherwise, so
        // repeated calls never stack copies in R.id.ll_rules.
        if (deviceListFragment == null) {
            deviceListFragment = GroupDetailDeviceListFragment.newInstance(groupId);
        }

        if (deviceListFragment.isAdded()) {
            transaction.show(deviceListFragment);
        } else {
            transaction.add(R.id.ll_rules, deviceListFragment, "Group_Device_List");
        }

        // The commit is allowed even after the activity state has been saved, at the cost of
        // losing this transaction if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void bindListeners() {
        colorPresetView.setOnColorPresetCheckedListener(colorPresetListener);
        presetsView.setOnPresetItemCheckListener(new BulbPresetsView.OnPresetItemCheckListener() {
            @Override
            public void onPresetItemCheck(int index) {
                onBrightnessPresetChecked(index, false);
            }
        });

        switchButton.setOnSwitchCheckedChangeListener(new TPSwitchCompat.SwitchCheckedChangeListener() {
            @Override
            public void onSwitchCheckedChanged(CompoundButton buttonView, boolean isChecked, boolean byUser) {
                // Changes reported with byUser false return here without a view model call.
                if (!byUser) {
                    return;
                }
                viewModel.setGroupFlag(groupId, isChecked);
            }
        });
    }

    private void initViews() {
        LightBgAnimView bgAnimView = findViewById(R.id.color_bulb_bg_anim_view);
        backButton = findViewById(R.id.iv_back);
        settingButton = findViewById(R.id.iv_setting);
        nameText = findViewById(R.id.tv_name);
        colorTempText = findViewById(R.id.tv_color_temp_value);
        offlineCard = findViewById(R.id.card_part_offline);
        offlineCard.setVisibility(View.GONE);
        locationText = findViewById(R.id.tv_location);
        textSwitcher = findViewById(R.id.text_switcher);
        bulbView = findViewById(R.id.bulb_view);
        View bulbPopUpLayout = findViewById(R.id.fl_preset);
        presetsView = findViewById(R.id.rg_common_brightness);
        colorPresetView = findViewById(R.id.color_preset_view);
        colorPresetScrollView = findViewById(R.id.color_preset_scroll_view);
        View deviceListLayout = findViewById(R.id.ll_rules);
        switchButton = findViewById(R.id.switch_button);
        scrollLayout = findViewById(R.id.scroll_down_layout);
        commonDeviceLayout = findViewById(R.id.rl_common_device);
        groupSettingsItem = findViewById(R.id.item_group_settings);
        personCountText = findViewById(R.id.tv_person);
        pullUpDownIcon = findViewById(R.id.iv_pull_up_down);
        showDeviceListFragment();
        bulbView.bindViews(bgAnimView, bulbPopUpLayout, textSwitcher);
        // Minimum offset is 50dp plus the status bar height. For example, at density 3 with a 72px
        // status bar that gives 150 + 72 = 222px.
        scrollLayout.setMinOffset(DisplayUtils.dp2px(this, 50f) + QuickSetupUtils.getStatusBarHeight(this));
        scrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {

            @Override
            public void onScrollFinished(ScrollLayout.Status status) {
                if (status == ScrollLayout.Status.OPENED) {
                    pullUpDownIcon.setImageResource(R.mipmap.ic_pull_up);
                } else if (status == ScrollLayout.Status.CLOSED) {
                    pullUpDownIcon.setImageResource(R.mipmap.ic_pull_down);
                }
            }

            @Override
            public void onChildScroll(int currentIndex) {

            }

            @Override
            public void onScrollProgressChanged(float topPartShowingPercent) {

            }
        });
        // Posted so it runs after layout, when the root and the pull icon have measured heights
        // instead of zero.
        deviceListLayout.post(() -> adjustScrollLayout());
        bulbView.setOnBulbOperationListener(this);
        backButton.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        findViewById(R.id.iv_pull_up_down).setOnClickListener(this);
        groupSettingsItem.setOnClickListener(this);
        bindListeners();
    }

    private boolean isGroupColorBulb() {
        return GroupUtils.isColorBulbGroup(groupInfo);
    }


    // Sizes the scroll layout and keeps the content clear of the pulled-up panel once measured
    private void adjustScrollLayout() {
        View root = findViewById(R.id.root);
        int rootHeight = root.getMeasuredHeight();
        // Part of the root that the scroll layout's screen height does not cover; it is subtracted
        // from the maximum offset below.
        int openMenuHeight = rootHeight - scrollLayout.getScreenHeight();

        int deviceListLayoutHeight = DensityUtils.dp2px(this, 90f);
        int pullImageHeight = pullUpDownIcon.getMeasuredHeight();

        // deviceListLayoutHeight is a fixed 90dp, so in practice this guard only fails when the
        // pull icon measured zero. In that case the offset is left alone, but the margin below is
        // still applied.
        if (deviceListLayoutHeight > 0 && pullImageHeight > 0) {
            scrollLayout.setMaxOffset(deviceListLayoutHeight + pullImageHeight - openMenuHeight);
            scrollLayout.setToOpen();
        }

        // Example: 90dp at density 3 is 270px; with a 60px icon the bottom margin becomes at least
        // 330px, and with openMenuHeight 100 the max offset is 230px.
        int bottomHeight = deviceListLayoutHeight + pullImageHeight;
        View contentScrollView = findViewById(R.id.content_scroll_view);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentScrollView.getLayoutParams();
        // The margin only ever grows, so a larger margin set in the layout is kept.
        if (layoutParams.bottomMargin < bottomHeight) {
            layoutParams.bottomMargin = bottomHeight;
            contentScrollView.requestLayout();
        }
    }

    private void showAutoDialog() {
        // Showing and looking up use the same tag, so a second auto dialog cannot open while one
        // is on screen.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("EditAutoDialog");
        if (fragment != null) {
            return;
        }

        autoDialog = EditAutoDialog.newInstance(getAutoLightLocation());
        autoDialog.show(getSupportFragmentManager(), "EditAutoDialog");
        // The listener is attached right after show on the dialog instance kept in autoDialog.
        autoDialog.setLightModeListener(this);
    }

    private void showPresetDialog(int index, LightStateBean lightStateBean) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("EditColorBulbPresetDialog");
        if (fragment != null) {
            return;
        }

        // Opens the editor for the pressed slot, seeded with that slot's current light state.
        // Saving comes back through passPresetsUpdate.
        presetDialog = EditColorBulbPresetDialog.newEditInstance(true, index, lightStateBean);
        presetDialog.show(getSupportFragmentManager(), "EditColorBulbPresetDialog");
        presetDialog.setPresetCallback(this);
    }

    private void applyLightUiTheme() {
        // Used while the group is off: white icons and text, the gray location icon, and the
        // colour temperature hidden.
        backButton.setImageResource(R.drawable.selector_back_white);
        settingButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_white));
        nameText.setTextColor(getResources().getColor(R.color.white));
        locationText.setTextColor(getResources().getColor(R.color.white));
        locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_gray, null), null, null, null);
        colorTempText.setVisibility(View.INVISIBLE);
    }

    private void applyDarkUiTheme() {
        backButton.setImageResource(R.drawable.selector_back);
        settingButton.setImageDrawable(getResources().getDrawable(R.mipmap.ic_setting_black));
        nameText.setTextColor(getResources().getColor(R.color.common_iot_dark_black));
        locationText.setTextColor(getResources().getColor(R.color.common_iot_dark_black));
        locationText.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_location_black, null), null, null, null);
        // The temperature is shown only for a colour bulb group whose desired state has a non-zero
        // "color_temp". For example, 2700 is shown as "2700K", while a missing value or 0 leaves
        // the text invisible.
        if (isGroupColorBulb()) {
            colorTempText.setVisibility(View.INVISIBLE);
            Number colorTemp = (Number) groupInfo.getStateDesired().get("color_temp");
            if (colorTemp == null || colorTemp.intValue() == 0) {
                return;
            }
            colorTempText.setVisibility(View.VISIBLE);
            colorTempText.setText(String.valueOf(colorTemp) + "K");
        } else {
            colorTempText.setVisibility(View.INVISIBLE);
        }
    }

    private void showLocationTipsDialog() {
        // The dialog cannot be dismissed by back or by touching outside. No has a null listener,
        // and only Yes continues to the permission check.
        TPMaterialDialogV2 dialog = new TPMaterialDialogV2.Builder(this)
                .setMessage(getString(R.string.set_sunrise_sunset_limit_same_network_tips))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(R.string.action_no, R.color.common_iot_light_black, null)
                .setPositiveButton(R.string.action_yes, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkLocationPermission();
                    }
                })
                .setButtonMargins(8, 8)
                .create();
        dialog.show();
    }

    private void observeViewModel() {
        viewModel.getGroupsLiveData().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> infoList) {
                // An emission that lacks this group is ignored, so the screen keeps showing the
                // last known state.
                GroupInfo newGroupInfo = viewModel.findGroup(infoList, groupId);
                if (newGroupInfo == null) {
                    return;
                }
                groupInfo = newGroupInfo;
                // The bulb state is drawn first because it also picks the theme and the colour
                // temperature label from the new groupInfo.
                updateBulbState();
                updatePresetViews();
                updateGroupInfoViews();
            }
        });

        viewModel.getLocationLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Code 0 continues into applyAutoLight. Code 30 gets the location-info toast. Any
                // other value, null included, gets the generic failure toast.
                if (errorCode != null && errorCode == 0) {
                    DialogUtils.dismissLoading();
                    applyAutoLight();
                } else if (errorCode != null && errorCode == 30) {
                    DialogUtils.dismissLoading();
                    DialogUtils.showToast(GroupDetailColorBulbActivity.this, R.string.get_location_info_failed_tips);
                } else {
                    DialogUtils.dismissLoading();
                    DialogUtils.showFailToast(GroupDetailColorBulbActivity.this, R.string.operation_failed_try_again);
                }
            }
        });
    }

    private void updateGroupInfoViews() {
        if (groupInfo == null) {
            return;
        }

        // The display name is built from the group's name by GroupUtils.
        nameText.setText(GroupUtils.getDisplayName(this, groupInfo.getName()));

        String location = GroupUtils.getLocationText(groupInfo);
        // The location row is hidden entirely when GroupUtils returns no text for the group.
        if (TextUtils.isEmpty(location)) {
            locationText.setVisibility(View.GONE);
        } else {
            locationText.setVisibility(View.VISIBLE);
            locationText.setText(location);
        }

        // A null common flag shows the switch as unchecked.
        switchButton.setChecked(groupInfo.getCommon() == null ? false : groupInfo.getCommon());

        int tcount = viewModel.getDeviceCount(groupInfo);
        personCountText.setText(String.valueOf(tcount));

        // Every refresh re-enables the controls and restores full opacity. The offline card
        // appears only when GroupInfoUtils reports an offline member.
        switchButton.setEnabled(true);
        commonDeviceLayout.setAlpha(1f);
        nameText.setEnabled(true);
        locationText.setEnabled(true);
        groupSettingsItem.setEnabled(true);
        groupSettingsItem.setAlpha(1f);
        offlineCard.setVisibility(GroupInfoUtils.hasOfflineDevices(groupInfo) ? View.VISIBLE : View.GONE);
    }

    private void updatePresetViews() {
        if (groupInfo == null) {
            return;
        }

        // Exactly one preset area is visible: colour presets for a colour bulb group, brightness
        // presets for any other group.
        if (isGroupColorBulb()) {
            List presetRuleList = GroupInfoUtils.getColorPresets(groupInfo);
            colorPresetView.setColorPresets(presetRuleList, true);
            colorPresetScrollView.setVisibility(View.VISIBLE);
            presetsView.setVisibility(View.GONE);
        } else {
            List presetRuleList = GroupInfoUtils.getPresets(groupInfo);
            presetsView.setPresets(presetRuleList);
            presetsView.setVisibility(View.VISIBLE);
            colorPresetScrollView.setVisibility(View.GONE);
        }
    }

    private void updateBulbState() {
        if (groupInfo == null) {
            return;
        }

        int color;
        // Colour groups take their colour from the group state; other groups use the helper's
        // default colour.
        if (isGroupColorBulb()) {
            color = GroupInfoUtils.getColor(groupInfo, true);
        } else {
            color = BulbAvatarHelper.getDefaultColor();
        }

        bulbView.setStatusAndBrightness(GroupInfoUtils.isGroupOn(groupInfo),
                GroupInfoUtils.getBrightness(groupInfo),
                color);

        // On selects the dark theme and off the light one, so the theme tracks the same on flag
        // passed to the bulb view.
        if (GroupInfoUtils.isGroupOn(groupInfo)) {
            applyDarkUiTheme();
        } else {
            applyLightUiTheme();
        }
    }

    @Override
    public void onBrightnessPresetChecked(int index, boolean byUser) {
        // Sends the checked preset index for this group to the view model; the byUser flag is not
        // passed on.
        viewModel.applyPreset(groupId, index);
    }
}
