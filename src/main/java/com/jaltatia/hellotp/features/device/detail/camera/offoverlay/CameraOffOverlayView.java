/*
 * The overlay for a camera that is off: it shows text with the device alias over a blurred cached
 * snapshot, and a turn-on button that becomes a progress indicator while the request runs. It is
 * the view side of an MVP pair. createPresenter builds a CameraOffOverlayPresenter, turnOnCamera
 * sets loading and hands the device to it, and the presenter calls setLoading(false) when the
 * request ends. onFinishInflate finds the child views and sets up accessibility, so the other
 * methods rely on inflation having happened.
 */
package com.jaltatia.hellotp.features.device.detail.camera.offoverlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.domain.device.common.AuthenticatingIOTDeviceInteractor;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

public class CameraOffOverlayView
    extends AbstractMvpFrameLayout<OffOverlayContract, OffOverlayPresenter>
    implements OffOverlayContract {

    private TextView offTextView ;
    private TextView offTipView;

    private ButtonWithProgressView turnOnButton;

    private CameraSnapshotBlurImageView blurOverlayView;

    public CameraOffOverlayView(Context context) {
        super(context);
    }

    public CameraOffOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraOffOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each view is null-checked first. The actions are method references, so they read the text
     * current at the time they run, after bindDevice has set it.
     */
    private void setupAccessibility() {
        if (offTextView != null) {
            AccessibilityUtilsKt.defaultDelegate(offTextView).setHeading(true);
            AccessibilityUtilsKt.setAccessibilityAction(offTextView, this::getOffText);
        }

        if (offTipView != null) {
            AccessibilityUtilsKt.setAccessibilityAction(offTipView, this::getOffTipText);
        }

        if (turnOnButton != null) {
            // The button gets a fixed turn-on description and is announced as a button.
            AccessibilityUtilsKt.defaultDelegate(turnOnButton)
                .description(() -> ResourceUtils.getString(StringIds.button_turn_on))
                .asButton();
        }
    }

    private CharSequence getOffText() {
        return offTextView.getText();
    }

    private CharSequence getOffTipText() {
        return offTipView.getText();
    }

    /**
     * Requires inflation. The alias is formatted into the off text, and the snapshot is looked up
     * by device id.
     */
    public void bindDevice(DeviceContext device) {
        String cameraOffText = getResources().getString(StringIds.kc_detail_camera_off,device.getDeviceAlias());
        offTextView.setText(cameraOffText);
        blurOverlayView.loadCachedSnapshot(device.getDeviceId());
    }

    public void turnOnCamera(DeviceContext devicecontext, AndroidResponseHandler responseHandler) {
        // Without a presenter the call returns silently: the button is left as it is and the
        // caller's handler is never called.
        if (getPresenter() == null) {
            return;
        }
        // Loading is set before the request so the button shows progress at once; the presenter
        // clears it in each of its response callbacks.
        setLoading(true);
        getPresenter().enableCamera(devicecontext, responseHandler);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            turnOnButton.showProgress();
        }
        else{
            turnOnButton.showButton();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor, the child lookup and the accessibility setup are skipped.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        offTextView= findViewById(ViewIds.camera_off_text_view);
        offTipView= findViewById(ViewIds.camera_off_tip);
        turnOnButton = findViewById(ViewIds.turn_on_button);
        blurOverlayView = findViewById(ViewIds.blur_overlay_view);
        setupAccessibility();
    }

    @Override
    public OffOverlayPresenter createPresenter() {
        // The user context is built from the app config. The interactor is fetched from the app's
        // dependency container by class and cast to the concrete type.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getOrCreateInstance(getContext()));
        AppController appController = AppController.getInstance();
        AuthenticatingIOTDeviceInteractor interactor = (AuthenticatingIOTDeviceInteractor)appController.getDependencyContainer().get(
            AuthenticatingIOTDeviceInteractor.class);
        return new CameraOffOverlayPresenter(userContext, appController.getAppManager(), interactor);
    }

    public void setTurnOnButtonClickListener(View.OnClickListener clickListener) {
        // Registered on the button frame, which takes the clicks; does nothing before inflation.
        if(turnOnButton!=null)
            turnOnButton.setOnClickListener(clickListener);
    }
}
