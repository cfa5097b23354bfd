/*
 * Supplies onboarding pager content for a dimmer-with-sensor model: two pages appended after the
 * base provider's pages, a fragment factory, and a reset modal. buildPages must run before
 * getPages. The first page either advances within the pager or opens the wire-in guide modal. The
 * second page, a Wi-Fi light check, names a custom animation fragment class, which createFragment
 * detects and builds with two animation files. That check's jump action opens the reset modal,
 * which createModalFragment builds on request.
 */
package app.ixvafen.dimmer;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation.Action;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

 public class DimmerSensorIxvaFen extends FormPagerProvider {

     /**
      * Filled by buildPages and returned by getPages. It stays null until buildPages has run.
      */
     private List pages;

     /**
      * On page one, jump only advances within the pager, while forward opens the wire-in guide
      * modal by its key.
      */
     private List createPages(Context context) {
         List pages = new ArrayList<>();
         pages.add(new AnimatedTutorialPage.Builder()
                 .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                 .setPageViewModel(new PageViewModel.Builder()
                         .setTitleText(context.getString(StringIds.hs220_qig_before_we_start))
                         .setSubText(context.getString(StringIds.hs220_qig_have_you_wired_up_dimmer))
                         .setPrimaryButtonText(context.getString(StringIds.hs220_qig_not_yet))
                         .setLinkTextButtonText(context.getString(StringIds.button_yes))
                         .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                         .setSvgFileName("svg/ixvafen/dimmerwithsensor/isd_1.svg")
                         .build())
                 .setPageNavigation(new PageNavigationImpl.Builder()
                         .setForward(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE"))
                         .setJump(new NavigationTarget(Action.NAVIGATE_FORWARD))
                         .build())
                 .build());

         // The fragment class name set here is what createFragment later matches to build the
         // custom animation fragment. The sub-text formats in the localized dimmer name. Only a
         // jump target is defined, and it opens the reset modal.
         pages.add(new AnimatedTutorialPage.Builder()
                 .setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template)
                 .setFragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                 .setPageViewModel(new PageViewModel.Builder()
                         .setTitleText(context.getString(StringIds.hs220_qig_check_wifi_light))
                         .setSubText(context.getString(StringIds.device_wifi_light_blinking, context.getString(
                                 StringIds.smart_dimmer)))
                         .setPrimaryButtonText(context.getString(StringIds.button_yes))
                         .setLinkTextButtonText(context.getString(StringIds.button_i_need_help))
                         .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/ixvafen/dimmer/dimmerwithsensor/install_guide_check_wifi_animation.json")
                         .build())
                 .setPageNavigation(new PageNavigationImpl.Builder()
                         .setJump(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                         .build())
                 .build());
         return pages;
     }

     /**
      * The reset model uses this model's own text and animation. The fragment is created without a
      * device view type, unlike the other dimmer providers.
      */
     private Fragment createResetFragment(Context context) {
         PageViewModel pageViewModel = new PageViewModel.Builder()
                 .setTitleText(context.getString(StringIds.hs220_qig_reset_dimmer))
                 .setSubText(context.getString(StringIds.hs220_qig_reset_dimmer_detail))
                 .setPrimaryButtonText(context.getString(StringIds.button_next))
                 .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                 .setAnimationFilename("lottie/ixvafen/dimmer/dimmerwithsensor/install_guide_reset_device_animation.json")
                 .build();

         return ResetSmartDeviceFragment.newInstance(pageViewModel);
     }

     @Override
     public Fragment createFragment(int position, FragmentTarget target) {
         // The null check comes first because calling contains on a null name would throw.
         // Matching by contains on the full class name means any name that includes it also
         // selects the custom fragment.
         if ((target.getFragmentName() != null)
                 && target.getFragmentName().contains(CustomAnimationViewPagerFragment.class.getName())) {
             // Two animation files are passed. The first is the same file named in the page model,
             // and the second is a separate LED-blinking animation.
             return CustomAnimationViewPagerFragment.newInstance(target,
                     "lottie/ixvafen/dimmer/dimmerwithsensor/install_guide_check_wifi_animation.json",
                     "lottie/ixvafen/dimmer/dimmerwithsensor/install_guide_wifi_led_blinking.json");
         }
         // Every other page, including the before-we-start page, falls back to the static pager
         // fragment.
         return PagerStaticPageFragment.newInstance(target);
     }

     @Override
     public List buildPages(Context context) {
         // Base provider pages come first and this model's two pages follow. The list is rebuilt
         // on every call, so the pages are not duplicated.
         pages = new ArrayList<>(super.buildPages(context));
         pages.addAll(createPages(context));
         return pages;
     }

     @Override
     public List getPages() {
         return pages;
     }

     @Override
     public Fragment createModalFragment(Context context, String modal) {
         // Only the reset key, compared case-insensitively, yields a fragment. Null or any other
         // key returns null.
         if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modal)) {
             return createResetFragment(context);
         }
         return null;
     }


 }
