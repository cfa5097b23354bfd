/*
 * Shows the consent page for linking the signed-in account to Google or Amazon, and turns the
 * user's choice into a result or redirect for the caller. onViewCreated fills texts, icon and
 * links by the view model's network type, wires the buttons and starts observing the view model.
 * The link button reads the client id and redirect URI from the launching intent and asks the view
 * model for an auth code. When the code arrives, Google callers get it as the activity result and
 * Amazon callers are sent to their redirect URI; either way the task is then finished.
 */
package com.jaltatia.iot.view.kasaappflip;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.view.authflip.BaseAppFlipFragment;
import com.jaltatia.iot.view.melnolin.MelnoLinNetworkType;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.midetec.iot.authentication.model.Authorization;

import app.config.AppConfig;
import app.logging2.AppLog;
import assistant.config.AssistantConfig;
import event.Event2;

/**
 * Kasa account authentication fragment.
 */
public class KasaAuthFragment extends BaseAppFlipFragment implements View.OnClickListener {
    private static final String TAG = KasaAuthFragment.class.getSimpleName();

    /**
     * Fragment manager tag for the sign-out dialog, used to find an existing dialog instead of
     * creating a second one.
     */
    private static final String KEY_DIALOG_TAG =
            KasaAuthFragment.class.getSimpleName() + "KEY_DIALOG_TAG";

    /**
     * Kept so the auth-code observer can end its loading state.
     */
    private ButtonWithProgress linkButton;

