/*
 * Bottom sheet that shows a scrolling number picker over a list of Int values supplied by a
 * PickerAdapter. It reports scroll changes, confirm and cancel back through that adapter.
 * newInstance stores the adapter in a field and puts an optional initial value in the arguments.
 * onCreate reads that value back, and onCreateView builds the picker from the adapter's items,
 * formatted labels, hint and wrap setting. The picker works with indexes into getItems, which are
 * mapped back to values on each change and on confirm, so the adapter must return the same list on
 * every call. Back presses and outside taps do not close the sheet.
 */
package com.jaltatia.libbaseui.base.view.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.resources.ColorRes2
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.StyleIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltatia.libbaseui.base.core.AppContext
import com.jaltatia.libbaseui.base.widget.NumberPickerView
import com.jaltatia.libbaseui.databinding.FragmentBottomPickerBinding

/**
 * BottomScrollPickerFragment2 - 底部滚动选择器
 *
 * 本Fragment基于BottomSheetDialogFragment实现，用于显示一个可滚动的底部选择器，
 * 支持自定义数据源、显示文本格式化、初始值设置等功能。用户可以通过上下滑动
 * 选择不同的数字值，并通过确认/取消按钮完成或取消选择操作。
 *
 */
class BottomScrollPickerFragment2 : BottomSheetDialogFragment() {

    /**
     * Set only by newInstance; a fragment recreated by the system has no adapter, so it dismisses
     * itself in onCreateView instead of showing.
     */
    private lateinit var mAdapter: PickerAdapter
    private var binding: FragmentBottomPickerBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Reading getBinding outside that window
     * throws.
     */
    private val getBinding get() = binding!!
    /**
     * Null when newInstance received no initial value. Otherwise it is the value to preselect.
     */
    private var initValue: Int? = null

    /**
     * 获取初始选择的索引位置
     *
     * @return 初始选择的索引位置
     */
    private fun getInitialIndex(): Int {
        // Falls back to index 0 when the default value is not in the list. With items [5, 10, 15]
        // and default 12, the result is 0.
        return indexOfValue(getAdapterItems(), mAdapter.getDefaultValue(), 0)
    }

    /**
     * 获取适配器中的数据项
     *
     * @return 适配器中的数据项列表
     */
    private fun getAdapterItems(): List<Int> {
        return mAdapter.getItems()
    }

    /**
     * 设置选择器适配器的接口
     *
     * 实现此接口以提供选择器所需的数据和处理用户交互
     */
    interface PickerAdapter {
        /**
         * 获取默认选中值
         *
         * @return 默认选中的数值
         */
        fun getDefaultValue(): Int

        /**
         * 获取选择器中的所有可选项
         *
         * @return 所有可选项的列表
         */
        fun getItems(): List<Int>

        /**
         * 格式化显示文本
         *
         * @param value 数值
         * @return 格式化后的文本，默认为数字的字符串表示
         */
        fun formatValue(value: Int): String = value.toString()

        /**
         * 是否允许环绕滚动
         *
         * @return true表示允许环绕滚动，false表示不允许，默认为false
         */
        fun isWrapSelectorWheel(): Boolean = false

        /**
         * 获取提示文本
         *
         * @return 提示文本或null
         */
        fun getHintText(): String?

        /**
         * 获取取消按钮文本颜色
         *
         * @return 颜色值
         */
        fun getCancelTextColor(): Int

        /**
         * 获取确认按钮文本
         *
         * @return 确认按钮文本
         */
        fun getConfirmText(): String?

        /**
         * 获取确认按钮文本颜色
         *
         * @return 颜色值
         */
        fun getConfirmTextColor(): Int

        /**
         * 是否在确认后自动关闭选择器
         *
         * @return true表示确认后自动关闭，false表示保持打开
         */
        fun shouldDismissOnConfirm(): Boolean

        /**
         * 选择值变化时的回调
         *
         * @param value 新选中的值
         */
        fun onValueSelected(value: Int) {}

        /** 用户取消选择时的回调 */
        fun onCancel()

        /**
         * 用户确认选择时的回调
         *
         * @param value 最终选中的值
         */
        fun onConfirm(value: Int)
    }

    /**
     * 找到指定值在列表中的索引，如果值不存在则返回默认索引
     *
     * @param list 值列表
     * @param value 要查找的值
     * @param defaultVal 默认索引值
     * @return 指定值的索引，如果值不存在则返回默认索引值
     */
    private fun indexOfValue(list: List<Int>, value: Int, defaultVal: Int): Int {
        val idx = list.indexOf(value)
        return if (idx == -1) defaultVal else idx
    }

    /**
     * Supplies blue button colors, the common done label, dismiss-on-confirm and a no-op cancel.
     * Subclasses still have to provide getDefaultValue, getItems, getHintText and onConfirm.
     */
    abstract class DefaultPickerAdapter : PickerAdapter {

        /**
         * Resolved when the adapter is constructed, so AppContext.instance must already be
         * available by then.
         */
        private val resources = AppContext.instance.resources

