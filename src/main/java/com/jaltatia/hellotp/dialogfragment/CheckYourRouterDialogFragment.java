/*
 * Shows a full-screen translucent help card when a device cannot reach the router, with a rescan
 * button, a close icon and a "more help" link. The device type comes from the host activity when
 * it is a SmartREReconfigActivity, and otherwise from the "KEY_DEVICE_TYPE" argument written by
 * newInstance. That type chooses both the link text and which follow-up dialog the link opens.
 * Rescan and close each notify the RescanListener if one is set, then dismiss. The inner dialog
 * stores its looked-up views in the fragment's fields and reads the fragment's deviceType and
 * listener directly.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.setup.smartre.SmartREReconfigActivity;
import com.jaltatia.hellotp.fragment.MoveDeviceDialogFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * DialogFragment a card with information about router and its possible problems
 */
public class CheckYourRouterDialogFragment extends TPDialogFragment {
    Button rescanButton;
    View moreHelpView;
    View exitView;
    DeviceType deviceType;
    private RescanListener rescanListener = null;

    /**
     * The type is stored by enum name so DeviceType.valueOf can restore it; a null deviceType
     * would throw at name(). The listener is kept only in a field, not in the arguments bundle.
     */
    public static CheckYourRouterDialogFragment newInstance(final DeviceType deviceType, final RescanListener rescanListener) {
        Bundle args = new Bundle();
        args.putString("KEY_DEVICE_TYPE", deviceType.name());

        final CheckYourRouterDialogFragment fragment = new CheckYourRouterDialogFragment();
        fragment.setArguments(args);
        fragment.setRescanListener(rescanListener);

        return fragment;
    }

    @Override
    public CheckYourRouterDialog onCreateDialog(Bundle savedInstanceState) {
        // show() runs CheckYourRouterDialog.onCreate, which inflates the layout and wires the
        // buttons before the dialog is returned.
        CheckYourRouterDialog dialog = new CheckYourRouterDialog(getActivity());
        dialog.show();
        return dialog;
    }

    /**
     * @param rescanListener registers the listener which listens for rescan event
     */
    public void setRescanListener(RescanListener rescanListener) {
        this.rescanListener = rescanListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A SmartREReconfigActivity host takes precedence over any argument. Under another host
        // with no argument, deviceType stays null, the link keeps its layout text and tapping it
        // does nothing.
        if (activity instanceof SmartREReconfigActivity) {
            deviceType = ((SmartREReconfigActivity) activity).getDeviceType();
        } else {
            loadDeviceTypeFromArguments();
        }
    }

    private void loadDeviceTypeFromArguments() {
        Bundle args = getArguments();
        // Without arguments or without the key, deviceType is left as it was.
        if (args != null && args.containsKey("KEY_DEVICE_TYPE")) {
            deviceType = DeviceType.valueOf(args.getString("KEY_DEVICE_TYPE"));
        }
    }

    /**
     * returns the illustration image based on the device type
     */
    private int getMoveIllustrationResId(final DeviceType deviceType) {
        // Returns 0 for any type other than the two cases; for example IP_CAMERA yields
        // move_kc_closer. The only caller passes just those two types, which also keeps a null
        // type from reaching the switch.
        int imgResId = 0;
        switch (deviceType) {
            case EXTENDER_SMART_PLUG:
                imgResId = DrawableIds.move_se_closer;
                break;
            case IP_CAMERA:
                imgResId = DrawableIds.move_kc_closer;
                break;
        }
        return imgResId;
    }

    /**
     * This interface must be implemented by classes to handle rescan event
     */
    public interface RescanListener {
        void onRescan();
    }

    /**
     * The type Check your router dialog. Extends dialog and specialized for CheckYourRouterDialogFragment
     */
    public class CheckYourRouterDialog extends Dialog {
        Context context;

        public CheckYourRouterDialog(final Context context) {
            // Theme_Translucent gives a see-through full-screen window, so the layout draws the
            // card itself.
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        /**
         * changes text message based on different device type
         */
        private void updateMoreHelpText() {
            // SMART_SWITCH gets the "still not working" text, while SMART_BULB and
            // EXTENDER_SMART_PLUG get the "more help" text. Every other type keeps the layout's
            // own text.
            if (deviceType == DeviceType.SMART_SWITCH) {
                TextView moreHelpTextView = (TextView) moreHelpView;
                moreHelpTextView.setText(StringIds.check_your_router_still_not_working);
            } else if (deviceType == DeviceType.SMART_BULB || deviceType == DeviceType.EXTENDER_SMART_PLUG) {
                TextView moreHelpTextView = (TextView) moreHelpView;
                moreHelpTextView.setText(StringIds.check_your_router_more_help);
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Must run before setContentView, which Android requires for window features; it
            // removes the title bar.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutIds.dialog_check_router);

            rescanButton = (Button) findViewById(ViewIds.button_rescan);
            moreHelpView = findViewById(ViewIds.more_help_text_view);
            exitView = findViewById(ViewIds.dialog_exit_image_view);
            updateMoreHelpText();
            rescanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is notified before the card is dismissed; a missing listener is
                    // only logged, and the card still closes.
                    if (rescanListener != null) {
                        rescanListener.onRescan();
                    } else {
                        AppLog.debug("CheckYourRouterDialogFragment", "mRescanListener is null");
                    }

                    dismiss();
                }
            });

            moreHelpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getActivity() here resolves to the enclosing fragment's method. Each branch
                    // opens a follow-up dialog and then dismisses this one. A type matching no
                    // branch, including null, leaves the tap with no effect and the card open.
                    if (deviceType == DeviceType.SMART_PLUG || deviceType == DeviceType.SMART_BULB
                            || deviceType == DeviceType.SMART_PLUG_MINI) {
                        MoveYourSmartPlugDialogFragment fragment = new MoveYourSmartPlugDialogFragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragment.show(fragmentManager, "MoveYourSmartPlugDialogFragment");
                        dismiss();
                    } else if (deviceType == DeviceType.SMART_SWITCH) {
                        WeakSignalDialogFragment fragment = new WeakSignalDialogFragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragment.show(fragmentManager, "WeakSignalDialogFragment");
                        dismiss();
                    } else if (deviceType == DeviceType.EXTENDER_SMART_PLUG || deviceType == DeviceType.IP_CAMERA) {
                        // The illustration id is passed under "ARG_RESOURCE_ID". This branch shows
                        // through getFragmentManager(), whereas the others use the activity's
                        // support fragment manager.
                        Bundle args = new Bundle();
                        args.putInt("ARG_RESOURCE_ID", getMoveIllustrationResId(deviceType));
                        MoveDeviceDialogFragment fragment = MoveDeviceDialogFragment.newInstance(args);
                        fragment.show(getFragmentManager(), MoveDeviceDialogFragment.dialogTag);
                        dismiss();
                    }
                }
            });

            // The close icon behaves the same as rescan: it calls onRescan if a listener is set,
            // then dismisses.
            exitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rescanListener != null) {
                        rescanListener.onRescan();
                    } else {
                        AppLog.debug("CheckYourRouterDialogFragment", "mRescanListener is null");
                    }

                    dismiss();
                }
            });
        }
    }
}
