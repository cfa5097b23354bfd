/*
 * Lists blacklisted share users, showing each one's avatar, nickname and email, with a delete icon
 * per row. Tapping the delete icon hands that row's entry to the RemoveListener set through
 * setRemoveListener. The adapter keeps the caller's list reference rather than a copy, and does
 * not remove anything itself. setItems swaps in a new list and redraws.
 */
package com.jaltatia.iot.adapter.deviceshare;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPCircleMaskView;

import java.util.List;

public class DeviceShareBlacklistAdapter extends RecyclerView.Adapter<DeviceShareBlacklistAdapter.BlacklistViewHolder> {

    static class BlacklistViewHolder extends RecyclerView.ViewHolder {
        TPCircleMaskView iconView;
        TextView nickNameView;
        TextView emailView;
        ImageView deleteView;

        public BlacklistViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            nickNameView = itemView.findViewById(R.id.tv_nickname);
            emailView = itemView.findViewById(R.id.tv_email);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    private Context context;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<ShareBlacklistItemResult> items;
    private RemoveListener removeListener;

    public interface RemoveListener {
        void onRemoveClick(ShareBlacklistItemResult blackListItem);
    }

    public DeviceShareBlacklistAdapter(Activity activity, List<ShareBlacklistItemResult> items) {
        this.context = activity;
        this.items = items;
    }


    @NonNull
    @Override
    public BlacklistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the one stored at construction.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_share_blacklist, parent, false);
        return new BlacklistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BlacklistViewHolder holder, int position) {
        ShareBlacklistItemResult blacklist = items.get(position);
        holder.iconView.setImageUrl(blacklist.getAvatarUrl());
        holder.nickNameView.setText(blacklist.getNickname());
        holder.emailView.setText(blacklist.getEmail());
        // removeListener is read when the tap happens, so a listener set after binding still
        // receives it; with no listener the tap does nothing. The entry passed is the one bound to
        // this holder at that moment.
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(removeListener != null) removeListener.onRemoveClick(blacklist);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the reference, not the contents; passing null shows an empty list.
     */
    public void setItems(List<ShareBlacklistItemResult> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
