/*
 * Shows a single-choice list of families with a radio icon. The selected state lives in each
 * HomeFamilySelectBean's own flag, not in the adapter. Tapping an unselected row clears the flag
 * on every bean, sets it on the tapped one, redraws all rows and then notifies the
 * OnMenuItemClickListener. Tapping the row that is already selected does nothing. The adapter
 * keeps the list it was given, so the caller sees the flags changed here.
 */
package com.jaltatia.iot.adapter.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;

public class DeviceMoveSelectMenuAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<HomeFamilySelectBean> families;
    private OnMenuItemClickListener listener;

    public DeviceMoveSelectMenuAdapter(Activity activity, List<HomeFamilySelectBean> families) {
        this.activity = activity;
        // Keeps the caller's list reference; getItemCount treats a null list as empty.
        this.families = families;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FamilyViewHolder holder = (FamilyViewHolder) viewHolder;
        final HomeFamilySelectBean family = this.families.get(position);
        holder.nameView.setText(family.getFamilyName());
        // The radio icon comes from the bean's selected flag each time the row is bound.
        holder.selectIconView.setImageResource(family.isSelected() ? R.drawable.ic_radio_selected_green : R.drawable.ic_radio_not_selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // A tap on the already selected family returns without changes and without calling
                // the listener.
                if (!family.isSelected()) {
                    for (HomeFamilySelectBean bean : DeviceMoveSelectMenuAdapter.this.families) {
                        bean.setSelected(false);
                    }
                    ((HomeFamilySelectBean) DeviceMoveSelectMenuAdapter.this.families.get(position)).setSelected(true);
                    // Redraws every row because the previously selected family can be at any
                    // position and its icon must switch off.
                    DeviceMoveSelectMenuAdapter.this.notifyDataSetChanged();
                    if (DeviceMoveSelectMenuAdapter.this.listener != null) {
                        DeviceMoveSelectMenuAdapter.this.listener.onItemClick(v, position);
                    }
                }
            }
        });
        // The checked state is a lambda that reads the bean's flag, so accessibility reports the
        // current selection rather than the state at bind time.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView).asButton().description(() -> holder.nameView.getText().toString()).checkedState(() -> family.isSelected());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<HomeFamilySelectBean> list = this.families;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.device_move_pop_menu_item_layout, viewGroup, false);
        return new FamilyViewHolder(itemView);
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }

    private class FamilyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView selectIconView;
        TextView settingView;

        FamilyViewHolder(View itemView) {
            super(itemView);
            this.nameView = (TextView) itemView.findViewById(R.id.tv_family_name);
            this.selectIconView = (ImageView) itemView.findViewById(R.id.img_family_select);
            this.settingView = (TextView) itemView.findViewById(R.id.tv_setting);
        }
    }
}
