/*
 * Shows the list of device categories a user can add and routes each tap to a router-specific
 * step, a router-needed sheet or a per-category add-device screen hosted by the activity.
 * onViewCreated builds the list from AddDeviceItemFactory and wires the learn-more link, the
 * link-activity button and the accessibility delegates. onResume then observes the
 * discovered-device count and decides whether the guide bubble appears. The bubble shows only
 * while a stored preference is true. Every dismissal path goes through hideBubble, which also
 * clears that preference, so later resumes keep the bubble hidden.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.category

import com.jaltatia.libbaseui.utils.accessibility.defaultDelegate
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddNewDeviceFragment
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceAdapter
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceFragment
import com.jaltatia.hellotp.features.device.deviceavailability.device.AddDeviceItemFactory
import com.jaltatia.hellotp.features.device.deviceavailability.linktapo.LinkTapoWithKasaActivity
import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors
import com.jaltatia.hellotp.model.DeviceType
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.web.WebViewerActivity
import com.jaltatia.hellotp.util.AppLog
import com.jaltatia.libbaseui.utils.accessibility.joinStrings
import com.jaltatia.libbaseui.utils.accessibility.setTraversalBefore
import com.midetec.iot.devices.DeviceContext
import app.core.AppController
import app.device.util.DeviceUtils
import app.discovery2.DiscoveryLauncher
import app.fragment.FragmentShownListener
import app.common2.AppPreferences
import app.providers.Providers
import itemclick.RecyclerItemClickHelper
import app.resources4.DrawableIds
import resources.LayoutRes
import app.resources4.StringIds
import app.resources4.ViewIds
import app.spans.SpanTextHelper
import app.accessibility.ThemeColors

class AddDeviceCategoriesFragment : AbstractAddNewDeviceFragment() {

    /**
     * Cached in onViewCreated so updateDiscoveredCount can toggle it without looking it up again;
     * it is null until the view exists.
     */
    private var preconfiguredCountLayout: View? = null

    private var preconfiguredCountView: TextView? = null

    /**
     * Scans the app manager's saved devices and returns true on the first one whose type string
     * equals "IOT.ROUTER"; an empty list gives false. Both the category list built in
     * onViewCreated and the SMART_ROUTER branch of onCategorySelected rely on this check.
     */
    private fun hasSavedRouter(): Boolean {
        val devices: List<DeviceContext> = AppController.getInstance().getAppManager().getSavedDevices()
        for (deviceContext in devices) {
            if ("IOT.ROUTER" == deviceContext.getDeviceType()) {
                return true
            }
        }
        return false
    }

    override fun getLayoutResId(): Int {
        return LayoutRes.fragment_add_device_categories
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing here also clears the guide preference, so leaving the screen counts as having
        // seen the bubble.
        hideBubble()
    }

    override fun onResume() {
        super.onResume()

        // observe the discovered preconfigured device count
        Providers.getDiscoveredCount().observe(viewLifecycleOwner, { count ->
            count?.let { updateDiscoveredCount(it) }
        })
        // The bubble shows only while the stored guide flag is true; hideBubble sets the flag to
        // false, so a dismissed bubble stays gone on later resumes.
        view?.findViewById<View>(ViewIds.bubble_root)?.let {
            it.visibility =
                if (AppPreferences.isLinkTapoWithKasaGuideShown()) View.VISIBLE else View.GONE
        }

        // When the bubble is visible, focus goes to its hint text, and traversal is ordered so
        // screen readers read the hint before the navigation icon.
        view?.findViewById<View>(ViewIds.bubble_root)?.let {
            if (it.visibility == View.VISIBLE) {
                view?.findViewById<TextView>(ViewIds.tv_hint)?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                view?.findViewById<TextView>(ViewIds.tv_hint)?.setTraversalBefore(ViewIds.image_nav_icon)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        preconfiguredCountLayout = view.findViewById(ViewIds.preconfigured_count_layout)
        preconfiguredCountView = view.findViewById(ViewIds.tv_preconfigured_count)

        view.findViewById<TextView>(ViewIds.kasa_header)?.let {
            it.defaultDelegate().asButton()
        }

        val recyclerView: RecyclerView = view.findViewById(ViewIds.kasa_list)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                1,
                DrawableIds.add_device_divider
            )
        )
        // The list is filled only when both form factors and a context are available; otherwise
        // the RecyclerView has no adapter and taps on it do nothing.
        val userFormFactors: KasaUserFormFactors? = getUserFormFactors()
        val context: Context? = getContext()
        if (userFormFactors != null && context != null) {
            val adapter: AddDeviceAdapter = AddDeviceAdapter(
                AddDeviceItemFactory.getCategoryItems(
                    hasSavedRouter(),
                    userFormFactors,
                    context
                )
            )
            recyclerView.setAdapter(adapter)
            // The adapter is captured so the click handler can map a tapped position back to its
            // category.
            RecyclerItemClickHelper.from(recyclerView).setOnItemClickListener { parent, position, _ ->
                onCategoryItemClick(
                    adapter,
                    this,
                    parent,
                    position
                )
            }
        }

        val tvLearnMore = view.findViewById<TextView>(ViewIds.tv_learn_more)
        // The same learn-more string is passed as both the full text and the linked part, so the
        // whole label is the link; tapping it opens the web page and hides the bubble.
        SpanTextHelper.setLinkText(
            tvLearnMore, getString(StringIds.device_settings_change_timezone_learn_more),
            getString(StringIds.device_settings_change_timezone_learn_more),
            ThemeColors.getPrimaryColor(context),
            true
        ) { onLearnMoreClick() }
        // Description and hint are passed as lambdas, so their strings are read each time
        // accessibility queries the view.
        view.findViewById<View>(ViewIds.tv_learn_more).defaultDelegate()
            .description({ buildLearnMoreDescription() })
            .withHint({ getHintLinkLearnMore() })

        view.findViewById<View>(ViewIds.image_nav_action_icon).defaultDelegate()
            .withClassName(Button::class.java.name)
            .description({ getTitleLinkTapoWithKasa() })

        view.findViewById<ImageView>(ViewIds.image_nav_action_icon)
            .setOnClickListener { onTapoWithKasaClick() }
        // Tapping anywhere on the root view, or scrolling the content, dismisses the bubble.
        view.setOnClickListener { onBubbleDismissClick() }
        view.findViewById<NestedScrollView>(ViewIds.scroll_view)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, _, _, _ -> onScrollChanged(v) })
    }

    private fun getHintLinkLearnMore(): String {
        return getString(StringIds.hint_link_learn_more)
    }

    private fun buildLearnMoreDescription(): String {
        return joinStrings(
            getString(StringIds.device_settings_change_timezone_learn_more),
            getString(StringIds.talkback_link)
        )
    }

    private fun getTitleLinkTapoWithKasa(): String {
        return getString(StringIds.title_link_tapo_with_kasa)
    }

    private fun onLearnMoreClick() {
        WebViewerActivity.start(activity, "https://www.smart-home.example")
        hideBubble()
    }

    /**
     * Looks up the view model at the tapped position, casts its data to AddDeviceCategory, and
     * hands it to onCategorySelected on the given fragment.
     */
    private fun onCategoryItemClick(
        adapter: AddDeviceAdapter,
        fragment: AddDeviceCategoriesFragment,
        recyclerView: RecyclerView,
        i: Int,
    ) {
        val viewModel = adapter.getViewModel(i)
        val addDeviceCategory: AddDeviceCategory =
            (if (viewModel != null) viewModel.getData() else null) as AddDeviceCategory
        fragment.onCategorySelected(addDeviceCategory)
    }

    /**
     * SMART_ROUTER notifies the router view type only when no router is saved and does nothing
     * otherwise. SENSOR needs a saved router as reported by DeviceUtils and shows the
     * router-needed sheet without one. Every other category opens AddDeviceFragment.
     */
    private fun onCategorySelected(addDeviceCategory: AddDeviceCategory) {
        when (addDeviceCategory) {
            AddDeviceCategory.SMART_ROUTER -> {
                if (!hasSavedRouter()) {
                    notifyDeviceTypeSelected(AddDeviceViewType.DEVICE_SMART_ROUTER)
                }
            }
            AddDeviceCategory.SENSOR -> {
                if (!DeviceUtils.hasSavedRouter(context)) {
                    showRouterNeededSheet(DeviceType.UNKNOWN)
                } else {
                    openAddDeviceFragment(addDeviceCategory)
                }
            }
            else -> openAddDeviceFragment(addDeviceCategory)
        }
    }

    /**
     * Passes the category under a fixed key and asks the hosting activity, cast to
     * FragmentShownListener, to show the new fragment with AddDeviceFragment.TAG; if the activity
     * is null, nothing is shown.
     */
    private fun openAddDeviceFragment(addDeviceCategory: AddDeviceCategory) {
        val bundle = Bundle()
        bundle.putSerializable("AddDeviceFragment.EXTRA_KEY_ADD_DEVICE_CATEGORY", addDeviceCategory)
        val fragment = AddDeviceFragment.newInstance(bundle)
        (activity as FragmentShownListener?)?.onFragmentShown(
            fragment,
            AddDeviceFragment.TAG
        )
    }

    private fun onPreconfiguredCountClick(unused: View?) {
        finishWithCleanup()
    }

    private fun onTapoWithKasaClick() {
        startActivity(Intent(context, LinkTapoWithKasaActivity::class.java))
        hideBubble()
    }

    private fun onBubbleDismissClick() {
        hideBubble()
    }

    private fun onScrollChanged(view: NestedScrollView) {
        hideBubble()
    }

    /**
     * Stops discovery and finishes the activity only when a context is available; without one, the
     * call has no effect.
     */
    private fun finishWithCleanup() {
        val context = getContext()
        if (context != null) {
            DiscoveryLauncher.stop(context)
            activity?.finish()
        }
    }

    /**
     * A count above zero shows the layout with the number as its text, so 3 gives "3", and makes
     * the layout tappable to end the flow; zero or a negative count hides it.
     */
    private fun updateDiscoveredCount(i: Int) {
        AppLog.info(LOG_TAG, "update discovered device count: $i")
        if (i > 0) {
            preconfiguredCountLayout?.visibility = View.VISIBLE
            preconfiguredCountView?.text = i.toString()
            preconfiguredCountLayout?.setOnClickListener { onPreconfiguredCountClick(it) }
        } else {
            preconfiguredCountLayout?.visibility = View.GONE
        }
    }

    /**
     * Hides the bubble if the view exists, and clears the stored guide flag in every case, even
     * when the view is already gone.
     */
    private fun hideBubble() {
        view?.findViewById<View>(ViewIds.bubble_root)?.let {
            it.visibility = View.GONE
        }
        AppPreferences.setLinkTapoWithKasaGuide(false)
    }

    companion object {
        /**
         * Serves both as the log tag and as the value returned by getTag.
         */
        private val LOG_TAG = AddDeviceCategoriesFragment::class.java.simpleName
        fun getTag(): String {
            return LOG_TAG
        }
    }
}
