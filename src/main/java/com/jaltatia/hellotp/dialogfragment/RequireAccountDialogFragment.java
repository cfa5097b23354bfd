/*
 * Configures a two-choice dialog that prompts the user to create an account, with an optional
 * custom sub-text passed in the fragment arguments. onCreateDialog reads the arguments, fills the
 * title, text, image and labels through the parent's setters, and wires the create-account and
 * not-now actions. Either action can be taken over by an optional listener.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.accountmanagement.createaccount.CreateAccountFragment;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker2;
import com.jaltatia.kasa_android.R;

public class RequireAccountDialogFragment extends DoubleChoiceDialogFragment {

    public static final String TAG = "RequireAccountDialogFragment";
    /**
     * Resolves to the key RequireAccountDialogFragment_EXTRA_SUB_TEXT in the arguments bundle.
     */
    private static final String EXTRA_SUB_TEXT = RequireAccountDialogFragment.class.getSimpleName() + "_EXTRA_SUB_TEXT";
    private String subText;

    private View.OnClickListener createAccountClickListener;
    private View.OnClickListener notNowClickListener;

    @Override
    public DoubleChoiceDialog onCreateDialog(Bundle savedInstanceState) {
        final DoubleChoiceDialog builder = super.onCreateDialog(savedInstanceState);

        readSubText();

        setTitle(getString(R.string.smart_router_account_required_title));

        // A missing or empty argument falls back to the default account-required message, so an
        // argument of "" still shows the default.
        if (TextUtils.isEmpty(subText)) {
            setSubText(getString(R.string.smart_router_account_required_message));
        } else {
            setSubText(subText);
        }

        setImageResource(R.drawable.graphic_need_account);
        // The label is upper-cased in code using the default locale.
        setPositiveText(getString(R.string.cloud_create_account).toUpperCase());
        setSubTextThree(getString(R.string.new_devices_not_now));

        setPositiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                // Go to Create Account Fragment
                Intent i = CredentialsActivity.createIntent(getActivity(), CreateAccountFragment.class, false);
                getActivity().startActivity(i);
                // With no custom listener the host activity is finished after account creation is
                // launched; a non-null listener runs instead and the host stays open.
                if(createAccountClickListener == null) {
                    getActivity().finish();
                } else {
                    createAccountClickListener.onClick(v);
                }

            }
        });

        setSubTextThreeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if (notNowClickListener != null) {
                    notNowClickListener.onClick(v);
                } else if (getActivity() instanceof TPActivity) {
                    // Default when no custom listener is set
                    ((TPActivity)(getActivity())).dismissDialog();
                }
            }
        });

        return builder;
    }

    @Override
    public void onDestroyView() {
        // Reports a screen change with a null name and a false flag to the analytics tracker
        // before the parent tears down the view.
        AnalyticsTracker2.trackScreen(null, false);
        super.onDestroyView();
    }

    private void readSubText() {
        // subText is only assigned when the key is present, so without arguments it stays null and
        // the default message is used.
        if (getArguments() != null && getArguments().containsKey(EXTRA_SUB_TEXT)) {
            subText = getArguments().getString(EXTRA_SUB_TEXT);
        }
    }
}
