/*
 * Shows a full-height bottom sheet that hosts a pan-tilt camera detail fragment for one device.
 * The device id given to newInstance travels in the arguments bundle, is resolved to a
 * DeviceContext in onCreate, and that context is handed to the child fragment built in
 * onViewCreated. When the child reports back through Refreshable, the sheet dismisses itself and
 * passes the update on to an optional dismiss listener. The sheet cannot be cancelled, dragged or
 * hidden by the user, so it is closed from that callback rather than by gestures.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.features.device.detail.camera.pantilt.PanTiltCameraDetailFragment;
import com.midetec.iot.devices.DeviceContext;

import resources.LayoutIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.camera.control.Refreshable;

public class AddViewPortBottomSheetDialog extends BottomSheetDialogFragment implements Refreshable {

    /**
     * Set by loadDeviceContext; it stays null when the fragment has no arguments.
     */
    private DeviceContext deviceContext;
    /**
     * Optional; when it is null, onUpdate only dismisses the sheet.
     */
    private Refreshable dismissListener;

    /**
     * The id is stored under the same key that loadDeviceContext reads, so the two keys must match
     * for the lookup to find the device.
     */
    public static AddViewPortBottomSheetDialog newInstance(String deviceId) {
        Bundle args = new Bundle();
        AddViewPortBottomSheetDialog fragment = new AddViewPortBottomSheetDialog();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceId);
        fragment.setArguments(args);
        return fragment;
    }

    public AddViewPortBottomSheetDialog() {}

    /**
     * Called by the child fragment, which registers this sheet as its refresh listener; the sheet
     * dismisses first and only then notifies the outer listener.
     */
    @Override
    public void onUpdate() {
        dismiss();
        if (dismissListener != null) {
            dismissListener.onUpdate();
        }
    }

    @Override
    public int getTheme() {
        return StyleIds.CustomBottomSheetDialog_RoundCorner;
    }

    /**
     * Runs from onCreate, so the context is ready before onViewCreated passes it to the child
     * fragment.
     */
    public void loadDeviceContext() {
        Bundle args = getArguments();
        if (args != null) {
            String deviceId = args.getString("EXTRA_KEY_DEVICE_ID");
            deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDeviceContext();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back presses and outside touches cannot close the sheet, which leaves dismissal to
        // onUpdate.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            // The bottom sheet container only exists once the dialog is shown, so its size and
            // behavior are adjusted in the show listener.
            d.setOnShowListener(dialog1 -> {
                FrameLayout bottomSheetLayout = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                // Forces the sheet to fill the screen height instead of its wrapped content
                // height.
                bottomSheetLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
                // Not hideable, always expanded and not draggable, so the user cannot swipe the
                // sheet away or collapse it.
                behavior.setHideable(false);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setDraggable(false);
            });
        }

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_add_view_port, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PanTiltCameraDetailFragment fragment = PanTiltCameraDetailFragment.Companion.newInstance(deviceContext, false, true);
        // Routes the child's refresh back to onUpdate, which closes this sheet.
        fragment.setRefreshListener(this);
        showChildFragment(fragment, "AddViewPortBottomSheetDialog");
    }

    public void setDismissListener(Refreshable dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * An already added child is only shown again; otherwise it is added into the content container
     * and pushed on the child back stack under the given tag.
     */
    public void showChildFragment(Fragment child, String tag) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        if (child.isAdded()) {
            childFragmentManager.beginTransaction().show(child).commit();
        } else {
            childFragmentManager.beginTransaction().add(ViewIds.content, child, tag).addToBackStack(tag).commit();
        }
    }
}
