/*
 * Shows the failure page for a device that could not be added, built on the shared page template.
 * onViewCreated binds a PageViewModel with a title, a content layout and two buttons. The primary
 * button asks the AddDeviceContract to go back, and the link button calls its showProgress. After
 * binding, the fourth bullet gets a formatted text and the four bullet titles get their
 * accessibility order.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.wifisetupresult;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.accessibility.AccessibilityViewHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;

import pageview.PageViewDelegate;

import java.util.ArrayList;
import java.util.Arrays;

public class UnableConnectGssDeviceFragment extends TPFragment implements AddDevicePresenter {

    public static String TAG = UnableConnectGssDeviceFragment.class.getSimpleName();

    /**
     * Taken from the activity in onAttach or set through attachView. Both click listeners skip
     * their call when it is null.
     */
    private AddDeviceContract addDeviceContract;

    /**
     * Called from onViewCreated after binding. The getView() lookups return the view from
     * onCreateView only once that method has returned.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(getView().findViewById(ViewIds.image_nav_back))
                .description(this::getBackText)
                .withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(getView().findViewById(ViewIds.image_menu_close))
                .description(this::getCloseText)
                .withClassName(Button.class.getName());

        // The list order, bullet one through four, is the order handed to
        // updateVisibleItemPositions.
        ArrayList<View> visibleItems = new ArrayList<>(Arrays.asList(new View[]{
                getView().findViewById(ViewIds.text_bullet_one_title),
                getView().findViewById(ViewIds.text_bullet_two_title),
                getView().findViewById(ViewIds.text_bullet_three_title),
                getView().findViewById(ViewIds.text_bullet_four_title)}));
        AccessibilityViewHelper.updateVisibleItemPositions(visibleItems);
    }

    private String getBackText() {
        return getString(StringIds.common_back);
    }

    private String getCloseText() {
        return getString(StringIds.close);
    }

    /**
     * Loads the placeholder string separately and passes it as the single format argument of the
     * bullet text string, so the two resources are combined at runtime.
     */
    private void setBulletFourText(View contentView) {
        TextView bulletTextView = (TextView) contentView.findViewById(ViewIds.text_bullet_four_text);
        String placeHolder = getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text_placeholder);

        bulletTextView.setText(getString(StringIds.wifi_setup_unable_to_connect_bullet_three_text, placeHolder));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_common_page_template, container, false);
        // Consumes every touch on the page root so it does not reach views beneath the fragment.
        view.setOnTouchListener((v, event) -> true);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        // The listener fields below are assigned at construction, so they are already non-null
        // when the builder receives them here, although they are declared later.
        PageViewModel pageModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.unable_add_discoveryed_device))
                .setContentViewRes(LayoutRes2.unable_connect_gss_device_content)
                .setPrimaryButtonText(getString(StringIds.unable_to_connect_try_again))
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setPrimaryButtonClickListener(goBackListener)
                .setLinkTextButtonClickListener(closeListener)
                .build();

        pageViewDelegate.bind(pageModel);

        View contentView = pageViewDelegate.getContentView();

        // When no content view was bound, the bullet text is left as the layout defines it.
        if (contentView != null) {
            setBulletFourText(contentView);
        }

        setupAccessibility();
    }

    /**
     * Try-again button: returns to the previous step through the contract.
     */
    private View.OnClickListener goBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (addDeviceContract != null) {
                addDeviceContract.goBack();
            }
        }
    };

    /**
     * Exit button: calls the contract's showProgress, the same call the preconfigured-device
     * screen makes for exit.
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
