/*
 * Supplies the page list for an extension-cable installation walkthrough. buildPages takes the
 * pages built by the FormPagerProvider base, appends five tutorial pages, stores the combined list
 * in a field and returns it. getPages returns that stored list, so it is null until buildPages has
 * run. Each page pairs a PageViewModel (texts, back icon, SVG or Lottie asset) with PageNavigation
 * actions: the primary button uses NAVIGATE_FORWARD on every page but the last. Link buttons use
 * SHOW_MODAL with a string key, and createModalFragment hands such keys to CommonModalFragment.
 * The same key strings are also cases in ModalPageFactory.
 */
package app.onboarding.pages;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.onboarding4.FormPagerProvider;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import pages.AnimatedTutorialPage;

import com.jaltatia.hellotp.features.devicesettings.camera.extensioncord.CommonModalFragment;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import java.util.ArrayList;
import java.util.List;

public class ExtensionCablePages extends FormPagerProvider
{
    FragmentActivity activity;
    /**
     * Combined list from the most recent buildPages call; each call replaces it with a new list.
     */
    private List pages;

    public ExtensionCablePages(FragmentActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Builds the five extension-cable pages in display order, resolving every string through the
     * given context; each call returns a new list.
     */
    private List buildExtensionCablePages(Context context)
    {
        // This local list is separate from the field of the same name; buildPages appends it to
        // the field.
        List pages = new ArrayList<>();

        // 1st view
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_extension_cable_installation_started_title))
                        .setSubText(context.getString(StringIds.kc200_extension_cable_installation_started_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_get_started))
                        .setLinkTextButtonText(context.getString(StringIds.kc200_extension_cable_installation_other_helpful_items_title))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/prirovik/camera/outdoorcamera/cop_1.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryButtonNavigation(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setLinkTextButtonNavigation(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SHOW_OTHER_HELPFUL_ITEMS"))
                        .build())
                .build());

        // 2nd view
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(LayoutRes2.fragment_common_page_with_animation_template).
                setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_extension_cable_installation_connect_extension_cord_title))
                        .setSubText(context.getString(StringIds.kc200_extension_cable_installation_connect_extension_cord_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setAnimationFilename("lottie/devicesetting/camera/outdoor/extensioncord/connect_the_extension_cord.json")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryButtonNavigation(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Third page: weatherproof case SVG, with a primary button only.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).
                setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_extension_cable_installation_weatherproof_case_title))
                        .setSubText(context.getString(StringIds.kc200_extension_cable_installation_weatherproof_case_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/devicesetting/camera/outdoor/extensioncord/weatherproof_case.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryButtonNavigation(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .build())
                .build());

        // Fourth page: its link button sends key MODAL_SHOW_LOCATION_TIPS, which is also a case in
        // ModalPageFactory.createModalPage, so a rename must change both places.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).
                setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_extension_cable_installation_affix_case_title))
                        .setSubText(context.getString(StringIds.kc200_extension_cable_installation_affix_case_detail))
                        .setPrimaryButtonText(context.getString(StringIds.button_next))
                        .setLinkTextButtonText(context.getString(StringIds.kc200_extension_cable_installation_location_tips_title))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/devicesetting/camera/outdoor/extensioncord/affix_the_case.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryButtonNavigation(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))
                        .setLinkTextButtonNavigation(new NavigationTarget(PageNavigation.Action.SHOW_MODAL, "MODAL_SHOW_LOCATION_TIPS"))
                        .build())
                .build());

        // Last page: the primary button carries the EXIT action instead of NAVIGATE_FORWARD, and
        // its label is a wall-mount string.
        pages.add(new AnimatedTutorialPage.Builder().setLayoutRes(Integer.valueOf(LayoutRes2.fragment_common_page_with_svg_template)).
                setPageViewModel(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kc200_extension_cable_installation_finish_up_title))
                        .setSubText(context.getString(StringIds.kc200_extension_cable_installation_finish_up_detail))
                        .setPrimaryButtonText(context.getString(StringIds.kc200_wall_mount_finish_up_button))
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/devicesetting/camera/outdoor/extensioncord/finish_up.svg")
                        .build())
                .setPageNavigation(new PageNavigationImpl.Builder()
                        .setPrimaryButtonNavigation(new NavigationTarget(PageNavigation.Action.EXIT))
                        .build())
                .build());

        return pages;
    }

    @Override
    public List buildPages(Context context)
    {
        // Copy the base pages into a new ArrayList so the appends below leave the base's own list
        // untouched; a null result from the base throws NullPointerException here.
        this.pages = new ArrayList<>(super.buildPages(context));
        // The extension-cable pages follow the base pages in list order.
        this.pages.addAll(this.buildExtensionCablePages(context));

        return pages;
    }

    @Override
    public List getPages()
    {
        // Returns the field itself, not a copy, so changes made by a caller show up in later
        // calls; it is null before the first buildPages.
        return pages;
    }

    @Override
    public Fragment createModalFragment(Context context, String src)
    {
        // The key goes straight to CommonModalFragment.newInstance; this method does no mapping of
        // its own.
        return CommonModalFragment.newInstance(src);
    }
}
