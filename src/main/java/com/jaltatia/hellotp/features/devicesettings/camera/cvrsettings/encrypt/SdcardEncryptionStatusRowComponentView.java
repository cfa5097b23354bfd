/*
 * Settings row that shows SD card encryption as enabled or disabled text, using its own presenter
 * to fetch the state. After inflation it binds the row, finds its progress and text views, and
 * creates the presenter. A caller then calls refreshStatus with a device context to start a fetch.
 * Progress shows until setUpnpEnabled or showConfirmDialog replaces it with the status text. A
 * click listener can be added later by binding the row again.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.cvrsettings.encrypt;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.config.AppConfig;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import app.ui.settings.CameraSettingsView;

public class SdcardEncryptionStatusRowComponentView extends AbstractMvpFrameLayout<CameraSettingsView, SdcardEncryptionPresenter> implements CameraSettingsView {

    private ControlRow rowComponent;
    private CircularProgressView progressView;
    private TextView statusText;


    public SdcardEncryptionStatusRowComponentView(Context context) {
        super(context);
    }

    public SdcardEncryptionStatusRowComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SdcardEncryptionStatusRowComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds and binds a new row model on each call; with null, the row gets its name but no click
     * listener.
     */
    private void setupView(OnClickListener clickListener) {
        View containerView = findViewById(ViewIds.view_sdcard_encrypt);
        rowComponent = new ControlRow(containerView);
        ControlRowModel.Builder builder = new ControlRowModel.Builder().setName(getContext().getString(StringIds.kd_setting_sd_card_encryption));
        if (clickListener != null) {
            builder.setClickListener(clickListener);
        }
        rowComponent.bind(builder.build());
    }

    /**
     * Progress and status text swap visibility; INVISIBLE keeps their layout space so the row
     * keeps its size.
     */
    private void showLoading(boolean show) {
        progressView.setVisibility(show?VISIBLE:INVISIBLE);
        statusText.setVisibility(show?INVISIBLE:VISIBLE);
    }

    @Override
    public void setUpnpEnabled(boolean isEnabled) {
        showLoading(false);
        statusText.setVisibility(VISIBLE);
        statusText.setText(isEnabled ? getContext().getString(StringIds.text_enable) : getContext().getString(StringIds.text_disable));
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Don't set us loading here
    }

    @Override
    public SdcardEncryptionPresenter createPresenter() {
        return new SdcardEncryptionPresenterImpl(AppConfig.getInstanceFromApp(AppController.getInstance()));
    }

    @Override
    public void showConfirmDialog(String errorMessage, boolean enable) {
        showLoading(false);
        statusText.setVisibility(VISIBLE);
        statusText.setText(enable ? getContext().getString(StringIds.text_enable) : getContext().getString(StringIds.text_disable));
        if (TextUtils.isEmpty(errorMessage)) {
            errorMessage = getContext().getString(StringIds.text_something_went_wrong);
        }
        Snackbar.make(this, errorMessage, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Needs onFinishInflate to have run first, because that sets the presenter and the views used
     * here.
     */
    public void refreshStatus(DeviceContext deviceContext) {
        showLoading(true);
        presenter.fetchSdEncryption(deviceContext);
    }

    @Override
    protected void onFinishInflate() {
        // Binding the row, looking up views and creating the presenter wait until the children are
        // inflated, since the lookups need them.
        super.onFinishInflate();
        setupView(null);

        progressView = findViewById(ViewIds.progress_control_view);
        statusText = findViewById(ViewIds.text_control_value);
        setPresenter(createPresenter());
    }

    /**
     * Replaces the model bound in onFinishInflate with one that carries the listener.
     */
    public void setOnRowClickListener(OnClickListener clickListener) {
        setupView(clickListener);
    }

}
