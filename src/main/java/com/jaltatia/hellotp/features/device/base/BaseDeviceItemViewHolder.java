package com.jaltatia.hellotp.features.device.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Basic view holder for a device item.
 */
public class BaseDeviceItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Holds only the inflated item view; binding goes through the item view itself.
   */
  public BaseDeviceItemViewHolder(View itemView) {
    super(itemView);

  }
}
