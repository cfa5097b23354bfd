/*
 * Wraps a TPWaveBallProgressView and a TextView that shows its progress as a whole percent. init
 * inflates the layout, finds both children, registers itself as the ball's progress listener and
 * copies styled attributes onto the ball. Most wave settings are copied only when present, so the
 * ball otherwise keeps its own defaults. The text is set once at the end of init and again on each
 * onProgressChanged callback from the ball.
 */
package com.jaltatia.design.indicator

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.R
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.resource3.IdRes2
import app.resource3.LayoutRes2
import app.resource3.StyleResources
import app.resource3.StyleableAttrs
import com.google.android.material.theme.overlay.MaterialThemeOverlay

/**
 * defStyleAttr defaults to 0, so with no theme attribute the values come from attrs and
 * defStyleRes.
 */
open class TPWaveBallProgressIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
                                                            defStyleRes: Int = StyleResources.Widget_DrariMex_WaveBallProgressIndicator
) : ConstraintLayout(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr, defStyleRes),
    TPWaveBallProgressView.OnProgressChangeListener {

    private val progressView: TPWaveBallProgressView
    private val progressTextView: TextView

    init {
        val rootView = View.inflate(getContext(), LayoutRes2.tpds_indicator_wave_ball_progress, this)
        progressView = rootView.findViewById(IdRes2.progress_wave_ball)
        progressTextView = rootView.findViewById(IdRes2.progress_tv)
        // progressTextView is assigned before registering, so a callback made while attributes are
        // applied finds the text view ready.
        progressView.setOnProgressChangeListener(this)

        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            StyleableAttrs.TPWaveBallProgressIndicator,
            defStyleAttr,
            defStyleRes
        )
        // The same size is used for both minimums, giving the ball a square minimum footprint.
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_waveProgressSize)) {
            val waveProgressSize = typedArray.getDimensionPixelSize(StyleableAttrs.TPWaveBallProgressIndicator_waveProgressSize, -1)
            progressView.minimumWidth = waveProgressSize
            progressView.minimumHeight = waveProgressSize
        }
        // Progress defaults to 0 and the maximum to 100; progress is set before the maximum is
        // applied.
        val waveProgress = typedArray.getFloat(StyleableAttrs.TPWaveBallProgressIndicator_waveProgress, 0f)
        progressView.progress = waveProgress
        val waveMaxProgress = typedArray.getInteger(StyleableAttrs.TPWaveBallProgressIndicator_waveMaxProgress, 100)
        progressView.maxProgress = waveMaxProgress
        // Guarded by hasValue, so the fallback passed to getColor is not reached here.
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave1ColorStart)) {
            progressView.wave1ColorStart = typedArray.getColor(
                StyleableAttrs.TPWaveBallProgressIndicator_wave1ColorStart, R.attr.colorPrimary)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave1ColorEnd)) {
            progressView.wave1ColorEnd = typedArray.getColor(
                StyleableAttrs.TPWaveBallProgressIndicator_wave1ColorEnd, R.attr.colorPrimary)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave1Cycle)) {
            progressView.wave1Cycle = typedArray.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave1Cycle, 0)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave1Amplitude)) {
            progressView.wave1Amplitude = typedArray.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave1Amplitude, 0)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave1Direction)) {
            // Direction values are passed through as read, with no range check.
            progressView.wave1Direction = typedArray.getInt(StyleableAttrs.TPWaveBallProgressIndicator_wave1Direction, 1)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave2ColorStart)) {
            progressView.wave2ColorStart = typedArray.getColor(
                StyleableAttrs.TPWaveBallProgressIndicator_wave2ColorStart, R.attr.colorPrimary)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave2ColorEnd)) {
            progressView.wave2ColorEnd = typedArray.getColor(
                StyleableAttrs.TPWaveBallProgressIndicator_wave2ColorEnd, R.attr.colorPrimary)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave2Cycle)) {
            progressView.wave2Cycle = typedArray.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave2Cycle, 0)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave2Amplitude)) {
            progressView.wave2Amplitude = typedArray.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_wave2Amplitude, 0)
        }
        if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_wave2Direction)) {
            progressView.wave2Direction = typedArray.getInt(StyleableAttrs.TPWaveBallProgressIndicator_wave2Direction, 0)
        }
        // These two are always written: white when unset, and a radius of 0 when unset.
        progressView.outerCircleColor = typedArray.getColor(
            StyleableAttrs.TPWaveBallProgressIndicator_outerCircleColor, Color.WHITE)
        progressView.ballRadius = typedArray.getDimensionPixelOffset(StyleableAttrs.TPWaveBallProgressIndicator_ballRadius, 0)
        val textApperance = typedArray.getResourceId(StyleableAttrs.TPWaveBallProgressIndicator_android_textAppearance, 0)
        // getResourceId returns 0 when the attribute is a literal color rather than a reference.
        val textColor = typedArray.getResourceId(StyleableAttrs.TPWaveBallProgressIndicator_android_textColor, 0)
        if (textApperance != 0) {
            TextViewCompat.setTextAppearance(progressTextView, textApperance)
        }
        // A color resource is loaded through AppCompatResources; a literal color falls to the
        // getColorStateList branch.
        if (textColor != 0) {
            val colorStateList = AppCompatResources.getColorStateList(getContext(), textColor)
            progressTextView.setTextColor(colorStateList)
        } else if (typedArray.hasValue(StyleableAttrs.TPWaveBallProgressIndicator_android_textColor)) {
            progressTextView.setTextColor(typedArray.getColorStateList(StyleableAttrs.TPWaveBallProgressIndicator_android_textColor))
        }
        // Run after every attribute is applied, so the text matches the final progress: 42.7 shows
        // "42%".
        onProgressChanged(progressView, progressView.progress)
        typedArray.recycle()
    }

    override fun onProgressChanged(view: TPWaveBallProgressView, progress: Float) {
        // toInt truncates toward zero, so 99.9 shows "99%"; "%%" writes a literal percent sign.
        progressTextView.text = String.format("%s%%", progress.toInt())
    }

    /**
     * Exposes the inner ball and text view for direct changes by callers.
     */
    fun getProgressView() = progressView

    fun getProgressTextView() = progressTextView

    interface OnProgressListener

    fun getOnProgressListener(): OnProgressListener? = null

    fun setOnProgressListener(progressListener: OnProgressListener?) {
    }
}
