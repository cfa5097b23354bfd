/*
 * Shows and edits the hue and saturation of one bulb group through a circular color picker.
 * onViewCreated reads the group id, gets a GroupDetailViewModel for this fragment and observes its
 * group list. Each update finds the matching group and moves the picker to its color. A finished
 * pick builds a LightStateBean from the new hue and saturation plus the group's brightness and
 * sends it to the view model. Sample callbacks and in-progress changes are ignored.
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
import com.jaltatia.libbaseui.base.widget.colorbulb.TPCircleColorView;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

import app.util5.GroupInfoUtils;

public class BulbColorEditFragment extends BaseFragment implements TPCircleColorView.OnColorListener,
        TPCircleColorView.OnColorSampleListener {

    private GroupInfo groupInfo;
    private String groupId;
    private GroupDetailViewModel detailViewModel;

    private TPCircleColorView colorPickerView;

    public static BulbColorEditFragment newInstance(String groupId) {
        BulbColorEditFragment fragment = new BulbColorEditFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_edit_bulb_color, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadGroupId();
        detailViewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        observeGroupDetail();
        colorPickerView = view.findViewById(R.id.color_picker_view);
        colorPickerView.setOnColorListener(this);
        colorPickerView.setOnColorSampleListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void loadGroupId() {
        // Without a group_id argument, groupId stays null.
        if (getArguments() != null && getArguments().containsKey("group_id")) {
            groupId = getArguments().getString("group_id");
        }
    }

    private void observeGroupDetail() {
        detailViewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), (value) -> {
            GroupInfo info = detailViewModel.findGroup(value, groupId);
            if (info != null) {
                groupInfo = info;
                updateColorView();
            }
        });
    }

    private void updateColorView() {
        if (groupInfo != null) {
            int hue = GroupInfoUtils.getHue(groupInfo);
            int satu = GroupInfoUtils.getSaturation(groupInfo);
            // A hue and saturation of 0 and 0 clears the picker's selection instead of setting
            // that color; any other pair, such as 120 and 0, is set on the picker.
            if (hue == 0 && satu == 0) {
                colorPickerView.setSelectedStatus(false);
            } else {
                colorPickerView.setColor(hue, satu);
            }
        }
    }

    @Override
    public void onColorChanged(int hue, int satu) {
        // The third argument is fixed at 0, and the brightness comes from groupInfo, which holds
        // the last group the observer delivered and is null before the first delivery.
        LightStateBean lightState = new LightStateBean(hue, satu, 0, GroupInfoUtils.getBrightness(groupInfo));
        detailViewModel.setLightState(groupId, lightState);
    }

    @Override
    public void onColorChanging(int x, boolean byUser) {
    }

    @Override
    public void onAddSampleClicked() {
    }

    @Override
    public void onSampleClicked(int value) {
    }
}
