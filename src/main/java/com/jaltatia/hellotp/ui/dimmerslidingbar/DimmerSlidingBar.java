/*
 * A vertical dimmer control. It loads a list of threshold settings from a JSON asset and lets the
 * user pick one by touching a bar or tapping step buttons. It then redraws a clipped bar fill,
 * plus light and dark layers on the two buttons, to match. Touch input goes through
 * setUIWithValue(float, ...), which snaps a height fraction to the nearest setting. Taps and
 * accessibility scroll actions go through setUIWithValue(int), which snaps a value to a setting.
 * Both paths replace currentSetting, update the drawables and report to the optional listener;
 * onFinishInflate has to run first, since it loads the settings and fetches the drawables.
 */
package com.jaltatia.hellotp.ui.dimmerslidingbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ClipDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

public class DimmerSlidingBar extends RelativeLayout
{
    public static final String TAG = DimmerSlidingBar.class.getSimpleName();

    /**
     * Settings parsed from the calibration asset, in file order. getClipValue and the position
     * math treat level 1 as the bottom slot and level size() as the top.
     */
    private List settings;
    /**
     * The setting currently shown. It is null until settings load, and every successful load
     * resets it to the first entry.
     */
    private DimmerMinThresholdSetting   currentSetting;

    private ClipDrawable barDrawable;

    private ClipDrawable increaseLightDrawable;
    private ClipDrawable increaseDarkDrawable;
    private ClipDrawable decreaseLightDrawable;
    private ClipDrawable decreaseDarkDrawable;

    private View increaseButton;
    private View decreaseButton;

    private DimmerSlidingBarListener listener;

    public interface DimmerSlidingBarListener
    {
        void onPositionChanged(int position);
        void onValueChanging(int value);
        void onValueCommitted(int value);
    }

    /**
     * Bounds that a button or accessibility step must stay within. The defaults hold until
     * setForMaxThreshold switches them along with the asset name.
     */
    private int minThreshold = 0;
    private int maxThreshold = 51; // percentage
    private String calibrationAssetName = "dimmer_calibration_value.json";

    /**
     * Switches to the 80 to 100 range and its own calibration asset, then reloads, which resets
     * currentSetting to the first entry. The drawables are not redrawn here; a later
     * setUIWithValue call is what shows the new setting.
     */
    public void setForMaxThreshold() {
        minThreshold = 80;
        maxThreshold = 100;
        calibrationAssetName = "dimmer_calibration_value_for_max_threshold.json";
        loadSettings();
    }

    /**
     * The bottom-tier test runs first, so in short lists where size() - 2 is below 4 the bottom
     * rules win. Levels 1 and 2 leave both buttons light, and level 3 half-fills the decrease
     * button. With 11 settings, level 9 gives a half-filled increase button, and levels 10 and 11
     * give a fully dark one.
     */
    private void updateButtonLevels()
    {
        int level = getLevel();

        if (level < 4)
        {
            // bottom tier
            if (level == 1)
            {
                setIncreaseLightLevels();
                setDecreaseLightLevels();
            }
            if (level == 2)
            {
                setIncreaseLightLevels();
                setDecreaseLightLevels();
            }
            if (level == 3)
            {
                setIncreaseLightLevels();
                setDecreaseMidLevels();
            }
        }
        else if (level >= settings.size() - 2)
        {
            // top tier
            if (level == settings.size() - 2)
            {
                setIncreaseMidLevels();
                setDecreaseDarkLevels();
            }
            else
            {
                setIncreaseDarkLevels();
                setDecreaseDarkLevels();
            }
        }
        else
        {
            setIncreaseLightLevels();
            setDecreaseDarkLevels();
        }
    }

    private int getClipValue()
    {
        // Bar fill as a ClipDrawable level from 0 to 10000, with level 1 empty and the last level
        // full. With 11 settings, level 6 gives 10000 * 5 / 10 = 5000, half filled; the integer
        // division truncates.
        return 10000 * (currentSetting.getLevel() - 1) / (settings.size() - 1);
    }

    private int toClipLevel(int level)
    {
        // Percent to ClipDrawable level: 50 becomes 5000 and 100 becomes 10000.
        return 10000 * level / 100;
    }

