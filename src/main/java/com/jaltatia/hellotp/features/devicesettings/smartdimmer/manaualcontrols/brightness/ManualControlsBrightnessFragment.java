/*
 * Lets the user choose how the dimmer resumes when switched on: either the state held by the "last
 * on state" item, or a fixed brightness from 1 to 100 set on a seek bar. On resume the fragment
 * shows a progress indicator and asks the presenter to load the device's default manual action.
 * The presenter answers through showManualAction or showError, and both hide the indicator. On
 * back press the current choice is packed into a new ManualAction (resume type 0, or type 1 plus
 * the seek bar number) and handed to the presenter. The device is found again from the id that
 * newInstance stores in the arguments.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.brightness;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.FadeOnOffPresenter;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.FadeOnOffView;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff.ManualControlsPresenter;
import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import resources.R;

import java.util.ArrayList;
import java.util.List;

public class ManualControlsBrightnessFragment extends AbstractMvpFragment<FadeOnOffView,FadeOnOffPresenter>
        implements FadeOnOffView, BackPressHandler {
    public static final String TAG = ManualControlsBrightnessFragment.class.getSimpleName();

    private ListItemViewWithCheckBox brightnessItem;
    private ListItemViewWithCheckBox lastOnStateItem;
    private SingleCheckGroup choiceGroup;
    private NumberSeekBarPlus seekBar;
    private View seekBarLayout;

    /**
     * Returns null when the arguments lack the id, and createPresenter then passes that null
     * context on to the presenter.
     */
    private DeviceContext getDeviceContext(){
        if (getArguments() != null && getArguments().containsKey("EXTRA_DEVICE_ID")) {
            String deviceId = getArguments().getString("EXTRA_DEVICE_ID");
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }

        return null;
    }

    /**
     * Stores only the device id, so deviceContext must be non-null here. The context itself is
     * looked up again through the device manager when the presenter is created.
     */
    public static ManualControlsBrightnessFragment newInstance(DeviceContext deviceContext){
        Bundle args = new Bundle();
        args.putString("EXTRA_DEVICE_ID", deviceContext.getDeviceId());

        ManualControlsBrightnessFragment manualControlsBrightnessFragment = new ManualControlsBrightnessFragment();
        manualControlsBrightnessFragment.setArguments(args);

        return manualControlsBrightnessFragment;
    }

    @Override
    public FadeOnOffPresenter createPresenter() {
        return new ManualControlsPresenter(AppConfig.getOrCreateInstance(getContext()), getDeviceContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_controls_brightness, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((TextView)view.findViewById(R.id.last_on_state_des)).
                setText(getString(R.string.dimmer_setting_last_on_state_description, getString(R.string.smart_dimmer)));
        setupViews(view);
    }

    private void setupViews(View view) {
        List<View> itemViews = new ArrayList<>();
        brightnessItem = (ListItemViewWithCheckBox) view.findViewById(R.id.brightness);
        brightnessItem.setItemTitle(getString(R.string.group_details_tab_brightness));
        lastOnStateItem = (ListItemViewWithCheckBox) view.findViewById(R.id.last_on_state);
        lastOnStateItem.setItemTitle(getString(R.string.dimmer_setting_last_on_state));
        itemViews.add(brightnessItem);
        itemViews.add(lastOnStateItem);

        seekBarLayout = view.findViewById(R.id.layout_seek_bar);
        seekBar = (NumberSeekBarPlus) view.findViewById(R.id.number_seek_bar_plus);
        seekBar.setActivated(true);
        seekBar.setShowNumber(true);
        seekBar.setMaxValue(100);
        seekBar.setMinValue(1);
        // Starts at the top of the 1 to 100 range, the same value that showManualAction falls back
        // to when the device reports no usable brightness.
        seekBar.setNumber(100);
        seekBar.setDisplayMode(0);
        seekBar.setMyPadding(0, 14, 0, 0);

        // Makes the two items mutually exclusive. The listener reads brightnessItem rather than
        // changedView, so after any change the seek bar is visible exactly while the brightness
        // item is checked.
        choiceGroup = new SingleCheckGroup(itemViews.toArray(new View[0]));
        choiceGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable changedView, boolean checked) {
                if (brightnessItem.isChecked()) {
                    seekBarLayout.setVisibility(View.VISIBLE);
                } else {
                    seekBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress is only started when a presenter exists, because otherwise no callback would
        // ever arrive to hide it.
        if (getPresenter() != null) {
            setLoading(true);
            getPresenter().loadDefaultAction();
        }
    }

    private void setLoading(boolean isLoading) {
        // Show and hide both use ProgressHelper.TAG, so they act on the same indicator. Calls made
        // while the fragment is inactive or detached are ignored.
        if (isActive && getActivity() != null) {
            if (isLoading) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    @Override
    public void showError(String error) {
        // When the fragment is inactive or has no view, the error is dropped and this method does
        // not hide the progress indicator.
        if (isActive && getView() != null) {
            setLoading(false);
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void showManualAction(ManualAction manualAction) {
        // Hides progress before the null check, so the indicator also goes away when the early
        // return below is taken.
        setLoading(false);
        // A null resume type leaves the items and seek bar as they are.
        if (manualAction.getOnBrightnessResumeType() == null) return;
        choiceGroup.uncheckAll();
        // Only 0 selects the last-on-state item. Any other value, such as 1 or 2, selects the
        // brightness item.
        if (manualAction.getOnBrightnessResumeType() == 0) {
            lastOnStateItem.setChecked(true);
            seekBarLayout.setVisibility(View.GONE);
        }else {
            brightnessItem.setChecked(true);
            int brightness = 100;
            // A null or non-positive value falls back to 100. For example, a value of 0 shows 100,
            // and a value of 40 shows 40.
            if (manualAction.getOnBrightnessResumeValue() != null
                    && manualAction.getOnBrightnessResumeValue() > 0) {
                brightness = manualAction.getOnBrightnessResumeValue();
            }
            seekBar.setNumber(brightness);
            seekBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Nothing is sent unless one of the two items is checked, for instance when loading never
        // checked either of them.
        if (getPresenter() != null && (lastOnStateItem.isChecked() || brightnessItem.isChecked())) {
            ManualAction manualAction = new ManualAction();
            if (lastOnStateItem.isChecked()) {
                manualAction.setOnBrightnessResumeType(0);
            }else {
                manualAction.setOnBrightnessResumeType(1);
                manualAction.setOnBrightnessResumeValue(seekBar.getNumber());
            }
            getPresenter().setDefaultAction(manualAction);
        }

        // Returning false lets the back press continue normally, while the save made above
        // completes in the background.
        return false;
    }

}
