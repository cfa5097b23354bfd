/*
 * Shows a full-window translucent dialog asking the user to move a device and reports the user's
 * choice to the hosting activity. onAttach requires the activity to implement
 * MoveDeviceCloserListener and keeps it as the callback target. onCreateDialog builds the inner
 * MoveDeviceDialog, which inflates its layout, sets an optional device image from the fragment
 * arguments and wires three controls: the restart button reports onCancelMove, the exit button
 * reports onDeviceMoved, and the exit image only dismisses.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.dialogfragment.TPDialogFragment;

import app.core.AppController;

public class MoveDeviceDialogFragment extends TPDialogFragment {

    public static String dialogTag = "TAG_MOVE_DEVICE_DIALOG";

    /**
     * Interface to be implemented by the parent
     */
    public interface MoveDeviceCloserListener {
        void onDeviceMoved();

        void onCancelMove();
    }

    protected AppController deviceHelper;
    private View exitButton;
    private View exitImage;
    private ImageView routerImage;
    private Button restartButton;
    private MoveDeviceCloserListener closerListener;

    /**
     * The arguments may carry ARG_RESOURCE_ID, a drawable resource shown as the device image.
     */
    public static MoveDeviceDialogFragment newInstance(Bundle args) {
        MoveDeviceDialogFragment dialogFragment = new MoveDeviceDialogFragment();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public MoveDeviceDialog onCreateDialog(Bundle savedInstanceState) {
        MoveDeviceDialog moveDeviceDialog = new MoveDeviceDialog(getActivity());
        moveDeviceDialog.show();
        return moveDeviceDialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        deviceHelper = AppController.getInstance();

        // Attaching to an activity that lacks the listener interface fails immediately with
        // IllegalArgumentException, so every click can reach a callback.
        if (activity instanceof MoveDeviceCloserListener) {
            closerListener = (MoveDeviceCloserListener) activity;
        } else {
            throw new IllegalArgumentException("Must implement IMoveDeviceCloserListener");
        }
    }

    public class MoveDeviceDialog extends Dialog {
        Context context;

        public MoveDeviceDialog(Context context) {
            // Theme_Translucent lets the dialog cover the window while the screen behind it stays
            // visible through its transparent areas.
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        private void applyDeviceImage() {
            Bundle bundle = getArguments();
            // The image is replaced only when the argument is present; otherwise the layout's own
            // drawable stays.
            if (bundle != null && bundle.containsKey("ARG_RESOURCE_ID")) {
                int imageResource = getArguments().getInt("ARG_RESOURCE_ID");
                routerImage.setImageDrawable(ContextCompat.getDrawable(context, imageResource));
            }
        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            // The no-title feature has to be requested before setContentView adds content, or
            // Android rejects the request.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_move_your_device);
            restartButton = (Button) findViewById(ViewIds.move_your_router_restart_button);
            exitImage = findViewById(ViewIds.dialog_exit_image_view);
            exitButton = findViewById(ViewIds.move_your_device_exit_button);
            routerImage = (ImageView) findViewById(ViewIds.iv_device_router);

            applyDeviceImage();

            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (closerListener != null) {
                        closerListener.onCancelMove();
                    }
                }
            });
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                    if (closerListener != null) {
                        closerListener.onDeviceMoved();
                    }
                }
            });
            // Closing through the image notifies no listener, so the host learns of neither
            // outcome.
            exitImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }
}
