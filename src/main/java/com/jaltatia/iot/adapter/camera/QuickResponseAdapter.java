/*
 * Shows quick responses as tappable rows with a progress animation, plus an add row when the
 * adapter is built with the default row type. A row tap stops or starts playback through the view
 * model, depending on the holder's state. The id passed to updatePlayingId decides which row
 * animates on the next bind. The animation listener feeds state back: starting marks the holder as
 * playing and clears playingId, and ending marks it idle.
 */
package com.jaltatia.iot.adapter.camera;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util5.LiveDataUtils;
import com.jaltatia.iot.view.ipcamera.sound.AutoProgressView;
import com.jaltatia.iot.view.ipcamera.sound.CustomSoundActivity;
import com.jaltatia.iot.viewmodel.ipcamera.play.QuickRespViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapocameranetwork.model.QuickRespItem;

import java.util.ArrayList;
import java.util.List;

public class QuickResponseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final QuickRespViewModel viewModel;
    private final List<QuickRespItem> items = new ArrayList<>();
    /**
     * Sentinel for the add row, found by equals and given view type 2.
     */
    private final QuickRespItem addItem = new QuickRespItem();
    /**
     * Id of the response whose animation should start on its next bind; it is cleared once that
     * animation starts or the list is replaced.
     */
    private String playingId;
    private String customSoundId;
    private boolean addDisabled;
    /**
     * 0 picks the light row layout and adds the add row; any other value picks the dark layout
     * with no add row, and a value of 2 would make every row an add row.
     */
    private final int itemViewType;

    public QuickResponseAdapter(Context context, QuickRespViewModel viewModel) {
        this(context, viewModel, 0);
    }

    public QuickResponseAdapter(Context context, QuickRespViewModel viewModel, int itemViewType) {
        this.context = context;
        this.viewModel = viewModel;
        this.itemViewType = itemViewType;
    }

    private void onItemClick(ViewHolder viewHolder, QuickRespItem item, View view) {
        // State 0 means the animation is running, so the tap stops playback; state 1, the initial
        // value, starts it.
        if (viewHolder.getState() == 0) {
            viewModel.stopResponse(item.getId());
        } else {
            viewModel.playResponse(item.getId(), true);
        }
    }

    private void onAddClick(View view) {
        // The view model's addDisabled LiveData decides here, not the adapter's addDisabled field,
        // which only sets the add row's look.
        if (LiveDataUtils.isTrue(viewModel.addDisabled)) {
            viewModel.showAddDisabledTip();
        } else {
            // Requires an Activity context.
            CustomSoundActivity.start((Activity) context, customSoundId, true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position).equals(addItem)) ? 2 : itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            AutoProgressView progressView = viewHolder.getProgressView();
            progressView.setText(items.get(position).getName());
            progressView.setAnimListener(new AutoProgressView.AnimListener() {
                @Override
                public void onAnimationStart2() {
                    // Clearing playingId here means a rebind after this start resets the row
                    // instead of restarting it.
                    viewHolder.setState(0);
                    playingId = null;
                }

                @Override
                public void onAnimationEnd() {
                    viewHolder.setState(1);
                }
            });
            QuickRespItem item = items.get(position);
            int durationTime = 0;
            // A null or empty duration gives 0, while a non-numeric one makes parseInt throw
            // NumberFormatException.
            if (item.getDuration() != null && !TextUtils.isEmpty(item.getDuration())) {
                durationTime = Integer.parseInt(item.getDuration());
            }
            // Only the row whose id equals playingId animates; every other row is reset, which
            // also clears animations on recycled views.
            if (TextUtils.equals(item.getId(), playingId)) {
                progressView.startAnimation(durationTime);
            } else {
                progressView.reset();
            }
            viewHolder.itemView.setOnClickListener(view -> onItemClick(viewHolder, item, view));
        } else {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.itemView.setOnClickListener(view -> onAddClick(view));
            if (addDisabled) {
                viewHolder.getIcon().setBackgroundResource(R.mipmap.ic_add_gray);
                viewHolder.getLabel().setTextColor(context.getResources().getColor(R.color.text_grey));
            } else {
                viewHolder.getIcon().setBackgroundResource(R.mipmap.ic_add);
                viewHolder.getLabel().setTextColor(context.getResources().getColor(R.color.text_blue));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 2 always gets the add layout, and it is checked before the row-type choice.
        if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_custom_sound_with_round_corner, parent, false);
            return new AddViewHolder(view);
        }
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_quick_response, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_quick_response_dark, parent, false);
        }

        return new ViewHolder(view);
    }

    public void setItems(List<QuickRespItem> list) {
        items.clear();
        items.addAll(list);
        // Only the default row type gets the add row, so two responses give three rows with the
        // add row at position 2.
        if (itemViewType == 0) {
            items.add(addItem);
        }
        playingId = null;
        notifyDataSetChanged();
    }

    public void setCustomSoundId(String customSoundId) {
        this.customSoundId = customSoundId;
    }

    public void setAddDisabled(boolean addDisabled) {
        this.addDisabled = addDisabled;
        // Refreshes just the add row, found by its position in items.
        notifyItemChanged(items.indexOf(addItem));
    }

    public void updatePlayingId(String id) {
        playingId = id;
        // A full refresh, so the newly playing row starts and every other row resets.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AutoProgressView progressView;
        /**
         * 1 means idle and 0 means playing, as set by the animation listener in onBindViewHolder.
         */
        private int state = 1;

        public ViewHolder(View itemView) {
            super(itemView);
            progressView = itemView.findViewById(R.id.auto_progress);
        }

        AutoProgressView getProgressView() {
            return progressView;
        }

        int getState() {
            return state;
        }

        void setState(int state) {
            this.state = state;
        }
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;

        public AddViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_add_sound);
            label = itemView.findViewById(R.id.tv_add_sound);
        }

        ImageView getIcon() {
            return icon;
        }

        TextView getLabel() {
            return label;
        }
    }
}
