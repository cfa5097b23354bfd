/*
 * Loads a bulb group's brightness presets into a list once and sends the edited list on save. The
 * view model's group list is observed; the first emission that contains the group sets
 * presetsShown, parses the group's presets JSON into a PresetBean and gives its brightness values
 * to the adapter. Tapping the nav action passes the adapter's current presets with the group id to
 * the view model and closes the screen without waiting for a result.
 */
package com.jaltatia.iot.view.group.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.jaltatia.iot.adapter.iotbulb.BrightnessPresetAdapter;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.viewmodel.group.GroupSettingViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.BrightnessPresetsBean;

import java.util.List;

import app.support.GsonUtils;

/**
 * Edits the brightness presets of a group of bulbs: the group's saved presets are listed once
 * the group is known, and save sends the edited list back.
 */
public class GroupBulbBrightnessPresetActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_GROUP_ID = "group_id";

    private String groupId;
    private GroupSettingViewModel viewModel;
    private BrightnessPresetAdapter adapter;
    /**
     * Set when the first matching group is reached, even if that group has no presets, so the
     * adapter is filled at most once.
     */
    private boolean presetsShown;

    public static void start(Context context, String groupId) {
        Intent intent = new Intent(context, GroupBulbBrightnessPresetActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        context.startActivity(intent);
    }

    private void initView() {
        findViewById(R.id.text_nav_action).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BrightnessPresetAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void observeViewModel() {
        viewModel.getGroupList().observe(this, new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(List<GroupInfo> groups) {
                // The presets are shown once, so later list updates do not undo the user's edits.
                if (presetsShown || groups == null) {
                    return;
                }
                // Until the list contains the group nothing is shown and the flag stays false, so
                // a later emission can still fill the list.
                GroupInfo group = viewModel.findGroupById(groups, groupId);
                if (group == null) {
                    return;
                }
                presetsShown = true;
                JsonElement presets = group.getPresets();
                // With no presets, or a null parse result, the adapter is given null.
                BrightnessPresetsBean.PresetBean preset = presets != null
                        ? GsonUtils.fromJsonElementSafe(presets, BrightnessPresetsBean.PresetBean.class) : null;
                adapter.setPresets(preset != null ? preset.getBrightness() : null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_nav_action) {
            viewModel.setGroupPreset(groupId, adapter.getPresets());
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_setting_location);
        groupId = getIntent().getStringExtra(EXTRA_GROUP_ID);
        // Created before observeViewModel, which subscribes to it.
        viewModel = ViewModelProviders.of(this).get(GroupSettingViewModel.class);
        initView();
        observeViewModel();
    }
}
