/*
 * Shows one static onboarding page inside a pager. The page's FragmentTarget travels in the
 * fragment arguments: onCreateView reads it to pick the layout, and onViewCreated binds its model
 * through a PageViewDelegate, sets the center image and wires the primary button to the pager
 * listener. Selecting the page plays the delegate's animation, but only when the model names an
 * animation file.
 */
package com.jaltatia.hellotp.features.onboarding.cylavio.page;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.onboarding4.PageBundles;
import app.onboarding4.PagerListener;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import pages.FragmentTarget;
import pages.PageSelectionListener;

import pageview.PageViewDelegate;

public class CylaVioStaticPageFragment extends TPFragment implements PageSelectionListener {
    /**
     * Set by the pager through setPagerListener. While it is null, primary button clicks do
     * nothing.
     */
    private PagerListener listener;
    /**
     * Read from the arguments in onCreateView. It stays null when the arguments carry no page, and
     * then binding and animation are skipped.
     */
    private FragmentTarget page;
    /**
     * Created only in onViewCreated. playAnimation returns early while it is null, so a selection
     * that arrives before the view exists does nothing.
     */
    private PageViewDelegate pageView;

    @Override
    public void updatePage(FragmentTarget fragmentTarget) {
    }

    @Override
    public void setPagerListener(PagerListener pagerListener) {
        this.listener = pagerListener;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, so this page never handles the back press itself.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentTarget pageViewModel = readPage();
        this.page = pageViewModel;
        if (pageViewModel == null) {
            // Without a page the superclass view is used, and onViewCreated then stops early
            // because page is null.
            return super.onCreateView(layoutInflater, viewGroup, bundle);
        }
        // attachToRoot is false because the pager attaches the view to its container.
        return layoutInflater.inflate(pageViewModel.getLayoutRes().intValue(), viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.page == null) {
            return;
        }
        PageViewModel model = this.page.getPageViewModel();
        PageViewDelegate pageView = new PageViewDelegate(view);
        // Must be assigned before bindCenterImage, which reads this.pageView rather than the local
        // variable.
        this.pageView = pageView;
        pageView.bind(model);
        bindCenterImage(model);
        bindPrimaryButton(view, model);
        // The value 2 is the platform's IMPORTANT_FOR_ACCESSIBILITY_NO, so the root itself is not
        // announced; its children keep their own settings.
        view.setImportantForAccessibility(2);
    }

    private FragmentTarget readPage() {
        return PageBundles.getPageViewModel(getArguments());
    }

    /**
     * Stores the target in the arguments bundle so that onCreateView can read it back through
     * readPage.
     */
    public static CylaVioStaticPageFragment newInstance(FragmentTarget fragmentTarget) {
        Bundle bundle = new Bundle();
        PageBundles.putPageViewModel(bundle, fragmentTarget);
        CylaVioStaticPageFragment cylaVioStaticPageFragment = new CylaVioStaticPageFragment();
        cylaVioStaticPageFragment.setArguments(bundle);
        return cylaVioStaticPageFragment;
    }

    @Override
    public void onPageSelected(int i) {
        // The selected index is ignored; the page only plays its own animation.
        playAnimation();
    }

    // Only pages that define an animation file are animated when selected.
    private void playAnimation() {
        PageViewDelegate pageViewDelegate;
        FragmentTarget fragmentTarget = this.page;
        if (fragmentTarget == null || TextUtils.isEmpty(fragmentTarget.getPageViewModel().getAnimationFilename()) || (pageViewDelegate = this.pageView) == null) {
            return;
        }
        pageViewDelegate.playAnimation();
    }

    private void bindCenterImage(PageViewModel pageViewModel) {
        // The content view must be an ImageView or the cast throws. A resource of 0 means no
        // image, and the layout's own image is left in place.
        ImageView imageView = (ImageView) this.pageView.getContentView();
        if (imageView == null || pageViewModel.getCenterImageRes() == 0) {
            return;
        }
        imageView.setImageResource(pageViewModel.getCenterImageRes());
    }

    private void bindPrimaryButton(View view, PageViewModel pageViewModel) {
        // Pages without primary button text get no click handler.
        if (TextUtils.isEmpty(pageViewModel.getPrimaryButtonText())) {
            return;
        }
        View findViewById = view.findViewById(ViewIds.button_primary);
        if (findViewById != null) {
            findViewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    if (CylaVioStaticPageFragment.this.listener != null) {
                        // Forwards the clicked view to the pager listener.
                        CylaVioStaticPageFragment.this.listener.onViewCreated2(clickedView);
                    }
                }
            });
        }
    }
}
