package com.jaltatia.libbaseui.base.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.resources.StyleIds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * MVVM模式的基础底部Sheet对话框Fragment
 *
 * 提供了数据绑定和基础生命周期管理
 *
 * 配置方法（可根据需要在子类中重写）：
 * - [isFullHeight]：是否全高显示，默认为true（全高）
 * - [isSkipCollapsed]：是否跳过折叠状态，默认为true
 * - [isExpandOnStart]：启动时是否展开，默认为true
 * - [isNoDim]：是否不显示背景遮罩，默认为false
 * - [configureBehavior]：自定义BottomSheetBehavior配置
 *
 * 使用示例：
 * ```
 * class MyBottomSheetDialog : IoTMVVMBaseDialogFragment<FragmentMyBinding>() {
 *     override fun getLayoutId() = R.layout.fragment_my
 *
 *     override fun initView() {
 *         // 初始化视图
 *     }
 *
 *     // 示例：需要全高显示并做自定义配置
 *     override fun isFullHeight() = true
 *     override fun isSkipCollapsed() = true
 *     override fun isExpandOnStart() = true
 *     override fun configureBehavior(behavior: BottomSheetBehavior<*>) {
 *         // 自定义 behavior 配置
 *         behavior.isFitToContents = false
 *         behavior.peekHeight = 800
 *     }
 * }
 * ```
 */
abstract class IoTMVVMBaseDialogFragment<VDB : ViewDataBinding> : BottomSheetDialogFragment() {

    /**
     * 布局资源ID
     *
     * @return 布局资源ID
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 配置视图
     * 子类可重写此方法设置UI
     */
    abstract fun initView()

    /** 数据绑定对象 */
    protected lateinit var mBinding: ViewDataBinding

    // Device ID MD5 from arguments
    private var deviceIdMd5: String = ""

    /**
     * 是否全高显示
     * - true: 全高显示
     * - false: 自适应内容高度
     *
     * 子类可重写此方法来控制是否全高显示
     */
    open fun isFullHeight(): Boolean = true

    /**
     * 是否跳过折叠状态
     * - true: 跳过折叠状态，打开时完全展开
     * - false: 先折叠状态，然后可拖动到完全展开
     *
     * 子类可重写此方法来控制状态行为
     */
    open fun isSkipCollapsed(): Boolean = true

    /**
     * 是否在启动时展开对话框
     * - true: 对话框出现时直接展开到最大高度
     * - false: 正常显示，不自动展开
     *
     * 子类可重写此方法来控制启动时是否展开
     */
    open fun isExpandOnStart(): Boolean = true

    /**
     * 是否不显示背景遮罩
     * - true: 对话框显示时不显示半透明背景
     * - false: 正常显示背景遮罩
     *
     * 子类可重写此方法来控制背景遮罩显示
     */
    open fun isNoDim(): Boolean = false

    /**
     * 是否使用圆角
     * - true: 在对话框顶部显示圆角
     * - false: 正常显示，不显示圆角
     *
     * 子类可重写此方法来控制圆角显示
     */
    open fun isRoundCorner(): Boolean = false

    /**
     * 自定义BottomSheetBehavior配置
     * 子类可重写此方法来自定义行为配置
     */
    open fun configureBehavior(behavior: BottomSheetBehavior<*>) {
        // 默认空实现，子类可重写
    }

    /**
     * Reads the same argument key IoTMVVMBaseFragment uses, so the same bundle works for both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 从参数中获取设备ID
        deviceIdMd5 = arguments?.getString("device_id_md5") ?: ""
    }

    /**
     * The binding is built here, not in onCreateView, because the content is set straight on the
     * BottomSheetDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // 使用数据绑定inflater创建视图
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(requireContext()),
            getLayoutId(),
            null,
            false
        )

        // 设置生命周期所有者
        mBinding.lifecycleOwner = this

        // 初始化视图
        initView()

        // 根据配置选择合适的样式
        val themeResId = if (isNoDim()) {
            // Two flags pick one of four styles; the theme passed to the dialog overrides
            // getTheme.
            if (isRoundCorner()) StyleIds.CustomBottomSheetDialog_NoDim_RoundCorner else StyleIds.CustomBottomSheetDialog_NoDim
        } else {
            if (isRoundCorner()) StyleIds.CustomBottomSheetDialog_RoundCorner else StyleIds.CustomBottomSheetDialog
        }
        val dialog = BottomSheetDialog(requireContext(), themeResId)

        // 配置对话框内容
        dialog.setContentView(mBinding.root)

        // MATCH_PARENT goes on the sheet container view so it fills the screen; without it the
        // sheet wraps its content.
        if (isFullHeight()) {
            // 设置高度
            val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheetInternal?.let {
                val layoutParams = it.layoutParams
                if (layoutParams != null) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        // 设置BottomSheetBehavior
        val behavior = dialog.behavior
        // Hideable so it can be dragged down to dismiss.
        behavior.isHideable = true

        // 配置状态行为
        behavior.skipCollapsed = isSkipCollapsed()

        // 设置启动时是否展开
        if (isExpandOnStart()) {
            // Set before configureBehavior so subclasses can still override it.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // 调用自定义配置（子类可重写以进一步定制）
        configureBehavior(behavior)

        // configureBehavior runs last, so subclass settings win over the defaults above.
        return dialog
    }
}
