/*
 * Shows or hides a view with a slide or zoom animation loaded from resources, each set to a 300 ms
 * duration. Showing sets the view VISIBLE as the animation starts, so it is seen entering. Hiding
 * sets GONE only when the exit animation ends, so the view stays visible while it leaves. Both
 * toggles return early when no animation is running and the view already matches the requested
 * state.
 */
package app.view2

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.jaltatia.kasa_android.R

fun toggleSlide(view: View, visible: Boolean) {
    val currentAnimation = view.animation
    // Only act while an animation is running or the visibility differs from the requested one
    if (
        !(currentAnimation != null && !currentAnimation.hasEnded() ||
        visible != (view.visibility == View.VISIBLE))
    ) {
        return
    }

    // Only the hide path cancels a running animation first; the show path starts its animation
    // directly.
    if (!visible) {
        view.animation?.cancel()
    }

    // Example: a GONE view with visible = true passes the check above, and slide_in_from_top's
    // onStart makes it VISIBLE.
    val animation = if (visible) {
        createAnimation(
            view.context,
            R.anim.slide_in_from_top,
            onStart = { showAfterSlide(view, it) }
        )
    } else {
        createAnimation(
            view.context,
            R.anim.slide_out_to_bottom,
            onEnd = { hideAfterSlide(view, it) }
        )
    }

    view.startAnimation(animation)
}

private fun createAnimation(
    context: Context, resId: Int, duration: Long = 300,
    onStart: ((Animation?) -> Unit)? = null,
    onEnd: ((Animation?) -> Unit)? = null
): Animation {
    return AnimationUtils.loadAnimation(context, resId).apply {
        // This overrides any duration set in the animation resource; no caller here passes a
        // value, so it is always 300 ms.
        setDuration(duration)
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) = Unit

            override fun onAnimationStart(animation: Animation?) {
                onStart?.invoke(animation)
            }

            override fun onAnimationEnd(animation: Animation?) {
                onEnd?.invoke(animation)
            }
        })
    }
}

private fun showAfterSlide(view: View, animation: Animation?) {
    view.visibility = View.VISIBLE
}

private fun hideAfterSlide(view: View, animation: Animation?) {
    view.visibility = View.GONE
}

fun toggleZoom(view: View, visible: Boolean) {
    val currentAnimation = view.animation
    // Only act while an animation is running or the visibility differs from the requested one
    if (
        !(currentAnimation != null && !currentAnimation.hasEnded() ||
        visible != (view.visibility == View.VISIBLE))
    ) {
        return
    }

    // Same ordering as toggleSlide: cancel first, then zoom_out, with GONE applied in onEnd.
    if (!visible) {
        view.animation?.cancel()
    }

    val animation = if (visible) {
        createAnimation(
            view.context,
            R.anim.zoom_in,
            onStart = { showAfterZoom(view, it) }
        )
    } else {
        createAnimation(
            view.context,
            R.anim.zoom_out,
            onEnd = { hideAfterZoom(view, it) }
        )
    }

    view.startAnimation(animation)
}

private fun showAfterZoom(view: View, animation: Animation?) {
    view.visibility = View.VISIBLE
}

private fun hideAfterZoom(view: View, animation: Animation?) {
    view.visibility = View.GONE
}
