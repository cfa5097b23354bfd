/*
 * Shows an editable list of up to five brightness presets, each a percentage row with a seek bar
 * and a delete icon, followed by one trailing row that adds a preset. The presets live in one list
 * of Integer values that the seek bars write into directly. Every add or delete calls
 * notifyDataSetChanged and then reports the new count to the optional listener. View types are the
 * layout resource ids themselves, so getItemViewType and onCreateViewHolder must agree on them.
 */
package com.jaltatia.iot.adapter.iotbulb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

import java.util.ArrayList;
import java.util.List;

public class BrightnessPresetAdapter extends RecyclerView.Adapter {
    /**
     * Raw list holding Integer percentages; getPresets hands out this same list, so a caller sees
     * later seek-bar edits in it.
     */
    private List presets = new ArrayList();
    /**
     * Set in onAttachedToRecyclerView and null until the adapter is attached.
     */
    private Context context;
    private OnCountChangedListener countListener;

    // One extra row at the end for the "add preset" item
    @Override
    public int getItemCount() {
        return presets.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the add row: with three presets, position 3 gets the add
        // layout and positions 0 to 2 get preset rows.
        if (position == getItemCount() - 1) {
            return R.layout.item_layout_bulb_brightness_preset_add;
        }
        return R.layout.item_layout_bulb_brightness_preset;
    }

    public void addPreset(int defaultPresetValue) {
        // Because of the cap of five, a sixth call changes nothing and sends no count callback.
        if (presets.size() < 5) {
            presets.add(defaultPresetValue);
            notifyDataSetChanged();
            if (countListener != null) {
                countListener.onCountChanged(presets.size());
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PresetViewHolder) {
            PresetViewHolder presetViewHolder = (PresetViewHolder) holder;
            Integer integer = (Integer) presets.get(position);
            // The old listener is removed first so that setProgress on a recycled row does not
            // fire it and overwrite the preset of the row it was last bound to.
            presetViewHolder.seekBar.setOnSeekBarChangeListener(null);
            presetViewHolder.seekBar.setProgress(integer);
            // position is the index captured at bind time; each removal calls
            // notifyDataSetChanged, so every row is rebound and gets a fresh index.
            presetViewHolder.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presets.remove(position);
                    notifyDataSetChanged();
                    if (countListener != null) {
                        countListener.onCountChanged(presets.size());
                    }
                }
            });
            presetViewHolder.progressText.setText(String.format("%d%%", new Object[]{integer}));
            presetViewHolder.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Brightness never goes below 1%
                    if (progress < 1) {
                        progress = 1;
                        // Writing 1 back moves the thumb too, so dragging to 0 both shows and
                        // stores 1%.
                        seekBar.setProgress(1);
                    }
                    presetViewHolder.progressText.setText(String.format("%d%%", new Object[]{progress}));
                    // Stores the value straight into the list without notifying, since this row
                    // already shows it.
                    presets.set(position, progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else if (holder instanceof AddViewHolder) {
            // With five presets the add row is hidden, which matches the cap in addPreset.
            holder.itemView.setVisibility(presets.size() == 5 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // New presets start at 50%.
                    addPreset(50);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type falls through to the add row.
        if (viewType == R.layout.item_layout_bulb_brightness_preset) {
            return new PresetViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_bulb_brightness_preset, parent, false));
        } else {
            return new AddViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout_bulb_brightness_preset_add, parent, false));
        }
    }

    public int getPresetCount() {
        return presets.size();
    }

    public List getPresets() {
        return presets;
    }

    /**
     * Copies the given elements into the held list instead of replacing it, so a list obtained
     * earlier from getPresets stays the live one. Null or empty input leaves the list empty, and
     * no count callback is sent here.
     */
    public void setPresets(List presets) {
        this.presets.clear();
        if (presets != null && !presets.isEmpty()) {
            this.presets.addAll(presets);
        }
        notifyDataSetChanged();
    }

    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountChangedListener {
        void onCountChanged(int presetCount);
    }

    class PresetViewHolder extends RecyclerView.ViewHolder {
        TextView progressText;
        AppCompatSeekBar seekBar;
        ImageView deleteIcon;

        public PresetViewHolder(View itemView) {
            super(itemView);
            progressText = itemView.findViewById(R.id.tv_progress);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            seekBar = itemView.findViewById(R.id.seek_bar);

        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
