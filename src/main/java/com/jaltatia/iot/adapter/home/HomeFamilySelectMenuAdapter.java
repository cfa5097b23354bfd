/*
 * Shows a single-choice family list in a pop-up menu, with radio icons from mipmap resources. The
 * selected state is kept in each HomeFamilySelectBean's flag. A tap on an unselected row clears
 * every bean's flag, sets the tapped one, redraws the whole list and then informs the
 * OnMenuItemClickListener. The family list is the caller's reference, so flag changes made here
 * are visible outside the adapter.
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

import java.util.List;

public class HomeFamilySelectMenuAdapter extends RecyclerView.Adapter {
    private Activity activity;
    private List<HomeFamilySelectBean> families;
    private OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onItemClick(View view, int position);
    }

    public HomeFamilySelectMenuAdapter(Activity activity, List<HomeFamilySelectBean> families) {
        this.activity = activity;
        this.families = families;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(this.activity).inflate(R.layout.home_pop_menu_item_layout, viewGroup, false);
        return new FamilyViewHolder(itemView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<HomeFamilySelectBean> list = this.families;
        // A null or empty list gives no rows.
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.families.size();
    }

    public void setListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FamilyViewHolder familyViewHolder = (FamilyViewHolder) viewHolder;
        final HomeFamilySelectBean homeFamilySelectBean = this.families.get(position);
        familyViewHolder.nameView.setText(homeFamilySelectBean.getFamilyName());
        // The radio-on or radio-off icon is chosen from the bean's flag at bind time.
        familyViewHolder.selectIconView.setImageResource(homeFamilySelectBean.isSelected() ? R.mipmap.home_radio_on : R.mipmap.home_radio_off);
        familyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                // Clicking the family that is already selected changes nothing and does not reach
                // the listener.
                if (!homeFamilySelectBean.isSelected()) {
                    for (HomeFamilySelectBean bean : HomeFamilySelectMenuAdapter.this.families) {
                        bean.setSelected(false);
                    }
                    ((HomeFamilySelectBean) HomeFamilySelectMenuAdapter.this.families.get(position)).setSelected(true);
                    // Redraws all rows because the family that lost its selection can sit anywhere
                    // in the list.
                    HomeFamilySelectMenuAdapter.this.notifyDataSetChanged();
                    if (HomeFamilySelectMenuAdapter.this.listener != null) {
                        HomeFamilySelectMenuAdapter.this.listener.onItemClick(v, position);
                    }
                }
            }
        });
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