        override fun getCancelTextColor(): Int = resources.getColor(ColorRes2.common_iot_main_blue)

        override fun getConfirmText(): String? = resources.getString(StringIds.common_done)

        override fun shouldDismissOnConfirm(): Boolean = true

        override fun getConfirmTextColor(): Int = resources.getColor(ColorRes2.common_iot_main_blue)

        override fun onCancel() {
        }

    }

    companion object {

        /**
         * 创建Fragment实例
         *
         * @param adapter 数据源和回调适配器
         * @param initValue 初始选中值，为null则使用getDefaultValue
         * @return 配置好的BottomScrollPickerFragment2实例
         */
        @JvmStatic
        fun newInstance(adapter: PickerAdapter, initValue: Int?): BottomScrollPickerFragment2 {
            // With a null initValue the arguments stay null. That is how onCreate tells "no
            // initial value" apart from an initial value of 0.
            val bundle = initValue?.let { Bundle().apply { putInt("InitValueArg", it) } }
            return BottomScrollPickerFragment2().apply {
                this.mAdapter = adapter
                this.arguments = bundle
            }
        }

    }

    /**
     * 获取主题ID
     *
     * @return 自定义底部Sheet对话框主题ID
     */
    override fun getTheme(): Int {
        return StyleIds.CustomBottomSheetDialog_RoundCorner
    }
    
    /**
     * 安全显示方法，确保不会重复显示和处理状态问题
     *
     * @param fm FragmentManager
     */
    fun showIfNotVisible(fm: FragmentManager) {
        // 确保之前的实例已经完全销毁
        val existingFragment = fm.findFragmentByTag("BottomScrollPickerFragment2")
        // Removes an older picker with the same tag, so only one is attached. The identity
        // comparison stops this instance from removing itself.
        if (existingFragment != null && existingFragment !== this) {
            fm.beginTransaction().remove(existingFragment).commitAllowingStateLoss()
        }
        
        if (isVisible) {
            return
        }
        show(fm, "BottomScrollPickerFragment2")
    }

    /**
     * 创建对话框时调用，初始化参数
     *
     * @param savedInstanceState 保存的实例状态
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment comes from newInstance, the arguments exist only together with this
        // key, so initValue is null exactly when no initial value was given.
        initValue = arguments?.getInt("InitValueArg", 0)
    }

    /**
     * 创建Fragment视图
     *
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的实例状态
     * @return 视图根布局
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!::mAdapter.isInitialized) {
            dismissAllowingStateLoss()
            return null
        }
        // Inflated with a null parent. The dialog fragment places the returned root inside its
        // sheet.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), LayoutIds.fragment_bottom_picker, null, false)
        binding?.let { binding ->
            // Cancel button
            binding.tvCancel.setTextColor(mAdapter.getCancelTextColor())
            binding.tvCancel.setOnClickListener {
                mAdapter.onCancel()
                dismissAllowingStateLoss()
            }

            // 确认按钮
            binding.tvDone.setTextColor(mAdapter.getConfirmTextColor())
            binding.tvDone.text = mAdapter.getConfirmText() ?: getString(StringIds.common_done)
            binding.tvDone.setOnClickListener {
                // pickerView.value is an index into the items list and is converted back to the
                // real value here. With items [15, 30, 45], index 1 confirms 30.
                val selectedValue = getAdapterItems()[getBinding.pickerView.value]
                mAdapter.onConfirm(selectedValue)
                if (mAdapter.shouldDismissOnConfirm()) {
                    dismissAllowingStateLoss()
                }
            }

            // 滚动选择
            val picker = binding.pickerView
            // Labels are built in the same order as getItems, so picker index i shows
            // formatValue(items[i]).
            picker.updateDisplayedValues(getAdapterItems().map { mAdapter.formatValue(it) }.toTypedArray())
            picker.setHintText(mAdapter.getHintText() ?: "")
            picker.setWrapSelectorWheel(mAdapter.isWrapSelectorWheel())
            // With no initValue, the index of the default value is used. Otherwise the index of
            // initValue is used, falling back to the default's index and then to 0. Example: items
            // [15, 30, 45], default 30 and initValue 40 give index 1.
            picker.setValue(if (initValue == null) getInitialIndex() else indexOfValue(getAdapterItems(), initValue!!, getInitialIndex()))
            // Reports the value at the new index on every scroll change, not only on confirm.
            picker.setOnValueChangedListener { _, _, new ->
                mAdapter.onValueSelected(getAdapterItems()[new])
            }
        }
        return getBinding.root

    }

    /**
     * 销毁视图
     */
    override fun onDestroyView() {
        // Dropped so the destroyed view is not retained. getBinding must not be read after this.
        binding = null
        super.onDestroyView()
    }

    /**
     * 视图创建完成
     *
     * @param view 根视图
     * @param savedInstanceState 保存的实例状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set after onCreateDialog has built the dialog, so it applies to that dialog directly.
        // From the UI, the sheet can then be closed only through cancel, or through confirm when
        // the adapter asks to dismiss.
        isCancelable = false // 禁用用返回键或点击外部区域关闭
    }

}
