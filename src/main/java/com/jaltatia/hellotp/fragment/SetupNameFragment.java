/*
 * Collects a name for the new device and passes it, trimmed, to the host's NameListener once
 * NameValidator accepts it. Callers set the title, message, button text, title hiding and
 * action-bar title through the setters, after reset when reusing the fragment, before the view is
 * created, because onCreateView and setupViews read them then. The field is prefilled from
 * KEY_DEVICE_NAME in the manager's config, falling back to its pendingConfig. It is checked again
 * on every edit, and it is submitted from the Next button or the keyboard's Next action. While
 * started, the fragment is registered on the default EventBus and shows the message of any failed
 * SET_DEVICE_NAME credential event.
 */
package com.jaltatia.hellotp.fragment;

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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import app.message2.ErrorMessageView;
import app.notify.CredentialEvent;
import app.notify.Timeouts;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;

import de.greenrobot.event.EventBus;

/**
 * Fragment to display the UI for the user to enter a name for their new device
 */
public class SetupNameFragment extends TPFragment {

    /**
     * Interface to communicate back to parent activity
     */
    public interface NameListener {
        public void onNameConfirmed(String name);
    }

    private NameListener listener;

    /**
     * Assigned in setupViews; onResume relies on it to take focus and show the keyboard.
     */
    private EditText nameEdit;
    private String title;
    private String message;
    private String buttonText;
    /**
     * When set, the title is hidden and the message's margins are changed to 30, 48, 30 and 0 dp.
     */
    private boolean hideTitleFlag = false;
    private String actionBarTitle;
    /**
     * True only after setActionBarTitle; otherwise onCreateView hides the action bar.
     */
    private boolean hasActionBarTitle = false;

    private boolean validateName() {
        TextView errorMessage = (TextView) rootView.findViewById(ViewIds.change_label_error_message);
        EditText nameEdit = (EditText) rootView.findViewById(ViewIds.device_label_edit_text);
        // Trimmed, so surrounding spaces neither count toward the length limit nor reach the
        // listener.
        String name = nameEdit.getText().toString().trim();
        // 0 means valid. 4000, 4001 and 4002 each show their own message, and any other non-zero
        // code fails without a message.
        int errMsgId = NameValidator.validateNickname(name);
        switch (errMsgId) {
            case 4000:
                new ErrorMessageView(errorMessage, getActivity()).showError(StringIds.setting_name_empty);
                break;
            case 4001:
                new ErrorMessageView(errorMessage, getActivity()).showError(StringIds.setting_name_allowed_char);
                break;
            case 4002:
                new ErrorMessageView(errorMessage, getActivity()).showError(StringIds.setting_name_no_special_char);
                break;
            default:
                break;
        }

        // Runs after validation, so the returned result reflects the untruncated name. The field
        // is replaced with the first BUFFER_SIZE characters of the trimmed name, which fires
        // afterTextChanged and validates once more. That second pass is within the limit, so it
        // does not truncate again.
        if (name.length() > Timeouts.BUFFER_SIZE) {
            nameEdit.setText(name.substring(0, Timeouts.BUFFER_SIZE));
            nameEdit.setSelection(nameEdit.getText().length());
        }

        return errMsgId == 0;
    }

