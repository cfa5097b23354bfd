/*
 * Collects an email address and asks the shared view model to start a password reset. On each edit
 * the field's error text is refreshed, and the reset button is enabled only for a non-empty
 * address that passes the email check. Pressing the button hides the keyboard, shows a loading
 * dialog and calls requestReset with the trimmed text. Results arrive as Event-wrapped integer
 * codes on two LiveData streams observed with the view lifecycle. Each code maps to a tip dialog,
 * a snackbar, a repeated check request or, on success, a return to the login screen with the email
 * saved.
 */
package com.jaltatia.iot.view.authflip;

import baseutils.DensityUtils;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import app.util2.TextUtils2;

import com.jaltatia.iot.Utils.LoginDialogs;
import com.jaltatia.iot.Utils.PasswordValidator;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;

import events.Event;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ForgetPasswordFragment extends BaseAppFlipFragment implements View.OnClickListener, TextWatcher {

    /**
     * Holds the address; its trimmed text is read again when the reset or check request is sent
     * and when the email is saved after a successful reset.
     */
    private DrawableEditText emailInput;
    /**
     * Stays disabled until updateSubmitState finds a non-empty, valid address.
     */
    private Button resetButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forget_password;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the observers are registered because both result handlers read
        // emailInput.
        initViews();
        observeViewModel();
    }

    @Override
    public void onClick(View v) {
        // The fragment is the click listener only for the reset button, so any other view id is
        // ignored.
        if (v.getId() != R.id.reset_pwd_button) {
            return;
        }
        hideKeyboard();
        DialogUtils.showLoading(getActivity());
        // Surrounding spaces are trimmed before sending, and the loading dialog stays up until one
        // of the result handlers dismisses it.
        viewModel.requestReset(emailInput.getText().toString().trim());
    }

    private void initViews() {
        setHasOptionsMenu(true);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Objects.requireNonNull(getActivity()).onBackPressed();
            }
        });
        emailInput = rootView.findViewById(R.id.reset_email_et);
        resetButton = rootView.findViewById(R.id.reset_pwd_button);
        resetButton.setOnClickListener(this);
        emailInput.addTextWatcher(this);
        List<String> emailList = Arrays.asList(getResources().getStringArray(R.array.email));
        emailInput.setEmailList(emailList);
        // The button starts disabled, and only updateSubmitState, run from afterTextChanged, turns
        // it on.
        resetButton.setEnabled(false);
        // Prefills the email the login screen saved and puts the cursor at its end, so typing
        // continues after the existing text.
        emailInput.setText(viewModel.getSavedEmail());
        Selection.setSelection(emailInput.getText(), emailInput.getText().length());
        emailInput.requestEditFocus();
        DensityUtils.setupStatusBar(Objects.requireNonNull(getActivity()));
    }

    private void observeViewModel() {
        viewModel.getResetResult().observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                // Null content is skipped because the handler's switch would unbox a null Integer
                // and throw.
                Integer integer = (Integer) event.getContentIfNotHandled();
                if (integer == null) {
                    return;
                }
                handleResetResult(integer);
            }
        });

        viewModel.getCheckResult().observe(getViewLifecycleOwner(), new Observer<Event>() {
            @Override
            public void onChanged(Event event) {
                // Same null guard as the reset stream, for the same unboxing reason in
                // handleCheckResult.
                Integer integer = (Integer) event.getContentIfNotHandled();
                if (integer == null) {
                    return;
                }
                handleCheckResult(integer);
            }
        });
    }

    private void handleCheckResult(Integer code) {
        // Loading is dismissed before any branch. Codes 16 and 17 put a waiting message back up
        // and send the check again for the current trimmed email, so the next result re-enters
        // this method through the check observer until a different code arrives.
        DialogUtils.dismissLoadingDialog();
        switch (code) {
            case 18:
                showNotRegisteredSnackbar();
                break;
            case 19:
                showNotActivatedSnackbar();
                break;
            case 16:
            case 17:
                DialogUtils.showLoadingMessage(getActivity(), getString(R.string.common_waiting));
                viewModel.requestCheck(emailInput.getText().toString().trim());
                break;
            // For this code the incorrect email-or-password tip is shown; any unlisted code gets
            // the generic check-failed tip.
            case -20200:
                DialogUtils.showTipMessage(getActivity(), getString(R.string.account_login_incorrect_email_or_psw_tip_v2));
                break;
            default:
                DialogUtils.showTipMessage(getActivity(), getString(R.string.account_check_email_common_failed_tip));
                break;
        }

    }

    private void showNotRegisteredSnackbar() {
        TSnackbar.make(this,R.string.cloud_account_login_not_reg,-1).show();
    }

    private void showNotActivatedSnackbar() {
        TSnackbar.make(this, R.string.email_not_activated, -1).show();
    }

    /**
     * The observer already filters out null, so the first branch runs only when this method is
     * called directly with null.
     */
    private void handleResetResult(Integer result) {
        if (result == null) {
            DialogUtils.showLoadingMessage(getActivity(), getString(R.string.common_waiting));
            return;
        }
        DialogUtils.dismissLoadingDialog();
        switch (result) {
            case 0:
                // On code 0 the email is saved and the login screen shown only after the success
                // dialog is dismissed. Both steps are skipped if the fragment has lost its host by
                // then.
                DialogUtils.showSuccessDefault(getActivity(), new DialogUtils.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (host != null) {
                            viewModel.saveEmail(emailInput.getText().toString().trim());
                            host.showFragment("LoginFragment", null);
                        }
                    }
                });
                break;
            case -20600:
                showNotRegisteredSnackbar();
                break;
            case -20200:
                DialogUtils.showTipMessage(getActivity(), getString(R.string.account_login_incorrect_email_or_psw_tip_v2));
                break;
            case -21002:
                // This code opens the email limit dialog instead of a tip.
                LoginDialogs.showEmailLimitDialog(getActivity());
                break;
            default:
                DialogUtils.showTipMessage(getActivity(), getString(R.string.common_operation_failed));
                break;
        }
    }

    /**
     * Either an empty field or text rejected by TextUtils2.isValidEmail disables the button, so
     * only a non-empty valid address enables it.
     */
    private void updateSubmitState() {
        if (TextUtils.isEmpty(emailInput.getText().toString())) {
            resetButton.setEnabled(false);
            return;
        }
        if (!TextUtils2.isValidEmail(emailInput.getText().toString())) {
            resetButton.setEnabled(false);
            return;
        }
        resetButton.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The error text comes from PasswordValidator.isInvalidEmail, while the button state comes
        // from the separate TextUtils2 check. Passing null clears the error.
        if (PasswordValidator.isInvalidEmail(emailInput.getText().toString())) {
            emailInput.setErrorText(R.string.account_invalid_email_address);
        } else {
            emailInput.setErrorText(null);
        }
        updateSubmitState();
    }
}
