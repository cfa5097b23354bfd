/*
 * Opens power-strip quick setup. It lists the strip's child devices and shows a preview image, a
 * title and a subtitle. All three are chosen from the model of the first child device. Opening it
 * calls onOnboardingDone, which blocks the host's back handling until the next showFragment call.
 * Tapping a child stores its position and opens the name screen. The main button opens the room
 * list when rooms exist, and the custom location screen otherwise.
 */
package com.jaltatia.iot.view.quicksetup.plug.powerstrip;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.accessibility.AccessibilityActions;

import com.jaltatia.iot.adapter.iotplug.PowerStripQuickSetupAdapter;
import com.jaltatia.iot.databinding.FragmentPowerStripCustomizeBinding;
import com.jaltatia.iot.view.quicksetup.base.DeviceResourceProvider;
import com.jaltatia.iot.view.quicksetup.base.PlugLedResourceResolver;
import com.jaltatia.iot.viewmodel.quicksetup.powerstrip.PowerStripQuickSetupViewModel;
import com.jaltatia.kasa_android.R;

import java.util.List;

import listener.SysaRiaPresenter;

public class PowerStripCustomizeFragment extends PowerStripBaseFragment {

    @Override
    int getLayoutId() {
        return R.layout.fragment_power_strip_customize;
    }

    /**
     * Only the first child's model is checked, against each resolver in order, and the first match
     * wins. A null or empty child list, or an unmatched model, gets the default preview.
     */
    private int getPreviewImageRes() {
        List<PowerStripQuickSetupViewModel.ChildDeviceInfo> childDevices = viewModel.getChildDevices();
        if (childDevices != null && childDevices.size() != 0) {
            String model = childDevices.get(0).getModel();
            if (PlugLedResourceResolver.isP300Model(model)) {
                return R.mipmap.quick_set_up_preview_p300;
            }
            if (PlugLedResourceResolver.isP306Model(model)) {
                return R.drawable.quick_set_up_preview_p306;
            }
            if (PlugLedResourceResolver.isP400Model(model)) {
                return R.drawable.quick_set_up_preview_ep40m;
            }
            if (DeviceResourceProvider.isKs240Model(model)) {
                return R.drawable.ic_quick_set_up_preview_ks240;
            }
        }
        return R.mipmap.quick_set_up_preview_p400;
    }

    /**
     * Uses a plain substring test on the model string rather than a resolver call, so any model
     * containing that text gets the switches title.
     */
    private int getTitleRes() {
        List<PowerStripQuickSetupViewModel.ChildDeviceInfo> childDevices = viewModel.getChildDevices();
        if (childDevices != null && childDevices.size() != 0) {
            String model = childDevices.get(0).getModel();
            if (model.contains("KS240")) {
                return R.string.customize_switches_title;
            }
        }
        return R.string.customize_plugs_title;
    }

    /**
     * The resolver branch returns the same string as the fallback; only the substring match gives
     * a different subtitle.
     */
    private int getSubtitleRes() {
        List<PowerStripQuickSetupViewModel.ChildDeviceInfo> childDevices = viewModel.getChildDevices();
        if (childDevices != null && childDevices.size() != 0) {
            String model = childDevices.get(0).getModel();
            if (PlugLedResourceResolver.isP300Model(model) || PlugLedResourceResolver.isP306Model(model)) {
                return R.string.customize_plugs_sub_title;
            }
            if (model.contains("KS240")) {
                return R.string.quick_setup_switch_strip_name_and_icon_subtitle;
            }
        }
        return R.string.customize_plugs_sub_title;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Runs after super so navigator is available. It sets the host's back flag to false, and
        // the next showFragment sets it back to true.
        navigator.onOnboardingDone();
        PowerStripQuickSetupAdapter adapter = new PowerStripQuickSetupAdapter(viewModel.getChildDevices());
        adapter.setListener(new SysaRiaPresenter() {
            @Override
            public void onItemSelected(int position) {
                // The position is the tapped index in the child list passed to the adapter, stored
                // before navigating to the name screen.
                viewModel.setPosition(position);
                navigator.showFragment("PowerStripSetupNameFragment", null);
            }
        });
        ((FragmentPowerStripCustomizeBinding) binding).recyclerView.setAdapter(adapter);
        ((FragmentPowerStripCustomizeBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        ((FragmentPowerStripCustomizeBinding) binding).button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToLocationStep();
            }
        });

        ((FragmentPowerStripCustomizeBinding) binding).imageView.setImageResource(
            getPreviewImageRes());

        ((FragmentPowerStripCustomizeBinding) binding).secondaryText.setText(getTitleRes());

        ((FragmentPowerStripCustomizeBinding) binding).primaryText.setText(getSubtitleRes());

        AccessibilityActions.markAsHeading(
            ((FragmentPowerStripCustomizeBinding) binding).secondaryText, true);
    }

    private void navigateToLocationStep() {
        // A null or empty room list falls back to the custom location screen, where a name is
        // typed instead of picked.
        if (viewModel.getRooms9() != null && !viewModel.getRooms9().isEmpty()) {
            navigator.showFragment("PowerStripSetupLocationFragment", null);
        } else {
            navigator.showFragment("PowerStripCustomLocationFragment", null);
        }
    }
}
