/*
 * Shows the device types that can be added for one category, or jumps straight to a device type
 * given in the arguments. onViewCreated reads the arguments, then sets the title and the intro
 * views. It builds rows through AddDeviceItemFactory and wraps them in a sectioned adapter when
 * the category supports sections. Taps are mapped back to the row's AddDeviceViewType and passed
 * to notifyDeviceTypeSelected. Activity results either launch the add flow through the presenter
 * or show the add-device guide.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.device

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.device.availability.DeviceAvailabilityListener
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType
import com.jaltatia.hellotp.features.device.deviceavailability.base.AbstractAddNewDeviceFragment
import com.jaltatia.hellotp.features.device.deviceavailability.category.AddDeviceCategory
import com.jaltatia.hellotp.features.device.psecertification.PSECertificationJPActivity
import com.jaltatia.hellotp.features.mivatro.returninguser.LegalUpdatesActivity
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration
import com.jaltatia.hellotp.ui.titlebar.TitleBarView
import itemclick.RecyclerItemClickHelper
import app.activity.RequestCodeGenerator
import app.resources4.DrawableIds
import app.resources4.LayoutRes2
import app.resources4.StringIds
import app.resources4.ViewIds

/**
 * Displays the list of device types available for onboarding
 */
class AddDeviceFragment : AbstractAddNewDeviceFragment() {
  companion object {
    private const val EXTRA_KEY_ADD_DEVICE_CATEGORY = "AddDeviceFragment.EXTRA_KEY_ADD_DEVICE_CATEGORY"

    @JvmStatic
    val TAG: String = AddDeviceFragment::class.java.simpleName

    /**
     * Taken once from the generator in the companion, so every instance shares it for the life of
     * the process; onActivityResult compares against it.
     */
    private val REQUEST_CODE_ADD_DEVICE = RequestCodeGenerator.next()

    fun newInstance(args: Bundle): AddDeviceFragment {
      val fragment = AddDeviceFragment()
      fragment.arguments = args
      return fragment
    }

    /**
     * The presenter must implement DeviceAvailabilityListener, otherwise the cast throws.
     */
    private fun selectDeviceType(fragment: AddDeviceFragment, type: AddDeviceViewType) {
      val addDeviceListener = fragment.presenter as DeviceAvailabilityListener
      addDeviceListener.launchAddDevice(fragment.context, type)
    }

    /**
     * position counts header rows of the sectioned adapter; toWrappedPosition converts it to an
     * index in the inner adapter, and -1 means there is no inner item there, so the tap is
     * ignored. A row whose data is null makes the cast throw.
     */
    private fun onSectionedItemClick(adapter: BaseDeviceSectionedAdapter, fragment: AddDeviceFragment, rv: RecyclerView?, position: Int, view: View?) {
      val pos = adapter.toWrappedPosition(position)
      if (pos == -1) return
      fragment.notifyDeviceTypeSelected(fragment.adapter!!.getViewModel(pos)?.data as AddDeviceViewType)
    }

    /**
     * No conversion is needed here because the recycler holds the AddDeviceAdapter directly.
     */
    private fun onItemClick(fragment: AddDeviceFragment, rv: RecyclerView?, position: Int, view: View?) {
      fragment.notifyDeviceTypeSelected(fragment.adapter!!.getViewModel(position)?.data as AddDeviceViewType)
    }

    private fun onSkipClick(fragment: AddDeviceFragment, view: View) {
      fragment.launchWorksWithKasaPosition(true)
    }
  }

  /**
   * Set only when onViewCreated builds the list; both click handlers use !!, which holds because
   * their listeners are attached after this field is assigned.
   */
  private var adapter: AddDeviceAdapter? = null

  /**
   * The intro text and the skip link show only for WORKS_WITH_KASA_INTRODUCTION; the listener is
   * always attached, but a GONE view receives no taps.
   */
  private fun setupIntroduceViews(view: View, addDeviceCategory: AddDeviceCategory) {
    val visible = when (addDeviceCategory) {
      AddDeviceCategory.WORKS_WITH_KASA_INTRODUCTION -> View.VISIBLE
      else -> View.GONE
    }
    view.findViewById<TextView>(ViewIds.tv_introduce_content).visibility = visible
    view.findViewById<TextView>(ViewIds.tv_introduce_skip).apply {
      visibility = visible
      setOnClickListener { onSkipClick(this@AddDeviceFragment, it) }
    }
  }

