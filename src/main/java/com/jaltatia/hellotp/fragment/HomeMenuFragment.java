/*
 * Builds the home screen's sliding side menu. onCreateView wires each menu row to onClick, which
 * forwards to the host's HomeActivityListener and then notifies an optional MenuListener. Each
 * time the menu opens, updateMenuState shows one of the signed-in, not-activated or not-signed-in
 * layouts from the app's login state and tells the host. The host activity must implement
 * HomeActivityListener, and onAttach throws otherwise.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.common.LocaleHelper;
import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.WelcomeLandingPageFragment;
import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import app.rating.AnalyticsTracker;
import com.jaltatia.iot.kasaapprating.tracking.TransientEvent;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

public class HomeMenuFragment extends TPFragment implements View.OnClickListener, SlidingMenu.OnOpenListener {

    /**
     * Only one of these three layouts is visible after updateMenuState; which one depends on the
     * login state and the email verification.
     */
    private View notSignedInLayout;
    private View signedInLayout;
    private View notActivatedLayout;
    ImageView promotionBadge;
    /**
     * Set in onCreateView; onClick and updateMenuState read the account email and login state
     * through it, so both depend on the view having been created.
     */
    private AppConfig coreApp;
    private HomeActivityListener homeActivityListener;
    private MenuListener menuListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof HomeActivityListener)) {
            throw new IllegalArgumentException("fragment must implement HomeActivityListener");
        }
        homeActivityListener = (HomeActivityListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        coreApp = AppConfig.getOrCreateInstance(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_home_menu, container, false);
        signedInLayout = rootView.findViewById(R.id.signed_in_layout);
        notSignedInLayout = rootView.findViewById(R.id.not_signed_in_layout);
        notActivatedLayout = rootView.findViewById(R.id.not_activated_layout);
        promotionBadge = (ImageView) rootView.findViewById(R.id.ic_kasa_promotion_badge);
        // Every view given this listener has a matching case in onClick.
        rootView.findViewById(R.id.loginTextView).setOnClickListener(this);
        rootView.findViewById(R.id.account_manage).setOnClickListener(this);
        rootView.findViewById(R.id.menu_home).setOnClickListener(this);
        rootView.findViewById(R.id.menu_settings).setOnClickListener(this);
        rootView.findViewById(R.id.menu_help).setOnClickListener(this);
        rootView.findViewById(R.id.about).setOnClickListener(this);
        rootView.findViewById(R.id.menu_alexa).setOnClickListener(this);
        rootView.findViewById(R.id.layout_menu_kasa_care).setOnClickListener(this);
        rootView.findViewById(R.id.layout_menu_promotions).setOnClickListener(this);
        rootView.findViewById(R.id.layout_menu_works_with_kasa).setOnClickListener(this);


        this.rootView = rootView;

        hideHelpForJapanese(rootView);

        return rootView;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onOpen() {
        updateMenuState();
        AnalyticsTracker.getInstance().trackTransientEvent(TransientEvent.DEVICE_DETAIL_OR_SIDE_MENU_PAGE_VISIT_EVENT, true);
    }

    private void updateMenuState() {
        final AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        hideHelpForJapanese(rootView);
        // Logged in and verified shows the account email in the signed-in layout; logged in but
        // unverified shows it in the not-activated layout; logged out shows only the sign-in
        // layout.
        if (appConfig.isLoggedIn()) {  //Determine is the user has logged in
            if (appConfig.isEmailVerified()) {
                signedInLayout.setVisibility(View.VISIBLE);
                notSignedInLayout.setVisibility(View.GONE);
                notActivatedLayout.setVisibility(View.GONE);

                ((TextView) signedInLayout.findViewById(R.id.signin_title)).setText(coreApp.getAccountEmail());
            } else {
                signedInLayout.setVisibility(View.GONE);
                notSignedInLayout.setVisibility(View.GONE);
                notActivatedLayout.setVisibility(View.VISIBLE);

                ((TextView) notActivatedLayout.findViewById(R.id.not_activated_title)).setText(coreApp.getAccountEmail());
            }
        } else {
            signedInLayout.setVisibility(View.GONE);
            notSignedInLayout.setVisibility(View.VISIBLE);
            notActivatedLayout.setVisibility(View.GONE);
        }

        if (homeActivityListener != null) {
            homeActivityListener.onMenuStateUpdated();
        }
    }

    private void notifyMenuListener() {
        if (menuListener != null) {
            menuListener.onMenuItemSelected();
        }
    }

    private void hideHelpForJapanese(View rootView) {
        // Hides the help row and its divider when the app language is "ja"; nothing in this class
        // makes them visible again.
        if ("ja".equalsIgnoreCase(LocaleHelper.getLanguage())) {
            rootView.findViewById(R.id.menu_help).setVisibility(View.GONE);
            rootView.findViewById(R.id.help_menu_divider).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginTextView:
                openLoginScreen();
                break;
            case R.id.account_manage:
                // Opens account management only for a logged-in user and sends everyone else to
                // the login screen.
                if (coreApp.isLoggedIn()) {
                    homeActivityListener.showAccount();
                } else {
                    openLoginScreen();
                }
                break;
            case R.id.menu_home:
                homeActivityListener.showHome();
                break;
            case R.id.menu_settings:
                homeActivityListener.showSettings();
                break;
            case R.id.menu_help:
                homeActivityListener.showHelp();
                break;
            case R.id.about:
                homeActivityListener.showAbout();
                break;
            case R.id.menu_alexa:
                homeActivityListener.showAlexa();
                break;
            case R.id.layout_menu_kasa_care:
                homeActivityListener.showLanmeTro();
                break;
            case R.id.layout_menu_promotions:
                homeActivityListener.showPromotions();
                break;
            case R.id.layout_menu_works_with_kasa:
                homeActivityListener.showWorksWithKasa(false);
                break;
        }

        // Runs after every click, including those that only open the login screen.
        notifyMenuListener();
    }

    private void openLoginScreen() {
        // The login screen opens after a 100 ms delay, and getActivity() is read when the delay ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(CredentialsActivity.createIntent(getActivity(),
                        WelcomeLandingPageFragment.class, false));

            }
        }, 100);
    }

    /**
     * promotionBadge is assigned in onCreateView, so this must not be called before the view
     * exists; INVISIBLE keeps the badge's space in the layout.
     */
    public void setPromotionBadgeVisible(boolean visible) {
        promotionBadge.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
    }

    /**
     * Set through setMenuListener and told after each menu click, so its owner can react once an
     * item has been chosen.
     */
    public interface MenuListener {
        void onMenuItemSelected();
    }
}
