/*
 * Shows one camera row per CameraListItem in a RecyclerView, inflating a CameraListItemView for
 * each. Binding hands the row its item and the shared delegate. Attaching a row to the window
 * tells it to show its camera, and detaching stops its snapshot. setCameras replaces the list,
 * after which the caller must notify the adapter itself.
 */
package com.jaltatia.hellotp.features.cameralist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.cameralist.item.CameraListItemView;
import com.jaltatia.hellotp.util.AppLog;

import app.device7.DeviceContextListener;
import resources.LayoutRes;

import java.util.List;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.CameraViewHolder> {

    private static final String TAG = "CameraListAdapter";

    private List<CameraListItem> cameras;

    /**
     * Listener passed to every row view on bind; the fragment supplies its offline troubleshooting
     * handler.
     */
    private DeviceContextListener delegate;

    public CameraListAdapter(List<CameraListItem> cameras, DeviceContextListener delegate) {
        this.cameras = cameras;
        this.delegate = delegate;
    }

    @Override
    public CameraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutRes.view_camera_list_item, parent, false);
        CameraViewHolder viewHolder = new CameraViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CameraViewHolder holder, int position) {
        CameraListItem camera = cameras.get(position);
        ((CameraListItemView) holder.itemView).setCameraListContainerDelegate(delegate);
        ((CameraListItemView) holder.itemView).bindItem(camera);
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    @Override
    public void onViewAttachedToWindow(CameraViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder's position is
        // unknown, hence the range check before reading the list.
        int position = holder.getAdapterPosition();
        if (cameras != null && cameras.size() > 0) {
            if (position >= 0 && position < cameras.size()) {
                CameraListItem camera = cameras.get(position);
                ((CameraListItemView) holder.itemView).showItem(camera, true);
            } else {
                AppLog.warn(TAG,"Unable to handle attach view for: " + position + ". Position is out of bounds.");
            }
        }
        else {
            AppLog.warn(TAG,"Unable to handle attach view for: " + position + ". Camera list is empty.");
        }
    }

    @Override
    public void onViewDetachedFromWindow(CameraViewHolder holder) {
        // Detaching is the point where each row stops its camera snapshot, pairing with showItem
        // on attach.
        super.onViewDetachedFromWindow(holder);
        ((CameraListItemView) holder.itemView).stopSnapshot();
    }

    /**
     * Only swaps the reference and sends no change notification, so callers follow up with
     * notifyDataSetChanged.
     */
    public void setCameras(List<CameraListItem> cameras) {
        this.cameras = cameras;
    }

    static class CameraViewHolder extends RecyclerView.ViewHolder {
        public CameraViewHolder(View itemView) {
            super(itemView);
        }
    }
}
