/*
 * Shows the home-item remove dialog for one device and forwards a confirmed removal to an optional
 * callback.
 */
package app.belvilor

import androidx.fragment.app.FragmentManager
import app.functions.Action2
import com.jaltatia.iot.view.home.dialog.HomeItemRemoveFragment

object HomeItemRemoveUtils {

    /**
     * Show a remove device dialog
     * @param deviceId   the deviceId of expected removed device
     */
    @JvmStatic
    fun showHomeItemRemoveDialog(deviceId: String, fm: FragmentManager, onRemoveConfirmed: Action2?) {
        val dialog = HomeItemRemoveFragment.newInstance(deviceId, false)
        dialog.setCallback(object : HomeItemRemoveFragment.RemoveResultCallback {
            override fun onRemove(shouldWaitForFinalResult: Boolean, itemId: String) {
                // Both callback arguments are ignored. onRemoveConfirmed runs on every onRemove,
                // and a null callback makes the report a no-op here.
                onRemoveConfirmed?.invoke()
            }
        })
        dialog.showSingle(fm)
    }
}
