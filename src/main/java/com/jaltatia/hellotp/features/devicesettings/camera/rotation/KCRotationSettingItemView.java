/*
 * Shows a camera's video rotation as a text label in a settings row. After inflation it creates
 * its own presenter, and requestRotation passes a device context to that presenter to fetch the
 * rotation. The result comes back through showRotationDegree, which stores the degree for
 * getRotationDegree and sets the label text. requestRotation does nothing while getPresenter
 * returns null, and in edit mode onFinishInflate never sets a presenter.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.config.AppConfig;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.midetec.iot.devices.DeviceContext;

public class KCRotationSettingItemView extends AbstractMvpLinearLayout<KCRotationSettingView, KCRotationSettingPresenter>
        implements KCRotationSettingView {

    private TextView valueText;
    /**
     * Last degree delivered by the presenter, or null until the first successful fetch.
     */
    private Integer rotationDegree;

    @Override
    public KCRotationSettingPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        return new KCRotationSettingPresenterImpl(appConfig);
    }

    public Integer getRotationDegree() {
        return rotationDegree;
    }

    public void requestRotation(DeviceContext deviceContext) {
        if (getPresenter() != null) {
            getPresenter().fetchRotation(deviceContext);
        }
    }

    @Override
    public void showRotationDegree(Integer rotationDegree) {
        this.rotationDegree = rotationDegree;
        // The label is made visible on every delivery, even for a degree that matches neither case
        // below.
        valueText.setVisibility(VISIBLE);

        switch (rotationDegree) {
            case 0:
                valueText.setText(getContext().getString(StringIds.kc_video_rotation_normal));
                break;
            case 180:
                valueText.setText(getContext().getString(StringIds.kc_video_rotation_upside_down));
                break;
            // Any other degree, such as 90, leaves the previous label text in place, but the
            // stored degree still becomes 90.
            default:
                break;
        }
    }

    public KCRotationSettingItemView(Context context) {
        super(context);
    }

    public KCRotationSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KCRotationSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // In layout-editor previews the method returns before super.onFinishInflate, so no
        // presenter is created and the label is not looked up.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();

        // The presenter must exist before requestRotation is called, or that call does nothing.
        setPresenter(createPresenter());

        if (valueText == null) {
            valueText = (TextView) findViewById(ViewIds.text_control_value);
        }
    }
}
