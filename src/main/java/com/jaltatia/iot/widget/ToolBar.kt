/*
 * Shared toolbar built by inflating layout_common_toolbar into this FrameLayout. It holds a title,
 * a right text button, a right image button and a question icon. The initial state comes from
 * ToolBar styleable attributes, read once in init and applied through the same public setters
 * callers use later. The title's side padding depends on the right text and is recomputed only
 * inside setRightVisible.
 */
package com.jaltatia.iot.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.jaltatia.kasa_android.R
import com.jaltatia.libtapocameranetwork.util.DensityUtils
import attrs.AttrStyleables

class ToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context, attrs, defStyleAttr
) {

    private var toolbar: Toolbar

    private var titleView: TextView

    private var rightTextView: TextView

    private var rightImageView: ImageView

    private var questionImageView: ImageView

    /**
     * Mirrors the text button's enabled flag only; the image button's enabled state is not
     * consulted.
     */
    val rightEnabled: Boolean
        get() = rightTextView.isEnabled

    /**
     * Also dims the text to half opacity when disabled, replacing any alpha set before.
     */
    fun setRightEnabled(value: Boolean) {
        rightTextView.isEnabled = value
        rightTextView.alpha = if (value) 1F else 0.5F
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_common_toolbar, this, true)
        setBackgroundColor(ContextCompat.getColor(context, R.color.robot_common_bg_color))

        // Lookups must follow the inflate call, since these views exist only once the layout is
        // attached.
        titleView = findViewById(R.id.tv_toolbar_title)
        rightTextView = findViewById(R.id.tv_right)
        toolbar = findViewById(R.id.toolbar)
        rightImageView = findViewById(R.id.iv_right)
        questionImageView = findViewById(R.id.iv_question)

        // Defaults when an attribute is absent: no title, right text hidden and disabled with
        // alpha 0.5, ic_add_black as the right image, and both the image and the question icon
        // hidden.
        val typedValue = context.obtainStyledAttributes(attrs, AttrStyleables.ToolBar, defStyleAttr, 0)
        val title = typedValue.getString(AttrStyleables.ToolBar_title)
        val rightText = typedValue.getString(AttrStyleables.ToolBar_rightText)
        val rightVisible = typedValue.getBoolean(AttrStyleables.ToolBar_rightVisible, false)
        val rightAlpha = typedValue.getFloat(AttrStyleables.ToolBar_rightAlpha, 0.5F)
        val rightEnable = typedValue.getBoolean(AttrStyleables.ToolBar_rightEnabled, false)
        val rightImg = typedValue.getResourceId(AttrStyleables.ToolBar_rightImg, R.drawable.ic_add_black)
        val imgVisible = typedValue.getBoolean(AttrStyleables.ToolBar_rightImgVisible, false)
        val questionVisible = typedValue.getBoolean(AttrStyleables.ToolBar_questionIconVisible, false)

        setToolBarTitle(title)
        // The text is set before setRightVisible because that call measures the text to size the
        // title padding.
        setRightText(rightText)
        setRightVisible(rightVisible)
        setRightAlpha(rightAlpha)
        // Goes through setRightEnabled, so the initial alpha from setRightAlpha is then
        // overwritten to 1 or 0.5.
        setRightEnabled(rightEnable)
        setRightImg(rightImg)
        setRightImgVisible(imgVisible)
        setQuestionIconVisible(questionVisible)

        // The TypedArray is recycled after all reads and must not be used afterwards.
        typedValue.recycle()
    }

    fun setQuestionIconVisible(visible: Boolean) {
        questionImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The size is taken in raw pixels (COMPLEX_UNIT_PX), not sp; setTitleTextSize works the same
     * way.
     */
    fun setRightTextSize(size: Float) {
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    fun setTitleTextSize(size: Float) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * The same listener is attached to both the text button and the image button.
     */
    fun setOnRightClickListener(listener: OnClickListener?) {
        rightTextView.setOnClickListener(listener)
        rightImageView.setOnClickListener(listener)
    }

    fun setOnQuestionClickListener(listener: OnClickListener?) {
        questionImageView.setOnClickListener(listener)
    }

    fun setToolBarTitle(title: String?) {
        titleView.text = title
    }

    fun setRightText(title: String?) {
        rightTextView.text = title
    }

    /**
     * Pads the title equally on both sides so it stays centered and clear of the right text: the
     * measured text width plus 30 px when visible, else 45dp. Text measuring 60 px gives 90 px per
     * side. Call again after setRightText, which does not update the padding.
     */
    fun setRightVisible(visible: Boolean) {
        rightTextView.visibility = if (visible) View.VISIBLE else View.GONE
        val l = if (visible) rightTextView.paint.measureText(
            rightTextView.text.toString()
        ).toInt() + 30 else DensityUtils.dp2px(45, context)
        titleView.setPadding(l, 0, l, 0)
        invalidate()
    }

    fun setRightAlpha(alpha: Float) {
        rightTextView.alpha = alpha
    }

    fun setRightImg(@DrawableRes resId: Int) {
        rightImageView.setImageResource(resId)
    }

    fun setRightImgVisible(visible: Boolean) {
        rightImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
