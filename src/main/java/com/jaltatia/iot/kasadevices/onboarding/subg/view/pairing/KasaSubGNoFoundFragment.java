/*
 * Shown when the sub-device search found nothing. It notifies the host, fills troubleshooting tips
 * for the device model, shows the device name and records the failure with the onboarding tracker.
 * Try again reopens the searching fragment, while back posts an event to the shared view model.
 * The accessibility setup numbers the visible tips so screen readers announce each tip's position
 * in the list.
 */
package com.jaltatia.iot.kasadevices.onboarding.subg.view.pairing;

import com.jaltatia.iot.view.quicksetup.sub.kasa.SubGSearchingDeviceKasaFragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.databinding.FragmentKasaSubgNoFoundBinding;
import com.jaltatia.iot.kasadevices.onboarding.subg.view.base.KasaSubGBaseFragment;
import com.jaltatia.iot.kasadevices.onboarding.widget.KasaBulletPointOneLineTextView;
import com.jaltatia.iot.view.quicksetup.sub.common.SubDeviceModel;
import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGEmptyViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

import tips.BottomTipHelper;

import app.analytics4.Sub1gOnboardingTracker;

public class KasaSubGNoFoundFragment extends KasaSubGBaseFragment<FragmentKasaSubgNoFoundBinding, SubGEmptyViewModel> {
    @Override
    public SubGEmptyViewModel createViewModel() {
        return ViewModelProviders.of(this).get(SubGEmptyViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kasa_subg_no_found;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_try_again) {
            // Try again navigates to the searching fragment to run the search once more.
            navigateToFragment(SubGSearchingDeviceKasaFragment.class);
        } else if (id == R.id.image_nav_back) {
            sharedViewModel.postEvent(20001);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        host.onDeviceNotFound();
        BottomTipHelper.setup(getActivity(), binding.tvContactUs);
        setHelpTips();
        showTitleHint();
        Sub1gOnboardingTracker.trackSearchingDeviceFailed(sharedViewModel.getSubDeviceModel().value());
    }

    private void showTitleHint() {
        binding.textviewDeviceName.setVisibility(View.VISIBLE);
        binding.textviewDeviceName.setText(sharedViewModel.getDeviceName());
    }

    private void setHelpTips() {
        // Models are grouped by tip set. TRV models and the sensor and button models fill four
        // tips and hide the fifth. Switch models fill and show all five. Any other model leaves
        // the layout's own tip content and visibility unchanged.
        SubDeviceModel deviceModel = sharedViewModel.getSubDeviceModel();
        switch (deviceModel) {
            case TRV_KE110:
            case TRV_KE100:
            case TRV_E100:
                binding.tvTip1.setContent(getString(R.string.subg_onboarding_make_sure_hub_closer_to_device));
                binding.tvTip2.setContent(getString(R.string.subg_onboarding_make_sure_hub_led_or_sync));
                binding.tvTip3.setContent(getString(R.string.trv_onboarding_make_sure_led_blinking));
                binding.tvTip4.setContent(getString(R.string.subg_onboarding_make_sure_battery_power_enough));
                binding.tvTip5.setVisibility(View.GONE);
                break;
            case SENSOR_T110:
            case SENSOR_T100:
            case BUTTON_S200B:
                binding.tvTip1.setContent(getString(R.string.subg_qs_need_help_tip_one_battery_charged));
                binding.tvTip2.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub));
                binding.tvTip3.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue));
                binding.tvTip4.setContent(getString(R.string.subg_qs_no_found_reset_and_try));
                binding.tvTip5.setVisibility(View.GONE);
                break;
            case SWITCH_S210:
            case SWITCH_S220:
                binding.tvTip1.setContent(getString(R.string.switch_check_battery_end));
                binding.tvTip2.setContent(getString(R.string.switch_check_battery_charged));
                binding.tvTip3.setContent(getString(R.string.subg_qs_no_found_move_closer_to_hub));
                binding.tvTip4.setContent(getString(R.string.subg_qs_no_found_ensure_hub_led_blink_blue));
                binding.tvTip5.setContent(getString(R.string.switch_reset_and_set_up_again));
                binding.tvTip5.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setupAccessibility() {
        // The back icon is announced as a heading with the close label as its description.
        AccessibilityUtilsKt.defaultDelegate(binding.ivBack)
                .asHeading()
                .description(() -> getCloseLabel());
        AccessibilityUtilsKt.defaultDelegate(binding.tvTitle).asSeekBar();
        AccessibilityUtilsKt.defaultDelegate(binding.tvResetHint).asSeekBar();
        AccessibilityUtilsKt.defaultDelegate(binding.tvTipTitle).asSeekBar();

        List<View> bulletTipViewList = new ArrayList<>();
        bulletTipViewList.add(binding.tvTip1);
        bulletTipViewList.add(binding.tvTip2);
        bulletTipViewList.add(binding.tvTip3);
        bulletTipViewList.add(binding.tvTip4);
        // tvTip5 is counted only while visible, so the total matches the tips on screen. Because
        // it reads the current visibility, it reflects setHelpTips only if that has already run.
        if (binding.tvTip5.getVisibility() == View.VISIBLE) {
            bulletTipViewList.add(binding.tvTip5);
        }
        // Each tip gets a 1-based position out of the total, plus its content text. For example, a
        // switch gives positions 1 to 5 of 5 and a TRV gives 1 to 4 of 4. The cast requires every
        // listed view to be a KasaBulletPointOneLineTextView.
        for (int index = 0; index < bulletTipViewList.size(); index++) {
            View view = bulletTipViewList.get(index);
            AccessibilityUtilsKt.setPositionDescription(view, index + 1, bulletTipViewList.size(), AccessibilityUtilsKt.joinTextViews(((KasaBulletPointOneLineTextView) bulletTipViewList.get(index)).getContentTextView()));
        }
        AccessibilityUtilsKt.defaultDelegate(binding.tvResetTitle).asHeading();
    }

    private String getCloseLabel() {
        return getString(R.string.button_close_uppercase);
    }
}
