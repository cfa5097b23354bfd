/*
 * Feeds a list of clip models into a RecyclerView, creating one view holder per row and binding
 * the model at each position. The adapter keeps the list passed to its constructor and changes
 * that same list in place, so the caller sees what updateClips and selectItem do to it. The
 * selected row index is kept in mSelectedPosition, with -1 meaning no row is selected. The click
 * listener is copied into each holder when the holder is created, so setClickListener must run
 * before rows are created for those rows to get it.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.midetec.common.media.Media;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;

import resources.LayoutRes;

import java.util.List;

public class VideoSummaryClipListAdapter extends RecyclerView.Adapter<VideoSummaryClipViewHolder> {
    private List<VideoSummaryClipModel> mClips;
    private VideoSummaryClipViewHolder.OnClipClickListener mClickListener;
    /**
     * -1 means no row is selected; updateClips puts it back to -1.
     */
    private int mSelectedPosition = -1;

    public VideoSummaryClipListAdapter(List<VideoSummaryClipModel> videoSummaryClips) {
        mClips = videoSummaryClips;
    }

    @Override
    public VideoSummaryClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View clipItemView = inflater.inflate(LayoutRes.video_summary_clip_item_view, parent, false);
        VideoSummaryClipViewHolder clipViewHolder = new VideoSummaryClipViewHolder(clipItemView);
        clipViewHolder.setClickListener(mClickListener);

        return clipViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mClips.size();
    }

    @Override
    public void onBindViewHolder(VideoSummaryClipViewHolder holder, int position) {
        holder.bind(mClips.get(position));
    }

    /**
     * Replaces the list of clip models in the adapter with the new list of clips.
     *
     * @param newClips List of clip models to go into the adapter
     */
    public void updateClips(List<VideoSummaryClipModel> newClips) {
        // Old indices mean nothing for the new list, so the stored selection is dropped; the new
        // models keep whatever selected flag they were built with.
        mSelectedPosition = -1;

        int oldClipCount = mClips.size();
        mClips.clear();
        mClips.addAll(newClips);

        // Removal is reported with the old count before insertion with the new one; for example, 5
        // old and 3 new clips give a removal of rows 0 to 4, then an insertion of rows 0 to 2.
        notifyItemRangeRemoved(0, oldClipCount);
        notifyItemRangeInserted(0, newClips.size());
    }

    public void selectItem(int position) {
        // An index past the end, or a stored selection that no longer fits the list, leaves every
        // model and the stored index unchanged.
        if (position >= mClips.size() || mSelectedPosition >= mClips.size()) {
            return;
        }

        if (mSelectedPosition >= 0) {
            mClips.get(mSelectedPosition).setSelected(false);
        }
        mClips.get(position).setSelected(true);

        // A full refresh rebinds both the row that lost the selection and the row that gained it.
        notifyDataSetChanged();

        mSelectedPosition = position;
    }

    public void setClickListener(VideoSummaryClipViewHolder.OnClipClickListener clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Finds every model whose event id matches and sets its camera video's status to deleted in
     * place; a row shows the change only when it is bound again.
     */
    public void markClipDeleted(String eventId) {
        for (VideoSummaryClipModel clipModel : mClips) {
            if (eventId.equals(clipModel.getEventId()) && clipModel.getActivityEvent() != null) {
                SimpleEvent simpleEvent = clipModel.getActivityEvent().getEvent();
                if (simpleEvent.getData() instanceof CameraEventData) {
                    CameraEventData eventData = (CameraEventData) simpleEvent.getData();
                    eventData.getVideo().setStatus(Media.Status.deleted);
                }
            }
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }
}
