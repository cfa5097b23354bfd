/*
 * Draws an activity-center row for a device that has either overheated or returned to normal,
 * keyed on the item's isOverheated() flag. bind stores the item through the base class, then sets
 * the message text, its colour and the yellow or grey background. The setupIcon override shows or
 * hides the warning icon and loads the device image. onFinishInflate must run before bind or
 * setupIcon, because it looks up the child views those methods write to. The overheat message
 * highlights the device alias and adds a tappable "learn more" span.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.deviceoverheatitem;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.android.TPApplication;
import app.util6.CameraActivityHelper;
import com.jaltatia.hellotp.features.activitycenter.list.ActivityNoMvpItemView;
import com.jaltatia.hellotp.features.activitycenterold.list.items.deviceoverheatitem.DeviceOverheatItem;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

/**
 * View for Device OverHeat Notification Item.
 */
public class DeviceOverheatItemView extends ActivityNoMvpItemView<DeviceOverheatItem> {

    private TextView messageText;

    private View overheatWarningIcon;

    private View messageBackground;

    public DeviceOverheatItemView(Context context) {
        super(context);
    }

    public DeviceOverheatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceOverheatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeviceOverheatItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets the message text and colour, not a timestamp. It picks the overheat or back-to-normal
     * variant from the current view model, so it must run after super.bind has stored that model.
     */
    private void updateTimestamp() {
        if (viewModel.isOverheated()) {
            setOverheatText();
        } else {
            setBackToNormalText();
        }
    }

    private void updateBackground() {
        Resources resources = getResources();
        // When there are no resources, the method returns early and leaves the previous background
        // in place.
        if (resources == null) {
            return;
        }

        // The padding is saved first because setBackgroundResource replaces the view's padding
        // with the new drawable's own padding, which nine-patch drawables carry. Without the
        // restore at the end of the method, the inner spacing would change with the background.
        final int leftPadding = messageBackground.getPaddingLeft(),
                topPadding = messageBackground.getPaddingTop(),
                rightPadding = messageBackground.getPaddingRight(),
                bottomPadding = messageBackground.getPaddingBottom();

        if (viewModel.isOverheated()) {
            messageBackground.setBackgroundResource(R.drawable.nine_patch_yellow);
        } else {
            messageBackground.setBackgroundResource(R.drawable.nine_patch_grey);
        }
        messageBackground.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    private void updateWarningIcon() {
        if (viewModel.isOverheated()) {
            overheatWarningIcon.setVisibility(View.VISIBLE);
        } else {
            overheatWarningIcon.setVisibility(View.GONE);
        }
    }

    private void setOverheatText() {
        messageText.setTextColor(ContextCompat.getColor(
                getContext(), R.color.text_device_overheat_event_activity_center));
        // A ClickableSpan only receives taps when the TextView has a LinkMovementMethod. Without
        // this line the "learn more" span would display but do nothing when tapped.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        // Each call to getOverheatMessage builds a new spannable. The null check and setText
        // therefore work on two separately built copies.
        if (getOverheatMessage() != null) {
            messageText.setText(getOverheatMessage());
        }
    }

    private void setBackToNormalText() {
        messageText.setTextColor(ContextCompat.getColor(
                getContext(), R.color.text_device_back_to_normal_event_activity_center));
        if (getBackToNormalMessage() != null) {
            messageText.setText(getBackToNormalMessage());
        }
    }

    private SpannableStringBuilder getBackToNormalMessage() {
        String backToNormalMessage;
        SpannableStringBuilder spannableBackToNormalMessage;
        Resources resources = getResources();

        // The string resource is formatted with the device alias, so the alias appears inside the
        // message text.
        backToNormalMessage = resources.getString(R.string
                        .activity_center_device_overheat_normal_text,
                viewModel.getDeviceContext().getDeviceAlias());

        AssetManager assetManager = getResources().getAssets();
        // The helper returns a builder over the full message with the alias highlighted. It takes
        // the asset manager as an input.
        spannableBackToNormalMessage = CameraActivityHelper.highlightSubstringFromAsset(assetManager,
                backToNormalMessage, viewModel.getDeviceContext().getDeviceAlias());

        return spannableBackToNormalMessage;
    }

    private SpannableStringBuilder getOverheatMessage() {
        String overHeatMessage;
        SpannableStringBuilder learnMoreClickableSpan;
        Resources resources = getResources();
        //define the learn more string
        String learnMoreText = resources.getString(R.string.device_settings_change_timezone_learn_more);
        overHeatMessage = resources.getString(R.string
                        .activity_center_device_overheat_detected_text,
                viewModel.getDeviceContext().getDeviceAlias(),
                learnMoreText);

        AssetManager assetManager = getResources().getAssets();
        learnMoreClickableSpan = CameraActivityHelper.highlightSubstringFromAsset(assetManager,
                overHeatMessage, viewModel.getDeviceContext().getDeviceAlias());

        // indexOf returns the first occurrence of the text. For example, with the message "Plug is
        // hot. Learn more" and the text "Learn more", startIndex is 13 and the span covers
        // characters 13 to 23. If the alias itself contained that text earlier in the message, the
        // span would land there instead. A result of -1 means the text is absent, and no span is
        // added.
        int startIndex = overHeatMessage.indexOf(learnMoreText);
        if (startIndex != -1) {

            ClickableSpan learnMoreClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(),
                            R.color.text_device_overheat_event_activity_center));
                }
            };

            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is inserted at either
            // of its edges.
            learnMoreClickableSpan.setSpan(learnMoreClick,
                    startIndex, startIndex + learnMoreText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return learnMoreClickableSpan;
    }

    /**
     * When the view model has no device context, the icon is left untouched. Otherwise the device
     * is looked up by id in the application's device manager. The resolved icon is used if the
     * device is found, and a fixed blue drawable is used if it is not.
     */
    private void setDeviceIcon(ImageView iconView) {
        if (viewModel.getDeviceContext() != null) {
            // Look up the cached device context by device id
            DeviceContext dv = ((TPApplication) getContext().getApplicationContext()).getDeviceManager()
                    .getDeviceContext(viewModel.getDeviceContext().getDeviceId());

            // The icon is marked activated in both branches, including the fallback drawable.
            iconView.setActivated(true);

            if (dv != null) {

                DeviceImageResolver deviceImageResolver =
                        new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getContext());
                iconView.setImageDrawable(deviceImageResolver.getIcon(dv));
            } else {
                iconView.setImageResource(R.drawable.icon_sp_blue);
            }
        }
    }

    @Override
    public void bind(DeviceOverheatItem viewModel) {
        // super.bind must come first, because the update methods read the stored viewModel field
        // rather than the parameter. The warning icon is not updated here; only setupIcon updates
        // it.
        super.bind(viewModel);
        updateTimestamp();
        updateBackground();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageBackground = findViewById(R.id.message_background);
        overheatWarningIcon = findViewById(R.id.overheat_warning_icon);
        messageText = (TextView) findViewById(R.id.message_text);
    }

    @Override
    protected void setupIcon(ImageView iconView) {
        updateWarningIcon();
        setDeviceIcon(iconView);
    }
}
