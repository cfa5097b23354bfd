/*
 * Shows a title-less dialog that asks a returning user to accept the terms of use, with three
 * exits: agreeing reports success back to the fragment that opened it, "learn more" opens the
 * terms in an external viewer, and "remind me later" restarts at the home screen. The layout is
 * inflated and its buttons wired in onCreateView, after onCreateDialog has removed the window
 * title.
 */
package com.jaltatia.hellotp.features.mivatro.returninguser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.util.ConsentUrlHelper;
import com.jaltatia.kasa_android.R;

public class TOURemindMeLaterDialogFragment extends DialogFragment {

    public static final String TAG = TOURemindMeLaterDialogFragment.class.getSimpleName();
    private ConsentCache consentManager = ConsentCache.getInstance(getActivity());


    public static TOURemindMeLaterDialogFragment newInstance() {
        TOURemindMeLaterDialogFragment fragment = new TOURemindMeLaterDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the description text and all three buttons, because
        // each is looked up by id and used without a null check.
        View contentView = inflater.inflate(R.layout.dialog_tou_remind_me_later, container);

        bindDescription(contentView);

        contentView.findViewById(R.id.i_agree_button).setOnClickListener(iAgreeListener);
        contentView.findViewById(R.id.button_learn_more).setOnClickListener(learnMoreListener);
        contentView.findViewById(R.id.button_remind_me_later).setOnClickListener(remindMeLaterListener);

        return contentView;
    }

    /**
     * The no-title feature must be requested before any content is set on the window, so it is
     * done here on the fresh dialog, ahead of onCreateView supplying the content.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void bindDescription(View view) {

        TextView descTextView = view.findViewById(R.id.kasa_updates_desc);

        String desc = getString(R.string.gdpr_terms_of_use_desc);
        descTextView.setText(desc);
    }

    /**
     * Reports RESULT_OK with no data to the target fragment under its target request code, then
     * dismisses whether or not a target was set.
     */
    private View.OnClickListener iAgreeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment target = getTargetFragment();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
            }
            dismiss();
        }
    };

    /**
     * Builds the terms-of-use consent URL for the current activity and hands it to whatever app
     * handles ACTION_VIEW for that URI.
     */
    private View.OnClickListener learnMoreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String urlToLaunch = ConsentUrlHelper.getConsentUrl(getActivity(), ConsentUrlHelper.UserConsentType.TOU);

            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlToLaunch));
            startActivity(intent);
        }
    };

    /**
     * NEW_TASK with CLEAR_TASK discards the existing task stack so HomeActivity becomes its only
     * activity, and finishing the host activity ensures this dialog's screen does not linger.
     */
    private View.OnClickListener remindMeLaterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    };
}
