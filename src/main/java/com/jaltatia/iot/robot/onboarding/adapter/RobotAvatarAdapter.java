/*
 * Shows a list of AvatarItem entries as images in a RecyclerView and keeps one of them marked
 * selected. Each row's image comes from IoTSettingAvatarAdapter.getAvatarImageRes, using the
 * device type, model and region given to the constructor. A flag image is shown only on rows whose
 * item has its selected flag set. A row click clears the flag on every item, sets it on the
 * clicked one and redraws the whole list, then reports the position to the listener given to
 * setListener.
 */
package com.jaltatia.iot.robot.onboarding.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.iot.IoTSettingAvatarAdapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.List;

import app.hub2.AvatarItem;

public class RobotAvatarAdapter extends RecyclerView.Adapter<RobotAvatarAdapter.AvatarViewHolder> {

    /**
     * Raw list whose elements are cast to AvatarItem wherever they are read; a null list counts as
     * empty in getItemCount, but binding or clicking would then fail.
     */
    private List avatars;
    private EnumDeviceType deviceType;
    private String deviceModel;
    private String deviceRegion;
    private AvatarSelectListener listener;
    /**
     * position of the selected avatar, updated on bind and on click
     */
    private int selectedPosition;

    public RobotAvatarAdapter(List avatars, EnumDeviceType deviceType, String deviceModel, String deviceRegion) {
        this.avatars = avatars;
        this.deviceType = deviceType;
        this.deviceModel = deviceModel;
        this.deviceRegion = deviceRegion;
    }

    public void setListener(AvatarSelectListener listener) {
        this.listener = listener;
    }

    /**
     * select avatar item at <code>position</code> and unselect others
     */
    private void refreshSelection(int position) {
        // Clears every item first so that only the item at position ends up selected; position
        // must be inside the list or the get call throws.
        for (int i=0; i<getItemCount(); i++){
            ((AvatarItem)avatars.get(i)).setSelected(false);
        }
        ((AvatarItem)avatars.get(position)).setSelected(true);
        // Redraws the whole list because the row that was selected before can be anywhere, and its
        // flag must be hidden too.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return avatars == null ? 0 : avatars.size();
    }

    @Override
    public void onBindViewHolder(AvatarViewHolder holder, int position) {
        AvatarItem avatar = (AvatarItem) this.avatars.get(position);
        holder.avatarImage.setImageResource(IoTSettingAvatarAdapter.getAvatarImageRes(deviceType, avatar.getAvatar(), deviceModel, deviceRegion));

        if (avatar.isSelected()) {
            holder.selectedFlag.setVisibility(View.VISIBLE);
            // Set during binding, so it holds the most recently bound row whose item is selected,
            // not necessarily the first one.
            selectedPosition = position;
        } else {
            holder.selectedFlag.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this row was bound, which is also the value
                // passed to the listener.
                refreshSelection(position);

                selectedPosition = position;
                if (listener != null) {
                    listener.onAvatarSelected(position);
                }
            }
        });
    }

    @Override
    public AvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_setting_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    class AvatarViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private ImageView selectedFlag;

        public AvatarViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.iv_avatar);
            selectedFlag = itemView.findViewById(R.id.iv_selected_flag);
        }
    }

    public interface AvatarSelectListener {

        void onAvatarSelected(int position);
    }
}
