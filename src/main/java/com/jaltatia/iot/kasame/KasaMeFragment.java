/*
 * Builds the account "Me" screen: it inflates a layout, finds its rows and red-point badges, and
 * routes every row tap through this fragment's single onClick. initView must run before
 * observeViewModels, because the observers write into the views that initView looks up. After
 * that, MeViewModel.loadData feeds account details and the firmware badge through LiveData. The
 * promotion view model is scoped to the host activity, so its state is shared with anything else
 * that asks that activity for it. Badges and the lab row's visibility are recomputed in onResume,
 * and a RESULT_OK from the account screen signs the user out to the landing screen.
 */
package com.jaltatia.iot.kasame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.hellotp.features.activitycenter.setting.settinglist.SettingListActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategory;
import com.jaltatia.hellotp.features.kasaweb.LanmeTroWebActivity;
import com.jaltatia.hellotp.features.promotions.KasaAppPromotionsWebActivity;
import com.jaltatia.hellotp.feedback.FeedbackActivity;
import com.jaltatia.iot.Utils.PasswordValidator;
import com.jaltatia.iot.debug.TapoDebugActivity;
import com.jaltatia.iot.kasahome.promotions.KasaPromotionViewModel;
import com.jaltatia.iot.kasalogin.KasaAccountActivity;
import com.jaltatia.iot.kasalogin.WelcomeLandingActivity;
import com.jaltatia.iot.kasame.labfunc.LabFuncActivity;
import com.jaltatia.iot.view.accessibilitysetting.AppAccessibilitySettingActivity;
import com.jaltatia.iot.view.deviceshare.ShareDeviceActivity;
import com.jaltatia.iot.view.firmware.FirmwareSlideActivity;
import com.jaltatia.iot.view.widget.WidgetGuideActivity;
import com.jaltatia.iot.viewmodel.MeViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtpcontrols.TPCircleMaskView;

import systembar.SystemBarUtils;

import tracking.AnalyticsTracker;

import app.common2.AppPreferences;

import app.geofencing.GeofencingUtils;

import analytics.DismissListener;

import environment.ServerEnvironment;

