/*
 * Shows one page of the camera's main physical installation flow. The page is chosen by a fragment
 * tag passed in the arguments along with serialized DeviceDisplayCriteria. onAttach keeps the host
 * as a PriroVikCallback when it implements that interface. onCreateView restores the arguments and
 * picks a layout from the tag, and onViewCreated binds the model produced by a lazily built
 * MainPageViewModelFactory. The back listener given to that factory calls onBackPressed on
 * whatever r returns, when that is not null.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationmainflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.DeviceDisplayCriteria;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.PriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.PriroVikCallback;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;

public class PriroVikMainFragment extends TPFragment {

    private static final String tagName = PriroVikMainFragment.class.getSimpleName();
    /**
     * Both keys carry the class's simple name as a prefix. They therefore differ from the
     * unprefixed keys that PriroVikHelpFragment uses, and the two fragments cannot share argument
     * bundles.
     */
    public static final String fragmentTagKey = tagName + "EXTRA_FRAGMENT_TAG";
    public static final String deviceDisplayCriteriaKey = tagName + "EXTRA_DEVICE_DISPLAY_CRITERIA";

    private com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationmainflow.MainPageViewModelFactory mainFlow;
    private PriroVikCallback hostCallback;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(r() != null) {
                r().onBackPressed();
            }
        }
    };

    private String fragmentTag;
    private DeviceDisplayCriteria deviceDisplayCriteria;

    public static PriroVikMainFragment newInstance(String fragmentTag, DeviceDisplayCriteria deviceDisplayCriteria){
        Bundle bundle = new Bundle();
        bundle.putString(fragmentTagKey, fragmentTag);
        bundle.putString(deviceDisplayCriteriaKey, Utils.serialize(deviceDisplayCriteria));

        PriroVikMainFragment fragment = new PriroVikMainFragment();
        fragment.g(bundle);
        return fragment;
    }

    private int getLayoutResId(String currentFrag){
        // Only PAGE_COP6 uses the animation template. Every other tag falls back to the SVG
        // template.
        if(PriroVikActivity.PAGE_COP6.equals(currentFrag)){
            return com.jaltatia.kasa_android.R.layout.fragment_common_page_with_animation_template;
        }

        return com.jaltatia.kasa_android.R.layout.fragment_common_page_with_svg_template;
    }

    private void loadArguments(){
        // The tag is read only when both keys exist. Otherwise it stays null, and onViewCreated
        // skips binding.
        if(l() != null && l().containsKey(fragmentTagKey) && l().containsKey(deviceDisplayCriteriaKey)){
            fragmentTag = l().getString(fragmentTagKey);
        }

        String serializedCriteria = l().getString(deviceDisplayCriteriaKey);
        deviceDisplayCriteria = Utils.deserialize(serializedCriteria, DeviceDisplayCriteria.class);
    }

    private com.jaltatia.hellotp.features.onboarding.template.PageViewModel getPageViewModel(String fragmentTag){
        // The factory is built once, on first use, and captures hostCallback as it is at that
        // moment. Because onAttach runs before the view is created, the callback is already set by
        // then whenever the host implements PriroVikCallback.
        if(mainFlow == null){
            mainFlow = new com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationmainflow.MainPageViewModelFactory(hostCallback, backClickListener, s());
        }

        return mainFlow.create(deviceDisplayCriteria, fragmentTag);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();
        // The layout depends on the tag loaded just above, so loadArguments must run first.
        int layoutResId = getLayoutResId(fragmentTag);
        View view = inflater.inflate(layoutResId, container, false);
        return view;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is kept only when the host implements PriroVikCallback.
        // Otherwise it stays null and is handed to the factory as null.
        if(activity instanceof PriroVikCallback){
            hostCallback = (PriroVikCallback) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An empty or missing tag leaves the layout unbound, and the factory is never created.
        if(!TextUtils.isEmpty(fragmentTag)){
            com.jaltatia.hellotp.features.onboarding.template.PageViewDelegate viewDelegate = new com.jaltatia.hellotp.features.onboarding.template.PageViewDelegate(view);
            viewDelegate.bind(getPageViewModel(fragmentTag));
        }
    }

}
