package com.jaltatia.iot.kasahome.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.jaltatia.iot.databinding.FragmentTapoDeviceRemoveKasaPromptBinding;
import com.jaltatia.iot.widget.bottomsheet.BottomSheetOptions;
import com.jaltatia.iot.widget.bottomsheet.fragment.BaseBottomSheetFragment;
import com.jaltatia.kasa_android.R;

/**
 * Bottom sheet that asks to confirm removing a device from the home; the confirmed device id goes to the callback, which does the removal.
 */
public class TapoDeviceRemoveKasaPromptFragment extends BaseBottomSheetFragment<FragmentTapoDeviceRemoveKasaPromptBinding>
        implements View.OnClickListener {

    private static final String KEY_DEVICE_ID = "device_id";

    private Callback callback;

    public static TapoDeviceRemoveKasaPromptFragment newInstance(String deviceId) {
        TapoDeviceRemoveKasaPromptFragment fragment = new TapoDeviceRemoveKasaPromptFragment();
        Bundle args = new Bundle();
        args.putString(KEY_DEVICE_ID, deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tapo_device_remove_kasa_prompt;
    }

    @Override
    public BottomSheetOptions getOptions() {
        return new BottomSheetOptions().topRoundCorner(true).fullscreen(true).skipCollapsed(true);
    }

    @Override
    public void initView() {
        mBinding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.progressButton) {
            String deviceId = getArguments() != null ? getArguments().getString(KEY_DEVICE_ID, "") : "";
            if (callback != null) {
                callback.onConfirm(deviceId);
            }
            dismissAllowingStateLoss();
        }
    }

    public interface Callback {
        void onConfirm(String deviceId);
    }
}
