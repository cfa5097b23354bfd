/*
 * A RecyclerView adapter for a camera's activity events. The view type is itself a layout resource
 * id, chosen by whether the entry is a selectable clip, so onCreateViewHolder inflates it
 * directly. Binding hands each ClipItemView its item and the shared navigator, and attaches a
 * lazily built accessibility description. Index and cast failures are logged rather than thrown.
 * The first and last accessors give the list view the timestamps it needs for paging.
 */
package com.jaltatia.hellotp.features.device.detail.camera.activitylist;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.time.TimeFormatterKt;
import com.jaltatia.hellotp.features.device.detail.camera.activitylist.items.CameraDetailActivityItemView;
import com.jaltatia.hellotp.features.device.detail.camera.activitylist.items.ViewMoreActivityItemView;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.Date;
import java.util.List;

import app.dormenex.ui.ClipItemView;
import app.dormenex.ui.ClipNavigator;
import app.dormenex.ui.SelectableClipItemViewModel;
import app.event2.ActivityEventItem;

public class CameraActivityListAdapter extends RecyclerView.Adapter<CameraActivityListAdapter.ActivityViewHolder>
{
    /**
     * Given to every bound row so that taps can be routed to clip navigation.
     */
    private ClipNavigator delegate;

    class ActivityViewHolder extends RecyclerView.ViewHolder
    {
        public ActivityViewHolder(View itemView)
        {
            super(itemView);
        }
    }

    /**
     * An untyped list that stays null until setItems is called; the caller must notify the adapter
     * after replacing it.
     */
    private List items;

    public CameraActivityListAdapter(ClipNavigator listener)
    {
        super();
        delegate = listener;
    }

    /**
     * The clip's anchor time is used as its duration. The result is 0 for items that are not clips
     * or that have no anchor time.
     */
    private static int getEventDuration(ActivityEventItem item) {
        if (item instanceof SelectableClipItemViewModel) {
            SelectableClipItemViewModel clip = (SelectableClipItemViewModel) item;
            if (clip.getAnchorTime() != null) {
                return clip.getAnchorTime().intValue();
            }
        }
        return 0;
    }

    @Override
    public ActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = inflateItemView(parent, viewType);
        return new ActivityViewHolder(v);
    }

    private View inflateItemView(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
    }

    @Override
    public void onBindViewHolder(ActivityViewHolder holder, int position)
    {
        try
        {
            ActivityEventItem item = (ActivityEventItem) items.get(position);
            ((ClipItemView) holder.itemView).bind(item);
            ((ClipItemView) holder.itemView).setItemViewDelegate(delegate);

            // The description lambda runs when it is read, so the time and duration use the row's
            // current context. Clip rows combine the trigger time, in the device's time format,
            // with the duration.
            if (holder.itemView instanceof CameraDetailActivityItemView) {
                AccessibilityUtilsKt.defaultDelegate(holder.itemView)
                        .description(() -> {
                            Context context = holder.itemView.getContext();
                            if (context != null) {
                                String time = DateFormat.getTimeFormat(context).format(new Date(item.getTimestamp()));
                                String duration = TimeFormatterKt
                                        .formatMinutesSeconds(context, getEventDuration(item));
                                return AccessibilityUtilsKt.joinStrings(
                                        context.getString(StringIds.talkback_label_event_trigger_time, time),
                                        context.getString(StringIds.talkback_label_duration, duration)
                                );
                            }
                            // With no context available, the description is empty.
                            return "";
                        });
            } else if (holder.itemView instanceof ViewMoreActivityItemView) {
                AccessibilityUtilsKt.defaultDelegate(holder.itemView)
                        .description(() -> {
                            if (holder.itemView.getContext() != null) {
                                return holder.itemView.getContext().getString(StringIds.talkback_label_view_more);
                            }
                            return "";
                        });
            }
        } catch (IndexOutOfBoundsException | ClassCastException ex) {
            AppLog.error(CameraActivityListAdapter.class.getSimpleName(), "bind view failed, ", ex);
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        try
        {
            // Selectable clips get the clip row and every other entry gets the view-more row. An
            // out-of-range position falls back to the clip layout.
            if (items.get(position) instanceof SelectableClipItemViewModel) {
                return LayoutRes2.view_camera_detail_activity_item;
            }
            return LayoutRes2.view_camera_activity_view_more_item;
        }
        catch (IndexOutOfBoundsException ex)
        {
            AppLog.error(CameraActivityListAdapter.class.getSimpleName(), "bind view failed, ", ex);
        }
        return LayoutRes2.view_camera_detail_activity_item;
    }

    @Override
    public int getItemCount()
    {
        return items == null ? 0 : items.size();
    }

    public void setItems(List items)
    {
        this.items = items;
    }

    /**
     * Returns null for both a null list and an empty list.
     */
    public ActivityEventItem getFirstItem()
    {
        if (items == null)
        {
            return null;
        }
        if (items.size() == 0)
        {
            return null;
        }
        return (ActivityEventItem) items.get(0);
    }

    /**
     * After showActivities this can be the appended view-more entry rather than a real clip.
     */
    public ActivityEventItem getLastItem()
    {
        if (items == null)
        {
            return null;
        }
        if (items.size() == 0)
        {
            return null;
        }
        return (ActivityEventItem) items.get(items.size() - 1);
    }
}
