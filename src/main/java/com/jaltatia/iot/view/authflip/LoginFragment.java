/*
 * Email and password sign-in screen backed by the shared view model. The login button is enabled
 * only while both fields contain text. Clicking it checks connectivity, shows a loading dialog and
 * calls login. The result arrives as an Event-wrapped ApiResult, and its parsed error code selects
 * a silent retry, storing MFA data, a dialog, inline error text or navigation to the auth screen.
 * A second observed stream carries integer codes that set the verification-code method and
 * auto-send flag before the verification screen opens. The forgot-password link saves the typed
 * email so the reset screen can prefill it.
 */
package com.jaltatia.iot.view.authflip;

import baseutils.NetworkUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jaltatia.cloud.bean.account.result.LoginV2Result;
import com.jaltatia.iot.Utils.LoginDialogs;
import com.jaltatia.iot.mfa.login.view.CodeMethod;
import com.jaltatia.iot.mfa.login.view.RequestTooMuchCodDialog;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.view.quicksetup.base.QuickSetupUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.utils.TPMaterialDialogV2;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libcloud.utils.CloudErrorCodes;

import events.Event;

import java.util.Objects;

import results.ApiResult;

public class LoginFragment extends BaseAppFlipFragment implements View.OnClickListener, TextWatcher {

    private DrawableEditText emailInput;
    private DrawableEditText passwordInput;
    private TextView loginButton;
    /**
     * This is the inline error line. showIncorrectInfo shows it, and it is hidden on every edit
     * and at the start of each login attempt.
     */
    private TextView incorrectInfoView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        observeViewModel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Quick setup is exited first, even when the network check below then stops the
                // attempt.
                QuickSetupUtils.exitQuickSetup(getActivity());
                incorrectInfoView.setVisibility(View.GONE);
                // Without a network, only a tip is shown, and no loading dialog opens.
                if(!NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    DialogUtils.showTipMessage(getActivity(),getString(R.string.no_internet_connection_tip));
                    return;
                }
                DialogUtils.showLoading(getActivity());
                // The email is trimmed but the password is sent exactly as typed, including
                // leading or trailing spaces.
                viewModel.login(emailInput.getText().toString().trim(), passwordInput.getText().toString());
                break;
            case R.id.tv_login_forget:
                String email = emailInput.getText().toString().trim();
                // The email is saved before navigating so ForgetPasswordFragment can prefill it
                // from getSavedEmail. It is saved even when no host is attached.
                viewModel.saveEmail(email);
                if (host != null) {
                    host.showFragment("ForgetPasswordFragment", null);
                }
                break;

