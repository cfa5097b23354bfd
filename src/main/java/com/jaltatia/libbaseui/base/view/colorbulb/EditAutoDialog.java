/*
 * Bottom sheet that lets the user choose between two light modes, held as the strings
 * "light_compensate" and "light_track". The starting mode comes from the newInstance arguments.
 * Clicking a row stores the new mode, repaints both rows, reports it to the listener given to
 * setListener and closes the sheet. The close icon dismisses without reporting.
 */
package com.jaltatia.libbaseui.base.view.colorbulb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.resources.DrawableIds;
import app.resources4.DrawableIds2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

/**
 * 设置彩光自动模式
 */
public class EditAutoDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    private View compensateItem;
    private ImageView compensateIcon;
    private View trackItem;
    private ImageView trackIcon;

    /**
     * Default used when no arguments are present; newInstance may pass any string, and
     * updateSelectionUi treats every value but "light_compensate" as the track mode.
     */
    private String lightMode = "light_compensate";

    private LightModeListener listener;

    public interface LightModeListener {
        /**
         * 选择彩光变化
         *
         * @param lightMode 当前模式
         *                  "light_compensate"   光源补偿模式
         *                  "light_track"        跟踪模式
         */
        void onLightModeSelected(String lightMode);
    }

    public static EditAutoDialog newInstance(String lightMode) {
        EditAutoDialog dialog = new EditAutoDialog();
        Bundle args = new Bundle();
        args.putString("light_mode", lightMode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void setupContentView(View rootView) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getString falls back to the default when the key is missing or mapped to null, so
            // newInstance(null) starts in compensate mode.
            lightMode = arguments.getString("light_mode", "light_compensate");
        }

        compensateItem = rootView.findViewById(ResourceIds.ll_light_compensate);
        trackItem = rootView.findViewById(ResourceIds.ll_light_track);
        compensateIcon = rootView.findViewById(ResourceIds.iv_light_compensate);
        trackIcon = rootView.findViewById(ResourceIds.iv_light_track);

        compensateItem.setOnClickListener(this);
        trackItem.setOnClickListener(this);
        rootView.findViewById(ResourceIds.iv_close).setOnClickListener(this);

        // Paints the initial selection; it must come after the four views above are found, since
        // updateSelectionUi dereferences them.
        updateSelectionUi();
    }

    public void setListener(LightModeListener listener) {
        this.listener = listener;
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.dialog_edit_bulb_auto;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //选中补偿
        if (id == ResourceIds.ll_light_compensate) {
            lightMode = "light_compensate";
            updateSelectionUi();
            notifySelectionAndDismiss();

            //选中跟踪
        } else if (id == ResourceIds.ll_light_track) {
            lightMode = "light_track";
            updateSelectionUi();
            notifySelectionAndDismiss();


            //关闭弹窗
        } else if (id == ResourceIds.iv_close) {
            dismissSafely();
        }
    }

    /**
     * The listener is optional; without one, a pick only repaints the rows and closes the sheet.
     */
    private void notifySelectionAndDismiss() {
        if (listener != null) {
            listener.onLightModeSelected(lightMode);
        }
        dismissSafely();
    }


    private void updateSelectionUi() {
        // Any value other than "light_compensate", including an unknown string, paints the track
        // row as selected.
        if ("light_compensate".equals(lightMode)) {
            compensateItem.setBackground(getResources().getDrawable(DrawableIds.bg_item_light_auto_selected));
            compensateIcon.setImageResource(DrawableIds2.light_compensate);
            trackItem.setBackground(getResources().getDrawable(DrawableIds.bg_item_light_auto));
            trackIcon.setImageResource(DrawableIds2.light_track_selected);

        } else {
            compensateItem.setBackground(getResources().getDrawable(DrawableIds.bg_item_light_auto));
            compensateIcon.setImageResource(DrawableIds2.light_compensate_selected);
            trackItem.setBackground(getResources().getDrawable(DrawableIds.bg_item_light_auto_selected));
            trackIcon.setImageResource(DrawableIds2.light_track);
        }
    }


}
