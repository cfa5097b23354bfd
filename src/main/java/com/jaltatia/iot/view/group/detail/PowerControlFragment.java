/*
 * Shows the on/off power control for one group and sends toggles through GroupDetailViewModel.
 * newInstance stores the group id in the arguments. onCreateView reads it, binds the views and
 * observes the groups LiveData, redrawing the switch, hint and label colours whenever the group's
 * reported state arrives. Taps on the two areas update the same visuals at once and then call
 * setEnabled, with a 500 ms debounce shared by both areas.
 */
package com.jaltatia.iot.view.group.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.viewmodel.group.GroupDetailViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.base.widget.DiffuseView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.util5.GroupInfoUtils;

public class PowerControlFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivBackground;
    private ImageView ivSwitch;
    private TextView textOn;
    private TextView textOff;
    private TextView remindText;
    private View onTapArea;
    private View offTapArea;
    private String groupId;
    /**
     * Displayed state, set both by taps and by group updates; updateTextColors reads it.
     */
    private boolean isOn;
    private DiffuseView diffuseView;
    private GroupDetailViewModel viewModel;

    /**
     * Time of the last accepted tap from either area, so an on tap followed quickly by an off tap
     * is debounced too.
     */
    private long lastTapTime = 0;

    /**
     * Each description joins the power label with the on or off status text.
     */
    private void setupAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(onTapArea).description(this::getOnAccessibilityText);
        AccessibilityUtilsKt.defaultDelegate(offTapArea).description(this::getOffAccessibilityText);
    }

    /**
     * onClick and the observer use these fields, so this must run before any click or LiveData
     * delivery.
     */
    private void initViews(View view) {
        ivBackground = view.findViewById(R.id.iv_bg);
        ivSwitch = view.findViewById(R.id.iv_switch);
        remindText = view.findViewById(R.id.tv_on_off_remind);
        onTapArea = view.findViewById(R.id.on_tap_area);
        onTapArea.setOnClickListener(this);
        offTapArea = view.findViewById(R.id.off_tap_area);
        offTapArea.setOnClickListener(this);
        textOn = view.findViewById(R.id.text_on);
        textOff = view.findViewById(R.id.text_off);
        diffuseView = view.findViewById(R.id.diffuse_view);
        diffuseView.setIsAutoStop(true);
        diffuseView.setDiffuseWidth(2);
        diffuseView.setNormalFadeMode(false);
    }

    private String getOnAccessibilityText() {
        String onText = requireContext().getString(R.string.trv_power);
        String status = requireContext().getString(R.string.status_on);
        return AccessibilityUtilsKt.joinStrings(onText, status);
    }

    private String getOffAccessibilityText() {
        String onText = requireContext().getString(R.string.trv_power);
        String status = requireContext().getString(R.string.status_off);
        return AccessibilityUtilsKt.joinStrings(onText, status);
    }

    /**
     * The id is stored under the group_id key that onCreateView reads back; buildTabs may pass
     * null here.
     */
    public static PowerControlFragment newInstance(String groupId) {
        PowerControlFragment fragment = new PowerControlFragment();
        Bundle b = new Bundle();
        b.putString("group_id", groupId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The label of the current state gets the theme's secondary text colour, and the other label
     * gets gray.
     */
    private void updateTextColors() {
        if (isOn) {
            textOn.setTextColor(ThemeColors.getSecondaryTextColor(requireContext()));
            textOff.setTextColor(getResources().getColor(R.color.text_gray_mode));
        } else {
            textOn.setTextColor(getResources().getColor(R.color.text_gray_mode));
            textOff.setTextColor(ThemeColors.getSecondaryTextColor(requireContext()));
        }
    }

    @Override
    public void onClick(View v) {
        long currentTimestamp = System.currentTimeMillis();

        switch (v.getId()) {
            case R.id.on_tap_area:
            // Taps less than 500 ms after the last accepted one are dropped without moving
            // lastTapTime. If a tap was accepted at 1000, a tap at 1300 is ignored and one at 1600
            // is accepted.
            if (currentTimestamp - this.lastTapTime < 500) {
            return;
            }
            this.lastTapTime = currentTimestamp;
                VibratorUtils.vibrateIfEnabled(getContext(), 200);

                ivSwitch.setImageResource(R.mipmap.ic_group_on);
                // Stopping a running animation before starting restarts it, so each on tap replays
                // the effect.
                if (diffuseView.isDiffusing()) {
                    diffuseView.stop();
                }
                diffuseView.start();
                remindText.setText(R.string.tap_turn_off);
                isOn = true;
                updateTextColors();
                // UI state is changed optimistically before the request; a later group update
                // redraws the visuals from the reported state.
                viewModel.setEnabled(groupId, isOn);
                break;
            case R.id.off_tap_area:
                if (currentTimestamp - this.lastTapTime < 500) {
                    return;
                }
                this.lastTapTime = currentTimestamp;

                VibratorUtils.vibrateIfEnabled(getContext(), 200);

                // Turning off only stops the animation and never starts a new one.
                ivSwitch.setImageResource(R.mipmap.ic_group_off);
                if (diffuseView.isDiffusing()) {
                    diffuseView.stop();
                }
                remindText.setText(R.string.tap_turn_on);
                isOn = false;
                updateTextColors();
                viewModel.setEnabled(groupId, isOn);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pager_group_turn_on_off, container, false);
        // of(this) scopes the view model to this fragment.
        viewModel = ViewModelProviders.of(this).get(GroupDetailViewModel.class);
        // LiveData delivers to this observer only once the view lifecycle has started, by which
        // point groupId and the views below have been set.
        viewModel.getGroupsLiveData().observe(getViewLifecycleOwner(), groups -> {
            // A list without this group's id leaves the UI as it is.
            GroupInfo group = viewModel.findGroup(groups, groupId);
            if (group != null) {
                isOn = GroupInfoUtils.isGroupOn(group);
                // The icon and text reflect isOn, so a server update shows the reported state.
                ivSwitch.setImageResource(isOn ? R.mipmap.ic_group_on : R.mipmap.ic_group_off);
                remindText.setText(isOn ? R.string.tap_turn_off : R.string.tap_turn_on);
                updateTextColors();
            }
        });
        Bundle bundle = getArguments();
        groupId = bundle.getString("group_id");
        initViews(v);
        setupAccessibility();
        return v;
    }
}
