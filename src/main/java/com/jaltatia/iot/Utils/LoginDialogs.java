/*
 * Builds and shows the modal dialogs used during sign-in, each from a fresh builder on the passed
 * activity, and keeps no state between calls. Most methods return silently when the activity is
 * null. Every dialog is non-cancelable with touch-outside dismissal off, so it closes only through
 * its own controls. Button actions are either listeners supplied by the caller or built-in
 * navigation: the lock dialog opens password reset, and the email-limit dialog opens a support web
 * page.
 */
package com.jaltatia.iot.Utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import app.accessibility.ThemeColors;
import app.common2.AppPreferences;

import com.jaltatia.hellotp.activity.CredentialsActivity;
import com.jaltatia.hellotp.features.accountmanagement.forgotpassword.ForgotPasswordFragment;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV3;

import com.jaltatia.libbaseui.base.utils.DisplayUtils;

/**
 * Login-specific dialog utilities.
 */
public class LoginDialogs {

    /**
     * Formats hours into the lock message and offers password reset as the negative action. The OK
     * action passes no listener of its own.
     */
    public static void showAccountLockDialog(Activity ctx, int hours, String clourMail) {
        if (null == ctx) {
            return;
        }

        String lockTips = ctx.getString(R.string.account_login_error_lock_tips, hours);

        new TPLongMaterialDialogV2.Builder(ctx)
                .setMessageString(lockTips)
                .setNegativeActionRes(R.string.forget_password_question_mark, R.color.common_iot_main_blue,
                        v -> {
                            // Opens the credentials screen on the forgot-password fragment. The
                            // mail goes in as an extra only when non-empty, so a null or empty
                            // address is never passed on.
                            Intent intent = CredentialsActivity.createIntent(ctx, ForgotPasswordFragment.class, false);
                            if (!TextUtils.isEmpty(clourMail)) {
                                intent.putExtra("ResetAccountMail", clourMail);
                            }
                            ctx.startActivity(intent);
                        })
                .setPositiveActionRes(R.string.common_ok, R.color.common_iot_main_blue, null)
                .setDividerVisibility(0, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
                .show();
    }

    /**
     * Records that the risk alert was shown before the dialog is built, so the flag is set whether
     * or not the dialog later appears. The turn-on-MFA action uses the theme's primary color and
     * the other action uses light black, each wired to a listener from the caller. Unlike most
     * methods here, it does not check the activity for null.
     */
    public static void showUnusualSignInDialog(Activity activity, TPLongMaterialDialogV2.ClickListener btnClickListener, TPLongMaterialDialogV2.ClickListener negBtnClickListener) {
        AppPreferences.setRiskDetectedAlertShown();
        new TPLongMaterialDialogV2.Builder(activity)
                .setTitle(R.string.unusual_sign_in_activity_title)
                .setMessage(R.string.unusual_sign_in_activity_desc)
                .setNegativeActionRes(R.string.turn_on_mfa, ThemeColors.getPrimaryColorId(activity), btnClickListener)
                .setPositiveActionRes(R.string.rate_positive_dialog_negative_btn_text, R.color.common_iot_light_black, negBtnClickListener)
                .setDividerVisibility(0, 8)
                .setCanceledOnTouchOutsideFlag(false)
                .setCancelable(false)
                .create()
                .show();
    }

    public static void showLoginErrorDialog(Activity ctx, int errorCount, int retryCount, int retryUnit) {
        if (null == ctx) {
            return;
        }

        // The three ints go straight in as format arguments: errorCount fills the title, and
        // retryCount with retryUnit fills the message.
        String errorTips = ctx.getString(R.string.account_login_error_remaining_count, errorCount);
        String lockTips = ctx.getString(R.string.account_login_error_remaining_lock_tips, retryCount, retryUnit);

        new TPMaterialDialogV3.Builder(ctx).setTitleTextOnly(errorTips)
                .setMessageText(lockTips)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setPositiveButtonResStyled(R.string.common_ok, R.color.common_iot_main_blue, null)
                .create()
                .show();
    }

    /**
     * A title-only dialog with a single OK action in the negative slot, tinted with the theme's
     * primary color, that calls the caller's listener. It does not check the activity for null.
     */
    public static void showEnableMfaDialog(Activity context, TPLongMaterialDialogV2.ClickListener btnClickListener) {
        new TPLongMaterialDialogV2.Builder(context)
                .setTitleString(context.getString(R.string.home_turn_on_mfa_dialog_title))
                .setNegativeActionRes(R.string.common_ok, ThemeColors.getPrimaryColorId(context), btnClickListener)
                .setDividerVisibility(8, 0)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
                .show();
    }

    public static void showEmailLimitDialog(Activity ctx) {
        if (null == ctx) {
            return;
        }

        // The support label is fetched first and embedded in the limit message, so the same text
        // can then be found inside the message and made clickable in purple.
        String techSupport = ctx.getString(R.string.account_tech_support);
        String message = ctx.getString(R.string.account_send_email_reach_limit, techSupport);
        new TPMaterialDialogV2.Builder(ctx)
                .setView(R.layout.layout_dialog_custom_message)
                .setOnViewCreatedListener((dialog, v) -> SpannableTextUtils.setClickableColorText((TextView) v.findViewById(R.id.dialog_message_tv),
                        message, techSupport, ContextCompat.getColor(ctx, R.color.common_iot_purple),
                        () -> {
                            // Opens the support page, then dismisses the dialog if it is still
                            // showing.
                            WebViewerActivity.start(ctx, "https://support.example/contact-technical-support/");
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }))
                .setDividerVisibility(8, 8).setCanceledOnTouchOutside(false).setCancelable(false)
                .setPositiveButtonRes(R.string.common_ok, R.color.common_iot_main_blue, null)
                .create().show();
    }

    /**
     * The account can't sign in now (the cloud's -23003); the dialog only informs.
     */
    public static void showAccountUnavailableDialog(Activity ctx) {
        if (null == ctx) {
            return;
        }

        // Informational only: a single OK action in the negative slot, with no listener.
        new TPLongMaterialDialogV2.Builder(ctx)
                .setMessage(R.string.account_unavailable)
                .setNegativeActionRes(R.string.common_ok, ThemeColors.getPrimaryColorId(ctx), null)
                .setDividerVisibility(0, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
                .show();
    }

    public static void showTooManyAttemptsDialog(Activity ctx, int minutes) {
        if (null == ctx) {
            return;
        }

        // A zero from the caller falls back to 30. For example, minutes 0 shows 30 and minutes 15
        // shows 15. Any other value, negative included, passes through unchanged.
        int minute = (minutes == 0) ? 30 : minutes;
        String message = ctx.getString(R.string.too_many_login_attempt, minute);
        new TPLongMaterialDialogV2.Builder(ctx)
                .setMessageString(message)
                .setNegativeActionRes(R.string.common_ok, ThemeColors.getPrimaryColorId(ctx), null)
                .setDividerVisibility(0, 8)
                .setCancelable(false)
                .setCanceledOnTouchOutsideFlag(false)
                .create()
                .show();
    }

    public static void showTwoStepVerificationDialog(Activity context) {
        if (null == context) {
            return;
        }

        // Uses a plain AlertDialog with its own inflated layout instead of the shared material
        // builders, so the window can be styled directly below.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.TPDialog);
        View viewDialog = context.getLayoutInflater().inflate(R.layout.dialog_two_step_verification_layout, null);

        AlertDialog dialog = builder.setView(viewDialog)
                .setCancelable(false)
                .create();

        // The back icon and the got-it button both only dismiss. Because the dialog is
        // non-cancelable, these are the only ways to close it.
        viewDialog.findViewById(R.id.img_back).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        viewDialog.findViewById(R.id.btn_got_it).setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });

        // The window exists once create() has run, so it is configured here before show(). The
        // dialog is pinned to the bottom at full width with no horizontal margin, gets 50dp of top
        // padding on its decor view, and animates with the bottom style.
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.getDecorView().setPadding(0, DisplayUtils.dpToPx(context, 50.0f), 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimationBottomStyle);
        }
        dialog.show();
    }
}
