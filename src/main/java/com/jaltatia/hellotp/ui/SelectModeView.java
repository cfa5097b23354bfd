/*
 * A selectable card made of an image, a title and a description, inflated from a layout and filled
 * from the SelectModeButton XML attributes. To accessibility services it presents itself as a
 * button. Its description joins the title and description text, and its selected state comes from
 * the private selected flag. setSelectedState updates that flag together with the text colours and
 * the background, so the reported state and the look change together.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;

import app.accessibility.ThemeColors;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class SelectModeView extends ConstraintLayout {

    /**
     * Flag for selected state of the button. we need this flag for accessibility utils.
     */
    private boolean selected = false;

    private final TextView titleView;
    private final TextView descriptionView;

    private final AppSVGImageView modeImage;

    public SelectModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the parent must come before the findViewById calls below, which
        // look up the inflated children.
        View.inflate(context, app.resources4.LayoutRes2.select_mode_view, this);

        modeImage = this.findViewById(app.resources4.ViewIds.iv_mode_image);
        titleView = this.findViewById(app.resources4.ViewIds.tv_mode_title);
        descriptionView = this.findViewById(app.resources4.ViewIds.tv_mode_text);

        // A missing attribute yields null, which is handed unchanged to the image and text views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, resources.StyleableResources.SelectModeButton);

        try {
            modeImage.setImageAsset(typedArray.getString(resources.StyleableResources.SelectModeButton_select_mode_image));
            titleView.setText(typedArray.getString(resources.StyleableResources.SelectModeButton_select_mode_title));
            descriptionView.setText(typedArray.getString(resources.StyleableResources.SelectModeButton_select_mode_text));
        } finally {
            typedArray.recycle();
        }

        setupAccessibility();
    }

    /**
     * Sets up the accessibility delegate so the view is
     * recognized as a button for a11y
     */
    private void setupAccessibility() {
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        // Description and selected state are passed as method references rather than as current
        // values, and the hint is a lambda that reads a string resource.
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::buildAccessibilityText)
                .withClassName(Button.class.getName())
                .withHint(() -> getContext().getString(app.resources4.StringIds.quicksetup_ap_password_input_select))
                .selected(this::isSelectedForAccessibility);
    }

    /**
     * Builds accessibility description from title and description views
     *
     * @return accessibility description
     */
    private String buildAccessibilityText() {
        // Null text on either view becomes an empty string before the two are joined.
        return AccessibilityUtilsKt.joinStrings(titleView.getText() != null ? titleView.getText().toString() : "",
                descriptionView.getText() != null ? descriptionView.getText().toString() : "");
    }

    /**
     * Shows the actually selected state of the button for accessibility.
     *
     * @return selected flag of the button
     */
    private Boolean isSelectedForAccessibility() {
        return selected;
    }

    /**
     * Changes selected state of the button
     *
     * @param selectedState new state of the button
     */
    public void setSelectedState(boolean selectedState) {

        // Stored first so the accessibility selected state matches the colours and background set
        // below.
        this.selected = selectedState;

        int textPrimaryDisabledColor = ThemeColors.getPrimaryTextColor(getContext());
        Integer textSecondaryColor = ThemeColors.resolveColorAttr(getContext(), android.R.attr.textColorSecondary);
        // If the theme gives no textColorSecondary, falls back to the primary text colour at alpha
        // 127 of 255, about half opacity.
        if (textSecondaryColor == null) {
            textSecondaryColor = ColorUtils.setAlphaComponent(textPrimaryDisabledColor, 127);
        }

        // Unselected titles use the primary text colour at alpha 163 of 255, about 64 percent
        // opacity.
        int textPrimaryDisabledColorCustomAlphaHint = ColorUtils.setAlphaComponent(textPrimaryDisabledColor, 163);
        titleView.setTextColor(selectedState ? getResources().getColor(app.resources4.ColorRes2.white) :
                textPrimaryDisabledColorCustomAlphaHint);
        descriptionView.setTextColor(selectedState ? getResources().getColor(app.resources4.ColorRes2.white) :
                textSecondaryColor);

        // A selected card gets the filled rounded background tinted with the theme primary colour;
        // an unselected card gets the white rounded background tinted white.
        setBackground(selectedState ? getResources().getDrawable(app.resources4.DrawableIds.app_icon_rounded_corner_background) :
                getResources().getDrawable(app.resources4.DrawableIds.app_icon_rounded_corner_white_background));
        setBackgroundTintList(ColorStateList.valueOf(selectedState ? ThemeColors.getPrimaryColor(getContext()) : Color.parseColor("#FFFFFF")));
    }
}
