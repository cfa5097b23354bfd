/*
 * Password check step inside PasswordSettingActivity. It shares that activity's
 * PasswordSettingViewModel, fetched in onAttach, so it must be attached to that activity: any
 * other host makes the cast throw. Save compares the typed password with the view model. A match
 * clears the field error and moves the host to step 0, and a mismatch shows a red snackbar. The
 * forgot-password link moves the host to step 3, and cancel clears cloudUserError.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentCloudPasswordCheckBinding;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.setting.PasswordSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

public class CloudPasswordCheckFragment extends BaseFragment implements View.OnClickListener {
    private FragmentCloudPasswordCheckBinding binding;
    private PasswordSettingViewModel viewModel;

    private void onNavigationClick(View v) {
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken in onAttach so the view model is set before onCreateView binds it to the layout.
        viewModel = ((PasswordSettingActivity) context).getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cloud_password_check,
                container, false);
        binding.setViewModel(viewModel);
        binding.setClickListener(this);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        showForgetPasswordTips();
        return binding.getRoot();
    }

    private void onForgotPasswordConfirmed() {
        ((PasswordSettingActivity) getActivity()).showStep(3);
    }

    private void showForgetPasswordTips() {
        // Turns part of the tips text into a tappable span whose action is
        // onForgotPasswordConfirmed.
        SpannableTextUtils.setPrivacyText(getContext(), binding.forgetPasswordTips,
                R.string.forget_password_tips1,
                getString(R.string.forget_password_tips2),
                this::onForgotPasswordConfirmed);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save: {
                // On a match, the error is cleared before leaving so the field shows no stale
                // message if the step is shown again.
                if (viewModel.isPasswordMatch(binding.passwordInput.getText().toString())) {
                    binding.passwordInput.setError(null);
                    ((PasswordSettingActivity) getActivity()).showStep(0);
                } else {
                    // The -1 is passed as the snackbar duration.
                    TSnackbar.makeFromFragment(this,
                            R.string.device_pwd_incorrect,
                            -1)
                            .setBackgroundColor(getResources().getColor(R.color.common_iot_red)).show();
                }
                break;
            }
            case R.id.cancel:
                viewModel.cloudUserError.set(null);
                break;
        }
    }
}
