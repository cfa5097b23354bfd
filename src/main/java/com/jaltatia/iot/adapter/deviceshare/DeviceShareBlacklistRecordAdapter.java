/*
 * Shows blacklist entries as rows with avatar, nickname and email and no delete control. A tap
 * anywhere on a row passes that entry to the RecordClickListener. The adapter holds the caller's
 * list reference and offers no way to replace it, so changes to that list show only after a notify
 * call on this adapter.
 */
package com.jaltatia.iot.adapter.deviceshare;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.cloud.bean.share.result.ShareBlacklistItemResult;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.TPCircleMaskView;

import java.util.List;

public class DeviceShareBlacklistRecordAdapter extends RecyclerView.Adapter<DeviceShareBlacklistRecordAdapter.RecordViewHolder> {

    public interface RecordClickListener {
        void onItemClick(ShareBlacklistItemResult blackListItem);
    }

    private Context context;
    /**
     * Shared with the caller; null yields zero rows.
     */
    private List<ShareBlacklistItemResult> items;
    private RecordClickListener clickListener;

    public DeviceShareBlacklistRecordAdapter(Activity activity, List<ShareBlacklistItemResult> items) {
        this.context = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecordViewHolder holder, int position) {
        ShareBlacklistItemResult blacklist = items.get(position);
        holder.iconView.setImageUrl(blacklist.getAvatarUrl());
        holder.nickNameView.setText(blacklist.getNickname());
        holder.emailView.setText(blacklist.getEmail());
        // The whole row is the click target. The listener field is read at tap time, so
        // setClickListener may be called after rows are bound, and a null listener ignores the
        // tap.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null) clickListener.onItemClick(blacklist);
            }
        });
    }

    @NonNull
    @Override
    public RecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_share_blacklist_record, parent, false);
        return new RecordViewHolder(view);
    }

    /**
     * May be set at any time; taps use whichever listener is set when they occur.
     */
    public void setClickListener(RecordClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class RecordViewHolder extends RecyclerView.ViewHolder {
        TPCircleMaskView iconView;
        TextView nickNameView;
        TextView emailView;

        public RecordViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            nickNameView = itemView.findViewById(R.id.tv_nickname);
            emailView = itemView.findViewById(R.id.tv_email);
        }
    }
}
