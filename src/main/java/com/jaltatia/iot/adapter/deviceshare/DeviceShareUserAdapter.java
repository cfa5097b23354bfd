/*
 * Binds one row per user to the share-user layout, showing the user's cloud user name. Row taps
 * and delete taps both go to a single UserActionListener that is set after construction. The list
 * is kept by reference, and a null list counts as empty.
 */
package com.jaltatia.iot.adapter.deviceshare;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libiotcloud.bean.TCDeviceUserInfoBean;

import java.util.List;

/**
 * Lists the users a device is shared with; a tap opens the user and the delete icon removes it.
 */
public class DeviceShareUserAdapter extends RecyclerView.Adapter<DeviceShareUserAdapter.UserViewHolder> {

    public interface UserActionListener {
        void onItemClick(View v, int pos);

        void onItemDelete(View v, int pos);
    }

    static class UserViewHolder extends RecyclerView.ViewHolder {
        TextView emailView;
        ImageView deleteView;

        UserViewHolder(View itemView) {
            super(itemView);
            emailView = itemView.findViewById(R.id.tv_email);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }

    private Activity activity;
    private List<TCDeviceUserInfoBean> users;
    /**
     * May stay null; taps are then ignored, since each click handler checks it when the tap
     * happens rather than at bind time.
     */
    private UserActionListener listener;

    public DeviceShareUserAdapter(Activity activity, List<TCDeviceUserInfoBean> users) {
        this.activity = activity;
        this.users = users;
    }

    public void setListener(UserActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_device_share_user_item, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        holder.emailView.setText(users.get(position).getCloudUserName());
        // The position passed on is read at tap time, not captured at bind time, so it follows
        // rows moved or removed since binding; it can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
        // The delete icon has its own handler, so a tap on it reaches onItemDelete and not
        // onItemClick.
        holder.deleteView.setOnClickListener(v -> {
            if (listener != null) listener.onItemDelete(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }
}
