/*
 * Displays a horizontal row made of an "N." order label next to content text, set up from XML
 * attributes or from setters. Every method that changes the content text rebuilds the row's
 * accessibility content description. By default that description joins the order label with the
 * content; once both seq and total are set, it joins a localized phrase built from them with the
 * content. announceOrder instead marks the row important for accessibility and gives it a position
 * description from order and a count supplied by the caller.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.accessibility.ThemeColors;

import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

import attrs.AttrStyleables;

/**
 * 通用序号显示 + text 样式
 */
public class OrderTextView extends LinearLayout {
    private TextView orderView;
    private TextView contentView;
    /**
     * Number shown in the label and used by announceOrder; XML defaults it to 1.
     */
    private int order;

    /**
     * -1 marks it unset; this and total must both differ from -1 for the seq/total description to
     * be used.
     */
    private int seq = -1;      // the sequence of this item
    private int total = -1;     // the total number of items



    public OrderTextView(Context context) {
        this(context, null);
    }

    public OrderTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_order_textview, this, true);
        this.setOrientation(HORIZONTAL);
        orderView = findViewById(R.id.tv_order);
        contentView = findViewById(R.id.item_content);
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.OrderTextView, defStyleAttr, 0);
        if (a != null) {
            order = a.getInteger(AttrStyleables.OrderTextView_text_order, 1);
            orderView.setText(order + ".");
            String text = a.getString(AttrStyleables.OrderTextView_text_order_content);
            int textColor = a.getColor(AttrStyleables.OrderTextView_text_order_content_color, ThemeColors.getPrimaryTextColor(context));
            // -1 marks the size attribute as absent; a given size arrives in px and is converted
            // to sp because TextView.setTextSize(float) takes sp.
            float textSize = a.getDimension(AttrStyleables.OrderTextView_aTextSize, -1);
            if (textSize != -1) {
                orderView.setTextSize(DensityUtils.pxToSp(context, (int)textSize));
                contentView.setTextSize(DensityUtils.pxToSp(context, (int)textSize));
            }
            setContent(text);
            setColor(textColor);
            // Applied after size and color, so any values the appearance defines replace those.
            int textAppearance = a.getResourceId(AttrStyleables.OrderTextView_android_textAppearance, 0);
            if (textAppearance != 0) {
                orderView.setTextAppearance(context, textAppearance);
                contentView.setTextAppearance(context, textAppearance);
            }

            int mySeq = a.getInteger(AttrStyleables.OrderTextView_text_seq, -1);
            int myTotal = a.getInteger(AttrStyleables.OrderTextView_text_seq_total, -1);
            // Both attributes must be present; one alone leaves seq and total unset.
            if (mySeq != -1 && myTotal != -1) {
                seq = mySeq;
                total = myTotal;
            }
            // Runs after the text and order attributes are applied, so the description matches the
            // texts shown.
            setContentDescriptionByOrder();


            a.recycle();
        }
    }

    public void announceOrder(int count) {

        AccessibilityUtilsKt.markImportantForAccessibility(this);
        AccessibilityUtilsKt.setPositionDescription(this, order, count, contentView.getText().toString());
    }

    public TextView getTvContent() {
        return contentView;
    }

    public TextView getTvOrder() {
        return orderView;
    }

    public void setColor(int color) {
        orderView.setTextColor(color);
        contentView.setTextColor(color);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setText("");
        }
        setContentDescriptionByOrder();
    }

    /**
     * A String argument selects the String overload above, which turns null or empty into ""; this
     * overload sets the CharSequence as given.
     */
    public void setContent(CharSequence contentCharSequence) {
        contentView.setText(contentCharSequence);

        setContentDescriptionByOrder();
    }

    /**
     * Example: seq 2 and total 5 format the desc_time_of_time string with "2" and "5" and then
     * join it with the content; with either value unset, the "N." label text is joined with the
     * content instead.
     */
    public void setContentDescriptionByOrder() {
        if(seq == -1 || total == -1) {
            if (contentView.getText() != null && orderView.getText() != null) {
                setContentDescription(AccessibilityUtilsKt.joinStrings(orderView.getText().toString(), contentView.getText().toString()));
            }
            return;
        }

        if (contentView.getText() != null) {

            String desc = this.getContext().getString(R.string.desc_time_of_time, String.valueOf(seq), String.valueOf(total));

            setContentDescription(AccessibilityUtilsKt.joinStrings(desc, contentView.getText().toString()));
        }
    }

    public void setContentTextMovementMethod(MovementMethod movement) {
        contentView.setMovementMethod(movement);
    }

    public void setOrderAndContent(int order, String content) {
        this.order = order;
        CharSequence orderText = String.valueOf(order) + ".";
        orderView.setText(orderText);
        setContent(content);
    }

    /**
     * The content comes from a string resource, so the description is refreshed here directly
     * rather than through setContent.
     */
    public void setOrderAndContent(int order, @StringRes int resId) {
        this.order = order;
        CharSequence orderText = String.valueOf(order) + ".";
        orderView.setText(orderText);
        contentView.setText(resId);

        setContentDescriptionByOrder();
    }

    // 设置orderView的显示隐藏
    public void setOrderVisible(boolean visible) {
        orderView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Passing -1 for either value switches the description back to the order-label form.
     */
    public void setSeqAndTotal(int seq, int total) {
        this.seq = seq;
        this.total = total;
        setContentDescriptionByOrder();
    }

    /**
     * @param content 要显示的内容
     * @param target  要高亮的文字串
     */
    public void setTextBold(String content, String target) {
        // Empty content clears the text instead of styling it; otherwise SpannableTextUtils
        // renders target in bold within content.
        if (!TextUtils.isEmpty(content)) {
            SpannableTextUtils.setBoldText(contentView, content, target);
        } else {
            contentView.setText("");
        }
        setContentDescriptionByOrder();
    }

    public void setText_order_content(String s) {
        setContent(s);
    }
}
