/*
 * Shows one wire color row of the wiring validator: a colored pill, the color name, a count, and
 * add and subtract buttons. bind copies the count from a WiringValidatorListItemModel and keeps
 * the model. Each button press changes the count by one, writes it back to that model through
 * updateWireCount, and then tells the WireCountListener set by setListItemDelegate. The buttons
 * are disabled at the ends of the 0 to 99 range, so presses keep the count within it.
 * onFinishInflate has to run before bind, because both rely on the views it looks up.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.twswiringvalidater;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

/**
 * View for wiring validator list view item
 */

public class TWSWiringValidatorListItemView extends RelativeLayout {

    private ImageView pillBackground;
    private TextView wireCountText;
    private TextView colorText;
    private ImageButton subtractButton;
    private ImageButton addButton;

    private WiringValidatorListItemModel model;
    /**
     * Local copy of the model's count. It is changed first and then written back to the model.
     */
    private int wireCount;

    /**
     * Optional; when it is null, presses still update the row and the model.
     */
    private WireCountListener listener;

    /**
     * The count is written to the model before the listener runs, so a listener that reads the
     * items already sees the new value.
     */
    private OnClickListener subtractListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            updateWireCount(--wireCount);
            if (listener != null) {
                listener.onWireRemoved();
            }
        }
    };

    private OnClickListener addListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            updateWireCount(++wireCount);
            if (listener != null) {
                listener.onWireAdded();
            }
        }
    };

    public TWSWiringValidatorListItemView(Context context) {
        super(context);
    }

    public TWSWiringValidatorListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TWSWiringValidatorListItemView(Context context, AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public TWSWiringValidatorListItemView(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every TWSWireColor has its own case, so no current constant reaches the black fallback; a
     * null color would throw from the switch.
     */
    private int getPillBackgroundRes(TWSWireColor color) {
        switch (color) {
            case BLACK:
                return R.drawable.pill_bg_black;
            case RED:
                return R.drawable.pill_bg_red;
            case WHITE:
                return R.drawable.pill_bg_white;
            case BROWN:
                return R.drawable.pill_bg_brown;
            case ORANGE:
                return R.drawable.pill_bg_orange;
            case PURPLE:
                return R.drawable.pill_bg_purple;
            case DARK_BLUE:
                return R.drawable.pill_bg_dark_blue;
            case LIGHT_BLUE:
                return R.drawable.pill_bg_light_blue;
            case GREY:
                return R.drawable.pill_bg_grey;
            case YELLOW:
                return R.drawable.pill_bg_yellow;
            case GREEN_YELLOW:
                return R.drawable.pill_bg_green_yellow;
            case GREEN:
                return R.drawable.pill_bg_green;
            case COPPER:
                return R.drawable.pill_bg_copper;
            default:
                return R.drawable.pill_bg_black;
        }
    }

    /**
     * Re-evaluates both buttons on every change. Example: going from 98 to 99 disables add, and
     * going from 1 to 0 disables subtract.
     */
    private void updateWireCount(int count) {
        wireCountText.setText(String.valueOf(count));
        model.setWireCount(count);
        subtractButton.setEnabled(count > 0);
        addButton.setEnabled(count < 99);
    }

    /**
     * Same fallback as getPillBackgroundRes: each constant has a case, so black is only a default.
     */
    private int getColorNameRes(TWSWireColor color) {
        switch (color) {
            case BLACK:
                return R.string.color_black;
            case RED:
                return R.string.color_red;
            case WHITE:
                return R.string.color_white;
            case BROWN:
                return R.string.color_brown;
            case ORANGE:
                return R.string.color_orange;
            case PURPLE:
                return R.string.color_purple;
            case DARK_BLUE:
                return R.string.color_dark_blue;
            case LIGHT_BLUE:
                return R.string.color_light_blue;
            case GREY:
                return R.string.color_grey;
            case YELLOW:
                return R.string.color_yellow;
            case GREEN_YELLOW:
                return R.string.color_green_yellow;
            case GREEN:
                return R.string.color_green;
            case COPPER:
                return R.string.color_copper;
            default:
                return R.string.color_black;
        }
    }

    /**
     * The model must be assigned before any click, because updateWireCount writes to it. The add
     * button's enabled state is reset here too, so a reused row does not keep its earlier state.
     */
    public void bind(WiringValidatorListItemModel item) {
        pillBackground.setImageResource(getPillBackgroundRes(item.getWireColor()));
        // The count is read from the item on every bind, so a reused row starts from this item's
        // stored value and not from its previous one.
        wireCount = item.getWireCount();
        wireCountText.setText(String.valueOf(wireCount));
        colorText.setText(getColorNameRes(item.getWireColor()));
        model = item;
        subtractButton.setOnClickListener(subtractListener);
        subtractButton.setEnabled(wireCount > 0);
        addButton.setOnClickListener(addListener);
        addButton.setEnabled(wireCount < 99);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These ids must exist in the inflated layout, because the fields are used later without
        // null checks.
        pillBackground = (ImageView) findViewById(R.id.pill_background);
        wireCountText = (TextView) findViewById(R.id.wire_count);
        colorText = (TextView) findViewById(R.id.color_text);
        subtractButton = (ImageButton) findViewById(R.id.subtract_button);
        addButton = (ImageButton) findViewById(R.id.add_button);
    }

    /**
     * Replaces any earlier listener; the parent uses this to keep its wire total in step with the
     * row presses.
     */
    public void setListItemDelegate(WireCountListener listener) {
        this.listener = listener;
    }
}
