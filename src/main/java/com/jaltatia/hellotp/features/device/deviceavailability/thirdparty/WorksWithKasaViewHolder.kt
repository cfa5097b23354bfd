/*
 * Row holder for the works-with entry in the add-device list; binding is left entirely to the base
 * holder, and this class sets no extra views.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.thirdparty

import android.view.View
import app.metrics.MetricsSource
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddDeviceViewHolder

class WorksWithKasaViewHolder(itemView: View) : AbstractAddDeviceViewHolder<MetricsSource?>(itemView) {

  override fun bind(viewModel: Any) {
    super.bind(viewModel)
  }
}
