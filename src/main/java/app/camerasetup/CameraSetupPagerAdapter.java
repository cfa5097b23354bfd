/*
 * Supplies the pages, modals and fragments for a camera installation walkthrough to the
 * FormPagerProvider pager. buildPages takes the superclass pages and appends the install steps,
 * storing the combined list that getPages returns. Each page carries navigation targets. A
 * SHOW_MODAL target names an id that createModalFragment turns into a CommonModalFragment. Pages
 * naming CameraPreviewFragment get a live preview bound to the DeviceContext through
 * createFragment.
 */
package app.camerasetup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.devicesettings.camera.extensioncord.CommonModalFragment;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview.CameraPreviewFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

/**
 * Holds only its constructor inputs and the last built page list. Pages can be rebuilt with
 * another Context, but showMountStep and deviceContext are fixed for each instance.
 */
public class CameraSetupPagerAdapter extends FormPagerProvider {

    /**
     * Read every time buildInstallPages runs. When true, the mount page comes first, which makes
     * eight install pages instead of seven.
     */
    private final boolean showMountStep;
    /**
     * Null until buildPages runs, and getPages returns it unchanged.
     */
    private List pages;
    /**
     * Passed only to CameraPreviewFragment instances, which are the preview and attach-camera
     * pages. Static pages never receive it.
     */
    private final DeviceContext deviceContext;

    /**
     * Stores both values and builds nothing. No page exists until buildPages is called with a
     * Context to resolve the strings.
     */
    public CameraSetupPagerAdapter(@NonNull final DeviceContext deviceContext, final boolean showMountStep) {
        this.deviceContext = deviceContext;
        this.showMountStep = showMountStep;
    }

    /**
     * Each call builds a new list and replaces the stored one. Superclass pages come first and
     * install pages follow. For example, two superclass pages with showMountStep false give nine
     * pages, with the tools page at index 2.
     */
    @Override
    public List buildPages(@NonNull final Context context) {
        // Copying into a new ArrayList lets addAll extend it without changing the list the
        // superclass returned.
        pages = new ArrayList<>(super.buildPages(context));

        pages.addAll(buildInstallPages(context));

        return pages;
    }

