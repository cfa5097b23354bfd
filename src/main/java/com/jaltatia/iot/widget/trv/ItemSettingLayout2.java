/*
 * Builds one settings row from an inflated layout holding a title, left info text, right
 * annotation, right info text, right image, right arrow, notification icon and bottom divider. The
 * constructor reads XML attributes from AttrStyleables.ItemSettingLayout2 and applies them through
 * the same public setters that callers use later, then sets up accessibility unless the attribute
 * turns it off. The rightInfoKeepVisible flag, read once from the attributes, decides whether
 * setItemRightInfo hides the right info when its text is empty. The getters hand out the child
 * views so callers can style them directly.
 */
package com.jaltatia.iot.widget.trv;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.AccessibilityTextUtils;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

import attrs.AttrStyleables;

public class ItemSettingLayout2 extends RelativeLayout {

    private TextView titleHintTv;
    private TextView itemLeftInfoTv;
    private TextView rightAnnotationTv;
    private TextView itemInfoTv;
    private ImageView rightIv;
    private ImageView rightArrowIv;
    private ImageView notificationIv;
    /**
     * Set only in the constructor; when true, setItemRightInfo shows the right info view even for
     * empty or null text.
     */
    private boolean rightInfoKeepVisible;

    public ItemSettingLayout2(Context context) {
        this(context, null);
    }

    public TextView getItemInfoTextView() {
        return itemInfoTv;
    }

    public TextView getItemLeftInfoTv() {
        return itemLeftInfoTv;
    }

    public TextView getRightAnnotationTv() {
        return rightAnnotationTv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    /**
     * Builds a new list on every call, in the order title, left info, right annotation, right
     * info; the image views are not included.
     */
    public List<TextView> getTextViews() {
        List<TextView> textViews = new ArrayList<>();
        textViews.add(titleHintTv);
        textViews.add(itemLeftInfoTv);
        textViews.add(rightAnnotationTv);
        textViews.add(itemInfoTv);
        return textViews;
    }

    public TextView getTvTitleHint() {
        return titleHintTv;
    }

    public void setBottomLineVisible(boolean visible) {
        // INVISIBLE rather than GONE, so the divider keeps its space in the row when hidden.
        findViewById(R.id.bottom_divider).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setItemInfoColor(int color) {
        itemInfoTv.setTextColor(color);
    }

    /**
     * 设置标题最左边的文字
     */
    public void setItemLeftInfoTv(CharSequence leftInfo) {
        // Null or empty input writes an empty string, so earlier text is always cleared.
        if (!TextUtils.isEmpty(leftInfo)) {
            itemLeftInfoTv.setText(leftInfo);
        } else {
            itemLeftInfoTv.setText("");
        }
    }

    public void setItemLeftInfoVisible(boolean visible) {
        itemLeftInfoTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemRightInfo(CharSequence info) {
        // Empty text hides and clears the view unless rightInfoKeepVisible is set. In that case,
        // or when there is text, the view is shown with the given text.
        if (TextUtils.isEmpty(info) && !rightInfoKeepVisible) {
            itemInfoTv.setVisibility(GONE);
            itemInfoTv.setText("");
        } else {
            itemInfoTv.setVisibility(VISIBLE);
            itemInfoTv.setText(info);
        }
    }

    public void setItemTitleHint(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleHintTv.setText(title);
        } else {
            titleHintTv.setText("");
        }
    }

    public void setNotificationVisible(boolean visible) {
        notificationIv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightAnnotationColor(int color) {
        rightAnnotationTv.setTextColor(color);
    }

    public void setRightAnnotationTv(CharSequence rightAnnotation) {
        if (TextUtils.isEmpty(rightAnnotation)) {
            rightAnnotationTv.setText("");
        } else {
            rightAnnotationTv.setText(rightAnnotation);
        }
    }

    public void setRightAnnotationTvStartDrawable(@DrawableRes int res) {
        // The resource becomes the start drawable, and the zeros leave the top, end and bottom
        // drawables empty.
        rightAnnotationTv.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0);
    }

    public void setRightAnnotationTvVisible(boolean visible) {
        rightAnnotationTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightArrowVisible(boolean visible) {
        rightArrowIv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImage(int res) {
        // The image is marked activated and made visible every time one is set.
        rightIv.setActivated(true);
        rightIv.setImageResource(res);
        rightIv.setVisibility(View.VISIBLE);
    }

    public ItemSettingLayout2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSettingLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this row and findViewById
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_item_setting_title_layout2, this, true);

        titleHintTv = findViewById(R.id.item_title_hint);
        itemLeftInfoTv = findViewById(R.id.item_left_info_tv);
        rightAnnotationTv = findViewById(R.id.right_annotation_tv);
        itemInfoTv = findViewById(R.id.item_info);
        rightIv = findViewById(R.id.right_iv);
        rightArrowIv = findViewById(R.id.right_arrow);
        notificationIv = findViewById(R.id.iv_notification);

        // The right info starts hidden; setItemRightInfo below decides whether it shows.
        itemInfoTv.setVisibility(View.GONE);

        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.ItemSettingLayout2, defStyleAttr, 0);
        if (ta != null) {
            String itemTitleHint = ta.getString(AttrStyleables.ItemSettingLayout2_item_set_title_hint);
            String leftInfo = ta.getString(AttrStyleables.ItemSettingLayout2_item_set_left_info);
            boolean showLeftInfo = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_set_left_info_visible, false);
            String rightInfo = ta.getString(AttrStyleables.ItemSettingLayout2_item_set_right_info);
            // Must be read before setItemRightInfo is called below, or that call would see the
            // default false.
            rightInfoKeepVisible = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_set_right_info_visible, false);
            boolean showRightArrow = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_right_arrow_visible, false);
            boolean showBottomLine = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_bottom_divider_visible, true);
            // Accessibility setup is on unless the attribute sets it to false.
            boolean setupAccessibility = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_a11y_enable, true);
            String rightAnnotation = ta.getString(AttrStyleables.ItemSettingLayout2_item_right_annotation);
            // Without the attribute, the annotation color falls back to the theme's secondary text
            // color.
            int rightAnnotationColor = ta.getColor(AttrStyleables.ItemSettingLayout2_item_right_annotation_color,
                    ContextCompat.getColor(getContext(), ThemeColors.getSecondaryTextColorId(context)));
            setItemTitleHint(itemTitleHint);
            if (rightAnnotationTv != null) {
                setRightAnnotationTv(rightAnnotation);
                rightAnnotationTv.setTextColor(rightAnnotationColor);
            }

            // Visibility and text of the left info are set separately, so text from the attribute
            // stays hidden unless left_info_visible is true.
            setItemLeftInfoVisible(showLeftInfo);
            setItemLeftInfoTv(leftInfo);
            setItemRightInfo(rightInfo);

            setRightArrowVisible(showRightArrow);
            // Same effect as setBottomLineVisible; the divider is shown by default.
            findViewById(R.id.bottom_divider).setVisibility(showBottomLine ? VISIBLE : INVISIBLE);
            // Recycled only after every attribute has been read; the array must not be used after
            // this.
            ta.recycle();
            // Runs last so it sees the final texts; the arrow visibility is passed along.
            if (setupAccessibility) {
                AccessibilityTextUtils.setupAccessibility(this, showRightArrow);
            }
        }
    }
}
