package com.jaltatia.hellotp.features.devicesettings.smartdimmer.motionsensor;

import app.core.AppController;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import app.dialog2.ProgressHelper;

import app.activity.BackPressHandler;

import motionsensor.TalriLixPresenter;
import motionsensor.TalriLixPresenterImpl;
import motionsensor.TalriLixView;

import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

public class MotionSensorSensitivityFragment extends AbstractMvpFragment<TalriLixView, TalriLixPresenter> implements
        TalriLixView,
        BackPressHandler {

    public static final String TAG = "MotionSensorSensitivityFragment";
    private ListItemViewWithCheckBox farRangeItem;
    private ListItemViewWithCheckBox midRangeItem;
    private ListItemViewWithCheckBox closeRangeItem;
    private SingleCheckGroup checkGroup;
    /**
     * True while the loaded trigger index was 3 and the user has not tapped an item since; set in
     * showSensitivity, cleared by the check group listener, read in onBackPressed.
     */
    private boolean isCustomSensitivity;

    public MotionSensorSensitivityFragment() {
    }

    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("EXTRA_KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        } else {
            return null;
        }
    }

    public static MotionSensorSensitivityFragment newInstance(@NonNull DeviceContext context) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_DEVICE_ID", context.getDeviceId());
        MotionSensorSensitivityFragment fragment = new MotionSensorSensitivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.fragment_motion_sensor_sensitivity,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        setupDescription(rootView);
        bindViews(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            setLoading(true);
            getPresenter().loadSensitivity();
        }
    }

    /**
     * Any other id, including -1 when nothing is checked, also gives 0, so a caller must test for
     * -1 first or it would send far range.
     */
    private int rangeIdToIndex(@IdRes int id) {
        if (id == ViewIds.far_range) {
            return 0;
        } else if (id == ViewIds.mid_range) {
            return 1;
        } else if (id == ViewIds.close_range) {
            return 2;
        }
        return 0;
    }

    /**
     * The reduce and increase words are formatted into the description and then the same strings
     * are passed as span targets, so exactly those words are shown bold.
     */
    private void setupDescription(View rootView) {
        TextView descriptionView = (TextView) rootView.findViewById(ViewIds.tv_description);
        Context context = getContext();

        SpanStyle spanStyle = new SpanStyle.SpanStyleBuilder()
                .setFontPath("Roboto/Roboto-Bold.ttf")
                .setColor(ColorRes2.text_body)
                .build();
        String descriptionText = getString(StringIds.dimmer_motion_sensor_sensitivity_description,
                getString(StringIds.text_reduce), getString(StringIds.text_increase));
        String[] targets = new String[2];
        targets[0] = getString(StringIds.text_reduce);
        targets[1] = getString(StringIds.text_increase);
        descriptionView.setText(SpanTextHelper.spanWords(context, spanStyle, descriptionText, targets));
    }

    /**
     * A view with none of the three ids gets an empty title.
     */
    private void setupItemTitle(ListItemViewWithCheckBox view) {
        int viewId = view.getId();
        String itemTitle = "";
        if (viewId == ViewIds.far_range) {
            itemTitle = getString(StringIds.dimmer_setting_far_range_title);
        } else if (viewId == ViewIds.mid_range) {
            itemTitle = getString(StringIds.dimmer_motion_sensor_sens_mid_range);
        } else if (viewId == ViewIds.close_range) {
            itemTitle = getString(StringIds.dimmer_setting_close_range_title);
        }
        view.setItemTitle(itemTitle);
    }

    private void bindViews(View rootView) {
        List<ListItemViewWithCheckBox> itemViewList = new ArrayList<>();

        farRangeItem = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.far_range);
        setupItemTitle(farRangeItem);

        midRangeItem = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.mid_range);
        setupItemTitle(midRangeItem);

        closeRangeItem = (ListItemViewWithCheckBox) rootView.findViewById(ViewIds.close_range);
        setupItemTitle(closeRangeItem);

        // List order far, mid, close matches trigger indices 0, 1 and 2 used elsewhere.
        itemViewList.add(farRangeItem);
        itemViewList.add(midRangeItem);
        itemViewList.add(closeRangeItem);

        checkGroup = new SingleCheckGroup(itemViewList.toArray(new View[0]));
        // A tap on any item is the user's own choice, so a custom distance is no longer kept.
        checkGroup.setListener((checkable, checked) -> isCustomSensitivity = false);
    }

    /**
     * Activity-wide progress indicator, shown only while the fragment is active and attached.
     */
    private void setLoading(boolean isLoading) {
        if (isActive && getActivity() != null) {
            if (isLoading) {
                ProgressHelper.showProgress((AppCompatActivity)getActivity(), ProgressHelper.TAG);
            }
            else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    @Override
    public @NonNull TalriLixPresenter createPresenter() {
        return new TalriLixPresenterImpl(AppConfig.getOrCreateInstance(getContext()),
                getDeviceContext());
    }

    @Override
    public void showSensitivity(@Nullable Integer triggerIndex, @Nullable List sensitivityArray) {
        setLoading(false);
        // Clearing first means that after a reload only the newly reported item stays checked.
        checkGroup.uncheckAll();
        // A null index is treated as 0, so far range is checked.
        int checkedValue = (triggerIndex == null) ? 0 : triggerIndex;
        // Example: index 3 sets the flag and checks the far item; a back press then reads index 0
        // with the flag set and sends nothing, so the custom distance stays on the device. An
        // index above 3 checks no item.
        isCustomSensitivity = checkedValue == 3;
        switch (checkedValue) {
            case 0:
                farRangeItem.setChecked(true);
                break;
            case 1:
                midRangeItem.setChecked(true);
                break;
            case 2:
                closeRangeItem.setChecked(true);
                break;
            case 3:
                farRangeItem.setChecked(true);
                break;
        }
    }

    @Override
    public void showError(String message) {
        if (isActive && getView() != null) {
            setLoading(false);
            Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Saves the selection on every back press, even if it is unchanged, with a null second
     * argument, except that a custom distance is kept unless the user taps an item, and
     * nothing is sent when nothing is checked.
     * Returns false so normal back navigation still happens.
     */
    @Override
    public boolean onBackPressed() {
        if (getPresenter() != null) {
            int checkedId = checkGroup.getCheckedId();
            int triggerIndex = rangeIdToIndex(checkedId);
            // Only the far-range slot stands in for the custom value, so an item such as mid,
            // index 1, is still sent even while the flag is set.
            if (checkedId != -1 && !(isCustomSensitivity && triggerIndex == 0)) {
                getPresenter().setTriggerSensitivity(triggerIndex, null);
            }
        }

        return false;
    }
}
