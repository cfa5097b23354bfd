/*
 * Asks for the passphrase of a chosen access point on one band and returns it to the host
 * activity, which must implement NetworkSelectionListener. Setters supply the texts, the APInfo
 * and the band before onCreateView. setupViews then fills the screen and may prefill the
 * passphrase from the current device's settings for that band. It also builds a tappable
 * different-network link that calls onChangeNetworkRequested. The continue button and the Next key
 * both go through submit, which checks the passphrase against the AP's encryption, writes it into
 * the APInfo and passes it on with the band.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;
import com.midetec.iot.devices.common.EncryptionCrypto;
import com.midetec.iot.devices.common.WirelessSecurity;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import org.json.JSONObject;

/**
 * Fragment for rendering a generic "select network" screen
 *
 */
public class SetupSelectNetworkFragment extends TPFragment {
    private static final String TAG = "SetupSelectNetworkFragment";

    /**
     * onNetworkSelected receives the same APInfo given to setApInfo, with its passphrase set from
     * the field. onChangeNetworkRequested fires from the link text.
     */
    public interface NetworkSelectionListener {
        void onNetworkSelected(APInfo info, WirelessBand wirelessBand);
        void onChangeNetworkRequested();
    }

    private String title = null;
    private String desc = null;
    private String warning = null;
    private APInfo apInfo = null;
    private WirelessBand wirelessBand = null;
    private NetworkSelectionListener listener;

    public void setTitleText(String text) {
        title = text;
    }

    public void setDescText(String text) {
        desc = text;
    }

    public void setWarningText(String text) {
        warning = text;
    }

    public void setApInfo(APInfo info) {
        apInfo = info;
    }

