/*
 * Maps layout resource ids and view tags to data-binding classes for this module's layouts. A
 * layout id is first turned into a dense local code (1 to 32) through a static table. That code
 * picks a switch case, and the case checks the root view's tag to choose the binding class, with a
 * separate class for landscape layouts. A second static table goes the other way, from tag string
 * back to layout resource id. A third table turns binding variable ids into names, and
 * collectDependencies lists the mappers of other modules so their layouts can be resolved too.
 */
package com.jaltatia.hellotp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.databinding.ActivityCameraCvrBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityCameraCvrBindingLandImpl;
import com.jaltatia.hellotp.databinding.ActivityCylaVioBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityKasaDebugBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityKasaDeviceDebugBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityLinkTapoWithKasaBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityLinkieOnSettingBindingImpl;
import com.jaltatia.hellotp.databinding.ActivityPersonDetectionCylaVioBindingImpl;
import com.jaltatia.hellotp.databinding.AddingModeControlsViewLayoutBindingImpl;
import com.jaltatia.hellotp.databinding.AddingModeControlsViewLayoutBindingLandImpl;
import com.jaltatia.hellotp.databinding.FragmentBindTrvDevicesBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCameraIntelligenceDetectionNotificationSettingsBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCheckYourDeviceVersionBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageEmptyTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageMultiLayerFullBleedButtonTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageMultiLayerTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithAnimationFullBleedButtonTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithAnimationTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithBackgroundImageTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithCenterImageTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithFullBleedButtonAndLinkTextTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithFullBleedButtonTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithOneButtonTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithSvgDualButtonsTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithSvgFullBleedButtonTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithSvgTemplateBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithSvgTemplateMenuBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentCommonPageWithSvgTemplateSubtextMarginBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentKasaBulbFadeOnOffBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentObChooseCorrectVersionBindingImpl;
import com.jaltatia.hellotp.databinding.FragmentPostSetupFirmwareUpdateBindingImpl;
import com.jaltatia.hellotp.databinding.ViewAtTimePickerBindingImpl;
import com.jaltatia.hellotp.databinding.ViewDevicePowerButton3BindingImpl;

