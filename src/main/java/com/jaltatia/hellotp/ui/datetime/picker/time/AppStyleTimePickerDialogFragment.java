/*
 * Shows a custom-styled time picker dialog, reusing any fragment already registered under the
 * given tag or building one from hour and minute arguments. The arguments set the starting time
 * when the view is created, and saved state written under the same keys overrides them after
 * recreation. The positive button reports the picked time to the registered OnTimeSetListener and
 * dismisses. The negative button and the Back key close without reporting.
 */
package com.jaltatia.hellotp.ui.datetime.picker.time;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StyleIds;

/**
 * Displays a {@link TimePicker} with confirm and cancel buttons. The chosen time is passed
 * to the {@link android.app.TimePickerDialog.OnTimeSetListener} set through
 * {@link #setOnTimeSetListener}. Without arguments the picker starts at 9:00.
 */
public class AppStyleTimePickerDialogFragment
        extends DialogFragment
        implements TimePicker.OnTimeChangedListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    private static final String logTag = "AppStyleTimePickerDialogFragment";
    /**
     * These keys serve both as argument keys and as saved-state keys, so one reader handles both
     * kinds of bundle.
     */
    private static final String EXTRA_HOUR = "EXTRA_HOUR";
    private static final String EXTRA_MINUTE = "EXTRA_MINUTE";
    private Button positiveButton;
    private Button negativeButton;
    private TimePicker timePicker;
    /**
     * Set by callers after creation and kept in neither the arguments nor the saved state, so a
     * fragment rebuilt by the system has no listener until one is set again.
     */
    private TimePickerDialog.OnTimeSetListener onTimeSetListener;

    @Nullable
    public static Fragment showDialog(AppCompatActivity activity, String tag, Bundle arguments) {

        if (activity == null) {
            return null;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return null;
        }

        // A fragment found under this tag keeps its own arguments; the passed arguments only reach
        // a newly created instance.
        AppStyleTimePickerDialogFragment fragment = AppStyleTimePickerDialogFragment.findByTag(fragmentManager, tag);
        if (fragment == null) {
            fragment = newInstance(arguments);
        }

        // A visible dialog is returned as is, while one that is added but hidden is first removed
        // synchronously with commitNow so show can add it again under the same tag.
        if (!fragment.isVisible()) {
            if (fragment.isAdded()) {
                try {
                    activity.getSupportFragmentManager()
                            .beginTransaction()
                            .remove(fragment)
                            .commitNow();
                } catch (IllegalStateException e) {
                    // If the removal is refused, the error is logged and no dialog is shown.
                    Log.e(logTag, Log.getStackTraceString(e));
                    return null;
                }
            }

            // With the fragment non-cancelable, the Back key override in onCreateDialog remains
            // the way to cancel.
            fragment.setCancelable(false);
            fragment.showFragment(activity, tag);
        }
        return fragment;
    }


    /**
     * Builds the bundle for showDialog or newInstance; for example createArguments(14, 30) starts
     * the picker at 14:30.
     */
    public static Bundle createArguments(int hour, int minute) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_HOUR, hour);
        bundle.putInt(EXTRA_MINUTE, minute);
        return bundle;
    }

    private static AppStyleTimePickerDialogFragment createInstance() {
        return new AppStyleTimePickerDialogFragment();
    }

    private int getHourArgument() {
        Bundle args = getArguments();
        return getHourFromBundle(args);
    }

    private int getHourFromBundle(@Nullable Bundle args) {
        // A missing bundle or key falls back to 9, and the minute reader falls back to 0, so no
        // arguments start the picker at 9:00.
        final int DEFAULT_HOUR = 9;
        if (args == null) {
            return DEFAULT_HOUR;
        }
        return args.getInt(EXTRA_HOUR, DEFAULT_HOUR);
    }

    private int getMinuteArgument() {
        Bundle args = getArguments();
        return getMinuteFromBundle(args);
    }

    private int getMinuteFromBundle(@Nullable Bundle args) {
        final int DEFAULT_MINUTE = 0;
        if (args == null) {
            return DEFAULT_MINUTE;
        }
        return args.getInt(EXTRA_MINUTE, DEFAULT_MINUTE);
    }

    @Nullable
    private static AppStyleTimePickerDialogFragment findByTag(FragmentManager fragmentManager, String tag) {
        return (AppStyleTimePickerDialogFragment) fragmentManager.findFragmentByTag(tag);
    }

    private void dismissDialog() {
        getDialog().dismiss();
    }

    private void confirmSelection() {
        // On API 26 and later the listener fires only when validateInput accepts the entered
        // values; the dialog is dismissed either way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (timePicker.validateInput()) {
                if (onTimeSetListener != null) {
                    onTimeSetListener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                }
            }
            getDialog().dismiss();
        } else {
            if (onTimeSetListener != null) {
                // Focus is cleared before reading so that a value still being typed into a field
                // is committed first.
                timePicker.clearFocus();
                onTimeSetListener.onTimeSet(timePicker, timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
            getDialog().dismiss();
        }
    }

    public static AppStyleTimePickerDialogFragment newInstance(Bundle arguments) {
        AppStyleTimePickerDialogFragment fragment = AppStyleTimePickerDialogFragment.createInstance();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Displays the fragment dialog.
     */
    private void showFragment(AppCompatActivity activity, String tag) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        try {
            if (!isVisible()) {
                // The visibility check stops a second show of a dialog already on screen; an
                // IllegalStateException from show is logged as a warning and nothing is shown.
                show(fragmentManager, tag);
            }
        } catch (IllegalStateException e) {
            Log.w(logTag, Log.getStackTraceString(e));
        }
    }

    public void setOnTimeSetListener(@Nullable TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        this.onTimeSetListener = onTimeSetListener;
    }

    /**
     * Sets the picker to the given hour and minute.
     */
    public void setTime(int hour, int minute) {
        // Needs the picker found in onViewCreated; before that, timePicker is null.
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Cancel dismisses without calling the listener, while confirm goes through validation and
        // reporting.
        if (id == ViewIds.button_negative) {
            dismissDialog();
        } else if (id == ViewIds.button_positive) {
            confirmSelection();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getActivity(), StyleIds.TimePicker_DialogStyle) {
            @Override
            public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
                // Inside this anonymous Dialog, getDialog resolves to the fragment's method, so a
                // Back release cancels the fragment's dialog and returns true to consume the key.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    getDialog().cancel();
                    return true;
                }
                return super.onKeyUp(keyCode, event);
            }
        };
        // The no-title feature is requested while the dialog is created, before the fragment sets
        // its content view.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.dialog_app_style_time_picker, container);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the argument keys so onViewStateRestored can read them with the same
        // helpers.
        outState.putInt(EXTRA_HOUR, timePicker.getCurrentHour());
        outState.putInt(EXTRA_MINUTE, timePicker.getCurrentMinute());
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Relays a time set through this object to the outside listener, if one is set.
        if (onTimeSetListener != null) {
            onTimeSetListener.onTimeSet(view, hourOfDay, minute);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize UI components.
        timePicker = view.findViewById(ViewIds.time_picker);
        // The 12- or 24-hour layout follows the device's time format setting.
        timePicker.setIs24HourView(android.text.format.DateFormat.is24HourFormat(getContext()));
        timePicker.setOnTimeChangedListener(this);

        // Set defaults.
        setTime(getHourArgument(), getMinuteArgument());

        positiveButton = view.findViewById(ViewIds.button_positive);
        positiveButton.setOnClickListener(this);

        negativeButton = view.findViewById(ViewIds.button_negative);
        negativeButton.setOnClickListener(this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated, so a saved time replaces the argument time; on first
        // creation the bundle is null and the argument time stays.
        if (savedInstanceState == null) {
            return;
        }
        setTime(getHourFromBundle(savedInstanceState), getMinuteFromBundle(savedInstanceState));
    }
}
