/*
 * Contract for building enter and exit Animator objects for a view placed through a WindowManager,
 * using its layout params and a SidePattern.
 */
package app.builder;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.enums.SidePattern;

public interface FloatAnimator {
    Animator createEnterAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);

    Animator createExitAnimator(View view, WindowManager.LayoutParams params, WindowManager windowManager, SidePattern sidePattern);
}
