/*
 * Backs a RecyclerView list of downloads in which each DownloadItem is either a title row or a
 * download row, as chosen by isTitle. setItems replaces the whole list. refreshItem finds an item
 * by equals and posts a payload change, so the payload bind redraws only status and progress.
 * removeItem drops the first equal item with a removal animation. Download rows show a thumbnail,
 * a duration, a status and progress, and pass taps on the row, retry and close views to the
 * OnItemActionListener given at construction.
 */
package com.jaltatia.iot.adapter.playback;

import app.imageloader.CacheKey;
import download.DownloadItem;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.c0_2;
import com.bumptech.glide.load.resource.bitmap.j_2;
import com.bumptech.glide.request.RequestOptions;
import com.jaltatia.iot.widget.camerasetting.SimpleProcessBarNewIpc;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libmediaapi.vod.VodMediaAPI;
import com.jaltatia.libtpappcommonmedia.exception.MediaException;
import time.format.TimeFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {

    /**
     * Only download rows fire these callbacks, because title rows set no click handlers.
     */
    public interface OnItemActionListener {
        void onItemClick(DownloadItem item);

        void onRetryClick(DownloadItem item);

        void onCloseClick(DownloadItem item);
    }

    /**
     * The adapter's own list of rows: setItems copies entries into it, so later structural changes
     * to the caller's list are not seen here.
     */
    private List items = new ArrayList();

    private Activity activity;
    /**
     * Read once at construction; when true, bindTime passes the duration text through
     * TimeFormatUtils.formatLtrTime.
     */
    private boolean isRtl = false;
    private OnItemActionListener listener;

    public DownloadAdapter(Activity activity, OnItemActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        isRtl = TimeFormatUtils.isRtlLayout(activity);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    // 0 is a title row, 1 a download row
    @Override
    public int getItemViewType(int position) {
        // A null entry falls through to type 0, so it is given a title holder.
        if (items != null && items.get(position) != null) {
            return ((DownloadItem)items.get(position)).isTitle() ? 0 : 1;
        }
        return 0;
    }

    /**
     * Matches with equals and removes only the first match; an item that is not in the list leaves
     * both the list and the view unchanged.
     */
    public void removeItem(DownloadItem item) {
        int position = -1;
        for (int i = 0; i < items.size(); ++i) {
            if (((DownloadItem) items.get(i)).equals(item)) {
                position = i;
                break;
            }
        }
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full bind. A non-empty one comes from refreshItem and
        // reruns only status and progress, so the thumbnail is not reloaded and the time is not
        // reset.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            DownloadItem item = (DownloadItem) items.get(position);
            ((ItemViewHolder) holder).updateStatus(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_memory_download_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity)
                    .inflate(R.layout.item_memory_download, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Clears before copying, so a null argument leaves the list empty; notifyDataSetChanged then
     * redraws every row.
     */
    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void refreshItem(DownloadItem item) {
        int updatePosition = -1;
        for (int i = 0; i < items.size(); ++i) {
            if (((DownloadItem) items.get(i)).equals(item)) {
                updatePosition = i;
                break;
            }
        }
        if (updatePosition >= 0) {
            // Passing true as the payload sends this row down the partial path of the
            // three-argument onBindViewHolder instead of a full rebind.
            notifyItemChanged(updatePosition, true);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            ((TitleViewHolder)holder).bind(((DownloadItem)items.get(position)));
        } else {
            DownloadItem item = (DownloadItem) items.get(position);
            ((ItemViewHolder)holder).bind(item, listener);
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.download_device_title);
        }

        void bind(DownloadItem item) {
            titleView.setText(item.getTitle());
        }
    }

    /**
     * Holds the views of one download row: bind fills all of them, while updateStatus refreshes
     * only the status area.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView picView;

        TextView timePicText;
        TextView timeText;

        SimpleProcessBarNewIpc processBar;
        TextView statusText;
        TextView processText;

        ImageView retryView;
        ImageView closeView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.cl_item);
            timePicText = itemView.findViewById(R.id.tv_time_pic);
            timeText = itemView.findViewById(R.id.tv_time);
            statusText = itemView.findViewById(R.id.tv_download_status);
            processText = itemView.findViewById(R.id.tv_download_process);
            processBar = itemView.findViewById(R.id.download_process_bar);
            // Bar colours do not depend on the item, so they are set once per holder rather than
            // on each bind.
            processBar.setBgColor(ContextCompat.getColor(itemView.getContext(), R.color.common_iot_divider));
            processBar.setNormalColor(ContextCompat.getColor(itemView.getContext(), R.color.common_iot_main_blue));
            picView = itemView.findViewById(R.id.iv_pic);
            retryView = itemView.findViewById(R.id.iv_retry);
            closeView = itemView.findViewById(R.id.iv_close);
        }

        /**
         * Picture info takes priority over a URL. Without a label, the index is used as the label
         * in the cache key. With neither picture info nor a URL, the view shows the default picture.
         */
        private void bindPic(DownloadItem item) {
            if (item.getPicInfo() != null) {
                // For example, with an empty label and index 3, the cache key is built with the
                // label "3".
                String label = TextUtils.isEmpty(item.getPicInfo().getLabel()) ? String.valueOf(item.getPicInfo().getIndex()) : item.getPicInfo().getLabel();
                VodMediaAPI.downloadImageIntoView(new CacheKey(item.getPicInfo().getKey(), item.getPicInfo().getVersion(), label),
                        picView, R.drawable.shape_play_back_default_pic);
                return;
            }

            if (item.getPicUrl() != null) {
                RequestOptions options = new RequestOptions()
                        .c0(R.drawable.shape_play_back_default_pic);

                // The return after this request keeps the default-picture line below from
                // overwriting what Glide loads.
                Glide
                        .with(activity)
                        .load(item.getPicUrl())
                        .apply(options)
                        .q0(
                        new j_2(),
                                new c0_2(5))
                        .into(picView);
                return;
            }

            // Also replaces any picture left from an item previously bound to this recycled
            // holder.
            picView.setImageResource(R.drawable.shape_play_back_default_pic);
        }

        /**
         * Turns a second count into mm:ss below one hour and hh:mm:ss from one hour on. For
         * example, 125 gives 2 min and 5 s, so "02:05"; 3725 gives 62 min, hence 1 h, 2 min and
         * 3725 - 3600 - 120 = 5 s, so "01:02:05".
         */
        private String formatDuration(int duration) {
            // Zero and negative spans both show 00:00.
            if(duration <= 0) {
                return "00:00";
            }

            final int durationMin = duration / 60;
            if(durationMin < 60) {
                final int sec = duration % 60;
                return twoDigits(durationMin) + ":" + twoDigits(sec);
            }

            final int durationHour = durationMin / 60;
            final int durationMin2 = durationMin % 60;
            final int sec = duration - durationHour * 3600 - durationMin2 * 60;

            // Only 100 hours or more hits the cap, so 99 hours still prints in full.
            if(durationHour > 99){
                return "99:59:59";
            }
            return twoDigits(durationHour) + ":" + twoDigits(durationMin2) + ":" + twoDigits(sec);
        }

        /**
         * Runs after bindStatus and leaves the "--" and fixed 100% values for statuses 2 and 4 in
         * place; other statuses show the item's own progress.
         */
        private void bindProgress(DownloadItem item) {
            if (item.getStatus() == 2 || item.getStatus() == 4) {
                return;
            }
            // Progress is shown as given: 42 becomes "42%" and sets the bar to 42.
            String progressText = item.getProgress() + "%";
            processText.setText(progressText);
            processBar.setProcess(item.getProgress());
        }

        /**
         * Status 3 hides progress, turns the text red, shows retry and close, and picks its
         * message from the error. Every other status shows progress, hides retry and uses dark
         * text; then 2, 4 and the rest get the waiting, done or downloading text. Each branch sets
         * the visibility of retry and close, so a recycled holder does not keep the previous
         * item's state.
         */
        private void bindStatus(DownloadItem item) {
            if (item.getStatus() == 3) {
                processText.setVisibility(View.GONE);
                processBar.setVisibility(View.GONE);
                statusText.setTextColor(ContextCompat.getColor(activity, R.color.common_iot_red));

                Exception e = item.getError();
                // A null error or any non-MediaException falls to the generic failure text; only
                // codes -52405 and -52407 switch to the device-in-use message.
                if (!(e instanceof MediaException)) {
                    statusText.setText(activity.getString(R.string.play_back_memory_download_failed));
                } else if (-52405 == ((MediaException) e).getErrorCode()
                        || -52407 == ((MediaException) e).getErrorCode()) {
                    statusText.setText(activity.getString(R.string.play_back_memory_device_in_use));
                } else {
                    statusText.setText(activity.getString(R.string.play_back_memory_download_failed));
                }
                retryView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.VISIBLE);
                return;
            } else {
                processText.setVisibility(View.VISIBLE);
                processBar.setVisibility(View.VISIBLE);
                retryView.setVisibility(View.GONE);
                closeView.setVisibility(View.VISIBLE);
            }
            // Resets the colour, because a recycled holder may still show the red from a failed
            // item.
            statusText.setTextColor(ContextCompat.getColor(activity, R.color.color_333333));
            if (item.getStatus() == 2) {
                processText.setText("--");
                processBar.setProcess(0);
                statusText.setText(activity.getString(R.string.play_back_memory_wait_for_download));
            } else if (item.getStatus() == 4) {
                processText.setText("100%");
                processBar.setProcess(100);
                statusText.setText(activity.getString(R.string.quicksetup_success_all_set));
                // INVISIBLE rather than GONE, so the row keeps the space of the close icon.
                closeView.setVisibility(View.INVISIBLE);
            } else {
                statusText.setText(activity.getString(R.string.downloading));
            }
        }

        private void bindTime(DownloadItem item) {
            timeText.setText(item.getTimeText());

            // The gap between end and start is cast to int and formatted as seconds; a negative
            // gap shows 00:00.
            final String timingDuration = formatDuration((int) (item.getEndTime() - item.getStartTime()));
            if (isRtl) {
                timePicText.setText(TimeFormatUtils.formatLtrTime(timingDuration));
            } else {
                timePicText.setText(timingDuration);
            }
        }

        /**
         * Pads only 0 to 9: 7 gives "07", 12 gives "12", and negative values print unpadded.
         */
        private String twoDigits(int d) {
            if (d >= 0 && d < 10) {
                return "0" + d;
            } else {
                return "" + d;
            }
        }

        /**
         * The item is stored as the tag on each clickable view, and the listeners read it back
         * from the tag. Callbacks therefore get the item from the latest bind even when the holder
         * is reused.
         */
        public void bind(DownloadItem item, OnItemActionListener listener) {
            bindPic(item);
            bindTime(item);
            bindStatus(item);
            bindProgress(item);

            container.setTag(item);
            retryView.setTag(item);
            closeView.setTag(item);
            container.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick((DownloadItem) v.getTag());
                }
            });
            retryView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRetryClick((DownloadItem) v.getTag());
                }
            });
            closeView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCloseClick((DownloadItem) v.getTag());
                }
            });
        }

        /**
         * Partial refresh used by the payload bind; the picture, time, tags and click handlers
         * stay as the last full bind left them.
         */
        public void updateStatus(DownloadItem item) {
            bindStatus(item);
            bindProgress(item);
        }
    }
}
