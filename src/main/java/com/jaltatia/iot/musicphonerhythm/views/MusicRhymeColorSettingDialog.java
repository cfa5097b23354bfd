/*
 * Bottom sheet where the user either turns on single-colour mode and picks a colour, or leaves
 * multicolour mode. Mode, hue and saturation arrive as arguments and are converted into the
 * picker's starting colour. Changes in the picker or the checkbox update pendingColor and
 * singleColorMode and enable the save button. Save sends pendingColor to OnColorSelectedListener
 * in single-colour mode, and 0 otherwise, so 0 tells the listener that multicolour was chosen.
 */
package com.jaltatia.iot.musicphonerhythm.views;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltatia.iot.musicphonerhythm.bean.MusicRhythmGlobalConfigBean;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ColorConverter;
import com.jaltatia.libbaseui.base.widget.colorbulb.TPCircleColorView;

import app.logging2.AppLog;

public class MusicRhymeColorSettingDialog extends MusicRhymeBaseSheetDialog implements View.OnClickListener, TPCircleColorView.OnColorListener {
    public static final String TAG = MusicRhymeColorSettingDialog.class.getName();

    private TextView saveButton;
    private CheckBox singleColorCheck;
    private TPCircleColorView colorPickerView;
    private FrameLayout colorPickerDisabledView;

    /**
     * The value last sent to the listener; 0 stands for multicolour mode.
     */
    private int selectedColor;
    /**
     * The colour to report on save; once the picker finishes a change it always carries a full
     * alpha byte.
     */
    private int pendingColor;
    private boolean singleColorMode = false;

    private int hue = 0;
    private int saturation = 0;

    private OnColorSelectedListener listener;

    public static MusicRhymeColorSettingDialog newInstance(MusicRhythmGlobalConfigBean globalConfigBean) {
        MusicRhymeColorSettingDialog dialog = new MusicRhymeColorSettingDialog();

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in setupContent.
        bundle.putBoolean("single_color_mode", globalConfigBean.isSingleColorEnable());
        bundle.putInt("single_color_user_hue", globalConfigBean.getHue());
        bundle.putInt("single_color_user_sat", globalConfigBean.getSaturation());
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onColorTouchStart() {

    }

    @Override
    public void onColorChanged(int color, boolean isEnd) {
        AppLog.logDebugTagged(TAG, "updateColor color=" + color);

        // Only the final colour of a gesture counts; intermediate colours are just logged. The
        // alpha byte is forced to 0xFF, so a picker colour of 0x00FF8800 becomes pendingColor
        // 0xFFFF8800.
        if (isEnd) {
            saveButton.setClickable(true);
            saveButton.setTextColor(getResources().getColor(R.color.common_iot_main_blue));
            pendingColor = 0xFF000000 | color;
        }
    }

    @Override
    public void onColorProgress(int progress) {

    }

    @Override
    protected void setupContent(View view) {
        //Get bundle args
        Bundle bundle = getArguments();
        if (bundle != null) {
            singleColorMode = bundle.getBoolean("single_color_mode");
            hue = bundle.getInt("single_color_user_hue");
            saturation = bundle.getInt("single_color_user_sat");
        }

        //Setup views
        setCancelable(false);

        view.findViewById(R.id.tv_close).setOnClickListener(this);

        saveButton = view.findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        // setOnClickListener makes the view clickable, so this must come after it; save stays
        // inert until the picker or checkbox changes something.
        saveButton.setClickable(false);

        singleColorCheck = view.findViewById(R.id.iv_selector);
        singleColorCheck.setChecked(singleColorMode);

        colorPickerView = view.findViewById(R.id.color_picker_view);
        colorPickerView.setOnColorListener(this);

        colorPickerDisabledView = view.findViewById(R.id.color_picker_view_disable);

        colorPickerView.setSelectedStatus(true);

        int defaultColor = ColorConverter.hueSaturationToColor(hue, saturation);
        // The picker gets the colour without its alpha byte, while pendingColor keeps the
        // converted value as is, which is what is reported if the picker is never touched.
        colorPickerView.setColor(defaultColor & 0x00ffffff);

        // Exactly one of the picker and its disabled placeholder is shown, following the starting
        // mode; the checkbox listener below keeps the same pairing.
        if (singleColorMode) {
            colorPickerView.setVisibility(View.VISIBLE);
            colorPickerDisabledView.setVisibility(View.GONE);
        } else {
            colorPickerView.setVisibility(View.GONE);
            colorPickerDisabledView.setVisibility(View.VISIBLE);
        }

        pendingColor = defaultColor;

        // Registered after setChecked above, so the initial state does not enable save; any later
        // toggle does, even one back to the starting state.
        singleColorCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveButton.setClickable(true);
                saveButton.setTextColor(getResources().getColor(R.color.common_iot_main_blue));

                if (isChecked) {
                    colorPickerView.setVisibility(View.VISIBLE);
                    colorPickerDisabledView.setVisibility(View.GONE);

                    singleColorMode = true;
                } else {
                    colorPickerView.setVisibility(View.GONE);
                    colorPickerDisabledView.setVisibility(View.VISIBLE);

                    singleColorMode = false;

                    selectedColor = 0;
                }
            }
        });

    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_rhythm_color_picker_sheet;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_close) {
            this.dismissSheet();
        } else if (vId == R.id.tv_save) {
            if (singleColorMode) {
                //选择单一颜色模式，将颜色回调
                selectedColor = pendingColor;
            } else {
                //选择多彩颜色模式，不选择颜色
                selectedColor = 0;
            }

            // The listener must be set before save is tapped; it receives 0 when multicolour mode
            // was chosen.
            listener.onColorSelected(selectedColor);
            this.dismissSheet();
        } else {
            //Do nothing
        }
    }
}
