/*
 * Builds a MessageDialog titled with the device type, with a body assembled line by line from the
 * arguments. Missing arguments are treated as an empty bundle, so the dialog still opens. The date
 * and the release notes are appended only when present.
 */
package com.jaltatia.hellotp.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import com.jaltatia.hellotp.ui.MessageDialog;

import app.resources4.StringIds;

/**
 * Shows a device's available firmware: current and new version, release date and release notes,
 * read from the arguments stored under the ARGS_ keys.
 */
public class NewFirmwareInfoDialogFragment extends DialogFragment {

    public static final String ARGS_VERSION = "NewFirmwareInfoDialogFragment.ARGS_VERSION";
    public static final String ARGS_VERSION_LOG = "NewFirmwareInfoDialogFragment.ARGS_VERSION_LOG";
    public static final String ARGS_DATE = "NewFirmwareInfoDialogFragment.ARGS_DATE";
    public static final String ARGS_DEVICE_TYPE = "NewFirmwareInfoDialogFragment.ARGS_DEVICE_TYPE";
    public static final String ARGS_CURRENT_VER = "NewFirmwareInfoDialogFragment.ARGS_CURRENT_VER";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is null when no arguments were set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        StringBuilder message = new StringBuilder();
        message.append(getString(StringIds.firmware_version)).append(": ").append(args.getString(ARGS_CURRENT_VER, ""));
        message.append('\n').append(getString(StringIds.firmware_new_version)).append(": ").append(args.getString(ARGS_VERSION, ""));
        // With version 1.0.2 and a date set, the second line ends in "1.0.2 (" followed by the
        // date and ")". TextUtils.isEmpty treats null and "" alike, so either one skips the date.
        if (!TextUtils.isEmpty(args.getString(ARGS_DATE))) {
            message.append(" (").append(args.getString(ARGS_DATE)).append(')');
        }
        // Release notes follow after a blank line.
        if (!TextUtils.isEmpty(args.getString(ARGS_VERSION_LOG))) {
            message.append("\n\n").append(args.getString(ARGS_VERSION_LOG));
        }
        // The title is null when ARGS_DEVICE_TYPE is absent.
        return new MessageDialog(getActivity(), args.getString(ARGS_DEVICE_TYPE), message.toString());
    }
}
