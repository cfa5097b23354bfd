/*
 * Shows a guide sheet that can be closed only through its close icon or its bottom button, and
 * both of them just dismiss it.
 */
package com.jaltatia.iot.musicphonerhythm.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

public class MusicRhymeFirstShowGuideDialog extends MusicRhymeBaseSheetDialog implements View.OnClickListener {
    public static final String TAG = MusicRhymeFirstShowGuideDialog.class.getName();

    private ImageView closeButton;
    private TextView bottomButton;

    public static MusicRhymeFirstShowGuideDialog newInstance() {
        MusicRhymeFirstShowGuideDialog dialog = new MusicRhymeFirstShowGuideDialog();

        return dialog;
    }

    @Override
    protected void setupContent(View view) {
        // Not cancelable, so a back press or a tap outside leaves the sheet open; the two buttons
        // wired below are the only way out.
        setCancelable(false);

        closeButton = view.findViewById(R.id.iv_close);
        bottomButton = view.findViewById(R.id.btn_bottom);

        closeButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_music_rhyme_first_show_sheet;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.btn_bottom || vId == R.id.iv_close) {
            dismissSheet();
        } else {
            //Do nothing
        }
    }
}
