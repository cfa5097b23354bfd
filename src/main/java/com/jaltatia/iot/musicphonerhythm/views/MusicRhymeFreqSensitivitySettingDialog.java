/*
 * Bottom sheet for picking a frequency sensitivity of low, medium or high, stored as 1, 2 or 3.
 * The starting level arrives as an argument and is shown by updateSelection, which also records
 * each later tap. Save stays disabled until one of the three rows is tapped. Save then reports the
 * stored level through OnFreqSelectedListener, while close dismisses without reporting.
 */
package com.jaltatia.iot.musicphonerhythm.views;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

public class MusicRhymeFreqSensitivitySettingDialog extends MusicRhymeBaseSheetDialog implements View.OnClickListener {
    public static final String TAG = MusicRhymeFreqSensitivitySettingDialog.class.getName();

    private int freqSensitivity;

    private ImageView lowCheck;
    private ImageView mediumCheck;
    private ImageView highCheck;

    private TextView saveButton;

    private OnFreqSelectedListener listener;

    public static MusicRhymeFreqSensitivitySettingDialog newInstance(int freqSensitivity) {
        MusicRhymeFreqSensitivitySettingDialog dialog = new MusicRhymeFreqSensitivitySettingDialog();

        Bundle bundle = new Bundle();
        // The key must match the one read back in setupContent.
        bundle.putInt("freq_sensitivity", freqSensitivity);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void setupContent(View view) {
        //Get bundle args
        Bundle bundle = getArguments();
        if (bundle != null) {
            freqSensitivity = bundle.getInt("freq_sensitivity");
        }

        //Setup views
        setCancelable(false);

        view.findViewById(R.id.tv_close).setOnClickListener(this);

        saveButton = view.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        // This must follow setOnClickListener, which makes the view clickable again.
        saveButton.setClickable(false);

        view.findViewById(R.id.tv_freq_low).setOnClickListener(this);
        lowCheck = view.findViewById(R.id.iv_freq_low_check);

        view.findViewById(R.id.tv_freq_medium).setOnClickListener(this);
        mediumCheck = view.findViewById(R.id.iv_freq_medium_check);

        view.findViewById(R.id.tv_freq_high).setOnClickListener(this);
        highCheck = view.findViewById(R.id.iv_freq_high_check);

        //Show defatult status
        updateSelection(freqSensitivity);
    }

    /**
     * All check marks are hidden first, so exactly one shows for values 1 to 3. Any other value,
     * such as the 0 that getInt returns for a missing argument, shows none but is still stored.
     */
    private void updateSelection(int freq) {
        lowCheck.setVisibility(View.INVISIBLE);
        mediumCheck.setVisibility(View.INVISIBLE);
        highCheck.setVisibility(View.INVISIBLE);

        switch (freq) {
            case 1:
                lowCheck.setVisibility(View.VISIBLE);
                break;

            case 2:
                mediumCheck.setVisibility(View.VISIBLE);
                break;

            case 3:
                highCheck.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }

        freqSensitivity = freq;
    }

    public void setOnFreqSelectedListener(OnFreqSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnFreqSelectedListener {
        void onFreqSelected(int freq);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_rhythm_freq_sensitivity_sheet;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_close) {
            this.dismissSheet();
        } else if (vId == R.id.tv_save) {
            // Reports the level last stored by updateSelection; tapping the row that is already
            // selected still enables save.
            listener.onFreqSelected(freqSensitivity);
            this.dismissSheet();
        } else if (vId == R.id.tv_freq_low) {
            // Example: starting at 2, tapping low hides the medium mark, shows the low one, stores
            // 1 and enables save.
            updateSelection(1);
            saveButton.setClickable(true);
            saveButton.setTextColor(getResources().getColor(R.color.common_iot_main_blue));
        } else if (vId == R.id.tv_freq_medium) {
            updateSelection(2);
            saveButton.setClickable(true);
            saveButton.setTextColor(getResources().getColor(R.color.common_iot_main_blue));
        } else if (vId == R.id.tv_freq_high) {
            updateSelection(3);
            saveButton.setClickable(true);
            saveButton.setTextColor(getResources().getColor(R.color.common_iot_main_blue));
        } else {
            //Do nothing
        }
    }
}