    private DimmerMinThresholdSetting settingForPosition(float position)
    {
        // Dividing by the step width 1 / (size - 1) is the same as multiplying by size - 1, so
        // with 11 settings a fraction of 0.34 becomes 3.4 and rounds to index 3. Touches past the
        // bar's ends give fractions below 0 or above 1, which the clamp pins to the first or last
        // entry.
        int index = Math.round(position / (1f / (settings.size() - 1)));
        if (index <= 0)
        {
            index = 0;
        }
        else if (index > settings.size() - 1)
        {
            index = settings.size() - 1;
        }

        return (DimmerMinThresholdSetting) settings.get(index);
    }

    /**
     * Returns the first setting, in list order, whose value is at least the requested one, or the
     * last setting when none is. With values 10, 20 and 30, a request for 25 gives 30 and a
     * request for 40 also gives 30.
     */
    private DimmerMinThresholdSetting settingForValue(int value)
    {
        DimmerMinThresholdSetting found = null;
        Iterator iterator = settings.iterator();
        while (iterator.hasNext())
        {
            DimmerMinThresholdSetting setting = (DimmerMinThresholdSetting) iterator.next();
            if (value <= setting.getValue())
            {
                found = setting;
                break;
            }
        }

        if (found == null)
        {
            found = (DimmerMinThresholdSetting) settings.get(settings.size() - 1);
        }

        return found;
    }

    /**
     * The bar itself is focusable so accessibility services can move it with scroll forward and
     * backward actions, which map to the same stepping as the buttons. Each button view is
     * presented as a Button with its own description.
     */
    private void setupAccessibility() {
        final DimmerSlidingBar bar = this;

        setFocusable(true);
        setFocusableInTouchMode(true);

        AccessibilityUtilsKt.defaultDelegate(this)
                .description(() -> bar.getAccessibilityValueText())
                .withScrollForwardAction(() -> bar.increaseValue())
                .withScrollBackwardAction(() -> bar.decreaseValue());

        AccessibilityUtilsKt.defaultDelegate(increaseButton)
                .description(() -> bar.getIncreaseDescription())
                .withClassName(Button.class.getName());

        AccessibilityUtilsKt.defaultDelegate(decreaseButton)
                .description(() -> bar.getDecreaseDescription())
                .withClassName(Button.class.getName());
    }

    private String getAccessibilityValueText() {
        // The label depends on the range; maxThreshold is 100 only after setForMaxThreshold.
        final String label = this.getContext().getString(maxThreshold == 100 ? StringIds.desc_maximum_brightness : StringIds.hs220_qig_min_brightness_title);
        final String value = String.format("%s%%", currentSetting.getValue().toString());
        return AccessibilityUtilsKt.joinStrings(label, value);
    }

    /**
     * Returns Unit because the accessibility delegate takes Kotlin function values. When a
     * listener is set, setUIWithValue(int) already announces the new value, so this announcement
     * covers only the no-listener case and nothing is spoken twice.
     */
    private Unit increaseValue() {
        if (currentSetting == null) return null;

        // The stepped value must not pass maxThreshold, the same check the increase button makes.
        if (currentSetting.getValue() + currentSetting.getIncrement() <= maxThreshold) {
            VibratorUtils.vibrateIfEnabled(getContext(),200);
            setUIWithValue(currentSetting.getValue() + currentSetting.getIncrement());
            if (listener == null) announceAccessibilityValue();
        }

        return null;
    }

    /**
     * Mirrors increaseValue, bounded below by minThreshold.
     */
    private Unit decreaseValue() {
        if (currentSetting == null) return null;

        if (currentSetting.getValue() - currentSetting.getDecrement() >= minThreshold) {
            VibratorUtils.vibrateIfEnabled(getContext(),200);
            setUIWithValue(currentSetting.getValue() - currentSetting.getDecrement());
            if (listener == null) announceAccessibilityValue();
        }

        return null;
    }

    private String getIncreaseDescription() {
        return getContext().getString(StringIds.desc_increase_brightness);
    }

    private String getDecreaseDescription() {
        return getContext().getString(StringIds.desc_decrease_brightness);
    }

