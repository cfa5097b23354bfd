/*
 * Shows a full-screen, non-cancelable rating dialog where the user picks a satisfied or
 * dissatisfied attitude and may tick rating options. When "Other" is ticked and custom editing is
 * allowed, the user may also type a suggestion of up to 500 characters. newInstance packs the page
 * id, title and the two content objects into arguments, onCreate reads them back, and onCreateView
 * inflates the layout, binds the views and wires every listener. Each attitude keeps its own
 * option list, selected set and typed text, and the satisfied flag decides which of them the
 * shared list, text box and submit check use. Submit and close report through the EventTracker and
 * then dismiss, which in turn notifies the DismissListener.
 */
package com.jaltatia.libtpinappmessaging.view

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.card.MaterialCardView
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.RatingContext

import app.resources4.DrawableIds
import app.resources2.LayoutIds
import app.resources4.StringIds
import app.resources2.ViewIds

import com.jaltatia.hellotp.util.ScreenUtils

import app.dialog3.DialogLauncher
import app.dialog3.DismissListener

import inapp.messaging.EventTracker

class RatingDialogFragment: DialogFragment(), DialogLauncher {
    companion object {
        private const val KEY_PAGE_ID = "page_id"
        private const val KEY_TITLE = "title"
        private const val KEY_SATISFIED = "satisfied_content"
        private const val KEY_DISSATISFIED = "dissatisfied_content"
        /**
         * Upper bound on suggestion length: 500 characters passes, while 501 shows the error and
         * makes the text-validity checks fail.
         */
        private const val MAX_COUNT = 500

        /**
         * 用于创建 RatingDialogFragment 实例
         * 参数列表如下:
         * @param pageId 页面 ID .
         * @param title 标题 .
         * @param satisfiedContent 满意内容 .
         * @param dissatisfiedContent 不满意内容 .
         */
        fun newInstance(pageId: String?, title: String?, satisfiedContent: RatingContext.SatisfiedContent?, dissatisfiedContent: RatingContext.SatisfiedContent?): RatingDialogFragment {
            // The content objects go into the bundle as Serializable and onCreate casts them back;
            // a null pageId or title becomes an empty string there.
            val fragment = RatingDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PAGE_ID, pageId)
            bundle.putString(KEY_TITLE, title)
            bundle.putSerializable(KEY_SATISFIED, satisfiedContent)
            bundle.putSerializable(KEY_DISSATISFIED, dissatisfiedContent)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Optional; when it is unset, submit and close still dismiss the dialog but report nothing.
     */
    private var feedbackListener: EventTracker? = null

    private var pageId: String = ""
    private var title: String = ""
    /**
     * The current attitude. It starts as true even though neither card is checked until one is
     * tapped, and the text watcher, canSubmit and getSuggestionText all branch on it.
     */
    private var satisfied = true

    private var satisfiedContent: RatingContext.SatisfiedContent? = null
    /**
     * Filled from the content's ratingOptions in onCreateView. It is handed to the adapter
     * together with the matching selected set, and membership of "Other" is tested by that exact
     * string.
     */
    private val satisfiedOptions = mutableListOf<String>()
    private val selectedSatisfiedOptions = mutableSetOf<String>()
    private var satisfiedText: String? = null
    /**
     * Copied from the content's isEnableCustomEditing. When it is false, the suggestion box never
     * opens for this attitude and getSuggestionText returns null for it.
     */
    private var satisfiedCustomEditing = false

    private var dissatisfiedContent: RatingContext.SatisfiedContent? = null
    private val dissatisfiedOptions = mutableListOf<String>()
    private val selectedDissatisfiedOptions = mutableSetOf<String>()
    private var dissatisfiedText: String? = null
    private var dissatisfiedCustomEditing = false

    private val ratingAdapter: TPFunctionRateCardView.RateItemAdapter = TPFunctionRateCardView.RateItemAdapter()

    private lateinit var startIv: ImageView
    private lateinit var endIv: ImageView
    private lateinit var ratingTitle: TextView
    private lateinit var satisfiedCard: MaterialCardView
    private lateinit var satisfiedTitle: TextView
    private lateinit var dissatisfiedCard: MaterialCardView
    private lateinit var dissatisfiedTitle: TextView
    private lateinit var feedbackView: View
    private lateinit var subtitle: TextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var suggestionsText: EditText
    private lateinit var errorText: TextView
    private lateinit var submitBtn: Button
    private lateinit var scrollView: NestedScrollView
    private lateinit var suggestionsCard: View
    private var dismissListener: DismissListener? = null

    override fun setDismissListener(listener: DismissListener) {
        dismissListener = listener
    }

    fun setFeedbackListener(listener: EventTracker) {
        this.feedbackListener = listener
    }

    override fun show(activity: Activity, fragmentManager: FragmentManager) {
        // Skips showing when the activity is finishing or destroyed, so no dialog is attached to
        // an activity that is going away.
        if (activity.isFinishing.not() && activity.isDestroyed.not()) {
            show(fragmentManager, getDialogTag())
        }
    }

    fun getDialogTag(): String {
        return ModalDialogFragment::class.java.simpleName
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or keys fall back to an empty page id and title.
        pageId = arguments?.getString(KEY_PAGE_ID) ?: ""
        title = arguments?.getString(KEY_TITLE) ?: ""
        // The stored value must be a RatingContext.SatisfiedContent, as newInstance puts it; the
        // custom-editing flag is taken from it at the same time.
        arguments?.getSerializable(KEY_SATISFIED)?.let { satisfiedArguments ->
            satisfiedContent = satisfiedArguments as RatingContext.SatisfiedContent
            satisfiedCustomEditing = satisfiedArguments.isEnableCustomEditing
        }
        arguments?.getSerializable(KEY_DISSATISFIED)?.let { dissatisfiedArguments ->
            dissatisfiedContent = dissatisfiedArguments as RatingContext.SatisfiedContent
            dissatisfiedCustomEditing = dissatisfiedArguments.isEnableCustomEditing
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs before inflation. A DialogFragment has already built its dialog by the time
        // onCreateView runs, so these window settings apply to it.
        setupWindow()

        //根布局
        val view = inflater.inflate(LayoutIds.iac_layout_bottomsheet_rate_card_dialog, container, false)
        bindViews(view)

        // 设置标题
        ratingTitle.text = title

        // 设置满意/不满意内容
        satisfiedTitle.text = satisfiedContent?.userAttitude
        dissatisfiedTitle.text = dissatisfiedContent?.userAttitude

        // 设置点击事件
        satisfiedCard.setOnClickListener{ onSatisfiedClick()}
        dissatisfiedCard.setOnClickListener{ onDissatisfiedClick()}

        // 设置列表
        recyclerView.layoutManager = FlexboxLayoutManager(context)
        recyclerView.adapter = ratingAdapter
        // 设置评价选项列表
        satisfiedContent?.ratingOptions?.let { satisfiedOptions.addAll(it) }
        dissatisfiedContent?.ratingOptions?.let { dissatisfiedOptions.addAll(it) }

        // 设置文本框事件
        suggestionsText.addTextChangedListener(object:
            TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Stores the text under the current attitude, so each card keeps its own draft. The
            // setText in setSuggestionsVisible also lands here, writing the restored text back and
            // refreshing the counter and the submit state.
            override fun afterTextChanged(editable: Editable?) {
                // 保存当前输入的文本
                if (satisfied) {
                    satisfiedText = editable.toString()
                } else {
                    dissatisfiedText = editable.toString()
                }
                updateCharacterCount(editable.toString().length)
                submitBtn.isEnabled = canSubmit()
            }
        })
        // 设置文本框动作监听
        suggestionsText.setImeActionLabel(getString(StringIds.submit), EditorInfo.IME_ACTION_DONE)
        // Returns onEditorAction's result, which is always false, so the editor still does its
        // default Done handling after the keyboard is hidden.
        suggestionsText.setOnEditorActionListener { _, actionId, _ ->
            onEditorAction(actionId)
        }

        // 设置列表条目点击监听
        ratingAdapter.setItemClickListener {
            // Reads the selected sets, so it reflects only the changes the adapter has made to
            // them before calling back.
            onOptionSelected()
        }

        // 设置提交按钮监听
        submitBtn.setOnClickListener { onSubmitClick() }

        // 设置关闭按钮监听
        endIv.setOnClickListener { onCloseClick() }
        return view
    }

    /**
     * Forwards every dismissal, whether from submit, close or elsewhere, to the listener given
     * through setDismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss()
    }

    private fun onOptionSelected() {
        // Example: dissatisfied, custom editing on and "Other" among the selected dissatisfied
        // options gives true. Unticking "Other" gives false and hides the box, but the typed text
        // stays stored.
        setSuggestionsVisible(
            (satisfied && satisfiedCustomEditing && selectedSatisfiedOptions.contains("Other")) ||
                    (!satisfied && dissatisfiedCustomEditing && selectedDissatisfiedOptions.contains("Other"))
        )
        submitBtn.isEnabled = canSubmit()
    }

    private fun onSubmitClick() {
        submitFeedback()
    }

    private fun onCloseClick() {
        cancelFeedback()
    }

    private fun setupWindow(){
        //去除标题
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 禁用触摸外部区域关闭
        dialog?.setCancelable(false)
        // 设置透明背景并铺满全屏
        val window = dialog?.window
        // The transparent background, zero decor padding and MATCH_PARENT size let the inflated
        // layout draw the whole screen itself. With setCancelable(false) above, back presses and
        // outside touches do not end the dialog, so only submit or close do.
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    /**
     * Showing restores the current attitude's hint and stored draft into the shared text box.
     * Hiding only changes visibility and keeps the draft.
     */
    private fun setSuggestionsVisible(isShow: Boolean) {
        if (isShow) {
            suggestionsCard.visibility = View.VISIBLE
            suggestionsText.visibility = View.VISIBLE
            if (satisfied) {
                suggestionsText.hint = satisfiedContent?.placeHolder
                suggestionsText.setText(satisfiedText)
            } else {
                suggestionsText.hint = dissatisfiedContent?.placeHolder
                suggestionsText.setText(dissatisfiedText)
            }

            // Posted so the scroll runs after the next layout pass, when feedbackView.bottom
            // reflects the newly shown card.
            scrollView.post { scrollToBottom() }
        } else {
            suggestionsCard.visibility = View.GONE
            suggestionsText.visibility = View.GONE
        }
    }

    private fun scrollToBottom() {
        scrollView.scrollTo(0, feedbackView.bottom)
    }

    /**
     * Example: 520 characters shows the limit message formatted with 520 and 500 and switches the
     * card to the error background. 500 or fewer hides the message and restores the gray
     * background.
     */
    private fun updateCharacterCount(count: Int) {
        if (count > MAX_COUNT) {
            errorText.text = getString(StringIds.character_limit_exceeded, count, MAX_COUNT)
            errorText.visibility = View.VISIBLE
            // 设置错误状态背景
            suggestionsCard.setBackgroundResource(DrawableIds.tpds_shape_rect_error)
        } else {
            errorText.visibility = View.GONE
            // 恢复默认背景
            suggestionsCard.setBackgroundResource(DrawableIds.iac_shape_rect_gray_dark_alpha_24)
        }
    }


    /**
     * Reports the attitude word, the selected set of the current attitude and the suggestion text
     * from getSuggestionText.
     */
    private fun submitFeedback() {
        feedbackListener?.trackWithParams(
            pageId,
            "satisfy",
            0,
            if (satisfied) "satisfied" else "dissatisfied",
            if (satisfied) selectedSatisfiedOptions else selectedDissatisfiedOptions,
            getSuggestionText()
        )
        dialog?.dismiss()
    }

    /**
     * Everything below the cards is hidden first and then reopened for the chosen side, so no view
     * from the previous attitude stays visible. If the chosen side's content is null, the detail
     * area stays hidden. Tapping the same card again repeats the same steps.
     */
    private fun selectRating(satisfied: Boolean) {
        this.satisfied = satisfied
        satisfiedCard.isChecked = satisfied
        dissatisfiedCard.isChecked = ! satisfied
        // 默认隐藏评价详情和建议文本框
        feedbackView.visibility = View.GONE
        suggestionsCard.visibility = View.GONE
        suggestionsText.visibility = View.GONE
        val satisfiedContent = satisfiedContent
        val dissatisfiedContent = dissatisfiedContent
        if (satisfied && satisfiedContent != null) {
            feedbackView.visibility = View.VISIBLE
            if(satisfiedContent.isHasSubTitle) {
                subtitle.visibility = View.VISIBLE
                subtitle.text = satisfiedContent.subTitle
            } else {
                subtitle.visibility = View.GONE
            }
            // The shared list is refilled with this attitude's options and its own selections.
            ratingAdapter.updateItems(satisfiedOptions, selectedSatisfiedOptions)
            // 如果已选择 Other
            if (satisfiedCustomEditing && selectedSatisfiedOptions.contains("Other")) {
                setSuggestionsVisible(true)
            }
        } else if (!satisfied && dissatisfiedContent != null) {
            feedbackView.visibility = View.VISIBLE
            if(dissatisfiedContent.isHasSubTitle) {
                subtitle.visibility = View.VISIBLE
                subtitle.text = dissatisfiedContent.subTitle
            } else {
                subtitle.visibility = View.GONE
            }
            ratingAdapter.updateItems(dissatisfiedOptions, selectedDissatisfiedOptions)
            // 如果已选择 Other
            if (dissatisfiedCustomEditing && selectedDissatisfiedOptions.contains("Other")) {
                setSuggestionsVisible(true)
            }
        }
        submitBtn.isEnabled = canSubmit()
    }

    /**
     * Satisfied only needs a valid text length, even with nothing ticked. Dissatisfied passes when
     * it has no options; otherwise at least one option must be ticked, and with "Other" ticked the
     * text must also be valid. Example: dissatisfied with "Other" ticked and 501 characters typed
     * gives false, while 12 characters gives true.
     */
    fun canSubmit(): Boolean {
        return if (satisfied) {
            isSatisfiedTextValid()
        } else {
            if (dissatisfiedOptions.isEmpty()) {
                true
            } else {
                if (selectedDissatisfiedOptions.isEmpty()) {
                    false
                } else if (selectedDissatisfiedOptions.contains("Other")) {
                    isDissatisfiedTextValid()
                } else {
                    true
                }
            }
        }
    }

    private fun isDissatisfiedTextValid(): Boolean {
        // Empty or null text counts as valid, so a ticked "Other" with no text can still be
        // submitted.
        return TextUtils.isEmpty(dissatisfiedText) || dissatisfiedText!!.length <= MAX_COUNT
    }

    private fun isSatisfiedTextValid(): Boolean {
        return TextUtils.isEmpty(satisfiedText) || satisfiedText!!.length <= MAX_COUNT
    }

    private fun onSatisfiedClick() {
        selectRating(true)
    }

    private fun onDissatisfiedClick() {
        selectRating(false)
    }

    private fun onEditorAction(actionId: Int): Boolean {
        if (EditorInfo.IME_ACTION_DONE == actionId) {
            // Hides the keyboard from whichever view currently has focus in the host activity.
            ScreenUtils.hideKeyboard(requireActivity().currentFocus)
        }
        return false
    }

    /**
     * 取消反馈
     */
    private fun cancelFeedback() {
        // Close reports only the page id and the event name, without any rating data.
        feedbackListener?.track(pageId, "satisfy")
        dialog?.dismiss()
    }

    private fun getSuggestionText(): String? {
        // Text is sent whenever the current attitude allows custom editing, whether or not "Other"
        // is ticked; otherwise the result is null.
        return when{
            (satisfied && satisfiedCustomEditing) ->{
                satisfiedText
            }
            (!satisfied && dissatisfiedCustomEditing) ->{
                dissatisfiedText
            }
            else -> {
                null
            }
        }
    }

    /**
     * Must run before any other view access in onCreateView, because every lateinit view is
     * assigned here. Both cards get the same rating background resource.
     */
    private fun bindViews(view: View){
        startIv = view.findViewById<ImageView>(ViewIds.start_iv)
        endIv = view.findViewById<ImageView>(ViewIds.end_iv)
        ratingTitle = view.findViewById<TextView>(ViewIds.rating_title)
        satisfiedCard = view.findViewById<MaterialCardView>(ViewIds.satisfied_card)
        satisfiedTitle = view.findViewById<TextView>(ViewIds.satisfied_title)
        dissatisfiedCard = view.findViewById<MaterialCardView>(ViewIds.dissatisfied_card)
        dissatisfiedTitle = view.findViewById<TextView>(ViewIds.dissatisfied_title)
        feedbackView = view.findViewById<View>(ViewIds.rate_detail_card)
        subtitle = view.findViewById<TextView>(ViewIds.rate_subtitle_text)
        recyclerView = view.findViewById<RecyclerView>(ViewIds.rate_parts_rv);
        suggestionsCard = view.findViewById<View>(ViewIds.suggestions_card)
        suggestionsText = view.findViewById<EditText>(ViewIds.suggestions_text)
        submitBtn = view.findViewById<Button>(ViewIds.rate_submit_btn)
        errorText = view.findViewById<TextView>(ViewIds.error_text)
        scrollView = view.findViewById<NestedScrollView>(ViewIds.scroll_view)
        val ratingBgRes = DrawableIds.iac_shape_rect_rating_bg
        satisfiedCard.setBackground(ContextCompat.getDrawable(requireContext(), ratingBgRes))
        dissatisfiedCard.setBackground(ContextCompat.getDrawable(requireContext(), ratingBgRes))
    }
}