            default:
                break;
        }
    }

    private void initViews() {
        incorrectInfoView = rootView.findViewById(R.id.tv_incorrect_info);
        emailInput = rootView.findViewById(R.id.et_account_email);
        passwordInput = rootView.findViewById(R.id.et_account_password);
        loginButton = rootView.findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        emailInput.addTextWatcher(this);
        passwordInput.addTextWatcher(this);
        rootView.findViewById(R.id.tv_login_forget).setOnClickListener(this);

        // Prefills the saved email, for example the one stored after a successful reset, and
        // places the cursor at its end.
        emailInput.setText(viewModel.getSavedEmail());
        Selection.setSelection(emailInput.getText(), emailInput.getText().length());
    }
    private void observeViewModel() {
        viewModel.getLoginResult().observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                // Null content is skipped so handleLoginResult never receives a null result.
                ApiResult apiResult = (ApiResult) event.getContentIfNotHandled();
                if (apiResult == null) {
                    return;
                }
                handleLoginResult(apiResult);
            }
        });

        viewModel.getNavigationEvent().observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                Integer integer = (Integer) event.getContentIfNotHandled();
                if (integer != null) {
                    // Code 5 starts MFA navigation and leaves the loading dialog showing. Code 6
                    // shows the request-limit dialog through the parent fragment manager, then
                    // dismisses loading.
                    if (integer == 5) {
                        viewModel.navigateToMfa();
                    } else if (integer == 6) {
                        RequestTooMuchCodDialog.Companion.show(getParentFragmentManager());
                        DialogUtils.dismissLoadingDialog();
                    } else {
                        DialogUtils.dismissLoadingDialog();
                        // Codes 1 to 4 choose the method and auto-send: 1 means push with
                        // auto-send, 2 push without, 3 email with auto-send and 4 email without.
                        // Any other value still dismisses loading and opens the verification
                        // screen, keeping whatever method was set earlier.
                        if (integer == 1) {
                            viewModel.setCodeMethod(CodeMethod.PUSH);
                            viewModel.setCodeAutoSend(true);
                        }else if (integer == 2) {
                            viewModel.setCodeMethod(CodeMethod.PUSH);
                            viewModel.setCodeAutoSend(false);
                        }else if (integer == 3) {
                            viewModel.setCodeMethod(CodeMethod.EMAIL);
                            viewModel.setCodeAutoSend(true);
                        }else if (integer == 4) {
                            viewModel.setCodeMethod(CodeMethod.EMAIL);
                            viewModel.setCodeAutoSend(false);
                        }

                       if (host != null) {
                           Bundle args = new Bundle();
                           args.putBoolean("bundle_anim_tag",true);
                           host.showFragment("VerifyLoginCodeFragment", args);
                       }
                    }
                }
            }
        });
    }

    private void handleLoginResult(ApiResult apiResult) {
        // A non-zero call code or missing data shows the generic failure tip without looking at
        // any account error code.
        if (apiResult.getCode() != 0 || apiResult.getData() == null) {
            DialogUtils.showTipMessage(getActivity(), getString(R.string.account_login_common_failed_tip));
            return;
        }
        LoginV2Result data = (LoginV2Result) apiResult.getData();
        // The result's error code is parsed to an int once, and every branch below compares
        // against it.
        final int errorCode = CloudErrorCodes.parseErrorCode(data.getErrorCode());
        int lockMinutes = data.getLockedMinutes();

        // This code re-sends login with the current field values and returns, leaving the loading
        // dialog up for the next result.
        if (errorCode == -20212) {
            viewModel.login(emailInput.getText().toString().trim(), passwordInput.getText().toString());
            return;
        } else if (errorCode == -20677) {
            String mfaProcessId = data.getMfaProcessId();
            String email = emailInput.getText().toString().trim();
            String password = passwordInput.getText().toString();
            viewModel.saveEmail(email);
            viewModel.savePassword(password);
            viewModel.saveMfaProcessId(mfaProcessId);
            viewModel.saveMfaEmail(data.getMfaEmail());
            viewModel.saveCredentials(email, password);
            return;
        }
        // Every other code reaches this point, so loading is dismissed once before the switch.
        DialogUtils.dismissLoadingDialog();
        switch (errorCode) {
            case -23003:
                LoginDialogs.showTwoStepVerificationDialog(getActivity());
                break;
            case -20661:
                LoginDialogs.showAccountLockDialog(getActivity(), lockMinutes, getEmailTrimmed());
                break;
            case -20615:
            case -20200:
                showIncorrectInfo();
                break;
            case -20601:
                // Total attempts are failed plus remaining. With 5 failed and 0 remaining, current
                // equals total 5 and the lock dialog shows. With 4 failed and 1 remaining, the
                // warning dialog shows "1 of 5". With 2 failed and 3 remaining, only the inline
                // error appears.
                int current = data.getFailedAttempts();
                int remain = data.getRemainAttempts();
                int total = data.getRemainAttempts() + data.getFailedAttempts();
                if (current == total) {
                    //账号被锁的弹窗
                    LoginDialogs.showAccountLockDialog(getActivity(), lockMinutes, getEmailTrimmed());
                } else if (remain == 1) {
                    LoginDialogs.showLoginErrorDialog(getActivity(), remain, total, lockMinutes);
                }else {
                    showIncorrectInfo();
                }
                break;
            case -20600:
                showNotRegisteredSnackbar();
                break;
            case -20602:
                showResendActivationDialog();
                break;
            case 0:
                // Code 0 opens the auth screen, but only when a host is attached.
                if (host != null) {
                    host.showFragment("AuthFragment", null);
                }
                break;
            default:
                DialogUtils.showTipMessage(getActivity(), getString(R.string.account_login_common_failed_tip));
                break;
        }
    }

    /**
     * Returns "" for an empty field. A field containing only spaces passes isEmailNonEmpty but
     * still trims to "".
     */
    private String getEmailTrimmed() {
        String email = "";
        if (isEmailNonEmpty()) {
            email = emailInput.getText().toString().trim();
        }
        return email;
    }

    private void showNotRegisteredSnackbar() {
        // The snackbar offers a sign-up action shown in the main blue color.
        TSnackbar.make(this, R.string.cloud_account_login_not_reg, 0)
                .setAction(R.string.register_sign_up, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setActionTextColor(getResources().getColor(R.color.common_iot_main_blue))
                .show();
    }

    private void showResendActivationDialog() {
        // Both cancel flags are off, so the dialog is closed through its resend or cancel button;
        // cancel passes a null listener.
        new TPMaterialDialogV2.Builder(getActivity())
                .setMessage(R.string.resend_activation_email_confirm, R.color.common_iot_dark_black)
                .setPositiveButton(R.string.common_resend, R.color.common_iot_main_blue, new TPMaterialDialogV2.OnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setNegativeButton(R.string.common_cancel, R.color.common_iot_light_black, null)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setContentPadding(8, 8)
                .show();

    }

    /**
     * Shared by the -20615, -20200 and non-final -20601 branches to show the incorrect
     * email-or-password text inline.
     */
    private void showIncorrectInfo() {
        incorrectInfoView.setVisibility(View.VISIBLE);
        incorrectInfoView.setText(R.string.account_login_incorrect_email_or_psw_tip_v2);
    }

    private boolean isEmailNonEmpty(){
        return emailInput.getText().toString().length() > 0;
    }

    private boolean isPasswordNonEmpty() {
        return passwordInput.getText().toString().length() > 0;
    }

    /**
     * This only checks that both fields contain characters. Email format is not validated here,
     * unlike on the reset screen.
     */
    private boolean isFormValid() {
        return isEmailNonEmpty() && isPasswordNonEmpty();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after edits in either field, because the fragment watches both inputs. Any edit
        // also hides an earlier incorrect-info message.
        boolean loginEnabled = isFormValid();
        loginButton.setEnabled(loginEnabled);
        incorrectInfoView.setVisibility(View.GONE);
    }


}
