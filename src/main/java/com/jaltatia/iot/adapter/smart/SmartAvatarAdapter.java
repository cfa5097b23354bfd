/*
 * Lets the user pick one shortcut avatar from the repository's fixed shortcut list. The
 * constructor loads that list and preselects the entry equal to the given avatar. A row click
 * stores the index, reports the avatar string to the listener and redraws every row, so exactly
 * the clicked row shows the selected flag.
 */
package com.jaltatia.iot.adapter.smart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.view.smart.utils.SmartIconUtilsKt;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartAvatarAdapter extends RecyclerView.Adapter<SmartAvatarAdapter.AvatarHolder> {
    /**
     * -1 means no avatar matched; no flag is shown then.
     */
    private int selectedIndex;
    private List avatars;
    private Context context;
    private OnAvatarSelectedListener listener;

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(String avatar);
    }

    public SmartAvatarAdapter(String selectedAvatar) {
        // Copied into a new ArrayList, so the adapter owns its list rather than the repository
        // array.
        this.avatars = new ArrayList(Arrays.asList(SmartRepository.SHORTCUT_AVATARS));
        this.selectedIndex = -1;
        selectAvatar(selectedAvatar);
    }

    private void onAvatarClick(int position, String avatar, View v)
    {
        this.selectedIndex = position;
        if (this.listener != null) {
            this.listener.onAvatarSelected(avatar);
        }
        // Every row is redrawn because the old selected row is not tracked; this hides its flag.
        notifyDataSetChanged();
    }

    private Boolean isSelectedItem(int position)
    {
        return this.selectedIndex == position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        if (this.avatars == null) {
            return 0;
        }
        return this.avatars.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(AvatarHolder holder, int position) {
        String avatar = (String) this.avatars.get(position);
        SmartIconUtilsKt.setAvatarIcon(holder.avatarImage, avatar, true);
        // INVISIBLE rather than GONE keeps every cell the same size whether or not it is selected.
        holder.selectedFlag.setVisibility(position == this.selectedIndex ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> SmartAvatarAdapter.this.onAvatarClick(position, avatar, v));
        // The description is the avatar string itself, and the checked state is read lazily from
        // the current selection.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView).withClassName(Button.class.getName()).description(() -> avatar).checkedState(() -> SmartAvatarAdapter.this.isSelectedItem(position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_smart_shortcut_avatar, parent, false);
        return new AvatarHolder(itemView);
    }

    /**
     * Takes the first exact match. A null or unknown avatar leaves selectedIndex unchanged, for
     * example -1 right after construction. It does not notify, so rows already drawn keep their
     * old flag until they are rebound.
     */
    public void selectAvatar(String selectedAvatar) {
        int i = 0;
        while (true) {
            if (i < this.avatars.size()) {
                if (!((String) this.avatars.get(i)).equals(selectedAvatar)) {
                    i++;
                } else {
                    this.selectedIndex = i;
                    return;
                }
            } else {
                return;
            }
        }
    }

    public void setOnAvatarSelectedListener(OnAvatarSelectedListener listener) {
        this.listener = listener;
    }

    class AvatarHolder extends RecyclerView.ViewHolder{
        private View selectedFlag;
        private ImageView avatarImage;

        AvatarHolder(View v){
            super(v);
            this.selectedFlag = v.findViewById(R.id.iv_selected_flag);
            this.avatarImage = (ImageView) v.findViewById(R.id.iv_avatar);
        }
    }
}
