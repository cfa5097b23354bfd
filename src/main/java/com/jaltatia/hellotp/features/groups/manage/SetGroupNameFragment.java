/*
 * Lets the user name a device group, either a new one or one that already has an alias. The group
 * arrives serialized in the arguments and is read back in onCreateView. Every edit re-validates
 * the text and enables or disables save. Save, the keyboard's done action, the nav-back arrow and
 * the hardware back press all end in submitName. submitName validates the name and, if it changed,
 * makes it unique among the listed groups, sets it as the alias and shows progress. In both cases
 * it then hands the group to the hosting activity, which onAttach requires to implement
 * SetGroupNameListener.
 */
package com.jaltatia.hellotp.features.groups.manage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.jaltatia.common.NameValidator;
import app.core.AppController;
import app.devicegroup.DeviceGroupManager;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.backpress.BackPressHandler;
import com.jaltatia.hellotp.ui.dialog.ContentLoadingProgressDialogFragment;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.devicegroups.model.DeviceGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SetGroupNameFragment extends TPFragment implements GroupPanel, BackPressHandler {

    public static final String TAG = SetGroupNameFragment.class.getSimpleName();
    protected static final String BUNDLE_KEY_GROUP = SetGroupNameFragment.class.getSimpleName()
            + "_BUNDLE_KEY_GROUP_ITEMS";
    private static final String PROGRESS_DIALOG_TAG = SetGroupNameFragment.class.getSimpleName()
            + "_TAG_PROGRESS_DIALOG";

    private EditText nameEditText;
    protected TextInputLayout nameInputLayout;
    private ButtonWithProgress saveButton;
    private ImageView backButton;
    private DeviceGroupManager groupService;

    private DeviceGroup deviceGroup;

    /**
     * The hosting activity, cast in onAttach. Save requests are forwarded to it.
     */
    private SetGroupNameListener listener;

    public interface SetGroupNameListener {
        void saveGroup(DeviceGroup group);
    }

    public static SetGroupNameFragment newInstance(DeviceGroup deviceGroup) {
        SetGroupNameFragment nameFragment = new SetGroupNameFragment();
        Bundle bundle = new Bundle();
        nameFragment.setArguments(bundle);
        // The bundle is filled after setArguments, which works because the fragment holds the same
        // Bundle object.
        bundle.putString(BUNDLE_KEY_GROUP, Utils.serialize(deviceGroup));
        return nameFragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        try {
            listener = (SetGroupNameListener) context;
        } catch (ClassCastException e) {
            // Rethrows with a message naming the activity that lacks the interface.
            throw new ClassCastException(context.toString() + " must implement SetGroupNameListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        // hasExistingName and submitName call methods on deviceGroup, so the arguments must
        // contain a serialized group.
        deviceGroup = readGroupFromArguments();
        groupService = (DeviceGroupManager) AppController.getInstance().getDependencyContainer().get(DeviceGroupManager.class);
        return inflator.inflate(R.layout.fragment_set_group_name, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameEditText = (EditText) view.findViewById(R.id.text_device_name);
        nameEditText.addTextChangedListener(nameTextWatcher);
        nameEditText.setOnEditorActionListener(editorActionListener);
        nameInputLayout = (TextInputLayout) view.findViewById(R.id.text_input_layout_name);

        saveButton = (ButtonWithProgress) view.findViewById(R.id.button_with_progress);
        saveButton.setOnClickListener(saveClickListener);
        // Save starts disabled. When an existing alias is set into the field below, the text
        // watcher validates it and enables save.
        setSaveEnabled(false);
        backButton = (ImageView) view.findViewById(R.id.image_nav_back);
        backButton.setOnClickListener(navBackListener);

        if (hasExistingName()) {
            nameEditText.setText(deviceGroup.getAlias());
        }
        nameEditText.requestFocus();
        toggleKeyboard(view);

    }

    private boolean hasExistingName() {
        return !TextUtils.isEmpty(deviceGroup.getAlias());
    }

    public void showProgress(boolean show) {
        if (show) {
            ContentLoadingProgressDialogFragment.showLoading((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG);
            saveButton.setLoading(true);
        } else {
            ContentLoadingProgressDialogFragment.hideLoading((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG);
            saveButton.stopLoading();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        showProgress(loading);
    }

    private DeviceGroup readGroupFromArguments() {
        // A missing bundle, a missing key or an empty string all give null.
        if (getArguments() == null) { return null; }
        if (!getArguments().containsKey(BUNDLE_KEY_GROUP)) { return null; }
        String groupStr = getArguments().getString(BUNDLE_KEY_GROUP);
        if (TextUtils.isEmpty(groupStr)) { return null; }
        return Utils.deserialize(groupStr, DeviceGroup.class);
    }

    private void submitName() {
        if (validateName()) {
            // An unchanged name skips the renaming, the progress and the keyboard hiding, but the
            // group is still passed to the listener.
            if (isNameChanged()) {
                String deviceName = nameEditText.getText().toString().trim();
                // The trimmed text is made unique against the aliases from
                // groupService.listGroups().
                String uniqueDeviceName = generateUniqueName(deviceName, groupService.listGroups());
                deviceGroup.setAlias(uniqueDeviceName);
                showProgress(true);
                hideKeyboard(nameEditText);
            }

            if (listener != null) {
                listener.saveGroup(deviceGroup);
            }
        }
    }

    protected void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) { 
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Performs validation on the name text input field
     *
     * @return true if there is a valid name, false otherwise
     */
    private boolean validateName() {

        // Errors are cleared first, so a name that is now valid loses any earlier message.
        nameInputLayout.setErrorEnabled(false);

        // name validation
        int passwordValidatorErrorCode = NameValidator.validateNickname(nameEditText.getText().toString().trim());
        // Only 0 counts as valid. 4000 and 4001 show their own messages, and any other nonzero
        // code fails with no message.
        switch (passwordValidatorErrorCode) {
            case 4000:
                nameInputLayout.setError(getString(R.string.group_name_empty_error_message));
                break;
            case 4001:
                nameInputLayout.setError(getString(R.string.setting_name_allowed_char));
                break;
        }

        // change styling accordingly
        nameInputLayout.setHintTextAppearance(nameInputLayout.isErrorEnabled()
                ? R.style.TextInputLayout_ErrorAppearance
                : R.style.TextInputLayout_HintAppearance);

        return passwordValidatorErrorCode == 0;

    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    private View.OnClickListener navBackListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With an existing alias and a valid name, the arrow saves. A new group, or an invalid
            // name, just navigates back without saving.
            if (hasExistingName() && validateName()) {
                submitName();
            } else {
                if (getActivity() == null) { return; }
                getActivity().onBackPressed();
            }
        }
    };

    @Override
    public boolean handleBackPress() {
        // An invalid name returns false, so the back press is not consumed.
        if (!validateName()) {
            return false;
        }
        submitName();
        return true;
    }

    private View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitName();
        }
    };

    private TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on each edit, so error messages and the save button follow the text as it is
            // typed.
            boolean validName = validateName();
            setSaveEnabled(validName);
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // handler would be called if the user hits 'done' on keyboard
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done goes through the same validation and save path as the save button.
                submitName();
                return true;
            } else {
                return false;
            }
        }
    };

    private boolean isNameChanged() {
        // Compares the trimmed text with the stored alias, case-sensitively. A group without an
        // alias always counts as changed.
        if (hasExistingName()) {
            String deviceName = nameEditText.getText().toString().trim();
            return !deviceName.equals(deviceGroup.getAlias());
        } else {
            return true;
        }
    }

    /**
     * Appends the smallest counter that avoids a clash. For example, with existing "Kitchen" and
     * "Kitchen 1", "Kitchen" and then "Kitchen 1" are found, so "Kitchen 2" is returned. A null
     * group list means no clashes, and the name is returned as is.
     */
    private String generateUniqueName(String name, List<DeviceGroup> groups) {
        if (groups == null) {
            groups = Collections.emptyList();
        }
        int index = 0;     // Represents a unique index
        String newName = name;
        List<String> deviceNames = new ArrayList<>();
        for (DeviceGroup group : groups) {
            // skip this group's current name
            if (hasExistingName() && group.getAlias().equals(deviceGroup.getAlias())) {
                continue;
            }
            deviceNames.add(group.getAlias());
        }
        while (deviceNames.contains(newName)) {
            newName = name;
            index++;
            newName = newName + " " + index;
        }

        // Rebuilds the result from the base name and the final index; an index of 0 means the base
        // name was already free.
        newName = name + (index > 0 ? " " + index : "");
        return newName;
    }
}
