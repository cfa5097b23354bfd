/*
 * Shows the page explaining that the device could not join the home Wi-Fi, with troubleshooting
 * bullets. The bullets vary by device type and by which content layout is chosen. The device
 * context and view type come from AddDeviceContract in onCreate. The network from the contract's
 * getNetwork decides between the default content layout and the variant named with_wpa3.
 * shouldUseDefaultLayout is consulted once to pick the layout and again in setBulletTexts, so the
 * bullets follow the inflated layout as long as the network does not change between the two calls.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.accessibility.AccessibilityViewHelper;
import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;

import pageview.PageViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;

public class UnableConnectHomeWifiFragment extends TPFragment implements AddDevicePresenter {
    public static String TAG = UnableConnectHomeWifiFragment.class.getSimpleName();

    /**
     * deviceContext and addDeviceViewType stay null if onCreate ran without a contract.
     * setBulletTexts then takes the generic branch for bullet one.
     */
    private DeviceContext deviceContext;
    private AddDeviceContract addDeviceContract;
    private AddDeviceViewType addDeviceViewType;

    /**
     * Picks the variant only when the contract returns a network whose getWpa3Support() is null. A
     * missing contract, a missing network or any non-null value returns true. For example, a
     * network reporting any wpa3 value at all still gets the default layout, because only null is
     * tested.
     */
    private boolean shouldUseDefaultLayout() {
        if (addDeviceContract == null) {
            return true;
        }

        ScanNetwork network = addDeviceContract.getNetwork();
        if (network == null) {
            return true;
        } else {
            if (network.getWpa3Support() != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The returned layout is passed to the page builder as the content view resource. The default
     * case gives fragment_unable_connect_home_wifi and the other case gives
     * fragment_unable_connect_home_wifi_with_wpa3.
     */
    private int getLayoutRes() {
        if (shouldUseDefaultLayout()) {
            return LayoutRes2.fragment_unable_connect_home_wifi;
        } else {
            return LayoutRes2.fragment_unable_connect_home_wifi_with_wpa3;
        }
    }

    /**
     * Gives the back and close icons Button class semantics. It then passes the bullet titles, in
     * order one to three, to updateVisibleItemPositions. The title lookups go through contentView,
     * so it must be the bound content view.
     */
    private void setupAccessibility(View parentView, View contentView) {
        View bulletThreeTitle = contentView.findViewById(ViewIds.text_bullet_three_title);

        AccessibilityUtilsKt.defaultDelegate(getView().findViewById(ViewIds.image_nav_back))
                .description(this::getBackText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(getView().findViewById(ViewIds.image_menu_close))
                .description(this::getCloseText)
                .withClassName(Button.class.getName());

        AccessibilityViewHelper.updateVisibleItemPositions(new ArrayList<>(Arrays.asList(new View[]{
                contentView.findViewById(ViewIds.text_bullet_one_title),
                contentView.findViewById(ViewIds.text_bullet_two_title),
                bulletThreeTitle})));
    }

    private String getBackText() {
        return getString(StringIds.common_back);
    }

    private String getCloseText() {
        return getString(StringIds.close);
    }

    /**
     * Each pair of views is null-checked before use, so a layout lacking a bullet simply leaves it
     * unset. Bullet one text joins two strings with a newline, putting the des_2 resource before
     * des_1.
     */
    private void setBulletTexts(View contentView) {

        TextView bulletOneTitleView = (TextView) contentView.findViewById(ViewIds.text_bullet_one_title);
        TextView bulletOneTextView = (TextView) contentView.findViewById(ViewIds.text_bullet_one_text);

        TextView bulletTwoTitleView = (TextView) contentView.findViewById(ViewIds.text_bullet_two_title);
        TextView bulletTwoTextView = (TextView) contentView.findViewById(ViewIds.text_bullet_two_text);

        if (bulletOneTitleView != null && bulletOneTextView != null) {
            bulletOneTitleView.setText(StringIds.onboarding_error_page_check_led_state_title);
            // For the two plug mini view types, a context for which isKp115InEuRegion returns true
            // gets the generic wording, and any other context gets the plug mini wording. Every
            // other view type, or a null type, gets the generic wording.
            if (addDeviceViewType != null && (addDeviceViewType == AddDeviceViewType.DEVICE_SMART_PLUG_MINI ||
                    addDeviceViewType == AddDeviceViewType.DEVICE_SMART_PLUG_MINI_KP125)) {
                if (DeviceUtils.isKp115InEuRegion(deviceContext)) {
                    bulletOneTextView.setText(getString(StringIds.unable_connect_wifi_des_2) + '\n' + getString(StringIds.unable_connect_wifi_des_1));
                } else {
                    bulletOneTextView.setText(getString(StringIds.unable_connect_plug_mini_wifi_des_2) + '\n' + getString(StringIds.unable_connect_plug_mini_wifi_des_1));
                }
            } else {
                bulletOneTextView.setText(getString(StringIds.unable_connect_wifi_des_2) + '\n' + getString(StringIds.unable_connect_wifi_des_1));
            }
        }

        // Must give the same answer as in getLayoutRes so the bullets match the inflated content.
        // It reads the contract's network again on each call.
        if (shouldUseDefaultLayout()) {
            if (bulletTwoTitleView != null && bulletTwoTextView != null) {
                bulletTwoTitleView.setText(StringIds.unable_connect_wifi_subtitle2);
                // The placeholder string is the single format argument for the bullet text string.
                Object[] textVars = new Object[1];
                textVars[0] = getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text_placeholder);

                bulletTwoTextView.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text, textVars));
            }
        } else {

            // In the variant layout, bullet two becomes the encryption check and the retry text
            // moves down to bullet three.
            if (bulletTwoTitleView != null && bulletTwoTextView != null) {
                bulletTwoTitleView.setText(StringIds.check_for_wifi_encryption_title);
                bulletTwoTextView.setText(getString(StringIds.check_for_wifi_encryption_msg));
            }

            TextView bulletThreeTitleView = (TextView) contentView.findViewById(ViewIds.text_bullet_three_title);
            TextView bulletThreeTextView = (TextView) contentView.findViewById(ViewIds.text_bullet_three_text);

            if (bulletThreeTitleView != null && bulletThreeTextView != null) {

                bulletThreeTitleView.setText(StringIds.unable_connect_wifi_subtitle2);
                Object[] textVars = new Object[1];
                textVars[0] = getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text_placeholder);

                bulletThreeTextView.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text, textVars));
            }
        }
    }

    @Override
    public void attachView(AddDeviceContract addDeviceContract) {
        this.addDeviceContract = addDeviceContract;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof AddDeviceContract) {
            this.addDeviceContract = (AddDeviceContract) activity;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so a contract from the activity is already stored here.
        // One supplied later through attachView is not read by this step.
        if (addDeviceContract != null) {
            deviceContext = addDeviceContract.getDeviceContext();
            addDeviceViewType = addDeviceContract.getAddDeviceViewType();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
        // Consumes touches on the page root so they do not reach views beneath the fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);

        // The listener fields are assigned when the fragment is constructed, so they are non-null
        // when passed here.
        PageViewModel pageModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.unable_connect_wifi_title))
                .setContentViewRes(getLayoutRes())
                .setPrimaryButtonText(getString(StringIds.button_restart_setup))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(showErrorListener)
                .setLinkTextButtonClickListener(closeListener)
                .build();

        pageViewDelegate.bind(pageModel);


        View contentView = pageViewDelegate.getContentView();
        // setBulletTexts is skipped when no content view was bound. setupAccessibility is still
        // called with that same value.
        if (contentView != null) {
            setBulletTexts(contentView);
        }

        setupAccessibility(view, contentView);
    }

    /**
     * Restart-setup button: hands control to the contract's showError.
     */
    private View.OnClickListener showErrorListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (addDeviceContract != null) {
                addDeviceContract.showError();
            }
        }
    };

    /**
     * Exit-setup button: calls the contract's showProgress.
     */
    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (addDeviceContract != null) {
                addDeviceContract.showProgress();
            }
        }
    };

}
