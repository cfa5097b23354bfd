/*
 * Draws an activity-center row saying a device went online or offline. bind stores the view model,
 * then formats the matching string with the device alias and highlights the alias. setupIcon
 * prefers the device context cached in the application's device manager and falls back to the one
 * in the view model. Both paths require the view model to have a non-null device context and
 * status. onFinishInflate must run before bind so that the message view exists.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.onlineofflineitem;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.android.TPApplication;
import app.util6.CameraActivityHelper;
import com.jaltatia.hellotp.features.activitycenter.list.ActivityNoMvpItemView;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

/**
 * View for displaying offline/online device events.
 */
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

    public OnlineOfflineItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds and sets the message text rather than a timestamp. It must run after super.bind,
     * since it reads the stored viewModel field.
     */
    private void updateTimestamp() {
        int resId = 0;
        String message = "";
        SpannableStringBuilder spannableMessage;
        OnlineOfflineEventViewModel.ReachabilityStatus status = viewModel.getStatus();
        Resources resources = getResources();
        // Switching on a null status throws a NullPointerException, so setStatus must be called
        // before bind.
        switch (status) {
            case DEVICE_ONLINE:
                resId = R.string.event_device_online;
                message = resources.getString(resId, viewModel.getDeviceContext().getDeviceAlias());
                break;
            case DEVICE_OFFLINE:
                resId = R.string.event_device_offline;
                message = resources.getString(resId, viewModel.getDeviceContext().getDeviceAlias());
                break;
            // Both enum values are handled above, so this branch is reached only if the enum gains
            // a value. In that case the message stays empty.
            default:
                break;
        }

        AssetManager assetManager = getResources().getAssets();

        // The alias is highlighted inside the formatted message. This assumes the alias appears in
        // the resource string.
        spannableMessage = CameraActivityHelper.highlightSubstringFromAsset(assetManager, message, viewModel.getDeviceContext().getDeviceAlias());

        messageText.setText(spannableMessage);
    }

    @Override
    public void bind(OnlineOfflineEventViewModel viewModel) {
        super.bind(viewModel);
        updateTimestamp();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        messageText = (TextView) findViewById(R.id.message_text);
    }

    @Override
    protected void setupIcon(ImageView iconView) {
        // Look up the cached device context by device id
        DeviceContext deviceContext = ((TPApplication) getContext().getApplicationContext()).getDeviceManager()
                .getDeviceContext(viewModel.getDeviceContext().getDeviceId());
        DeviceImageResolver deviceImageResolver =
                new DeviceImageResolver(PortraitManager.create(getContext()), getResources(), getContext());
        iconView.setActivated(true);
        // A device that is not in the cache still gets an icon, resolved from the view model's own
        // device context.
        if (deviceContext != null) {
            iconView.setImageDrawable(deviceImageResolver.getIcon(deviceContext));
        } else {
            iconView.setImageDrawable(deviceImageResolver.getIcon(viewModel.getDeviceContext()));
        }
    }
}
