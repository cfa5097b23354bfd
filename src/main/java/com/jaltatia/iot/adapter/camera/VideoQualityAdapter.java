/*
 * Shows a list of video resolutions as rows with a checkbox, title and subtitle, and reports which
 * one the user picks. replaceItems copies the given entries into the adapter's own list. Each bind
 * compares its row against the shared selectedType field to decide whether the checkbox is ticked.
 * A tap on a row stores that resolution as selectedType, calls the listener and then redraws every
 * row, so the previous tick is cleared. setSelectedType lets the host preselect a value before or
 * after rows exist.
 */
package com.jaltatia.iot.adapter.camera;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.ResolutionType;

import java.util.ArrayList;
import java.util.List;

public class VideoQualityAdapter extends RecyclerView.Adapter{

    /**
     * Owned by the adapter and only mutated in place by replaceItems, so later changes to the
     * caller's list do not reach it.
     */
    private List<ResolutionType> items = new ArrayList<>();
    /**
     * Starts at HD_720P until setSelectedType or a tap changes it; if the value is not among the
     * items, no row is ticked.
     */
    private ResolutionType selectedType = ResolutionType.HD_720P;

    private Activity activity;
    private QualitySelectListener listener;

    public interface QualitySelectListener {
        void onQualitySelected(ResolutionType type);
    }

    public VideoQualityAdapter(Activity activity, QualitySelectListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0: items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QualityViewHolder holder1 = (QualityViewHolder) holder;
        holder1.bind(items.get(position));

        // The else branch is needed because holders are recycled: a holder last used for an AUTO
        // row would otherwise keep its subtitle hidden when rebound to another resolution.
        if (items.get(position) == ResolutionType.AUTO) {
            holder1.subtitleView.setVisibility(View.GONE);
        } else {
            holder1.subtitleView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself while the parent still
        // supplies layout params.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_video_quality, parent, false);
        return new QualityViewHolder(view);
    }

    public ResolutionType getSelectedType() {
        return selectedType;
    }

    /**
     * When there are no rows, the redraw is skipped; the stored value still applies on the next
     * replaceItems, because that always calls notifyDataSetChanged.
     */
    public void setSelectedType(ResolutionType type) {
        this.selectedType = type;
        if (!items.isEmpty()) {
            notifyDataSetChanged();
        }
    }

    public void replaceItems(List<ResolutionType> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private class QualityViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView subtitleView;
        CheckBox checkBox;
        View rootView;

        QualityViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            subtitleView = itemView.findViewById(R.id.tv_subtitle);
            checkBox = itemView.findViewById(R.id.cb);
            rootView = itemView;
        }

        public void bind(ResolutionType resolutionType) {
            // Enum identity comparison, so only rows equal to selectedType show as checked.
            checkBox.setChecked(selectedType == resolutionType);
            titleView.setText(titleFor(resolutionType));
            subtitleView.setText(subtitleFor(resolutionType));
            // A new listener is set on every bind, capturing the resolution this holder currently
            // shows, so a recycled holder never reports its old row's value.
            rootView.setOnClickListener(v -> onQualityClicked(resolutionType, v));
        }

        /**
         * Starts from the 720p string, so any type not matched below, including AUTO, keeps it
         * (AUTO's subtitle is hidden in onBindViewHolder anyway). HD_2_5K, HD_5M, HD_4M, HD_3M and
         * HD_960P show the enum's toString followed by " px", for example HD_960P gives
         * HD_960P.toString() + " px". HD_1080P and HD_720P use string resources, and VGA_360P gets
         * an empty subtitle.
         */
        private String subtitleFor(ResolutionType resolutionType) {
            String res = activity.getString(R.string.video_quality_720p);
            if (resolutionType == ResolutionType.HD_2_5K) {
                res = resolutionType.toString() + " px";
            } else if (resolutionType == ResolutionType.HD_5M) {
                res = resolutionType.toString() + " px";
            } else if (resolutionType == ResolutionType.HD_4M) {
                res = resolutionType.toString() + " px";
            } else if (resolutionType == ResolutionType.HD_3M) {
                res = resolutionType.toString() + " px";
            } else if (resolutionType == ResolutionType.HD_1080P) {
                res = activity.getString(R.string.video_quality_full_hd);
            } else if (resolutionType == ResolutionType.HD_960P) {
                res = resolutionType.toString() + " px";
            } else if (resolutionType == ResolutionType.HD_720P) {
                res = activity.getString(R.string.video_quality_hd);
            } else if (resolutionType == ResolutionType.VGA_360P) {
                res = "";
            }
            return res;
        }

        /**
         * The default equals the HD_720P branch, so any type not listed here is titled like 720p.
         * HD_5M and HD_4M map to the same resource and therefore show the same title.
         */
        private String titleFor(ResolutionType type) {
            String res = activity.getString(R.string.video_quality_720p) + "(" + activity.getString(R.string.video_quality_720p_tag) + ")";
            if (type == ResolutionType.HD_2_5K) {
                res = activity.getString(R.string.video_quality_2_5k_qhd);
            } else if (type == ResolutionType.HD_5M) {
                res = activity.getString(R.string.video_quality_4mp_2k_qhd);
            } else if (type == ResolutionType.HD_4M) {
                res = activity.getString(R.string.video_quality_4mp_2k_qhd);
            } else if (type == ResolutionType.HD_3M) {
                res = activity.getString(R.string.video_quality_3mp_2k);
            } else if (type == ResolutionType.HD_1080P) {
                res = activity.getString(R.string.video_quality_1080p);
            } else if (type == ResolutionType.HD_960P) {
                res = activity.getString(R.string.video_quality_960p);
            } else if (type == ResolutionType.HD_720P) {
                res = activity.getString(R.string.video_quality_720p) + "(" + activity.getString(R.string.video_quality_720p_tag) + ")";
            } else if (type == ResolutionType.VGA_360P) {
                res = activity.getString(R.string.video_quality_360p) + "(" + activity.getString(R.string.video_quality_360p_tag) + ")";
            } else if (type == ResolutionType.AUTO) {
                res = activity.getString(R.string.video_play_mode_auto);
            }

            return res;
        }

        /**
         * selectedType is written before the listener runs, so a listener calling getSelectedType
         * already sees the new value; the full redraw afterwards moves the tick to the tapped row.
         */
        private void onQualityClicked(ResolutionType quality, View rootView) {
            selectedType = quality;
            if(listener != null)
                listener.onQualitySelected(quality);
            notifyDataSetChanged();
        }
    }
}
