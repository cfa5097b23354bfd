/*
 * Shows a dead-end onboarding page from a PageViewModel passed in the arguments under
 * EXTRA_PAGE_VIEW_MODEL. onCreateView reads that model and inflates the dual-button SVG template.
 * onViewCreated then rebuilds the model with click listeners and binds it through a
 * PageViewDelegate. The primary and secondary buttons forward to the PagerContainer given to
 * setPagerContainer, and the link button opens a web view fragment. Back presses are reported as
 * handled.
 */
package com.jaltatia.hellotp.features.onboarding.belribex.dimmer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.common.pager.PagerContainer;
import com.jaltatia.hellotp.features.onboarding.common.pager.PagerContainerAware;
import com.jaltatia.hellotp.features.onboarding.belribex.WiringGuide;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.navigation.BackPressHandler;
import com.jaltatia.hellotp.util.BundleUtils;

public class SmartDimmerDeadEndFragment extends TPFragment implements PagerContainerAware, BackPressHandler {

    public static final String tagName = WiringGuide.class.getSimpleName();

    private PagerContainer containerCallback;
    private com.jaltatia.hellotp.features.onboarding.template.PageViewModel pageViewModel;
    private com.jaltatia.hellotp.features.onboarding.template.PageViewDelegate viewDelegate;

    /**
     * Stores the model through BundleUtils under the same key that readPageViewModel reads, then
     * passes the bundle to g. The two key strings must stay identical, or the model reads back as
     * absent and the view is left unbound.
     */
    public static SmartDimmerDeadEndFragment newInstance(com.jaltatia.hellotp.features.onboarding.template.PageViewModel pageViewModel){
        SmartDimmerDeadEndFragment dimmerDeadEndfragment = new SmartDimmerDeadEndFragment();
        Bundle bundle = new Bundle();
        BundleUtils.put(bundle, "EXTRA_PAGE_VIEW_MODEL", pageViewModel);
        dimmerDeadEndfragment.g(bundle);
        return dimmerDeadEndfragment;
    }

    private com.jaltatia.hellotp.features.onboarding.template.PageViewModel readPageViewModel(){
        return BundleUtils.get(l(), "EXTRA_PAGE_VIEW_MODEL", com.jaltatia.hellotp.features.onboarding.template.PageViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The model is read here because onViewCreated depends on it. A null result leaves the
        // inflated layout without any bound content or listeners.
        pageViewModel = readPageViewModel();
        View view = inflater.inflate(com.jaltatia.kasa_android.R.layout.fragment_common_page_with_svg_dual_buttons_template, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(pageViewModel != null){
            viewDelegate = new com.jaltatia.hellotp.features.onboarding.template.PageViewDelegate(view);
            // The builder starts from the stored model and adds the three click listeners. The
            // rebuilt copy overwrites the field, so the bound model is the one that carries the
            // listeners.
            pageViewModel =
                    new com.jaltatia.hellotp.features.onboarding.template.PageViewModel.Builder(pageViewModel)
                            .setPrimaryButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A tap that comes before setPagerContainer has supplied a
                                    // container does nothing instead of failing. The same guard
                                    // protects the secondary button below.
                                    if (containerCallback != null) {
                                        containerCallback.handlePrimaryAction();
                                    }
                                }
                            })
                            .setSecondaryButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (containerCallback != null) {
                                        containerCallback.handleSecondaryAction();
                                    }
                                }
                            })
                            .setLinkTextButtonClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Each tap builds a new web view fragment whose bundle holds
                                    // the help page address under EXTRA_URL. It then calls a on
                                    // that fragment with the current context and the fragment's
                                    // TAG.
                                    Bundle bundle = new Bundle();
                                    bundle.putString(IxvaFenWithWebViewFragment.EXTRA_URL,"https://www.vendor.example/us/faq-2101.html");

                                    IxvaFenWithWebViewFragment ixvaFenWithWebViewFragment =
                                            IxvaFenWithWebViewFragment.newInstance(bundle);
                                    ixvaFenWithWebViewFragment.a(getContext(), IxvaFenWithWebViewFragment.TAG);
                                }
                            })
                            .build();

            viewDelegate.bind(pageViewModel);
        }
    }

    @Override
    public void setPagerContainer(PagerContainer containerActivityInterface) {
        // Both button listeners read this field when clicked, not when bound. The container can
        // therefore be set before or after the view is created.
        this.containerCallback =containerActivityInterface;
    }

    @Override
    public boolean handlesBackPress() {
        // Returns true unconditionally, reporting that this page handles every back press.
        return true;
    }
}
