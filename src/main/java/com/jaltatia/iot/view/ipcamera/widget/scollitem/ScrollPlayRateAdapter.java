/*
 * Adapter that shows each rate as a text row, coloring the row at selectedPosition blue and the
 * others white. Each bound row keeps its VodPlayRate in the view tag, so a click can pass that
 * rate to the OnRateClickListener. A click does not move the highlight; only setSelectedPosition
 * and clearSelection change it, and both rebind every row.
 */
package com.jaltatia.iot.view.ipcamera.widget.scollitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.VodPlayRate;
import com.jaltatia.kasa_android.R;

import java.util.List;

/**
 * Adapter for the scrollable play rate list
 */
public class ScrollPlayRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw list whose elements are cast to VodPlayRate when bound or clicked.
     */
    private List rates;
    private OnRateClickListener rateClickListener;
    /**
     * -1 means no row is highlighted; a valid index highlights that row.
     */
    private int selectedPosition = -1; // Track the selected item position

    public ScrollPlayRateAdapter(Context context, List rates) {
        this.context = context;
        this.rates = rates;
    }

    private void onItemClick(View v) {
        if (rateClickListener != null) {
            // The tag was set in onBindViewHolder, so it holds the rate of the row as last bound.
            VodPlayRate playRate = (VodPlayRate) v.getTag();
            rateClickListener.onRateClick(playRate);
        }
    }

    @Override
    public int getItemCount() {
        if (rates != null) {
            return rates.size();
        }
        return 0;
    }

    /**
     * Clear the selected position to reset all items
     */
    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RateViewHolder vh = (RateViewHolder) holder;
        if (rates != null && position >= 0 && position < rates.size()) {
            VodPlayRate rate = (VodPlayRate) rates.get(position);
            vh.rateText.setTag(rate);
            vh.rateText.setText(rate.getDisplayValue());
            // Set text color based on selection state
            if (selectedPosition == position) {
                vh.rateText.setTextColor(context.getResources().getColor(R.color.common_iot_main_blue));
            } else {
                vh.rateText.setTextColor(context.getResources().getColor(R.color.common_white));
            }
            vh.rateText.setOnClickListener(this::onItemClick);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_playback_play_rate, parent, false);
        return new RateViewHolder(v);
    }

    /**
     * Set the rate click listener
     */
    public void setRateClickListener(OnRateClickListener listener) {
        this.rateClickListener = listener;
    }

    /**
     * Set the selected position to highlight the corresponding item
     */
    public void setSelectedPosition(int position) {
        // An out-of-range index, such as -1 from a failed indexOf, is ignored and the previous
        // highlight stays.
        if (rates != null && position >= 0 && position < rates.size()) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    class RateViewHolder extends RecyclerView.ViewHolder {
        TextView rateText;

        public RateViewHolder(View itemView) {
            super(itemView);
            rateText = itemView.findViewById(R.id.rate);
        }
    }

    public interface OnRateClickListener {
        void onRateClick(VodPlayRate playRate);
    }
}
