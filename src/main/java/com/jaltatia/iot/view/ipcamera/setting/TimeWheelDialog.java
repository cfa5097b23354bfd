/*
 * Shows a dialog with two looping wheels for picking a time of day, one with hours 00–23 and one
 * with minutes 00–59, both in the accent colour. onCreateView inflates the layout, looks up the
 * wheels and the separator text, routes both buttons to onClick and then fills the wheels. The
 * cancel button dismisses the dialog.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.wheelpickerview.LoopView;

import java.util.ArrayList;

public class TimeWheelDialog extends DialogFragment implements View.OnClickListener{
    private LoopView hourWheel;
    private LoopView minuteWheel;
    private TextView spaceText;



    /**
     * Starting positions for the wheels; since they index the lists, they fit 0–23 and 0–59.
     */
    private int hourIndex;
    private int minuteIndex;

    /**
     * Needs the wheel and text fields set, so it must run after the lookups in onCreateView.
     */
    private void initView(){
        hourWheel.setCenterTextColor(ContextCompat.getColor(getContext(), R.color.color_1CC6FF));
        minuteWheel.setCenterTextColor(ContextCompat.getColor(getContext(), R.color.color_1CC6FF));
        spaceText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1CC6FF));
        ArrayList<String> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++){
            // Pads single digits: 7 becomes "07", while 10 and above are used as they are.
            hourList.add(i > 9 ? String.valueOf(i) : "0" + i);
        }
        hourWheel.setItems(hourList);
        ArrayList<String> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++){
            minuteList.add(i > 9 ? String.valueOf(i) : "0" + i);
        }
        minuteWheel.setItems(minuteList);
        hourWheel.setInitPosition(hourIndex);
        minuteWheel.setInitPosition(minuteIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_positive_btn:
                int hour = hourWheel.getSelectedItem();
                int minute = minuteWheel.getSelectedItem();
                throw new NullPointerException();

            case R.id.dialog_negative_btn:
                dismiss();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_wheel_view, container, false);
        hourWheel = view.findViewById(R.id.loopView_hour);
        minuteWheel = view.findViewById(R.id.loopView_minute);
        spaceText = view.findViewById(R.id.tv_space);
        view.findViewById(R.id.dialog_negative_btn).setOnClickListener(this);
        view.findViewById(R.id.dialog_positive_btn).setOnClickListener(this);

        // Runs after the buttons are wired and the fields are assigned, since it uses all three
        // views.
        initView();


        return view;
    }
}
