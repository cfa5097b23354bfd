/*
 * Shows a dialog described by an AppDialog view model. newInstance turns the model into JSON in
 * the arguments, and onCreateView parses it back, picks the layout and inflates it. onViewCreated
 * then finds the views, binds the model's texts and image, wires the action button and sets up
 * accessibility, while a one-shot pre-draw listener sizes the window from the model's width and
 * height. The drawable, listeners and accessibility text live only in fields, not in the
 * arguments, so they must be set before the view is created and outlast a configuration change
 * only through setRetainInstance(true).
 */
package com.jaltatia.hellotp.ui.dialog.appstyle;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.TriggeredStateContainerView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.json.JsonUtils;

import resources.LayoutIds;
import app.resources4.ViewIds;
import viewmodel.AppDialog;

/**
 * Dialog in the app's style with a title, an image, main and sub texts and one action button.
 */
public class AppStyleDialogFragment extends DialogFragment {

    public static final String TAG = AppStyleDialogFragment.class.getSimpleName();

    /**
     * Argument key holding the view model as a JSON string.
     */
    private static final String EXTRA_VIEW_MODEL = "EXTRA_VIEW_MODEL";

    private TextView titleView;
    private TextView mainTextView;
    private ImageView mainImageView;
    private TextView subTextView;
    private Button actionButton;
    private TriggeredStateContainerView containerView;
    private Drawable mainDrawable;
    private View.OnClickListener actionClickListener;
    private AppDialog viewModel;
    /**
     * Content description for the container view; setupAccessibility only installs it if it is
     * non-empty when the view is created.
     */
    private String mAccessibilityText;

    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Runs from onViewCreated after the views are found; with no parsed model, the layout's own
     * texts and visibility stay as inflated.
     */
    private void bindViewModel() {
        if (viewModel != null) {

            bindTitle(viewModel);
            bindMainText(viewModel);
            bindMainImage(viewModel);
            bindSubText(viewModel);
            bindActionButton(viewModel);
        }
    }

