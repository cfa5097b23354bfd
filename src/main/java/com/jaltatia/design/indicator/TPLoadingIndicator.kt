/*
 * Shows a loading state that either spins an icon or plays one PAG animation picked at random from
 * a comma-separated list of paths, with an optional text label. Construction inflates the layout
 * and reads styled attributes for the icon, tint, label look and text, the mode and the PAG paths,
 * applying only those that are set. Loading starts when the view is attached to a window or made
 * visible, and stops when it is detached or hidden. setLoadingIconVisibility keeps exactly one of
 * the icon and the PAG view on screen at a time.
 */
package com.jaltatia.design.indicator

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.resource3.AttrIds
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import app.animation3.PagLoader
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import org.libpag.PAGView

/**
 * The context is wrapped with MaterialThemeOverlay before it reaches ConstraintLayout, so any
 * theme overlay in the style is already in force when the layout is inflated and attributes are
 * read.
 */
open class TPLoadingIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = AttrIds.loadingIndicatorStyle,
    defStyleRes: Int = StyleResources.Widget_DrariMex_LoadingIndicator
) : ConstraintLayout(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr, defStyleRes) {

    // 0: rotating icon, 1: random PAG animation
    private var loadingMode = 0
    /**
     * Raw comma-separated list, kept as given; it is split again on each playRandomPag call.
     */
    private var pagFilePath: String? = null
    /**
     * Parsed copy of pagFilePath; it is only replaced when pagFilePath is non-null, so a null path
     * reuses the last list.
     */
    private val pagFilePaths = ArrayList<String>()
    private var pagView: PAGView
    private var icon: ImageView
    private var label: TextView
    /**
     * Built once on first use and shared by every start; stopLoading touches it too, so a stop
     * alone also creates it.
     */
    private val loadingAnimation: Animation by lazy {
        createRotateAnimation()
    }

    init {

        // Inflates into this view, so the three lookups below only work after this call.
        View.inflate(context, LayoutRes2.tpds_layout_loading_indicator, this)
        icon = findViewById(IdRes2.icon)
        label = findViewById(IdRes2.label)
        pagView = findViewById(IdRes2.loading_pag)

        // getContext() is the wrapped themed context, not the raw constructor argument.
        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPLoadingIndicator,
            defStyleAttr,
            defStyleRes
        )

        val iconRes =
            typedArray.getResourceId(StyleableAttrs.TPLoadingIndicator_loadingIcon, 0)
        val tintRes =
            typedArray.getResourceId(StyleableAttrs.TPLoadingIndicator_loadingIconTint, 0)
        val textAppearance =
            typedArray.getResourceId(StyleableAttrs.TPLoadingIndicator_android_textAppearance, 0)
        val textColorRes =
            typedArray.getResourceId(StyleableAttrs.TPLoadingIndicator_android_textColor, 0)
        val textRes =
            typedArray.getResourceId(StyleableAttrs.TPLoadingIndicator_android_text, 0)
        val mode =
            typedArray.getInt(StyleableAttrs.TPLoadingIndicator_loadingMode, 0)
        val pagPath =
            typedArray.getString(StyleableAttrs.TPLoadingIndicator_loadingPagFile)
        // Every value is copied into a local before recycling, so the array is not read
        // afterwards.
        typedArray.recycle()

        // A resource id of 0 means the attribute is absent, so each setter is skipped and the
        // layout's own value stays.
        if (iconRes != 0) {
            setLoadingIcon(iconRes)
        }
        if (tintRes != 0) {
            setLoadingIconTint(tintRes)
        }
        if (textAppearance != 0) {
            setLoadingLabelAppearance(textAppearance)
        }
        if (textColorRes != 0) {
            val colorStateList =
                AppCompatResources.getColorStateList(getContext(), textColorRes)
            setLoadingLabelColor(colorStateList)
        }
        if (textRes != 0) {
            setLoadingLabel(textRes)
        }
        // Hides the label when no text came from attributes or the layout.
        setLoadingLabelVisibility(label.text.isNotEmpty())

        // Only stored here; nothing plays until onAttachedToWindow or setVisibility calls
        // startByMode.
        loadingMode = mode
        pagFilePath = pagPath
    }

    /**
     * Hides the icon and label and shows the PAG view before anything is loaded, so an empty list
     * leaves a blank PAG view.
     */
    private fun playRandomPag() {
        setLoadingIconVisibility(false)
        setLoadingLabelVisibility(false)

        // Split has no trimming: "a.pag,b.pag" gives two entries, while "a.pag," also yields an
        // empty last entry.
        pagFilePath?.let {
            pagFilePaths.clear()
            pagFilePaths.addAll(it.split(","))
        }
        if (pagFilePaths.isNotEmpty()) {
            // Math.random() is in [0, 1), so index stays in 0..size-1; with 3 paths and 0.7 the
            // product 2.1 becomes index 2.
            val index = (pagFilePaths.size * Math.random()).toInt()
            val pagPath = pagFilePaths.get(index)
            // An empty entry plays nothing on this pick.
            if (pagPath.isNotEmpty()) {
                PagLoader.loadAndPlay(pagPath, pagView, context)
            }
        }
    }

    /**
     * Any mode other than 1, including unknown values, falls back to the rotating icon.
     */
    private fun startByMode() {
        when (loadingMode) {
            1 -> {
                playRandomPag()
            }
            else -> {
                startLoadingAnimation()
            }
        }
    }

    /**
     * Stops both the icon spin and the PAG playback whatever the current mode.
     */
    private fun stopLoading() {
        icon.clearAnimation()
        loadingAnimation.reset()
        PagLoader.stopAndRelease(pagView)
    }

    /**
     * true shows the icon and hides the PAG view; false does the reverse.
     */
    private fun setLoadingIconVisibility(show: Boolean) {
        if (show) {
            icon.visibility = View.VISIBLE
            pagView.visibility = View.GONE
        } else {
            icon.visibility = View.GONE
            pagView.visibility = View.VISIBLE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startByMode()
    }

    /**
     * Loading is stopped before the superclass detaches the view.
     */
    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }

    /**
     * Pivot at 0.5 of the icon's own width and height, so it spins about its centre.
     */
    private fun createRotateAnimation() = RotateAnimation(
        0f, 360f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f,
        RotateAnimation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        // One full turn per second at a constant rate, restarting forever until cleared.
        duration = 1000
        repeatCount = RotateAnimation.INFINITE
        repeatMode = Animation.RESTART
        interpolator = LinearInterpolator()
    }

    /**
     * Unlike PAG mode, the label is shown again here if it has text.
     */
    private fun startLoadingAnimation() {
        setLoadingIconVisibility(true)
        setLoadingLabelVisibility(label.text.isNotEmpty())
        icon.startAnimation(loadingAnimation)
    }

    fun setLoadingIcon(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
    }

    fun setLoadingIcon(icon: Drawable?) {
        this.icon.setImageDrawable(icon)
    }

    open fun setLoadingIconTint(@ColorRes resId: Int) {
        icon.imageTintList = AppCompatResources.getColorStateList(getContext(), resId)
    }

    open fun setLoadingIconTint(colorStateList: ColorStateList?) {
        icon.imageTintList = colorStateList
    }

    /**
     * Label visibility follows its text, so an empty string hides it.
     */
    fun setLoadingLabel(text: CharSequence) {
        label.text = text
        setLoadingLabelVisibility(label.text.isNotEmpty())
    }

    fun setLoadingLabel(@StringRes resId: Int) {
        label.setText(resId)
        setLoadingLabelVisibility(label.text.isNotEmpty())
    }

    fun setLoadingLabelAppearance(@StyleRes resId: Int) {
        TextViewCompat.setTextAppearance(label, resId)
    }

    open fun setLoadingLabelColor(color: ColorStateList) {
        label.setTextColor(color)
    }

    /**
     * GONE rather than INVISIBLE, so a hidden label takes no space in the layout.
     */
    fun setLoadingLabelVisibility(visible: Boolean) {
        label.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Starts the chosen mode at once, even when the view is detached or hidden.
     */
    fun setLoadingMode(mode: Int) {
        loadingMode = mode
        when (loadingMode) {
            1 -> {
                playRandomPag()
            }
            else -> {
                startLoadingAnimation()
            }
        }
    }

    /**
     * Stored only; it is read on the next playRandomPag call.
     */
    fun setPagFilePath(filePath: String?) {
        this.pagFilePath = filePath
    }

    /**
     * VISIBLE restarts loading each time it is set; INVISIBLE and GONE both stop it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            startByMode()
        } else {
            stopLoading()
        }
    }
}
