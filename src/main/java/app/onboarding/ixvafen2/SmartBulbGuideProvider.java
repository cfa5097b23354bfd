/*
 * Supplies the smart bulb setup guide: the pages from the parent provider followed by two tutorial
 * pages of its own, plus the modal fragments those pages open by key. buildPages must run before
 * getPages, which returns the list that buildPages stored and is null until then. The first page
 * moves forward or opens the tips modal, and the second opens the reset-device modal. The device
 * type given to the constructor picks the reset screen's description text and animation.
 */
package app.onboarding.ixvafen2;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.fragment.app.Fragment;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes;
import app.resources4.StringIds;
import app.spans.SpanStyle;
import app.spans.SpanTextHelper;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.ixvafen.ResetSmartDeviceFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.common.CustomAnimationViewPagerFragment;
import com.jaltatia.hellotp.features.onboarding.ixvafen.smartbulb.HelpfulTipsFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

import pages.AnimatedTutorialPage;

public class SmartBulbGuideProvider extends FormPagerProvider {


    /**
     * Compared only against DEVICE_SMART_BULB and DEVICE_SMART_BULB_FILAMENT_SERIES; a null or any
     * other value selects the default reset text and animation.
     */
    private AddDeviceViewType deviceType;
    /**
     * Set by buildPages; holds the parent's pages first, then this class's own.
     */
    protected List pages;

    public SmartBulbGuideProvider(AddDeviceViewType deviceType) {
        this.deviceType=deviceType;
    }

    /**
     * Builds the two pages in order. Each one pairs a view model of texts and an asset with a
     * navigation that says where its actions lead.
     */
    private List createPages(Context context) {
        List pages = new ArrayList();

        PageViewModel model = new PageViewModel.Builder()
                .title(context.getString(StringIds.smart_bulb_install_guide_title_1))
                .setSubText(context.getString(StringIds.smart_bulb_install_guide_desc_1))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setSecondaryButtonText(context.getString(StringIds.smart_bulb_install_guide_helpful_tips))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .svgAsset("svg/ixvafen/smartbulb/before_we_start.svg")
                .build();
        // Forward moves to the next page. The exit target opens the modal keyed MODAL_SCREEN_TIPS,
        // which createModalFragment maps to the helpful tips fragment.
        PageNavigationImpl navigation = new PageNavigationImpl.Builder()
                .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_TIPS"))
                .build();

        AnimatedTutorialPage page = new AnimatedTutorialPage.Builder()
                .layoutId(LayoutRes.fragment_common_page_with_svg_template)
                .viewModel(model)
                .navigation(navigation)
                .build();
        pages.add(page);

        model = new PageViewModel.Builder()
                .title(context.getString(StringIds.smart_bulb_install_guide_title_2))
                .setSubText(context.getString(StringIds.smart_bulb_install_guide_desc_2))
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setSecondaryButtonText(context.getString(StringIds.smart_bulb_install_guide_desc_2_button_2))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .animationAsset("lottie/ixvafen/smartbulb/power_up.json")
                .build();


        // This page sets only an exit target, to the reset-device modal; no forward target is set
        // here.
        navigation = new PageNavigationImpl.Builder()
                .setExit(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SCREEN_RESET_DEVICE"))
                .build();

        // Names CustomAnimationViewPagerFragment as the fragment class for this page, together
        // with the animation layout.
        page = new AnimatedTutorialPage.Builder()
                .layoutId(LayoutRes.fragment_common_page_with_animation_template)
                .fragmentClassName(CustomAnimationViewPagerFragment.class.getName())
                .viewModel(model)
                .navigation(navigation)
                .build();
        pages.add(page);

        return pages;
    }

    private Fragment createResetDeviceFragment(Context context) {

        SpanStyle bold = new SpanStyle.SpanStyleBuilder()
                .setFontPath("Roboto/Roboto-Bold.ttf")
                .build();

        // The description format gets four arguments in order: the on word, the off word, the on
        // word again, and the smart bulb name. The format resource is chosen by
        // getDescriptionResId.
        String desc = context.getString(getDescriptionResId(), context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on), context.getString(StringIds.smart_bulb_install_guide_desc_3_attributed_params_off), context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on), context.getString(StringIds.smart_bulb));
        // The on and off words are then passed to spanWords along with the bold Roboto font style
        // and the formatted text.
        SpannableStringBuilder boldDesc = SpanTextHelper.spanWords(context,
                bold,
                desc,
                context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on),
                context.getString(StringIds.smart_bulb_install_guide_desc_3_attributed_params_off), context.getString(StringIds.smart_bulb_snitall_guide_desc_3_attributed_params_on));
        PageViewModel model = new PageViewModel.Builder()
                .title(context.getString(StringIds.smart_bulb_install_guide_title_3))
                .setSubTextSpannable(boldDesc)
                .setPrimaryButtonText(context.getString(StringIds.button_next))
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .animationAsset(getLottieAssetPath())
                .build();
        return ResetSmartDeviceFragment.newInstance(model);
    }

    /**
     * Example: DEVICE_SMART_BULB or DEVICE_SMART_BULB_FILAMENT_SERIES gives the desc_5 text; any
     * other type, including null, gives desc_3.
     */
    private int getDescriptionResId() {
        if(AddDeviceViewType.DEVICE_SMART_BULB.equals(deviceType)||AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.equals(deviceType)){
            return StringIds.smart_bulb_install_guide_desc_5_attributed;
        }
        return StringIds.smart_bulb_install_guide_desc_3_attributed;
    }

    /**
     * Uses the same device type test as getDescriptionResId, so the text and the animation change
     * together. Those two types get start_config_kl100.json and all others get start_config.json.
     */
    private String getLottieAssetPath() {
        if(AddDeviceViewType.DEVICE_SMART_BULB.equals(deviceType)||AddDeviceViewType.DEVICE_SMART_BULB_FILAMENT_SERIES.equals(deviceType)){
            return "lottie/ixvafen/smartbulb/start_config_kl100.json";
        }
         return "lottie/ixvafen/smartbulb/start_config.json";
    }

    @Override
    public List buildPages(Context context) {
        // Copies the parent's list before appending, so the list object returned by
        // super.buildPages is not changed by addAll.
        pages = new ArrayList(super.buildPages(context));
        pages.addAll(createPages(context));
        return pages;
    }

    @Override
    public List getPages() {
        return pages;
    }

    /**
     * Keys are matched ignoring case; any key other than the two set on the pages returns null.
     */
    @Override
    public Fragment createModalFragment(Context context, String name) {
        // name is the modal key set on the pages' navigation targets
        if("MODAL_SCREEN_RESET_DEVICE".equalsIgnoreCase(name)) {
            return createResetDeviceFragment(context);
        } else if("MODAL_SCREEN_TIPS".equalsIgnoreCase(name)) {
            return createHelpfulTipsFragment();
        }
        return null;
    }

    private Fragment createHelpfulTipsFragment() {
        return HelpfulTipsFragment.newInstance(LayoutRes.view_helpful_tips_sb_install);
    }

}
