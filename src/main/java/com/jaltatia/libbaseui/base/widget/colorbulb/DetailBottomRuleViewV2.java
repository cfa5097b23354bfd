/*
 * Inflates a fixed layout and routes the clicks of its five entries to one listener. It passes the
 * clicked view, so the host can tell the entries apart by id. Entries can later be hidden or given
 * text through findViewById on the inflated children.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

/**
 * Bottom panel of a bulb detail page: schedule, timer and away entries, and the two light effect
 * entries (shown only for bulbs that support effects); every entry reports its click.
 */
public class DetailBottomRuleViewV2 extends LinearLayout implements View.OnClickListener {

    public interface BottomRuleClickListener {
        void onBottomRuleClick(View v);
    }

    private BottomRuleClickListener listener;

    public DetailBottomRuleViewV2(Context context) {
        this(context, null);
    }

    public DetailBottomRuleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Attaching to this view makes the layout's entries its children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_detail_bottom_rule_v2, this, true);
        findViewById(R.id.mode_schedule).setOnClickListener(this);
        findViewById(R.id.mode_timer).setOnClickListener(this);
        findViewById(R.id.mode_away).setOnClickListener(this);
        findViewById(R.id.mode_direct).setOnClickListener(this);
        findViewById(R.id.mode_breath).setOnClickListener(this);
    }

    public void setOnBottomRuleClickListener(BottomRuleClickListener listener) {
        this.listener = listener;
    }

    public void setSupportLightEffect(boolean support) {
        int visibility = support ? VISIBLE : GONE;
        findViewById(R.id.mode_direct).setVisibility(visibility);
        // Both effect entries are shown or hidden together.
        findViewById(R.id.mode_breath).setVisibility(visibility);
    }

    /**
     * Fills in the name and description of the two effect entries and leaves their visibility
     * unchanged.
     */
    public void setLightEffectListNames(String directName, String directDesc, String breathName, String breathDesc) {
        ((TextView) findViewById(R.id.tv_direct_name)).setText(directName);
        ((TextView) findViewById(R.id.tv_direct_desc)).setText(directDesc);
        ((TextView) findViewById(R.id.tv_breath_name)).setText(breathName);
        ((TextView) findViewById(R.id.tv_breath_desc)).setText(breathDesc);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onBottomRuleClick(v);
        }
    }
}
