/*
 * Lets the user request an emailed report of a device's energy history from a bottom sheet. The
 * email field is prefilled with the account display name, and the action button is enabled only
 * while the trimmed text is a valid address. A tap sends the address and current language through
 * PlugEnergyMonitorViewModel on an IO thread and handles the result on the main thread. A zero
 * result code swaps the form for a success panel and relabels the button OK, and the next tap on
 * the button dismisses the sheet. A global layout listener lifts the button by the keyboard height
 * when the visible frame shrinks.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.iot.cloud.bean.thing.params.ThingHistoryDataReportParams;
import com.jaltatia.iot.cloud.bean.thing.result.ThingHistoryDataReportResult;
import com.jaltatia.iot.databinding.FragmentEnergyExportAllDataKasaStyleBinding;
import com.jaltatia.iot.viewmodel.iotplug.PlugEnergyMonitorViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

import app.util2.TextUtils2;

import app.util5.LocaleFormatter;

import cloud.AccountUtils;

import util.DensityUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;


import io.reactivex.disposables.Disposable;

public class EnergyExportDataSheetKasaStyleDialog extends BaseBottomSheetFragment<FragmentEnergyExportAllDataKasaStyleBinding> {

    private PlugEnergyMonitorViewModel viewModel;

    private boolean isEmailValid() {
        return TextUtils2.isValidEmail(mBinding.emailInput.getText().toString().trim());
    }

    private ThingHistoryDataReportParams buildParams() {
        ThingHistoryDataReportParams params = new ThingHistoryDataReportParams();
        // The trimmed text is sent, matching what validation checks.
        params.setEmailAddress(mBinding.emailInput.getText().toString().trim());
        params.setLang(LocaleFormatter.getLanguage());
        return params;
    }
    /**
     * Larger visible-frame bottom, taken as the position with no keyboard, once two different
     * values have been seen.
     */
    float baseBottom = 0.0f;
    /**
     * First visible-frame bottom that differs from the baseline.
     */
    float previousBottom = 0.0f;

    /**
     * Keyboard height in pixels. Zero means it is not yet measured.
     */
    float keyboardOffset = 0.0f;
    // Lifts the action button by the keyboard height once the visible frame has shrunk
    private void adjustForKeyboard() {

        Rect rect = new Rect();
        mBinding.getRoot().getWindowVisibleDisplayFrame(rect);

        // Once the height is known, a frame bottom equal to the larger value means no keyboard,
        // and any other value shifts the button up by the full height.
        if (keyboardOffset != 0.0f) {
            if (rect.bottom == baseBottom) {
                mBinding.actionButton.setTranslationY(0);
            } else {
                mBinding.actionButton.setTranslationY(0 - keyboardOffset);
            }
            return;
        }
        // The first layout pass only records a baseline bottom.
        if (baseBottom == 0) {
            baseBottom = rect.bottom;
            return;
        }
        if (baseBottom == rect.bottom) {
            return;
        }

        // Only the first differing bottom is used to measure the height.
        if (previousBottom == 0)
            previousBottom = rect.bottom;
        else
            return;

        // If the sheet first opened with the keyboard showing, the two values are swapped so
        // baseBottom holds the larger one. keyboardOffset is used as the temporary.
        if (baseBottom < previousBottom) {
            keyboardOffset = previousBottom;
            previousBottom = baseBottom;
            baseBottom = keyboardOffset;
        }
        // For example, a frame bottom of 2000 without the keyboard and 1200 with it gives an
        // offset of 800, and the button moves up by 800.
        keyboardOffset = Math.abs(baseBottom - previousBottom);
        mBinding.actionButton.setTranslationY(0 - keyboardOffset);
    }

    private void setupEmailInput() {
        mBinding.emailInput.setText(AccountUtils.getDisplayUserName());
        // Set after the prefill so the button matches the initial text before any edit.
        mBinding.actionButton.setEnabled(isEmailValid());
        mBinding.emailInput.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBinding.actionButton.setEnabled(isEmailValid());
            }
        });
    }

    private void onCloseClicked(@Nullable View view) {
        dismiss();
    }

    private void onExportError(Throwable throwable) {
        DialogUtils.showFailure(requireActivity(), R.string.common_operation_failed);
    }

    private void onExportClicked(@Nullable View view) {
        // After a successful export the same button is labelled OK and only closes the sheet.
        if (mBinding.successLayout.getVisibility() == View.VISIBLE) {
            dismiss();
            return;
        }

        // doOnSubscribe sits below subscribeOn, so the loading message is shown on the thread that
        // subscribes, here the main thread, before the work moves to IO.
        viewModel.exportHistoryDataReport2(buildParams())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::showExportLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExportResult, this::onExportError);
    }

    private void showExportLoading(Disposable disposable) {
        DialogUtils.showLoadingMessage(requireActivity(), getString(R.string.common_waiting));
    }

    private void onExportResult(ThingHistoryDataReportResult result) {
        // A code of 0 counts as success. Any other code shows the same failure message as an
        // error.
        if (result.getCode() == 0) {
            mBinding.exportLayout.setVisibility(View.GONE);
            mBinding.successLayout.setVisibility(View.VISIBLE);
            mBinding.actionButton.setText(R.string.common_ok);
            DialogUtils.hideLoading();
        } else {
            DialogUtils.showFailure(requireActivity(), R.string.common_operation_failed);
        }
    }

    public static EnergyExportDataSheetKasaStyleDialog newInstance(String deviceIdMd5) {
        EnergyExportDataSheetKasaStyleDialog energyExportDataSheetDialog =
                new EnergyExportDataSheetKasaStyleDialog();
        Bundle args = new Bundle();
        args.putString("device_id_md5", deviceIdMd5);
        energyExportDataSheetDialog.setArguments(args);
        return energyExportDataSheetDialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_energy_export_all_data_kasa_style;
    }

    @Override
    public BottomSheetOptions getOptions() {
        return new BottomSheetOptions()
                .topSpacedPixels(DensityUtils.dpToPx(requireContext(), 44.0f))
                .cancelable(false)
                .skipCollapsed(true)
                .fullscreen(false)
                .topRoundCorner(true);
    }

    @Override
    public void initView() {
        String deviceIdMd5 = null;
        if (getArguments() != null) {
            deviceIdMd5 = getArguments().getString("device_id_md5");
        }
        if (deviceIdMd5 != null) {
            // The factory gets the activity, but the ViewModelProvider is scoped to this fragment.
            IoTViewModelFactory iotVMFactory = new IoTViewModelFactory(requireActivity(), deviceIdMd5);
            viewModel = new ViewModelProvider(this, iotVMFactory).get(PlugEnergyMonitorViewModel.class);
        }
        // Turns off the email field's underline.
        mBinding.emailInput.setLineEnable(false);
        mBinding.closeButton.setOnClickListener(this::onCloseClicked);
        setupEmailInput();
        mBinding.actionButton.setOnClickListener(this::onExportClicked);
        // Called on every layout of the sheet, so adjustForKeyboard keeps its measurements in the
        // fields above between calls.
        mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard();
            }
        });
    }
}
