/*
 * Lists devices with their next scheduled event, each row bound from a ThingNextEvent. A row looks
 * up the live device by the MD5 hex of the event's thing name; when found, its icon, on state and
 * type name are used and a tap opens the device, otherwise the row falls back to a bulb avatar and
 * default name and taps do nothing. Each row also shows the event icon and text plus either a
 * lighting-effect marker or a tinted bulb, and gets a rounded background chosen by its place in
 * the list.
 */
package com.jaltatia.iot.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.NextEventUtils;
import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.cloud.bean.thing.common.NextEvent;
import com.jaltatia.iot.cloud.bean.thing.common.ThingNextEvent;
import com.jaltatia.iot.widget.colorbulb.NextEventBulbTintView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.base.utils.ButtonBackgroundUtils;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.enumerate.EnumBulbAvatarType;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import app.belvilor.DeviceNavigationUtils;
import app.kasa.belvilor.DeviceNavigator;
import app.util2.Codec;

public class NextEventListAdapter extends RecyclerView.Adapter<NextEventListAdapter.NextEventViewHolder> {

    /**
     * Held by reference from setEvents; null means an empty list.
     */
    private List<ThingNextEvent> events;
    private FragmentActivity mActivity;

    public NextEventListAdapter(FragmentActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getItemCount() {
        return events == null ? 0 : events.size();
    }

    @Override
    public void onBindViewHolder(final NextEventViewHolder holder, int position) {
        holder.bindEvent(events.get(position));
        // Background depends on list size, so rows keep their corners right only because setEvents
        // refreshes every row.
        updateItemBackground(holder.itemView, position);
        AccessibilityUtilsKt.defaultDelegate(holder.itemView).apply();
    }

    @Override
    public NextEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One of two row layouts is chosen by ServiceKeys.isProduction(); both must contain the
        // view ids looked up in the holder.
        View nextEventItemView = LayoutInflater.from(parent.getContext()).inflate(ServiceKeys.isProduction() ? R.layout.item_kasa_next_event_list : R.layout.item_next_event_list,parent,false);
        return new NextEventViewHolder(nextEventItemView);
    }

    public void setEvents(List<ThingNextEvent> events) {
        // The list is stored without a copy, so the caller must call setEvents again after
        // changing it.
        this.events = events;
        notifyDataSetChanged();
    }

    class NextEventViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView roomView;
        TextView nextEventView;
        ImageView eventTypeIcon;
        NextEventBulbTintView bulbTintView;
        ImageView lightingEffectView;

        private NextEventViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.device_avatar);
            nameView = itemView.findViewById(R.id.tv_device_name);
            roomView = itemView.findViewById(R.id.tv_location);
            nextEventView = itemView.findViewById(R.id.tv_next_event);
            eventTypeIcon = itemView.findViewById(R.id.iv_next_event_type);
            bulbTintView = itemView.findViewById(R.id.next_event_bulb_tint_view);
            lightingEffectView = itemView.findViewById(R.id.iv_lighting_effect);
        }

        private void bindEvent(ThingNextEvent event) {
            // Device lookup key: the MD5 hex of the event's thing name, also used to open the
            // detail page on click.
            final String md5ThingName = Codec.md5Hex(event.getThingName());
            final BaseALIoTDevice device = TPIoTClientManager.findDeviceById(md5ThingName);
            if (null != device) {
                DeviceIconUtils.setDeviceIconResource(mActivity,device,avatarView);
                // The avatar's activated state follows the device's on/off state.
                avatarView.setActivated(device.isDeviceOn());

                nameView.setText(DeviceIconUtils.getDeviceTypeName(mActivity,device.getDeviceType(),event.getNickname(),device.getDeviceModel()));
            } else {
                // With no matching device, the avatar is chosen from the event's avatar URL as a
                // bulb avatar type and the name uses the Tapo bulb default.
                avatarView.setImageResource(BulbAvatarHelper.getAvatarResId(EnumBulbAvatarType.fromString(event.getAvatarUrl()),null));
                nameView.setText(DeviceIconUtils.getDefaultDeviceName(mActivity,EnumDeviceType.TAPO_BULB.getDeviceType(),event.getNickname()));
            }
            roomView.setText(event.getRoomName());
            NextEvent nextEvent = event.getNextEvent();
            // With no next event, the icon and text are cleared so a recycled row shows nothing stale.
            if (null != nextEventView && null != nextEvent) {
                int iconResId = NextEventUtils.getEventIconResId(nextEvent.getType());
                eventTypeIcon.setImageResource(iconResId);
                // Event text gets the device region when a device is known and null otherwise.
                nextEventView.setText(NextEventUtils.getEventText(mActivity, nextEvent, null != device ? device.getDeviceRegion() : null));
            } else if (null != nextEventView) {
                eventTypeIcon.setImageDrawable(null);
                nextEventView.setText(null);
            }
            // Both effect views are hidden first so a recycled row does not keep the previous
            // event's effect. The tint view is made visible again when no lighting effect is used.
            hideBulbEffects();
            // Exactly one of the two effect views ends up visible: the lighting-effect marker, or
            // the bulb tint coloured for this event.
            if (NextEventUtils.hasLightingEffect(nextEvent)) {
                lightingEffectView.setVisibility(View.VISIBLE);
            } else {
                bulbTintView.setTintColor(NextEventUtils.getEventTintColor(nextEvent));
                bulbTintView.setVisibility(View.VISIBLE);
            }
            // Taps on rows without a found device do nothing; loading and offline devices show a
            // toast instead of opening a page.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != device) {
                        if (EnumIoTDeviceState.LOADING.equals(device.getDeviceState())) {
                            DialogUtils.showToastRes(mActivity, R.string.tip_device_loading);
                        } else if (EnumIoTDeviceState.OFFLINE.equals(device.getDeviceState())) {
                            DialogUtils.showToastRes(mActivity, R.string.tip_device_offline);
                        } else if (device.isKasa()) {
                            // Kasa devices are cast to ALKasaDevice and opened through
                            // DeviceNavigator; all others open by id.
                            ALKasaDevice mDevice = (ALKasaDevice) device;
                            DeviceNavigator.navigateToDevice(mActivity, mDevice);
                        } else {
                            DeviceNavigationUtils.gotoDeviceDetailPageById(mActivity, md5ThingName);
                        }
                    }
                }
            });
        }

        private void hideBulbEffects() {
            bulbTintView.setVisibility(View.GONE);
            lightingEffectView.setVisibility(View.GONE);
        }
    }

    /**
     * Positions outside 0..count-1 are ignored. Example with three rows: position 0 gets the top
     * background, 1 the middle, 2 the bottom; a single row gets the single background.
     */
    private void updateItemBackground(View itemView, int position) {
        if (null == itemView || position < 0 || position > getItemCount() - 1) {
            return;
        }
        if (getItemCount() == 1) {
            ButtonBackgroundUtils.setSingleBackground(itemView);
        } else if (position == 0) {
            ButtonBackgroundUtils.setTopBackground(itemView);
        } else if (position == getItemCount() - 1) {
            ButtonBackgroundUtils.setBottomBackground(itemView);
        } else {
            ButtonBackgroundUtils.setMiddleBackground(itemView);
        }
    }

}
