/*
 * Builds enter and exit animators for a floating view by delegating to the config's floatAnimator,
 * passing the view, its window layout params, the window manager and the configured side pattern.
 */
package floatwindow

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.data.FloatConfig

/**
 * 描述　：浮窗动画辅助类
 */
internal class FloatAnimationHelper(
    private val view: View,
    private val params: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val config: FloatConfig
) {

    fun createEnterAnimator(): Animator? {
        //指定了入场动画为无动画
        val floatAnimator = config.floatAnimator ?: return null

        // Any animator returned is not started here.
        return floatAnimator.enterAnim(view, params, windowManager, config.sidePattern)
    }


    fun createExitAnimator(): Animator? {
        //指定了退场动画为无动画
        val floatAnimator = config.floatAnimator ?: return null

        return floatAnimator.exitAnim(view, params, windowManager, config.sidePattern)
    }

}