    /**
     * If the asset read is empty or null, or the parse returns null, settings and currentSetting
     * keep their old values. Arrays.asList gives a fixed-size list view over the parsed array.
     */
    private void loadSettings() {
        String jsonString = readCalibrationFile();

        if (!TextUtils.isEmpty(jsonString)) {
            DimmerMinThresholdSetting[] settingList = Utils.fromJSON(jsonString, DimmerMinThresholdSetting[].class);

            if (settingList != null) {
                settings = Arrays.asList(settingList);
                if (!settings.isEmpty()) {
                    currentSetting = (DimmerMinThresholdSetting) settings.get(0);
                }
            }
        }
    }

    /**
     * Returns the asset as UTF-8 text, or logs and returns null on IOException, which loadSettings
     * handles like an empty file.
     */
    private String readCalibrationFile() {
        Resources resources = getResources();
        try {
            InputStream e = resources.getAssets().open(calibrationAssetName);
            byte[] buffer = new byte[e.available()];
            e.read(buffer);
            e.close();
            return new String(buffer, "UTF-8");
        } catch (IOException exception) {
            AppLog.error(DimmerSlidingBar.class.getSimpleName(), exception.getMessage(), exception);
            return null;
        }
    }

    private void setDecreaseMidLevels()
    {
        decreaseLightDrawable.setLevel(toClipLevel(50));
        decreaseDarkDrawable.setLevel(toClipLevel(50));
    }

    private void setIncreaseMidLevels()
    {
        increaseLightDrawable.setLevel(toClipLevel(50));
        increaseDarkDrawable.setLevel(toClipLevel(50));
    }

    private void setDecreaseDarkLevels()
    {
        decreaseLightDrawable.setLevel(toClipLevel(0));
        decreaseDarkDrawable.setLevel(toClipLevel(100));
    }

    private void setDecreaseLightLevels()
    {
        decreaseLightDrawable.setLevel(toClipLevel(100));
        decreaseDarkDrawable.setLevel(toClipLevel(0));
    }

    private void setIncreaseDarkLevels()
    {
        increaseLightDrawable.setLevel(toClipLevel(0));
        increaseDarkDrawable.setLevel(toClipLevel(100));
    }

    private void setIncreaseLightLevels()
    {
        increaseLightDrawable.setLevel(toClipLevel(100));
        increaseDarkDrawable.setLevel(toClipLevel(0));
    }

    public int getLevel()
    {
        // With no setting the bar reports level 1, the bottom slot, so updateButtonLevels takes
        // its bottom-tier branch.
        return (this.currentSetting == null) ? 1 : this.currentSetting.getLevel();
    }

    public int getValue()
    {
        return (this.currentSetting == null) ? 0 : this.currentSetting.getValue();
    }

