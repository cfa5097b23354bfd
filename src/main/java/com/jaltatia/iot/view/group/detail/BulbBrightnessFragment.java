/*
 * Shows and edits the brightness of one bulb group. newInstance stores the group id in the
 * arguments. onViewCreated reads it, gets a GroupDetailViewModel for this fragment, observes its
 * group list, and wires the bulb view to a background animation view and a text switcher. Each
 * group list update redraws the matching group on the bulb view, and a finished brightness change
 * is sent to the view model for that group id. Power switching is disabled, so power callbacks do
 * nothing.
 */
package com.jaltatia.iot.view.group.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.widget.colorbulb.SimpleTextSwitcher;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBulbView;

import app.util5.GroupInfoUtils;

public class BulbBrightnessFragment extends BaseFragment implements LightBulbView.OnBulbOperationListener {

    private GroupInfo groupInfo;
    private String groupId;
    private GroupDetailViewModel detailViewModel;

    private SimpleTextSwitcher brightnessSwitcher;
    private LightBulbView bulbView;

    public static BulbBrightnessFragment newInstance(String groupId) {
        BulbBrightnessFragment fragment = new BulbBrightnessFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_group_bulb_brightness, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is read without a null check, so the fragment has to be created through
        // newInstance.
        groupId = getArguments().getString("group_id");
        detailViewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        // Observing before initViews sets bulbView works because LiveData delivers only to an
        // owner that is at least started, which the view lifecycle reaches after onViewCreated.
        observeGroupDetail();
        initViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // bulbView is null if the view was never created, hence the check before releasing it.
        if (bulbView != null) {
            bulbView.release();
        }
        super.onDestroy();
    }

    private void initViews(View view) {
        LightBgAnimView bgView = view.findViewById(R.id.color_bulb_bg_anim_view);
        brightnessSwitcher = view.findViewById(R.id.brightness_watcher);
        bulbView = view.findViewById(R.id.bulb_view);
        bulbView.bindViews(bgView, null, brightnessSwitcher);
        bulbView.setOnBulbOperationListener(this);
        bulbView.setSwitchEnabled(false);
    }

    private void observeGroupDetail() {
        detailViewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), (value) -> {
            GroupInfo info = detailViewModel.findGroup(value, groupId);
            if (info != null) {
                groupInfo = info;
                updateBulbView();
            }
        });
    }

    private void updateBulbView() {
        if (groupInfo != null) {
            // The value from GroupInfoUtils.getColor is passed as the third argument of
            // setStatusAndBrightness, next to getBrightness, and the status is always shown as on.
            int brightness = GroupInfoUtils.getColor(groupInfo, true);
            bulbView.setStatusAndBrightness(true, GroupInfoUtils.getBrightness(groupInfo), brightness);
        }
    }

    @Override
    public void onBrightnessChanging(int i) {
        // Only updates the text while dragging; nothing is sent until onBrightnessChanged.
        brightnessSwitcher.switchText(true, i, false);
    }

    @Override
    public void onPowerChanged(boolean isOn) {
    }

    @Override
    public void onBrightnessChanged(int value, boolean byUser) {
        detailViewModel.setGroupBrightness(groupId, value);
    }
}
