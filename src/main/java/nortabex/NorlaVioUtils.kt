/*
 * Helpers for reading NorlaVio authorization results, showing an authorize-later dialog and
 * sorting things by nickname.
 */
package nortabex

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.jaltatia.iot.Utils.extension.MaterialDialogV3Configurator
import com.jaltatia.iot.Utils.extension.showMaterialDialogV3
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioResult
import com.jaltatia.iot.cloud.bean.norlavio.result.NorlaVioStatusResult
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo
import com.jaltatia.kasa_android.R

fun NorlaVioStatusResult.isAuthorized(): Boolean = status == 1

/**
 * A status other than 1 or 0 is neither authorized nor unauthorized.
 */
fun NorlaVioStatusResult.isUnauthorized(): Boolean = status == 0

/**
 * Any status other than 1, not just 0, gets the unauthorized text.
 */
fun NorlaVioStatusResult.getAuthStatusText(context: Context): String {
    return if (isAuthorized()) {
        context.getString(R.string.auth_authorized)
    } else {
        context.getString(R.string.auth_unauthorized)
    }
}

fun NorlaVioResult.isAuthSuccess(): Boolean = code == 0

fun showAuthorizeLaterDialog(activity: FragmentActivity?, okAction: () -> Unit) {
    // With a null activity, no dialog is shown and okAction never runs.
    activity ?: return
    activity.showMaterialDialogV3 {
        buildAuthorizeLaterDialog(okAction)
    }
}

private fun MaterialDialogV3Configurator.buildAuthorizeLaterDialog(okAction: () -> Unit) {
    messageResId = R.string.auth_authorize_later_hint_tapo
    // okAction runs only when the negative button, labelled OK, is tapped.
    setNegativeButton(R.string.common_ok, colorMainBlue) {
        okAction.invoke()
    }
}

// Accepts an action and deliberately does nothing with it
fun ignoreAction(action: () -> Unit) {
}

fun List<ThingInfo>.sortByNickname(): List<ThingInfo> {
    // compareValues sorts null nicknames before any non-null ones, and sortedWith returns a new
    // list without changing the receiver.
    return sortedWith { o1, o2 -> compareValues(o1.nickname, o2.nickname) }
}
