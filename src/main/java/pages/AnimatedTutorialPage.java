/*
 * Holds one page's values, which come only from Builder. build copies the builder's five values
 * into a new page, and the page has no setters. Later builder calls therefore leave pages already
 * built unchanged. Each getter returns its field as set, or null for any value the builder never
 * received.
 */
package pages;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

/**
 * One pager page: the layout to inflate (or a custom fragment class), the texts and images of
 * its PageViewModel and where its buttons lead. Stored in fragment arguments as json, so it keeps
 * only plain fields.
 */
public class AnimatedTutorialPage implements FragmentTarget {

    /**
     * Boxed so an unset layout stays null rather than 0.
     */
    private Integer layoutRes;
    private PageViewModel pageViewModel;
    private PageNavigation pageNavigation;
    private String fragmentClassName;
    private String fragmentTag;

    /**
     * Leaves every field null; no code here calls it, so it is reachable only from inside the
     * class or by reflection.
     */
    private AnimatedTutorialPage() {
    }

    /**
     * Values are copied at build time, so one builder can go on to build further pages.
     */
    private AnimatedTutorialPage(Builder builder) {
        layoutRes = builder.layoutRes;
        pageViewModel = builder.pageViewModel;
        pageNavigation = builder.pageNavigation;
        fragmentClassName = builder.fragmentClassName;
        fragmentTag = builder.fragmentTag;
    }

    @Override
    public Integer getLayoutRes() {
        return layoutRes;
    }

    @Override
    public PageViewModel getPageViewModel() {
        return pageViewModel;
    }

    @Override
    public PageNavigation getPageNavigation() {
        return pageNavigation;
    }

    @Override
    public String getFragmentClassName() {
        return fragmentClassName;
    }

    @Override
    public String getFragmentTag() {
        return fragmentTag;
    }

    /**
     * Fluent builder; callers name several setters in more than one way, and each alias
     * delegates to the main setter.
     */
    public static final class Builder {
        /**
         * All start null. Aliases share a field, so the last call wins: setLayout(a) followed by
         * layoutId(b) keeps b.
         */
        private Integer layoutRes;
        private PageViewModel pageViewModel;
        private PageNavigation pageNavigation;
        private String fragmentClassName;
        private String fragmentTag;

        public Builder() {
        }

        /**
         * Nothing is checked here. A page with neither a layout nor a fragment class, or with
         * both, is built as given.
         */
        public AnimatedTutorialPage build() {
            return new AnimatedTutorialPage(this);
        }

        /**
         * Accepts null, which clears a layout set earlier.
         */
        public Builder setLayoutRes(Integer val) {
            layoutRes = val;
            return this;
        }

        public Builder setLayoutResId(Integer val) {
            return setLayoutRes(val);
        }

        public Builder setLayoutId(Integer val) {
            return setLayoutRes(val);
        }

        public Builder setLayout(Integer val) {
            return setLayoutRes(val);
        }

        public Builder layout(Integer val) {
            return setLayoutRes(val);
        }

        public Builder layoutId(Integer val) {
            return setLayoutRes(val);
        }

        public Builder setPageViewModel(PageViewModel val) {
            pageViewModel = val;
            return this;
        }

        public Builder setViewModel(PageViewModel val) {
            return setPageViewModel(val);
        }

        public Builder setPageModel(PageViewModel val) {
            return setPageViewModel(val);
        }

        public Builder setPage(PageViewModel val) {
            return setPageViewModel(val);
        }

        public Builder pageViewModel(PageViewModel val) {
            return setPageViewModel(val);
        }

        public Builder viewModel(PageViewModel val) {
            return setPageViewModel(val);
        }

        public Builder setPageNavigation(PageNavigation val) {
            pageNavigation = val;
            return this;
        }

        public Builder setNavigation(PageNavigation val) {
            return setPageNavigation(val);
        }

        /**
         * Replaces the whole navigation of the page, the same as setPageNavigation, not just one
         * forward target.
         */
        public Builder setForward(PageNavigation val) {
            return setPageNavigation(val);
        }

        public Builder navigation(PageNavigation val) {
            return setPageNavigation(val);
        }

        public Builder setFragmentClassName(String val) {
            fragmentClassName = val;
            return this;
        }

        /**
         * Writes the class name that FragmentTarget.getFragmentName and getClassName return.
         */
        public Builder setFragmentName(String val) {
            return setFragmentClassName(val);
        }

        public Builder fragmentClassName(String val) {
            return setFragmentClassName(val);
        }

        /**
         * The only setter with no alias.
         */
        public Builder setFragmentTag(String val) {
            fragmentTag = val;
            return this;
        }
    }
}