    /**
     * The spoken text is the label, the value and a percent sign. The value comes from
     * currentSetting, so a setting must already be loaded.
     */
    public void announceAccessibilityValue() {
        final String label = this.getContext().getString(maxThreshold == 100 ? StringIds.desc_maximum_brightness : StringIds.hs220_qig_min_brightness_title);
        final String value = currentSetting.getValue().toString();
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, String.format(Locale.getDefault(),"%s %s%%", label, value));
    }

    public DimmerSlidingBar(Context context)
    {
        super(context);
    }

    public DimmerSlidingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public DimmerSlidingBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // Settings load first so that touches, taps and getLevel see the asset's list from the
        // start.
        loadSettings();

        ImageView bar = (ImageView) findViewById(ViewIds.dimmer_sliding_bar);
        bar.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent)
            {
                // Position is measured up from the bottom edge, since touch y grows downward. On a
                // 200-pixel bar, a touch at y = 150 gives 50 and a fraction of 0.25.
                float height = v.getHeight();
                float position = height - motionEvent.getY();
                float fraction = position / height;

                // Only lifting the finger vibrates and commits the value. Every other action,
                // including down, move and cancel, reports the value as still changing.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    VibratorUtils.vibrateIfEnabled(getContext(),200);
                    setUIWithValue(fraction, true, true);
                }
                else
                {
                    setUIWithValue(fraction, true, false);
                }

                // Consuming the event keeps the rest of the gesture coming to this listener.
                return true;
            }
        });

        barDrawable = (ClipDrawable) bar.getDrawable();

        increaseLightDrawable = (ClipDrawable) ((ImageView) findViewById(ViewIds.increase_value_button_light)).getDrawable();
        increaseDarkDrawable = (ClipDrawable) ((ImageView) findViewById(ViewIds.increase_value_button_dark)).getDrawable();

        decreaseLightDrawable = (ClipDrawable) ((ImageView) findViewById(ViewIds.decrease_value_button_light)).getDrawable();
        decreaseDarkDrawable = (ClipDrawable) ((ImageView) findViewById(ViewIds.decrease_value_button_dark)).getDrawable();

        // Both buttons start fully light, matching the level 1 state before any value is set.
        setIncreaseLightLevels();
        setDecreaseLightLevels();

        increaseButton = findViewById(ViewIds.increase_btn);
        increaseButton.setOnClickListener(increaseClickListener);

        decreaseButton = findViewById(ViewIds.decrease_btn);
        decreaseButton.setOnClickListener(decreaseClickListener);

        // Runs last because the delegates need increaseButton and decreaseButton already assigned.
        setupAccessibility();
    }

    public void setDimmerSlidingBarListener(DimmerSlidingBarListener listener)
    {
        this.listener = listener;
    }

    public void setUIWithValue(int value)
    {
        setUIWithValue(value, true);
    }

    /**
     * Snaps the request to a setting and replaces it with that setting's value, so listeners get
     * the stored value rather than the raw one. With values 40 and 50, asking for 45 commits 50.
     */
    public void setUIWithValue(int value, boolean dispatchEvent)
    {
        AppLog.debug(TAG, "setUIWithValue: " + value);
        this.currentSetting = settingForValue(value);
        value = this.currentSetting.getValue();

        barDrawable.setLevel(getClipValue());
        updateButtonLevels();
        // The commit and the spoken announcement fire only when dispatchEvent is true.
        // onPositionChanged below fires whenever a listener is set.
        if (dispatchEvent && listener != null) {
            listener.onValueCommitted(value);
            announceAccessibilityValue();
        }

        if (listener != null)
        {
            // Pixel offset of the current setting from the bottom. With 11 settings, level 6 and a
            // 400-pixel view, the fraction 0.5 gives 200.
            float fraction = (float) (this.currentSetting.getLevel() - 1) / (settings.size() - 1);
            listener.onPositionChanged((int) (fraction * getHeight()));
        }
    }

    /**
     * Touch path: position is a 0 to 1 height fraction, and finished separates a committed value
     * from one still changing mid-drag.
     */
    public void setUIWithValue(float position, boolean dispatchEvent, boolean finished)
    {
        this.currentSetting = settingForPosition(position);
        int value = this.currentSetting.getValue();

        barDrawable.setLevel(getClipValue());
        updateButtonLevels();

        if (dispatchEvent && listener != null)
        {
            if (finished)
            {
                listener.onValueCommitted(value);
                announceAccessibilityValue();
            }
            else
            {
                listener.onValueChanging(value);
            }
        }

        if (listener != null)
        {
            float fraction = (float) (this.currentSetting.getLevel() - 1) / (settings.size() - 1);
            listener.onPositionChanged((int) (fraction * getHeight()));
        }
    }

    /**
     * Steps up by the current setting's increment only if the result stays within maxThreshold. At
     * 40 with increment 10 and max 51, it moves to 50; from 50, the step to 60 is refused. The
     * target then snaps through settingForValue.
     */
    private View.OnClickListener increaseClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (currentSetting == null) return;

            if (currentSetting.getValue() + currentSetting.getIncrement() <= maxThreshold) {
                VibratorUtils.vibrateIfEnabled(getContext(),200);
                setUIWithValue(currentSetting.getValue() + currentSetting.getIncrement());
            }
        }
    };

    /**
     * Steps down by the current setting's decrement while the result stays at or above
     * minThreshold. Unlike decreaseValue, it never announces on its own; setUIWithValue(int)
     * announces only when a listener is set.
     */
    private View.OnClickListener decreaseClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            if (currentSetting == null) return;

            if (currentSetting.getValue() - currentSetting.getDecrement() >= minThreshold) {
                VibratorUtils.vibrateIfEnabled(getContext(),200);
                setUIWithValue(currentSetting.getValue() - currentSetting.getDecrement());
            }
        }
    };
}
