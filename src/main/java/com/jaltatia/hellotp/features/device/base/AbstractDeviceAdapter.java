/*
 * Base RecyclerView adapter that shows a list of IoT devices, with one layout for every row.
 * onCreateViewHolder inflates that layout into a BaseDeviceItemViewHolder. onBindViewHolder hands
 * the device at each position to the row's AbstractDeviceItemView through bindDevice, so every
 * inflated row root must be an AbstractDeviceItemView.
 */
package com.jaltatia.hellotp.features.device.base;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.util.AppLog;

import java.util.ArrayList;
import java.util.List;

import app.device3.IotDevice;

public abstract class AbstractDeviceAdapter<VM extends IotDevice, VH extends RecyclerView.ViewHolder> extends RecyclerView
    .Adapter<VH> {

  private static final String TAG = AbstractDeviceAdapter.class.getSimpleName();
  protected List<VM>  items;
  protected int       itemLayoutId;

  /**
   * A null list is replaced by a new empty ArrayList, so getItemCount never dereferences null; a
   * non-null list is kept by reference, not copied, so changes made through it appear in the
   * adapter.
   */
  public AbstractDeviceAdapter(List items, int mItemLayoutId) {
    if (items != null) {
      this.items = items;
    } else {
      this.items = new ArrayList();
    }
    this.itemLayoutId = mItemLayoutId;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public List getItems() {
    return items;
  }

  /**
   * The viewType argument is used as the layout resource id, and attachToRoot is false so
   * RecyclerView attaches the row itself.
   */
  protected View inflateItemView(ViewGroup parent, int viewType) {
    return LayoutInflater.from(parent.getContext())
        .inflate(viewType, parent, false);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // A position past the end of the list is logged and the row is left unbound instead of
    // throwing.
    try {
      VM device = (VM) items.get(position);
      ((AbstractDeviceItemView) holder.itemView).bindDevice(device);
    } catch (IndexOutOfBoundsException e) {
      AppLog.warn(TAG, Log.getStackTraceString(e));
    }

  }

  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored: every row uses the layout id given to the constructor.
    View itemView = inflateItemView(parent, this.itemLayoutId);
    return (VH) new BaseDeviceItemViewHolder(itemView);
  }

}
