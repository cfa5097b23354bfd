/*
 * Shows one page of the legacy camera's main physical installation flow inside its host activity.
 * newInstance stores a fragment tag and device ID. onCreateView resolves the device context from
 * the app's device manager, sets svgSupported from whether the country preference is an EU
 * country, and picks a layout from the tag, device model and that flag. onViewCreated lazily
 * creates a PriroVikPageFactory and binds the page it builds. The factory gets the host activity
 * as its callback when the activity implements PriroVikCallback, and a back listener.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.physicalinstallationmainflow;

import app.core.AppController;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;

import app.account.country.CountryPreferences;

import pageview.PageViewDelegate;

import prirovik.PriroVikCallback;

import installationpages.PriroVikPageFactory;

public class PriroVikMainFragment extends TPFragment {

    /**
     * Keys are prefixed with the class's simple name, e.g.
     * "PriroVikMainFragmentEXTRA_FRAGMENT_TAG".
     */
    public static final String KEY_FRAGMENT_TAG = PriroVikMainFragment.class.getSimpleName() + "EXTRA_FRAGMENT_TAG";
    public static final String KEY_DEVICE_ID = PriroVikMainFragment.class.getSimpleName() + "EXTRA_DEVICE_ID";

    private String fragmentTag;
    private DeviceContext deviceContext;
    private PriroVikPageFactory pageFactory;
    private boolean svgSupported;
    private PriroVikCallback listener;

    private void readArguments() {
        if (getArguments() == null || !getArguments().containsKey(KEY_FRAGMENT_TAG)
                || !getArguments().containsKey(KEY_DEVICE_ID)) {
            return;
        }
        fragmentTag = getArguments().getString(KEY_FRAGMENT_TAG);
        String deviceId = getArguments().getString(KEY_DEVICE_ID);

        // A null or empty device ID leaves deviceContext null. The layout choice and the page
        // factory both receive that null as it is.
        if (!TextUtils.isEmpty(deviceId)) {
            deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
    }

    public static PriroVikMainFragment newInstance(String fragmentTag, String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FRAGMENT_TAG, fragmentTag);
        bundle.putString(KEY_DEVICE_ID, deviceId);

        PriroVikMainFragment fragment = new PriroVikMainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The cop6 tag uses the animation template unless the model is KC420WS, and a missing device
     * counts as not KC420WS. The cop2 tag gets the dual-button SVG template only for a KC200(EU)
     * device model in an EU country. For example, cop2 on KC200(EU) outside the EU falls through
     * to the plain SVG template.
     */
    private int getLayoutId(String fragmentTag) {
        if (LegacyPriroVikActivity.pageCop6Tag.equals(fragmentTag)
                && (deviceContext == null || !"KC420WS".equals(deviceContext.getModel()))) {
            return LayoutRes2.fragment_common_page_with_animation_template;
        }

        if (LegacyPriroVikActivity.pageCop2Tag.equals(fragmentTag)
                && deviceContext != null && "KC200(EU)".equals(deviceContext.getDeviceModel())
                && svgSupported) {
            return LayoutRes2.fragment_common_page_with_svg_dual_buttons_template;
        }

        return LayoutRes2.fragment_common_page_with_svg_template;
    }


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Back is delegated to the host activity, and the click is ignored while the fragment
            // is detached.
            if (getActivity() == null) {
                return;
            }
            getActivity().onBackPressed();
        }
    };

    private PageViewModel createPageViewModel(String fragmentTag) {
        // The factory is built once per fragment instance and reused. Its callback is null when
        // the host activity does not implement PriroVikCallback.
        if (pageFactory == null) {
            pageFactory = new PriroVikPageFactory(listener, backClickListener, getResources(), getContext());
        }
        return pageFactory.createPage(deviceContext, fragmentTag, svgSupported);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PriroVikCallback) {
            listener = (PriroVikCallback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // svgSupported must be set before getLayoutId, which reads it; the same flag is later
        // passed to the page factory.
        svgSupported = CountryPreferences.getInstance(getActivity()).isEuCountry();
        return inflater.inflate(getLayoutId(fragmentTag), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no tag, the layout is inflated but no page is bound.
        if (TextUtils.isEmpty(fragmentTag)) {
            return;
        }

        PageViewDelegate pageViewAdapter = new PageViewDelegate(view);
        PageViewModel pageViewModel = createPageViewModel(fragmentTag);
        if (pageViewModel == null) {
            return;
        }
        pageViewAdapter.bind(pageViewModel);
    }
}
