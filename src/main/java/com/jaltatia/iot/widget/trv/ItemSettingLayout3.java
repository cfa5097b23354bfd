/*
 * Builds a settings row like ItemSettingLayout2 from its own inflated layout, with a title, left
 * info, right annotation, right info, right image, arrow, notification icon and bottom divider.
 * The constructor reads its XML attributes through the ItemSettingLayout2 styleable and applies
 * them with the public setters. It does no accessibility setup, and the default annotation color
 * is a fixed color resource rather than a theme color. The rightInfoKeepVisible flag, set once
 * from the attributes, controls whether empty right info is hidden.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltatia.kasa_android.R;

import attrs.AttrStyleables;

public class ItemSettingLayout3 extends RelativeLayout {

    private TextView titleHintTv;
    private TextView itemLeftInfoTv;
    private TextView rightAnnotationTv;
    private TextView itemInfoTv;
    private ImageView rightIv;
    private ImageView rightArrowIv;
    private ImageView notificationIv;
    /**
     * Read only in the constructor; when true, setItemRightInfo keeps the right info visible even
     * for empty or null text.
     */
    private boolean rightInfoKeepVisible;

    public ItemSettingLayout3(Context context) {
        this(context, null);
    }

    public TextView getItemInfoTextView() {
        return itemInfoTv;
    }

    public TextView getRightAnnotationTv() {
        return rightAnnotationTv;
    }

    public ImageView getRightIv() {
        return rightIv;
    }

    public void setBottomLineVisible(boolean visible) {
        // INVISIBLE keeps the divider's space when it is hidden.
        findViewById(R.id.bottom_divider).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setItemInfoColor(int color) {
        itemInfoTv.setTextColor(color);
    }

    /**
     * 设置标题最左边的文字
     */
    public void setItemLeftInfoTv(CharSequence leftInfo) {
        // Null or empty input clears the text to an empty string.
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
        // Empty text hides and clears the view unless rightInfoKeepVisible is set; otherwise the
        // view is shown with the given text.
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
        // Null or empty input clears the annotation.
        if (TextUtils.isEmpty(rightAnnotation)) {
            rightAnnotationTv.setText("");
        } else {
            rightAnnotationTv.setText(rightAnnotation);
        }
    }

    public void setRightArrowVisible(boolean visible) {
        rightArrowIv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightImage(int res) {
        // Setting an image always marks it activated and makes it visible.
        rightIv.setActivated(true);
        rightIv.setImageResource(res);
        rightIv.setVisibility(View.VISIBLE);
    }

    public ItemSettingLayout3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemSettingLayout3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are attached directly to this row, so the lookups below search the inflated
        // layout.
        LayoutInflater.from(context).inflate(R.layout.view_item_setting_title_layout3, this, true);

        titleHintTv = findViewById(R.id.item_title_hint);
        itemLeftInfoTv = findViewById(R.id.item_left_info_tv);
        rightAnnotationTv = findViewById(R.id.right_annotation_tv);
        itemInfoTv = findViewById(R.id.item_info);
        rightIv = findViewById(R.id.right_iv);
        rightArrowIv = findViewById(R.id.right_arrow);
        notificationIv = findViewById(R.id.iv_notification);

        // Hidden at first; setItemRightInfo below shows it if needed.
        itemInfoTv.setVisibility(View.GONE);

        // This class has no styleable of its own in the shown code, so it uses the
        // ItemSettingLayout2 attribute set and indices.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.ItemSettingLayout2, defStyleAttr, 0);
        if (ta != null) {
            String itemTitleHint = ta.getString(AttrStyleables.ItemSettingLayout2_item_set_title_hint);
            String leftInfo = ta.getString(AttrStyleables.ItemSettingLayout2_item_set_left_info);
            boolean showLeftInfo = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_set_left_info_visible, false);
            String rightInfo = ta.getString(AttrStyleables.ItemSettingLayout2_item_set_right_info);
            // Must be set before setItemRightInfo below reads it.
            rightInfoKeepVisible = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_set_right_info_visible, false);
            boolean showRightArrow = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_right_arrow_visible, false);
            boolean showBottomLine = ta.getBoolean(AttrStyleables.ItemSettingLayout2_item_bottom_divider_visible, true);
            String rightAnnotation = ta.getString(AttrStyleables.ItemSettingLayout2_item_right_annotation);
            // Falls back to a fixed color resource when the attribute is absent.
            int rightAnnotationColor = ta.getColor(AttrStyleables.ItemSettingLayout2_item_right_annotation_color,
                    ContextCompat.getColor(getContext(), R.color.color_7C7C7C));

            setItemTitleHint(itemTitleHint);
            if (rightAnnotationTv != null) {
                setRightAnnotationTv(rightAnnotation);
                rightAnnotationTv.setTextColor(rightAnnotationColor);
            }
            // Visibility and text are applied separately, so left info text stays hidden unless
            // left_info_visible is true.
            setItemLeftInfoVisible(showLeftInfo);
            setItemLeftInfoTv(leftInfo);
            setItemRightInfo(rightInfo);
            setRightArrowVisible(showRightArrow);
            // The divider is visible by default and hidden with INVISIBLE.
            findViewById(R.id.bottom_divider).setVisibility(showBottomLine ? VISIBLE : INVISIBLE);
            // Recycled after all reads; the array is not used afterward.
            ta.recycle();
        }
    }

}
