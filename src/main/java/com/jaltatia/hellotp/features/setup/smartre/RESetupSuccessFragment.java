/*
 * Reads the result type and the two network names from its arguments and shows the names of the
 * bands that were extended. For the two failure types it turns into a retry page. The listener is
 * taken from the context in onAttach, before onCreateView wires the buttons. Each button checks it
 * for null, so a host that is not a RESetupSuccessListener gets no calls. Retry, start over and
 * done map one to one onto the listener's three methods.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.kasa_android.R;

import app.resources4.StringIds;

/**
 * Last page of the range-extender quick setup: shows the extended network names for the result
 * type the activity passes. A failed band can be set up again; the hosting activity must implement
 * RESetupSuccessListener.
 */
public class RESetupSuccessFragment extends TPFragment {

    private static final String ARG_SUCCESS_TYPE = "RESetupSuccessDialogFragment.ARG_SUCCESS_TYPE";
    private static final String ARG_2G_SSID = "RESetupSuccessDialogFragment.ARG_2G_SSID";
    private static final String ARG_5G_SSID = "RESetupSuccessDialogFragment.ARG_5G_SSID";

    /**
     * Host callbacks: onDone when finishing, retryBandSetup with the band that failed, and
     * onStartOver to restart the setup from the beginning.
     */
    public interface RESetupSuccessListener {
        void onDone();

        void retryBandSetup(WirelessBand band);

        void onStartOver();
    }

    private RESetupSuccessListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RESetupSuccessListener) {
            listener = (RESetupSuccessListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_re_setup_success, container, false);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        // A missing type falls back to TWO_BANDS_SAME_SSID; a name that is not an enum constant
        // makes valueOf throw IllegalArgumentException.
        final SmartREQuickSetupPresenter.SuccessType successType = SmartREQuickSetupPresenter.SuccessType.valueOf(
                args.getString(ARG_SUCCESS_TYPE, SmartREQuickSetupPresenter.SuccessType.TWO_BANDS_SAME_SSID.name()));
        String ssid2g = args.getString(ARG_2G_SSID);
        String ssid5g = args.getString(ARG_5G_SSID);

        TextView titleView = (TextView) rootView.findViewById(R.id.tv_re_success_title);
        TextView ssid2gView = (TextView) rootView.findViewById(R.id.tv_re_success_ssid_2g);
        TextView ssid5gView = (TextView) rootView.findViewById(R.id.tv_re_success_ssid_5g);
        View retryButton = rootView.findViewById(R.id.btn_re_success_retry);
        View startOverButton = rootView.findViewById(R.id.btn_re_success_start_over);

        // Only the bands that were extended are listed; one shared name is shown once.
        boolean show2g = successType != SmartREQuickSetupPresenter.SuccessType.ONE_BAND_5G
                && successType != SmartREQuickSetupPresenter.SuccessType.FAILED_2G_SETUP;
        // Worked cases: TWO_BANDS_DIFF_SSID shows both names, TWO_BANDS_SAME_SSID and
        // FAILED_5G_SETUP show only the 2.4 GHz name, and ONE_BAND_5G and FAILED_2G_SETUP show
        // only the 5 GHz name.
        boolean show5g = successType == SmartREQuickSetupPresenter.SuccessType.TWO_BANDS_DIFF_SSID
                || successType == SmartREQuickSetupPresenter.SuccessType.ONE_BAND_5G
                || successType == SmartREQuickSetupPresenter.SuccessType.FAILED_2G_SETUP;
        ssid2gView.setText(ssid2g);
        ssid2gView.setVisibility(show2g ? View.VISIBLE : View.GONE);
        ssid5gView.setText(ssid5g);
        ssid5gView.setVisibility(show5g ? View.VISIBLE : View.GONE);

        final boolean failed = successType == SmartREQuickSetupPresenter.SuccessType.FAILED_2G_SETUP
                || successType == SmartREQuickSetupPresenter.SuccessType.FAILED_5G_SETUP;
        // Either failure type gets the failure title; every other type gets the all done text.
        titleView.setText(failed ? StringIds.re_setup_failed_title : R.string.all_done);
        retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
        if (failed) {
            // The failed band can be extended again, or the setup finished without it.
            boolean failed2g = successType == SmartREQuickSetupPresenter.SuccessType.FAILED_2G_SETUP;
            ((TextView) retryButton).setText(failed2g ? StringIds.setup_success_extend_2g : StringIds.setup_success_extend_5g);
            ((TextView) rootView.findViewById(R.id.btn_re_success_done)).setText(
                    failed2g ? StringIds.setup_success_finish_without_2g : StringIds.setup_success_finish_without_5g);
        }
        // Start over, like retry, is offered only after a failure; on success, done is the only
        // button left visible.
        startOverButton.setVisibility(failed ? View.VISIBLE : View.GONE);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Passes the band that failed: FAILED_2G_SETUP gives BAND_2G, and otherwise
                    // BAND_5G. The button is hidden for non-failure types, so only FAILED_5G_SETUP
                    // takes the else branch.
                    listener.retryBandSetup(successType == SmartREQuickSetupPresenter.SuccessType.FAILED_2G_SETUP
                            ? WirelessBand.BAND_2G : WirelessBand.BAND_5G);
                }
            }
        });
        startOverButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStartOver();
                }
            }
        });
        // Done keeps its layout label on success and reads as finishing without the failed band
        // after a failure; either way it calls onDone.
        rootView.findViewById(R.id.btn_re_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDone();
                }
            }
        });
        return rootView;
    }
}
