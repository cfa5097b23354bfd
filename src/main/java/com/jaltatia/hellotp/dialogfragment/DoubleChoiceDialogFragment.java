/*
 * Shows a full-window, translucent, title-less dialog with a title, up to three sub-text lines, an
 * image, two buttons and an exit view. The inner dialog looks up its views in its own onCreate and
 * stores them in the fragment's fields. The fragment's setters then write into those views.
 * Because show() in onCreateDialog triggers that onCreate, the setters only work once the fragment
 * has created its dialog; before that the view fields are null. Clicks on the positive button and
 * the third sub-text run the caller's listener and then dismiss the fragment.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.core.AppController;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class DoubleChoiceDialogFragment extends DialogFragment {

    /**
     * Holds the dialog made in onCreateDialog; it is null until then.
     */
    public DoubleChoiceDialog dialog;
    /**
     * Assigned by DoubleChoiceDialog.onCreate; they stay null until the dialog has been created.
     */
    private TextView titleView, subTextView, subTextTwoView, subTextThreeView;
    private ImageView imageView;
    private Button positiveButton, negativeButton;
    /**
     * Application-wide controller, fetched in onAttach.
     */
    protected AppController session;
    private View exitImageView;

    @Override
    public DoubleChoiceDialog onCreateDialog(Bundle savedInstanceState) {
        // Calling show() here runs the dialog's onCreate at once, which binds the view fields the
        // setters below rely on.
        dialog = new DoubleChoiceDialog(getActivity());
        dialog.show();
        return dialog;
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void showExitImageView() {
        exitImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        session = AppController.getInstance();
    }

    /**
     * Replaces any earlier listener on the button. The caller's callback runs first, then the
     * fragment (not just the dialog) is dismissed, so passing null simply closes it.
     */
    public void setPositiveClickListener(final View.OnClickListener clickListener) {
        positiveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setPositiveText(String msg) {
        positiveButton.setText(msg);
    }

    public void setSubText(String msg) {
        subTextView.setText(msg);
    }

    public void hideSubText() {
        subTextView.setVisibility(View.GONE);
    }

    /**
     * Unlike setSubText, this also makes the line visible, since the second line may be hidden by
     * default or by hideSubTextTwo.
     */
    public void setSubTextTwo(String msg) {
        subTextTwoView.setText(msg);
        subTextTwoView.setVisibility(View.VISIBLE);
    }

    public void hideSubTextTwo() {
        subTextTwoView.setVisibility(View.GONE);
    }

    public void setSubTextThree(String msg) {
        subTextThreeView.setText(msg);
        subTextThreeView.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the dismiss-only listener installed in the dialog's onCreate with one that calls
     * back first and then dismisses the fragment.
     */
    public void setSubTextThreeClickListener(final View.OnClickListener clickListener) {
        subTextThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
    }

    public void setTitle(String str) {
        titleView.setText(str);
    }

    public class DoubleChoiceDialog extends Dialog {

        Context context;

        public DoubleChoiceDialog(Context context) {
            super(context, android.R.style.Theme_Translucent);
            this.context = context;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // A window feature must be requested before any content is set, so this precedes
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.dialog_double_choice);

            titleView = (TextView) findViewById(ViewIds.title);
            subTextView = (TextView) findViewById(ViewIds.sub_text);
            subTextTwoView = (TextView) findViewById(ViewIds.sub_text_two);
            subTextThreeView = (TextView) findViewById(ViewIds.sub_text_three);
            // The third sub-text is clickable, so accessibility services are told to treat it as a
            // button.
            AccessibilityUtilsKt.defaultDelegate(subTextThreeView).asButton();

            positiveButton = (Button) findViewById(ViewIds.positive_button);
            negativeButton = (Button) findViewById(ViewIds.negative_button);
            // Default behaviour until setSubTextThreeClickListener replaces it. Inside this inner
            // class, dismiss() resolves to the dialog's own method.
            subTextThreeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    DoubleChoiceDialog.this.dismiss();
                }
            });

            imageView = (ImageView) findViewById(ViewIds.image_view);
            exitImageView = findViewById(ViewIds.dialog_exit_image_view);
            // The exit view only closes the dialog; no caller callback is involved.
            exitImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

}