public class KasaMeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request code for the account screen; onActivityResult treats RESULT_OK with this code as a
     * completed sign-out.
     */
    private static final int REQUEST_SIGN_OUT = 1000;
    /**
     * Request code passed when the notification settings list is started from onClick.
     */
    private static final int REQUEST_NOTIFICATION = 1001;

    private MeViewModel meViewModel;
    private KasaPromotionViewModel promotionViewModel;
    private View rootView;
    private TextView userNameView;
    private TextView userAccountView;
    private TPCircleMaskView userHeadView;
    /**
     * Each red-point field is toggled only between VISIBLE and GONE by setViewVisible, and the
     * accessibility text methods read that visibility back.
     */
    private View firmwareRedPoint;
    private View workWithKasaRedPoint;
    private View discoverKasaRedPoint;
    private View labFuncRedPoint;
    private View accessibilityRedPoint;
    private View labFuncView;

    private View workWithKasaView;
    private View lanmeTroView;
    private View settingsView;
    private View discoverKasaView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_me_kasa, container, false);
        // MeViewModel is scoped to this fragment, while the promotion model on the next line is
        // scoped to the activity, so promotion state outlives this fragment's own model.
        meViewModel = ViewModelProviders.of(this).get(MeViewModel.class);
        promotionViewModel = new ViewModelProvider(getActivity()).get(KasaPromotionViewModel.class);
        // The banner is registered under the same page id that loadBanner uses below, once the
        // views and observers are in place.
        AnalyticsTracker.getInstance().attachBanner("kasa_pageid_me", rootView.findViewById(R.id.fl_banner_container_me));

        // The observers set up next dereference fields filled here, so swapping these two calls
        // would hit null views on the first LiveData delivery.
        initView();
        observeViewModels();
        meViewModel.loadData();
        AnalyticsTracker.getInstance().loadBanner("kasa_pageid_me");
        return rootView;
    }

    private void observeViewModels() {
        // Observers bind to getViewLifecycleOwner rather than the fragment, so they stop when the
        // view is destroyed and are not stacked when the view is recreated.
        meViewModel.getAccountInfo().observe(getViewLifecycleOwner(), new Observer<TCAccountBean>() {
            @Override
            public void onChanged(final TCAccountBean accountBean) {
                // A null account leaves whatever name, email and avatar were shown before.
                if (accountBean == null) {
                    return;
                }

                bindAccountInfo(accountBean);
                // The post defers the check until after the next layout pass, since
                // TextView.getLineCount returns 0 while the view has not been laid out yet.
                userNameView.post(new Runnable() {
                    @Override
                    public void run() {
                        adjustNameLayout();
                    }
                });
            }

            // A multi-line user name removes the gap above the account line
            private void adjustNameLayout() {
                if (userNameView.getLineCount() > 1) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) userAccountView.getLayoutParams();
                    params.topMargin = 0;
                    userAccountView.setLayoutParams(params);
                }
            }
        });

        meViewModel.getFirmwareRedPoint().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean showRedPoint) {
                // Null is skipped because setViewVisible takes a primitive boolean, and unboxing
                // null would throw.
                if (showRedPoint != null) {
                    setViewVisible(firmwareRedPoint, showRedPoint);
                }
            }
        });

        // The badge is recomputed from isPromotionAvailable instead of from the emitted value, so
        // a LiveData update and onResume both decide visibility the same way.
        promotionViewModel.getPromotionResultLiveData().observe(getViewLifecycleOwner(), promotionsAvailable -> onPromotionChanged((Boolean) promotionsAvailable));

    }

    private void onPromotionChanged(Boolean promotionsAvailable) {
        updateDiscoverKasaRedPoint();
    }

    private void bindAccountInfo(TCAccountBean accountBean) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to a name
        // derived from the email by PasswordValidator.nameFromEmail.
        if (TextUtils.isEmpty(accountBean.getNickName())) {
            userNameView.setText(PasswordValidator.nameFromEmail(accountBean.getEmail()));
        } else {
            userNameView.setText(accountBean.getNickName());
        }
        userAccountView.setText(accountBean.getEmail());
        // default_profile is passed alongside the avatar URL as the resource to fall back on.
        userHeadView.setImageUrl(accountBean.getAvatarUrl(), R.mipmap.default_profile);
    }

    @Override
    public void onResume() {
        super.onResume();
        // These values can change on other screens. For example, tapping the accessibility row
        // sets its preference flag, and when the user comes back this pass hides that badge.
        updateDiscoverKasaRedPoint();
        updateLabFuncRedPoint();
        updateLabFuncEntry();
        updateAccessibilityRedPoint();
    }

    private void updateAccessibilityRedPoint() {
        // The badge stays visible until AppPreferences records the accessibility row as clicked,
        // which onClick does on tap.
        setViewVisible(accessibilityRedPoint, !AppPreferences.isAccessibilityClicked());
    }

    private void updateDiscoverKasaRedPoint() {
        setViewVisible(discoverKasaRedPoint, promotionViewModel.isPromotionAvailable(getActivity()));
    }

    private void updateLabFuncRedPoint() {
        // The red point shows only while the lab's new feature (geofencing) has not yet been
        // opened, as the lab screen's own red point does.
        setViewVisible(labFuncRedPoint, !AppPreferences.isGeofencingClicked());
    }

    private void updateLabFuncEntry() {
        // When geofencing is disabled the whole lab row is GONE, so its badge is not seen,
        // whatever updateLabFuncRedPoint decides.
        setViewVisible(labFuncView, GeofencingUtils.isGeofencingEnabled());
    }

    private void setViewVisible(View view, boolean visible) {
        // GONE rather than INVISIBLE, so hidden rows and badges take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initView() {

        // Pads the root by the status bar height so the header is not drawn under the system bar.
        SystemBarUtils.applyStatusBarPadding(rootView);

        userNameView = (TextView) rootView.findViewById(R.id.tv_drawer_user_name);
        userHeadView = (TPCircleMaskView) rootView.findViewById(R.id.tcv_drawer_user_head);
        userAccountView = (TextView) rootView.findViewById(R.id.tv_drawer_user_account);

        RelativeLayout headLayout = (RelativeLayout) rootView.findViewById(R.id.ll_head_info);
        TextView tvAbout = (TextView)rootView.findViewById(R.id.tv_drawer_about);
        TextView tvHelp = (TextView)rootView.findViewById(R.id.tv_drawer_help);
        TextView tvWidgetGuide = (TextView)rootView.findViewById(R.id.tv_drawer_widget_guide);
        TextView tvNotification = (TextView)rootView.findViewById(R.id.tv_drawer_notification);
        RelativeLayout accessibilitySettings = (RelativeLayout) rootView.findViewById(R.id.tv_app_accessibility_settings);

        // Kept as a field because onResume shows or hides this row, and the accessibility delegate
        // below refers to it.
        labFuncView = rootView.findViewById(R.id.tv_drawer_lab_func);

        firmwareRedPoint = rootView.findViewById(R.id.view_red_point);
        RelativeLayout firmWareLayout = (RelativeLayout) rootView.findViewById(R.id.rl_drawer_firm_ware);

        lanmeTroView = rootView.findViewById(R.id.v_kasa_care);
        workWithKasaView = rootView.findViewById(R.id.rl_drawer_work_with_kasa);
        workWithKasaRedPoint = rootView.findViewById(R.id.work_with_kasa_red_point);

        settingsView = rootView.findViewById(R.id.tv_drawer_settings);
        discoverKasaView = rootView.findViewById(R.id.tv_drawer_discover_kasa);
        discoverKasaRedPoint = rootView.findViewById(R.id.discover_kasa_red_point);
        labFuncRedPoint = rootView.findViewById(R.id.lab_func_red_point);
        accessibilityRedPoint = rootView.findViewById(R.id.accessibility_red_point);

        lanmeTroView.setOnClickListener(this);
        workWithKasaView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        discoverKasaView.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        tvAbout.setOnClickListener(this);
        // Only in development environments does a long press on About open the debug screen;
        // returning true consumes the long press so no click follows it.
        if (ServerEnvironment.isDevelopment()) {
            tvAbout.setOnLongClickListener(v -> {
                startActivity(new Intent(getActivity(), TapoDebugActivity.class));
                return true;
            });
        }
        tvHelp.setOnClickListener(this);
        tvWidgetGuide.setOnClickListener(this);
        tvNotification.setOnClickListener(this);
        firmWareLayout.setOnClickListener(this);

        labFuncView.setOnClickListener(this);
        accessibilitySettings.setOnClickListener(this);

        // Plain rows are simply announced as buttons; rows that carry a badge get a description
        // supplier instead, so the spoken label is built each time it is requested.
        AccessibilityUtilsKt.defaultDelegate(headLayout).asButton();
        AccessibilityUtilsKt.defaultDelegate(lanmeTroView).asButton();
        AccessibilityUtilsKt.defaultDelegate(workWithKasaView).asButton();
        AccessibilityUtilsKt.defaultDelegate(firmWareLayout).withClassName(Button.class.getName()).description(this::firmwareAccessibilityText);
        AccessibilityUtilsKt.defaultDelegate(tvNotification).asButton();
        AccessibilityUtilsKt.defaultDelegate(tvWidgetGuide).asButton();
        AccessibilityUtilsKt.defaultDelegate(settingsView).asButton();
        AccessibilityUtilsKt.defaultDelegate(labFuncView).withClassName(Button.class.getName()).description(this::labFuncAccessibilityText);
        AccessibilityUtilsKt.defaultDelegate(accessibilitySettings).withClassName(Button.class.getName()).description(this::accessibilitySettingsAccessibilityText);
        AccessibilityUtilsKt.defaultDelegate(discoverKasaView).withClassName(Button.class.getName()).description(this::discoverKasaAccessibilityText);
        AccessibilityUtilsKt.defaultDelegate(tvHelp).asButton();
        AccessibilityUtilsKt.defaultDelegate(tvAbout).asButton();
    }

    /**
     * Reads the badge's visibility at the moment the description is requested. With the firmware
     * badge VISIBLE, the update-available text is joined after the row title; otherwise that part
     * is blank.
     */
    private String firmwareAccessibilityText() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.drawer_firmware_update),
                (firmwareRedPoint.getVisibility() == View.VISIBLE ? getString(R.string.desc_me_firmware_update_available) : ""));
    }

    /**
     * Same pattern as the firmware text; the lab, accessibility and discover rows all use
     * desc_me_new_features as their badge phrase.
     */
    private String labFuncAccessibilityText() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.drawer_lab_func),
                (labFuncRedPoint.getVisibility() == View.VISIBLE ? getString(R.string.desc_me_new_features) : ""));
    }

    private String accessibilitySettingsAccessibilityText() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.me_accessibility_settings_title),
                (accessibilityRedPoint.getVisibility() == View.VISIBLE ? getString(R.string.desc_me_new_features) : ""));
    }

    private String discoverKasaAccessibilityText() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.kasa_me_discover_kasa),
                (discoverKasaRedPoint.getVisibility() == View.VISIBLE ? getString(R.string.desc_me_new_features) : ""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a non-OK result from the account screen, is ignored.
        if (requestCode == REQUEST_SIGN_OUT && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getActivity(), WelcomeLandingActivity.class);
            // CLEAR_TOP removes activities above an existing landing instance in the task, so that
            // instance is brought forward rather than stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The email prefill comes from the account text view, so it is whatever
            // bindAccountInfo last displayed, and it is sent only when SP asks to keep it.
            if (userAccountView != null && !TextUtils.isEmpty(userAccountView.getText()) && SP.getInstance().shouldKeepSignUpEmail()) {
                intent.putExtra("SignUpEmail", userAccountView.getText());
            }
            startActivity(intent);
            // The host is finished after the landing screen starts, so Back cannot return to the
            // signed-out Me screen; the null check covers a fragment already detached.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, which works because every row shares this one listener.
        switch (v.getId()) {
            case R.id.ll_head_info:
                startActivityForResult(new Intent(getActivity(), KasaAccountActivity.class), REQUEST_SIGN_OUT);
                break;
            case R.id.rl_drawer_firm_ware:
                // With no devices, the user only gets a toast and the firmware screen is never
                // opened.
                if (meViewModel.hasNoDevices()) {
                    DialogUtils.showToastRes(getActivity(), R.string.home_firmware_no_devices);
                    return;
                }
                // "me" is passed to the firmware screen as the place it was launched from.
                FirmwareSlideActivity.launch(getActivity(), "me");
                break;
            case R.id.tv_drawer_settings:
                // One shared host activity shows either settings or about, selected by the
                // fragment tag string.
                KasaMeCommonActivity.start(getActivity(), "FRAGMENT_SETTING");
                DismissListener.trackSettings();
                break;
            case R.id.tv_drawer_about:
                KasaMeCommonActivity.start(getActivity(), "FRAGMENT_ABOUT");
                DismissListener.trackAbout();
                break;
            case R.id.tv_drawer_notification:
                // Started for a result with REQUEST_NOTIFICATION; onActivityResult acts only on
                // REQUEST_SIGN_OUT.
                startActivityForResult(new Intent(getActivity(), SettingListActivity.class), REQUEST_NOTIFICATION);
                DismissListener.trackNotification();
                break;
            case R.id.tv_drawer_discover_kasa:
                KasaAppPromotionsWebActivity.start(getActivity());
                DismissListener.trackDiscoverKasa();
                // The view time is recorded once the promotions page is launched; when the user
                // returns, onResume recomputes the discover badge through isPromotionAvailable.
                promotionViewModel.markLastViewedNow();
                break;
            case R.id.tv_drawer_widget_guide:
                openActivity(WidgetGuideActivity.class);
                DismissListener.trackWidgetGuide();
                break;

            case R.id.tv_drawer_help:
                openActivity(FeedbackActivity.class);
                DismissListener.trackHelp();
                break;
            case R.id.tv_drawer_device_share:
                Boolean shareRedPointVisible = meViewModel.getShareRedPointVisible().getValue();
                if (shareRedPointVisible != null && shareRedPointVisible) {
                    openActivity(ShareDeviceActivity.class);
                } else {
                    openActivity(ShareDeviceActivity.class);
                }
                break;
            case R.id.rl_drawer_work_with_kasa:
                // Opens the add-device flow already narrowed to the WORKS_WITH_KASA category.
                AddNewDeviceActivity.Companion.start(getActivity(), AddDeviceCategory.WORKS_WITH_KASA);
                break;
            case R.id.v_kasa_care:
                LanmeTroWebActivity.start(getActivity());
                DismissListener.trackLanmeTro();
                break;
            case R.id.tv_drawer_lab_func:
                // Tapping the row does not clear the lab badge here; its visibility follows the
                // geofencing-clicked preference each time onResume runs.
                openActivity(LabFuncActivity.class);
                break;
            case R.id.tv_app_accessibility_settings:
                openActivity(AppAccessibilitySettingActivity.class);
                // The flag is set on tap, before the user returns, so the onResume that runs on
                // return hides the accessibility badge.
                AppPreferences.setAccessibilityClicked();
                break;
        }
    }
}
