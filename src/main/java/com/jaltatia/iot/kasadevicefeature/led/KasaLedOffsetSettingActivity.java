/*
 * Lets the user set two signed offsets, one relative to sunset and one to sunrise, and hands them
 * back to the caller. start passes the current values as extras and launches for a result;
 * onCreate reads them, fills both setting rows and caches spoken descriptions. Tapping a row opens
 * an offset picker tagged with that row's key. onTimeOffsetSelected routes the choice back by tag
 * and refreshes the label and description, and finish always returns both current values.
 */
package com.jaltatia.iot.kasadevicefeature.led;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.TimeFormatUtils;
import com.jaltatia.libbaseui.base.utils.TimePickerDialogs;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;
import com.jaltatia.libbaseui.base.widget.TimeOffsetPickerDialog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

public class KasaLedOffsetSettingActivity extends BaseActivity implements View.OnClickListener, TimeOffsetPickerDialog.OnTimeOffsetSelectedListener {

    private ItemSettingLayout sunsetOffsetItem;
    private ItemSettingLayout sunriseOffsetItem;

    /**
     * Signed offsets: 0 means none, positive means after the event and negative means before it.
     */
    private int sunsetOffset;
    private int sunriseOffset;

    /**
     * Cached spoken texts, kept in step with the offsets and read by the accessibility delegates.
     */
    private String sunsetOffsetDescription = "";
    private String sunriseOffsetDescription = "";

    /**
     * Picks the text by sign: 0 gives the no-offset string, positive the after-template and
     * negative the before-template. Each template is filled with the formatted amount and the
     * sunset or sunrise name. For example, a sunset offset of 0 gives the no-offset text, while a
     * negative sunset offset uses the before-template with the sunset string. The signed value is
     * passed to formatOffsetAmount unchanged.
     */
    private String getOffsetDescription(int offset, boolean isSunset) {
        if (offset == 0) {
            return getString(R.string.no_offset);
        } else if (offset > 0) {
            if (isSunset) {
                return getString(R.string.desc_time_offset_after, TimeFormatUtils.formatOffsetAmount(this, offset), getString(R.string.sunset));
            } else {
                return getString(R.string.desc_time_offset_after, TimeFormatUtils.formatOffsetAmount(this, offset), getString(R.string.sunrise));
            }
        } else {
            if (isSunset) {
                return getString(R.string.desc_time_offset_before, TimeFormatUtils.formatOffsetAmount(this, offset), getString(R.string.sunset));
            } else {
                return getString(R.string.desc_time_offset_before, TimeFormatUtils.formatOffsetAmount(this, offset), getString(R.string.sunrise));
            }
        }
    }

    private void setupAccessibility() {
        KasaLedOffsetSettingActivity activity = this;

        // The description is given as a lambda, so each read picks up the latest cached text
        // without registering the delegate again; rows are announced as buttons.
        AccessibilityUtilsKt.defaultDelegate(sunsetOffsetItem)
                .withClassName(Button.class.getName())
                .description(() -> activity.describeSunsetOffset());

        AccessibilityUtilsKt.defaultDelegate(sunriseOffsetItem)
                .withClassName(Button.class.getName())
                .description(() -> activity.describeSunriseOffset());
    }

    private String describeSunsetOffset() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.sunset_offset), sunsetOffsetDescription);
    }

    private String describeSunriseOffset() {
        return AccessibilityUtilsKt.joinStrings(getString(R.string.sunrise_offset), sunriseOffsetDescription);
    }

    /**
     * The same keys serve as intent extras, picker dialog tags and result extras, so changing one
     * in a single place breaks the match; the request code is 101.
     */
    public static void start(Activity context, int sunsetOffset, int sunriseOffset) {
        Intent intent = new Intent(context, KasaLedOffsetSettingActivity.class);
        intent.putExtra("tag_sunset_offset", sunsetOffset);
        intent.putExtra("tag_sunrise_offset", sunriseOffset);
        context.startActivityForResult(intent, 101);
    }

    @Override
    public void onTimeOffsetSelected(TimeOffsetPickerDialog dialog, int offset) {
        // The tag set in onClick tells which offset the picker changed; value, row label and
        // description are updated together.
        if ("tag_sunset_offset".equals(dialog.getTag())) {
            sunsetOffset = offset;
            sunsetOffsetItem.setItemInfo(TimeFormatUtils.formatOffsetLabel(this, offset));
            sunsetOffsetDescription = getOffsetDescription(sunsetOffset, true);
        }
        if ("tag_sunrise_offset".equals(dialog.getTag())) {
            sunriseOffset = offset;
            sunriseOffsetItem.setItemInfo(TimeFormatUtils.formatOffsetLabel(this, offset));
            sunriseOffsetDescription = getOffsetDescription(sunriseOffset, false);
        }
    }

    @Override
    public void finish() {
        // The result holds both offsets whether or not they were changed, with result code 101.
        Intent intent = new Intent(this, KasaLedScheduleActivity.class);
        intent.putExtra("tag_sunset_offset", sunsetOffset);
        intent.putExtra("tag_sunrise_offset", sunriseOffset);
        // setResult has to come before super.finish for the caller to receive the data.
        setResult(101, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_sunset_offset:
                TimePickerDialogs.showTimeOffsetPicker(getSupportFragmentManager(), sunsetOffset, this, "tag_sunset_offset");
                break;
            case R.id.item_sunrise_offset:
                TimePickerDialogs.showTimeOffsetPicker(getSupportFragmentManager(), sunriseOffset, this, "tag_sunrise_offset");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kasa_led_offset_setting);
        // Missing extras default each offset to 0, i.e. no offset.
        if (getIntent() != null) {
            sunsetOffset = getIntent().getIntExtra("tag_sunset_offset", 0);
            sunriseOffset = getIntent().getIntExtra("tag_sunrise_offset", 0);
        }
        sunsetOffsetItem = findViewById(R.id.item_sunset_offset);
        sunriseOffsetItem = findViewById(R.id.item_sunrise_offset);
        sunsetOffsetItem.setOnClickListener(this);
        sunriseOffsetItem.setOnClickListener(this);
        // Descriptions are filled before setupAccessibility, so the spoken text is ready from the
        // start.
        sunsetOffsetDescription = getOffsetDescription(sunsetOffset, true);
        sunsetOffsetItem.setItemInfo(TimeFormatUtils.formatOffsetLabel(this, sunsetOffset));
        sunriseOffsetItem.setItemInfo(TimeFormatUtils.formatOffsetLabel(this, sunriseOffset));
        sunriseOffsetDescription = getOffsetDescription(sunriseOffset, false);
        setupAccessibility();
    }
}
