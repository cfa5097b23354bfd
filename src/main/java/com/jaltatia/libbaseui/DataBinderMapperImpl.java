/*
 * Resolves Android data-binding requests for the sixteen layouts of this module into their binding
 * classes. A static table turns each layout resource id into a local number from 1 to 16.
 * getDataBinder switches on that number, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the matching binding. getLayoutId maps such tag strings
 * back to resource ids. A second small table turns binding-variable ids into names, and
 * collectDependencies returns the mappers of the other modules.
 */
package com.jaltatia.libbaseui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

import com.jaltatia.libbaseui.databinding.ActivityAppAccessibilitySettingBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectGetStateBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectSuccessBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityCloudConnectingBindingImpl;
import com.jaltatia.libbaseui.databinding.ActivityDynamicFontSizeSettingBindingImpl;
import com.jaltatia.libbaseui.databinding.FragmentAppDynamicFontSizeGuideBindingImpl;
import com.jaltatia.libbaseui.databinding.FragmentBottomPickerBindingImpl;
import com.jaltatia.libbaseui.databinding.FragmentColorLightSettingBindingImpl;
import com.jaltatia.libbaseui.databinding.FragmentColorTemperatureSettingBindingImpl;
import com.jaltatia.libbaseui.databinding.FragmentDeleteViewpointBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutAutoOffCountdownBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutFanSpeedLevelBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutHourMinPickerViewBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutVeldeRixControllerBindingImpl;
import com.jaltatia.libbaseui.databinding.LayoutVeldeRixDetailBgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 because SparseIntArray.get returns 0 for a missing key;
   * getDataBinder treats any value above 0 as a layout of this module.
   */
  private static final int LAYOUT_ACTIVITYAPPACCESSIBILITYSETTING = 1;

  private static final int LAYOUT_ACTIVITYCLOUDCONNECT = 2;

  private static final int LAYOUT_ACTIVITYCLOUDCONNECTGETSTATE = 3;

  private static final int LAYOUT_ACTIVITYCLOUDCONNECTSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYCLOUDCONNECTING = 5;

  private static final int LAYOUT_ACTIVITYDYNAMICFONTSIZESETTING = 6;

  private static final int LAYOUT_FRAGMENTAPPDYNAMICFONTSIZEGUIDE = 7;

  private static final int LAYOUT_FRAGMENTBOTTOMPICKER = 8;

  private static final int LAYOUT_FRAGMENTCOLORLIGHTSETTING = 9;

  private static final int LAYOUT_FRAGMENTCOLORTEMPERATURESETTING = 10;

  private static final int LAYOUT_FRAGMENTDELETEVIEWPOINT = 11;

  private static final int LAYOUT_LAYOUTAUTOOFFCOUNTDOWN = 12;

  private static final int LAYOUT_LAYOUTFANSPEEDLEVEL = 13;

  private static final int LAYOUT_LAYOUTHOURMINPICKERVIEW = 14;

  /**
   * The two light_strip constants are bound below to the VeldeRix binding classes. The constant
   * names follow the layout file names, not the class names.
   */
  private static final int LAYOUT_LAYOUTLIGHTSTRIPCONTROLLER = 15;

  private static final int LAYOUT_LAYOUTLIGHTSTRIPDETAILBG = 16;

  /**
   * Capacity 16 matches the sixteen entries added in the static block. Keys are resource ids and
   * values are the local numbers above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each resource id must appear once; a second put for the same id would replace the earlier
    // local number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_app_accessibility_setting, LAYOUT_ACTIVITYAPPACCESSIBILITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_cloud_connect, LAYOUT_ACTIVITYCLOUDCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_cloud_connect_get_state, LAYOUT_ACTIVITYCLOUDCONNECTGETSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_cloud_connect_success, LAYOUT_ACTIVITYCLOUDCONNECTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_cloud_connecting, LAYOUT_ACTIVITYCLOUDCONNECTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_dynamic_font_size_setting, LAYOUT_ACTIVITYDYNAMICFONTSIZESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_app_dynamic_font_size_guide, LAYOUT_FRAGMENTAPPDYNAMICFONTSIZEGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_bottom_picker, LAYOUT_FRAGMENTBOTTOMPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_color_light_setting, LAYOUT_FRAGMENTCOLORLIGHTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_color_temperature_setting, LAYOUT_FRAGMENTCOLORTEMPERATURESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_delete_viewpoint, LAYOUT_FRAGMENTDELETEVIEWPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_auto_off_countdown, LAYOUT_LAYOUTAUTOOFFCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_fan_speed_level, LAYOUT_LAYOUTFANSPEEDLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_hour_min_picker_view, LAYOUT_LAYOUTHOURMINPICKERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_light_strip_controller, LAYOUT_LAYOUTLIGHTSTRIPCONTROLLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_light_strip_detail_bg, LAYOUT_LAYOUTLIGHTSTRIPDETAILBG);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 18 equals the number of mappers added. Each is a new instance, one from the
    // androidx base adapters and the rest from other modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(18);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltatia.iab.DataBinderMapperImpl());
    result.add(new com.jaltatia.libbasenetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libcloud.DataBinderMapperImpl());
    result.add(new com.jaltatia.libcommonapi.DataBinderMapperImpl());
    result.add(new com.jaltatia.libkasaapi.DataBinderMapperImpl());
    result.add(new com.jaltatia.libkasanetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtapocameraapi.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtapocameranetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtapoiotapi.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtapoiotnetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtdp.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtplivemedia.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpnetwork.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpp2plocalserver.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpvodmedia.DataBinderMapperImpl());
    result.add(new com.jaltatia.libutility.DataBinderMapperImpl());
    result.add(new com.midetec.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an id not in the table the lookup yields 0, so the switch is skipped and null comes
    // back, meaning this mapper does not bind that layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of other layouts
      // never reach the tag checks.
      final Object tag = view.getTag();
      // A root view with no tag cannot be matched to a layout variant, so it fails with a
      // RuntimeException rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with one fixed string and throws IllegalArgumentException
      // naming the received tag on a mismatch. Example: the resource id of fragment_bottom_picker
      // looks up to 8, the tag must equal "layout/fragment_bottom_picker_0", and a
      // FragmentBottomPickerBindingImpl is returned for that component and view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPACCESSIBILITYSETTING: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison instead of throwing.
          if ("layout/activity_app_accessibility_setting_0".equals(tag)) {
            return new ActivityAppAccessibilitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_accessibility_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECT: {
          if ("layout/activity_cloud_connect_0".equals(tag)) {
            return new ActivityCloudConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECTGETSTATE: {
          if ("layout/activity_cloud_connect_get_state_0".equals(tag)) {
            return new ActivityCloudConnectGetStateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connect_get_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECTSUCCESS: {
          if ("layout/activity_cloud_connect_success_0".equals(tag)) {
            return new ActivityCloudConnectSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connect_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOUDCONNECTING: {
          if ("layout/activity_cloud_connecting_0".equals(tag)) {
            return new ActivityCloudConnectingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cloud_connecting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDYNAMICFONTSIZESETTING: {
          if ("layout/activity_dynamic_font_size_setting_0".equals(tag)) {
            return new ActivityDynamicFontSizeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dynamic_font_size_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPDYNAMICFONTSIZEGUIDE: {
          if ("layout/fragment_app_dynamic_font_size_guide_0".equals(tag)) {
            return new FragmentAppDynamicFontSizeGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_dynamic_font_size_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMPICKER: {
          if ("layout/fragment_bottom_picker_0".equals(tag)) {
            return new FragmentBottomPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLORLIGHTSETTING: {
          if ("layout/fragment_color_light_setting_0".equals(tag)) {
            return new FragmentColorLightSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_light_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLORTEMPERATURESETTING: {
          if ("layout/fragment_color_temperature_setting_0".equals(tag)) {
            return new FragmentColorTemperatureSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color_temperature_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDELETEVIEWPOINT: {
          if ("layout/fragment_delete_viewpoint_0".equals(tag)) {
            return new FragmentDeleteViewpointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_viewpoint is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTAUTOOFFCOUNTDOWN: {
          if ("layout/layout_auto_off_countdown_0".equals(tag)) {
            return new LayoutAutoOffCountdownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_auto_off_countdown is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFANSPEEDLEVEL: {
          if ("layout/layout_fan_speed_level_0".equals(tag)) {
            return new LayoutFanSpeedLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fan_speed_level is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOURMINPICKERVIEW: {
          if ("layout/layout_hour_min_picker_view_0".equals(tag)) {
            return new LayoutHourMinPickerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_hour_min_picker_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIGHTSTRIPCONTROLLER: {
          if ("layout/layout_light_strip_controller_0".equals(tag)) {
            return new LayoutVeldeRixControllerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_light_strip_controller is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLIGHTSTRIPDETAILBG: {
          if ("layout/layout_light_strip_detail_bg_0".equals(tag)) {
            return new LayoutVeldeRixDetailBgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_light_strip_detail_bg is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown, since every local number from 1 to 16 has a case
    // that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] is never read out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    // The array form does the same lookup and the same tag check on the first view, but it has no
    // cases, so after the check it returns null for every layout id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag, so callers get one sentinel for
    // both.
    if (tag == null) {
      return 0;
    }
    // Inverse of the tag strings checked in getDataBinder; for example,
    // "layout/layout_fan_speed_level_0" yields the resource id of layout_fan_speed_level.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0 and 1, so an unknown binding id gives
    // null, not an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Kept in a nested class so the table is built only when that class is first used, by the
     * JVM's class-initialisation rules.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 names the "_all" entry and id 1 the onClickListener variable; the capacity of 2
      // matches these two keys.
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickListener");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Like the binding-id table, this is filled on first use of its nested class. Its keys are
     * exactly the sixteen tag strings getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_app_accessibility_setting_0", LayoutIds.activity_app_accessibility_setting);
      sKeys.put("layout/activity_cloud_connect_0", LayoutIds.activity_cloud_connect);
      sKeys.put("layout/activity_cloud_connect_get_state_0", LayoutIds.activity_cloud_connect_get_state);
      sKeys.put("layout/activity_cloud_connect_success_0", LayoutIds.activity_cloud_connect_success);
      sKeys.put("layout/activity_cloud_connecting_0", LayoutIds.activity_cloud_connecting);
      sKeys.put("layout/activity_dynamic_font_size_setting_0", LayoutIds.activity_dynamic_font_size_setting);
      sKeys.put("layout/fragment_app_dynamic_font_size_guide_0", LayoutIds.fragment_app_dynamic_font_size_guide);
      sKeys.put("layout/fragment_bottom_picker_0", LayoutIds.fragment_bottom_picker);
      sKeys.put("layout/fragment_color_light_setting_0", LayoutIds.fragment_color_light_setting);
      sKeys.put("layout/fragment_color_temperature_setting_0", LayoutIds.fragment_color_temperature_setting);
      sKeys.put("layout/fragment_delete_viewpoint_0", LayoutIds.fragment_delete_viewpoint);
      sKeys.put("layout/layout_auto_off_countdown_0", LayoutIds.layout_auto_off_countdown);
      sKeys.put("layout/layout_fan_speed_level_0", LayoutIds.layout_fan_speed_level);
      sKeys.put("layout/layout_hour_min_picker_view_0", LayoutIds.layout_hour_min_picker_view);
      sKeys.put("layout/layout_light_strip_controller_0", LayoutIds.layout_light_strip_controller);
      sKeys.put("layout/layout_light_strip_detail_bg_0", LayoutIds.layout_light_strip_detail_bg);
    }
  }
}