import app.resources4.LayoutRes2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state here is static and filled in class initializers. Instances carry no fields, so any
 * instance answers the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id, valued by the local switch code. SparseIntArray.get returns 0
     * for a missing key, so 0 means "not this module's layout" and every real code must be
     * positive. The capacity of 32 matches the 32 entries put below.
     */
    private static final SparseIntArray layoutIdsByCode = new SparseIntArray(32);

    static {
        // Codes run 1 to 32 with no gaps. Each code must match a case label in getDataBinder.
        // Adding a layout means three edits: a new entry here with the next code, a new case, and
        // its tag string or strings in InnerLayoutIdLookup.
        layoutIdsByCode.put(LayoutRes2.activity_camera_cvr, 1);
        layoutIdsByCode.put(LayoutRes2.activity_feature_tutorial, 2);
        layoutIdsByCode.put(LayoutRes2.activity_kasa_debug, 3);
        layoutIdsByCode.put(LayoutRes2.activity_kasa_device_debug, 4);
        layoutIdsByCode.put(LayoutRes2.activity_link_tapo_with_kasa, 5);
        layoutIdsByCode.put(LayoutRes2.activity_linkie_on_setting, 6);
        layoutIdsByCode.put(LayoutRes2.activity_person_detection_feature_tutorial, 7);
        layoutIdsByCode.put(LayoutRes2.adding_mode_controls_view_layout, 8);
        layoutIdsByCode.put(LayoutRes2.fragment_bind_trv_devices, 9);
        layoutIdsByCode.put(LayoutRes2.fragment_camera_intelligence_detection_notification_settings, 10);
        layoutIdsByCode.put(LayoutRes2.fragment_check_your_device_version, 11);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_empty_template, 12);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_multi_layer_full_bleed_button_template, 13);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_multi_layer_template, 14);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_template, 15);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template, 16);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_animation_template, 17);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_background_image_template, 18);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_center_image_template, 19);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_full_bleed_button_and_link_text_template, 20);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_full_bleed_button_template, 21);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_one_button_template, 22);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_svg_dual_buttons_template, 23);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template, 24);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_svg_template, 25);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_svg_template_menu, 26);
        layoutIdsByCode.put(LayoutRes2.fragment_common_page_with_svg_template_subtext_margin, 27);
        layoutIdsByCode.put(LayoutRes2.fragment_kasa_bulb_fade_on_off, 28);
        layoutIdsByCode.put(LayoutRes2.fragment_ob_choose_correct_version, 29);
        layoutIdsByCode.put(LayoutRes2.fragment_post_setup_firmware_update, 30);
        layoutIdsByCode.put(LayoutRes2.view_at_time_picker, 31);
        layoutIdsByCode.put(LayoutRes2.view_device_power_button3, 32);
    }

    /**
     * Returns one mapper instance per dependent module, 20 in all, in a fixed order. The androidx
     * data-binding runtime merges the mappers a mapper reports here, so layouts owned by those
     * modules are found even though this class does not know them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity equals the number of adds below, so the list never grows. Keep it
        // in step when entries change.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(20);
        // The first entry is the androidx base-adapters mapper. The rest are the per-package
        // mappers, fully qualified because every one shares the simple name DataBinderMapperImpl.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.caverock.androidsvg.DataBinderMapperImpl());
        result.add(new com.jaltatia.iab.DataBinderMapperImpl());
        result.add(new com.jaltatia.libbasenetwork.DataBinderMapperImpl());
        result.add(new com.jaltatia.libbaseui.DataBinderMapperImpl());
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

    /**
     * Looks up the name of a binding variable id in BrIdNames. For example, 1 gives
     * "onClickListener".
     */
    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id with no entry, so any id other than 0, 1 or 2
        // yields null, not an exception.
        String localizedName = BrIdNames.brNames.get(localId);
        return localizedName;
    }

    /**
     * Creates the binding object for a single inflated root view. It returns null when the layout
     * id is not in layoutIdsByCode, so a merged mapper can try others. It throws when the layout
     * is known but the view's tag is missing or does not match any variant.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id to the local code. An unknown id comes back as 0 and falls
        // through to the final return null.
        int localizedLayoutId = layoutIdsByCode.get(layoutId);
        // Only positive codes are this module's layouts. The tag check below runs only for them,
        // so foreign layouts never need a tag here.
        if (localizedLayoutId > 0) {
            // The tag identifies which resource variant was inflated, as "<folder>/<layout>_0",
            // for example "layout/activity_kasa_debug_0".
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be matched to a variant, so this fails
            // fast with a RuntimeException instead of guessing.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case either returns a binding or throws, so no case falls through to the next
            // label. The only way to return null is the unknown-layout path.
            switch (localizedLayoutId) {
                // Two variants share this code. For example, a view tagged
                // "layout-land/activity_camera_cvr_0" gets the Land binding, while
                // "layout/activity_camera_cvr_0" gets the default one.
                case 1: {
                    // String.equals on the literal keeps the check null-safe and makes a
                    // non-String tag simply not match. The two strings are distinct, so the order
                    // of the two checks does not change the result.
                    if ("layout-land/activity_camera_cvr_0".equals(tag)) {
                        return new ActivityCameraCvrBindingLandImpl(bindingComponent, view);
                    }
                    if ("layout/activity_camera_cvr_0".equals(tag)) {
                        return new ActivityCameraCvrBindingImpl(bindingComponent, view);
                    }
                    // Reached when the tag belongs to some other layout or folder. The message
                    // carries the received tag so the mismatch can be traced.
                    throw new IllegalArgumentException("The tag for activity_camera_cvr is invalid. Received: " + tag);
                }
                // The binding class chosen here keeps the name given in the import. Only the tag
                // string ties it to this layout, so the two must change together.
                case 2: {
                    if ("layout/activity_feature_tutorial_0".equals(tag)) {
                        return new ActivityCylaVioBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_feature_tutorial is invalid. Received: " + tag);
                }
                case 3: {
                    if ("layout/activity_kasa_debug_0".equals(tag)) {
                        return new ActivityKasaDebugBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_kasa_debug is invalid. Received: " + tag);
                }
                case 4: {
                    if ("layout/activity_kasa_device_debug_0".equals(tag)) {
                        return new ActivityKasaDeviceDebugBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_kasa_device_debug is invalid. Received: " + tag);
                }
                case 5: {
                    if ("layout/activity_link_tapo_with_kasa_0".equals(tag)) {
                        return new ActivityLinkTapoWithKasaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_link_tapo_with_kasa is invalid. Received: " + tag);
                }
                case 6: {
                    if ("layout/activity_linkie_on_setting_0".equals(tag)) {
                        return new ActivityLinkieOnSettingBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_linkie_on_setting is invalid. Received: " + tag);
                }
                case 7: {
                    if ("layout/activity_person_detection_feature_tutorial_0".equals(tag)) {
                        return new ActivityPersonDetectionCylaVioBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_person_detection_feature_tutorial is invalid. Received: " + tag);
                }
                // Second layout with a landscape variant. Here the default folder is checked
                // before layout-land, the reverse of case 1, which is harmless because exactly one
                // string can match.
                case 8: {
                    if ("layout/adding_mode_controls_view_layout_0".equals(tag)) {
                        return new AddingModeControlsViewLayoutBindingImpl(bindingComponent, view);
                    }
                    if ("layout-land/adding_mode_controls_view_layout_0".equals(tag)) {
                        return new AddingModeControlsViewLayoutBindingLandImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adding_mode_controls_view_layout is invalid. Received: " + tag);
                }
                // Cases 9 to 32 follow the same pattern with a single "layout/" variant each. Any
                // other tag, including a landscape one, throws.
                case 9: {
                    if ("layout/fragment_bind_trv_devices_0".equals(tag)) {
                        return new FragmentBindTrvDevicesBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_bind_trv_devices is invalid. Received: " + tag);
                }
                case 10: {
                    if ("layout/fragment_camera_intelligence_detection_notification_settings_0".equals(tag)) {
                        return new FragmentCameraIntelligenceDetectionNotificationSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_camera_intelligence_detection_notification_settings is invalid. Received: " + tag);
                }
                case 11: {
                    if ("layout/fragment_check_your_device_version_0".equals(tag)) {
                        return new FragmentCheckYourDeviceVersionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_check_your_device_version is invalid. Received: " + tag);
                }
                case 12: {
                    if ("layout/fragment_common_page_empty_template_0".equals(tag)) {
                        return new FragmentCommonPageEmptyTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_empty_template is invalid. Received: " + tag);
                }
                case 13: {
                    if ("layout/fragment_common_page_multi_layer_full_bleed_button_template_0".equals(tag)) {
                        return new FragmentCommonPageMultiLayerFullBleedButtonTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_multi_layer_full_bleed_button_template is invalid. Received: " + tag);
                }
                case 14: {
                    if ("layout/fragment_common_page_multi_layer_template_0".equals(tag)) {
                        return new FragmentCommonPageMultiLayerTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_multi_layer_template is invalid. Received: " + tag);
                }
                case 15: {
                    if ("layout/fragment_common_page_template_0".equals(tag)) {
                        return new FragmentCommonPageTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_template is invalid. Received: " + tag);
                }
                case 16: {
                    if ("layout/fragment_common_page_with_animation_full_bleed_button_template_0".equals(tag)) {
                        return new FragmentCommonPageWithAnimationFullBleedButtonTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_animation_full_bleed_button_template is invalid. Received: " + tag);
                }
                case 17: {
                    if ("layout/fragment_common_page_with_animation_template_0".equals(tag)) {
                        return new FragmentCommonPageWithAnimationTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_animation_template is invalid. Received: " + tag);
                }
                case 18: {
                    if ("layout/fragment_common_page_with_background_image_template_0".equals(tag)) {
                        return new FragmentCommonPageWithBackgroundImageTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_background_image_template is invalid. Received: " + tag);
                }
                case 19: {
                    if ("layout/fragment_common_page_with_center_image_template_0".equals(tag)) {
                        return new FragmentCommonPageWithCenterImageTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_center_image_template is invalid. Received: " + tag);
                }
                case 20: {
                    if ("layout/fragment_common_page_with_full_bleed_button_and_link_text_template_0".equals(tag)) {
                        return new FragmentCommonPageWithFullBleedButtonAndLinkTextTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_full_bleed_button_and_link_text_template is invalid. Received: " + tag);
                }
                case 21: {
                    if ("layout/fragment_common_page_with_full_bleed_button_template_0".equals(tag)) {
                        return new FragmentCommonPageWithFullBleedButtonTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_full_bleed_button_template is invalid. Received: " + tag);
                }
                case 22: {
                    if ("layout/fragment_common_page_with_one_button_template_0".equals(tag)) {
                        return new FragmentCommonPageWithOneButtonTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_one_button_template is invalid. Received: " + tag);
                }
                case 23: {
                    if ("layout/fragment_common_page_with_svg_dual_buttons_template_0".equals(tag)) {
                        return new FragmentCommonPageWithSvgDualButtonsTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_svg_dual_buttons_template is invalid. Received: " + tag);
                }
                case 24: {
                    if ("layout/fragment_common_page_with_svg_full_bleed_button_template_0".equals(tag)) {
                        return new FragmentCommonPageWithSvgFullBleedButtonTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_svg_full_bleed_button_template is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/fragment_common_page_with_svg_template_0".equals(tag)) {
                        return new FragmentCommonPageWithSvgTemplateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_svg_template is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/fragment_common_page_with_svg_template_menu_0".equals(tag)) {
                        return new FragmentCommonPageWithSvgTemplateMenuBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_svg_template_menu is invalid. Received: " + tag);
                }
                case 27: {
                    if ("layout/fragment_common_page_with_svg_template_subtext_margin_0".equals(tag)) {
                        return new FragmentCommonPageWithSvgTemplateSubtextMarginBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_common_page_with_svg_template_subtext_margin is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/fragment_kasa_bulb_fade_on_off_0".equals(tag)) {
                        return new FragmentKasaBulbFadeOnOffBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_kasa_bulb_fade_on_off is invalid. Received: " + tag);
                }
                case 29: {
                    if ("layout/fragment_ob_choose_correct_version_0".equals(tag)) {
                        return new FragmentObChooseCorrectVersionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ob_choose_correct_version is invalid. Received: " + tag);
                }
                case 30: {
                    if ("layout/fragment_post_setup_firmware_update_0".equals(tag)) {
                        return new FragmentPostSetupFirmwareUpdateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_post_setup_firmware_update is invalid. Received: " + tag);
                }
                case 31: {
                    if ("layout/view_at_time_picker_0".equals(tag)) {
                        return new ViewAtTimePickerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_at_time_picker is invalid. Received: " + tag);
                }
                // The last code, 32, must stay equal to the highest value in layoutIdsByCode. A
                // code in the table without a case would return null here instead of throwing.
                case 32: {
                    if ("layout/view_device_power_button3_0".equals(tag)) {
                        return new ViewDevicePowerButton3BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_device_power_button3 is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout code was 0, meaning the layout is not handled by this
        // mapper.
        return null;
    }

    /**
     * The reverse lookup, from a view tag string to the layout resource id. Both orientation tags
     * of one layout give the same id, for example "layout-land/adding_mode_controls_view_layout_0"
     * and "layout/adding_mode_controls_view_layout_0". getDataBinder then tells them apart by the
     * tag.
     */
    @Override
    public int getLayoutId(String tag) {
        // 0 is the "no layout" answer for a null tag, the same value used for unknown tags below.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for an unknown tag, so the boxed result is checked before
        // unboxing, which would otherwise throw a NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * The multi-view overload. It reads the tag only from the first element of the array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array yields null before any lookup, which also keeps views[0] from
        // being read out of bounds.
        if (views == null || views.length == 0) {
            return null;
        }
        // Uses the same code table as the single-view overload, and the same 0-means-unknown rule.
        int localizedLayoutId = layoutIdsByCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // For a known layout, the first view must carry a tag, or a RuntimeException is
            // thrown.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this overload that does not throw ends here with null. It builds no
        // binding for any of the codes.
        return null;
    }

    /**
     * Holds the id-to-name table used by convertBrIdToString. It is abstract and has no members
     * besides the static table, so it is never instantiated. It is loaded only on first use.
     */
    private abstract static class BrIdNames {
        /**
         * Capacity 3 matches the three ids put below. A key is a binding variable id and a value
         * is the variable's name.
         */
        static final SparseArray<String> brNames = new SparseArray<String>(3);

        static {
            // Id 0 maps to "_all". Ids 1 and 2 are the two listener variables.
            brNames.put(0, "_all");
            brNames.put(1, "onClickListener");
            brNames.put(2, "onLongClickListener");
        }
    }

    /**
     * Holds the tag-to-layout-id map for getLayoutId. Being a nested class, it is initialized only
     * the first time sKeys is touched.
     */
    private abstract static class InnerLayoutIdLookup {
        /**
         * Sized for the 34 tags below: 32 layouts, two of which have an extra landscape tag. Tags
         * must match, character for character, the strings tested in getDataBinder, or a view can
         * resolve here but then throw there.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

        static {
            // Both orientation tags of activity_camera_cvr map to one resource id, so the id alone
            // cannot tell the variants apart. The tag decides in getDataBinder.
            sKeys.put("layout-land/activity_camera_cvr_0", LayoutRes2.activity_camera_cvr);
            sKeys.put("layout/activity_camera_cvr_0", LayoutRes2.activity_camera_cvr);
            sKeys.put("layout/activity_feature_tutorial_0", LayoutRes2.activity_feature_tutorial);
            sKeys.put("layout/activity_kasa_debug_0", LayoutRes2.activity_kasa_debug);
            sKeys.put("layout/activity_kasa_device_debug_0", LayoutRes2.activity_kasa_device_debug);
            sKeys.put("layout/activity_link_tapo_with_kasa_0", LayoutRes2.activity_link_tapo_with_kasa);
            sKeys.put("layout/activity_linkie_on_setting_0", LayoutRes2.activity_linkie_on_setting);
            sKeys.put("layout/activity_person_detection_feature_tutorial_0", LayoutRes2.activity_person_detection_feature_tutorial);
            // The second layout that has two tags. Its layout-land entry on the next line maps to
            // the same resource id.
            sKeys.put("layout/adding_mode_controls_view_layout_0", LayoutRes2.adding_mode_controls_view_layout);
            sKeys.put("layout-land/adding_mode_controls_view_layout_0", LayoutRes2.adding_mode_controls_view_layout);
            sKeys.put("layout/fragment_bind_trv_devices_0", LayoutRes2.fragment_bind_trv_devices);
            sKeys.put("layout/fragment_camera_intelligence_detection_notification_settings_0", LayoutRes2.fragment_camera_intelligence_detection_notification_settings);
            sKeys.put("layout/fragment_check_your_device_version_0", LayoutRes2.fragment_check_your_device_version);
            sKeys.put("layout/fragment_common_page_empty_template_0", LayoutRes2.fragment_common_page_empty_template);
            sKeys.put("layout/fragment_common_page_multi_layer_full_bleed_button_template_0", LayoutRes2.fragment_common_page_multi_layer_full_bleed_button_template);
            sKeys.put("layout/fragment_common_page_multi_layer_template_0", LayoutRes2.fragment_common_page_multi_layer_template);
            sKeys.put("layout/fragment_common_page_template_0", LayoutRes2.fragment_common_page_template);
            sKeys.put("layout/fragment_common_page_with_animation_full_bleed_button_template_0", LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template);
            sKeys.put("layout/fragment_common_page_with_animation_template_0", LayoutRes2.fragment_common_page_with_animation_template);
            sKeys.put("layout/fragment_common_page_with_background_image_template_0", LayoutRes2.fragment_common_page_with_background_image_template);
            sKeys.put("layout/fragment_common_page_with_center_image_template_0", LayoutRes2.fragment_common_page_with_center_image_template);
            sKeys.put("layout/fragment_common_page_with_full_bleed_button_and_link_text_template_0", LayoutRes2.fragment_common_page_with_full_bleed_button_and_link_text_template);
            sKeys.put("layout/fragment_common_page_with_full_bleed_button_template_0", LayoutRes2.fragment_common_page_with_full_bleed_button_template);
            sKeys.put("layout/fragment_common_page_with_one_button_template_0", LayoutRes2.fragment_common_page_with_one_button_template);
            sKeys.put("layout/fragment_common_page_with_svg_dual_buttons_template_0", LayoutRes2.fragment_common_page_with_svg_dual_buttons_template);
            sKeys.put("layout/fragment_common_page_with_svg_full_bleed_button_template_0", LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template);
            sKeys.put("layout/fragment_common_page_with_svg_template_0", LayoutRes2.fragment_common_page_with_svg_template);
            sKeys.put("layout/fragment_common_page_with_svg_template_menu_0", LayoutRes2.fragment_common_page_with_svg_template_menu);
            sKeys.put("layout/fragment_common_page_with_svg_template_subtext_margin_0", LayoutRes2.fragment_common_page_with_svg_template_subtext_margin);
            sKeys.put("layout/fragment_kasa_bulb_fade_on_off_0", LayoutRes2.fragment_kasa_bulb_fade_on_off);
            sKeys.put("layout/fragment_ob_choose_correct_version_0", LayoutRes2.fragment_ob_choose_correct_version);
            sKeys.put("layout/fragment_post_setup_firmware_update_0", LayoutRes2.fragment_post_setup_firmware_update);
            sKeys.put("layout/view_at_time_picker_0", LayoutRes2.view_at_time_picker);
            sKeys.put("layout/view_device_power_button3_0", LayoutRes2.view_device_power_button3);
        }
    }
}
