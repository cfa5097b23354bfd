/*
 * Bottom sheet explaining AI detection, opened from the question icon on the ai_detection item
 * page. setupContent makes it cancelable, wires both the close icon and the bottom button to
 * dismiss the sheet, fills the person-detection line and hides tv_5.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2.tapocareintroduce;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.iot.musicphonerhythm.views.MusicRhymeBaseSheetDialog;
import com.jaltatia.kasa_android.R;

public class CameraAIDetectionExplainDialog extends MusicRhymeBaseSheetDialog implements View.OnClickListener {

    /**
     * Tag passed to show() so the fragment manager can identify this dialog.
     */
    public static final String DIALOG_TAG = CameraAIDetectionExplainDialog.class.getName();
    private TextView personDetectionText;
    private ImageView closeIcon;
    private TextView bottomButton;

    public static CameraAIDetectionExplainDialog newInstance() {
        return new CameraAIDetectionExplainDialog();
    }

    @Override
    protected void setupContent(View contentView) {
        setCancelable(true);
        closeIcon = (ImageView) contentView.findViewById(R.id.iv_close);
        bottomButton = (TextView) contentView.findViewById(R.id.btn_bottom);
        closeIcon.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
        personDetectionText = (TextView) contentView.findViewById(R.id.person_detection_explain);
        // Joins two string resources as "label:detail" with no space after the colon.
        personDetectionText.setText(String.format("%s:%s",
                contentView.getContext().getString(R.string.tapo_care_person_detection),
                contentView.getContext().getString(R.string.camera_resolution_include_3mp2k_4mp2k_qhd)));
        contentView.findViewById(R.id.tv_5).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_camera_ai_detection_sheet;
    }

    @Override
    public void onClick(View view) {
        // Both registered controls simply dismiss the sheet.
        switch (view.getId()) {
            case R.id.iv_close:
                dismissSheet();
                break;
            case R.id.btn_bottom:
                dismissSheet();
                break;
        }
    }
}
