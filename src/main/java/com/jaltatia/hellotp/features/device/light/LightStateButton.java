package com.jaltatia.hellotp.features.device.light;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.jaltatia.hellotp.ui.RadioButtonPlus;
import com.jaltatia.hellotp.util.ColorConvertUtils;
import com.jaltatia.hellotp.util.AppLog;

import java.text.NumberFormat;
import java.text.ParseException;


/**
 * Object model representing a changeable color for a LightBulb.
 */
public class LightStateButton extends RadioButtonPlus {

    public LightStateButton(Context context) {
        super(context);
    }

    public LightStateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightStateButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the brightness shown in the button text as a percentage integer, or 100 if the text can't be parsed.
     */
    public int getBrightness() {
        String percentageText = String.valueOf(getText());

        // Set Number Format to Percentage
        NumberFormat percentNF = NumberFormat.getPercentInstance();
        percentNF.setParseIntegerOnly(true);
        percentNF.setMaximumIntegerDigits(3);
        percentNF.setMaximumFractionDigits(2);

        double parsed;
        try {
            parsed = percentNF.parse(percentageText).doubleValue();
        } catch (ParseException e) {
            AppLog.warn("LightLogTag", Log.getStackTraceString(e));
            // Text that cannot be parsed falls back to full brightness instead of failing.
            return 100;
        }

        // The percent parser returns fractions, so "75%" becomes 0.75 and is scaled back to 75.
        return (int) Math.round(parsed * 100.0);
    }

    public String getHexColor() {
        return ColorConvertUtils.toHexString(getDrawableTint().getDefaultColor());
    }
}
