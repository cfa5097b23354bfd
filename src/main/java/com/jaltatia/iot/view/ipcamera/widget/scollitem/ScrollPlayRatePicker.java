/*
 * Frame layout that inflates a vertical RecyclerView and fills a ScrollPlayRateAdapter with every
 * VodPlayRate in enum order. Row clicks go from the adapter to dispatchRateClick and then to the
 * OnRateSelectedListener. A click does not change the highlight, so the owner calls selectRate
 * with the chosen rate, or clearSelection, to update it.
 */
package com.jaltatia.iot.view.ipcamera.widget.scollitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.play.VodPlayRate;
import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import attrs.AttrStyleables;

/**
 * Scrollable play rate picker with selection state management
 */
public class ScrollPlayRatePicker extends FrameLayout {

    private RecyclerView recyclerView;
    private ScrollPlayRateAdapter adapter;
    private OnRateSelectedListener itemClickListener;
    /**
     * Replaced in init by a fixed-size list of the enum values, whose order gives the row
     * positions used by selectRate.
     */
    private List rates = new ArrayList<>();

    /**
     * Both constructors take attributes and run init, so the view is built the same way from XML
     * or from code.
     */
    public ScrollPlayRatePicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScrollPlayRatePicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the layout for the play rate list
        View view = inflater.inflate(R.layout.layout_playback_play_rate_list, this, true);
        recyclerView = view.findViewById(R.id.play_rate_list);

        // Read custom attributes; the value is not used
        TypedArray a = context.obtainStyledAttributes(attrs, AttrStyleables.ScrollPlayRatePicker);
        a.getBoolean(AttrStyleables.ScrollPlayRatePicker_unusedFlag, false);
        a.recycle();

        // Setup RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        // Initialize rates list
        rates = Arrays.asList(VodPlayRate.values());
        adapter = new ScrollPlayRateAdapter(context, rates);
        recyclerView.setAdapter(adapter);

        // Set click listener
        adapter.setRateClickListener(this::dispatchRateClick);
    }

    private void dispatchRateClick(VodPlayRate selectedRate) {
        if (itemClickListener != null) {
            itemClickListener.onRateSelected(selectedRate);
        }
    }

    /**
     * Select a specific rate and update the UI
     */
    public void selectRate(VodPlayRate rate) {
        if (rate != null && !rates.isEmpty()) {
            // indexOf returns -1 for a rate not in the list; setSelectedPosition ignores that,
            // leaving the old highlight.
            int position = rates.indexOf(rate);
            if (adapter != null) {
                adapter.setSelectedPosition(position);
            }
        }
    }

    /**
     * Clear the selection state of all items
     */
    public void clearSelection() {
        if (adapter != null) {
            adapter.clearSelection();
        }
    }

    /**
     * Set the listener for rate selection events
     */
    public void setItemClickListener(OnRateSelectedListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRateSelectedListener {
        void onRateSelected(VodPlayRate selectedRate);
    }
}
