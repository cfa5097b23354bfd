/*
 * Shows a bottom sheet where the user types a whole-number threshold and hands it to a
 * MaxPowerListener. The upper bound starts at 2000 and is replaced by the device maximum from the
 * PowerProtectionViewModel LiveData, rounded down to a multiple of ten. A text watcher checks each
 * edit against 1..maxPower and sets the error text, the underline colour and the enabled state of
 * both the Save button and the Done row together. Either control parses the text, passes it to the
 * listener and dismisses, so setListener must be called before the user can save. A global layout
 * listener keeps the content above the soft keyboard and is removed in onDestroyView.
 */
package com.jaltatia.iot.kasadevices.tapoplug.view.monitoring;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import app.accessibility.AccessibilityAnnouncer;
import app.accessibility.ThemeColors;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jaltatia.iot.databinding.FragmentEditMaxPowerBinding;
import com.jaltatia.iot.viewmodel.iotplug.PowerProtectionViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.plug.result.MaxPowerResult;

import util.DensityUtils;

public class EditMaxPowerDialog extends BaseBottomSheetFragment<FragmentEditMaxPowerBinding> {
    PowerProtectionViewModel viewModel;
    /**
     * Upper bound used until the view model delivers the device maximum.
     */
    private int defaultMaxPower = 2000;

    private int maxPower = defaultMaxPower;
    private MaxPowerListener listener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Value first shown in the field, read from the THRESHOLD argument in onCreate, so it is set
     * before initView runs.
     */
    private int threshold = 1;

    private CharSequence inputText;
    
    private void onCloseClicked(@Nullable View view) {
        dismiss();
    }

    private void onSaveClicked(@Nullable View view) {
        saveThreshold();
        dismissAllowingStateLoss();
    }

    private void onDoneClicked(@Nullable View view) {
        saveThreshold();
        dismissAllowingStateLoss();
    }

    /**
     * Integer division drops the last digit before scaling back, so a reported 2357 becomes 235
     * and then 2350.
     */
    private void applyMaxPower(MaxPowerResult result) {
        maxPower = (result.getMaxPower() / 10) * 10;
    }

    /**
     * The two argument keys are read back by onCreate (THRESHOLD) and initView (device_id_md5).
     */
    public static EditMaxPowerDialog newInstance(String deviceIdMd5,int threshold) {
        EditMaxPowerDialog editDialog = new EditMaxPowerDialog();
        Bundle args = new Bundle();
        args.putString("device_id_md5", deviceIdMd5);
        args.putInt("THRESHOLD", threshold);
        editDialog.setArguments(args);
        return editDialog;
    }

    /**
     * Enabled means white text on the theme primary colour. Disabled means grey text on the
     * offline background colour.
     */
    private void setSaveButtonState(boolean enable) {
        mBinding.button.setEnabled(enable);
        mBinding.button.setTextColor(getResources().getColor(enable ? R.color.white : R.color.color_B4B4B4));
        mBinding.button.setBackgroundColor(enable ? ThemeColors.getPrimaryColor(getActivity()) : getResources().getColor(R.color.mode_setting_tv_offline_bg));
    }
    /**
     * The Done row is dimmed to half opacity when disabled instead of being recoloured.
     */
    private void setDoneButtonState(boolean enable) {
        mBinding.rootLayout.setEnabled(enable);
        mBinding.rootLayout.setAlpha(enable?1.0f:0.5f);
    }


    private void observeMaxPower() {
        viewModel.getMaxPowerLiveData().observe(this, this::applyMaxPower);
    }

    /**
     * Reached only from the two controls, which the watcher enables only for non-empty in-range
     * text, so the parsed value lies in 1..maxPower.
     */
    private void saveThreshold() {
        listener.onMaxPowerSet(Integer.parseInt(mBinding.editThreshold.getText().toString()));
    }

