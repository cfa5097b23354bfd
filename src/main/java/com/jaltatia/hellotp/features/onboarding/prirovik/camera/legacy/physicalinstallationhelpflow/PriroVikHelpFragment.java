/*
 * Shows one help page of the legacy camera installation flow in a full-screen dialog. newInstance
 * packs a fragment tag and a JSON-serialized DeviceKey into the arguments. onCreateView reads them
 * back, creates a PriroVikPages provider whose close action dismisses this dialog, and inflates a
 * layout chosen by the tag. onViewCreated asks the provider for the page model matching the device
 * criteria and tag, then binds it to the view through a PageViewDelegate.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.physicalinstallationhelpflow;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy.LegacyPriroVikActivity;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.midetec.common.utils.Utils;

import app.resources4.LayoutRes2;
import app.resources4.StyleIds;

import pageview.PageViewDelegate;

import app.onboarding.pages2.PriroVikPages;

public class PriroVikHelpFragment extends DialogFragment {

    private PriroVikPages pageViewModelProvider;

    private DeviceKey deviceDisplayCriteria;
    private String fragmentTag;

    /**
     * Both keys are required; if either is missing, neither field is set and both stay null.
     */
    private void readArguments() {
        if (getArguments() == null || !getArguments().containsKey("EXTRA_FRAGMENT_TAG")
                || !getArguments().containsKey("EXTRA_DEVICE_DISPLAY_CRITERIA")) {
            return;
        }
        fragmentTag = getArguments().getString("EXTRA_FRAGMENT_TAG");
        // The DeviceKey is rebuilt from the JSON text that newInstance wrote with Utils.toJSON.
        deviceDisplayCriteria = Utils.fromJSON(getArguments().getString("EXTRA_DEVICE_DISPLAY_CRITERIA"), DeviceKey.class);
    }

    public static PriroVikHelpFragment newInstance(String fragmentTag, DeviceKey deviceDisplayCriteria) {
        Bundle bundle = new Bundle();
        PriroVikHelpFragment fragment = new PriroVikHelpFragment();
        bundle.putString("EXTRA_FRAGMENT_TAG", fragmentTag);
        bundle.putString("EXTRA_DEVICE_DISPLAY_CRITERIA", Utils.toJSON(deviceDisplayCriteria));

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the alternative mounting angle tag gets the animation template; every other tag uses
     * the plain page template.
     */
    private int getLayoutId(String fragmentTag) {
        if (fragmentTag.equals(LegacyPriroVikActivity.alternativeMountingAngleFragmentTag)) {
            return LayoutRes2.fragment_common_page_with_animation_template;
        }
        return LayoutRes2.fragment_common_page_template;
    }

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    /**
     * The provider looks the page up by both the device criteria and the tag, so the same tag can
     * yield different content for different devices.
     */
    private PageViewModel createPageViewModel(String fragmentTag) {
        return pageViewModelProvider.getPage(deviceDisplayCriteria, fragmentTag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show dialog full screen
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readArguments();
        // The provider is created after the arguments are read and is handed the dismissing
        // listener, so a close action on the page closes this dialog.
        pageViewModelProvider = new PriroVikPages(getResources(), closeClickListener);
        return inflater.inflate(getLayoutId(fragmentTag), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window is sized to match its parent here, once the dialog exists; with no dialog
        // this step is skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewDelegate pageViewAdapter = new PageViewDelegate(view);
        PageViewModel pageViewModel = createPageViewModel(fragmentTag);
        // When the provider has no page for this criteria and tag, the inflated layout is left
        // unbound.
        if (pageViewModel == null) {
            return;
        }
        pageViewAdapter.bind(pageViewModel);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
