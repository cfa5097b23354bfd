/*
 * Shows a full-screen help dialog page in the camera installation flow. The fragment tag and
 * DeviceDisplayCriteria arrive in the arguments, with the criteria as a serialized string.
 * onCreateView restores them, builds a HelpPageViewModelFactory holding a listener that calls b,
 * and picks a layout from the tag. onViewCreated asks that factory for the tag's page model and
 * binds it, so loadArguments must run before both the layout choice and the model lookup. onCreate
 * applies the full-screen dialog style, and g sizes the dialog window to match its parent in both
 * dimensions.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationhelpflow;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.j;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.DeviceDisplayCriteria;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.PriroVikActivity;
import com.midetec.common.utils.Utils;

public class PriroVikHelpFragment extends DialogFragment {

    private com.jaltatia.hellotp.features.onboarding.prirovik.camera.physicalinstallationhelpflow.HelpPageViewModelFactory helpFlow;
    /**
     * This listener is handed to the help factory, and each click calls b on this dialog fragment.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PriroVikHelpFragment.this.b();
        }
    };

    private DeviceDisplayCriteria deviceDisplayCriteria;
    private String fragmentTag;

    public static PriroVikHelpFragment newInstance(String fragmentTag, DeviceDisplayCriteria deviceDisplayCriteria){
        Bundle args = new Bundle();
        PriroVikHelpFragment fragment = new PriroVikHelpFragment();
        args.putString("EXTRA_FRAGMENT_TAG", fragmentTag);
        // The criteria travel as a string and are rebuilt in loadArguments with the matching
        // Utils.deserialize call.
        args.putString("EXTRA_DEVICE_DISPLAY_CRITERIA", Utils.serialize(deviceDisplayCriteria));
        fragment.g(args);
        return fragment;
    }

    private void loadArguments() {
        // Both keys must be present. If either key is missing, neither field is set, and
        // fragmentTag and the criteria remain null.
        if (l() != null && l().containsKey("EXTRA_FRAGMENT_TAG")
                && l().containsKey("EXTRA_DEVICE_DISPLAY_CRITERIA")) {
            fragmentTag = l().getString("EXTRA_FRAGMENT_TAG");
            String serializedDeviceDisplayCriteria = l().getString("EXTRA_DEVICE_DISPLAY_CRITERIA");
            deviceDisplayCriteria = Utils.deserialize(serializedDeviceDisplayCriteria, DeviceDisplayCriteria.class);
        }

    }

    private com.jaltatia.hellotp.features.onboarding.template.PageViewModel getPageViewModel(String fragmentTag){
        return helpFlow.create(deviceDisplayCriteria, fragmentTag);
    }

    private int getLayoutResId(String fragmentTag) {

        // Only the alternative mounting angle page uses the animation template. Every other tag
        // gets the plain page template.
        if (fragmentTag.equals(PriroVikActivity.ALTERNATIVE_MOUNTING_ANGLE_FRAGMENT)) {
            return com.jaltatia.kasa_android.R.layout.fragment_common_page_with_animation_template;
        }

        return com.jaltatia.kasa_android.R.layout.fragment_common_page_template;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadArguments();
        // The factory is built on each onCreateView from s() and the dismiss listener, before
        // onViewCreated asks it for a model.
        helpFlow = new HelpPageViewModelFactory(s(), dismissListener);
        View view = inflater.inflate(getLayoutResId(fragmentTag), container, false);
        return view;
    }

    @Override
    public void a(j manager, String tag) {
        super.a(manager, tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.jaltatia.hellotp.features.onboarding.template.PageViewModel pageViewModel;
        com.jaltatia.hellotp.features.onboarding.template.PageViewDelegate viewDelegate = new com.jaltatia.hellotp.features.onboarding.template.PageViewDelegate(view);

        pageViewModel = getPageViewModel(fragmentTag);
        // A null model from the factory leaves the inflated layout unbound.
        if(pageViewModel != null){
            viewDelegate.bind(pageViewModel);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(0, com.jaltatia.kasa_android.R.style.full_screen_dialog_theme);
    }

    @Override
    public void g() {
        super.g();
        Dialog d = y_();
        if(d != null){
            // MATCH_PARENT for both width and height makes the window fill its parent, which
            // complements the full-screen theme set in onCreate.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            d.getWindow().setLayout(width, height);
        }
    }
}
