/*
 * Shows the colours of one light effect of a bulb as a row of square swatches. onCreate reads the
 * device id and effect id from the intent, makes a LinearLayout the whole screen and asks the view
 * model to load the effect list. Each list the view model publishes goes to onEffectListChanged,
 * which finds the entry with the wanted id, sets the title to its scene name and redraws the
 * swatches. launch writes the same two extras that onCreate reads.
 */
package com.jaltatia.iot.view.colorbulb.effect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.viewmodel.iotbulb.LightEffectViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.LightEffectRuleBean;

import java.util.List;

/**
 * Shows one light effect of a colour bulb ("L1" or "L2"): its name as the title and its colours.
 */
public class LightEffectConfigActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_ID_MD5 = "device_id_md5";
    private static final String EXTRA_EFFECT_ID = "effect_id";

    /**
     * Kept as a field because the effect list arrives later, through the LiveData observer.
     */
    private String effectId;
    private LinearLayout colorListView;

    public static void launch(Context context, String deviceIdMD5, String effectId) {
        final Intent intent = new Intent(context, LightEffectConfigActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID_MD5, deviceIdMD5);
        intent.putExtra(EXTRA_EFFECT_ID, effectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String deviceIdMD5 = getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5);
        effectId = getIntent().getStringExtra(EXTRA_EFFECT_ID);
        // No layout of the tree holds just this row, so the screen is the row itself.
        colorListView = new LinearLayout(this);
        setContentView(colorListView);

        LightEffectViewModel viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMD5)).get(LightEffectViewModel.class);
        // Each list the view model publishes passes through here, so a later list redraws the
        // swatches.
        viewModel.getEffectListLiveData().observe(this, this::onEffectListChanged);
        viewModel.loadEffectList();
    }

    /** An id missing from the list leaves the screen empty. */
    private void onEffectListChanged(List<LightEffectRuleBean> effects) {
        if (effects == null) {
            return;
        }
        // The first entry with a matching id wins; a null effectId matches nothing, since equals
        // is called on the entry's id.
        for (LightEffectRuleBean effect : effects) {
            if (effect.getId() != null && effect.getId().equals(effectId)) {
                setTitle(effect.getSceneName());
                showColors(effect.getStatusList());
                return;
            }
        }
    }

    /** A state with a colour temperature shows white, others show their hue and saturation. */
    private void showColors(List<LightStateBean> states) {
        // Clearing first keeps a repeated list from adding a second set of swatches.
        colorListView.removeAllViews();
        // Example: 40 dp at density 2.75 gives 110 px; the cast cuts fractions, so density 1.33
        // gives 53 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (LightStateBean state : states) {
            View swatch = new View(this);
            // A colour temperature above zero wins over hue, so such a state shows white whatever
            // its hue.
            if (state.getColorTemp() != null && state.getColorTemp() > 0) {
                swatch.setBackgroundColor(Color.WHITE);
            } else {
                int hue = state.getHue() == null ? 0 : state.getHue();
                int saturation = state.getSaturation() == null ? 0 : state.getSaturation();
                // Saturation is read as a percent and brightness is fixed at full: hue 120 with
                // saturation 50 gives HSV (120, 0.5, 1), a light green. Missing hue and saturation
                // count as 0, which gives white.
                swatch.setBackgroundColor(Color.HSVToColor(new float[]{hue, saturation / 100f, 1f}));
            }
            colorListView.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
    }
}
