/*
 * Shows a color swatch for each saved light state, with an "add" cell as the last cell while there
 * are fewer than 8 states. A click passes the position to the registered listener, along with
 * whether the clicked cell was the add cell. getItemCount and getItemViewType together decide
 * whether the extra cell exists, and onBindViewHolder reads light states only for swatch cells.
 */
package com.jaltatia.iot.adapter.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.LightStateColorUtils;
import com.jaltatia.libbaseui.base.widget.colorbulb.ColorPointView;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

import java.util.List;

public class ColorLightEffectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    private List<LightStateBean> lightStates;

    public ColorLightEffectAdapter(Context context, List<LightStateBean> data) {
        this.context = context;
        this.lightStates = data;
    }

    private boolean isAddPosition(int position) {
        return getItemViewType(position) == 1;
    }

    private void handleItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position, isAddPosition(position));
        }
    }

    @Override
    public int getItemCount() {
        // Examples: 3 states give 4 cells, with the add cell at position 3. A null list gives just
        // the add cell. With 8 or more states there is no add cell, so 10 states give 10 cells.
        if (lightStates == null || lightStates.size() < 8) {
            return lightStates == null ? 1 : lightStates.size() + 1;
        }

        return lightStates.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null list has only the add cell, so its single cell is built as the add cell and
        // onBindViewHolder never reads from the null list.
        if (position == getItemCount() - 1 && (lightStates == null || lightStates.size() < 8)) {
            return 1;
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            // Safe to index directly, because a swatch cell's position is always below the number
            // of states.
            LightStateBean bean = lightStates.get(position);
            ItemViewHolder h = (ItemViewHolder) holder;
            int color = LightStateColorUtils.getDisplayColor(bean);
            h.colorPoint.setInnerCircleColor(color);
            // Every swatch gets the same fixed outline color; only the inner color comes from the
            // state.
            h.colorPoint.setOutlineColor(0xffebebeb);
        }

        // Set for both cell types. The bound position is captured, and it is checked again through
        // getItemViewType when the click happens.
        holder.itemView.setOnClickListener(view -> handleItemClick(position, view));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_light_effect_add, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_light_effect, parent, false));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean add);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ColorPointView colorPoint;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            colorPoint = itemView.findViewById(R.id.item_color_circle);
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        ColorPointView colorPoint;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            colorPoint = itemView.findViewById(R.id.item_color_circle_add);
        }
    }
}
