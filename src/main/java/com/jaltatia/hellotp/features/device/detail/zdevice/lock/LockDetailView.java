/*
 * Lock screen view contract; adds nothing to DeviceDetailView.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.lock;

import devicedetail.DeviceDetailView;

interface LockDetailView extends DeviceDetailView {

}
