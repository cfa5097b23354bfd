/*
 * Bottom sheet for creating or editing a color light preset around a ColorPresetEditWrapView. A
 * factory stores the initial LightStateBean and options in arguments. setupContentView reads them,
 * wires the close and save icons, forwards each sample change to the callback, and applies the
 * initial state, title-selector visibility, color temperature range and white-light hiding. Save
 * reads the current state from the preset view and reports it as an update at editIndex in edit
 * mode, or as an addition otherwise, then dismisses.
 */
package com.jaltatia.libbaseui.base.view.colorbulb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.jaltatia.libbaseui.base.widget.colorbulb.ColorPresetEditWrapView;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

public class EditColorBulbPresetDialog extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    /**
     * onSampleChanged fires on each change the preset view reports, while onPresetAdded or
     * onPresetUpdated fires once on save, chosen by editMode.
     */
    public interface PresetCallback {

        /**
         * 采样后变化后
         *
         * @param lightState
         */
        void onSampleChanged(LightStateBean lightState);

        /**
         * 添加预设
         */
        void onPresetAdded(LightStateBean lightState);

        /**
         * 更新预设
         *
         * @param index
         * @param lightState
         */
        void onPresetUpdated(int index, LightStateBean lightState);
    }

    private ColorPresetEditWrapView presetView;
    private ImageView closeButton;
    private ImageView saveButton;

    private PresetCallback callback;
    private View layoutRoot;
    private LightStateBean initialLightState;
    /**
     * Only read from arguments in edit mode; in add mode it stays 0 and is never reported.
     */
    private int editIndex;
    private boolean editMode = false;

    private String dialogTitle;

    /**
     * -1 means no range was supplied, so the preset view's own range is left unchanged.
     */
    private int minColorTemp = -1;
    private int maxColorTemp = -1;

    //是否隐藏标题选择视图
    private boolean hideTitleSelector = false;

    //是否显示所有白光预设功能
    private boolean showColorTemperature = true;

    /**
     * Sets no title or range options, so those keep their defaults; passing editMode false still
     * yields an add dialog.
     */
    public static EditColorBulbPresetDialog newEditInstance(boolean editMode, int index, LightStateBean lightStateBean) {
        EditColorBulbPresetDialog dialog = new EditColorBulbPresetDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("tag_is_edit_mode", editMode);
        bundle.putInt("tag_edit_preset_index", index);
        bundle.putSerializable("tag_edit_preset_info", lightStateBean);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Leaves tag_is_edit_mode unset, so this dialog always opens in add mode and save calls
     * onPresetAdded.
     */
    public static EditColorBulbPresetDialog newInstanceWithColorTempToggle(LightStateBean lightStateBean, String title, boolean showColorTemperature) {
        EditColorBulbPresetDialog dialog = new EditColorBulbPresetDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag_edit_preset_info", lightStateBean);
        bundle.putString("tag_dialog_title", title);
        bundle.putBoolean("tag_show_color_temperature", showColorTemperature);
        dialog.setArguments(bundle);
        return dialog;
    }


    /**
     * Add-mode dialog with a temperature range; a -1 for either bound makes setupContentView skip
     * the range.
     */
    public static EditColorBulbPresetDialog newInstanceWithColorTempRange(LightStateBean lightStateBean, String title, int minValue, int maxValue) {
        EditColorBulbPresetDialog dialog = new EditColorBulbPresetDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag_edit_preset_info", lightStateBean);
        bundle.putString("tag_dialog_title", title);
        bundle.putInt("TAG_MIN_COLOR_TEMP_VALUE", minValue);
        bundle.putInt("TAG_MAX_COLOR_TEMP_VALUE", maxValue);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Always writes both range keys, so passing -1 for either bound is how a caller asks for no
     * custom range.
     */
    public static EditColorBulbPresetDialog newFullInstance(boolean editMode, int index, LightStateBean lightStateBean,
                                                            boolean hideTitle, int minColorTemp, int maxColorTemp) {
        EditColorBulbPresetDialog dialog = new EditColorBulbPresetDialog();
        Bundle bundle = new Bundle();

        bundle.putBoolean("tag_is_edit_mode", editMode);
        bundle.putInt("tag_edit_preset_index", index);
        bundle.putSerializable("tag_edit_preset_info", lightStateBean);

        //自定义功能
        bundle.putBoolean("TAG_NEED_HIDE_TITLE_SELECTOR_VIEW", hideTitle);
        bundle.putInt("TAG_MIN_COLOR_TEMP_VALUE", minColorTemp);
        bundle.putInt("TAG_MAX_COLOR_TEMP_VALUE", maxColorTemp);

        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected void setupContentView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            //默认为addMode
            editMode = bundle.getBoolean("tag_is_edit_mode", false);
            // May be null when no state was passed; the preset view then keeps its own initial
            // values.
            initialLightState = (LightStateBean) bundle.getSerializable("tag_edit_preset_info");
            dialogTitle = bundle.getString("tag_dialog_title");

            if (editMode) {
                // Falls back to 0 when edit mode is set without an index.
                editIndex = bundle.getInt("tag_edit_preset_index", 0);
            }

            hideTitleSelector = bundle.getBoolean("TAG_NEED_HIDE_TITLE_SELECTOR_VIEW", false);

            // Both bounds must be present; with only one key, neither is read and both stay -1.
            if (bundle.containsKey("TAG_MIN_COLOR_TEMP_VALUE") && bundle.containsKey("TAG_MAX_COLOR_TEMP_VALUE")) {
                minColorTemp = bundle.getInt("TAG_MIN_COLOR_TEMP_VALUE", -1);
                maxColorTemp = bundle.getInt("TAG_MAX_COLOR_TEMP_VALUE", -1);
            }

            if (bundle.containsKey("tag_show_color_temperature")) {
                // Read only when present, so white-light options stay visible unless a caller
                // explicitly passes false.
                showColorTemperature = bundle.getBoolean("tag_show_color_temperature");
            }

        }

        //1.初始化view
        layoutRoot = rootView.findViewById(ResourceIds.ll_layout);
        presetView = rootView.findViewById(ResourceIds.color_preset_view);
        closeButton = rootView.findViewById(ResourceIds.iv_close);
        saveButton = rootView.findViewById(ResourceIds.iv_save);

        TextView dialogTitleTextView = rootView.findViewById(ResourceIds.tv_dialog_title);
        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(dialogTitle)) {
            dialogTitleTextView.setText(dialogTitle);
        }

        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        //2.颜色获取改变的回调
        presetView.setOnSampleLightStateChangeCallback(lightState -> {
            // The callback field is read at change time, so setCallback may be called after the
            // view is set up.
            if (callback != null) {
                callback.onSampleChanged(lightState);
            }
        });

        //3.初始化值
        if (initialLightState != null) {
            presetView.setLightStates(initialLightState);
        }

        //是否自定折叠title-selector
        presetView.setIsHideTitleSelectorView(hideTitleSelector);

        //设置色温范围
        if (minColorTemp != -1 && maxColorTemp != -1) {
            // For example, newInstanceWithColorTempRange(state, title, 2500, 6500) passes both
            // checks and sets that range, while a -1 bound skips this call.
            presetView.setColorTempRange(minColorTemp, maxColorTemp);
        }

        //隐藏掉白光相关的预设选项
        if (!showColorTemperature) {
            presetView.hideColorTemperature();
        }
    }


    public void setCallback(PresetCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.dialog_edit_color_bulb_preset;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        //关闭
        if (id == ResourceIds.iv_close) {
            dismiss();

            //保存
        } else if (id == ResourceIds.iv_save) {
            // Without a callback, save builds no state and simply closes the dialog.
            if (callback != null) {
                //这个时候需要调用预设组件生成彩光状态实例
                LightStateBean lightState = presetView.getLightState();

                //编辑模式 更新模式
                if (editMode) {
                    // editIndex is the index given to the factory, passed back unchanged.
                    callback.onPresetUpdated(editIndex, lightState);

                    //添加模式
                } else {
                    callback.onPresetAdded(lightState);
                }
            }

            dismiss();
        }
    }

}
