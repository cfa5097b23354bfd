/*
 * Three checkable rows (best, better and good quality) share one preview image and are kept to a
 * single choice by a SingleCheckGroup; the view maps a video resolution to a row and back. After
 * inflation the rows get default 1080p, 720p and 360p labels. setResolution then stores the device
 * context, relabels the rows for camera models and checks the row matching the given resolution.
 * When the user checks a row, the listener swaps the preview and derives that row's resolution
 * from the device type, and getResolution returns that value. Until setResolution runs the device
 * context is null, so selections made before then pass null to the DeviceUtils checks.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.resolution.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.VideoResolution;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.device.util.DeviceUtils;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class KCResolutionChoiceView extends LinearLayout {

    /**
     * Tag label inside the good-quality row; it may be null, so every use is guarded.
     */
    private TextView qualityTagText;

    private ControlRow bestQualityOption;
    private ControlRow betterQualityOption;
    private ControlRow goodQualityOption;

    private CheckableContainerLayout bestQualityLayout;
    private CheckableContainerLayout betterQualityLayout;
    private CheckableContainerLayout goodQualityLayout;

    private ImageView previewImage;

    /**
     * Built by populateOptions and rebuilt by updateOptionsForModel; the listener reads the
     * checked id from whichever group is current.
     */
    private SingleCheckGroup checkGroup;

    private DeviceContext deviceContext;
    /**
     * Null until setResolution or a row selection sets it, so getResolution may return null.
     */
    private VideoResolution resolution;

    /**
     * Both callback arguments are ignored; the group's checked id decides which row's preview and
     * resolution apply.
     */
    private OnSelectionChangedListener selectionListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable control, boolean isChecked) {
            handleSelection((CheckableContainerLayout) control, isChecked);
        }

        private void handleSelection(CheckableContainerLayout checkable, boolean isChecked) {
            int checkedId = checkGroup.getCheckedId();

            onQualitySelected(checkedId);
        }
    };

    public KCResolutionChoiceView(Context context) {
        super(context);
    }

    public KCResolutionChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCResolutionChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the default labels used before any device is known, with the 360p tag shown on the good
     * row. Runs from onFinishInflate, so the row views must already be bound.
     */
    private void populateOptions() {
        Resources resources = getResources();

        ControlRowModel model = new ControlRowModel.Builder().
                setName(resources.getString(StringIds.kc_resolution_1080p)).
                setSubtext(resources.getString(StringIds.kc_resolution_1080p_desc)).
                build();
        bestQualityOption.bind(model);

        model = new ControlRowModel.Builder().
                setName(resources.getString(StringIds.kc_resolution_720p)).
                setSubtext(resources.getString(StringIds.kc_resolution_720p_desc)).
                build();
        betterQualityOption.bind(model);

        model = new ControlRowModel.Builder().
                setName(resources.getString(StringIds.kc_resolution_360p)).
                build();
        goodQualityOption.bind(model);
        if (qualityTagText != null) {
            qualityTagText.setVisibility(VISIBLE);
            qualityTagText.setText(resources.getString(StringIds.kc_resolution_360p_tag));
        }

        View[] checkables = new View[]{
                bestQualityLayout, betterQualityLayout, goodQualityLayout
        };

        // Creating the group here gives selections a working listener even if setResolution is
        // never called.
        checkGroup = new SingleCheckGroup(checkables);
        checkGroup.setListener(selectionListener);
    }

    /**
     * Announces each row to accessibility services as a button.
     */
    private void setAccessibilityRoles() {
        AccessibilityUtilsKt.defaultDelegate(bestQualityLayout).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(betterQualityLayout).withClassName(Button.class.getName());
        AccessibilityUtilsKt.defaultDelegate(goodQualityLayout).withClassName(Button.class.getName());
    }

    /**
     * Ids other than the three row ids, including the case where none is checked, change nothing.
     */
    private void onQualitySelected(int selectViewId) {
        if (selectViewId == ViewIds.best_quality) {
            showBestPreview();
            resolveBestResolution();
        } else if (selectViewId == ViewIds.better_quality) {
            showBetterPreview();
            resolveBetterResolution();
        } else if (selectViewId == ViewIds.good_quality) {
            showGoodPreview();
            resolveGoodResolution();
        }
    }

    private void showBestPreview() {
        previewImage.setImageResource(DrawableIds.best_quality_preview);
        bestQualityLayout.setChecked(true);
    }

    /**
     * The checks run in order, so an isKc400Family device gets 2560x1440 even if it is also an
     * older firmware model; any other device falls back to 1080p.
     */
    private void resolveBestResolution() {
        if (DeviceUtils.isKc400Family(deviceContext)) {
            resolution = VideoResolution.RESOLUTION_2560x1440;
        } else if (DeviceUtils.isOlderFirmwareModel(deviceContext)) {
            resolution = VideoResolution.RESOLUTION_2304x1296;
        } else {
            resolution = VideoResolution.RESOLUTION_1080P;
        }
    }

    private void showBetterPreview() {
        previewImage.setImageResource(DrawableIds.better_quality_preview);
        betterQualityLayout.setChecked(true);
    }

    /**
     * For camera devices the better row means 1080p, and for others it means 720p, which matches
     * the default labels from populateOptions.
     */
    private void resolveBetterResolution() {
        if (DeviceUtils.isCameraDevice(deviceContext)) {
            resolution = VideoResolution.RESOLUTION_1080P;
        } else {
            resolution = VideoResolution.RESOLUTION_720P;
        }
    }

    private void showGoodPreview() {
        previewImage.setImageResource(DrawableIds.good_quality_preview);
        goodQualityLayout.setChecked(true);
    }

    /**
     * Camera devices get 720p and others 360p; setResolution maps these values back to the good
     * row the same way.
     */
    private void resolveGoodResolution() {
        if (DeviceUtils.isCameraDevice(deviceContext)) {
            resolution = VideoResolution.RESOLUTION_720P;
        } else {
            resolution = VideoResolution.RESOLUTION_360P;
        }
    }

    /**
     * Does nothing without a device context and a non-empty model. For camera devices the rows
     * shift up: better becomes 1080p, good becomes 720p with the 720p tag, and best is relabelled
     * 2K QHD for isKc400Family devices or 2K with the 3MP subtext for older firmware models. Any
     * other camera keeps the best row's earlier label.
     */
    private void updateOptionsForModel() {
        Resources resources = getResources();

        if (deviceContext != null && !TextUtils.isEmpty(deviceContext.getModel())) {
            if (DeviceUtils.isCameraDevice(deviceContext)) {
                if (DeviceUtils.isKc400Family(deviceContext)) {
                    ControlRowModel model = new ControlRowModel.Builder().
                            setName(resources.getString(StringIds.kc_resolution_2k_qhd)).
                            setSubtext(resources.getString(StringIds.kc_resolution_2k_value)).
                            build();
                    bestQualityOption.bind(model);
                } else if (DeviceUtils.isOlderFirmwareModel(deviceContext)) {
                    ControlRowModel model = new ControlRowModel.Builder().
                            setName(resources.getString(StringIds.kc_resolution_2k)).
                            setSubtext(resources.getString(StringIds.kc_resolution_3mp_value)).
                            build();
                    bestQualityOption.bind(model);
                }

                ControlRowModel model = new ControlRowModel.Builder().
                        setName(resources.getString(StringIds.kc_resolution_1080p)).
                        setSubtext(resources.getString(StringIds.kc_resolution_1080p_desc)).
                        build();
                betterQualityOption.bind(model);

                model = new ControlRowModel.Builder().
                        setName(resources.getString(StringIds.kc_resolution_720p)).
                        setSubtext(resources.getString(StringIds.kc_resolution_720p_desc)).
                        build();
                goodQualityOption.bind(model);
                if (qualityTagText != null) {
                    qualityTagText.setVisibility(VISIBLE);
                    qualityTagText.setText(resources.getString(StringIds.kc_resolution_720p_tag));
                }
            }

            // The group is rebuilt for every device with a model, camera or not, replacing the one
            // from populateOptions.
            View[] checkables = new View[]{
                    bestQualityLayout, betterQualityLayout, goodQualityLayout
            };

            checkGroup = new SingleCheckGroup(checkables);
            checkGroup.setListener(selectionListener);
        }
    }

    public VideoResolution getResolution() {
        return resolution;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor the children are not looked up, so every view field stays null
        // there.
        if (isInEditMode()) {
            return;
        }

        bestQualityLayout = (CheckableContainerLayout) findViewById(ViewIds.best_quality);
        betterQualityLayout = (CheckableContainerLayout) findViewById(ViewIds.better_quality);
        goodQualityLayout = (CheckableContainerLayout) findViewById(ViewIds.good_quality);

        previewImage = (ImageView) findViewById(ViewIds.image_preview);

        bestQualityOption = new ControlRow(bestQualityLayout);
        betterQualityOption = new ControlRow(betterQualityLayout);
        goodQualityOption = new ControlRow(goodQualityLayout);
        // The tag is looked up only inside the good row.
        qualityTagText = (TextView) goodQualityLayout.findViewById(ViewIds.text_control_name_tag);

        // Labels, the check group and accessibility roles all need the row layouts bound above.
        populateOptions();
        setAccessibilityRoles();
    }

    public void setResolution(VideoResolution resolution, DeviceContext deviceContext) {
        // Null input is ignored, which leaves the previous device context, resolution and checked
        // row in place.
        if (resolution == null || deviceContext == null) {
            return;
        }

        this.deviceContext = deviceContext;
        this.resolution = resolution;

        updateOptionsForModel();

        // Inverse of the resolve methods: for example, 720p on a camera device checks the good
        // row, while on any other device it checks the better row. Resolutions not listed leave
        // the checked row unchanged.
        switch (resolution) {
            case RESOLUTION_2560x1440:
            case RESOLUTION_2304x1296:
                showBestPreview();
                break;
            case RESOLUTION_1080P:
                if (DeviceUtils.isCameraDevice(this.deviceContext)) {
                    showBetterPreview();
                } else {
                    showBestPreview();
                }
                break;
            case RESOLUTION_720P:
                if (DeviceUtils.isCameraDevice(this.deviceContext)) {
                    showGoodPreview();
                } else {
                    showBetterPreview();
                }
                break;
            case RESOLUTION_360P:
                showGoodPreview();
                break;
            default:
                break;
        }
    }
}