    // Resizes the sheet and pads the root so the content stays above the soft keyboard
    private void installKeyboardListener() {
        final View root = mBinding.getRoot();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // -1 means no baseline has been measured yet.
            private int initialParentHeight = -1;
            private int originalHeight = -1;

            @Override
            public void onGlobalLayout() {
                View wrapper = getWrapperView();
                if (wrapper != null) {
                    ViewGroup parent = (ViewGroup) wrapper.getParent();
                    if (parent != null && wrapper.getLayoutParams() != null) {
                        // The first pass where both parent and wrapper have a real size records
                        // the baseline. Earlier passes return before the padding step as well.
                        if (initialParentHeight < 0) {
                            if (parent.getHeight() <= 0 || wrapper.getHeight() <= 0) {
                                return;
                            }
                            initialParentHeight = parent.getHeight();
                            originalHeight = wrapper.getLayoutParams().height;
                        } else if (originalHeight > 0) {
                            ViewGroup.LayoutParams lp = wrapper.getLayoutParams();
                            int newHeight = originalHeight + (parent.getHeight() - initialParentHeight);
                            if (newHeight > 0 && lp.height != newHeight) {
                                lp.height = newHeight;
                                wrapper.setLayoutParams(lp);
                            }
                        }
                    }

                    int[] location = new int[2];
                    root.getLocationOnScreen(location);
                    Rect rect = new Rect();
                    root.getWindowVisibleDisplayFrame(rect);
                    // Amount by which the root's bottom lies below the visible frame. Top at 1000
                    // and height 600 against a visible bottom of 1300 gives 300. With no keyboard
                    // it is negative and is clamped to 0.
                    int padding = location[1] + root.getHeight() - rect.bottom;
                    if (padding < 0) {
                        padding = 0;
                    }
                    // Setting padding causes another layout pass and another callback, so it is
                    // set only when the value changes to stop a repeating loop.
                    if (root.getPaddingBottom() != padding) {
                        root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);
                    }
                }
            }
        };
        // Kept in the field so onDestroyView can unregister the same instance.
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Inclusive at both ends. Empty text is mapped to 0 by the watcher, so it always fails.
     */
    private boolean isInRange(int value) {
        return value >= 1 && value <= maxPower;
    }

    private void setupAccessibility() {
        AccessibilityAnnouncer.setAccessibleText(mBinding.tv1,R.string.threshold_value);
        AccessibilityUtilsKt.setDelegateDescription(mBinding.rootLayout, getString(R.string.button_done)).asButton();
    }

    private void setupInputWatcher() {
        // Both controls start disabled. The initial text is set before this watcher is attached,
        // so they stay disabled until the first edit.
        setDoneButtonState(false);
        setSaveButtonState(false);
        mBinding.editThreshold.requestEditFocus();
        mBinding.editThreshold.addTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is treated as 0 so it falls below the lower bound.
                int value = s.toString().equals("") ? 0 : Integer.parseInt(s.toString());
                if (!isInRange(value)) {
                    // The hint is filled with the bounds 1 and the current maxPower.
                    mBinding.textInputLayoutThreshold.setError(getString(R.string.threshold_input_tip, 1, maxPower));
                    mBinding.editThreshold.setLineColor(ThemeColors.getErrorColorId(getActivity()));
                } else {
                    mBinding.textInputLayoutThreshold.setErrorEnabled(false);
                    mBinding.editThreshold.setLineColor(ThemeColors.getPrimaryColorId(getActivity()));
                }
                // Done and Save share one condition so they are always enabled or disabled
                // together.
                setDoneButtonState(!TextUtils.isEmpty(s) && isInRange(value));
                setSaveButtonState(!TextUtils.isEmpty(s) && isInRange(value));
            }

        });

    }

    public interface MaxPowerListener {
        void onMaxPowerSet(int value);
    }

    public EditMaxPowerDialog setListener(MaxPowerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void customBehavior(BottomSheetBehavior behavior) {
        // Opens fully expanded, matching skipCollapsed in getOptions.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    @Override
    public void customizeDialog(BottomSheetDialog dialog) {
        if (dialog.getWindow() != null) {
            // Resize mode makes the window shrink for the keyboard, which is what the layout
            // listener measures.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_max_power;
    }

    @Override
    public BottomSheetOptions getOptions() {
        // The sheet sits 44dp below the top, cannot be cancelled by the sheet behaviour and skips
        // the collapsed state.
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
        // The view model is created only when a device id argument is present.
        if (deviceIdMd5 != null) {
            IoTViewModelFactory iotVMFactory = new IoTViewModelFactory(this, deviceIdMd5);
            viewModel = ViewModelProviders.of(this, iotVMFactory).get(PowerProtectionViewModel.class);
        }

        mBinding.ivClose.setOnClickListener(this::onCloseClicked);
        // Observed with the fragment as owner, so maxPower updates whenever the view model
        // publishes a result.
        observeMaxPower();
        mBinding.editThreshold.setText(String.valueOf(threshold));
        setupInputWatcher();
        installKeyboardListener();
        // The Save button and the Done row below both call saveThreshold and then
        // dismissAllowingStateLoss.
        mBinding.button.setOnClickListener(this::onSaveClicked);

        mBinding.rootLayout.setOnClickListener(this::onDoneClicked);
        setupAccessibility();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to 1, the lowest valid threshold, when the key is absent.
            threshold = getArguments().getInt("THRESHOLD",1);
        }
    }

    @Override
    public void onDestroyView() {
        if (layoutListener != null) {
            // Removed before super.onDestroyView while the binding's root can still be reached.
            mBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        super.onDestroyView();
    }
}
