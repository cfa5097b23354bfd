/*
 * Runs device deletion from a frame-layout button through a DeleteDevicePresenter. confirmDelete
 * either sends a device that needs a cloud unbind to a prompt activity, or shows a
 * DeleteDeviceBottomSheet whose delete tap starts the request. The presenter reports back through
 * the DeviceStatusView methods: setToggleChecked swaps the label for a progress indicator, and
 * showSuccess or showError ends the flow. A registered DeleteDeviceButtonListener is told about
 * loading changes and success. onFinishInflate must run before these callbacks, because it looks
 * up the two child views they change.
 */
package com.jaltatia.hellotp.features.devicesettings.common.deletedevice;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.core.AppController;
import app.devicesettings.DeviceStatusPresenter;
import app.devicesettings.DeviceStatusView;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import cloud.zalvito.CloudBindUtils;

import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

public class DeleteDeviceButton extends AbstractMvpFrameLayout<DeviceStatusView, DeviceStatusPresenter>
        implements DeviceStatusView {

    private static final String TAG = DeleteDeviceButton.class.getSimpleName();
    private static final String ERROR_DIALOG_TAG = DeleteDeviceButton.class.getSimpleName() + "_ERROR_DIALOG";

    private TextView deleteButtonText;
    private View progressIndicator;

    private AlertStyleDialogFragment errorDialog;
    private DeleteDeviceButtonListener deleteDeviceListener;

    public DeleteDeviceButton(Context context) {
        super(context);
    }

    public DeleteDeviceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeleteDeviceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing when no presenter exists; otherwise the presenter picks a deleter for the
     * device and later calls back into this view.
     */
    private void requestDelete(DeviceContext deviceContext) {
        if (getPresenter() != null) {
            getPresenter().requestDeviceStatus(deviceContext);
        }
    }

    /**
     * true means a delete is in progress: the label becomes INVISIBLE and keeps its space, the
     * spinner shows, and the view stops taking clicks so a second request cannot start. false
     * undoes all three.
     */
    @Override
    public void setToggleChecked(boolean isChecked) {
        deleteButtonText.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
        progressIndicator.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        setClickable(!isChecked);

        // The listener gets every change, both the one from the tap handler and the ones from the
        // presenter's callbacks.
        if (deleteDeviceListener != null) {
            deleteDeviceListener.onLoadingChanged(isChecked);
        }
    }

    /**
     * Loading is not cleared here because the presenter calls setToggleChecked(false) just before
     * this.
     */
    @Override
    public void showSuccess() {
        if (deleteDeviceListener != null) {
            deleteDeviceListener.onDeleteSucceeded();
        }
    }

    @Override
    public void showError(IOTResponse errorResponse) {
        // The dialog is built once and reused; it always shows the generic server-connection text,
        // and errorResponse is not read.
        if (errorDialog == null) {
            errorDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getResources().getString(StringIds.unable_to_connect_to_server_title),
                    getResources().getString(StringIds.error_server_connection_failed),
                    AlertStyleDialogFragment.createDefaultOkBuilder(getContext()));
        }

        // Skips showing the dialog again while it is already on screen.
        if (!errorDialog.isVisible()) {
            try {
                errorDialog.showSafely((FragmentActivity) this.getContext(), ERROR_DIALOG_TAG);
            } catch (ClassCastException ex) {
                AppLog.warn(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    @Override
    public DeviceStatusPresenter createPresenter() {
        // The deleter factory comes from the app-wide dependency container, so both delete views
        // share the same source of deleters.
        AppController appController = AppController.getInstance();
        DeviceDeleterFactory deviceDeleter = appController
                .getDependencyContainer()
                .get(DeviceDeleterFactory.class);

        return new DeleteDevicePresenter(appController.getAppManager(), deviceDeleter);
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview the base attach work is skipped.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // In preview the child lookups are skipped too, so both view fields stay null.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();

        deleteButtonText = findViewById(ViewIds.delete_button_text);
        progressIndicator = findViewById(ViewIds.progress_indicator);
    }

    public void confirmDelete(DeviceContext deviceContext, AppCompatActivity activity) {
        // Devices for which CloudBindUtils reports that an unbind is required go to
        // BoundDeviceRemovePromptActivity, and no sheet is shown.
        if (CloudBindUtils.isUnbindActionRequired(deviceContext)) {
            BoundDeviceRemovePromptActivity.start(activity, deviceContext);
            return;
        }

        // Only the message key is set, so the sheet hides its title; the message is
        // alert_prompt_delete_device formatted with the device type's display name.
        Bundle args = new Bundle();
        args.putString(
                DeleteDeviceBottomSheet.messageExtraKey,
                getResources().getString(
                        StringIds.alert_prompt_delete_device,
                        DeviceType.getDeviceTypeFrom(deviceContext).getDisplayString(getContext())
                )
        );

        final DeleteDeviceBottomSheet bottomSheet = DeleteDeviceBottomSheet.newInstance(args);
        // The button shows loading itself right before the request when a presenter exists, even
        // though the presenter also does it while attached, so the spinner shows without an
        // attached view as well.
        bottomSheet.setDeleteClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the request, so it does not stay over the button
                // while the spinner runs.
                bottomSheet.dismiss();
                if (getPresenter() != null) {
                    setToggleChecked(true);
                }
                requestDelete(deviceContext);
            }
        });

        // The sheet's own TAG is used as the fragment tag.
        bottomSheet.show(activity.getSupportFragmentManager(), DeleteDeviceBottomSheet.TAG);
    }

    /**
     * Register to listen to the {@link DeleteDeviceButtonListener} callbacks
     */
    public void setDeleteDeviceListener(DeleteDeviceButtonListener deleteDeviceListener) {
        // Replaces any earlier listener; passing null stops the callbacks.
        this.deleteDeviceListener = deleteDeviceListener;
    }

    /**
     * Listener to get notified of delete device button events
     */
    public interface DeleteDeviceButtonListener {
        /**
         * Called with true when a delete starts and with false when the presenter finishes it with
         * success or with an error.
         */
        void onLoadingChanged(boolean isDeleting);

        void onDeleteSucceeded();
    }

}
