/*
 * Shows a full-screen, non-cancelable success dialog whose title, description, button texts and
 * button image come from a SucceedDialogData that newInstance serializes to JSON in the fragment
 * arguments. onCreateDialog builds the inner ActionDialog, and its onCreate inflates the layout,
 * decodes the arguments through parseArguments, finds the views and then calls populateViews. The
 * parsed strings and image id are kept on the fragment, and the inner dialog writes the view
 * references back onto the fragment, so this order must hold. Each button click goes through the
 * listener set by newInstance or setListener.
 */
package com.jaltatia.hellotp.features.setup.iotdevice.physicalinstallationinstruction;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import dialogdata.SucceedDialogData;

import com.midetec.common.utils.Utils;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

/**
 * Dialog shown after a device setup succeeds, with an action button and an exit button whose texts
 * and image come from a SucceedDialogData view model serialized to JSON in the arguments.
 */
public class DeviceSetupSucceedWithActionButtonDialogFragment extends DialogFragment {
    /**
     * The key is built from the simple class name, for example
     * "DeviceSetupSucceedWithActionButtonDialogFragment.EXTRA_VIEW_MODEL", so it is unique to this
     * class within the Bundle.
     */
    public static final String EXTRA_VIEW_MODEL = DeviceSetupSucceedWithActionButtonDialogFragment.class.getSimpleName() + ".EXTRA_VIEW_MODEL";
    private DialogActionListener listener;
    private String title;
    private String desc;
    private String actionButton;
    /**
     * Zero means no image, and populateViews then leaves the layout's own image in place.
     */
    private int actionButtonImage = 0;
    private String exitButton;
    private TextView titleView;
    private TextView descView;
    private Button actionButtonView;
    private ImageView actionButtonImageView;
    private Button exitButtonView;

    public DeviceSetupSucceedWithActionButtonDialogFragment() {}

    /**
     * Reads the JSON back into a SucceedDialogData. If the arguments, the key or the decoded
     * object are missing, every field keeps its previous value, and the layout's default texts
     * stay visible. The skip button text becomes the exit button label.
     */
    private void parseArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(EXTRA_VIEW_MODEL)) {
                String json = args.getString(EXTRA_VIEW_MODEL);
                SucceedDialogData viewModel = Utils.fromJSON(json, SucceedDialogData.class);
                if (viewModel != null) {
                    title = viewModel.getTitle();
                    desc = viewModel.getDescription();
                    actionButton = viewModel.getActionButtonText();
                    exitButton = viewModel.getSkipButtonText();
                    actionButtonImage = viewModel.getImageResId();
                }
            }
        }
    }

    /**
     * The view model travels in the arguments as a JSON string. The listener is only held in a
     * field and is not part of the Bundle.
     */
    public static DeviceSetupSucceedWithActionButtonDialogFragment newInstance(SucceedDialogData viewModel, DialogActionListener listener) {
        DeviceSetupSucceedWithActionButtonDialogFragment fragment = new DeviceSetupSucceedWithActionButtonDialogFragment();
        String json = Utils.toJSON(viewModel);
        Bundle args = new Bundle();
        args.putString(EXTRA_VIEW_MODEL, json);
        fragment.setArguments(args);
        fragment.setListener(listener);
        return fragment;
    }

    /**
     * Each text is set only when it is non-empty, so a null or "" value keeps the layout's default
     * text rather than blanking the view.
     */
    private void populateViews() {
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        if (!TextUtils.isEmpty(this.desc)) {
            this.descView.setText(this.desc);
        }
        if (!TextUtils.isEmpty(this.actionButton)) {
            this.actionButtonView.setText(this.actionButton);
        }
        if (!TextUtils.isEmpty(this.exitButton)) {
            this.exitButtonView.setText(this.exitButton);
        }
        if (this.actionButtonImage != 0) {
            this.actionButtonImageView.setImageResource(actionButtonImage);
        }
        this.actionButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a click neither dismisses the dialog nor notifies anyone. The
                // dialog is dismissed before the callback runs.
                if (listener != null) {
                    dismiss();
                    listener.onActionClick();
                }
            }
        });

        this.exitButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    dismiss();
                    listener.onExitClick();
                }
            }
        });
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The dialog is inner to the fragment, so it can reach the fragment's arguments and view
        // fields.
        Dialog dialog = new ActionDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public interface DialogActionListener {
        void onActionClick();

        void onExitClick();
    }

    public class ActionDialog extends Dialog {
        Context context;

        public ActionDialog(Context context) {
            // The translucent theme gives a full-window dialog with a see-through background, and
            // the laid-out content supplies the visible box.
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The window feature has to be requested before any content is added, so it comes
            // before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_config_succeed_with_action_button);
            // Back presses and outside touches do nothing, which leaves the two buttons as the
            // only ways out.
            setCancelable(false);
            // Parsing happens here, on each dialog creation, rather than in the fragment's own
            // onCreate.
            parseArguments();

            titleView = (TextView) findViewById(ViewIds.title_text);
            descView = (TextView) findViewById(ViewIds.desc_view);
            actionButtonImageView = (ImageView) findViewById(ViewIds.image_view);
            actionButtonView = (Button) findViewById(ViewIds.action_button);
            exitButtonView = (Button) findViewById(ViewIds.exit_button);
            populateViews();
        }
    }
}
