/*
 * Row for an on/off scene device. It adds a toggle whose checked state and ON/OFF label show the
 * power state that the presenter loads on bind and again on attach. Flipping the toggle, directly
 * or by tapping a selected, online, supported row, sends the new value to the presenter through
 * setDeviceOn.
 */
package com.jaltatia.hellotp.features.scene.builder.device.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.CheckableImageView;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;

public class SceneDeviceItemView extends AbstractSceneDeviceItemView implements SceneDeviceItemContract.View {

    private View controlView;
    private CheckableImageView controlButton;
    private TextView controlTextView;

    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    public SceneDeviceItemView(Context context) {
        super(context);
    }

    public SceneDeviceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SceneDeviceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void bind(SceneDeviceItem deviceItem) {
        super.bind(deviceItem);
        if (getPresenter() != null) {
            ((SceneDeviceItemContract.Presenter) getPresenter()).loadState(deviceItem);
        }
    }

    @Override
    public void showPowerState(boolean isOn) {
        // The presenter pushes the loaded state here; the label uses the uppercase on and off
        // strings.
        controlButton.setCheckedSilently(isOn);
        controlTextView.setText(isOn ?
                getResources().getString(R.string.device_on_uppercase) : getResources().getString(R.string.device_off_uppercase));
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // Beyond the base handling of the controls view, the toggle itself is disabled for an
        // offline or unsupported device.
        controlButton.setEnabled(device.isOnline() && !device.isUnsupported());
    }

    @Override
    protected View getControlsView() {
        return controlView;
    }

    public SceneDeviceItemContract.Presenter createPresenter() {
        return new SceneDeviceItemPresenter();
    }

    @Override
    protected void onItemClick(View view) {
        super.onItemClick(view);
        // Flipping the toggle fires checkedListener, which leads to setRequest and the presenter.
        controlButton.toggle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        controlView = findViewById(R.id.controlView);
        controlButton = (CheckableImageView) findViewById(R.id.deviceControlButton);
        controlTextView = (TextView) findViewById(R.id.controlTextView);
        controlButton.setOnCheckedChangeListener(checkedListener);
    }

    @Override
    protected void onAttachedToWindow() {
        // In layout preview this returns before super, so neither the base attach nor the state
        // load runs.
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();
        ((SceneDeviceItemContract.Presenter) getPresenter()).loadState(device);
    }

    private OnSelectionChangedListener checkedListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            handleCheckedChange((CheckableImageView) checkable, isChecked);
        }

        public void handleCheckedChange(CheckableImageView checkable, boolean isChecked) {
            setRequest(isChecked);
        }
    };

    /**
     * Ignored when no item is bound or no presenter exists yet.
     */
    private void setRequest(boolean isChecked) {
        if (device != null && getPresenter() != null) {
            ((SceneDeviceItemContract.Presenter) getPresenter()).setDeviceOn(device, isChecked);
        }
    }
}