  /**
   * Both works-with categories share one title, and any category not listed gets an empty title.
   */
  private fun getTitleForCategory(addDeviceCategory: AddDeviceCategory): String {
    return when (addDeviceCategory) {
      AddDeviceCategory.SMART_BULB -> getString(StringIds.add_device_light)
      AddDeviceCategory.SMART_SWITCH -> getString(StringIds.add_device_switch)
      AddDeviceCategory.SMART_PLUG -> getString(StringIds.add_device_add_a_something, getString(StringIds.smart_plug))
      AddDeviceCategory.IP_CAMERA -> getString(StringIds.add_device_camera)
      AddDeviceCategory.DOOR_BELL -> getString(StringIds.add_device_add_a_something, getString(StringIds.smart_doorbell))
      AddDeviceCategory.SMART_THERMOSTAT -> getString(StringIds.add_device_add_a_something, getString(StringIds.smart_thermostat))
      AddDeviceCategory.RANGE_EXTENDER -> getString(StringIds.add_device_range_extender)
      AddDeviceCategory.SENSOR -> getString(StringIds.add_device_sensor)
      AddDeviceCategory.SMART_HUB -> getString(StringIds.hub_add_a_hub)
      AddDeviceCategory.WORKS_WITH_KASA,
      AddDeviceCategory.WORKS_WITH_KASA_INTRODUCTION -> getString(StringIds.device_settings_works_with_kasa)
      else -> ""
    }
  }

  override fun getLayoutResId(): Int = LayoutRes2.fragment_add_device

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // A result from the certification screen carries the chosen type under an extras key, and the
    // cast throws if that extra is absent. The launch is posted to the view so it runs after this
    // callback returns, and nothing runs if the view is gone.
    if (requestCode == PSECertificationJPActivity.RESULT_CODE_DEFAULT && resultCode == Activity.RESULT_OK) {
      if (data?.extras != null) {
        val selectItem = data?.extras?.getSerializable("EXTRA_ADD_DEVICE_VIEW_TYPE") as AddDeviceViewType
        view?.post {
          selectDeviceType(this@AddDeviceFragment, selectItem)
        }
      }
    } else if (requestCode == REQUEST_CODE_ADD_DEVICE && resultCode == Activity.RESULT_OK && data != null) {
      // The extras string is converted with AddDeviceViewType.fromValue; an unknown value gives
      // null and no guide is shown.
      data.extras?.let {
        val isDeviceOnBoarding = it.getString(LegalUpdatesActivity.EXTRA_IS_DEVICE_ONBOARDING)
        AddDeviceViewType.fromValue(isDeviceOnBoarding)?.let { type ->
          showAddDeviceGuide(type)
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val deviceType = arguments?.getSerializable("EXTRA_KEY_ADD_DEVICE_TYPE")
    val addDeviceCategory = arguments?.getSerializable(EXTRA_KEY_ADD_DEVICE_CATEGORY)
    // A preselected type wins: it is handed on at once, and the list, title and intro views are
    // not set up.
    deviceType?.let {
      notifyDeviceTypeSelected(deviceType as AddDeviceViewType)
      return@onViewCreated
    }
    addDeviceCategory?.let {
      addDeviceCategory as AddDeviceCategory
      view.findViewById<TitleBarView>(ViewIds.title_bar_view).setTitleText(getTitleForCategory(addDeviceCategory))
      setupIntroduceViews(view, addDeviceCategory)
      val recyclerView = view.findViewById<RecyclerView>(ViewIds.add_device_list)
      val kasaUserFactors = getUserFormFactors()
      // A detached fragment has no context, so setup stops after the title and intro views are
      // set.
      val context = context ?: return@let
      // Without user form factors, the recycler is left with no adapter and the adapter field
      // stays null.
      if (kasaUserFactors != null) {
        val items = AddDeviceItemFactory.getItemsForCategory(addDeviceCategory, kasaUserFactors, context)
        // The divider decoration is added each time the view is created.
        recyclerView.addItemDecoration(DividerItemDecoration(context, 1, DrawableIds.add_device_divider))
        adapter = AddDeviceAdapter(items)
        // In sectioned mode the recycler holds the wrapper, so click positions come back in
        // wrapper terms and go through onSectionedItemClick.
        if (addDeviceCategory.isSupportDividerSection) {
          val sectionedAdapter = BaseDeviceSectionedAdapter(activity, LayoutRes2.view_add_device_header, adapter!!).apply {
            setSections(AddDeviceItemFactory.buildSectionsForCategory(addDeviceCategory, items, this@AddDeviceFragment.resources))
          }
          recyclerView.adapter = sectionedAdapter
          RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener { rv: RecyclerView?, position: Int, view: View? ->
            onSectionedItemClick(sectionedAdapter, this@AddDeviceFragment, rv, position, view)
          }
        } else {
          recyclerView.adapter = adapter
          RecyclerItemClickHelper.addTo(recyclerView).setOnItemClickListener { rv: RecyclerView?, position: Int, view: View? ->
            onItemClick(this@AddDeviceFragment, rv, position, view)
          }
        }
      }
    }
  }

}
