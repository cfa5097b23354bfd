/*
 * Shows a rectangular panel in one of three states: hidden, loading (hint plus a running progress
 * bar) or retry (hint plus a refresh icon, with the whole view clickable). setState is the single
 * way in, and each branch resets visibility, the click listener and the progress animation.
 * Because of that, nothing carries over from the state before.
 */
package com.jaltatia.iot.devicefeature.matter.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.jaltatia.iot.databinding.LayoutRectLoadingBinding
import com.jaltatia.kasa_android.R

class RectLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attaching to this FrameLayout during inflation makes the layout its only content, with no
     * separate addView needed.
     */
    private val binding = LayoutRectLoadingBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.progressBar.setProgressBarColor(ContextCompat.getColor(context, R.color.color_3D1D2529))
    }

    sealed class ViewState {
        object HiddenState : ViewState()
        class LoadingState(
            val hint: String
        ) : ViewState()
        class RetryState(
            val hint: String,
            val onRefresh: () -> Unit,
        ) : ViewState()
    }

    fun setState(state: ViewState) {
        when (state) {
            is ViewState.HiddenState -> hide()
            is ViewState.LoadingState -> showLoading(state)
            is ViewState.RetryState -> showRetry(state)
        }
    }

    private fun hide() {
        visibility = View.GONE
        binding.progressBar.stopProgress()
    }

    private fun showLoading(state: ViewState.LoadingState) {
        visibility = View.VISIBLE
        // Drops any handler left by an earlier RetryState, so taps while loading do not trigger
        // another refresh.
        setOnClickListener(null)
        binding.ivRefresh.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.startProgress()
        binding.tvHint.text = state.hint
    }

    private fun showRetry(state: ViewState.RetryState) {
        visibility = View.VISIBLE
        // The callback is captured for each state, so every new RetryState replaces the action a
        // tap runs.
        setOnClickListener { state.onRefresh() }
        binding.ivRefresh.visibility = View.VISIBLE

        binding.progressBar.visibility = View.GONE
        // Also stops the animation, not only hides the bar, so it does not keep running while out
        // of sight.
        binding.progressBar.stopProgress()

        binding.tvHint.text = state.hint
    }
}
