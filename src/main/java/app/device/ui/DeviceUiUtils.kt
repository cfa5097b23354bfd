/*
 * Static view and device helpers. They include an upward-scroll test for RecyclerView that
 * accounts for item decorations and margins, and a screen-coordinate hit test. They also include a
 * T110 model check, plus display-name and offline lookups that fetch devices from
 * TPIoTClientManager by the MD5 hex of the id.
 */
package app.device.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.device.types.isFamilyP
import app.util2.Codec
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbasenetwork.enumerate.EnumIoTDeviceState
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager

object DeviceUiUtils {

	/**
	 * Downward checks, empty lists, or a first child that is not item 0 defer to
	 * canScrollVertically. Otherwise item 0 can scroll up when its top, less the decoration inset
	 * and top margin, is negative; for example, 10 - 4 - 8 = -2 gives true.
	 */
	@JvmStatic
	fun canScrollUp(view: RecyclerView, direction: Int): Boolean {
		val rect = Rect()
		if (direction >= 1 || view.childCount <= 0) {
			return view.canScrollVertically(direction)
		}
		val childAt = view.getChildAt(0)
		return if (childAt == null || view.getChildLayoutPosition(childAt) != 0) {
			view.canScrollVertically(direction)
		} else {
			val layoutParams = childAt.layoutParams as RecyclerView.LayoutParams
			val layoutManager = view.layoutManager
			if (layoutManager != null) {
				layoutManager.calculateItemDecorationsForChild(childAt, rect)
				(childAt.top - rect.top) - layoutParams.topMargin < 0
			} else {
				view.canScrollVertically(direction)
			}
		}
	}

	/**
	 * 获取设备的显示名称
	 *
	 * @param context 环境
	 * @param deviceId 设备ID
	 * @return 设备名称
	 */
	@JvmStatic
	fun getDeviceName6(context: Context, deviceId: String): String {
		// The raw id is hashed with md5Hex before the lookup.
		val devMd5Base64 = TPIoTClientManager.getDevice(Codec.md5Hex(deviceId))
		return DeviceIconUtils.getDeviceDisplayName(context, devMd5Base64)
	}

	@JvmStatic
	fun isTextBlank(str: String?): Boolean =
		isFamilyP(str)

	@JvmStatic
	fun isT110Device(device: BaseALIoTDevice?): Boolean {
		// A null device or model gives false; otherwise any model string containing "T110"
		// matches.
		return device?.deviceModel?.contains("T110") == true
	}

	/**
	 * 判断指定坐标是否落在指定的view中
	 */
	@JvmStatic
	fun isPointInsideView(view: View?, x: Int, y: Int): Boolean {
		view ?: return false

		// The bounds are inclusive and use measured size; for a view at screen position (50,100)
		// sized 20x10, the point (70,110) counts as inside.
		val location = IntArray(2) { 0 }
		view.getLocationOnScreen(location)
		val viewX = location[0]
		val viewY = location[1]
		//point是否在view的区域内
		return x >= viewX && x <= viewX + view.measuredWidth && y >= viewY && y <= viewY + view.measuredHeight
	}

	/**
	 * 检查设备列表中是否有离线设备
	 * @param deviceIds 设备ID列表
	 * @return true有离线设备，false没有离线设备
	 */
	fun hasOfflineDevice(deviceIds: List<String>?): Boolean {
		//如果没有设备则返回
		if (deviceIds.isNullOrEmpty()) {
			return false
		}
		// Returns at the first OFFLINE device; ids with no known device are not counted as
		// offline.
		deviceIds.forEach { deviceId ->
			val device = TPIoTClientManager.getDevice(Codec.md5Hex(deviceId))
			//如果设备不在线则认为是离线设备
			if (device?.deviceState == EnumIoTDeviceState.OFFLINE) {
				return true
			}
		}
		return false
	}
}
