/*
 * Runs a signal-placement check for one device, identified by a device id in the fragment
 * arguments, and shows the verdict. onCreateView inflates the layout, binds the views and shows
 * the waiting state, then reads the id and looks up the device context through the app's device
 * manager. createPresenter hands that context and the app configuration to a BraleRixPresenter. A
 * check starts from onResume, the check-signal button or the retry button. The presenter answers
 * through showLocationResult, which sets the indicators, title, description and icon, or through
 * showUnableView, which opens a retry/cancel dialog.
 */
package com.jaltatia.hellotp.features.bralerix;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.bralerix.model.BraleRixEnum;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.bralerix.BraleRixPresenter;
import app.bralerix.BraleRixResultView;
import app.bralerix.BraleRixView;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * Checks the signal of a range extender and shows whether it is placed well.
 *
 */

public class IOTBraleRixFragment extends AbstractMvpFragment<BraleRixResultView, BraleRixView> implements BraleRixResultView {

  /**
   * Key to pass the RE device id.
   */
  private final static String KEY_EXTRA_DEVICE_ID =
    IOTBraleRixFragment.class.getSimpleName() + ".KEY_EXTRA_DEVICE_ID";

  private final static String WAITING_TAG = IOTBraleRixFragment.class.getSimpleName() + ".KEY_EXTRA_DEVICE_ID";

  private final static String CANNOT_CONNECT_DIALOG_TAG = IOTBraleRixFragment.class.getSimpleName() + " .CANNOT_CONNECT_DIALOG";


  /**
   * Bound in initViews. Of the three indicators, each result method makes exactly one visible and
   * hides the other two, while showWaiting hides all three.
   */
  TextView titleView = null;
  TextView descriptionView = null;
  ImageView iconView = null;
  Button checkSignalButton = null;
  View tooCloseIndicator = null;
  View tooFarIndicator = null;
  View justRightIndicator = null;

  /**
   * Set by readArguments; stays null when the arguments lack the key.
   */
  private String deviceId;
  /**
   * Null when no id was passed or the lookup yields null; the button listener and onResume then
   * start no check.
   */
  private DeviceContext deviceContext;

  /**
   * Built on the first not-found result and reused afterwards, so its builder and button listeners
   * are created only once.
   */
  AlertStyleDialogFragment alertDialog;

  /**
   * load device context
   * @return deviceContext
   */
  private DeviceContext loadDeviceContext() {
    // A null or empty id returns null without a lookup, and onCreateView then stores that null in
    // the field.
    if (TextUtils.isEmpty(deviceId)) return null;

    deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
    return deviceContext;
  }

  /**
   * Read the device id from the fragment arguments
   */
  private void readArguments() {
    // Without arguments, or without the key, deviceId keeps whatever value it already had.
    Bundle args = getArguments();
    if (args != null) {
      if (args.containsKey(KEY_EXTRA_DEVICE_ID)) {
        deviceId = args.getString(KEY_EXTRA_DEVICE_ID);
      }
    }
  }

