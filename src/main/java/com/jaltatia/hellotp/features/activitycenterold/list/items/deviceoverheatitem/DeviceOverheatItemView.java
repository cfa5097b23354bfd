/*
 * Draws a DeviceOverheatItem as an activity list row with a device icon, a warning badge, a
 * message and a coloured bubble behind it. onFinishInflate finds the child views, so binding and
 * icon setup only work after inflation. bindItem runs the base binding and then picks the message
 * and background from viewModel.isOverheated: overheat text on yellow, or back-to-normal text on
 * grey. The overheat text highlights the device alias and turns the learn-more words into a link
 * that starts an ACTION_VIEW intent for a fixed support web address.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.deviceoverheatitem;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.AppController;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util6.CameraActivityHelper;

import com.jaltatia.hellotp.features.activitycenterold.list.ActivityNoMvpItemView;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

public class DeviceOverheatItemView extends ActivityNoMvpItemView<DeviceOverheatItem> {
    private View messageBackground;
    private View warningIcon;
    private TextView messageText;

    public DeviceOverheatItemView(Context context) {
        super(context);
    }

    public DeviceOverheatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceOverheatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups fill the fields that every update method below dereferences.
        messageBackground = this.findViewById(ViewIds.message_background);
        warningIcon = this.findViewById(ViewIds.overheat_warning_icon);
        messageText = (TextView) this.findViewById(ViewIds.message_text);
    }

    @Override
    protected void setupIcon(ImageView icon) {
        // Reads viewModel, so an item has to be bound before this runs.
        updateWarningIcon();
        setDeviceIcon(icon);
    }


    @Override
    public void bindItem(DeviceOverheatItem item) {
        // The base binding runs first, because the updates that follow read viewModel.
        super.bindItem(item);
        updateMessage();
        updateBackground();
    }

    private void updateWarningIcon() {
        if (viewModel.isOverheated()) {
            warningIcon.setVisibility(VISIBLE);
        } else {
            warningIcon.setVisibility(GONE);
        }
    }

    private void setDeviceIcon(ImageView icon) {
        // With no device context, the icon keeps whatever image it already had.
        if (viewModel.getDeviceContext() == null) {
            return;
        }

        // Looks up the current device by the stored context's id instead of drawing from the
        // stored context itself. If no device is found, the generic icon_sp image is used.
        DeviceContext device = AppController.getInstance().getAppManager()
                .getDeviceContextById(viewModel.getDeviceContext().getDeviceId());
        icon.setActivated(true);
        if (device != null) {
            Drawable drawable = new DeviceImageResolver(PortraitManager.create(getContext()),
                    getResources(), getContext()).getDrawableForDevice(device);
            icon.setImageDrawable(drawable);
        } else {
            icon.setActivated(true);
            icon.setImageResource(DrawableIds.icon_sp);
        }
    }

    private void showOverheatMessage() {
        messageText.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.text_device_overheat_event_activity_center));
        // Without LinkMovementMethod, taps on the learn-more ClickableSpan would never reach its
        // onClick.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        // A null message, which means there is no device context, leaves the previous text in
        // place.
        if (getOverheatMessage() != null) {
            messageText.setText(getOverheatMessage());
        }
    }

    private void showBackToNormalMessage() {
        messageText.setTextColor(ContextCompat.getColor(getContext(), ColorRes2.text_device_back_to_normal_event_activity_center));
        if (getBackToNormalMessage() != null) {
            messageText.setText(getBackToNormalMessage());
        }
    }

    private void updateMessage() {
        if (viewModel.isOverheated()) {
            showOverheatMessage();
        } else {
            showBackToNormalMessage();
        }
    }

    private void updateBackground() {
        // Returns before any background change when no resources are available.
        if (getResources() == null) {
            return;
        }

        // Setting a background resource resets the padding, so keep and restore it
        int paddingLeft = messageBackground.getPaddingLeft();
        int paddingTop = messageBackground.getPaddingTop();
        int paddingRight = messageBackground.getPaddingRight();
        int paddingBottom = messageBackground.getPaddingBottom();

        if (viewModel.isOverheated()) {
            // Yellow marks an overheated device and grey a device that is back to normal.
            messageBackground.setBackgroundResource(DrawableIds.nine_patch_yellow);
        } else {
            messageBackground.setBackgroundResource(DrawableIds.nine_patch_grey);
        }

        messageBackground.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private SpannableStringBuilder getOverheatMessage() {
        if (viewModel.getDeviceContext() == null) {
            return null;
        }
        // The learn-more text is passed as a format argument so that linkLearnMore can find that
        // same text inside the formatted message.
        String learnMoreText = getResources().getString(StringIds.button_learn_more);
        String overheatMessage = getResources().getString(StringIds.activity_center_device_overheat_detected_text_v2,
                viewModel.getDeviceContext().getDeviceAlias(), learnMoreText);
        // Passes the device alias as the substring for highlightSubstringFromAsset to mark in the
        // message.
        SpannableStringBuilder overHeatMessage = CameraActivityHelper
                .highlightSubstringFromAsset(getResources().getAssets(),
                        overheatMessage,
                        viewModel.getDeviceContext().getDeviceAlias());

        linkLearnMore(overHeatMessage, learnMoreText);
        return overHeatMessage;
    }

    /**
     * Works like getOverheatMessage but has no link, and returns null when there is no device
     * context.
     */
    private SpannableStringBuilder getBackToNormalMessage() {
        if (viewModel.getDeviceContext() == null) {
            return null;
        }
        String backToNormalMessage = getResources()
                .getString(StringIds.activity_center_device_overheat_normal_text,
                        viewModel.getDeviceContext().getDeviceAlias());

        return CameraActivityHelper.highlightSubstringFromAsset(
                getResources().getAssets(), backToNormalMessage,
                viewModel.getDeviceContext().getDeviceAlias());
    }

    private void linkLearnMore(SpannableStringBuilder spannableString, String linkText) {
        // indexOf returns the first match. For "X overheated. Learn more" with link text "Learn
        // more", start is 14 and the span covers 14 to 24. A result of -1 adds no link.
        final int start = spannableString.toString().indexOf(linkText);
        if (start != -1) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openSupportPage();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The base call applies the default link styling, and the colour is then
                    // replaced so the link matches the overheat message colour.
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(getContext(), ColorRes2.text_device_overheat_event_activity_center));
                }
            }, start, start + linkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void openSupportPage() {
        Context context = getContext();
        // Does nothing when the view has no context.
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/en/support/faq/2461/")));
    }
}
