/*
 * Dialog that lets the user pick a record type, 1 or 2, and reports it to the hosting Context. The
 * host must implement OnSelectedCallback, or onAttach throws. The radio group listener updates
 * recordType. OK passes the current value to the callback and dismisses; cancel only dismisses.
 * When the "isBatCam" argument is true, the timed option and its hint are hidden and motion is
 * preselected.
 */
package com.jaltatia.iot.viewmodel.ipcamera.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.jaltatia.iot.databinding.FragmentRecordTypeDialogBinding;
import com.jaltatia.kasa_android.R;

public class RecordTypeDialogFragment extends DialogFragment {
    // 1: timed recording, 2: motion recording
    private int recordType = 1;
    /**
     * Set in onAttach from the host Context; onClick relies on it when OK is pressed.
     */
    private OnSelectedCallback selectedCallback;
    boolean batteryCam = false;

    public interface OnSelectedCallback {
        void onTypeSelected(int type);
    }

    /**
     * Any checked id other than item_time maps to 2, so the check defaults to motion recording.
     */
    private void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.item_time) {
            recordType = 1;
        } else {
            recordType = 2;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The check runs on attach, so a host without the callback fails as soon as the dialog is
        // attached, not when OK is pressed.
        if (!(context instanceof RecordTypeDialogFragment.OnSelectedCallback)) {
            throw new IllegalStateException("Calling page must implement OnSelectedCallback interface");
        }
        selectedCallback = (OnSelectedCallback) context;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            dismiss();
        } else if (id == R.id.ok_btn) {
            selectedCallback.onTypeSelected(recordType);
            dismiss();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // The title bar is removed before the content view is created, since window features must
        // be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        FragmentRecordTypeDialogBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_record_type_dialog, container, false);
        Bundle arguments = getArguments();

        if (arguments != null) {
            batteryCam = arguments.getBoolean("isBatCam", false);
        }
        if (batteryCam) {
            binding.timeRadioButton.setVisibility(View.GONE);
            binding.timeHintText.setVisibility(View.GONE);
            // The listeners are attached only further down, so this check does not reach
            // onCheckedChanged. That is why recordType is set to 2 by hand on the next line.
            binding.radioGroup.check(R.id.item_motion);
            recordType = 2;
        }
        binding.setOnClickListener(this::onClick);
        binding.setOnCheckedChangeListener(this::onCheckedChanged);
        return binding.getRoot();
    }
}
