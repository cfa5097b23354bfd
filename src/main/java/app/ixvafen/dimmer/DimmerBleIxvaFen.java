/*
 * Supplies the onboarding pager content for one smart-dimmer model: a single before-we-start page
 * appended after the base provider's pages, plus two modal screens built on request. buildPages
 * must run before getPages, because the page list is only filled there. The page's forward action
 * opens the wire-in guide modal and its jump action opens the LED-check modal, both named by
 * string key. The LED-check fragment also carries the reset page model as its own modal content.
 * The reset modal reuses that same model, together with a device view type.
 */
package app.ixvafen.dimmer;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation.Action;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.ixvafen.CheckBLEDeviceLEDBlinkFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

 public class DimmerBleIxvaFen extends FormPagerProvider {

     /**
      * Filled by buildPages and returned by getPages. It stays null until buildPages has run.
      */
     private List pages;

     /**
      * Builds the model's own pages, here just one. The sub-text is a format string filled with
      * the localized dimmer name. The navigation has no plain forward step: both targets open
      * modals by key.
      */
     private List createPages(Context context) {
         List pages = new ArrayList<>();
         pages.add(new AnimatedTutorialPage.Builder()
                 .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                 .setPageViewModel(new PageViewModel.Builder()
                         .setTitleText(context.getString(StringIds.hs220_qig_before_we_start))
                         .setSubText(context.getString(StringIds.ks220_install_guide_before_we_start_message, context.getString(
                                 StringIds.smart_dimmer)))
                         .setPrimaryButtonText(context.getString(StringIds.hs220_qig_not_yet))
                         .setLinkTextButtonText(context.getString(StringIds.button_yes))
                         .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                         .setSvgFileName("svg/ixvafen/dimmer/ble/isd_1.svg")
                         .build())
                 .setPageNavigation(new PageNavigationImpl.Builder()
                         .setForward(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_WIRE_IN_GUIDE"))
                         .setJump(new NavigationTarget(Action.SHOW_MODAL, "MODAL_SCREEN_CHECK_LED_BLINK"))
                         .build())
                 .build());

        return pages;
     }

     /**
      * The LED-check fragment gets both its own page model and the reset page model. Any reset
      * screen it shows therefore matches the one createModalFragment builds for the reset key.
      */
     private Fragment createLedCheckFragment(Context context) {
         PageViewModel pageViewModel = new PageViewModel.Builder()
                 .setTitleText(context.getString(StringIds.check_led_light_title))
                 .setSubText(context.getString(StringIds.device_check_led_light_msg, context.getString(
                         StringIds.smart_dimmer)))
                 .setPrimaryButtonText(context.getString(StringIds.button_yes))
                 .setLinkTextButtonText(context.getString(StringIds.button_no_help))
                 .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                 .setAnimationFilename("lottie/ixvafen/dimmer/ble/install_guide_check_wifi_animation.json")
                 .build();

         PageViewModel pageViewModelModal = createResetPage(context);

         return CheckBLEDeviceLEDBlinkFragment.newInstance(pageViewModel, pageViewModelModal);
     }


     /**
      * Unlike the LED-check path, this passes a device view type along with the reset model.
      */
     private Fragment createResetFragment(Context context) {
         PageViewModel pageViewModel = createResetPage(context);
         return ResetSmartDeviceFragment
                 .newInstanceWithType(pageViewModel, AddDeviceViewType.DEViCE_SMART_DIMMER_KS220);
     }

     /**
      * Shared by both modal paths so the reset text and animation are identical wherever the reset
      * screen appears.
      */
     private PageViewModel createResetPage(Context context) {
         return new PageViewModel.Builder()
                 .setTitleText(context.getString(StringIds.hs220_qig_reset_dimmer))
                 .setSubText(context.getString(StringIds.smart_ble_switch_qig_reset_smart_switch_msg))
                 .setPrimaryButtonText(context.getString(StringIds.button_next))
                 .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                 .setAnimationFilename("lottie/ixvafen/dimmer/ble/install_guide_reset_device_animation.json")
                 .build();
     }

     @Override
     public List buildPages(Context context) {
         // Copies the base provider's pages first, so the model-specific page always follows them.
         // The field gets a fresh list on each call, so repeated calls don't pile up copies of the
         // extra page.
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
         // Keys compare case-insensitively. A null modal matches neither test, and it returns null
         // just like any other unrecognized key.
         if ("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(modal)) {
             return createResetFragment(context);
         }
         if ("MODAL_SCREEN_CHECK_LED_BLINK".equalsIgnoreCase(modal)) {
             return createLedCheckFragment(context);
         }
         return null;
     }

 }
