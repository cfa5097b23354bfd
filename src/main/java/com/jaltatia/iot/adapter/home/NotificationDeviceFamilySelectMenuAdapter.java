/*
 * Shows a single-choice menu of families, each row with a name, a radio icon and a divider.
 * Selection is kept in the HomeFamilySelectBean objects themselves, which the adapter holds by
 * reference from the caller's list. Tapping an unselected row clears every flag, selects that row,
 * redraws the list and then tells the listener the new position.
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

public class NotificationDeviceFamilySelectMenuAdapter extends RecyclerView.Adapter {

    private Activity mActivity;
    /**
     * Shared with the caller; selection flags are changed in place on these beans.
     */
    private List<HomeFamilySelectBean> mFamilies;
    private OnFamilySelectListener listener;

    public NotificationDeviceFamilySelectMenuAdapter(Activity activity, List<HomeFamilySelectBean> families) {
        this.mActivity = activity;
        this.mFamilies = families;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.notification_device_family_pop_menu_item_layout, parent, false);
        return new FamilyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FamilyViewHolder viewHolder = (FamilyViewHolder) holder;
        final HomeFamilySelectBean family = mFamilies.get(position);
        viewHolder.nameView.setText(family.getFamilyName());
        viewHolder.checkView.setImageResource(family.isSelected() ? R.mipmap.home_radio_on : R.mipmap.home_radio_off);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected family does nothing and fires no callback.
                if(!family.isSelected()){
                    for(HomeFamilySelectBean bean : mFamilies){
                        bean.setSelected(false);
                    }
                    // Uses the position bound with this row, which matches family as long as the
                    // list has not changed since binding.
                    mFamilies.get(position).setSelected(true);
                    notifyDataSetChanged();

                    if(listener != null){
                        listener.onFamilySelected(v,position);
                    }
                }
            }
        });
         // The divider is hidden only on the last row, so the menu has no trailing line.
         if(mFamilies != null && !mFamilies.isEmpty()){
             if(position == mFamilies.size() - 1){
                 viewHolder.dividerView.setVisibility(View.GONE);
             }else{
                 viewHolder.dividerView.setVisibility(View.VISIBLE);
             }
         }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never called with a
        // missing list.
        return null == mFamilies || mFamilies.isEmpty() ? 0 : mFamilies.size();
    }

    public void setListener(OnFamilySelectListener listener){
        this.listener = listener;
    }

    public interface OnFamilySelectListener{
        void onFamilySelected(View view,int pos);
    }

    private class FamilyViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView checkView;
        private View dividerView;

        FamilyViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_family_name);
            checkView = view.findViewById(R.id.img_family_select);
            dividerView = view.findViewById(R.id.view_divider);
        }
    }

}
