/*
 * Full-screen dialog asking the user to verify their account email, with the address highlighted
 * in the message. Resend queues a verification email to the account address and shows a
 * non-cancelable info dialog. That dialog's button dismisses this page, asks a TPActivity host to
 * dismiss its dialog, and finishes the activity. Not now does the same except for finishing the
 * activity, and the close icon only dismisses. Whenever the view is destroyed, the onboarding end
 * is recorded.
 */
package com.jaltatia.hellotp.features.onboarding.presetupvalidation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.service.SendVerificationEmailService;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;

import pageview.PageViewDelegate;

public class VerifyAccountFragment extends DialogFragment {

    /**
     * Used as the tag for the info dialog that confirms the resend.
     */
    private static final String errorDialogTag = VerifyAccountFragment.class.getSimpleName() + "TAG_ERROR_DIALOG_FRAGMENT";

    /**
     * Set in onAttach, so the resend button relies on the fragment being attached.
     */
    private AppController accountManager;

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private View.OnClickListener resendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the account email from the config tied to the app controller, then queues the
            // email through the service. The confirmation dialog appears right away without
            // waiting for the send.
            AppConfig appConfig = AppConfig.getInstanceFromApp(accountManager);
            SendVerificationEmailService.enqueueVerificationEmail(getActivity(), appConfig.getAccountEmail());
            showResendDialog(getContext(), getFragmentManager());
        }
    };

    private View.OnClickListener notNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses this page first, then asks a TPActivity host to dismiss its own dialog.
            // Other hosts are left as they are.
            dismiss();
            if (getActivity() instanceof TPActivity) {
                ((TPActivity)getActivity()).dismissDialog();
            }
        }
    };

    /**
     * Run by the confirmation dialog's button after a resend. Unlike Not now, it also finishes the
     * host activity.
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
            if (getActivity() instanceof TPActivity) {
                ((TPActivity)getActivity()).dismissDialog();
            }
            getActivity().finish();
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The controller is captured here because the resend handler needs it to find the account
        // config.
        accountManager = AppController.getInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);

        AppConfig appConfig = AppConfig.getInstance();
        // The email is read once when the view is built, and it is used both in the message and as
        // the word to highlight.
        String emailAddress = appConfig.getAccountEmail();

        new PageViewDelegate(rootView).bind(
                new PageViewModel.Builder()
                        .setTitleText(getString(StringIds.verify_account_title))
                        .setSvgFileName("svg/onboardingpresetup/verify_account.svg")
                        .setSubTextSpannable(SpanTextHelper.spanWords(getContext(),
                                new SpanStyle.SpanStyleBuilder().setColor(ColorRes2.text_body_highlight).build(),
                                getString(StringIds.smart_router_verify_account_message_2, emailAddress), new String[]{emailAddress}))
                        .setPrimaryButtonText(getString(StringIds.cloud_verification_resend_email))
                        .setLinkTextButtonText(getString(StringIds.account_required_not_now))
                        .setPrimaryButtonClickListener(resendClickListener)
                        .setLinkTextButtonClickListener(notNowClickListener)
                        .setNavigateBackImageRes(DrawableIds.close)
                        .setNavigateBackImageClickListener(closeClickListener)
                        .build()
        );

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Placed in onDestroyView, so the onboarding end is recorded whichever button or path
        // closed the page.
        AnalyticsUtil.trackOnboardingEnd(null, false);
    }

    private void showResendDialog(Context ctx, FragmentManager fragmentManager) {
        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();
        Bundle bundle = new Bundle();
        // The title and message are passed under these literal argument keys for
        // InfoDialogFragment to read.
        bundle.putString("InfoDialogFragment.ARGS_TITLE", ctx.getString(StringIds.alert_verfication_email_title));
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", ctx.getString(StringIds.cloud_verification_resend_dialog_message));
        infoDialogFragment.setArguments(bundle);
        // Not cancelable, so only its button can close it, and that button runs
        // finishClickListener.
        infoDialogFragment.setCancelable(false);
        infoDialogFragment.setButtonClickListener(finishClickListener);
        infoDialogFragment.show(fragmentManager, errorDialogTag);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is embedded, so the window is stretched to full
        // screen only in dialog mode.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
