/*
 * Sets a device list row's icon by the runtime type of its view model. A DeviceListItemViewModel
 * gets either a resource icon or a custom image that Glide decodes from a local file. A Tapo item
 * is drawn by the Tapo UI provider, and a group item gets the fixed groups drawable. Any other
 * type leaves the ImageView untouched, and custom images are shown in grayscale when the device is
 * not connected.
 */
package app.device.image

import android.graphics.Bitmap
import android.widget.ImageView
import app.discovery2.TapoIoTProviders
import app.device3.IotDevice
import app.resources4.DrawableIds
import com.bumptech.glide.Glide
import com.jaltatia.common.BitmapUtils
import com.jaltatia.hellotp.features.device.DeviceImageResolver
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel
import com.jaltatia.hellotp.features.device.devicelist.item.groups.MixGroupsListItemViewModel
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel
import com.midetec.iot.devices.DeviceContext
import java.io.File
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class DeviceImageLoader(private val deviceImageResolver: DeviceImageResolver) {

	/**
	 * Returns true only for a DeviceListItemViewModel whose context the resolver reports as having
	 * a custom image; null and every other type give false.
	 */
	fun hasCustomImage(iotDevice: IotDevice?): Boolean = when (iotDevice) {
		null -> false
		is DeviceListItemViewModel -> deviceImageResolver.hasCustomImage(iotDevice.deviceContext)
		else -> {
			false
		}
	}

	fun bindIcon(imageView: ImageView, viewModel: IotDevice, isConnected: Boolean) {
		when (viewModel) {
			is DeviceListItemViewModel -> {
				val deviceContext: DeviceContext = viewModel.deviceContext
				// With no custom image, the resource icon is set at once and Glide is not
				// involved.
				if (deviceImageResolver.hasCustomImage(deviceContext)) {
					loadIcon(imageView, viewModel, deviceImageResolver, isConnected)
				} else {
					val actualIconResId = deviceImageResolver.getIconResIdForDevice(viewModel.deviceContext)
					imageView.setImageResource(actualIconResId)
				}
			}

			is TapoDeviceListItemViewModel -> {
				TapoIoTProviders.uiProvider.apply {
					showDeviceIcon(imageView.context, viewModel.baseDevice, imageView)
				}
			}
            is MixGroupsListItemViewModel -> {
                imageView.setImageResource(DrawableIds.ic_groups_icon)
            }
            else -> {}
		}
	}

	private fun loadIcon(
		imageView: ImageView,
		iotDevice: DeviceListItemViewModel,
		resolver: DeviceImageResolver,
		isConnected: Boolean
	) {
		// The resource icon is the placeholder shown while the custom image loads.
		val cloudIconDrawableId = resolver.getIconResIdForDevice(iotDevice.deviceContext)
		val iconUrl = resolver.getCloudIconUrl(iotDevice.deviceContext)
		// The resolver's cloud icon URL is opened as a local File path, not fetched over the
		// network.
		Glide.with(imageView.context)
			.asBitmap()
			.load(File(iconUrl))
			.placeholder(cloudIconDrawableId)
			.into(BitmapImageTarget(imageView, isConnected))
	}

	/**
	 * keepColor receives isConnected: true shows the bitmap as loaded, and false converts it with
	 * BitmapUtils.toGrayscale before display.
	 */
	private class BitmapImageTarget(val imageView: ImageView, val keepColor: Boolean) : SimpleTarget<Bitmap>() {
		override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
			if (keepColor) {
				imageView.setImageBitmap(resource)
			} else {
				imageView.setImageBitmap(BitmapUtils.toGrayscale(resource))
			}
		}
	}

	companion object {
		private val TAG = DeviceImageLoader::class.java.simpleName
	}
}
