/*
 * Implements the UI provider: device icons go to the icon utilities, device screens go to
 * DeviceUiLauncher, and select mode toggles the main activity's navigation.
 */
package app.ui.provider

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import app.launcher.DeviceUiLauncher
import com.jaltatia.iot.Utils.iot.DeviceIconUtils
import com.jaltatia.iot.Utils.iot.KasaDeviceIconUtils
import com.jaltatia.hellotp.activity.MainActivity
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice
import com.jaltatia.libbaseui.tapoiot.provider.ITapoIoTUiProvider

class TapoIoTUiProvider : ITapoIoTUiProvider {
  public override fun showDeviceIcon(context: Context, device: BaseALIoTDevice?, imageView: ImageView) {
    DeviceIconUtils.setDeviceIconResource(context, device, imageView)
  }

  public override fun getDeviceIconRes(deviceModel: String?, homeModel: String?): Int {
    return KasaDeviceIconUtils.getKasaDeviceIconRes(deviceModel, homeModel, true)
  }

  /**
   * Adds nothing beyond the inherited init.
   */
  public override fun init(context: Context?) {
    super.init(context)
  }

  public override fun setSelectMode(activity: Activity?, selectMode: Boolean) {
    // Navigation is hidden while select mode is on and shown again when it ends; a null activity,
    // or any activity other than MainActivity, is ignored.
    if (activity != null && activity is MainActivity) {
      (activity as MainActivity).setNavigationVisible(!selectMode)
    }
  }

  public override fun openDeviceUi(activity: Activity?, device: String?) {
    DeviceUiLauncher.open(activity, device)
  }
}