  /**
   * Factory method for this fragment
   * @param deviceId Re device id.
   * @return Fragment instance.
   */
  public static IOTBraleRixFragment newInstance(String deviceId) {
    // The id travels in the arguments bundle, which the framework keeps when it recreates the
    // fragment, so readArguments can find it again.
    Bundle args = new Bundle();
    args.putString(KEY_EXTRA_DEVICE_ID, deviceId);

    IOTBraleRixFragment fragment = new IOTBraleRixFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Show dialog spinner
   */
  private void showWaiting() {
    // Clears the previous verdict so it is not shown while a new check runs; the icon is only
    // hidden here, and each result method sets it again.
    showProgressDialog(getString(StringIds.toast_waiting), WAITING_TAG);
    tooCloseIndicator.setVisibility(View.INVISIBLE);
    tooFarIndicator.setVisibility(View.INVISIBLE);
    justRightIndicator.setVisibility(View.INVISIBLE);
    titleView.setText("");
    descriptionView.setText("");
    iconView.setVisibility(View.INVISIBLE);
  }

  private boolean isDialogShowing() {
    // Counts the dialog as showing once it is added, even before it is visible, so a pending show
    // is not repeated.
    return alertDialog != null && (alertDialog.isAdded() || alertDialog.isVisible());

  }

  /**
   * Bind the views and show the waiting state.
   */
  private void initViews() {
    // Needs rootView to be inflated already; onCreateView assigns it before calling this.
    titleView = rootView.findViewById(ViewIds.location_assistant_title);
    descriptionView = rootView.findViewById(ViewIds.location_assistant_des);
    iconView = rootView.findViewById(ViewIds.location_assistant_icon);
    checkSignalButton = rootView.findViewById(ViewIds.check_signal_button);
    justRightIndicator = rootView.findViewById(ViewIds.signal_indicator_just_right);
    tooFarIndicator = rootView.findViewById(ViewIds.signal_indicator_too_far);
    tooCloseIndicator = rootView.findViewById(ViewIds.signal_indicator_too_close);
    checkSignalButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Tested at click time, because onCreateView loads deviceContext only after initViews has
        // returned.
        if (deviceContext != null) {
          showWaiting();
          final BraleRixView presenter = getPresenter();
          presenter.startRssiCheck();
        }
      }
    });
    // Starts in the waiting state, so the progress dialog is up before any result arrives.
    showWaiting();
    setupActionBar();
  }
  
  private void setupActionBar() {
    // The host activity is cast to TPActivity; when it has no support action bar, setup is
    // skipped.
    if (((TPActivity)getActivity()).getSupportActionBar() != null) {
      final ActionBar actionBar = ((TPActivity)getActivity()).getSupportActionBar();
      actionBar.show();
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(DrawableIds.icon_back);
      actionBar.setTitle(StringIds.re_location_assistant_title);
    }
  }

  /**
   * All three result methods follow the same steps: close the waiting dialog, show one indicator,
   * then set the title and its colour, the description and the icon.
   */
  private void showGoodSignal() {
    cancelProgressDialog(WAITING_TAG);
    tooCloseIndicator.setVisibility(View.INVISIBLE);
    tooFarIndicator.setVisibility(View.INVISIBLE);
    justRightIndicator.setVisibility(View.VISIBLE);
    titleView.setText(StringIds.re_location_assistant_signal_is_good);
    titleView.setTextColor(getResources().getColor(ColorRes2.theme_lt_blue));
    descriptionView.setText(StringIds.re_location_assistant_signal_is_good_message);
    iconView.setImageResource(DrawableIds.icon_blue_circle_with_check);
    iconView.setVisibility(View.VISIBLE);
  }

  /**
   * Used for both TOO_FAR and NOT_CONNECTED, with the too-far indicator and the red alert icon.
   */
  private void showTooWeak() {
    cancelProgressDialog(WAITING_TAG);
    tooCloseIndicator.setVisibility(View.INVISIBLE);
    tooFarIndicator.setVisibility(View.VISIBLE);
    justRightIndicator.setVisibility(View.INVISIBLE);
    titleView.setText(StringIds.re_location_assistant_signal_too_weak);
    titleView.setTextColor(getResources().getColor(ColorRes2.scarlet));
    descriptionView.setText(StringIds.re_location_assistant_signal_too_weak_message);
    iconView.setImageResource(DrawableIds.icon_alert_red);
    iconView.setVisibility(View.VISIBLE);
  }

  /**
   * Used for TOO_CLOSE; the too-close indicator is the one made visible.
   */
  private void showTooStrong() {
    cancelProgressDialog(WAITING_TAG);
    tooCloseIndicator.setVisibility(View.VISIBLE);
    tooFarIndicator.setVisibility(View.INVISIBLE);
    justRightIndicator.setVisibility(View.INVISIBLE);
    titleView.setText(StringIds.re_location_assistant_signal_too_strong);
    titleView.setTextColor(getResources().getColor(ColorRes2.scarlet));
    descriptionView.setText(StringIds.re_location_assistant_signal_too_strong_message);
    iconView.setImageResource(DrawableIds.icon_alert_red);
    iconView.setVisibility(View.VISIBLE);
  }

  private void showNotFoundDialog() {
    // Nothing is shown while the fragment is inactive or has no host activity.
    if(isActive){
      if (getActivity() == null) {
        return;
      }
      if (null == alertDialog) {

        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(getActivity());
        String title = getResources().getString(StringIds.loc_assist_re_not_found_title);
        String description = getResources().getString(StringIds.loc_assist_re_not_found_desc);

        builder.setNegativeButton(StringIds.button_cancel_uppercase, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            // Cancel closes the dialog and finishes the host activity, leaving the screen.
            dialog.dismiss();
            getActivity().finish();
          }
        });


        builder.setPositiveButton(StringIds.button_retry_uppercase, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int whichButton) {
            // Retry goes back to the waiting state and asks the presenter for a new check, the
            // same steps the check-signal button takes.
            dialog.dismiss();
            showWaiting();
            final BraleRixView presenter = getPresenter();
            presenter.startRssiCheck();
          }
        });

        alertDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, description, builder);
      }

      // Skipped while the dialog is added or visible, so repeated failures do not stack dialogs.
      if (!isDialogShowing()) {
        alertDialog.showSafely(getActivity(), CANNOT_CONNECT_DIALOG_TAG);
      }
    }
  }

  /*
   * Location assistant protocol implementation
   */

  @Override
  public void showUnableView() {
    // The waiting dialog is closed even while the fragment is inactive; only the not-found dialog
    // depends on isActive.
    cancelProgressDialog(WAITING_TAG);

    if(isActive){
      showNotFoundDialog();
    }
  }


  @Override
  public void showLocationResult(BraleRixEnum result) {
    if(isActive){
      // TOO_CLOSE shows too strong, TOO_FAR and NOT_CONNECTED show too weak, and GOOD_LOCATION
      // shows good. Any other value, or any result while inactive, leaves the view unchanged.
      switch (result) {
        case TOO_CLOSE:
          showTooStrong();
          break;
        case TOO_FAR:
          showTooWeak();
          break;
        case GOOD_LOCATION:
          showGoodSignal();
          break;
        case NOT_CONNECTED:
          showTooWeak();
          break;
      }
    }
  }

  @Override
  public BraleRixView createPresenter() {
    // Hands over deviceContext as it stands at the time of the call; it is null until onCreateView
    // has loaded it.
    return new BraleRixPresenter(deviceContext, AppConfig.getInstanceFromApp(app));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without attaching, since the framework adds the returned view to the container
    // itself.
    rootView = inflater.inflate(LayoutRes2.fragment_location_assistant_new, container, false);
    initViews();
    // Reading the arguments and loading the device happen after the views are bound, which is why
    // the button listener tests deviceContext when clicked.
    readArguments();
    deviceContext = loadDeviceContext();
    return rootView;
  }



  @Override
  public void onResume() {
    super.onResume();
    // Starts a check on every resume while a device is known, unless the not-found dialog is up;
    // in that case the check waits for the user's retry or cancel.
    if (deviceContext != null && !isDialogShowing()) {
      showProgressDialog(getString(StringIds.toast_waiting), WAITING_TAG);
      getPresenter().startRssiCheck();
    }
  }
}
