/*
 * Lets the user choose a camera's video rotation, either normal or upside down. When back is
 * pressed, it passes the selected degree to the presenter's setRotation. The launching intent
 * carries the device context as JSON and the current degree as an extra, and createPresenter reads
 * both. initViews depends on rotationDegree having already been read from the intent. A known
 * degree is shown at once, while -1 starts a load behind a progress indicator. The presenter
 * reports back through onRotationLoaded, onRotationSet and showError, which keep rotationDegree
 * and the choice view in step.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.dialog2.ProgressHelper;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import camera.rotation.CameraRotationActions;
import camera.rotation.CameraRotationPresenter;
import camera.rotation.CameraRotationView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.midetec.common.utils.Utils;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class KCSetRotationActivity extends AbstractMvpActivity<CameraRotationView, CameraRotationActions>
        implements CameraRotationView {

    /**
     * Both keys are prefixed with the class's simple name so they stay apart from other extras in
     * the same intent.
     */
    public static final String deviceContextExtraKey = KCSetRotationActivity.class.getSimpleName()
            + "EXTRA_DEVICE_CONTEXT";
    public static final String rotationDegreeExtraKey = KCSetRotationActivity.class.getSimpleName()
            + "EXTRA_ROTATION_DEGREE";

    /**
     * This is the view-package variant of the choice view, not the one declared in this package.
     */
    private com.jaltatia.hellotp.features.devicesettings.camera.rotation.view.KCSetRotationChoiceView choiceView;
    /**
     * -1 means unknown. The field is updated by loads and by confirmed sets, and showError
     * restores its value into the choice view.
     */
    private Integer rotationDegree;

    /**
     * Binds the choice view and shows the known rotation, or loads it when it is unknown (-1).
     */
    private void initViews() {
        choiceView = findViewById(ViewIds.kc_rotation_panel);

        if (rotationDegree != -1) {
            onRotationLoaded(rotationDegree);
        } else {
            setProgressVisible(true);
            // The progress indicator stays up until onRotationLoaded or showError hides it.
            getPresenter().getRotation();
        }
    }

    /**
     * Starts the KCSetRotationActivity
     *
     * @param activity      the Activity to start from
     * @param deviceContext The DeviceContext of the device to operate on
     * @param rotation      the currently known rotation degree
     */
    public static void start(Activity activity, DeviceContext deviceContext, Integer rotation) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, KCSetRotationActivity.class);
        // The device context travels as JSON, and createPresenter turns it back into a
        // DeviceContextImpl.
        intent.putExtra(deviceContextExtraKey, Utils.toJSON(deviceContext));
        intent.putExtra(rotationDegreeExtraKey, rotation);
        activity.startActivity(intent);
    }

    /**
     * @param visible true to show the progress indicator, false to hide it
     */
    private void setProgressVisible(boolean visible) {
        if (visible) {
            ProgressHelper.showProgress(this, ProgressHelper.TAG);

        } else {
            ProgressHelper.hideMessage(this, ProgressHelper.TAG);
        }
    }

    @Override
    public CameraRotationActions createPresenter() {
        DeviceContext deviceContext = null;
        if (getIntent() != null) {
            if (getIntent().getExtras().containsKey(deviceContextExtraKey)) {
                String deviceContextJSON = getIntent().getStringExtra(deviceContextExtraKey);
                deviceContext = Utils.fromJSON(deviceContextJSON, DeviceContextImpl.class);
            }

            if (getIntent().getExtras().containsKey(rotationDegreeExtraKey)) {
                // The -1 fallback is the same value that initViews treats as unknown.
                rotationDegree = getIntent().getIntExtra(rotationDegreeExtraKey, -1);
            }

            // The user context comes from the shared AppConfig instance, not from the intent.
            UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
            return new CameraRotationPresenter(deviceContext, userContext);
        }
        // Without an intent, no presenter is created.
        return null;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // The choice view's current selection is sent before the activity finishes through the
        // default back handling.
        getPresenter().setRotation(choiceView.getRotationDegree());
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_rotation_setting);
        initViews();
    }

    @Override
    public void onRotationLoaded(Integer degree) {
        rotationDegree = degree;
        choiceView.setRotationDegree(degree);
        // The progress indicator is only hidden while isRunning reports true.
        if (isRunning()) {
            setProgressVisible(false);
        }
    }

    @Override
    public void onRotationSet(Integer degree) {
        // This only records the confirmed degree, so a later showError restores this value in the
        // choice view.
        this.rotationDegree = degree;
    }

    @Override
    public void showError() {
        if (isRunning()) {
            setProgressVisible(false);
        }
        // This reverts the choice view to the last loaded or confirmed degree. If the initial load
        // failed, this can be -1, which setRotationDegree ignores.
        choiceView.setRotationDegree(rotationDegree);
        Toast.makeText(this, getString(StringIds.error_try_again_later), Toast.LENGTH_SHORT).show();
    }
}
