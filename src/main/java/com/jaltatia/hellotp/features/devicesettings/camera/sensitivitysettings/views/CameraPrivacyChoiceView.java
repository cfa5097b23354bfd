/*
 * A LinearLayout offering three mutually exclusive recording choices (video only, video and audio,
 * no recording), mapped to PrivacyMode. Once inflated, onFinishInflate finds the children, sets
 * the item titles and the shared click listener, selects video and audio, and sets up
 * accessibility. Every select path checks exactly one item, stores the mode, sets the matching
 * detail text and tells the listener, whether the change comes from a click or from setMode.
 * Locked mode ignores clicks and shows a lock icon on all three items.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

/**
 * This class provides support for no-record view
 */

public class CameraPrivacyChoiceView extends LinearLayout {
    /**
     * Placeholder delegate type; setShowLanmeTroPlanDelegate accepts it but does nothing with it.
     */
    public interface LanmeTroPlanDelegate{

    }

    /**
     * Writing this public field directly changes click handling but not the icons; setLockedMode
     * updates both.
     */
    public boolean lockedMode = false;

    // components in layout
    private TextView titleText;
    private ListItemViewWithCheckBox videoOnlyItem;
    /**
     * Icon views are the checkbox child inside each item; updateLockIcons checks each for null.
     */
    ImageView videoOnlyIcon;
    private ListItemViewWithCheckBox videoAndAudioItem;
    ImageView videoAndAudioIcon;
    private ListItemViewWithCheckBox noRecordItem;
    ImageView noRecordIcon;
    private TextView detailText;

    // resources
    private Resources resources;

    // current record mode
    private PrivacyMode mode;

    // listener notified on mode change
    public OnModeChangeListener modeChangeListener;

    /**
     * One listener serves all three items and chooses by view id; ids it does not know are
     * ignored.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isLockedMode()){
                return;
            }
            if (view.getId() == ViewIds.record_video_only) {
                selectVideoOnly();
            } else if (view.getId() == ViewIds.record_video_and_audio) {
                selectVideoAndAudio();
            } else if (view.getId() == ViewIds.not_record_video_and_audio) {
                selectNoRecord();
            }
        }
    };

    public CameraPrivacyChoiceView(Context context) {
        super(context);
    }

    public CameraPrivacyChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPrivacyChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
    }

    private void initItems() {
        videoOnlyItem.setItemTitle(resources.getString(StringIds.kc_camera_privacy_setting_video_only));
        videoAndAudioItem.setItemTitle(resources.getString(StringIds.kc_camera_privacy_setting_video_and_audio));
        noRecordItem.setItemTitle(resources.getString(StringIds.kc_camera_privacy_setting_no_video_and_audio));

        videoOnlyItem.setOnClickListener(clickListener);
        videoAndAudioItem.setOnClickListener(clickListener);
        noRecordItem.setOnClickListener(clickListener);

        // Video and audio is the first selection.
        selectVideoAndAudio();
    }

    private void initAccessibility() {
        AccessibilityUtilsKt.defaultDelegate(titleText).asHeading();

        videoOnlyItem.initAccessibility();
        videoAndAudioItem.initAccessibility();
        noRecordItem.initAccessibility();
    }

    /**
     * The icons depend only on the lock state, not on which item is selected: all three show the
     * lock drawable or all three show the radio button drawable.
     */
    private void updateLockIcons(boolean isLockedMode){
        if (isLockedMode){
            if (videoOnlyIcon != null){
                videoOnlyIcon.setImageResource(DrawableIds.ic_view_more_lock);
            }
            if (videoAndAudioIcon != null){
                videoAndAudioIcon.setImageResource(DrawableIds.ic_view_more_lock);
            }
            if (noRecordIcon != null){
                noRecordIcon.setImageResource(DrawableIds.ic_view_more_lock);
            }
        }else {
            if (videoOnlyIcon != null){
                videoOnlyIcon.setImageResource(DrawableIds.radio_button_teal);
            }
            if (videoAndAudioIcon != null){
                videoAndAudioIcon.setImageResource(DrawableIds.radio_button_teal);
            }
            if (noRecordIcon != null){
                noRecordIcon.setImageResource(DrawableIds.radio_button_teal);
            }
        }
    }

    private void selectNoRecord() {
        // Unchecking the other two keeps exactly one item checked.
        videoOnlyItem.setChecked(false);
        videoAndAudioItem.setChecked(false);
        noRecordItem.setChecked(true);

        mode = PrivacyMode.NO_RECORD;
        detailText.setText(StringIds.kc_camera_no_video_or_audio_detail);

        // The listener is optional; with none set, only the view's own state changes.
        if (modeChangeListener != null) {
            modeChangeListener.onModeChanged(mode);
        }
    }

    private void selectVideoAndAudio() {
        videoOnlyItem.setChecked(false);
        videoAndAudioItem.setChecked(true);
        noRecordItem.setChecked(false);

        mode = PrivacyMode.RECORD;
        detailText.setText(StringIds.kc_camera_privacy_setting_video_and_audio_detail);

        if (modeChangeListener != null) {
            modeChangeListener.onModeChanged(mode);
        }
    }

    private void selectVideoOnly() {
        videoOnlyItem.setChecked(true);
        videoAndAudioItem.setChecked(false);
        noRecordItem.setChecked(false);

        mode = PrivacyMode.RECORD_VIDEO_ONLY;
        detailText.setText(StringIds.kc_camera_privacy_setting_video_only_detail);

        if (modeChangeListener != null) {
            modeChangeListener.onModeChanged(mode);
        }
    }

    public boolean isLockedMode() {
        return lockedMode;
    }

    public PrivacyMode getMode() {
        return mode;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In a layout preview the child lookup and setup are skipped.
        if (isInEditMode()) {
            return;
        }

        titleText = findViewById(ViewIds.tv_privacy_title);
        videoOnlyItem = findViewById(ViewIds.record_video_only);
        videoAndAudioItem = findViewById(ViewIds.record_video_and_audio);
        noRecordItem = findViewById(ViewIds.not_record_video_and_audio);
        videoOnlyIcon = videoOnlyItem.findViewById(ViewIds.checkbox);
        videoAndAudioIcon = videoAndAudioItem.findViewById(ViewIds.checkbox);
        noRecordIcon = noRecordItem.findViewById(ViewIds.checkbox);
        detailText = findViewById(ViewIds.detail_text);

        // Cached before initItems reads the item titles from it.
        resources = getResources();

        initItems();
        initAccessibility();
    }

    public void setLockedMode(boolean lockedMode) {
        this.lockedMode = lockedMode;
        updateLockIcons(lockedMode);
    }

    /**
     * Any value other than the two recording modes, null included, selects no recording; the
     * listener is notified here too.
     */
    public void setMode(PrivacyMode mode) {
        if (mode == PrivacyMode.RECORD_VIDEO_ONLY) {
            selectVideoOnly();
        } else if (mode == PrivacyMode.RECORD) {
            selectVideoAndAudio();
        } else {
            selectNoRecord();
        }
    }

    public void setOnModeChangeListener(OnModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    /**
     * The delegate is accepted and ignored.
     */
    public void setShowLanmeTroPlanDelegate(@Nullable LanmeTroPlanDelegate delegate){

    }

    public interface OnModeChangeListener {
        void onModeChanged(PrivacyMode newMode);
    }

    public enum PrivacyMode {
        RECORD_VIDEO_ONLY,
        RECORD,
        NO_RECORD
    }
}
