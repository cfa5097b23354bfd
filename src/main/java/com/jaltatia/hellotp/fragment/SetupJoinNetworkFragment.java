/*
 * Asks the user for the passphrase of the Wi-Fi network the phone is currently on and hands the
 * result to the host activity. loadApInfo builds apInfo from the current BSSID and the scan
 * results. restoreSavedPassword then fills the password field from per-band entries in the
 * manager's config JSON, or from the shared AppConfig. Both run when the view is created and again
 * on every resume, and loadApInfo also runs on a "Connected" message while the fragment is
 * started. The continue button and the keyboard's Next action both lead to joinNetwork, which
 * checks the password against apInfo's encryption, saves or blanks the stored passphrase according
 * to the save checkbox, and calls JoinNetworkListener.onJoinNetwork.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

import app.config.AppConfig;
import app.message2.ErrorMessageView;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.core.MessageListener;
import app.core.WifiNetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a MessageListener with WifiNetworkManager only between onStart and onStop;
 * onFailure does nothing and only onReceive acts.
 */
public class SetupJoinNetworkFragment extends TPFragment implements MessageListener {

    /** Interface to communicate back to parent */
    public interface JoinNetworkListener {
        /**
         * Called once for each accepted submit, with apInfo already holding the typed passphrase,
         * together with this fragment's band.
         */
        void onJoinNetwork(APInfo apInfo, WirelessBand band);
    }

    /**
     * Taken from the host activity in onAttach, so the host must implement JoinNetworkListener.
     */
    private JoinNetworkListener joinListener;

    /**
     * Network being joined; replaced on every loadApInfo call, and an empty APInfo when there is
     * no BSSID or no matching scan result.
     */
    private APInfo apInfo = null;
    /**
     * Chooses which pair of per-band keys is read and written in the manager's config; any value
     * other than BAND_2G selects the 5G keys.
     */
    private WirelessBand band = null;