    /**
     * Called at the start of onCreateView, before the layout is chosen; a missing or empty JSON
     * string leaves viewModel untouched.
     */
    private void loadViewModelFromArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            final String json = arguments.getString(EXTRA_VIEW_MODEL);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // If parsing fails, viewModel stays null; the pre-draw listener in
                    // onCreateView then leaves the window size as it is.
                    this.viewModel = JsonUtils.fromJSON(json, AppStyleViewModel.class);
                } catch (Exception e) {
                    AppLog.warn(TAG, Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * The title is announced as a heading. The container is made important for accessibility, with
     * a description and an ImageView class name, only when accessibility text is already set; the
     * description is read through getAccessibilityText, so a later change to the text is picked up
     * once the delegate exists.
     */
    private void setupAccessibility() {
        if (titleView != null) {
            AccessibilityUtilsKt.defaultDelegate(titleView).asHeading();
        }
        if (containerView != null && !TextUtils.isEmpty(mAccessibilityText)) {
            containerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            AccessibilityUtilsKt.defaultDelegate(containerView)
                    .description(this::getAccessibilityText)
                    .withClassName(ImageView.class.getName());
        }
    }

    @Nullable
    private String getAccessibilityText() {
        return mAccessibilityText;
    }

    /**
     * An empty button text keeps whatever text the layout gives the button.
     */
    private void bindActionButton(AppDialog viewModel) {
        if (!TextUtils.isEmpty(viewModel.getButtonText())) {
            final String text = viewModel.getButtonText();
            actionButton.setText(text);
        }
    }

    /**
     * INVISIBLE rather than GONE, so an empty title still holds its space in the layout;
     * bindMainText and bindSubText do the same.
     */
    private void bindTitle(AppDialog viewModel) {
        if (!TextUtils.isEmpty(viewModel.getTitle())) {
            titleView.setVisibility(View.VISIBLE);
            final String title = viewModel.getTitle();
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A positive image resource wins over a drawable passed through setMainDrawable; 0, the
     * builder's default, falls through to the drawable. Only the drawable branch marks the
     * container activated. Layouts without the image view skip all of this.
     */
    private void bindMainImage(AppDialog viewModel) {

        if (mainImageView == null) {
            return;
        }

        if (viewModel.getImageResource() > 0) {
            final int resourceId = viewModel.getImageResource();
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageResource(resourceId);
        } else if (mainDrawable != null) {
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(mainDrawable);
            containerView.setActivated(true);
        } else {
            mainImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The model must be an AppStyleViewModel: the cast sits outside the try, so any other
     * AppDialog type throws here. A failed or empty serialization leaves the key out, and the
     * fragment then shows the default layout with its own texts.
     */
    public static AppStyleDialogFragment newInstance(@NonNull final AppDialog viewModel) {

        final AppStyleDialogFragment fragment = new AppStyleDialogFragment();
        final Bundle arguments = new Bundle();
        final AppStyleViewModel model = (AppStyleViewModel) viewModel;

        try {
            final String json = JsonUtils.toJSON(model);
            if (!TextUtils.isEmpty(json)) {
                arguments.putString(EXTRA_VIEW_MODEL, json);
            }
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
        fragment.setArguments(arguments);

        return fragment;
    }

    private void bindMainText(AppDialog viewModel) {
        if (!TextUtils.isEmpty(viewModel.getMainText())) {
            mainTextView.setVisibility(View.VISIBLE);
            final String text = viewModel.getMainText();
            mainTextView.setText(text);
        } else {
            mainTextView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Layouts without a sub text view skip this.
     */
    private void bindSubText(AppDialog viewModel) {

        if (subTextView == null) {
            return;
        }

        if (!TextUtils.isEmpty(viewModel.getSubText())) {
            subTextView.setVisibility(View.VISIBLE);

            final String text = viewModel.getSubText();

            subTextView.setText(text);
        } else {
            subTextView.setVisibility(View.INVISIBLE);
        }
    }

    public void setActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
    }

    public void setMainDrawable(Drawable drawable) {
        this.mainDrawable = drawable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the values set through the setters, which are not in the arguments, across a
        // configuration change.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The window feature has to be requested before the content view is set, which
        // DialogFragment does only after this method returns.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not cancel the dialog; the back key still can.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        loadViewModelFromArguments();
        int layout = LayoutIds.dialog_app_style;
        // A positive layout resource from the model replaces the default; 0 keeps
        // dialog_app_style.
        if (viewModel != null && viewModel.getLayoutResource() > 0) {
            layout = viewModel.getLayoutResource();
        }

        final View view = inflater.inflate(layout, container);

        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the resize run once, before the first frame;
                // returning true lets that frame draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);

                if (getDialog().getWindow() != null && AppStyleDialogFragment.this.viewModel != null) {
                    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                    // For example, the builder defaults give MATCH_PARENT by WRAP_CONTENT: a
                    // full-width window whose height fits the content.
                    params.width = AppStyleDialogFragment.this.viewModel.getWidth();
                    params.height = AppStyleDialogFragment.this.viewModel.getHeight();
                    getDialog().getWindow().setAttributes(params);
                }

                return true;
            }
        });

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(ViewIds.dialog_title_text);
        mainTextView = view.findViewById(ViewIds.dialog_main_text);
        mainImageView = view.findViewById(ViewIds.dialog_main_image);
        subTextView = view.findViewById(ViewIds.dialog_sub_text);
        containerView = view.findViewById(ViewIds.triggered_container_view);
        actionButton = view.findViewById(ViewIds.actionButton);

        // The caller's listener runs first, and the dialog is then dismissed whether or not a
        // listener was set.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionClickListener != null) {
                    actionClickListener.onClick(view);
                }

                dismiss();
            }
        });
        // Binding needs the views found above, and accessibility setup runs after it.
        bindViewModel();
        setupAccessibility();
    }

    /**
     * Sets the function that is called on dismiss
     *
     * @param dismissListener Function
     */
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setAccessibilityText(String accessibilityText) {
        mAccessibilityText = accessibilityText;
    }

    /**
     * Uses TAG as the fragment tag; an IllegalStateException from show, such as after the activity
     * has saved its state, is logged instead of thrown.
     */
    public void showInActivity(AppCompatActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        try {
            show(fragmentManager, TAG);
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }

    }
}
