/*
 * Bottom sheet for choosing the flowing beam speed from five labelled steps, very slow to very
 * fast. The starting step comes in through the arguments and is passed to the adapter, which
 * reports taps by position. Save sends the last tapped position to OnSpeedSelectedListener, and
 * close dismisses without calling it. Unlike the other sheets here it builds on
 * BaseBottomSheetDialogFragment, so it uses setupContentView and dismissSafely.
 */
package com.jaltatia.iot.musicphonerhythm.views;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.musicphonerhythm.adapter.MusicRhythmModeSetRvAdapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.view.colorbulb.BaseBottomSheetDialogFragment;

import java.util.ArrayList;

import app.logging2.AppLog;

public class MusicRhymeFlowingBeamSettingDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    public static final String TAG = MusicRhymeFlowingBeamSettingDialog.class.getName();

    private static final String DIALOG_PARAM_SPEED_GAP = "FLOWING_BEAN_SPEED_GAP";

    /**
     * A zero-based index into the five speed labels; the default 2 points at the middle, normal
     * label.
     */
    private int speedGap = 2;

    private RecyclerView speedRecyclerView;

    private OnSpeedSelectedListener listener;

    public static MusicRhymeFlowingBeamSettingDialog newInstance(int speedGap
    ) {
        MusicRhymeFlowingBeamSettingDialog dialog = new MusicRhymeFlowingBeamSettingDialog();

        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_PARAM_SPEED_GAP, speedGap);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    protected void setupContentView(View rootView) {
        //Get bundle args
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt falls back to 0 when the key is absent, but newInstance always stores it.
            speedGap = bundle.getInt(DIALOG_PARAM_SPEED_GAP);
        }

        //Setup views
        setCancelable(false);

        rootView.findViewById(R.id.iv_close).setOnClickListener(this);
        rootView.findViewById(R.id.tv_save).setOnClickListener(this);

        speedRecyclerView = rootView.findViewById(R.id.speed_recycleView);
        final ArrayList<String> datas = new ArrayList<>();

        // The order matters: a label's position in this list is the value reported, so index 0 is
        // very slow and index 4 very fast.
        datas.add(getString(R.string.music_rhythm_very_slow));
        datas.add(getString(R.string.anim_speed_slow));
        datas.add(getString(R.string.mode_sound_sensitive_normal));
        datas.add(getString(R.string.anim_speed_fast));
        datas.add(getString(R.string.music_rhythm_very_fast));

        final MusicRhythmModeSetRvAdapter modeAdapter = new MusicRhythmModeSetRvAdapter(rootView.getContext(),
                datas,
                speedGap,
                new MusicRhythmModeSetRvAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {

                        AppLog.logDebugTagged(TAG, "POSITION="+position);

                        // Only the field changes here; nothing is sent until save is tapped.
                        speedGap = position;


                    }
                });

        speedRecyclerView.setAdapter(modeAdapter);

    }

    public void setOnSpeedSelectedListener(OnSpeedSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnSpeedSelectedListener {
        void onSpeedSelected(int speedGap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_rhythm_flowing_beam_mode_setting_sheet;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_close) {
            this.dismissSafely();
        } else if (vId == R.id.tv_save) {
            // The listener must be set before save is tapped; it receives the zero-based speed
            // index.
            listener.onSpeedSelected(speedGap);
            this.dismissSafely();
        } else {
            //Do nothing
        }
    }

}
