/*
 * A pager page whose layout and content come from a FragmentTarget stored in its arguments.
 * onCreateView reads that page and inflates its layout, and onViewCreated binds the page's view
 * model through a PageViewDelegate and wires the primary, secondary, link-text and back-image
 * views. A click maps the view id to one of the page's navigation targets, and the target's action
 * is forwarded to the PagerListener given through setPagerListener. Until onCreateView has found a
 * page, clicks, back presses and animations do nothing. Selecting the page in the pager replays
 * its animation when one is named.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.NavigationTarget;
import com.jaltatia.hellotp.features.onboarding.common.pager.navigation.PageNavigation;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.onboarding4.PageBundles;
import app.onboarding4.PagerListener;

import app.resources4.ViewIds;

import actions.ActionTarget;

import pages.FragmentTarget;
import pages.PageSelectionListener;

import pageview.PageViewDelegate;

public class PagerStaticPageFragment extends TPFragment implements PageSelectionListener {

    /**
     * Set in onCreateView from the arguments; stays null when the arguments hold no page, which
     * turns most methods into no-ops.
     */
    protected FragmentTarget page;
    /**
     * Created once per view in onViewCreated and cleared in onDestroyView, so its null state also
     * marks whether the current view has been bound.
     */
    private PageViewDelegate pageViewHelper;
    /**
     * Kept so onBackPressed can report the same view that a back-image click would; it stays null
     * when the page has no back image or sets its own listener for it.
     */
    private View navigateBackView;

    /**
     * Receives every navigation action; each call through it is guarded, so a page with no
     * listener ignores clicks.
     */
    protected PagerListener navigationListener;

    /**
     * The page travels in the arguments bundle rather than a field, so Android can restore it when
     * it recreates the fragment.
     */
    public static PagerStaticPageFragment newInstance(FragmentTarget page) {
        Bundle args = new Bundle();
        PageBundles.putPageViewModel(args, page);
        PagerStaticPageFragment fragment = new PagerStaticPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each wired view id picks one target: primary goes forward, secondary exits, link text jumps
     * and the back image goes backward. Any other id leaves the target null, which
     * handleNavigation ignores.
     */
    protected void onButtonClick(View view) {
        if (page == null) return;
        final PageNavigation pageNavigation = page.getPageNavigation();
        final int viewId = view.getId();
        NavigationTarget navigationTarget = null;
        if (viewId == ViewIds.button_primary)
            navigationTarget = pageNavigation.getForward();
        else if (viewId == ViewIds.button_secondary)
            navigationTarget = pageNavigation.getExit();
        else if (viewId == ViewIds.button_link_text)
            navigationTarget = pageNavigation.getJump();
        else if (viewId == ViewIds.image_nav_back)
            navigationTarget = pageNavigation.getBackward();

        handleNavigation(view, navigationTarget);
    }

    @Override
    public void setPagerListener(PagerListener listener) {
        navigationListener = listener;
    }

    /**
     * Does nothing; the content stays whatever newInstance put into the arguments.
     */
    @Override
    public void updatePage(FragmentTarget page) {

    }

    /**
     * Returns true, meaning the back press was consumed, only when the page shows a back image and
     * a listener exists. The listener is then told the same thing as for a backward navigation,
     * using the stored back view.
     */
    @Override
    public boolean onBackPressed() {
        if (page == null) return false;
        PageViewModel pageViewModel = page.getPageViewModel();

        if (pageViewModel.getNavigateBackImageRes() == 0) {
            return false;
        } else {
            if (navigationListener != null) {
                navigationListener.onViewDetached(navigateBackView);
                return true;
            } else
                return false;
        }
    }

    /**
     * A null target or a target without an action is dropped, so pages may leave any of their
     * navigation slots empty.
     */
    private void handleNavigation(View view, NavigationTarget navigationTarget) {
        if ((navigationTarget == null) || navigationTarget.getAction() == null)
            return;
        switch (navigationTarget.getAction()) {
            case NAVIGATE_FORWARD:
                if (navigationListener != null)
                    navigationListener.onViewCreated2(view);
                break;
            case NAVIGATE_BACKWARD:
                if (navigationListener != null)
                    navigationListener.onViewDetached(view);
                break;
            case NAVIGATE_JUMP:
                if (navigationListener != null) {
                    // The extra must be an ActionTarget for a jump and a String for a modal; any other
                    // type throws ClassCastException.
                    ActionTarget target = (ActionTarget) navigationTarget.getExtra();
                    navigationListener.onPageAction(target, view);
                }
                break;
            // The cast runs before the listener check, so a non-String extra throws even when no
            // listener is set.
            case SHOW_MODAL:
                String id = (String) navigationTarget.getExtra();
                if (navigationListener != null)
                    navigationListener.onCustomAction(id);
                break;
            case FINISH_NOW:
                if (navigationListener != null)
                    navigationListener.onPageHidden();
                break;
            case EXIT:
                if (navigationListener != null)
                    navigationListener.onRefresh();
                break;
            case CONFIRM_VERSION:
                if (navigationListener != null)
                    navigationListener.onPageShown();
                break;
        }
    }

    /**
     * Plays only once a view is bound and the model names an animation file; an empty or null name
     * skips it.
     */
    private void playAnimation() {
        if (page == null) return;
        if (TextUtils.isEmpty(page.getPageViewModel().getAnimationFilename())) return;
        if (pageViewHelper == null) return;
        pageViewHelper.playAnimation();
    }

    /**
     * The page is read here, not in onCreate, so that it is in place before onViewCreated binds
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        page = getPageFromArguments();
        if (page == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(page.getLayoutRes().intValue(), container, false);
    }

    @Override
    public void onPageSelected(int i) {
        playAnimation();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (page == null) return;
        PageViewModel pageViewModel = page.getPageViewModel();

        // Set up once per view; onDestroyView clears the helper so a recreated view is bound
        // again.
        if (pageViewHelper == null) {
            // The delegate binds the model first; then each button is wired only if the model has
            // no listener of its own for it.
            pageViewHelper = new PageViewDelegate(view);
            pageViewHelper.bind(pageViewModel);
            pageViewHelper.setFragmentActivity(getActivity());
            setupLinkTextButton(view, pageViewModel);
            setupPrimaryButton(view, pageViewModel);
            setupNavBackButton(view, pageViewModel);
            setupSecondaryButton(view, pageViewModel);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing both references lets a recreated view be bound again and drops the old view.
        pageViewHelper = null;
        navigateBackView = null;
    }

    /**
     * Skipped when there is no text or when the model already supplies a click listener, so the
     * model's own listener is left in charge.
     */
    private void setupLinkTextButton(View view, PageViewModel pageViewModel) {
        if (TextUtils.isEmpty(pageViewModel.getLinkTextButtonText()) || pageViewModel.getLinkTextButtonClickListener() != null)
            return;

        //If views not found do not proceed further
        View v = view.findViewById(ViewIds.button_link_text);
        if (v == null) return;

        // Accessibility services announce this view as a button, or, when the model marks it as a
        // link, by the TextView class name.
        if (!pageViewModel.getIsLinkBottomIsLink()) {
            AccessibilityUtilsKt.defaultDelegate(v).asButton();
        } else {
            AccessibilityUtilsKt.defaultDelegate(v).withClassName(TextView.class.getName());
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
    }

    /**
     * A resource id of 0 means the page has no back image, and onBackPressed uses the same test.
     */
    private void setupNavBackButton(View view, PageViewModel pageViewModel) {
        if (pageViewModel.getNavigateBackImageRes() == 0 || pageViewModel.getNavigateBackImageClickListener() != null)
            return;

        //If views not found do not proceed further
        navigateBackView = view.findViewById(ViewIds.image_nav_back);
        if (navigateBackView == null) return;
        AccessibilityUtilsKt.defaultDelegate(navigateBackView).asButton();
        navigateBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
    }

    /**
     * Wired only when the model has text for the button and no listener of its own.
     */
    private void setupPrimaryButton(View view, PageViewModel pageViewModel) {
        if (TextUtils.isEmpty(pageViewModel.getPrimaryButtonText()) || pageViewModel.getPrimaryButtonClickListener() != null)
            return;

        //If views not found do not proceed further
        View v = view.findViewById(ViewIds.button_primary);
        if (v == null) return;
        AccessibilityUtilsKt.defaultDelegate(v).asButton();
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
    }

    /**
     * Follows the same rule as the primary button and leads to the page's exit target.
     */
    private void setupSecondaryButton(View view, PageViewModel pageViewModel) {
        if (TextUtils.isEmpty(pageViewModel.getSecondaryButtonText()) || pageViewModel.getSecondaryButtonClickListener() != null)
            return;

        //If views not found do not proceed further
        View v = view.findViewById(ViewIds.button_secondary);
        if (v == null) return;
        AccessibilityUtilsKt.defaultDelegate(v).asButton();
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v);
            }
        });
    }

    /**
     * Returns null when the arguments hold no page, and onCreateView then falls back to the
     * parent's view.
     */
    private FragmentTarget getPageFromArguments() {
        return PageBundles.getPageViewModel(this.getArguments());
    }

    /**
     * While the page is visible only its root view is left out of accessibility, so its children
     * can still be reached. While hidden, the whole subtree is hidden, so screen readers skip
     * pages the pager keeps off screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            if (isVisibleToUser) {
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
        }
    }

}
