/*
 * Shows a text label next to a separate point view in a horizontal layout, and keeps the
 * accessibility content description of the whole view in step with that text. The constructor
 * reads the text, sequence, total and point visibility from styled attributes. After that, every
 * change to the text or the sequence calls setContentDescriptionByorder to rebuild the
 * description. A value of -1 in either sequence field means there is no sequence, so the plain
 * text is used.
 */
package com.jaltatia.iot.kasahome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;

import attrs.AttrStyleables;

/**
 * 带点的TextView
 */

public class PointKasaTextView extends LinearLayout {
    private TextView contentTextView;
    private View pointView;
    /**
     * Both fields start at -1. The "item of total" prefix is added only when both differ from -1.
     */
    private int seqNumber = -1, totalCount = -1;


    public PointKasaTextView(Context context) {
        // Delegates through the chain to the three-argument constructor, which does all inflation
        // and attribute reading.
        this(context, null);
    }

    public PointKasaTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointKasaTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with attachToRoot set to true, so the inflated children belong to this layout
        // and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_point_kasa_textview, this, true);
        setOrientation(HORIZONTAL);
        contentTextView = findViewById(R.id.item_content);
        pointView = findViewById(R.id.view_point);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrStyleables.PointTextView, defStyleAttr, 0);
        if (typedArray != null) {
            setContent(typedArray.getString(AttrStyleables.PointTextView_text));
            // Both values default to -1 and are stored only as a pair, so a sequence given without
            // a total leaves the fields at -1 and no prefix is shown.
            int seq = typedArray.getInteger(AttrStyleables.PointTextView_point_seq, -1), total = typedArray.getInteger(
                    AttrStyleables.PointTextView_point_seq_total, -1);
            if (seq != -1 && total != -1) {
                this.seqNumber = seq;
                this.totalCount = total;
            }
            // The point stays visible unless the attribute is explicitly false.
            setViewPointVisible(typedArray.getBoolean(AttrStyleables.PointTextView_point_visible, true));
            // setContent above ran before the sequence was read, so the description is rebuilt
            // here to include the prefix.
            setContentDescriptionByorder();
            typedArray.recycle();
        }
    }

    public void setContent(CharSequence text) {
        contentTextView.setText(text);
        setContentDescriptionByorder();
    }

    /**
     * Chosen for String arguments, including the null that getString returns when the text
     * attribute is absent. Null or empty clears both the text and the description.
     */
    public void setContent(String text) {
        if (TextUtils.isEmpty(text)) {
            contentTextView.setText("");
            setContentDescription("");
        } else {
            contentTextView.setText(text);
            setContentDescriptionByorder();
        }
    }

    @NonNull
    public TextView getContentTextView() {
        return contentTextView;
    }

    public void setContentDescriptionByorder() {
        if (contentTextView.getText() != null) {
            if (seqNumber != -1 && totalCount != -1) {
                String sequenceList = getContext()
                        .getString(R.string.desc_point_text_item_of_total, seqNumber, totalCount);
                // Example: with seqNumber 2, totalCount 5 and the text "Alarm", the description is
                // the resource string formatted with 2 and 5, then a comma, then "Alarm".
                setContentDescription(sequenceList + "," + contentTextView.getText().toString());
            } else {
                setContentDescription(contentTextView.getText().toString());
            }
        }
    }

    /**
     * set the sequence and total for the item
     */
    public void setSeqAndTotal(int sequence, int total) {
        // There is no -1 check here, so passing -1 for either value removes the prefix on this
        // rebuild.
        this.seqNumber = sequence;
        this.totalCount = total;
        setContentDescriptionByorder();
    }

    public void setViewPointVisible(boolean isVisible) {
        // If the layout has no point view, this does nothing instead of throwing.
        if (pointView != null) {
            pointView.setVisibility(isVisible? VISIBLE : GONE);
        }
    }
}
