/*
 * Supplies the pages and fragments for a wall-mount onboarding flow of up to seven camera
 * installation steps, appended after the pages from FormPagerProvider.buildPages. Each step is an
 * AnimatedTutorialPage whose navigation either moves forward, finishes the flow or opens a modal
 * named by a string tag. createFragment picks a live camera preview or a static page for each
 * target, and createModalFragment maps modal tags to fragments. buildPages stores its result in a
 * field that getPages returns, so the two must be called in that order.
 */
package app.onboarding.camera;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.devicesettings.camera.extensioncord.CommonModalFragment;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview.CameraPreviewFragment;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.PriroVikTutorialFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

public class LiteCameraPagerProvider extends FormPagerProvider {

  /**
   * Passed to each CameraPreviewFragment this class creates, and its device id is passed to the
   * location tips modal.
   */
  private final DeviceContext deviceContext;
  /**
   * Adds a leading intro page when true, which makes the installation part 7 pages long instead of
   * 6.
   */
  private final boolean withIntro;
  /**
   * Null until buildPages runs. Each call then replaces it with a newly built list.
   */
  private List pages;

  public LiteCameraPagerProvider(DeviceContext deviceContext, boolean withIntro) {
    this.deviceContext = deviceContext;
    this.withIntro = withIntro;
  }

  @Override
  public Fragment createFragment(int position, FragmentTarget fragmentTarget) {
    FragmentTarget target = fragmentTarget;
    // Preview pages show the live camera feed, all other pages are static
    if (target.getFragmentClassName() != null && target.getFragmentClassName().contains(CameraPreviewFragment.class.getName())) {
      // Pages match when their class name contains CameraPreviewFragment's full name, and the two
      // preview steps below set exactly that. A null target throws here, because
      // getFragmentClassName is called on it first.
      return CameraPreviewFragment.newInstance(target, deviceContext);
    }
    // Pages with no fragment class name, such as every SVG step below, get a static page.
    return PagerStaticPageFragment.newInstance(target);
  }

  @Override
  public List buildPages(Context context) {
    // Building a new ArrayList from the superclass result keeps that list as it was, then the
    // installation pages are appended. With 3 superclass pages, the result has 3 + 7 = 10 entries
    // when withIntro is true, or 3 + 6 = 9 when it is false.
    pages = new ArrayList<>(super.buildPages(context));
    pages.addAll(buildInstallationPages(context));
    return pages;
  }

  @Override
  public List getPages() {
    // Hands back the stored list itself, not a copy.
    return pages;
  }

  /**
   * Order of steps: optional intro, tools, location, live preview, wall plate, attach camera with
   * preview, and finish. The SHOW_MODAL tags used here are the helpful-items, location-tips and
   * help tags. Each must equal a case label in createModalFragment.
   */
  private List buildInstallationPages(Context context) {
    final List result = new ArrayList<>();
    // The intro's link button jumps with FINISH_NOW, ending the flow before installation starts.
    if (withIntro) {
      result.add(new AnimatedTutorialPage.Builder()
          .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
          .setPageViewModel(new PageViewModel.Builder()
              .setTitleText(context.getString(StringIds.kc200_presetup_mount_your_camera_title))
              .setSubText(context.getString(StringIds.kc310_mount_your_camera_message))
              .setPrimaryButtonText(context.getString(StringIds.button_get_started))
              .setLinkTextButtonText(context.getString(StringIds.button_I_will_do_it_later))
              .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
              .setSvgFileName(
                  "svg/prirovik/camera/camerahubchildlite/mount_your_camera.svg")
              .build())
          .setNavigation(new PageNavigationImpl.Builder()
              .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
              .setJump(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
              .build())
          .build());
    }
    // The link button opens the helpful-items modal.
    result.add(new AnimatedTutorialPage.Builder()
        .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
        .setPageViewModel(new PageViewModel.Builder()
            .setTitleText(context.getString(StringIds.kc_obd_wall_mount_tools_title))
            .setSubText(context.getString(
                StringIds.kc200_wall_mount_lets_get_started_message))
            .setPrimaryButtonText(context.getString(StringIds.button_next))
            .setLinkTextButtonText(context.getString(
                StringIds.kc200_extension_cable_installation_other_helpful_items_title))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setSvgFileName("svg/prirovik/camera/outdoorcamera/cop_1.svg")
            .build())
        .setNavigation(new PageNavigationImpl.Builder()
            .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
            .setJump(
                new NavigationTarget(
                    PageNavigation.Action.SHOW_MODAL,
                    "MODAL_SHOW_OTHER_HELPFUL_ITEMS"))
            .build())
        .build()
    );
    // The dotted location tips tag must stay identical to its case label, because matching is by
    // exact string.
    result.add(new AnimatedTutorialPage.Builder()
        .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
        .setPageViewModel(new PageViewModel.Builder()
            .setTitleText(context.getString(StringIds.kc300_wall_mount_desired_location_title))
            .setSubText(context.getString(StringIds.kc300_wall_mount_desired_location_message))
            .setPrimaryButtonText(context.getString(StringIds.button_next))
            .setLinkTextButtonText(context.getString(
                StringIds.kc200_extension_cable_installation_location_tips_title))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setSvgFileName(
                "svg/prirovik/camera/camerahubchildlite/desired_location.svg")
            .build())
        .setNavigation(new PageNavigationImpl.Builder()
            .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
            .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL,
                ".LOCATION_TIPS_FRAGMENT"))
            .build())
        .build()
    );

