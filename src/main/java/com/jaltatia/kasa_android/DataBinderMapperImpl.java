package com.jaltatia.kasa_android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.databinding.ActivityFurtherSelectDeviceModelBindingImpl;
import com.jaltatia.iot.databinding.FragmentButtonReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentButtonRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentContactSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentContactSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentDeviceRemoveBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentKasaTrvRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentMotionSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentMotionSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentSwitchRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentTempHmdtSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.FragmentTrvReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentWaterLeakSensorReplaceBatteryBindingImpl;
import com.jaltatia.iot.databinding.FragmentWaterLeakSensorRestartGuideBindingImpl;
import com.jaltatia.iot.databinding.LayoutDefaultStatesSettingKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LayoutRePowerSettingKasaStyleBindingImpl;
import com.jaltatia.iot.databinding.LoginRecordItemBindingImpl;
import com.jaltatia.iot.databinding.ViewItemSettingTitleLayoutNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app module's mapper: its layout ids to binding classes, after a check of the root view's
 * tag. It lists the layouts whose file in res/layout is written for its binding (root tag
 * "layout/<name>_0"); the other layouts' bindings join here as their files are written.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LOGINRECORDITEM = 1;
  private static final int LAYOUT_FRAGMENTCONTACTSENSORREPLACEBATTERY = 2;
  private static final int LAYOUT_FRAGMENTCONTACTSENSORRESTARTGUIDE = 3;
  private static final int LAYOUT_FRAGMENTKASATRVREPLACEBATTERY = 4;
  private static final int LAYOUT_FRAGMENTKASATRVRESTARTGUIDE = 5;
  private static final int LAYOUT_FRAGMENTTEMPHMDTSENSORREPLACEBATTERY = 6;
  private static final int LAYOUT_FRAGMENTTRVREPLACEBATTERY = 7;
  private static final int LAYOUT_FRAGMENTWATERLEAKSENSORREPLACEBATTERY = 8;
  private static final int LAYOUT_FRAGMENTWATERLEAKSENSORRESTARTGUIDE = 9;
  private static final int LAYOUT_VIEWITEMSETTINGTITLELAYOUTNEW = 10;
  private static final int LAYOUT_ACTIVITYFURTHERSELECTDEVICEMODEL = 11;
  private static final int LAYOUT_FRAGMENTBUTTONREPLACEBATTERY = 12;
  private static final int LAYOUT_FRAGMENTBUTTONRESTARTGUIDE = 13;
  private static final int LAYOUT_FRAGMENTMOTIONSENSORREPLACEBATTERY = 14;
  private static final int LAYOUT_FRAGMENTMOTIONSENSORRESTARTGUIDE = 15;
  private static final int LAYOUT_FRAGMENTSWITCHRESTARTGUIDE = 16;
  private static final int LAYOUT_FRAGMENTTEMPHMDTSENSORRESTARTGUIDE = 17;
  private static final int LAYOUT_FRAGMENTDEVICEREMOVE = 18;
  private static final int LAYOUT_LAYOUTREPOWERSETTINGKASASTYLE = 19;
  private static final int LAYOUT_LAYOUTDEFAULTSTATESSETTINGKASASTYLE = 20;

  /**
   * Local codes start at 1: SparseIntArray.get returns 0 for a layout id of another module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_record_item, LAYOUT_LOGINRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_sensor_replace_battery, LAYOUT_FRAGMENTCONTACTSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_sensor_restart_guide, LAYOUT_FRAGMENTCONTACTSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_replace_battery, LAYOUT_FRAGMENTKASATRVREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kasa_trv_restart_guide, LAYOUT_FRAGMENTKASATRVRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_hmdt_sensor_replace_battery, LAYOUT_FRAGMENTTEMPHMDTSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trv_replace_battery, LAYOUT_FRAGMENTTRVREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_leak_sensor_replace_battery, LAYOUT_FRAGMENTWATERLEAKSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_water_leak_sensor_restart_guide, LAYOUT_FRAGMENTWATERLEAKSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_item_setting_title_layout_new, LAYOUT_VIEWITEMSETTINGTITLELAYOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_further_select_device_model, LAYOUT_ACTIVITYFURTHERSELECTDEVICEMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_replace_battery, LAYOUT_FRAGMENTBUTTONREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_button_restart_guide, LAYOUT_FRAGMENTBUTTONRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_sensor_replace_battery, LAYOUT_FRAGMENTMOTIONSENSORREPLACEBATTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_motion_sensor_restart_guide, LAYOUT_FRAGMENTMOTIONSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_switch_restart_guide, LAYOUT_FRAGMENTSWITCHRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_temp_hmdt_sensor_restart_guide, LAYOUT_FRAGMENTTEMPHMDTSENSORRESTARTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_remove, LAYOUT_FRAGMENTDEVICEREMOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_re_power_setting_kasa_style, LAYOUT_LAYOUTREPOWERSETTINGKASASTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_default_states_setting_kasa_style, LAYOUT_LAYOUTDEFAULTSTATESSETTINGKASASTYLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library modules' mappers that are built.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtplivemedia.DataBinderMapperImpl());
    result.add(new com.jaltatia.libtpp2plocalserver.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LOGINRECORDITEM: {
          if ("layout/login_record_item_0".equals(tag)) {
            return new LoginRecordItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login_record_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSENSORREPLACEBATTERY: {
          if ("layout/fragment_contact_sensor_replace_battery_0".equals(tag)) {
            return new FragmentContactSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTSENSORRESTARTGUIDE: {
          if ("layout/fragment_contact_sensor_restart_guide_0".equals(tag)) {
            return new FragmentContactSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVREPLACEBATTERY: {
          if ("layout/fragment_kasa_trv_replace_battery_0".equals(tag)) {
            return new FragmentKasaTrvReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKASATRVRESTARTGUIDE: {
          if ("layout/fragment_kasa_trv_restart_guide_0".equals(tag)) {
            return new FragmentKasaTrvRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_kasa_trv_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPHMDTSENSORREPLACEBATTERY: {
          if ("layout/fragment_temp_hmdt_sensor_replace_battery_0".equals(tag)) {
            return new FragmentTempHmdtSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_hmdt_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRVREPLACEBATTERY: {
          if ("layout/fragment_trv_replace_battery_0".equals(tag)) {
            return new FragmentTrvReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trv_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERLEAKSENSORREPLACEBATTERY: {
          if ("layout/fragment_water_leak_sensor_replace_battery_0".equals(tag)) {
            return new FragmentWaterLeakSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_leak_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWATERLEAKSENSORRESTARTGUIDE: {
          if ("layout/fragment_water_leak_sensor_restart_guide_0".equals(tag)) {
            return new FragmentWaterLeakSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_water_leak_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWITEMSETTINGTITLELAYOUTNEW: {
          if ("layout/view_item_setting_title_layout_new_0".equals(tag)) {
            return new ViewItemSettingTitleLayoutNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_item_setting_title_layout_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFURTHERSELECTDEVICEMODEL: {
          if ("layout/activity_further_select_device_model_0".equals(tag)) {
            return new ActivityFurtherSelectDeviceModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_further_select_device_model is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONREPLACEBATTERY: {
          if ("layout/fragment_button_replace_battery_0".equals(tag)) {
            return new FragmentButtonReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBUTTONRESTARTGUIDE: {
          if ("layout/fragment_button_restart_guide_0".equals(tag)) {
            return new FragmentButtonRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_button_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONSENSORREPLACEBATTERY: {
          if ("layout/fragment_motion_sensor_replace_battery_0".equals(tag)) {
            return new FragmentMotionSensorReplaceBatteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_sensor_replace_battery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMOTIONSENSORRESTARTGUIDE: {
          if ("layout/fragment_motion_sensor_restart_guide_0".equals(tag)) {
            return new FragmentMotionSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_motion_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWITCHRESTARTGUIDE: {
          if ("layout/fragment_switch_restart_guide_0".equals(tag)) {
            return new FragmentSwitchRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_switch_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPHMDTSENSORRESTARTGUIDE: {
          if ("layout/fragment_temp_hmdt_sensor_restart_guide_0".equals(tag)) {
            return new FragmentTempHmdtSensorRestartGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_temp_hmdt_sensor_restart_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEREMOVE: {
          if ("layout/fragment_device_remove_0".equals(tag)) {
            return new FragmentDeviceRemoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_remove is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPOWERSETTINGKASASTYLE: {
          if ("layout/layout_re_power_setting_kasa_style_0".equals(tag)) {
            return new LayoutRePowerSettingKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_re_power_setting_kasa_style is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEFAULTSTATESSETTINGKASASTYLE: {
          if ("layout/layout_default_states_setting_kasa_style_0".equals(tag)) {
            return new LayoutDefaultStatesSettingKasaStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_default_states_setting_kasa_style is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a merge root: a known id with a tagged first view still ends in null.
    if(views == null || views.length == 0) {
      return null;
    }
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      sKeys.put("layout/login_record_item_0", R.layout.login_record_item);
      sKeys.put("layout/fragment_contact_sensor_replace_battery_0", R.layout.fragment_contact_sensor_replace_battery);
      sKeys.put("layout/fragment_contact_sensor_restart_guide_0", R.layout.fragment_contact_sensor_restart_guide);
      sKeys.put("layout/fragment_kasa_trv_replace_battery_0", R.layout.fragment_kasa_trv_replace_battery);
      sKeys.put("layout/fragment_kasa_trv_restart_guide_0", R.layout.fragment_kasa_trv_restart_guide);
      sKeys.put("layout/fragment_temp_hmdt_sensor_replace_battery_0", R.layout.fragment_temp_hmdt_sensor_replace_battery);
      sKeys.put("layout/fragment_trv_replace_battery_0", R.layout.fragment_trv_replace_battery);
      sKeys.put("layout/fragment_water_leak_sensor_replace_battery_0", R.layout.fragment_water_leak_sensor_replace_battery);
      sKeys.put("layout/fragment_water_leak_sensor_restart_guide_0", R.layout.fragment_water_leak_sensor_restart_guide);
      sKeys.put("layout/view_item_setting_title_layout_new_0", R.layout.view_item_setting_title_layout_new);
      sKeys.put("layout/activity_further_select_device_model_0", R.layout.activity_further_select_device_model);
      sKeys.put("layout/fragment_button_replace_battery_0", R.layout.fragment_button_replace_battery);
      sKeys.put("layout/fragment_button_restart_guide_0", R.layout.fragment_button_restart_guide);
      sKeys.put("layout/fragment_motion_sensor_replace_battery_0", R.layout.fragment_motion_sensor_replace_battery);
      sKeys.put("layout/fragment_motion_sensor_restart_guide_0", R.layout.fragment_motion_sensor_restart_guide);
      sKeys.put("layout/fragment_switch_restart_guide_0", R.layout.fragment_switch_restart_guide);
      sKeys.put("layout/fragment_temp_hmdt_sensor_restart_guide_0", R.layout.fragment_temp_hmdt_sensor_restart_guide);
      sKeys.put("layout/fragment_device_remove_0", R.layout.fragment_device_remove);
      sKeys.put("layout/layout_re_power_setting_kasa_style_0", R.layout.layout_re_power_setting_kasa_style);
      sKeys.put("layout/layout_default_states_setting_kasa_style_0", R.layout.layout_default_states_setting_kasa_style);
    }
  }
}
