/*
 * Builds the camera preference screen, where two checkboxes switch a live tag and a speed tag on
 * and off. Each choice is saved in SP and immediately shows or hides its label. onCreate sets the
 * layout first because every setup method looks views up by id.
 */
package com.jaltatia.iot.view.ipcamera.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libcloud.utils.SP;

import analytics.DismissListener;

public class CameraPreferenceActivity extends BaseActivity {

    /**
     * Reads the stored flag once so the label and the checkbox start in the same state. setChecked
     * runs before the listener is attached, so this initial value is not written back or reported.
     */
    private void setupLiveTagSwitch() {
        boolean isOpen = SP.getInstance().isCameraLiveTagEnabled();
        final View liveTextView = findViewById(R.id.camera_live_tag);
        liveTextView.setVisibility(isOpen ? View.VISIBLE : View.GONE);

        CheckBox switchLiveTag = findViewById(R.id.camera_live_tag_switch);
        switchLiveTag.setChecked(isOpen);
        // On each toggle the flag is saved, the label visibility is updated and DismissListener is
        // told the new state, in that order.
        switchLiveTag.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SP.getInstance().setCameraLiveTagEnabled(isChecked);
            liveTextView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            DismissListener.onLiveTagSwitchChanged(isChecked);
        });
    }

    /**
     * Hides the software section and its hint on every opening, with no setting consulted.
     */
    private void hideSoftwareTag() {
        findViewById(R.id.camera_software_layout).setVisibility(View.GONE);
        findViewById(R.id.camera_software_hint).setVisibility(View.GONE);
    }

    private void setupSpeedTagSwitch() {
        boolean isOpen = SP.getInstance().isCameraSpeedTagEnabled();
        final TextView speedTextView = (TextView) findViewById(R.id.camera_speed_tag);
        speedTextView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        // The text is formatted from the fixed value 50, giving "50KB/s". Nothing in this class
        // changes it later.
        speedTextView.setText(String.format("%dKB/s", 50));

        CheckBox switchSpeedTag = findViewById(R.id.camera_speed_tag_switch);
        switchSpeedTag.setChecked(isOpen);
        switchSpeedTag.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SP.getInstance().setCameraSpeedTagEnabled(isChecked);
            speedTextView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            DismissListener.onSpeedTagSwitchChanged(isChecked);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the setup calls below, because findViewById returns null until the
        // layout is set.
        setContentView(R.layout.activity_camera_preference);
        setTitle(R.string.drawer_camera_preference);

        setupLiveTagSwitch();
        setupSpeedTagSwitch();
        hideSoftwareTag();
    }
}
