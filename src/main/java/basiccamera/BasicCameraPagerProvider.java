/*
 * Builds the ordered wall-mount install pages of a spot camera on top of the base form pages, and
 * creates the fragment or modal each page asks for. buildPages must run before getPages, which
 * returns the list buildPages stored and null before that. Pages made by previewPage name
 * CameraPreviewFragment as their fragment class, and createFragment uses that name to hand them
 * the device context. The help modal id set on the first preview page is the only id
 * createModalFragment answers.
 */
package basiccamera;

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
 * Wall-mount installation pages of the spot cameras (KC100 family), after the base form pages;
 * the CameraSetupPagerAdapter flow with the KC100 texts.
 */
public class BasicCameraPagerProvider extends FormPagerProvider {

    /**
     * Passed to every camera preview fragment that createFragment makes.
     */
    private final DeviceContext deviceContext;
    /**
     * When true, buildPages puts the optional mount page first, right after the base pages.
     */
    private final boolean showMountStep;
    /**
     * Set by buildPages; each call replaces it with a fresh list.
     */
    private List pages;

    public BasicCameraPagerProvider(@NonNull DeviceContext deviceContext, boolean showMountStep) {
        this.deviceContext = deviceContext;
        this.showMountStep = showMountStep;
    }

    @Override
    public List buildPages(@NonNull Context context) {
        // Copies the base pages into a new list, so the additions below go into this provider's
        // own list and not into the one the base returned.
        pages = new ArrayList<>(super.buildPages(context));
        if (showMountStep) {
            // Mount page: the primary button moves forward, and the "do it later" link exits with
            // FINISH_NOW, which ends the flow early.
            pages.add(svgPage(context, StringIds.kc200_presetup_mount_your_camera_title, StringIds.kc100_mount_your_camera,
                    StringIds.button_get_started, "mount_your_camera.svg", PageNavigation.Action.NAVIGATE_FORWARD,
                    new NavigationTarget(PageNavigation.Action.FINISH_NOW), StringIds.button_I_will_do_it_later));
        }
        // First of the fixed pages; its link text of 0 is never read because its exit is null.
        pages.add(svgPage(context, StringIds.kc_obd_wall_mount_place_your_camera_title, StringIds.kc100_place_your_camera_detail,
                StringIds.button_preview, "place_your_camera.svg", PageNavigation.Action.NAVIGATE_FORWARD, null, 0));
        // The first preview page has a help link that opens the help modal.
        pages.add(previewPage(context, StringIds.kc200_wall_mount_camera_preview_title, StringIds.kc100_preview_cam_detail, true));
        pages.add(svgPage(context, StringIds.kc100_wall_mount_mark_the_screw_location_title, StringIds.kc100_wall_mount_mark_the_screw_location_detail,
                StringIds.button_next, "mark_screw_location.svg", PageNavigation.Action.NAVIGATE_FORWARD, null, 0));
        pages.add(svgPage(context, StringIds.kc100_wall_mount_affix_the_mounting_screws_title, StringIds.kc100_wall_mount_affix_the_mounting_screws_detail,
                StringIds.button_next, "affix_the_screws.svg", PageNavigation.Action.NAVIGATE_FORWARD, null, 0));
        // The second preview page, shown after the screws are in, has no help link.
        pages.add(previewPage(context, StringIds.kc200_wall_mount_attach_the_camera_title, StringIds.kc100_wall_mount_attach_the_camera_detail, false));
        // Last page: its primary button finishes the flow instead of moving forward.
        pages.add(svgPage(context, StringIds.kc200_wall_mount_finish_up_title, StringIds.kc100_wall_mount_finish_up_detail,
                StringIds.text_all_set, "finish_up.svg", PageNavigation.Action.FINISH_NOW, null, 0));
        return pages;
    }

    /**
     * Builds a page that shows an SVG from the spot camera folder, where forward sets what the
     * primary button does. The link button and the exit target are added together, and only when
     * exit is non-null, so linkText is looked up only then and callers without an exit pass 0.
     */
    private AnimatedTutorialPage svgPage(Context context, int title, int detail, int button, String svg,
                                         PageNavigation.Action forward, NavigationTarget exit, int linkText) {
        PageViewModel.Builder model = new PageViewModel.Builder()
                .setTitleText(context.getString(title))
                .setSubText(context.getString(detail))
                .setPrimaryButtonText(context.getString(button))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setSvgFileName("svg/prirovik/camera/spotpantiltcamera/" + svg);
        PageNavigationImpl.Builder navigation = new PageNavigationImpl.Builder().setForward(new NavigationTarget(forward));
        if (exit != null) {
            model.setLinkTextButtonText(context.getString(linkText));
            navigation.setExit(exit);
        }
        return new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(model.build())
                .setNavigation(navigation.build())
                .build();
    }

    /**
     * Builds a camera preview page whose primary button always moves forward; withHelp adds a help
     * link whose SHOW_MODAL exit carries the help modal id.
     */
    private AnimatedTutorialPage previewPage(Context context, int title, int detail, boolean withHelp) {
        PageViewModel.Builder model = new PageViewModel.Builder()
                .setTitleText(context.getString(title))
                .setSubText(context.getString(detail))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back);
        PageNavigationImpl.Builder navigation = new PageNavigationImpl.Builder()
                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD));
        if (withHelp) {
            model.setLinkTextButtonText(context.getString(StringIds.nav_help));
            navigation.setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "KC_100_MODAL_SHOW_HELP"));
        }
        // createFragment checks the fragment class name set here to build a CameraPreviewFragment
        // instead of a static page.
        return new AnimatedTutorialPage.Builder()
                .setFragmentClassName(CameraPreviewFragment.class.getName())
                .setLayoutRes(LayoutRes2.fragment_physical_install_preview)
                .setPageViewModel(model.build())
                .setNavigation(navigation.build())
                .build();
    }

    @Override
    public List getPages() {
        return pages;
    }

    @Override
    public Fragment createModalFragment(@NonNull Context context, @NonNull String modalId) {
        // The id must match the one previewPage puts on its exit; any other id gives null.
        return "KC_100_MODAL_SHOW_HELP".equals(modalId) ? CommonModalFragment.newInstance(modalId) : null;
    }

    @Override
    public Fragment createFragment(int position, FragmentTarget fragmentTarget) {
        // Targets with no class names, such as the SVG pages here, fall through to a static page.
        if (fragmentTarget.getFragmentClassNames() != null && fragmentTarget.getFragmentClassNames().contains(CameraPreviewFragment.class.getName())) {
            return CameraPreviewFragment.newInstance(fragmentTarget, deviceContext);
        }
        return PagerStaticPageFragment.newInstance(fragmentTarget);
    }
}
