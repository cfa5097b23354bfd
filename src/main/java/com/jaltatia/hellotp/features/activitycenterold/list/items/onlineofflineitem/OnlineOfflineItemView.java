/*
 * Renders an online or offline event row. After inflation it finds the message TextView, and on
 * each bind it lets the base class do the common binding, then builds a localized message naming
 * the device alias with that alias highlighted. The icon comes from DeviceImageResolver,
 * preferring the device context the app manager currently holds for the id and falling back to the
 * one stored in the view model.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.onlineofflineitem;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.activitycenterold.list.ActivityNoMvpItemView;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.core.AppController;

import app.util6.CameraActivityHelper;

public class OnlineOfflineItemView extends ActivityNoMvpItemView<OnlineOfflineEventViewModel> {

    private TextView messageText;

    public OnlineOfflineItemView(Context context) {
        super(context);
    }

    public OnlineOfflineItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlineOfflineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reads both viewModel and messageText, so it depends on onFinishInflate having found the
     * TextView; the status chooses the online or offline string, with the alias passed as the
     * format argument.
     */
    private void updateMessageText() {
        OnlineOfflineEventViewModel.ReachabilityStatus status = viewModel.getReachabilityStatus();
        Resources resources = getResources();
        String message = "";
        switch (status) {
            case DEVICE_ONLINE:
                message = resources.getString(StringIds.event_device_online, viewModel.getDeviceContext().getDeviceAlias());
                break;
            case DEVICE_OFFLINE:
                message = resources.getString(StringIds.event_device_offline, viewModel.getDeviceContext().getDeviceAlias());
        }
        // The alias is highlighted inside the finished message, using the asset manager handed to
        // the helper.
        SpannableStringBuilder formattedMessage = CameraActivityHelper.highlightSubstringFromAsset(getResources().getAssets(), message, viewModel.getDeviceContext().getDeviceAlias());

        messageText.setText(formattedMessage);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageText = findViewById(ViewIds.message_text);
    }

    @Override
    public void bind(OnlineOfflineEventViewModel viewModel) {
        super.bind(viewModel);
        updateMessageText();
    }

    @Override
    protected void setupIcon(ImageView iconImageView) {
        // Looks the device up by id so the icon follows the app's current record; when the lookup
        // returns null the icon is built from the view model's own device context instead.
        DeviceContext deviceContext = AppController.getInstance().getAppManager().findDeviceContext(viewModel.getDeviceContext().getDeviceId());
        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getContext());
        iconImageView.setActivated(true);
        if (deviceContext != null) {
            iconImageView.setImageDrawable(deviceImageResolver.getIcon(deviceContext));
        } else {
            iconImageView.setImageDrawable(deviceImageResolver.getIcon(viewModel.getDeviceContext()));
        }
    }

}