    /**
     * List order is page order: optional mount page, tools, placement, preview, mark screws, affix
     * screws, attach camera, finish. Every page moves forward except the last, which finishes the
     * flow. The SHOW_MODAL ids used by the tools and preview pages must match the cases in
     * createModalFragment, or no modal is shown. The preview and attach pages name
     * CameraPreviewFragment so createFragment builds the live preview for them. The other pages
     * use the svg template layout.
     */
    private List buildInstallPages(@NonNull final Context context) {
        // Every title, subtext and button label is resolved from context here, so the pages
        // receive plain strings at build time.
        final List newPages = new ArrayList<>();

        // The mount page's exit target is FINISH_NOW, the only exit in this list that ends the
        // flow. The tools and preview exits open modals, and the other pages set no exit.
        if (showMountStep) {
            // Mounting the camera
            newPages.add(new AnimatedTutorialPage.Builder()
                    .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                    .setPageViewModel(new PageViewModel.Builder()
                            .setTitleText(context.getString(StringIds.kc200_presetup_mount_your_camera_title))
                            .setSubText(context.getString(StringIds.kc110_mount_your_camera_message))
                            .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                            .setLinkTextButtonText(context.getString(StringIds.button_I_will_do_it_later))
                            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                            .setSvgFileName("svg/prirovik/camera/spotpantiltcamera/mount_your_camera.svg")
                            .build())
                    .setNavigation(new PageNavigationImpl.Builder()
                            .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                            .setExit(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                            .build())
                    .build());
        }

        // Tools you need
        newPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc110_tools_you_need_title))
                        .setSubText(context.getString(StringIds.kc110_tools_you_need_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.kc200_extension_cable_installation_other_helpful_items_title))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/prirovik/camera/outdoorcamera/cop_1.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "COMMON_MODAL_SHOW_OTHER_HELPFUL_ITEMS"))
                        .build())
                .build());

        // Place your camera
        newPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc_obd_wall_mount_place_your_camera_title))
                        .setSubText(context.getString(StringIds.kc110_place_your_camera_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_preview))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/prirovik/camera/spotpantiltcamera/place_your_camera.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Camera Preview
        newPages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(CameraPreviewFragment.class.getName())
                .setLayoutRes(LayoutRes2.fragment_physical_install_preview)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_camera_preview_title))
                        .setSubText(context.getString(StringIds.kc110_preview_cam_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.nav_help))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "KC_100_MODAL_SHOW_HELP"))
                        .build())
                .build());

        // Mark the screw location
        newPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc100_wall_mount_mark_the_screw_location_title))
                        .setSubText(context.getString(StringIds.kc110_wall_mount_mark_the_screw_location_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/prirovik/camera/spotpantiltcamera/mark_screw_location.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Affix the mounting screws
        newPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc110_wall_mount_affix_the_mounting_screws_title))
                        .setSubText(context.getString(StringIds.kc110_wall_mount_affix_the_mounting_screws_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/prirovik/camera/spotpantiltcamera/affix_the_screws.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Attach the camera
        newPages.add(new AnimatedTutorialPage.Builder()
                .setFragmentClassName(CameraPreviewFragment.class.getName())
                .setLayoutRes(LayoutRes2.fragment_physical_install_preview)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_attach_the_camera_title))
                        .setSubText(context.getString(StringIds.kc110_wall_mount_attach_the_camera_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Finish
        newPages.add(new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_wall_mount_finish_up_title))
                        .setSubText(context.getString(StringIds.kc110_wall_mount_finish_up_detail))
                        .setPrimaryButtonText(context.getString(StringIds.text_all_set))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/prirovik/camera/spotpantiltcamera/finish_up.svg")
                        .build())
                .setNavigation(new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
                        .build())
                .build());

        // Holds seven pages, or eight with showMountStep. The preview page sits at index 2, or 3
        // when the mount page is present, and the attach-camera page sits at index 5 or 6.
        return newPages;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it also changes
     * what later getPages calls see.
     */
    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Turns a modal id from a SHOW_MODAL target into a fragment. Both known ids produce a
     * CommonModalFragment created with that same id. One fragment class therefore serves the help
     * modal on the preview page and the helpful-items modal on the tools page.
     */
    @Override
    public Fragment createModalFragment(@NonNull final Context context, @NonNull final String modalId) {
        // A switch on a null String throws NullPointerException, which the @NonNull annotation
        // rules out for callers that honour it.
        switch (modalId) {
            case "KC_100_MODAL_SHOW_HELP":
            case "COMMON_MODAL_SHOW_OTHER_HELPFUL_ITEMS":
                return CommonModalFragment.newInstance(modalId);
            // Any other id returns null, for example an id spelled differently from the one on a
            // page's exit target.
            default:
                return null;
        }
    }

    /**
     * Chooses the fragment type from the class names carried by the target, compared by the full
     * class name. A target that lists CameraPreviewFragment gets that fragment together with
     * deviceContext. Anything else gets PagerStaticPageFragment.
     */
    @Override
    public Fragment createFragment(final int position, final FragmentTarget fragmentTarget) {
        // The null check sends targets without class names to the static page instead of throwing.
        // A target naming a different class, or only a short class name, also falls through to the
        // static page.
        if (fragmentTarget.getFragmentClassNames() != null && fragmentTarget.getFragmentClassNames().contains(CameraPreviewFragment.class.getName())) {
            // The attach-camera page, for example, names CameraPreviewFragment, so it is built
            // here with the device context.
            return CameraPreviewFragment.newInstance(fragmentTarget, deviceContext);
        } else {
            return PagerStaticPageFragment.newInstance(fragmentTarget);
        }
    }
}
