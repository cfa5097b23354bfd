/*
 * A RecyclerView row for one wire color, showing the color's pill and name, a count, and minus and
 * plus buttons that edit that count. onFinishInflate looks up the child views, and bind fills them
 * from a WireEntry and attaches the listeners. Each click changes wireCount, writes it back into
 * the entry through updateCountView, and notifies the WiringCallback set by setListItemDelegate.
 * The accessibility delegates describe the pill and the buttons by color name, and the pill also
 * by its current count.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.smartswitch.threeway.wiringvalidator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import wiring.WireEntry;
import wiring.WiringCallback;

public class TWSWiringValidatorListItemView extends RelativeLayout
{

    private TextView wireCountText;
    private TextView colorText;
    private ImageView pillBackground;
    private ImageButton subtractButton;
    private ImageButton addButton;
    private View pillLayout;

    /**
     * Set by the adapter after each bind. It may be null, in which case clicks still change the
     * count but notify no one.
     */
    private WiringCallback delegate;
    /**
     * The entry being edited. updateCountView writes every count change into it, so the same
     * object in the adapter's list keeps the edited count when the row is recycled and the entry
     * is bound again.
     */
    private WireEntry wireItem;
    /**
     * Working copy of the entry's count, loaded in bind and changed only by the two click
     * listeners.
     */
    private int wireCount;

    public TWSWiringValidatorListItemView(Context context)
    {
        super(context);
    }

    public TWSWiringValidatorListItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TWSWiringValidatorListItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Decrements, refreshes the row, then calls onInvalid on the delegate. The button is disabled
     * at zero, so from a bound count between 0 and 99 this never goes below zero.
     */
    private View.OnClickListener subtractListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Subtract one from wire count
            wireCount--;
            updateCountView(wireCount);
            if(delegate != null)
            {
                delegate.onInvalid();
            }
        }
    };

    /**
     * Increments, refreshes the row, then calls onValid on the delegate. From 98, one tap reaches
     * 99 and disables the button.
     */
    private View.OnClickListener addListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Add one to the wire count
            wireCount++;
            updateCountView(wireCount);
            if(delegate != null)
            {
                delegate.onValid();
            }
        }
    };

    /** Gets the String resource representing the name for an instance of TWSWireColor
     * @param wireColor the color for which to get a resource ID of the color name
     * @return a String resource representing the name of the color
     */
    private int getColorNameRes(TWSWireColor wireColor)
    {
        // Every TWSWireColor constant has its own case, so the black fallback is reached only by a
        // constant that has none.
        switch(wireColor)
        {
            case BLACK:
                return (StringIds.color_black);
            case RED:
                return (StringIds.color_red);
            case WHITE:
                return (StringIds.color_white);
            case BROWN:
                return (StringIds.color_brown);
            case ORANGE:
                return (StringIds.color_orange);
            case PURPLE:
                return (StringIds.color_purple);
            case DARK_BLUE:
                return (StringIds.color_dark_blue);
            case LIGHT_BLUE:
                return (StringIds.color_light_blue);
            case GREY:
                return (StringIds.color_grey);
            case YELLOW:
                return (StringIds.color_yellow);
            case GREEN_YELLOW:
                return (StringIds.color_green_yellow);
            case GREEN:
                return (StringIds.color_green);
            case COPPER:
                return (StringIds.color_copper);
            default:
                return (StringIds.color_black);
        }
    }

    // Maps a wire color to its pill background drawable
    private int getPillBackgroundRes(TWSWireColor wireColor)
    {
        // The cases match getColorNameRes one for one, so a row's pill color and its color name
        // agree. The black fallback works the same way.
        switch(wireColor)
        {
            case BLACK:
                return (DrawableIds.pill_bg_black);
            case RED:
                return (DrawableIds.pill_bg_red);
            case WHITE:
                return (DrawableIds.pill_bg_white);
            case BROWN:
                return (DrawableIds.pill_bg_brown);
            case ORANGE:
                return (DrawableIds.pill_bg_orange);
            case PURPLE:
                return (DrawableIds.pill_bg_purple);
            case DARK_BLUE:
                return (DrawableIds.pill_bg_dark_blue);
            case LIGHT_BLUE:
                return (DrawableIds.pill_bg_light_blue);
            case GREY:
                return (DrawableIds.pill_bg_grey);
            case YELLOW:
                return (DrawableIds.pill_bg_yellow);
            case GREEN_YELLOW:
                return (DrawableIds.pill_bg_green_yellow);
            case GREEN:
                return (DrawableIds.pill_bg_green);
            case COPPER:
                return (DrawableIds.pill_bg_copper);
            default:
                return (DrawableIds.pill_bg_black);
        }
    }

    /**
     * The row itself is taken out of accessibility, so a screen reader reaches the pill and the
     * two buttons separately, each with its own description.
     */
    private void setupAccessibility(WireEntry wiringItem) {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        AccessibilityUtilsKt.defaultDelegate(pillLayout).description(() -> describeColorWires(wiringItem));
        AccessibilityUtilsKt.defaultDelegate(subtractButton)
                .description(() -> describeDecrease(wiringItem));
        AccessibilityUtilsKt.defaultDelegate(addButton)
                .description(() -> describeIncrease(wiringItem));
    }

    /**
     * Builds the pill's description from the localized color name in desc_number_of_color_wires,
     * then joins the count to it. The lambda reads the wireCount field rather than a copy, so each
     * call reflects the latest count; for example, after two plus taps from 3 it reports 5.
     */
    private String describeColorWires(WireEntry wiringItem) {
        String wireName = getContext().getString(getColorNameRes(wiringItem.getColor()));
        String desc = getContext().getString(StringIds.desc_number_of_color_wires, wireName);
        return AccessibilityUtilsKt.joinStrings(desc, String.valueOf(wireCount));
    }

    private String describeDecrease(WireEntry wiringItem) {
        String wireName = getContext().getString(getColorNameRes(wiringItem.getColor()));
        return getContext().getString(StringIds.desc_decrease_num_of_wires, wireName);
    }

    private String describeIncrease(WireEntry wiringItem) {
        String wireName = getContext().getString(getColorNameRes(wiringItem.getColor()));
        return getContext().getString(StringIds.desc_increase_num_of_wires, wireName);
    }

    /**
     * Relies on bind having set wireItem and the views having been found in onFinishInflate. The
     * button states are recomputed after every click, so at 0 both a plus tap to 1 and a later
     * minus tap back to 0 toggle the subtract button correctly.
     */
    private void updateCountView(int count)
    {
        wireCountText.setText(String.valueOf(count));
        wireItem.setCount(count);

        // Enforcing min value of zero
        subtractButton.setEnabled(count > 0);

        // Enforcing a max value of 99
        addButton.setEnabled(count < 99);
    }

    /**
     * Rows are recycled, so every field and listener is reset here from the entry. Both the
     * subtract and add buttons have their enabled state set from the entry's count.
     */
    public void bind(WireEntry wirngItem)
    {
        pillBackground.setImageResource(getPillBackgroundRes(wirngItem.getColor()));

        wireCount = wirngItem.getCount();
        wireCountText.setText(String.valueOf(wireCount));
        colorText.setText(getColorNameRes(wirngItem.getColor()));

        wireItem = wirngItem;

        // The same listener instances are reattached on every bind. They act on wireItem and
        // wireCount, which were just replaced, so a recycled row edits its new entry and not the
        // old one.
        subtractButton.setOnClickListener(subtractListener);
        subtractButton.setEnabled(wireCount > 0);
        addButton.setOnClickListener(addListener);
        addButton.setEnabled(wireCount < 99);

        // Re-registered on each bind so that the descriptions use the new entry's color.
        setupAccessibility(wirngItem);
    }

    /**
     * Runs once after the layout is inflated. bind, the listeners and updateCountView all use
     * these views, so none of them may run before this.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        pillLayout = findViewById(ViewIds.ll_pill);
        pillBackground = (ImageView) findViewById(ViewIds.pill_background);
        wireCountText = (TextView) findViewById(ViewIds.wire_count);
        colorText = (TextView) findViewById(ViewIds.color_text);
        subtractButton = (ImageButton) findViewById(ViewIds.subtract_button);
        addButton = (ImageButton) findViewById(ViewIds.add_button);
    }

    public void setListItemDelegate(WiringCallback delegate)
    {
        this.delegate = delegate;
    }
}
