/*
 * Shows and edits the Wi‑Fi settings of one band, 2.4 or 5 GHz as chosen by an argument, as one
 * page inside a SetupWifiInfoFragment parent. newInstance stores the band flag, the manual flag
 * and the access point in the arguments; onCreate reads the flags, onCreateView finds the views,
 * and setupViews draws the enabled or disabled state, the manual-setup controls and the prefilled
 * password before it attaches listeners. Form values are written into the access point by
 * buildAccessPoint, and when the fragment is destroyed the result goes to the activity through the
 * QuickSetupWifiListener captured in onAttach. The enable checkbox links the two band pages, so
 * unchecking one can switch the parent to another page.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.config.AppConfig;
import app.quicksetup2.QuickSetupWifiListener;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.WirelessBand;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.AccessPointCipherType;
import com.midetec.iot.devices.common.AccessPointKeyType;

/**
 * Acts as its own click and checked-change listener; onCheckedChanged and onClick dispatch by view
 * id.
 */
public class WifiInfoDetailFragment extends TPFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Argument keys; the access point is stored as a Serializable and getAccessPoint reads it from
     * the arguments on every call instead of caching it in a field.
     */
    public static final String ARG_IS_FIVE_GHZ = "WifiInfoDetailFragment.ARG_IS_FIVE_GHZ";
    public static final String ARG_IS_MANUAL = "WifiInfoDetailFragment.ARG_IS_MANUAL";
    public static final String ARG_HOST_AP = "WifiInfoDetailFragment.ARG_HOST_AP";

    /**
     * Copied from the arguments in onCreate; both stay false when the fragment has no arguments.
     */
    private boolean isFiveGhz;
    private boolean isManual;

    private CheckBox mEnableCheckBox;
    private ImageView mWiFiSignalIcon;
    private TextView mNetworkWidthLabel;
    private EditText mNetworkNameEdit;
    private EditText mPasswordEdit;
    private CheckBox mShowPasswordCheckBox;
    private LinearLayout mSavePasswordLayout;
    private TextView mNotExtendedLabel;
    private CheckBox mSavePasswordCheckBox;
    private RadioGroup mSecurityTypeGroup;
    private TextView mPasswordLabel;

    /**
     * Passed to the password field only in setupViews, so it must be set before onCreateView runs
     * to take effect.
     */
    private TextView.OnEditorActionListener editorActionListener;

    /**
     * Assigned in onAttach; saveAccessPoint calls it when the fragment is destroyed.
     */
    QuickSetupWifiListener networkInfoListener;

    /**
     * Keeps the access point's key type in step with the security radio buttons; an id that maps
     * to no key type, or a missing access point, leaves it unchanged.
     */
    private RadioGroup.OnCheckedChangeListener keyTypeChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            AccessPointKeyType keyType = keyTypeFromRadioId(checkedId);
            if (keyType != null) {
                if (getAccessPoint() != null) {
                    getAccessPoint().setKeyType(keyType);
                }
            }
        }
    };

    public WifiInfoDetailFragment() {
    }


    /**
     * Example: newInstance(true, false, ap) builds a 5 GHz, non-manual page whose getAccessPoint
     * returns ap from the arguments bundle.
     */
    public static WifiInfoDetailFragment newInstance(boolean isFiveGhz, boolean isManual, AccessPoint accessPoint) {
        WifiInfoDetailFragment fragment = new WifiInfoDetailFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FIVE_GHZ, isFiveGhz);
        args.putBoolean(ARG_IS_MANUAL, isManual);
        args.putSerializable(ARG_HOST_AP, accessPoint);
        fragment.setArguments(args);
        return fragment;
    }

    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    /**
     * No null checks here, so both methods must be called only after onCreateView has found the
     * views.
     */
    public void setPasswordValid() {
        mPasswordLabel.setTextColor(getResources().getColor(ColorRes2.black));
        mPasswordEdit.setBackground(getResources().getDrawable(DrawableIds.edittext_background_white, null));
    }

    public void setPasswordInvalid() {
        mPasswordLabel.setTextColor(getResources().getColor(ColorRes2.scarlet));
        mPasswordEdit.setBackground(getResources().getDrawable(DrawableIds.edittext_background_red, null));
    }

    /**
     * Null checks let this run before the views exist. Once setupViews has registered listeners,
     * unchecking the enable box here fires onCheckedChanged, which calls onEnableChanged(false)
     * and so this method again; that second call finds the box already unchecked, so no further
     * callback fires.
     */
    public void showDisabledState() {
        if (mEnableCheckBox != null) {
            mEnableCheckBox.setChecked(false);
        }

        if (mNetworkWidthLabel != null) {
            mNetworkWidthLabel.setTextColor(getActivity().getResources().getColor(ColorRes2.mid_gray));
        }

        if (mWiFiSignalIcon != null) {
            mWiFiSignalIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.wifi_gray_64));
        }

        if (mShowPasswordCheckBox != null) {
            mShowPasswordCheckBox.setVisibility(View.INVISIBLE);
        }

        if (mNetworkNameEdit != null) {
            mNetworkNameEdit.setTextColor(getActivity().getResources().getColor(ColorRes2.mid_gray));
        }

        // Only outside manual mode, because showManualSetup removes these views with GONE and they
        // must stay removed.
        if (mNotExtendedLabel != null && !isManual) {
            mNotExtendedLabel.setVisibility(View.VISIBLE);
        }

        // The typed password is cleared and showEnabledState does not restore it, so re-enabling
        // the band leaves the field empty.
        if (mPasswordEdit != null) {
            mPasswordEdit.setText("");
        }

        if (mSavePasswordLayout != null && !isManual) {
            mSavePasswordLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Lets the SSID field take touches, show a cursor and receive keyboard focus; setupViews calls
     * it only in manual mode.
     */
    public void enableNetworkNameInput() {
        mNetworkNameEdit.setClickable(true);
        mNetworkNameEdit.setCursorVisible(true);
        mNetworkNameEdit.setFocusable(true);
        mNetworkNameEdit.setFocusableInTouchMode(true);
    }

    /**
     * Used for open networks (key type NONE): the field can no longer take focus and is dimmed to
     * 20% opacity along with its label, and the show-password box and save row are hidden.
     */
    private void disablePasswordInput() {
        mPasswordEdit.setFocusable(false);
        mPasswordEdit.setFocusableInTouchMode(false);
        mPasswordEdit.setAlpha(0.2f);
        mShowPasswordCheckBox.setVisibility(View.INVISIBLE);
        mPasswordLabel.setAlpha(0.2f);
        mSavePasswordLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of showDisabledState; the show-password box and save-password row reappear only for a
     * secured access point (key type other than NONE), so an open network keeps them hidden.
     */
    public void showEnabledState() {
        if (mEnableCheckBox != null) {
            mEnableCheckBox.setChecked(true);
        }

        if (mNetworkWidthLabel != null) {
            mNetworkWidthLabel.setTextColor(getActivity().getResources().getColor(ColorRes2.muted_blue));
        }

        if (mWiFiSignalIcon != null) {
            mWiFiSignalIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(), DrawableIds.wifi_good_64));
        }

        if (mShowPasswordCheckBox != null && getAccessPoint() != null
                && getAccessPoint().getKeyType() != AccessPointKeyType.NONE) {
            mShowPasswordCheckBox.setVisibility(View.VISIBLE);
        }

        if (mNetworkNameEdit != null) {
            mNetworkNameEdit.setTextColor(getActivity().getResources().getColor(ColorRes2.light_blue));
        }

        if (mNotExtendedLabel != null && !isManual) {
            mNotExtendedLabel.setVisibility(View.INVISIBLE);
        }

        if (mSavePasswordLayout != null && !isManual) {
            if (getAccessPoint() != null && getAccessPoint().getKeyType() != AccessPointKeyType.NONE) {
                mSavePasswordLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs after the enabled or disabled state is drawn in setupViews and overrides it: the label
     * names the band, the security group is preselected from the access point's key type, and the
     * signal icon, not-extended label and save row are removed from the layout with GONE. Its
     * setChecked(true) reaches no listener when called from setupViews, since listeners are
     * attached afterwards.
     */
    public void showManualSetup() {
        if (!isFiveGhz) {
            mNetworkWidthLabel.setText(getString(StringIds.two_g_manual_setup_label));
        } else {
            mNetworkWidthLabel.setText(getString(StringIds.five_g_manual_setup_label));
        }
        mNetworkWidthLabel.setTextColor(getActivity().getResources().getColor(ColorRes2.muted_blue));
        mSecurityTypeGroup.setVisibility(View.VISIBLE);
        if (getAccessPoint() != null && getAccessPoint().getKeyType() != null) {
            mSecurityTypeGroup.check(radioIdForKeyType(getAccessPoint().getKeyType()));
        }
        mShowPasswordCheckBox.setVisibility(View.VISIBLE);
        mEnableCheckBox.setChecked(true);
        mWiFiSignalIcon.setVisibility(View.GONE);
        mNotExtendedLabel.setVisibility(View.GONE);
        mSavePasswordLayout.setVisibility(View.GONE);
    }

    /**
     * Order matters: state and text are set first and listeners are registered last, so the
     * setChecked calls made while drawing the initial state never reach onCheckedChanged or
     * keyTypeChangeListener.
     */
    private void setupViews() {
        if (isFiveGhz) {
            Resources themedResources = getActivity().getResources();
            mNetworkWidthLabel.setText(themedResources.getString(StringIds.text_five_g_label));
            // The 5 GHz band is shown enabled only when the access point is explicitly enabled
            if (getAccessPoint() != null && getAccessPoint().getEnabled() != null
                    && getAccessPoint().getEnabled()) {
                showEnabledState();
            } else {
                showDisabledState();
            }
        } else {
            // Unlike 5 GHz, this band defaults to enabled: it is drawn disabled only when the
            // access point exists and its flag is explicitly false.
            if (getAccessPoint() == null || getAccessPoint().getEnabled() == null
                    || getAccessPoint().getEnabled() == true) {
                showEnabledState();
            } else {
                showDisabledState();
            }
        }

        // Open networks get no password input; showEnabledState above has already left the
        // show-password box and save row hidden for key type NONE.
        if (getAccessPoint() != null && getAccessPoint().getKeyType() == AccessPointKeyType.NONE) {
            disablePasswordInput();
        }

        if (isManual) {
            enableNetworkNameInput();
            showManualSetup();
        }

        if (getAccessPoint() != null) {
            mNetworkNameEdit.setText(getAccessPoint().getSsid());
        }

        // An empty result leaves the field untouched, so a password cleared by showDisabledState
        // stays empty.
        if (!TextUtils.isEmpty(getSavedPassword())) {
            mPasswordEdit.setText(getSavedPassword());
        }

        mEnableCheckBox.setOnCheckedChangeListener(this);
        mShowPasswordCheckBox.setOnCheckedChangeListener(this);
        mSavePasswordCheckBox.setOnCheckedChangeListener(this);
        mSecurityTypeGroup.setOnCheckedChangeListener(keyTypeChangeListener);

        // The expand_networks view and both text fields report to onClick.
        rootView.findViewById(ViewIds.expand_networks).setOnClickListener(this);
        mNetworkNameEdit.setOnClickListener(this);
        mPasswordEdit.setOnClickListener(this);

        // Touching the 5 GHz password field redraws the enabled state; returning false lets the
        // EditText still handle the touch itself, so focus and cursor placement work as usual.
        mPasswordEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isFiveGhz) {
                    showEnabledState();
                }
                return false;
            }
        });

        mPasswordEdit.setOnEditorActionListener(editorActionListener);
    }

    public EditText getNetworkNameEdit() {
        return mNetworkNameEdit;
    }

    public EditText getPasswordEdit() {
        return mPasswordEdit;
    }

    /**
     * Picks the prefill password in this order: the access point's own password (any non-null
     * value, even an empty one), then getWifiPassword if getSavedWifiSsid equals the access
     * point's SSID, then getWifiPassword5g on a getSavedWifiSsid5g match, else an empty string.
     * Example: password null, SSID "Home" and getSavedWifiSsid "Home" returns getWifiPassword on
     * either band page, because the first pair is checked first.
     */
    public String getSavedPassword() {
        String savedWifi2GSsid = AppConfig.getOrCreateInstance(getActivity()).getSavedWifiSsid();
        String savedWifi5GSsid = AppConfig.getOrCreateInstance(getActivity()).getSavedWifiSsid5g();
        String savedWifi2GPassword = AppConfig.getOrCreateInstance(getActivity()).getWifiPassword();
        String savedWifi5GPassword = AppConfig.getOrCreateInstance(getActivity()).getWifiPassword5g();

        if (getAccessPoint() != null) {
            if (getAccessPoint().getPassword() != null) {
                return getAccessPoint().getPassword();
            } else if (!TextUtils.isEmpty(savedWifi2GSsid) && savedWifi2GSsid.equals(getAccessPoint().getSsid())) {
                return savedWifi2GPassword;
            } else if (!TextUtils.isEmpty(savedWifi5GSsid) && savedWifi5GSsid.equals(getAccessPoint().getSsid())) {
                return savedWifi5GPassword;
            }
        }

        return "";
    }

    /**
     * Null when the fragment has no arguments or no access point was stored under ARG_HOST_AP.
     */
    public AccessPoint getAccessPoint() {
        return getArguments() != null ? (AccessPoint) getArguments().getSerializable(ARG_HOST_AP) : null;
    }

    /**
     * Writes into the argument access point when one exists, otherwise into a new one. The enable
     * flag is copied whenever the checkbox exists, but key type, cipher, SSID and password come
     * from the form only in manual mode.
     */
    public AccessPoint buildAccessPoint() {
        AccessPoint accessPoint = (getAccessPoint() != null) ? getAccessPoint() : new AccessPoint();
        if (mEnableCheckBox != null) {
            accessPoint.setEnabled(mEnableCheckBox.isChecked());
        }

        if (isManual) {
            if (mSecurityTypeGroup != null) {
                // getCheckedRadioButtonId gives -1 when nothing is checked, which maps to null and
                // leaves the key type as it was.
                AccessPointKeyType keyType = keyTypeFromRadioId(mSecurityTypeGroup.getCheckedRadioButtonId());
                if (keyType != null) {
                    accessPoint.setKeyType(keyType);
                }
            }
            // Manual entries always get cipher type AUTO, since the form has no cipher choice.
            accessPoint.setCipherType(AccessPointCipherType.AUTO);
            if (mNetworkNameEdit != null) {
                accessPoint.setSsid(mNetworkNameEdit.getText().toString());
            }
            if (mPasswordEdit != null) {
                accessPoint.setPassword(mPasswordEdit.getText().toString());
            }
        }

        return accessPoint;
    }

    // Hands the current access point settings back to the hosting activity
    private void saveAccessPoint() {
        // Called from onDestroy. Re-applies the enable flag and, in either mode, the typed
        // password on top of buildAccessPoint, then reports by band: a 5 GHz page calls
        // onAccessPointSelected and onBandSteeringChanged, any other page onAccessPointConnected
        // and onGuestNetworkChanged, each passing isManual as the flag.
        AccessPoint accessPoint = buildAccessPoint();
        if (accessPoint == null) {
            return;
        }
        if (mEnableCheckBox != null) {
            accessPoint.setEnabled(mEnableCheckBox.isChecked());
        }
        if (mPasswordEdit != null) {
            accessPoint.setPassword(mPasswordEdit.getText().toString());
        }
        if (isFiveGhz) {
            networkInfoListener.onAccessPointSelected(accessPoint);
            networkInfoListener.onBandSteeringChanged(isManual);
            return;
        }
        networkInfoListener.onAccessPointConnected(accessPoint);
        networkInfoListener.onGuestNetworkChanged(isManual);
    }


    /**
     * Fails at once with IllegalArgumentException when the activity does not implement
     * QuickSetupWifiListener, because saveAccessPoint needs the listener on destroy.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof QuickSetupWifiListener) {
            this.networkInfoListener = (QuickSetupWifiListener) activity;
        } else {
            throw new IllegalArgumentException("must implement INetworkInfoReceivedListener");
        }
    }

    /**
     * The save-password box also reports here but matches neither id, so its changes do nothing;
     * shouldSavePassword reads its state directly.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int checkBoxId = compoundButton.getId();
        if (checkBoxId == ViewIds.cb_enable) {
            onEnableChanged(isChecked);
        } else if (checkBoxId == ViewIds.cb_eye) {
            onShowPasswordChanged(isChecked);
        }

    }

    /**
     * expand_networks acts only inside a SmartREQuickSetupActivity: the 5 GHz page passes its
     * access point to selectAccessPoint, the other page to setPrimaryAccessPoint, and then the
     * band is set. Tapping the name or password field draws the enabled state, which also checks
     * the enable box.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.expand_networks) {
            if (getActivity() instanceof SmartREQuickSetupActivity) {
                WirelessBand wirelessBand;
                if (isFiveGhz) {
                    wirelessBand = WirelessBand.BAND_5G;
                    ((SmartREQuickSetupActivity) getActivity()).selectAccessPoint(getAccessPoint());

                } else {
                    wirelessBand = WirelessBand.BAND_2G;
                    ((SmartREQuickSetupActivity) getActivity()).setPrimaryAccessPoint(getAccessPoint());

                }
                ((SmartREQuickSetupActivity) getActivity()).setWirelessBand(wirelessBand);
            }
        } else if (viewId == ViewIds.et_network_name || viewId == ViewIds.et_password) {
            showEnabledState();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isFiveGhz = getArguments().getBoolean(ARG_IS_FIVE_GHZ);
            isManual = getArguments().getBoolean(ARG_IS_MANUAL);
        }
    }

    /**
     * Every view must be found before setupViews, which uses most of them without null checks.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(LayoutRes2.fragment_wifi_info_detail, container, false);

        mEnableCheckBox = (CheckBox) rootView.findViewById(ViewIds.cb_enable);
        mWiFiSignalIcon = (ImageView) rootView.findViewById(ViewIds.iv_wifi_signal);
        mNetworkWidthLabel = (TextView) rootView.findViewById(ViewIds.tv_network_width);
        mNetworkNameEdit = (EditText) rootView.findViewById(ViewIds.et_network_name);
        mPasswordEdit = (EditText) rootView.findViewById(ViewIds.et_password);
        mShowPasswordCheckBox = (CheckBox) rootView.findViewById(ViewIds.cb_eye);
        mSavePasswordLayout = (LinearLayout) rootView.findViewById(ViewIds.layout_save_password);
        mNotExtendedLabel = (TextView) rootView.findViewById(ViewIds.tv_not_extended_label);
        mSavePasswordCheckBox = (CheckBox) rootView.findViewById(ViewIds.cb_save_password);
        mSecurityTypeGroup = (RadioGroup) rootView.findViewById(ViewIds.wifi_security_type_group);
        mPasswordLabel = (TextView) rootView.findViewById(ViewIds.tv_passsword);

        setupViews();
        return rootView;
    }

    /**
     * Each destruction of the fragment reports the current form through saveAccessPoint.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        saveAccessPoint();
    }

    public boolean isEnableChecked() {
        return mEnableCheckBox != null && mEnableCheckBox.isChecked();
    }

    /**
     * True only when the save-password box is visible and checked and the password field holds at
     * least one character; false if either view is missing.
     */
    public boolean shouldSavePassword() {
        return mSavePasswordCheckBox != null && mPasswordEdit != null
                && mSavePasswordCheckBox.getVisibility() == View.VISIBLE
                && mPasswordEdit.getText().length() > 0 && mSavePasswordCheckBox.isChecked();
    }

    /**
     * Any other id, including -1 for no selection, returns null, which every caller treats as
     * leaving the key type unchanged.
     */
    private AccessPointKeyType keyTypeFromRadioId(int radioId) {
        if (radioId == ViewIds.wpa2_tab) {
            return AccessPointKeyType.WPA2PSK;
        } else if (radioId == ViewIds.wpa_tab) {
            return AccessPointKeyType.WPAPSK;
        } else if (radioId == ViewIds.wep_tab) {
            return AccessPointKeyType.WEP;
        } else {
            return null;
        }
    }
    /**
     * Expects a non-null key type, which showManualSetup checks for. Types without a radio button,
     * such as NONE, fall back to the WPA2 button.
     */
    private int radioIdForKeyType(AccessPointKeyType keyType) {
        switch (keyType) {
            case WPA2PSK:
                return ViewIds.wpa2_tab;
            case WPAPSK:
                return ViewIds.wpa_tab;
            case WEP:
                return ViewIds.wep_tab;
            default:
                return ViewIds.wpa2_tab;
        }
    }

    /**
     * Requires the parent fragment to be a SetupWifiInfoFragment. On uncheck: a 5 GHz page whose
     * 2g page is also unchecked makes the parent show page 0; otherwise, if the 5g page is
     * unchecked, the parent shows page 1, and this second test also runs on the 5 GHz page itself
     * whenever the 2g page is still enabled. The page is then drawn disabled.
     */
    public void onEnableChanged(boolean isChecked) {
        if (isChecked) {
            showEnabledState();
        } else {
            if (isFiveGhz && !((SetupWifiInfoFragment) getParentFragment()).get2gPage().isEnableChecked()) {
                ((SetupWifiInfoFragment) getParentFragment()).showPage(0);
            } else if (!((SetupWifiInfoFragment) getParentFragment()).get5gPage().isEnableChecked()) {
                ((SetupWifiInfoFragment) getParentFragment()).showPage(1);
            }
            showDisabledState();
        }
    }

    /**
     * Switches between masked and visible text; moving the selection to the end keeps the cursor
     * after the last character once the input type changes.
     */
    public void onShowPasswordChanged(boolean isChecked) {
        if (isChecked) {
            mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        mPasswordEdit.setSelection(mPasswordEdit.getText().length());
    }
}