    private void setupViews() {
        // set label title
        if (!TextUtils.isEmpty(title)) {
            ((TextView) rootView.findViewById(ViewIds.change_label_title)).setText(title);
        }

        // auto hide if the flag set
        if (hideTitleFlag){
            rootView.findViewById(ViewIds.change_label_title).setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = rootView.findViewById(ViewIds.change_label_message).getLayoutParams();
            // The margins are applied only when the message's layout params are RelativeLayout
            // params.
            if (lp instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) lp).setMargins((int) ScreenUtils.dpToPx(30f, getActivity()),
                        (int) ScreenUtils.dpToPx(48f, getActivity()),
                        (int) ScreenUtils.dpToPx(30f, getActivity()),0);

                rootView.findViewById(ViewIds.change_label_message).setLayoutParams(lp);
            }
        }

        // set label message
        if (!TextUtils.isEmpty(message)) {
            ((TextView) rootView.findViewById(ViewIds.change_label_message)).setText(message);
        }

        // name input
        nameEdit = (EditText) rootView.findViewById(ViewIds.device_label_edit_text);

        // try get saved name from state
        String n = app.getBrivaLorManager().config.optString("KEY_DEVICE_NAME", "");

        // An empty saved name falls back to the pending config; if both are empty the field starts
        // blank.
        if(n.isEmpty()){
            // try get the fallback name
            n = app.getBrivaLorManager().pendingConfig.optString("KEY_DEVICE_NAME", "");
        }

        // With select-all on focus, typing replaces the whole prefilled name.
        nameEdit.setSelectAllOnFocus(true);
        // Set before the TextWatcher is attached, so the prefilled name is not validated until the
        // user edits it.
        nameEdit.setText(n);
        nameEdit.setSelection(nameEdit.getText().length());
        nameEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitName();
                }
                // Returning false leaves the default Next handling in place after the submit
                // attempt.
                return false;
            }
        });
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit is validated, so errors appear while typing.
                validateName();
            }
        });

        // set listeners...
        Button nextButton = (Button) rootView.findViewById(ViewIds.next_button);
        nextButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                submitName();
            }
        });

        // change button text if specified
        if (!NameValidator.isBlank(buttonText)) {
            // Without a non-blank override, the layout's own button text stays.
            nextButton.setText(buttonText);
        }
    }

    /**
     * Clears what the setters below set, so a fragment found again by its tag starts from the
     * defaults before the caller sets the texts for its page.
     */
    public void reset() {
        this.title = null;
        this.message = null;
        this.buttonText = null;
        this.hideTitleFlag = false;
        this.actionBarTitle = null;
        this.hasActionBarTitle = false;
    }

    public void hideTitle(){
        // Read only in setupViews, so call it before the view is created.
        this.hideTitleFlag = true;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle3(String title) {
        this.title = title;
    }

    public void submitName() {
        if (validateName()) {
            EditText nameEdit = (EditText) rootView.findViewById(ViewIds.device_label_edit_text);
            String name = nameEdit.getText().toString().trim();
            // Only a valid name is passed, trimmed; an invalid one leaves the error shown by
            // validateName.
            listener.onNameConfirmed(name);
        }
    }

    public void setActionBarTitle(String actionBarTitle) {
        hasActionBarTitle = true;
        this.actionBarTitle = actionBarTitle;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement NameListener.
        listener = (NameListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_setup_name, container, false);

        ActionBar actionBar = ((TPActivity) getActivity()).getSupportActionBar();
        // Read once here, so a later setActionBarTitle call does not change an already created
        // view.
        if (!hasActionBarTitle) {
            actionBar.hide();
        } else {
            actionBar.setTitle(actionBarTitle);
        }

        setupViews();

        return rootView;
    }

    /**
     * EventBus response from configuring device name
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info("SetupNameFragment", "on event: " + event.subTask);

        StatusType status = event.status;
        String message = event.message;

        TextView errorMessage = (TextView) rootView.findViewById(ViewIds.change_label_error_message);

        switch (event.subTask) {
            case SET_DEVICE_NAME:
                // Only failures are shown; a successful SET_DEVICE_NAME event changes nothing
                // here.
                if (status != StatusType.SUCCESS) {
                    new ErrorMessageView(errorMessage, getActivity()).showError(message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the keyboard to be shown for the window, then focuses the field and requests
        // the keyboard for it directly.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        nameEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameEdit, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The keyboard is hidden on leaving, and the EventBus registration from onStart is undone
        // so no events reach a stopped fragment.
        hideKeyboard(rootView);

        EventBus.getDefault().unregister(this);
    }

}
