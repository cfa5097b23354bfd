/*
 * Maps each app type to its launcher logo drawable from mipmap resources.
 */
package melnolin

import android.content.Context
import android.graphics.drawable.Drawable
import com.jaltatia.iot.view.melnolin.MelnoLinAppType
import com.jaltatia.kasa_android.R

object MelnoLinIcons {

    /**
     * 获取应用程序Logo的图标
     */
    fun getAppLogoDrawable(context: Context, appType: MelnoLinAppType): Drawable =
        when (appType) {
            // The when has no else, so every enum value needs a branch.
            MelnoLinAppType.KASA -> context.resources.getDrawable(R.mipmap.ic_kasa)
            MelnoLinAppType.TAPO -> context.resources.getDrawable(R.mipmap.app_flip_logo)
        }
}