    private View.OnClickListener otherAccountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showSignOutDialog();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_layout_google_app_flip;
    }

    /**
     * Shows the loading dialog, which the auth-code observer hides, then fills an Authorization
     * from the launching intent. Amazon callers supply client_id and redirect_uri as lowercase
     * query parameters of the intent data; any other caller supplies CLIENT_ID and REDIRECT_URI as
     * extras. The intent must carry that data or those extras.
     */
    public void requestAuthorization() {
        DialogUtils.showLoading(getActivity());
        Authorization authorization = new Authorization();

        if (MelnoLinNetworkType.AMAZON == viewModel.getNetworkType()) {
            Uri data = getActivity().getIntent().getData();
            authorization.setClientId(data.getQueryParameter("CLIENT_ID".toLowerCase()));
            authorization.setRedirectUri(data.getQueryParameter("REDIRECT_URI".toLowerCase()));
        } else {
            Bundle initData = getActivity().getIntent().getExtras();
            authorization.setClientId(initData.getString("CLIENT_ID"));
            authorization.setRedirectUri(initData.getString("REDIRECT_URI"));
        }

        // The code comes back asynchronously through getAuthCodeData, handled in observeViewModel.
        viewModel.requestAuthCode(authorization);
    }

    @Override
    public void onClick(View view) {
        // The text button and the navigation icon both leave without linking: Google callers get a
        // user-cancel error result, and Amazon callers are sent back to their redirect URI. Only
        // the main link button requests a code.
        switch (view.getId()) {
            case R.id.button_link_text:
            case R.id.image_nav_icon:
                switch (viewModel.getNetworkType()) {
                    case GOOGLE:
                        cancelAuth(true);
                        break;
                    case AMAZON:
                        continueAuthFlow(true);
                        break;
                }
                break;
            case R.id.button_link:
                requestAuthorization();
                break;
        }
    }

    /**
     * Returns without finishing when there is no launching data. With true, the caller's
     * redirect_uri is opened unchanged, with no code. With false, the authorize URL from
     * AssistantConfig gets client_id, response_type, state, scope and redirect_uri copied from the
     * launching URI, and is opened in a new task. Both branches then finish and remove the task.
     */
    private void continueAuthFlow(boolean isAlreadyAccountLinked) {
        if (getActivity() == null || getActivity().getIntent() == null || getActivity().getIntent().getData() == null) {
            return;
        }
        Uri data = getActivity().getIntent().getData();

        if (isAlreadyAccountLinked) {
            Uri.Builder builder = Uri.parse(data.getQueryParameter("REDIRECT_URI".toLowerCase())).buildUpon();
            requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
        } else {
            String clientId = data.getQueryParameter("CLIENT_ID".toLowerCase());
            String responseType = data.getQueryParameter("response_type");
            String state = data.getQueryParameter("state");
            String scope = data.getQueryParameter("SCOPE".toLowerCase());
            String redirectUri = data.getQueryParameter("REDIRECT_URI".toLowerCase());

            // link account here
            Uri.Builder builder = Uri.parse(AssistantConfig.getAuthorizeUrl()).buildUpon();
            builder.appendQueryParameter("CLIENT_ID".toLowerCase(), clientId);
            builder.appendQueryParameter("response_type", responseType);
            builder.appendQueryParameter("state", state);
            builder.appendQueryParameter("SCOPE".toLowerCase(), scope);
            builder.appendQueryParameter("REDIRECT_URI".toLowerCase(), redirectUri);

            Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            requireActivity().startActivity(intent);
        }

        getActivity().finishAndRemoveTask();
    }

    /**
     * A user cancel sets result -2 with ERROR_TYPE 2 and ERROR_CODE 13, the same result the
     * activity sets when backing out of the Google login page. Otherwise result 0 with an empty
     * intent is set.
     */
    private void cancelAuth(boolean isByUser) {
        if (isByUser) {
            Intent intent = new Intent();
            intent.putExtra("ERROR_TYPE", 2);
            intent.putExtra("ERROR_CODE", 13);
            requireActivity().setResult(-2, intent);
        } else {
            Intent intent = new Intent();
            requireActivity().setResult(0, intent);
        }
        getActivity().finishAndRemoveTask();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // When the host is KasaAppFlipActivity, this turns its back handling off until the next
        // page is shown.
        host.onOnboardingDone();
        ((TextView) rootView.findViewById(R.id.signed_user_email)).setText(getString(R.string.signed_in_user, AppConfig.getOrCreateInstance(getContext()).getAccountEmail()));
        ((TextView) rootView.findViewById(R.id.tv_use_other_account)).setOnClickListener(otherAccountClickListener);
        String privacyPolicyUrl = "";
        String unlinkGuideUrl = "";
        String title;
        String privacyPolicy;
        String willBeAbleTitle;
        String willBeAbleTips1;
        String willBeAbleTips2;
        String willBeAbleTips3;
        int imageIconResId;

        String mPrivacy = getString(R.string.about_item_title_privacy);
        // Any network type other than AMAZON, GOOGLE included, gets the Google texts, icon and
        // links. Placing the default label first does not change matching.
        switch (viewModel.getNetworkType()) {
            default:
                title = getString(R.string.app_flip_title_v2);
                privacyPolicy = getString(R.string.google_auth_privacy_policy, mPrivacy);
                unlinkGuideUrl = "https://myaccount.google.com/";
                willBeAbleTitle = getString(R.string.google_auth_will_be_able);
                willBeAbleTips1 = getString(R.string.google_auth_able_tips2);
                willBeAbleTips2 = getString(R.string.google_auth_able_tips3);
                willBeAbleTips3 = getString(R.string.google_auth_able_tips4);
                privacyPolicyUrl = "https://policies.google.com/";
                imageIconResId = R.drawable.ic_google_home;
                break;
            case AMAZON:
                title = getString(R.string.alexa_link_title_kasa);
                privacyPolicy = getString(R.string.alexa_auth_privacy_policy, mPrivacy);
                unlinkGuideUrl = "https://alexa.amazon.com/";
                willBeAbleTitle = getString(R.string.alexa_auth_will_be_able);
                willBeAbleTips1 = getString(R.string.alexa_auth_able_tips2);
                willBeAbleTips2 = getString(R.string.alexa_auth_able_tips3);
                willBeAbleTips3 = getString(R.string.alexa_auth_able_tips4);
                privacyPolicyUrl = "https://www.amazon.com/alexa-privacy/apd/home";
                imageIconResId = R.mipmap.alexa_assistant;
                break;
        }

        // A final copy is needed because privacyPolicyUrl is assigned twice and so cannot be
        // captured by the lambda; unlinkUrl below exists for the same reason.
        final String privacyUrl = privacyPolicyUrl;

        SpannableTextUtils.setClickableText(rootView.findViewById(R.id.review_privacy),
                privacyPolicy, mPrivacy, ContextCompat.getColor(requireActivity(), R.color.common_iot_main_blue), () -> openPrivacyPolicy(privacyUrl));

        final String unlinkUrl = unlinkGuideUrl;
        SpannableTextUtils.setClickableText(rootView.findViewById(R.id.unlink_guide),
                getString(R.string.google_auth_unlink, unlinkGuideUrl), unlinkGuideUrl
                , ContextCompat.getColor(requireActivity(), R.color.common_iot_main_blue), () -> openUnlinkGuide(unlinkUrl));

        ((TextView) rootView.findViewById(R.id.text_title)).setText(title);
        ((TextView) rootView.findViewById(R.id.tips_title)).setText(willBeAbleTitle);
        ((TextView) rootView.findViewById(R.id.tips_1)).setText(willBeAbleTips1);
        ((TextView) rootView.findViewById(R.id.tips_2)).setText(willBeAbleTips2);
        ((TextView) rootView.findViewById(R.id.tips_3)).setText(willBeAbleTips3);
        ((ImageView) rootView.findViewById(R.id.link_image)).setImageResource(imageIconResId);
        linkButton = rootView.findViewById(R.id.button_link);
        linkButton.setOnClickListener(this);
        rootView.findViewById(R.id.button_link_text).setOnClickListener(this);
        rootView.findViewById(R.id.image_nav_icon).setOnClickListener(this);

        // Runs after linkButton is assigned, since the auth-code observer uses it.
        observeViewModel();
    }

    /**
     * Sets the auth code result on the calling activity.
     *
     * @param authCode authCode of linking
     */
    private void setAuthCodeResult(String authCode) {
        // A non-empty code is returned as AUTHORIZATION_CODE with result -1, which is
        // Activity.RESULT_OK. An empty or null code becomes result -2 with ERROR_TYPE 1,
        // ERROR_CODE 1 and an Invalid Request description. The result reaches the caller only once
        // the activity finishes.
        Intent intent;
        if (!TextUtils.isEmpty(authCode)) {
            AppLog.log(TAG, "getAuthCode Success");
            intent = new Intent();
            intent.putExtra("AUTHORIZATION_CODE", authCode);
            requireActivity().setResult(-1, intent);
        } else {
            AppLog.log(TAG, "getAuthCode Fail");
            intent = new Intent();
            intent.putExtra("ERROR_TYPE", 1);
            intent.putExtra("ERROR_CODE", 1);
            intent.putExtra("ERROR_DESCRIPTION", "Invalid Request");
            requireActivity().setResult(-2, intent);
        }
    }

    /**
     * Redirect authCode  to Amazon.
     *
     * @param authCode authCode of linking
     */
    private void redirectAuthCodeToAmazon(String authCode) {
        // Does nothing for an empty code. Otherwise the redirect_uri from the launching URI gets
        // the original state and the code appended; for example, state s1 and code c9 add
        // state=s1&code=c9 to its query.
        if (getActivity() != null && getActivity().getIntent() != null) {
            if (!TextUtils.isEmpty(authCode)) {
                AppLog.log(TAG, "getAuthCode Success");
                Uri uri = getActivity().getIntent().getData();
                String state = uri.getQueryParameter("state");
                Uri.Builder builder = Uri.parse(uri.getQueryParameter("REDIRECT_URI".toLowerCase())).buildUpon();
                builder.appendQueryParameter("state", state);
                builder.appendQueryParameter("code", authCode);
                requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, builder.build()));
            }
        }
    }

    private void openPrivacyPolicy(String url) {
        // The URL is stored only in the shared view model through setAccountId, since the
        // navigation passes a null bundle. Nothing happens without a host.
        if (null != host) {
            viewModel.setAccountId(url);
            host.showFragment("WebViewFragment", null);
        }
    }

    private void openUnlinkGuide(String url) {
        // Same steps as openPrivacyPolicy, for the unlink guide URL.
        if (null != host) {
            viewModel.setAccountId(url);
            host.showFragment("WebViewFragment", null);
        }
    }

    private void showSignOutDialog() {
        // Reuses a dialog already registered under KEY_DIALOG_TAG and shows it only when it is not
        // visible, so repeated taps do not open a second one.
        AlertStyleDialogFragment dialog = (AlertStyleDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(KEY_DIALOG_TAG);
        if (dialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext())
                    .setPositiveButton(R.string.alert_confirm_sign_out_title, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirming dismisses first, then calls connectIoTClient on the view
                            // model; the cancel button only dismisses.
                            viewModel.connectIoTClient();
                        }
                    }).setNegativeButton(R.string.button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
            dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(getString(R.string.change_account), getString(R.string.change_account_msg), builder);
        }
        if (!dialog.isVisible()) {
            dialog.showSafely(getActivity(), KEY_DIALOG_TAG);
        }
    }

    private void observeViewModel() {
        // Every emission ends the task. A non-empty code stops the button's loading and is
        // redirected to Amazon or, for any other caller, set as the activity result. An empty code
        // gives non-Amazon callers the error result, while Amazon callers get neither a redirect
        // nor a result.
        viewModel.getAuthCodeData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String authCode) {
                DialogUtils.hideLoading();
                if (!TextUtils.isEmpty(authCode)) {
                    linkButton.setLoading(false);

                    switch (viewModel.getNetworkType()) {
                        case AMAZON:
                            // redirect authCode to alexa
                            redirectAuthCodeToAmazon(authCode);
                            break;
                        case GOOGLE:
                        default:
                            // return the auth code to the calling app
                            setAuthCodeResult(authCode);
                            break;
                    }
                } else if (MelnoLinNetworkType.AMAZON != viewModel.getNetworkType()) {
                    setAuthCodeResult(authCode);
                }
                getActivity().finishAndRemoveTask();
            }
        });

        // Each Event2 is consumed once with getContentIfNotHandled, so a value LiveData redelivers
        // to a new observer does not navigate again. The Boolean itself is ignored: any unhandled
        // event goes to the login page.
        viewModel.getLoadingState().observe(this, new Observer<Event2<Boolean>>() {
            @Override
            public void onChanged(Event2<Boolean> booleanEvent2) {
                if (null != booleanEvent2 && !booleanEvent2.hasBeenHandled()) {
                    booleanEvent2.getContentIfNotHandled();
                    host.showFragment("KasaLoginFragment", null);
                }
            }
        });
    }
}