    /**
     * Load the previous saved user-input password
     */
    private void restoreSavedPassword() {
        // Same JSONObject that joinNetwork writes to, so a passphrase saved there is offered again
        // on the next visit.
        JSONObject savedData = app.getBrivaLorManager().config;

        CheckBox saveCheckbox = (CheckBox) rootView.findViewById(ViewIds.password_save_checkbox);
        // Starts unchecked and is checked again only when a stored SSID matches the current
        // network.
        saveCheckbox.setChecked(false);

        String ssid = "";
        String password = "";
        if (savedData != null) {
            if (band == WirelessBand.BAND_2G) {
                ssid = savedData.optString("KEY_RE_SSID_2G", "");
                password = savedData.optString("KEY_RE_PASSPHRASE_2G", "");
            } else {
                ssid = savedData.optString("KEY_RE_SSID_5G", "");
                password = savedData.optString("KEY_RE_PASSPHRASE_5G", "");
            }
            
            // The per-band entry is used only when both its SSID and passphrase are non-empty, so
            // an entry blanked by an unchecked save falls through to the shared config. When the
            // per-band entry is complete but its SSID differs from the current one, the field and
            // checkbox are left as they are.
            if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
                // fall back to the shared config
                if (!TextUtils.isEmpty(AppConfig.getInstanceFromApp(app).getWifiPassword())) {
                    ssid = AppConfig.getInstanceFromApp(app).getSavedWifiSsid();
                    password = AppConfig.getInstanceFromApp(app).getWifiPassword();

                    // display saved value if ssid matched
                    if (!TextUtils.isEmpty(password)){
                        // A passphrase saved for a different SSID is not shown here; the field is
                        // cleared instead.
                        if (ssid.equals(apInfo.getSSID())) {
                            saveCheckbox.setChecked(true);
                            ((EditText) rootView.findViewById(ViewIds.password_edit)).setText(password);
                        } else {
                            ((EditText) rootView.findViewById(ViewIds.password_edit)).setText("");
                        }
                    }
                } else {
                    ((EditText) rootView.findViewById(ViewIds.password_edit)).setText("");
                }            
            } else if (ssid.equals(apInfo.getSSID())) {
                // display saved value
                saveCheckbox.setChecked(true);
                ((EditText) rootView.findViewById(ViewIds.password_edit)).setText(password);
            }
        }
        
    }

    /**
     * Validates the user-input password based on the chosen network type.
     * 
     * @return true if the password is valid
     */
    private boolean validatePassword() {
        // With no AP loaded the submit is refused without any error message.
        if (apInfo == null) {
            return false;
        }
        String password = ((EditText) rootView.findViewById(ViewIds.password_edit)).getText().toString();

        // WEP is tested before the security type, so a WEP network never reaches the WPA
        // minimum-length rule.
        if (apInfo.getEncryption() == EncryptionCrypto.WEP) {
            // Over 27 characters gets the separate type error. For example, 30 characters fails
            // here, while 27 falls through to the length check below and fails there.
            if (password.length() > 27) {
                showError(StringIds.error_incorrect_wep_password_type_4_6_ob3);
                return false;
            } else if (password.length() != 5
                    && password.length() != 13
                    && password.length() != 10
                    && password.length() != 26) {

                // Reached for any other length up to 27. Only 5, 10, 13 or 26 characters pass, the
                // ASCII and hex lengths of 64- and 128-bit WEP keys, so 12 fails and 13 passes.
                showError(StringIds.error_incorrect_wep_password_length_4_5_ob3);
                return false;
            }
        } else if (apInfo.getSecurity() != WirelessSecurity.NONE) {
            // Any other secured network needs at least 8 characters, so 7 fails and 8 passes. Open
            // networks (security NONE) accept anything, including an empty field.
            if (password.length() < 8) {
                showError(StringIds.error_incorrect_wpa_password_length_4_4_ob3);
                return false;
            }
        }
        return true;
    }

    private void joinNetwork() {
        if (validatePassword()) {
            // The keyboard is hidden only after validation passes, so it stays open when an error
            // is shown.
            hideKeyboard(rootView);
            CheckBox saveCheckbox = (CheckBox) rootView.findViewById(ViewIds.password_save_checkbox);
            JSONObject savedData =  app.getBrivaLorManager().config;
            String password = ((EditText) rootView.findViewById(ViewIds.password_edit)).getText().toString();
            // When checked, both the per-band entry and the shared config are written. When
            // unchecked, this band's passphrase is blanked, and so is the shared config's
            // passphrase when it belongs to the same SSID.
            if (saveCheckbox.isChecked()) {
                try {
                    if (band == WirelessBand.BAND_2G) {
                        savedData.put("KEY_RE_SSID_2G", apInfo.getSSID());
                        savedData.put("KEY_RE_PASSPHRASE_2G", password);
                    } else {
                        savedData.put("KEY_RE_SSID_5G", apInfo.getSSID());
                        savedData.put("KEY_RE_PASSPHRASE_5G", password);
                    }
                } catch (JSONException e) {
                    // A failed put only logs the stack trace; the join still goes ahead with the
                    // typed password.
                    e.printStackTrace();
                }

                // also store the ssid/password in the shared config
                AppConfig.getOrCreateInstance(getActivity()).saveWifiCredentials(apInfo.getSSID(), password);
            } else {
                try {
                    if (band == WirelessBand.BAND_2G) {
                        savedData.put("KEY_RE_PASSPHRASE_2G", "");
                    } else {
                        savedData.put("KEY_RE_PASSPHRASE_5G", "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // also blank the passphrase held for this network in the shared config
                if (TextUtils.equals(AppConfig.getInstanceFromApp(app).getSavedWifiSsid(), apInfo.getSSID())) {
                    // Runs only when the shared entry is for this SSID, so a password saved for
                    // another network is kept.
                    AppConfig.getOrCreateInstance(getActivity()).saveWifiCredentials(apInfo.getSSID(), "");
                }
            }
            // Set after the stores are updated and before the listener gets apInfo, whether or not
            // the password was saved.
            apInfo.setPassphrase(password);

            joinListener.onJoinNetwork(apInfo, band);
        }
    }

    /**
     * Needs apInfo already loaded, because restoreSavedPassword compares its SSID.
     */
    private void setupViews() {
        // hide ActionBar of activity
        ((TPActivity) getActivity()).getSupportActionBar().hide();

        // set listeners...

        Button continueButton = (Button) rootView.findViewById(ViewIds.continue_button);
        continueButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Same path as the keyboard's Next action below; joinNetwork returns early when
                // the password is invalid.
                submitFromFragment(SetupJoinNetworkFragment.this);
            }
        });

        final EditText passwordEdit = (EditText) rootView.findViewById(ViewIds.password_edit);
        passwordEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Next action submits, and returning true consumes it; other actions keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitFromFragment(SetupJoinNetworkFragment.this);
                    return true;
                }
                return false;
            }
        });

        // try to restore the pre-saved password, if applicable
        restoreSavedPassword();

        CheckBox passwordShowView = (CheckBox) rootView.findViewById(ViewIds.password_show_view);
        passwordShowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                togglePasswordVisibility(view);
            }
        });

        String differentNetworkCaption = getString(StringIds.join_network_different_network);
        String template = getString(StringIds.join_network_I_would_like_to_use_a);
        // The caption is put into the template, and its position in the result is then found, so
        // only that substring becomes the link.
        String disconnectStatus = String.format(template, differentNetworkCaption);

        int linkStartIdx = disconnectStatus.indexOf(differentNetworkCaption);
        SpannableString ss = new SpannableString(disconnectStatus);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The link is marked by color alone, with the default underline removed.
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, linkStartIdx, linkStartIdx + differentNetworkCaption.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.dark_blue)), linkStartIdx, linkStartIdx + differentNetworkCaption.length(), 0);

        TextView messageView = (TextView) rootView.findViewById(ViewIds.change_network_link);
        messageView.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Background color shown while the link is pressed.
        messageView.setHighlightColor(getResources().getColor(ColorRes2.warm_grey_20));
    }

    private void showError(int messageId) {
        TextView errorMessage = (TextView) rootView.findViewById(ViewIds.error_message);
        // The message is shown through ErrorMessageView.showErrorThenInvisible in the shared error
        // TextView.
        new ErrorMessageView(errorMessage, getActivity()).showErrorThenInvisible(messageId);
    }

    private void loadApInfo() {
        // An empty BSSID, or a BSSID missing from the scan results, leaves an empty APInfo and
        // does not update the SSID label.
        String currentBssid = WifiNetworkManager.getInstance().getBssid(getActivity());

        if (TextUtils.isEmpty(currentBssid)) {
            apInfo = new APInfo();
        } else {
            ScanResult scanResult = WifiNetworkManager.getInstance().findScanResultByBssid(getActivity(), currentBssid);
            if (scanResult == null) {
                apInfo = new APInfo();
            } else {
                apInfo = WifiNetworkManager.getInstance().toApInfo(scanResult);

                // For hidden SSID, need to get SSID by connection
                if (TextUtils.isEmpty(apInfo.getSSID())) {
                    // Hidden networks have no SSID in the scan result, so the SSID of the current
                    // connection is used. If that is also empty, the SSID stays empty.
                    String connectedSSID = WifiNetworkManager.getInstance().getSsid(getActivity());
                    if (!TextUtils.isEmpty(connectedSSID)) {
                        apInfo.setSSID(connectedSSID);
                    }
                }

                ((TextView) rootView.findViewById(ViewIds.ssid)).setText(apInfo.getSSID());
            }
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement JoinNetworkListener.
        joinListener = (JoinNetworkListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_setup_join_network, container, false);

        // Must run before setupViews, because restoreSavedPassword reads apInfo's SSID.
        loadApInfo();
        setupViews();

        return rootView;
    }

    @Override
    public void onFailure(String errorMessage) {
        // ignored
    }

    /**
     * Submits the password from the continue button or the keyboard action
     */
    static void submitFromFragment(SetupJoinNetworkFragment instance) {
        instance.joinNetwork();
    }

    /**
     * Toggle switch for whether the password should be visible as plaintext
     */
    public void togglePasswordVisibility(View view) {
        EditText editor = (EditText) rootView.findViewById(ViewIds.password_edit);

        // Switches the field between two input types, one for each checkbox state.
        if (((CheckBox) view).isChecked()) {
            editor.setInputType(145);
        } else {
            editor.setInputType(129);
        }

        // Puts the caret back at the end of the text after the input type changes.
        editor.setSelection(editor.getText().length());
    }

    @Override
    public void onResume() {
        AppLog.debug("SetupJoinNetworkFragment", "on resume");
        super.onResume();

        // Reloaded on every resume, so a network joined while away, for example through the
        // settings link, is shown with its saved password.
        loadApInfo();

        restoreSavedPassword();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removal in onStop, so onReceive runs only while the fragment is started.
        WifiNetworkManager.getInstance().addConnectionListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        WifiNetworkManager.getInstance().removeConnectionListener(this);
    }

    @Override
    public void onReceive(String message) {
        // Only the exact message "Connected" reloads the AP; the password field is not restored
        // here.
        if ("Connected".equals(message)) {
            loadApInfo();
        }
    }

}
