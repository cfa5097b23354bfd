package pages;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

/**
 * What a pager reads from one page to create and fill its fragment.
 */
public interface FragmentTarget {

    /**
     * Layout inflated for the page; null when the page names a fragment class instead.
     */
    Integer getLayoutRes();

    PageViewModel getPageViewModel();

    PageNavigation getPageNavigation();

    /**
     * Class name of a custom fragment for this page, or null for the static page fragment.
     */
    String getFragmentClassName();

    String getFragmentTag();

    default String getFragmentName() {
        return getFragmentClassName();
    }

    default String getFragmentClassNames() {
        return getFragmentClassName();
    }

    default String getClassName() {
        return getFragmentClassName();
    }

    /**
     * Animation file of the page's view model, or null when it has none.
     */
    default String getAnimation() {
        PageViewModel pageViewModel = getPageViewModel();
        return pageViewModel == null ? null : pageViewModel.getAnimationFilename();
    }
}
