/*
 * Shows one onboarding page that offers to add the current device to a free trial. The page has a
 * title, a subtext naming the trial end date, an illustration and two buttons. The plan arrives as
 * JSON in the fragment arguments and is parsed back in onCreateView. onViewCreated then reads it
 * to build the subtext, so the parsing has to happen first. Button taps go to the Listener given
 * to newInstance, and nothing happens if no listener was set.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BackPressHandler
import resources.LayoutRes
import app.resources4.StringIds
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel
import com.jaltatia.hellotp.fragment.TPFragment
import com.midetec.common.utils.Utils
import pageview.PageViewDelegate
import java.util.Date

class AddDeviceToFreeTrialFragment : TPFragment(), BackPressHandler {
    private var listener: Listener? = null
    private var lanmeTroPlan: LanmeTroPlan? = null

    companion object {
        private val TAG = AddDeviceToFreeTrialFragment::class.java.simpleName
        fun getTag(): String = TAG

        fun newInstance(
            listener: Listener?,
            lanmeTroPlan: LanmeTroPlan,
        ): AddDeviceToFreeTrialFragment {
            return AddDeviceToFreeTrialFragment().apply {
                setListener(listener)
                this.arguments = Bundle().apply {
                    // The plan is stored as a JSON string in the arguments, and loadLanmeTroPlan
                    // reads it back with the same key and class.
                    putString("KEY_EXTRA_KASA_CARE_PLAN", Utils.toJSON(lanmeTroPlan))
                }
            }
        }
    }

    interface Listener {
        fun onAddDevice()
        fun onSkip()
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Returns true for every back press and does nothing else.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        inflater.inflate(LayoutRes.fragment_common_page_with_svg_template, container, false)
            .apply {
                // A clickable, focusable root takes touch events itself, so they do not fall
                // through to views underneath this page.
                isClickable = true
                isFocusable = true
                // Parsing here makes sure lanmeTroPlan is set before onViewCreated calls
                // buildFreeTrialText.
                loadLanmeTroPlan()
                return this
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PageViewDelegate(view).bind(
            PageViewModel.Builder()
                .setTitleText(getString(StringIds.add_device_to_free_trial_title))
                .setSubText(buildFreeTrialText())
                .setSvgFileName("svg/kasacarefreetrial/kasa_care_free_trial.svg")
                .setPrimaryButtonText(getString(StringIds.button_add))
                .setLinkTextButtonText(getString(StringIds.text_no_thanks))
                .setPrimaryButtonClickListener { onAddClicked() }
                .setLinkTextButtonClickListener { onSkipClicked() }
                .build()
        )
    }

    private fun loadLanmeTroPlan() {
        lanmeTroPlan =
            Utils.fromJSON(arguments?.getString("KEY_EXTRA_KASA_CARE_PLAN"), LanmeTroPlan::class.java)
    }

    private fun onAddClicked() {
        listener?.onAddDevice()
    }

    private fun onSkipClicked() {
        listener?.onSkip()
    }

    private fun buildFreeTrialText(): String {
        lanmeTroPlan?.apply {
            // freeTrialEndTime is treated as epoch milliseconds and formatted with the locale date
            // format of the host activity. If it is null, the date is an empty string, but the
            // text is still built around it.
            val date = freeTrialEndTime?.toLong()?.let { DateFormat.getDateFormat(activity).format(Date(it)) } ?: ""
            return resources.getString(StringIds.add_device_to_free_trial_text, date)
        }
        // Reached only when no plan was parsed from the arguments, which leaves the subtext empty.
        return ""
    }
}
