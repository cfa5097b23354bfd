/*
 * Lets the user pick how often the guest password changes: daily, weekly or monthly. On creation,
 * the radio matching the frequency of the current 2.4 GHz guest access point is checked, and each
 * radio change stores the choice in selectedFrequency. The next button hands that choice to the
 * hosting activity's showPasswordChangeFrequency, and the back arrow calls its showError. Both do
 * nothing when the host does not implement TallaDorFormView.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.IxlaDex;
import com.jaltatia.hellotp.ui.CheckedChangeDispatcher;
import com.jaltatia.hellotp.ui.SingleRadioGroup;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.RuleManager;
import app.tallador.TallaDorFormView;

public class SRTallaDorUpdatePeriodFragment extends TPFragment {

    private Toolbar toolbar;
    private TallaDorFormView navigator;
    /**
     * Starts null and is assigned only by radioChangeListener.
     */
    private PasswordChangeFrequency selectedFrequency;
    private SingleRadioGroup radioGroupHelper;

    /**
     * Ignores its arguments and reads the group's checked id instead; an id other than the three
     * radios is stored as DAILY.
     */
    private CompoundButton.OnCheckedChangeListener radioChangeListener = new
            CheckedChangeDispatcher() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int radioButtonId = radioGroupHelper.getCheckedId();
                    if (radioButtonId == ViewIds.radio_daily) {
                        selectedFrequency = PasswordChangeFrequency.DAILY;
                    } else if (radioButtonId == ViewIds.radio_weekly) {
                        selectedFrequency = PasswordChangeFrequency.WEEKLY;
                    } else if (radioButtonId == ViewIds.radio_monthly) {
                        selectedFrequency = PasswordChangeFrequency.MONTHLY;
                    } else {
                        selectedFrequency = PasswordChangeFrequency.DAILY;
                    }
                }
            };

    /**
     * NEVER, and any other constant without a case, selects the daily radio; a null frequency
     * throws NullPointerException from the switch.
     */
    private int getRadioIdForFrequency(PasswordChangeFrequency frequency) {
        switch (frequency) {
            case DAILY:
                return ViewIds.radio_daily;
            case WEEKLY:
                return ViewIds.radio_weekly;
            case MONTHLY:
                return ViewIds.radio_monthly;
        }
        return ViewIds.radio_daily;
    }

    /**
     * Assumes the current smart device is a IxlaDex with a 2.4 GHz guest access point; any
     * other device throws ClassCastException, and a null one throws NullPointerException.
     */
    private void restoreSelection() {
        IxlaDex ixlaDex = (IxlaDex) RuleManager.getInstance().getSmartDevice();
        PasswordChangeFrequency frequency = ixlaDex.getGuestAccessPoint2g().getPasswordChangeFrequency();
        int selectedRadioId = getRadioIdForFrequency(frequency);
        radioGroupHelper.checkById(rootView.findViewById(ViewIds.radioGroup), selectedRadioId);
    }

    public static SRTallaDorUpdatePeriodFragment newInstance() {
        return new SRTallaDorUpdatePeriodFragment();
    }

    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setTitle(StringIds.update_period_title);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navigator != null) {
                        navigator.showError();
                    }
                }
            });
        }
    }

    /**
     * Creates the radio helper over the three period radios; restoreSelection uses it, so this
     * must run first.
     */
    private void initView() {
        radioGroupHelper = new SingleRadioGroup(rootView, ViewIds.radio_daily, ViewIds.radio_weekly, ViewIds.radio_monthly);
        radioGroupHelper.setListener(radioChangeListener);

        // Sends whatever selectedFrequency holds at tap time, which is null if no radio change has
        // been reported yet.
        rootView.findViewById(ViewIds.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navigator != null) {
                    navigator.showPasswordChangeFrequency(selectedFrequency);
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof TallaDorFormView) {
            navigator = (TallaDorFormView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_guest_password_update_period, container,
                false);
        // Looked up here, before setupToolbar reads it.
        toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        initView();
        restoreSelection();
        setupToolbar();
        return rootView;
    }
}