    // The fragment class name routes this step to CameraPreviewFragment, and its link button opens
    // the help modal.
    result.add(new AnimatedTutorialPage.Builder()
            .setFragmentClassName(CameraPreviewFragment.class.getName())
            .setLayoutRes(LayoutIds.fragment_physical_install_preview)
            .setPageViewModel(new PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.kc200_wall_mount_camera_preview_title))
                    .setSubText(context.getString(StringIds.kc310_camera_preview_detail))
                    .setPrimaryButtonText(context.getString(StringIds.button_next))
                    .setLinkTextButtonText(context.getString(StringIds.nav_help))
                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                    .build())
            .setNavigation(new PageNavigationImpl.Builder()
                    .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                    .setJump(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "KC_300_MODAL_SHOW_HELP"))
                    .build())
            .build()
    );

    // No link button text and no jump target are set, so this step can only move forward.
    result.add(new AnimatedTutorialPage.Builder()
        .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
        .setPageViewModel(new PageViewModel.Builder()
            .setTitleText(
                context.getString(StringIds.kc300_wall_mount_affix_wall_plate_title))
            .setSubText(context.getString(
                StringIds.kc310_wall_mount_affix_wall_plate_message))
            .setPrimaryButtonText(context.getString(StringIds.button_next))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setSvgFileName(
                "svg/prirovik/camera/camerahubchildlite/affix_the_wall_plate.svg")
            .build())
        .setNavigation(new PageNavigationImpl.Builder()
            .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
            .build()
        )
        .build()
    );
    // The second preview step offers forward navigation only.
    result.add(new AnimatedTutorialPage.Builder()
            .setFragmentClassName(CameraPreviewFragment.class.getName())
            .setLayoutRes(LayoutIds.fragment_physical_install_preview)
            .setPageViewModel(new PageViewModel.Builder()
                    .setTitleText(context.getString(StringIds.kc200_wall_mount_attach_the_camera_title))
                    .setSubText(context.getString(StringIds.kc310_attach_the_camera_detail))
                    .setPrimaryButtonText(context.getString(StringIds.button_next))
                    .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                    .build())
            .setNavigation(new PageNavigationImpl.Builder()
                    .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                    .build()
            )
            .build()
    );
    // FINISH_NOW on forward makes the primary button end the flow. No other button text or jump
    // target is set.
    result.add(new AnimatedTutorialPage.Builder()
        .setLayoutRes(LayoutIds.fragment_common_page_with_svg_template)
        .setPageViewModel(new PageViewModel.Builder()
            .setTitleText(context.getString(StringIds.kc200_wall_mount_finish_up_title))
            .setSubText(context.getString(StringIds.kc300_wall_mount_finish_up_message))
            .setPrimaryButtonText(context.getString(StringIds.text_all_set))
            .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
            .setSvgFileName("svg/prirovik/camera/camerahubchildlite/finish_up.svg")
            .build())
        .setNavigation(new PageNavigationImpl.Builder()
            .setForward(new NavigationTarget(PageNavigation.Action.FINISH_NOW))
            .build()
        )
        .build()
    );
    return result;
  }

  @Override
  public Fragment createModalFragment(Context context, String fragmentTag) {
    // A null tag makes the String switch throw NullPointerException, and an unmatched tag reaches
    // default.
    switch (fragmentTag) {
      // CommonModalFragment cases get the tag itself as their sole argument.
      case "MODAL_SHOW_OTHER_HELPFUL_ITEMS":
        return CommonModalFragment
            .newInstance(
                fragmentTag);
      case "MODAL_SHOW_OTHER_MAGNETIC_SURFACES":
        return CommonModalFragment
            .newInstance(
                fragmentTag);
      case "MODAL_SHOW_OTHER_MOUNTING_OPTIONS":
        return CommonModalFragment
            .newInstance(
                fragmentTag);
      // The location tips fragment is the one case that needs the device id, passed together with
      // the tag.
      case ".LOCATION_TIPS_FRAGMENT":
        return PriroVikTutorialFragment.newInstance(fragmentTag,
            deviceContext.getDeviceId());
      case "KC_300_MODAL_SHOW_HELP":
        return CommonModalFragment
                .newInstance(
                        fragmentTag);
      default:
        // Returned for any tag not listed, so callers must handle a null fragment.
        return null;
    }
  }
}
