package resetlayout

import com.jaltatia.kasa_android.R

/** The reset hint layout that the BLE reset page inflates into its stub, by device model. */
object LayoutResolver {

    @JvmStatic
    fun getResetHintLayout(deviceModel: String?): Int = R.layout.fragment_switch_reset_device
}
