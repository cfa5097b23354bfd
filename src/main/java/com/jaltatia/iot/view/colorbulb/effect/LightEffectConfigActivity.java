package com.jaltatia.iot.view.colorbulb.effect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.widget.ColorLightEffectAdapter;
import com.jaltatia.iot.viewmodel.iotbulb.LightEffectViewModel;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.colorbulb.LightEffectRuleBean;

import java.util.List;

/**
 * Shows one light effect of a colour bulb ("L1" or "L2"): its name as the title and its colours.
 */
public class LightEffectConfigActivity extends BaseActivity {
    private static final String EXTRA_DEVICE_ID_MD5 = "device_id_md5";
    private static final String EXTRA_EFFECT_ID = "effect_id";

    private String effectId;
    private RecyclerView colorListView;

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
        // No layout of the tree holds just this list, so the screen is the list itself.
        colorListView = new RecyclerView(this);
        colorListView.setLayoutManager(new GridLayoutManager(this, 4));
        setContentView(colorListView);

        LightEffectViewModel viewModel = ViewModelProviders.of(this, new IoTViewModelFactory(this, deviceIdMD5)).get(LightEffectViewModel.class);
        viewModel.getEffectListLiveData().observe(this, this::onEffectListChanged);
        viewModel.loadEffectList();
    }

    /** An id missing from the list leaves the screen empty. */
    private void onEffectListChanged(List<LightEffectRuleBean> effects) {
        if (effects == null) {
            return;
        }
        for (LightEffectRuleBean effect : effects) {
            if (effect.getId() != null && effect.getId().equals(effectId)) {
                setTitle(effect.getSceneName());
                colorListView.setAdapter(new ColorLightEffectAdapter(this, effect.getStatusList()));
                return;
            }
        }
    }
}
