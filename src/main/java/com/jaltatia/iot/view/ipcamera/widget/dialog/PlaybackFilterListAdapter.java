/*
 * Shows the playback filter's event types as check-mark rows and turns taps into switch requests.
 * A row shows its check mark when the item's enabled value equals Switch.ON's value, and its label
 * comes from the item's name through PlayBackEventType. A tap does not change the item: it tells
 * the listener the wanted state and the name. The list changes only when updateItemSwitch or
 * resetSwitches is called, and those also redraw the rows they touch. The adapter and its caller
 * share one item list, so each side sees the other's edits.
 */
package com.jaltatia.iot.view.ipcamera.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.view.ipcamera.play.playback.PlayBackEventType;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.Switch;
import com.jaltatia.libtapocameranetwork.model.PushEventItem;

import java.util.ArrayList;

import app.bindings.CameraModelResources;

/**
 * The playback filter's event type rows: one check-mark row per item, whose name is the event
 * type's value as a string (PlayBackEventType's name) and whose enabled is Switch.ON's or OFF's
 * value. A tap reports the new state and the item's name to the switch listener; the list itself
 * changes through updateItemSwitch and resetSwitches.
 */
public class PlaybackFilterListAdapter extends RecyclerView.Adapter<PlaybackFilterListAdapter.FilterViewHolder> {

    public interface OnSwitchChangeListener {
        void onSwitchChanged(boolean switchEnable, String switchName);
    }

    private final Context mContext;
    /**
     * This is the caller's list itself, not a copy, since the constructor stores the reference.
     * Edits made outside updateItemSwitch and resetSwitches need their own notify call before they
     * are drawn.
     */
    private final ArrayList<PushEventItem> mItems;
    private OnSwitchChangeListener mSwitchChangeListener;
    /**
     * Read when a PET row binds, to pick its label, so set it before the list is shown. Changing
     * it later does not redraw rows that are already bound.
     */
    private String deviceIdMd5;

    public PlaybackFilterListAdapter(Context context, ArrayList<PushEventItem> items) {
        mContext = context;
        mItems = items;
    }

    public void setDeviceIdMd5(String deviceIdMd5) {
        this.deviceIdMd5 = deviceIdMd5;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        mSwitchChangeListener = listener;
    }

    public ArrayList<PushEventItem> getItems() {
        return mItems;
    }

    /**
     * Sets the enabled value of the item with that name and redraws its row; an unknown name
     * changes nothing.
     */
    public void updateItemSwitch(String name, String enabled) {
        for (int i = 0; i < mItems.size(); i++) {
            // The name must match the stored form exactly. The loop stops at the first match, so
            // when names repeat only the first item changes.
            if (mItems.get(i).getName().equals(name)) {
                mItems.get(i).setEnabled(enabled);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public boolean hasOnItems() {
        for (PushEventItem item : mItems) {
            // Only Switch.ON's value counts as on; any other value, null included, counts as off.
            // An empty list gives false.
            if (Switch.ON.getValue().equals(item.getEnabled())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns every row off.
     */
    public void resetSwitches() {
        for (PushEventItem item : mItems) {
            item.setEnabled(Switch.OFF.getValue());
        }
        // Any item may have changed, so every row is rebound at once instead of being notified one
        // by one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_multi_check_mark, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, int position) {
        PushEventItem item = mItems.get(position);
        boolean on = Switch.ON.getValue().equals(item.getEnabled());
        // INVISIBLE rather than GONE keeps the check mark's space, so labels stay aligned whether
        // or not a row is checked.
        holder.checkView.setVisibility(on ? View.VISIBLE : View.INVISIBLE);
        holder.nameView.setText(getTypeName(item.getName()));
        holder.itemView.setOnClickListener(v -> {
            // The row reports the opposite of what it shows now; the list is changed by the
            // listener's updateItemSwitch.
            if (mSwitchChangeListener != null) {
                // The position is read when the tap happens, not taken from the bound position,
                // because rows can move after binding. NO_POSITION, while a row is being removed
                // or the data changed without a relayout, drops the tap.
                int current = holder.getBindingAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    PushEventItem clicked = mItems.get(current);
                    mSwitchChangeListener.onSwitchChanged(!Switch.ON.getValue().equals(clicked.getEnabled()), clicked.getName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    private String getTypeName(String name) {
        PlayBackEventType type = PlayBackEventType.fromName(name);
        // A name that matches no event type gets an empty label, as does any type the switch below
        // does not list.
        if (type == null) {
            return "";
        }
        switch (type) {
            case MOTION:
                return mContext.getString(R.string.mode_motion_detection);
            case TAMPER:
                return mContext.getString(R.string.setting_video_tampering);
            case LINECROSS:
                return mContext.getString(R.string.setting_line_crossing);
            case AREAINTRUSION:
                return mContext.getString(R.string.setting_area_intrusion);
            case HUMAN:
                return mContext.getString(R.string.tapo_care_person_detection);
            case BABYCRY:
                return mContext.getString(R.string.ai_detection_baby_crying_detection);
            case VEHICLE:
                return mContext.getString(R.string.setting_video_vehicle);
            case PET:
                // The label depends on the device model, as in the push event list.
                return mContext.getString(CameraModelResources.isC325WB(CameraUtils.getDeviceModel(deviceIdMd5))
                        ? R.string.ai_detection_animal_detection : R.string.pet_detection);
            case RINGALARM:
                return mContext.getString(R.string.ring);
            case ALARMBARK:
                return mContext.getString(R.string.ai_bark_detection);
            case ALARMMEOW:
                return mContext.getString(R.string.ai_meow_detection);
            case ALARMGLASS:
                return mContext.getString(R.string.ai_glass_detection);
            case ALARMSMOKE:
                return mContext.getString(R.string.ai_smoke_alarm_detection);
            case DELIVERPACKAGE:
                return mContext.getString(R.string.delivery_package_detection);
            case PICKUPPACKAGE:
                return mContext.getString(R.string.pickup_package_detection);
            case DOLLBELLRINGMISSED:
                return mContext.getString(R.string.doorbell_missed_ring);
            case DOLLBELLRINGANSWERED:
                return mContext.getString(R.string.doorbell_answered_ring);
            case ANTITHEFT:
                return mContext.getString(R.string.doorbell_anti_theft_function_title);
            default:
                return "";
        }
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final ImageView checkView;

        FilterViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_title);
            checkView = view.findViewById(R.id.iv_check);
        }
    }
}
