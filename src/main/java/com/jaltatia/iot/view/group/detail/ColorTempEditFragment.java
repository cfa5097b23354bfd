/*
 * Shows and edits the white color temperature of one bulb group. newInstance stores the group id
 * and a two-element temperature range, which readArguments loads; 2500 to 6500 is used when the
 * range is absent or has fewer than two values. The temperature view gets that range, a fixed size
 * of 80 by 272 dp converted to pixels, and a white selection box. Group updates move the slider
 * and label to the group's temperature, dragging updates the label and its spoken description, and
 * a finished change goes to the view model.
 */
package com.jaltatia.iot.view.group.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorTemperatureView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.util5.GroupInfoUtils;

import com.jaltatia.libbaseui.base.utils.DisplayUtils;

public class ColorTempEditFragment extends BaseFragment implements ColorTemperatureView.OnColorTemperatureListener {

    private GroupInfo groupInfo;
    private String groupId;
    private GroupDetailViewModel detailViewModel;

    private ColorTemperatureView colorTemperatureView;

    private TextView tempTextView;

    /**
     * First and second values are passed to setColorTempRange, for example 2500 and 6500 by
     * default.
     */
    private int[] tempRange;

    /**
     * Last temperature shown in the label and read by the accessibility description; 0 until a
     * group update or a drag sets it.
     */
    private int currentTemp;

    public static ColorTempEditFragment newInstance(String groupId, int[] tempRange) {
        ColorTempEditFragment fragment = new ColorTempEditFragment();
        Bundle args = new Bundle();
        args.putString("group_id", groupId);
        // The int array is stored as a Serializable and cast back in readArguments.
        args.putSerializable("COLOR_TEMP_RANGE", tempRange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pager_color_temp_edit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setColorTempRange, which indexes tempRange and relies on the default
        // when no range was passed.
        readArguments();
        detailViewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        observeGroupDetail();
        colorTemperatureView =
                view.findViewById(R.id.color_temperature_view);
        colorTemperatureView.setOnColorTemperatureListener(this);
        colorTemperatureView.setColorTempRange(tempRange[0], tempRange[1]);
        int width = DisplayUtils.dpToPx(getContext(), 80f);
        int height = DisplayUtils.dpToPx(getContext(), 272f);
        colorTemperatureView.setWidthAndHeight(width, height);
        colorTemperatureView.setSelectRectColor(Color.WHITE);
        tempTextView = view.findViewById(R.id.color_temp_text);
        setupAccessibility();
    }

    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(tempTextView)
                .description(this::getTempDescription);
    }

    private String getTempDescription() {
        // Fills R.string.desc_white_light_k with currentTemp, for example 4000 when the label
        // reads 4000K.
        return requireContext().getString(R.string.desc_white_light_k, String.valueOf(currentTemp));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("group_id")) {
                groupId = getArguments().getString("group_id");
            }
            if (getArguments().containsKey("COLOR_TEMP_RANGE")) {
                tempRange = (int[]) getArguments().getSerializable("COLOR_TEMP_RANGE");
            }
        }
        if (tempRange == null || tempRange.length < 2) {
            tempRange = new int[]{2500, 6500};
        }
    }

    private void observeGroupDetail() {
        // Observed with the view lifecycle owner, as the other pages do.
        detailViewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), (value) -> {
            GroupInfo info = detailViewModel.findGroup(value, groupId);
            if (info != null) {
                groupInfo = info;
                updateTempView();
            }
        });
    }

    private void updateTempView() {
        if (groupInfo != null) {
            int temp = GroupInfoUtils.getColorTemp(groupInfo);
            // A temperature of 0 clears the selection and leaves the label and currentTemp
            // unchanged.
            if (temp != 0) {
                colorTemperatureView.setColorTemp(temp);
                tempTextView.setText(temp + "K");
                currentTemp = temp;
            } else {
                colorTemperatureView.setSelectedStatus(false);
            }
        }
    }

    @Override
    public void onColorTempChanging(int x) {
        currentTemp = x;
        tempTextView.setText(String.valueOf(x) + "K");
    }

    @Override
    public void onColorTempStart() {
    }

    @Override
    public void onColorTempChanged(int value) {
        // Nothing is sent until the observer has delivered a group, even though groupId is already
        // known.
        if (groupInfo != null) {
            detailViewModel.setColorTemp(groupId, value);
        }
    }
}
