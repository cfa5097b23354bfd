/*
 * Builds a bottom-sheet dialog whose content comes from a subclass. onCreateDialog runs the
 * onBeforeCreate hook, inflates the getLayoutId layout, gives the sheet a transparent background
 * and custom animation, and can remove the dim, then passes the root to setupContentView. Unless
 * wrapContent is set, the sheet is forced to screen height and opens expanded.
 */
package com.jaltatia.libbaseui.base.view.colorbulb;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.resources.ResourceIds;
import app.resources.StyleIds;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 自定义的底部弹窗
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    //行为对象
    private BottomSheetBehavior behavior;

    //为true时背景不变暗
    protected boolean noDimBehind = false;
    /**
     * When false, onCreateDialog stretches the content to screen height and keeps the behavior;
     * when true the layout keeps its own height and behavior stays null.
     */
    protected boolean wrapContent = false;


    /**
     * Hook run before the dialog is built, so subclasses can set noDimBehind or wrapContent here and
     * have them take effect.
     */
    public void onBeforeCreate() {

    }

    /**
     * Uses dismissAllowingStateLoss, so it does not throw when called after the host has saved its
     * state.
     */
    public void dismissSafely() {
        dismissAllowingStateLoss();
    }

    /**
     * 是否可以通过拖拽的方式关闭窗口
     *
     * @param cancelable
     */
    public void setCancelableByDrag(boolean cancelable) {
        // Behavior is only set in full-height mode, so with wrapContent true, or before
        // onCreateDialog, this call does nothing.
        if (behavior != null) {
            behavior.setHideable(cancelable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        onBeforeCreate();
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View parentView = View.inflate(getContext(), getLayoutId(), null);

        dialog.setContentView(parentView);

        Window window = dialog.getWindow();
        if (window != null) {
            View bottomSheetView = window.findViewById(ResourceIds.design_bottom_sheet);
            bottomSheetView.setBackgroundColor(0);

            // 底部弹窗设置自定义动画
            window.setWindowAnimations(StyleIds.CustomBottomSheetDialogAnimation);

            if (noDimBehind) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }

        if (!wrapContent) {
            // The params exist only now, because a view inflated with a null parent gets them when
            // setContentView attaches it.
            ViewGroup.LayoutParams layoutParams = parentView.getLayoutParams();
            // For example, a 2340-pixel-high screen gives content height and peek height 2340, so
            // with collapse skipped the sheet opens fully expanded.
            int height = getResources().getDisplayMetrics().heightPixels;
            layoutParams.height = height;
            parentView.setLayoutParams(layoutParams);
            //设置最大高度
            behavior = dialog.getBehavior();
            behavior.setPeekHeight(height);
            //直接跳过折叠状态
            behavior.setSkipCollapsed(true);
            //初始为展开状态
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Runs last, after the window and behavior are configured.
        setupContentView(parentView);

        return dialog;
    }

    /**
     * 构建内容布局
     */
    protected abstract void setupContentView(View rootView);

    /**
     * 获取布局id
     */
    protected abstract int getLayoutId();


}
