/*
 * Shows a translucent dialog with a device's alias, model, type and address, and lets the user
 * confirm that device. onAttach fetches the AppController singleton. onCreateDialog then looks the
 * device up by the id in the arguments, builds a PreconfigDialog and shows it. Showing runs the
 * dialog's onCreate, which binds the views, and then the show animations start. Accept passes the
 * looked-up device to the registered DeviceConfirmListener; Cancel, a tap outside the card and any
 * other dismiss play the hide animations before the window really closes.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gc.materialdesign.views.ButtonFlat;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.RobotoTypefaces;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.AnimResources;
import resources.ColorRes;
import resources.LayoutRes;
import app.resources4.ViewIds;

import app.core.AppController;

public class PreconfigDeviceInfoFragment extends DialogFragment
{
    /**
     * Set in onAttach and read in onCreateDialog, so the fragment must be attached before its
     * dialog is created; the fragment lifecycle gives that order.
     */
    protected AppController sessionManager;
    /**
     * Stays null when the arguments are missing or carry an empty id, and is also null if
     * getDeviceById returns null. The dialog then shows its layout without filling any device
     * field or wiring either button.
     */
    private DeviceContext device;
    /**
     * Optional; when it is null, Accept only closes the dialog.
     */
    private DeviceConfirmListener listener = null;

    /**
     * Callback for the Accept button; it receives the same DeviceContext the dialog displayed.
     */
    public interface DeviceConfirmListener
    {
        void onDeviceConfirmed(DeviceContext device);
    }

    /**
     * Inner rather than static so it can read the fragment's device and listener and call
     * getActivity.
     */
    public class PreconfigDialog extends Dialog
    {
        View contentView;
        View rootView;
        Context context;

        public PreconfigDialog(Context context)
        {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        /**
         * Plays the hide animations on the card and the backdrop, and closes the window only when
         * the card's animation ends. Posting the real dismiss to contentView defers it until after
         * the animation callback returns. contentView is assigned in onCreate, so this can run
         * only after the dialog has been shown.
         */
        @Override
        public void dismiss() {
            Animation closeDialog = AnimationUtils.loadAnimation(context, AnimResources.dialog_main_hide_amination);
            closeDialog.setAnimationListener(
                    new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            contentView.post(
                                    new Runnable() {
                                    public void  run() {
                                            PreconfigDialog.super.dismiss();
                                        }
                                    }
                            );
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationStart(Animation animation) {
                        }
                    }
            );
            // The backdrop animation has no listener; closing depends only on the card animation
            // finishing.
            Animation rootDialog = AnimationUtils.loadAnimation(context, AnimResources.dialog_root_hide_amin);
            contentView.startAnimation(closeDialog);
            rootView.startAnimation(rootDialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Must come before super.onCreate and setContentView, because window features have to
            // be requested before content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes.dialog_preconfig_device_info);
            contentView =  (RelativeLayout) findViewById(ViewIds.contentDialog);
            rootView =  (RelativeLayout) findViewById(ViewIds.dialog_rootView);
            // Dismiss when the touch lands outside the content area
            rootView.setOnTouchListener(
                    new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Example: with the card spanning x 40 to 680, a touch at x 20 is
                            // outside and dismisses, while a touch at x 300 that is also inside
                            // the vertical bounds does nothing.
                            if (event.getX() < contentView.getLeft() ||
                                    event.getX() > contentView.getRight() ||
                                    event.getY() > contentView.getBottom() ||
                                    event.getY() < contentView.getTop())
                                dismiss();
                            // Returning false leaves the event unconsumed, so the root view's own
                            // touch handling still runs.
                            return false;
                        }
                    }
            );

            // With no device there is nothing to bind, so the remaining labels and both button
            // handlers are skipped.
            if (device == null) {
                return;
            }
            TextView nameText = (TextView) findViewById(ViewIds.name);
            nameText.setText(device.getDeviceAlias());
            TextView deviceModel = (TextView) findViewById(ViewIds.model);
            deviceModel.setText(device.getDeviceModel());
            // An empty display string leaves the type label with whatever text the layout gives
            // it.
            String deviceType = DeviceType.getDeviceTypeFrom(device).getDisplayString(getActivity());
            if (!TextUtils.isEmpty(deviceType)) {
                TextView typeText = (TextView) findViewById(ViewIds.type);
                typeText.setText(deviceType);
            }
            TextView macAddress = (TextView) findViewById(ViewIds.mac_address);
            macAddress.setText(device.getDeviceAddress());

            // Cancel button
            ButtonFlat buttonCancel = (ButtonFlat) findViewById(ViewIds.button_cancel);
            TextView cancelText = buttonCancel.getTextView();
            // Accept button
            ButtonFlat buttonAccept = (ButtonFlat) findViewById(ViewIds.button_accept);
            TextView acceptText = buttonAccept.getTextView();

            // Both buttons get the same 16sp muted blue Roboto Medium text, applied to the
            // ButtonFlat's inner TextView.
            cancelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            cancelText.setTextColor(getResources().getColor(ColorRes.muted_blue));
            RobotoTypefaces.applyRobotoMedium(cancelText, getActivity());
            buttonCancel.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            dismiss();
                        }
                    }
            );
            acceptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            acceptText.setTextColor(getResources().getColor(ColorRes.muted_blue));

            RobotoTypefaces.applyRobotoMedium(acceptText, getActivity());
            buttonAccept.setOnClickListener(
                    new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // The listener is told before dismiss starts the hide animation, so it
                            // receives the device while the dialog is still on screen.
                            if (listener != null)
                            {
                                listener.onDeviceConfirmed(device);
                            }
                            dismiss();
                        }
                    }
            );
        }

        @Override
        public void show() {
            // On the first show, super.show runs onCreate, which assigns contentView and rootView
            // before the animations below use them.
            super.show();
            Animation showAlert = AnimationUtils.loadAnimation(context, AnimResources.dialog_main_show_amination);
            Animation showRoot = AnimationUtils.loadAnimation(context, AnimResources.dialog_root_show_amin);
            contentView.startAnimation(showAlert);
            rootView.startAnimation(showRoot);
        }
    }

    /**
     * Returns the subtype so callers get a PreconfigDialog. The dialog is shown immediately, so
     * its views exist and the entrance animation starts before it is returned.
     */
    @Override
    public PreconfigDialog onCreateDialog(Bundle savedInstanceState)
    {

        Bundle args = getArguments();
        if (args != null)
        {
            // The id is stored under the literal key "PreconfigDeviceInfoFragment.ARGS_DEVICE_ID",
            // and whoever creates the fragment must use exactly that key.
            String deviceId = args.getString("PreconfigDeviceInfoFragment.ARGS_DEVICE_ID");
            if (!TextUtils.isEmpty(deviceId))
            {
                device = sessionManager.getAppManager().getDeviceById(deviceId);
            }
        }
        PreconfigDialog preconfigDialog = new PreconfigDialog(getActivity());
        preconfigDialog.show();
        return preconfigDialog;
    }

    public void setListener(DeviceConfirmListener listener)
    {
        this.listener = listener;
    }

    /**
     * Fetches the application-wide AppController before onCreateDialog needs it for the device
     * lookup.
     */
    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);
        sessionManager = AppController.getInstance();
    }
}
