/*
 * Offers a linear-layout delete control that confirms with an alert dialog instead of a bottom
 * sheet. On the dialog's delete button, a device that is not a router child and still needs a
 * cloud unbind is sent to the prompt activity. Any other device has its context merged with the
 * app manager's latest copy and is passed to the shared presenter. The presenter toggles progress
 * through setToggleChecked, reports success to the DeleteDeviceComponentListener, and reports
 * failures, which this view shows in an error dialog. The confirm dialog and the error dialog are
 * each created on first use and reused after that.
 */
package com.jaltatia.hellotp.features.devicesettings.common.deletedevice;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.core.AppController;
import app.devicesettings.DeviceStatusPresenter;
import app.devicesettings.DeviceStatusView;
import app.device.util.DeviceUtils;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import cloud.zalvito.CloudBindUtils;

import com.jaltatia.hellotp.features.device.devicedeleter.BoundDeviceRemovePromptActivity;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

public class DeleteDeviceComponentView extends AbstractMvpLinearLayout<DeviceStatusView, DeviceStatusPresenter>
        implements DeviceStatusView {

  private static final String TAG = DeleteDeviceComponentView.class.getSimpleName();
  private static final String DELETE_DIALOG_TAG = DeleteDeviceComponentView.class.getSimpleName() + "_DELETE_DIALOG";
  private static final String ERROR_DIALOG_TAG = DeleteDeviceComponentView.class.getSimpleName() + "_ERROR_DIALOG";

  private TextView deleteButtonText;
  private View progressIndicator;

  private AlertStyleDialogFragment confirmDialog;
  private AlertStyleDialogFragment errorDialog;


  private DeleteDeviceComponentListener deleteDeviceListener;

  public DeleteDeviceComponentView(Context context) {
    super(context);
  }

  public DeleteDeviceComponentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DeleteDeviceComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Does nothing when no presenter exists.
   */
  private void requestDelete(DeviceContext deviceContext) {
    if (getPresenter() != null) {
      getPresenter().requestDeviceStatus(deviceContext);
    }
  }

  /**
   * Looks up the current context by device id and merges it into the given object in place, so the
   * deleter works on up-to-date state. Both objects are cast to DeviceContextImpl, and any other
   * type throws ClassCastException. A null deviceContext is left alone.
   */
  private void refreshDeviceContext(DeviceContext deviceContext) {
    if (deviceContext != null) {
      AppController appController = AppController.getInstance();
      DeviceContextImpl updatedDeviceContext = (DeviceContextImpl) appController.getAppManager()
          .findDeviceContext(deviceContext.getDeviceId());
      ((DeviceContextImpl) deviceContext).mergeFrom(updatedDeviceContext);
    }
  }

  /**
   * Unlike the button, the label is GONE so its space collapses, and only the label is disabled;
   * this view stays clickable. No listener is told about the change.
   */
  @Override
  public void setToggleChecked(boolean isChecked) {
    if (isChecked) {
      progressIndicator.setVisibility(View.VISIBLE);
      deleteButtonText.setVisibility(View.GONE);
      deleteButtonText.setEnabled(false);
    } else {
      progressIndicator.setVisibility(View.GONE);
      deleteButtonText.setVisibility(View.VISIBLE);
      deleteButtonText.setEnabled(true);
    }
  }

  @Override
  public void showSuccess() {
    if (deleteDeviceListener != null) {
      deleteDeviceListener.onDeleteSucceeded();
    }
  }

  @Override
  public void showError(IOTResponse errorResponse) {
    if (errorDialog == null) {
      errorDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
          getResources().getString(StringIds.unable_to_connect_to_server_title),
          getResources().getString(StringIds.error_server_connection_failed),
          AlertStyleDialogFragment.createDefaultOkBuilder(this.getContext()));
    }

    if (!errorDialog.isVisible()) {
      try {
        errorDialog.showSafely((FragmentActivity) this.getContext(), ERROR_DIALOG_TAG);
      } catch (ClassCastException ex) {
        AppLog.warn(TAG, Log.getStackTraceString(ex));
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    // The base attach work is skipped in the layout editor preview.
    if (isInEditMode()) {
      return;
    }
    super.onAttachedToWindow();
  }

  @Override
  protected void onFinishInflate() {
    // In preview the child views are not looked up, so both fields stay null.
    if (isInEditMode()) {
      return;
    }
    super.onFinishInflate();

    deleteButtonText = (TextView) findViewById(ViewIds.delete_button_text);
    progressIndicator = findViewById(ViewIds.progress_indicator);
  }

  @Override
  public DeviceStatusPresenter createPresenter() {
    AppController appController = AppController.getInstance();
    DeviceDeleterFactory deviceDeleter = appController
        .getDependencyContainer()
        .get(DeviceDeleterFactory.class);

    return new DeleteDevicePresenter(appController.getAppManager(), deviceDeleter);
  }

  /**
   * Register to listen to the {@link DeleteDeviceComponentListener} callbacks
   */
  public void setDeleteDeviceListener(DeleteDeviceComponentListener deleteDeviceListener) {
    // Replaces any earlier listener; null stops the success callbacks.
    this.deleteDeviceListener = deleteDeviceListener;
  }

  /**
   * The dialog has no title and uses the alert_confirm_delete_device message; it is shown under
   * DELETE_DIALOG_TAG only when it is not already visible.
   */
  public void showConfirmDialog(AppCompatActivity appCompatActivity, final DeviceContext deviceContext) {
    if (null == confirmDialog) {
      String message = getResources().getString(StringIds.alert_confirm_delete_device);

      AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(this.getContext());
      builder.setPositiveButton(StringIds.button_delete,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // Devices that still need a cloud unbind go through the prompt screen instead
              if (!DeviceUtils.isChildOfRouter(deviceContext)
                  && CloudBindUtils.isUnbindActionRequired(deviceContext)) {
                // getContext is cast to Activity here; in this path the dialog is dismissed
                // without any delete request.
                BoundDeviceRemovePromptActivity.start((Activity) getContext(), deviceContext);
                dialog.dismiss();
                return;
              }

              // The refresh runs before the request, so the presenter and deleter get the merged
              // context.
              refreshDeviceContext(deviceContext);
              requestDelete(deviceContext);
              dialog.dismiss();
            }
          });

      confirmDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(null, message, builder);
    }
    if (!confirmDialog.isVisible()) {
      confirmDialog.showSafely(appCompatActivity, DELETE_DIALOG_TAG);
    }
  }

  /**
   * Listener to get notified of delete device button events
   */
  public interface DeleteDeviceComponentListener {
    /**
     * Only success is reported; this listener has no loading callback, unlike the button's
     * listener.
     */
    void onDeleteSucceeded();
  }

}
