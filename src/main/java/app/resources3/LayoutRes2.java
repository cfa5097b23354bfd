/*
 * Gathers the layout ids of the app's widget screens into one class of int constants, each equal
 * to the R.layout field of the same name. The class is abstract and holds only static fields.
 * Callers read an id straight from it, such as LayoutRes2.kasa_widget_trv, and never make an
 * instance.
 */
package app.resources3;

import com.jaltatia.kasa_android.R;

/**
 * Resource layout ids. A name that another id class also holds keeps that class's number;
 * the others are the app's R values.
 */
public abstract class LayoutRes2 {
    /**
     * Each value is read from R.layout by name, so renaming or deleting a layout file makes the
     * matching line here fail to compile until the field is changed too.
     */
    public static final int activity_single_shortcut_appwidget_configure = R.layout.activity_single_shortcut_appwidget_configure;
    public static final int item_shortcut_select = R.layout.item_shortcut_select;
    public static final int kasa_activity_single_shortcut_appwidget_configure = R.layout.kasa_activity_single_shortcut_appwidget_configure;
    public static final int kasa_device_widget_choose = R.layout.kasa_device_widget_choose;
    public static final int kasa_plug_widget_onoff = R.layout.kasa_plug_widget_onoff;
    public static final int kasa_widget_all_scenes_failed = R.layout.kasa_widget_all_scenes_failed;
    public static final int kasa_widget_multi_smart_actions_login = R.layout.kasa_widget_multi_smart_actions_login;
    public static final int kasa_widget_multi_smart_actions_no_network = R.layout.kasa_widget_multi_smart_actions_no_network;
    public static final int kasa_widget_needsignin_page = R.layout.kasa_widget_needsignin_page;
    public static final int kasa_widget_nodevices_page = R.layout.kasa_widget_nodevices_page;
    public static final int kasa_widget_plug_bulb_devices_invalid = R.layout.kasa_widget_plug_bulb_devices_invalid;
    public static final int kasa_widget_scene_item = R.layout.kasa_widget_scene_item;
    public static final int kasa_widget_trv = R.layout.kasa_widget_trv;
    /**
     * The kasa_ and tapo_ entries around here are separate fields, each naming its own layout
     * resource, even where the rest of the name is the same. Code that picks between them decides
     * which layout a widget inflates.
     */
    public static final int layout_kasa_multi_shortcuts_appwidget = R.layout.layout_kasa_multi_shortcuts_appwidget;
    public static final int layout_tapo_multi_shortcuts_appwidget = R.layout.layout_tapo_multi_shortcuts_appwidget;
    public static final int tapo_device_widget_choose = R.layout.tapo_device_widget_choose;
    public static final int tapo_plug_widget_onoff = R.layout.tapo_plug_widget_onoff;
    public static final int tapo_widget_all_scenes_failed = R.layout.tapo_widget_all_scenes_failed;
    public static final int tapo_widget_needsignin_page = R.layout.tapo_widget_needsignin_page;
    public static final int tapo_widget_nodevices_page = R.layout.tapo_widget_nodevices_page;
    public static final int tapo_widget_scene_item = R.layout.tapo_widget_scene_item;
    /**
     * The widget_ entries have no prefix and sit beside prefixed ones with similar names, such as
     * widget_multi_smart_actions_login and kasa_widget_multi_smart_actions_login. Each is its own
     * resource.
     */
    public static final int widget_common_picker_header_item = R.layout.widget_common_picker_header_item;
    public static final int widget_device_choose_item = R.layout.widget_device_choose_item;
    public static final int widget_multi_smart_actions_login = R.layout.widget_multi_smart_actions_login;
    public static final int widget_multi_smart_actions_no_network = R.layout.widget_multi_smart_actions_no_network;
    public static final int widget_plug_bulb_devices_invalid = R.layout.widget_plug_bulb_devices_invalid;
}
