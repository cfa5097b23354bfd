/*
 * Offers the same two-way rotation choice as the list-item variant, built from checkable
 * containers. After inflation, each container is wrapped in a ControlRow that binds a name and a
 * subtext, and the container itself receives clicks. Both containers are then given an
 * accessibility delegate that reports them with the Button class name. Clicks and
 * setRotationDegree share two select methods, which check one container, uncheck the other, swap
 * the preview image and store 0 or 180. KCSetRotationActivity reads the result through
 * getRotationDegree when back is pressed.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class KCSetRotationChoiceView extends LinearLayout {
    private CheckableContainerLayout normalContainer;
    private CheckableContainerLayout upsideDownContainer;

    /**
     * These wrappers only fill in the containers' text. They are built in onFinishInflate from the
     * containers found there.
     */
    private ControlRow normalPresenter;
    private ControlRow upsideDownPresenter;

    private ImageView previewImage;
    /**
     * Null until a container is clicked or a supported degree is set. After that it is 0 or 180,
     * and it is what the activity sends when back is pressed.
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
     * The id check works because the listener is set on the containers themselves, whose ids are
     * radio_normal and radio_upside_down.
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
        normalPresenter.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.kc_video_rotation_normal))
                .setSubtext(getResources().getString(StringIds.VideoRotation_NormalDesc))
                .build());
        // The click listener goes on the container, not on the ControlRow, so the clicked view's
        // id is the container's id.
        normalContainer.setOnClickListener(clickListener);

        upsideDownPresenter.bind(new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.kc_video_rotation_upside_down))
                .setSubtext(getResources().getString(StringIds.VideoRotation_UpsideDownDesc))
                .build());
        upsideDownContainer.setOnClickListener(clickListener);
    }

    // Announce both choices to accessibility services as buttons
    private void applyButtonAccessibility() {
        if (normalContainer != null) {
            AccessibilityUtilsKt.defaultDelegate(normalContainer).withClassName(Button.class.getName());
        }

        if (upsideDownContainer != null) {
            AccessibilityUtilsKt.defaultDelegate(upsideDownContainer).withClassName(Button.class.getName());
        }
    }

    /**
     * The check state, the preview image and the degree are updated together, so they always
     * describe the same choice.
     */
    private void selectNormal() {
        previewImage.setImageResource(DrawableIds.normal);
        normalContainer.setChecked(true);
        upsideDownContainer.setChecked(false);
        rotationDegree = 0;
    }

    private void selectUpsideDown() {
        previewImage.setImageResource(DrawableIds.upside_down);
        normalContainer.setChecked(false);
        upsideDownContainer.setChecked(true);
        rotationDegree = 180;
    }

    public Integer getRotationDegree() {
        return rotationDegree;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In layout-editor previews nothing is looked up, bound or given an accessibility
        // delegate.
        if (isInEditMode()) {
            return;
        }
        normalContainer = findViewById(ViewIds.radio_normal);
        upsideDownContainer = findViewById(ViewIds.radio_upside_down);
        previewImage = findViewById(ViewIds.image_preview);
        // The ControlRows need the containers to be found first, and setupItems needs the
        // ControlRows to exist before it can bind them.
        normalPresenter = new ControlRow(normalContainer);
        upsideDownPresenter = new ControlRow(upsideDownContainer);

        setupItems();
        // The delegates are applied after setupItems has set up the containers.
        applyButtonAccessibility();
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
                // Other values, such as the -1 that the activity's showError can pass after a
                // failed initial load, leave the selection and the degree unchanged.
                return;
        }
    }
}
