/*
 * Implements a list row that shows a message in an InvertedTextProgressbar with a Lottie play/stop
 * button, and acts as the PlugPowerView of a QuickResponsePresenter. Construction reads styled
 * attributes first, then inflates the layout and applies those colors, sizes, icons and
 * backgrounds. startPlayAnimation and stopPlayAnimation flip the playing flag and run the matching
 * Lottie asset, whose end listener moves the bar to Playing or Normal. When the bar reports
 * playback complete, the view runs the stop animation and tells its callback. Presenter results
 * come in through setStateSuccess, setOffDone and setPowerEnabled; the first two are passed to the
 * callback.
 */
package com.jaltatia.hellotp.features.device.quickresponse

import android.animation.Animator
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.config.AppConfig
import app.quickresponse.DeviceStateView
import app.quickresponse.PlugPowerView
import app.quickresponse.QuickResponsePresenter
import resources.ColorIds
import app.resources4.DrawableIds
import resources.LayoutIds
import app.resources4.StyleableRes
import app.resources4.ViewIds
import com.github.rahatarmanahmed.cpv.CircularProgressView
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView
import com.jaltatia.hellotp.ui.mvp.AbstractMvpConstraintLayout
import com.jaltatia.hellotp.util.ScreenUtils
import com.jaltatia.libtapocameranetwork.util.DensityUtils

class QuickResponseMessageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AbstractMvpConstraintLayout<PlugPowerView, DeviceStateView>(context, attrs, defStyleAttr),
    PlugPowerView {

    /**
     * This flag is true from startPlayAnimation until stopPlayAnimation or playback completion. It
     * guards both methods against repeats.
     */
    private var playing: Boolean = false
    private lateinit var btnPlay: KasaLottieAnimationView
    private lateinit var tvNormal: InvertedTextProgressbar
    private lateinit var progressView: CircularProgressView
    /**
     * The adapter sets this on each bind. Until then it is null and events are dropped.
     */
    private var callback: QuickResponseMessageCallback? = null
    private var playIconRes = 0      //播放图标资源
    private var stopIconRes = 0      //暂停图标资源

    private var normalTextSize = 0.0f    //正常状态文字大小
    private var normalTextColor = 0      //正常状态文字颜色
    private var playingTextColor = 0     //播放状态文字颜色

    private var normalBackground = 0     //正常状态背景
    private var playingBackground = 0    //播放状态背景

    /**
     * These defaults are replaced in initAttributes by getString, which returns null when the
     * attribute is not set.
     */
    private var playAnimAsset: String? = "lottie/quickresponse/qrm_button_gray_shape_transition.json"
    private var stopAnimAsset: String? = "lottie/quickresponse/qrm_button_white_shape_transition.json"
    private var shouldShowTextIcon = true

    private val playAnimListener: Animator.AnimatorListener = object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        // When the text icon is shown, the button hides while playing. Otherwise, the button stays
        // visible with the stop icon.
        override fun onAnimationEnd(animator: Animator) {
            if (shouldShowTextIcon) {
                btnPlay.visibility = View.INVISIBLE
            } else {
                btnPlay.setImageResource(stopIconRes)
            }
            tvNormal.state = InvertedTextProgressbar.State.Playing
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    private val stopAnimListener: Animator.AnimatorListener = object: Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
        }

        // Once the stop animation finishes, the bar returns to Normal and the button shows the
        // play icon again.
        override fun onAnimationEnd(animator: Animator) {
            tvNormal.state = InvertedTextProgressbar.State.Normal
            btnPlay.setImageResource(playIconRes)
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    /**
     * Attributes must be read before initViews, because initViews uses the icon ids, colors, text
     * size and backgrounds.
     */
    init {
        initAttributes(context, attrs, defStyleAttr)
        initViews()
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // The typed array is recycled at the end, after every attribute has been read.
        val typedArray = context.theme.obtainStyledAttributes(attrs,
                StyleableRes.QuickResponseMessageView, defStyleAttr, 0)
        playIconRes = typedArray.getResourceId(StyleableRes.QuickResponseMessageView_playBtnSrc, DrawableIds.ic_btn_quick_response_play)
        stopIconRes = typedArray.getResourceId(StyleableRes.QuickResponseMessageView_stopBtnSrc, DrawableIds.ic_btn_quick_response_stop)
        // The default size is 14dp converted to pixels.
        normalTextSize = typedArray.getDimension(StyleableRes.QuickResponseMessageView_normalTextSize, ScreenUtils.dpToPx(14f, this.context))
        normalTextColor = typedArray.getColor(StyleableRes.QuickResponseMessageView_normalTextColor, context.resources.getColor(ColorIds.black))
        playingTextColor = typedArray.getColor(StyleableRes.QuickResponseMessageView_playingTextColor, context.resources.getColor(ColorIds.black))
        normalBackground = typedArray.getResourceId(StyleableRes.QuickResponseMessageView_normalBackground, DrawableIds.bg_quick_response_text_normal)
        playingBackground = typedArray.getResourceId(StyleableRes.QuickResponseMessageView_playingBackground, DrawableIds.bg_quick_response_text_playing)
        playAnimAsset = typedArray.getString(StyleableRes.QuickResponseMessageView_btnClickPlayAnimAssets)
        stopAnimAsset = typedArray.getString(StyleableRes.QuickResponseMessageView_btnClickStopAnimAssets)
        typedArray.recycle()
    }

    private fun initViews() {
        View.inflate(context, LayoutIds.layout_quick_response_message, this)

        btnPlay = findViewById(ViewIds.btn)
        btnPlay.setImageResource(playIconRes)

        tvNormal = findViewById(ViewIds.text)
        // 设置最小高度
        tvNormal.setMinHeight(DensityUtils.dpToPx(48f))
        // The inverted paint copies this one and changes only its color, so both texts share size,
        // alignment and antialiasing.
        val paint = Paint()
        paint.color = normalTextColor
        paint.style = Paint.Style.FILL
        paint.textSize = normalTextSize
        paint.isLinearText = true
        paint.isAntiAlias = true
        paint.textAlign = Paint.Align.LEFT
        tvNormal.setTextPaint(paint)
        val textInvertedPaint = Paint(paint)
        textInvertedPaint.color = playingTextColor
        tvNormal.setTextInvertedPaint(textInvertedPaint)
        tvNormal.setBackgroundResource(normalBackground)
        tvNormal.setImageResource(playingBackground)

        // On completion, the button reappears with the play icon and runs the stop asset. Then
        // playing is cleared and the callback is told, which lets the adapter reset its selection.
        tvNormal.setCallback(object : InvertedTextProgressbar.CompletionCallback {
            override fun onPlaybackComplete() {
                btnPlay.visibility = View.VISIBLE
                btnPlay.setImageResource(playIconRes)
                btnPlay.setAnimation(stopAnimAsset)
                btnPlay.removeAllAnimatorListeners()
                btnPlay.addAnimatorListener(stopAnimListener)
                btnPlay.playAnimation()
                playing = false
                callback?.onAnimationEnd()
            }
        })

        progressView = findViewById(ViewIds.progress_indicator)
    }

    override fun createPresenter(): DeviceStateView = QuickResponsePresenter(AppConfig.getOrCreateInstance(context))

    /**
     * 开始播放动画
     */
    fun startPlayAnimation() {
        if (playing) return

        // Start holds until playAnimListener switches the bar to Playing when the Lottie animation
        // ends.
        tvNormal.state = InvertedTextProgressbar.State.Start
        btnPlay.visibility = View.VISIBLE
        btnPlay.setImageResource(playIconRes)
        btnPlay.setAnimation(playAnimAsset)
        // Old listeners are removed first, so a listener from an earlier start or stop cannot fire
        // on this animation.
        btnPlay.removeAllAnimatorListeners()
        btnPlay.addAnimatorListener(playAnimListener)
        btnPlay.playAnimation()
        playing = true
    }

    /**
     * 暂停播放动画
     */
    fun stopPlayAnimation() {
        if (!playing) return

        // Stop holds until stopAnimListener sets Normal at the end of the animation.
        tvNormal.state = InvertedTextProgressbar.State.Stop
        btnPlay.visibility = View.VISIBLE
        btnPlay.setImageResource(stopIconRes)
        btnPlay.setAnimation(stopAnimAsset)
        btnPlay.removeAllAnimatorListeners()
        btnPlay.addAnimatorListener(stopAnimListener)
        btnPlay.playAnimation()
        playing = false
    }

    interface QuickResponseMessageCallback {
        fun setStateSuccess(id: Int)
        fun setOffDone()
        fun onAnimationEnd()
    }

    //回调
    fun setCallback(callback: QuickResponseMessageCallback?) {
        this.callback = callback
    }

    /**
     * 设置消息时长
     */
    fun setMessageDuration(messageDuration: Int) {
        // The duration comes from the adapter as fileTime converted to Int.
        tvNormal.setDurationMs(messageDuration)
    }

    override fun setOffDone() {
        callback?.setOffDone()
    }

    /**
     * The same flag also tells the bar whether to draw its rectangle button.
     */
    fun setShouldShowTextIcon(shouldShowTextIcon: Boolean) {
        this.shouldShowTextIcon = shouldShowTextIcon
        tvNormal.setShouldDrawRectBtn(shouldShowTextIcon)
    }
    override fun setStateSuccess(id: Int) {
        callback?.setStateSuccess(id)

    }

    /**
     * 设置消息文本
     */
    fun setTextStr(textStr: String?) {
        tvNormal.text = textStr
    }

    /**
     * The spinner uses the normal text color in Normal state and the playing color otherwise.
     * While an operation is in progress, the row, button and text ignore taps, which blocks repeat
     * requests.
     */
    override fun setPowerEnabled(isInProgress: Boolean) {
        progressView.color = if (tvNormal.state == InvertedTextProgressbar.State.Normal) normalTextColor else playingTextColor
        progressView.visibility = if (isInProgress) View.VISIBLE else View.INVISIBLE
        isClickable = !isInProgress
        btnPlay.isClickable = !isInProgress
        tvNormal.isClickable = !isInProgress
    }
}
