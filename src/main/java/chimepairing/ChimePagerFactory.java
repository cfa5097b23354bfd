package chimepairing;

import android.content.Context;

import androidx.fragment.app.Fragment;

import actions.ActionTarget;
import app.onboarding4.BasePagerFactory;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import pages.AnimatedTutorialPage;
import pages.FragmentTarget;

import com.jaltatia.hellotp.features.onboarding.chimepair.StartChimePairFragment;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigationImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The chime pairing pages, at the indexes StartChimePairFragment jumps to: the doorbell and chime
 * check, the pair page (StartChimePairFragment, which sends the request), what to do when the chime
 * does not ring (its link, index 2) and whether the chime rang (after a pair attempt, index 3).
 */
public class ChimePagerFactory extends BasePagerFactory {

    private static final int PAGE_PAIR = 1;
    private static final int PAGE_NOT_RING = 2;

    private final boolean isFromOnboarding;
    private final String deviceId;
    private List pages;

    /** The device context is looked up again by the pair page, from the device id. */
    public ChimePagerFactory(DeviceContext deviceContext, boolean isFromOnboarding, String deviceId) {
        this.isFromOnboarding = isFromOnboarding;
        this.deviceId = deviceId;
    }

    @Override
    public List buildPages(Context context) {
        pages = new ArrayList();
        pages.add(buildPage(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_check_doorbell_and_chime))
                        .setSubText(context.getString(StringIds.kd_check_doorbell_and_chime_message))
                        .setPrimaryButtonText(context.getString(StringIds.button_next)),
                new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_FORWARD))));
        // The pair page builds its own content and navigation.
        pages.add(buildPage(new PageViewModel.Builder(), new PageNavigationImpl.Builder()));
        pages.add(buildPage(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_setting_chime_pair_not_ring))
                        .setSubText(context.getString(StringIds.doorbell_pair_chime_msg2))
                        .setPrimaryButtonText(context.getString(StringIds.button_pair)),
                new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new ActionTarget(PAGE_PAIR)))));
        // In onboarding a rung chime finishes the step and the flow goes on; from the settings it
        // leaves pairing.
        pages.add(buildPage(new PageViewModel.Builder()
                        .setTitleText(context.getString(StringIds.kd_settings_setup_pair_your_chime_title))
                        .setSubText(context.getString(StringIds.kd_settings_setup_pair_your_chime_message))
                        .setPrimaryButtonText(context.getString(StringIds.kd_settings_setup_pair_your_chime_button_1))
                        .setSecondaryButtonText(context.getString(StringIds.kd_settings_setup_pair_your_chime_button_2)),
                new PageNavigationImpl.Builder()
                        .setForward(new NavigationTarget(isFromOnboarding
                                ? PageNavigation.Action.FINISH_NOW : PageNavigation.Action.EXIT))
                        .setExit(new NavigationTarget(PageNavigation.Action.NAVIGATE_JUMP, new ActionTarget(PAGE_NOT_RING)))));
        return pages;
    }

    private static AnimatedTutorialPage buildPage(PageViewModel.Builder viewModel, PageNavigationImpl.Builder navigation) {
        return new AnimatedTutorialPage.Builder()
                .setLayoutRes(LayoutRes2.fragment_common_page_with_svg_template)
                .setPageViewModel(viewModel
                        .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                        .setSvgFileName("svg/chimepair/start_pair_chime.svg")
                        .build())
                .setNavigation(navigation.build())
                .build();
    }

    @Override
    public Fragment createFragment(int id, FragmentTarget vm) {
        if (id == PAGE_PAIR) {
            return StartChimePairFragment.newInstance(deviceId);
        }
        return super.createFragment(id, vm);
    }

    @Override
    public List getPages() {
        return pages;
    }
}
