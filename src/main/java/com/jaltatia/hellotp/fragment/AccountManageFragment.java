/*
 * Shows the signed-in account's settings: the account email, a verify-email row hidden once the
 * email is verified, change password, login security, sign-out, and the stored country when one is
 * known. Account data comes from the AppConfig instance fetched in onCreateView before the rows
 * are bound. Rows forward taps to the shared onClick, which calls the host HomeActivityListener or
 * opens a sign-out confirmation dialog. The country row is rebuilt in onResume, so it reflects the
 * stored country each time the screen returns.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.dialogfragment.SignOutDialogFragment;
import app.account.country.CountryPreferences;
import com.jaltatia.hellotp.features.devicesettings.settingitem.SettingItemPresenter;
import com.jaltatia.hellotp.features.devicesettings.settingitem.config.SettingItemConfigBuilder;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;

public class AccountManageFragment extends TPFragment implements View.OnClickListener {

    private static String TAG = "AccountManagementFragment";
    /**
     * Tag under which the sign-out dialog is added to the fragment manager.
     */
    private static String SIGN_OUT_DIALOG_TAG = TAG + ".TAG_SIGN_OUT_DIALOG_FRAGMENT";

    private HomeActivityListener homeListener;
    /**
     * Assigned in onCreateView before initViews reads the email and the verified flag from it.
     */
    private AppConfig accountManager;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof HomeActivityListener)) {
            throw new IllegalArgumentException("fragment must implement HomeActivityListener");
        }
        // Used by onClick for verify email, change password and login security; the check above
        // guarantees the cast.
        homeListener = (HomeActivityListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_management, container, false);
        // Must be fetched before initViews, because binding the rows reads getAccountEmail and
        // isEmailVerified.
        accountManager = AppConfig.getOrCreateInstance(getActivity());
        initViews(view);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    private void initViews(View view) {
        View rowUserName = view.findViewById(R.id.account_manage_user_name);
        // Each row is bound through a SettingItemPresenter with a config from
        // SettingItemConfigBuilder; this one is titled with the account email and routes clicks to
        // onClick.
        new SettingItemPresenter(rowUserName).bind(new SettingItemConfigBuilder()
                .setTitle(accountManager.getAccountEmail())
                .setOnClickListener(this)
                .build());

        View rowVerifyEmail = view.findViewById(R.id.account_manage_verify_email);
        new SettingItemPresenter(rowVerifyEmail).bind(new SettingItemConfigBuilder()
                .setTitle(getString(R.string.user_account_verify_email))
                .setOnClickListener(this)
                .build());
        // The whole wrapping layout is hidden when the email is verified, so verified accounts
        // never see the verify option.
        view.findViewById(R.id.layout_account_manage_verify_email).setVisibility(accountManager.isEmailVerified() ? View.GONE : View.VISIBLE);

        View rowChangePassword = view.findViewById(R.id.account_manage_change_password);
        new SettingItemPresenter(rowChangePassword).bind(new SettingItemConfigBuilder()
                .setTitle(getString(R.string.user_account_change_password))
                .setOnClickListener(this)
                .build());

        view.findViewById(R.id.account_manage_login_security).setOnClickListener(this);
        ((TextView)view.findViewById(R.id.account_manage_sign_out)).setOnClickListener(this);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Running on every resume rather than once in onCreateView re-reads CountryPreferences
        // each time the screen comes back to the foreground.
        showCountry();
    }

    private void showCountry(){
        String countryName = CountryPreferences.getInstance(getContext()).getCountryName();
        // For a null or empty country name nothing changes here, because this method only ever
        // makes the panel visible and never hides it.
        if(!TextUtils.isEmpty(countryName)){
            // getView is non-null in onResume because onCreateView returned an inflated view.
            getView().findViewById(R.id.account_setting_panel).setVisibility(View.VISIBLE);
            View item = getView().findViewById(R.id.account_setting_layout);
            new SettingItemPresenter(item).bind(new SettingItemConfigBuilder()
                    .setTitle(getString(R.string.account_setting_country_text))
                    .setDetail(countryName)
                    .build());
        }
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through to default and are ignored.
        switch (view.getId()) {
            case R.id.account_manage_verify_email:
                homeListener.showVerifyEmail();
                break;
            case R.id.account_manage_change_password:
                homeListener.showChangePassword();
                break;
            case R.id.account_manage_login_security:
                homeListener.showLoginSecurity();
                break;
            case R.id.account_manage_sign_out:
                showSignOutDialog();
                break;
            default:
                break;
        }
    }

    private void showSignOutDialog(){
        // A new dialog is created on each tap and shown under SIGN_OUT_DIALOG_TAG; the sign-out
        // itself is left to SignOutDialogFragment.
        SignOutDialogFragment signOutDialogFragment = new SignOutDialogFragment();
        signOutDialogFragment.show(getFragmentManager(), SIGN_OUT_DIALOG_TAG);
    }

    @Override
    public String getTitle2() {
        return getString(R.string.user_account_title);
    }
}
