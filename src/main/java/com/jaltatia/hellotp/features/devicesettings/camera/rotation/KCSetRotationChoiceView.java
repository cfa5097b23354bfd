/*
 * Offers two checkable list rows, normal and upside down, plus a preview image, and tracks which
 * rotation degree is selected. After inflation, the rows and the image are looked up by id, and
 * each row gets a title, a description and a shared click listener. Clicks and setRotationDegree
 * both go through the same two select methods. Each select method checks one row, unchecks the
 * other, swaps the preview image and sets the degree to 0 or 180.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;

public class KCSetRotationChoiceView extends LinearLayout {
    private ListItemViewWithCheckBox normalItem;
    private ListItemViewWithCheckBox upsideDownItem;

    private ImageView previewImage;
    /**
     * Null until a row is clicked or a supported degree is set. After that it is always 0 or 180.
     */
    private Integer rotationDegree;

    public KCSetRotationChoiceView(Context context) {
        super(context);
    }

    public KCSetRotationChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCSetRotationChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener dispatches on the clicked view's id. This matches because it is attached to the
     * rows looked up by those same ids.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.radio_normal) {
                selectNormal();
            } else if (view.getId() == ViewIds.radio_upside_down) {
                selectUpsideDown();
            }
        }
    };

    private void setupItems() {
        normalItem.setItemTitle(getResources().getString(StringIds.kc_video_rotation_normal));
        normalItem.setItemText(getResources().getString(StringIds.VideoRotation_NormalDesc));
        normalItem.setOnClickListener(clickListener);

        upsideDownItem.setItemTitle(
                getResources().getString(StringIds.kc_video_rotation_upside_down));
        upsideDownItem.setItemText(getResources().getString(StringIds.VideoRotation_UpsideDownDesc));
        upsideDownItem.setOnClickListener(clickListener);
    }

    /**
     * The check state, the preview image and the degree are updated together, so they always
     * describe the same choice.
     */
    private void selectNormal() {
        previewImage.setImageResource(DrawableIds.normal);
        normalItem.setChecked(true);
        upsideDownItem.setChecked(false);
        rotationDegree = 0;
    }

    private void selectUpsideDown() {
        previewImage.setImageResource(DrawableIds.upside_down);
        normalItem.setChecked(false);
        upsideDownItem.setChecked(true);
        rotationDegree = 180;
    }

    public Integer getRotationDegree() {
        return rotationDegree;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In layout-editor previews the rows are neither looked up nor set up.
        if (isInEditMode()) {
            return;
        }
        normalItem = findViewById(ViewIds.radio_normal);
        upsideDownItem = findViewById(ViewIds.radio_upside_down);
        previewImage = findViewById(ViewIds.image_preview);

        setupItems();
    }

    public void setRotationDegree(Integer degree) {

        // Null is ignored, so the current selection stays as it is.
        if (degree == null) {
            return;
        }
        switch (degree) {
            case 0:
                selectNormal();
                break;
            case 180:
                selectUpsideDown();
                break;
            default:
                // Any degree other than 0 or 180, such as 90, leaves the check state, the preview
                // image and the stored degree unchanged.
                return;
        }
    }
}
