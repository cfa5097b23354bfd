/*
 * Inflates the settings rows of a range extender, shows its stored name and passes each tap to the
 * host. Back calls the activity's back handling. The name and change-password rows ask the host to
 * show a page by tag. Delete opens the delete dialog in the parent fragment manager.
 */
package com.jaltatia.hellotp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources4.ViewIds;
import com.jaltatia.hellotp.activity.MainActivity;
import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.dialogfragment.DeleteDeviceDialogFragment;
import com.jaltatia.kasa_android.R;

/**
 * Settings page of a range extender, shown by MainActivity and REDetailActivity under their
 * TAG_SETTINGS_FRAGMENT. Its rows open the host's rename and change-password pages and the
 * delete dialog; the host implements SetupNameFragment.NameListener,
 * SetupPasswordFragment.PasswordListener and DeleteDeviceDialogFragment.DeleteListener for them.
 */
public class REDeviceSettingsFragment extends TPFragment {

    private static final String TAG_DELETE_DEVICE_DIALOG = "REDeviceSettingsFragment.TAG_DELETE_DEVICE_DIALOG";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_re_device_settings, container, false);

        // The host's page tags are "<simple class name>.TAG_..." in both hosts.
        final String tagPrefix = getActivity().getClass().getSimpleName();

        rootView.findViewById(ViewIds.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        TextView nameView = (TextView) rootView.findViewById(ViewIds.device_name_view);
        // optString falls back to an empty string, so a missing KEY_DEVICE_NAME shows as an empty
        // label.
        nameView.setText(app.getBrivaLorManager().config.optString("KEY_DEVICE_NAME", ""));
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, under REDetailActivity the tag becomes
                // "REDetailActivity.TAG_SETUP_NAME_FRAGMENT".
                showHostFragment(tagPrefix + ".TAG_SETUP_NAME_FRAGMENT");
            }
        });

        rootView.findViewById(ViewIds.button_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHostFragment(tagPrefix + ".TAG_CHANGE_PASSWORD_FRAGMENT");
            }
        });

        rootView.findViewById(ViewIds.button_delete_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shown in the parent fragment manager, the one that holds this page, under this
                // fragment's fixed tag.
                new DeleteDeviceDialogFragment().show(getParentFragmentManager(), TAG_DELETE_DEVICE_DIALOG);
            }
        });

        return rootView;
    }

    private void showHostFragment(String tag) {
        // REDetailActivity is checked first, then MainActivity; under any other host the row taps
        // do nothing. Both hosts get null as the second argument.
        if (getActivity() instanceof REDetailActivity) {
            ((REDetailActivity) getActivity()).showFragment(tag, null);
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showFragment(tag, null);
        }
    }
}
