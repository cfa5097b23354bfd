/*
 * Supplies the layout, sheet options and close button of a battery replacement bottom sheet; the
 * per-series subclasses reuse all of it unchanged. initView reads mBinding, so it expects the
 * binding to exist already.
 */
package com.jaltatia.iot.view.ipcamera.setting.battery;

import com.jaltatia.iot.databinding.FragmentTrvReplaceBatteryBinding;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;

/**
 * Bottom sheet that tells how to replace a battery camera's batteries; shown by
 * CameraUtils.showBatteryReplaceDialogByModel, one subclass per camera series.
 */
public abstract class BatCameraReplaceBatteryFragment extends BaseBottomSheetFragment<FragmentTrvReplaceBatteryBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trv_replace_battery;
    }

    @Override
    public BottomSheetOptions getOptions() {
        // skipCollapsed means the sheet opens straight to full height and never stops at a
        // half-height collapsed state.
        return new BottomSheetOptions()
                .fullscreen(true)
                .topRoundCorner(true)
                .skipCollapsed(true);
    }

    @Override
    public void initView() {
        mBinding.tvTitle.setText(R.string.how_to_replace_battery_with_question_mark);
        // Dismissing while allowing state loss keeps the close tap from failing after the host has
        // saved its state.
        mBinding.imgClose.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