    public void setWirelessBand(WirelessBand band) {wirelessBand = band;}

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        listener = (NetworkSelectionListener) act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_setup_select_network, container, false);
        setupViews();
        return rootView;
    }

    @Override
    public void onResume(){
        AppLog.debug(TAG, "on resume");
        super.onResume();
    }

    private void setupViews() {
        if (!TextUtils.isEmpty(title)) {
            ((TextView)rootView.findViewById(ViewIds.title)).setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            ((TextView)rootView.findViewById(ViewIds.desc)).setText(desc);
        }
        if (!TextUtils.isEmpty(warning)) {
            ((TextView)rootView.findViewById(ViewIds.warning)).setText(warning);
        }
        ((Button)rootView.findViewById(ViewIds.continue_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The SSID is shown only when an APInfo with a non-empty SSID was supplied.
        if (apInfo != null && !TextUtils.isEmpty(apInfo.getSSID())) {
            ((TextView)rootView.findViewById(ViewIds.ssid)).setText(apInfo.getSSID());
        }
        final EditText passwordEditText = (EditText)rootView.findViewById(ViewIds.password_edit);
        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The Next key submits and consumes the action, and other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submit();
                    handled = true;
                }
                return handled;
            }
        });
        // pre-populate password field
        JSONObject device = app.getBrivaLorManager().getCurrentDevice();
        CheckBox passwordSaveCheckBox = (CheckBox) rootView.findViewById(ViewIds.password_save_checkbox);
        // The save checkbox starts checked whether or not a stored passphrase is found.
        passwordSaveCheckBox.setChecked(true);
        String ssid = "";
        String password = "";
        if (device != null) {
            // BAND_2G reads the 2G keys, and any other band, including a null one, reads the 5G
            // keys.
            if (wirelessBand == WirelessBand.BAND_2G) {
                ssid = device.optString("KEY_RE_SSID_2G", "");
                password = device.optString("KEY_RE_PASSPHRASE_2G", "");
            } else {
                ssid = device.optString("KEY_RE_SSID_5G", "");
                password = device.optString("KEY_RE_PASSPHRASE_5G", "");
            }
        }

        // Prefills only when both stored values are non-empty and the stored SSID matches the
        // chosen AP's SSID exactly. For example, a stored SSID that differs from the AP's leaves
        // the field empty.
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password) && apInfo != null && ssid.equals(apInfo.getSSID())) {
            passwordEditText.setText(password);
            passwordSaveCheckBox.setChecked(true);
        }
        ((CheckBox) rootView.findViewById(ViewIds.password_show_view)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onShowPasswordToggled(v);
                    }
                });
        // The prompt format string is filled with the different-network phrase. indexOf then finds
        // where that phrase landed, so the spans cover exactly it.
        String changeNetworkPrompt = String.format(getString(StringIds.join_network_I_would_like_to_use_a), getString(StringIds.join_network_different_network));
        int diffNetworkStartIdx = changeNetworkPrompt.indexOf(getString(StringIds.join_network_different_network));
        SpannableString ssb = new SpannableString(changeNetworkPrompt);
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                listener.onChangeNetworkRequested();
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // No underline is drawn, so the link is marked only by the color span.
                ds.setUnderlineText(false);
            }
        };
        // The span runs from the phrase start to the start plus its length, end-exclusive. For
        // example, a 17-char phrase at index 20 covers 20 to 37. The same range gets the dark blue
        // color on the next line.
        ssb.setSpan(clickableSpan, diffNetworkStartIdx, diffNetworkStartIdx+getString(StringIds.join_network_different_network).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(ColorRes2.dark_blue)), diffNetworkStartIdx, diffNetworkStartIdx+getString(StringIds.join_network_different_network).length(), 0);
        TextView changeNetworkText = (TextView) rootView.findViewById(ViewIds.change_network_link);
        changeNetworkText.setText(ssb);
        // Without LinkMovementMethod, the TextView does not route taps to the ClickableSpan.
        changeNetworkText.setMovementMethod(LinkMovementMethod.getInstance());
        // Sets the color drawn behind the link while it is pressed.
        changeNetworkText.setHighlightColor(getResources().getColor(ColorRes2.warm_grey_20));

        // Resizes the window for the soft keyboard, so the content is laid out above it instead of
        // being covered.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void dismissKeyboard(){
    }

    /**
     * validatePassword returns false for a null APInfo, so apInfo is non-null past the check. The
     * passphrase is written into the same APInfo object before it goes to the listener.
     */
    private void submit() {
        if (validatePassword()) {
            hideKeyboard(rootView);
            apInfo.setPassphrase(((EditText)rootView.findViewById(ViewIds.password_edit)).getText().toString());
            listener.onNetworkSelected(apInfo, wirelessBand);
        }
    }

    private boolean validatePassword() {
        if (apInfo == null) {
            return false;
        }

        boolean valid = true;
        String newPassword = ((EditText) rootView.findViewById(ViewIds.password_edit)).getText().toString();

        dismissKeyboard();

        // WEP is checked by encryption before the general security check, so a WEP AP never
        // reaches the 8-to-64 rule. More than 27 chars gives the type error; otherwise only
        // lengths 5, 10, 13 or 26 pass. For example, 12 chars gives the length error.
        if (apInfo.getEncryption() == EncryptionCrypto.WEP) {
            if (newPassword.length() > 27) {
                showErrorToast(StringIds.error_incorrect_wep_password_type_4_6_ob3);
                valid = false;
            }
            else if (newPassword.length() != 5 && newPassword.length() !=
                    13 && newPassword.length() != 10 && newPassword.length() != 26) {
                showErrorToast(StringIds.error_incorrect_wep_password_length_4_5_ob3);
                valid = false;
            }
        } else if (apInfo.getSecurity() != WirelessSecurity.NONE) {
            if (newPassword.length() < 8 || newPassword.length() > 64) {
                showErrorToast(StringIds.error_incorrect_wpa_password_length_4_4_ob3);
                valid = false;
            }
        }
        return valid;
    }

    public void onShowPasswordToggled(View v) {
        EditText password = (EditText) rootView.findViewById(ViewIds.password_edit);
        if (((CheckBox) v).isChecked()) {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // move cursor to end of text
        password.setSelection(password.getText().length());
    }

    /**
     * Takes a string resource id, not text, and shows it briefly.
     */
    private void showErrorToast(int id) {
        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
    }
}
