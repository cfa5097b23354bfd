/*
 * Shows a full-height bottom sheet with one switch that turns on person detection when the
 * detectionType argument is 1, and motion detection otherwise, for the device whose id is in the
 * arguments. newInstance stores the arguments, onCreate turns them into deviceContext and
 * detectionType, and setupDialog builds the row and wires the switch. Checking the switch swaps it
 * for a progress view and starts an enable call on the matching repository. Its callback either
 * notifies the host through DetectionListener and dismisses the sheet, or restores the unchecked
 * switch with an error toast. Within this class the sheet closes only through the close icon or a
 * successful enable while a listener is set.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.domain.motiondetection.MotionDetectionRepository2;
import com.jaltatia.hellotp.domain.persondetection.PersonDetectionRepository;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;
import com.midetec.iot.devices.DeviceContext;

import app.core.AppController;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import kotlinx.coroutines.CoroutineScope;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class DetectionBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Argument keys written by newInstance and read back in readArguments.
     */
    public static String KEY_DEVICE_ID = "EXTRA_DEVICE_ID";

    public static String KEY_DETECTION_TYPE = "EXTRA_DETECTION_TYPE";

    /**
     * 1 selects person detection and any other value selects motion; it stays 0, meaning motion,
     * when the argument is absent.
     */
    private int detectionType;

    /**
     * Set from the device id argument in onCreate; stays null when that argument is missing.
     */
    private DeviceContext deviceContext;

    private MotionDetectionRepository2 motionDetectionService;

    private PersonDetectionRepository personDetectionService;

    /**
     * Set in setupDialog; showSwitch and showProgress dereference this field and progressView, so
     * they need the dialog to be set up first.
     */
    private SilentSwitch switchView;

    private CircularProgressView progressView;

    /**
     * Holds the host context when it implements DetectionListener; the enable callbacks notify the
     * host and dismiss only when this is non-null.
     */
    private DetectionListener listener;

    public interface DetectionListener {
        void onDetectionEnabled();
    }

    public DetectionBottomSheetDialog() {
        super();
        // Both repositories come from the shared dependency container, and the single new scope
        // below is attached to each, so they share it.
        motionDetectionService = (MotionDetectionRepository2) AppController.getInstance()
                .getDependencyContainer()
                .get(MotionDetectionRepository2.class);
        personDetectionService = (PersonDetectionRepository) AppController.getInstance()
                .getDependencyContainer()
                .get(PersonDetectionRepository.class);

        // Attach scope for observe
        CoroutineScope scope = CoroutinesExtKt.newScope(CoroutinesExtKt.newJob());
        motionDetectionService.attachScope(scope);
        personDetectionService.attachScope(scope);

    }

    /**
     * Package-level accessors that let the separate enable callback classes reach the private
     * listener and showError.
     */
    static DetectionListener getListener(DetectionBottomSheetDialog dialog) {
        return dialog.listener;
    }

    static void showErrorAndReset(DetectionBottomSheetDialog dialog) {
        dialog.showError();
    }

    /**
     * Example: newInstance(id, 1) gives a person-detection sheet, and newInstance(id, 0) gives the
     * motion one.
     */
    public static DetectionBottomSheetDialog newInstance(String deviceId, int detectionType) {
        DetectionBottomSheetDialog fragment = new DetectionBottomSheetDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID, deviceId);
        bundle.putInt(KEY_DETECTION_TYPE, detectionType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the cast fails the listener stays null, and a successful enable then only
            // restores the switch.
            listener = (DetectionListener) context;
        } catch (ClassCastException ignore) {
            // The activity/fragment doesn't implement the listener. Do nothing.
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_DEVICE_ID)) {
                String deviceId = getArguments().getString(KEY_DEVICE_ID);
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            }

            if (getArguments().containsKey(KEY_DETECTION_TYPE)) {
                detectionType = getArguments().getInt(KEY_DETECTION_TYPE);
            }
        }
    }

    private int getListTitleResId() {
        if (isPersonDetection()) {
            return DrawableIds.detection_list_person_detection;
        }
        return DrawableIds.detection_list_motion_detection;
    }

    private int getTitleResId() {
        if (isPersonDetection()) {
            return StringIds.person_detection_ftt_person_detection_title;
        }
        return StringIds.activity_center_filter_motion_detection;
    }

    private boolean isPersonDetection() {
        return detectionType == 1;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean checked) {
        // Only a change to checked starts a request; unchecking does nothing, so this sheet never
        // turns detection off.
        if (checked) {
            showProgress();

            if(isPersonDetection()){
                // Passes true to enable detection and gives the callback this dialog so it can
                // update the same views later.
                personDetectionService.observePersonDetection(true, deviceContext)
                        .addCallback(new PersonEnableCallback(this));
            }else{
                motionDetectionService.observeMotionDetection(true, deviceContext)
                        .addCallback(new MotionEnableCallback(this));
            }
        }
    }

    private void showError() {
        // The sheet may have been closed while the request was pending; then nothing is shown.
        if (!isAdded()) {
            return;
        }
        showSwitch();
        // Unchecks the switch; even if this notifies onSwitchChanged, checked is false there, so
        // no new request starts.
        switchView.setChecked(false,true);
        Toast.makeText(requireContext(), getString(StringIds.error_try_again_later), Toast.LENGTH_LONG).show();
    }

    public void showSwitch() {
        switchView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getTheme() {
        return StyleIds.CustomBottomSheetDialog_RoundCorner;
    }

    public void showProgress() {
        switchView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Back press and outside touches cannot close the sheet.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog instanceof BottomSheetDialog) {
            BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // When the dialog shows, the sheet container is stretched to full height, expanded,
            // and made impossible to hide or drag.
            bottomSheetDialog.setOnShowListener(dialogInterface -> {
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setHideable(false);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setDraggable(false);
            });
        }
        return dialog;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The description text embeds the same title string that names the row below.
        View contentView = View.inflate(getContext(), LayoutRes2.detection_bottom_sheet_dialog, null);
        dialog.setContentView(contentView);
        ((ImageView) contentView.findViewById(ViewIds.iv_close))
                .setOnClickListener(this::onCloseClicked);
        ((TextView) contentView.findViewById(ViewIds.detection_switch_des))
                .setText(getString(StringIds.detection_area_activated_when_enable, getString(getTitleResId())));

        // detection_switch is the row container; the switch and the progress view are found inside
        // it, and ControlRow binds the row.
        View switchView = contentView.findViewById(ViewIds.detection_switch);
        this.switchView = switchView.findViewById(ViewIds.switch_view);
        progressView = switchView.findViewById(ViewIds.progress_control_view);

        ControlRow controlRow = new ControlRow(switchView);
        // The row's checked-change listener is onSwitchChanged, where every enable request starts.
        controlRow.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(getTitleResId()))
                .setStartImageResId(getListTitleResId())
                .setCheckedChangeListener(this::onSwitchChanged)
                .build());
    }

}
