/*
 * A full-screen dialog that pages through tutorial screens for one device. newInstance stores a
 * fragment tag and a device id in the arguments. Once the view exists, setupViewPager resolves the
 * device and asks PriroVikFragmentFactory for a TutorialPager based on the tag, the device and
 * whether the account country is in the EU, then binds it to the pager through
 * PriroVikTutorialAdapter. setupIndicator then shows page dots, or hides them for a single page,
 * and the Done button dismisses the dialog.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy;

import app.tutorial.TutorialPager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;

import app.core.AppController;

import me.relex.circleindicator.CircleIndicator;

import app.account.country.CountryPreferences;

import prirovik.PriroVikFragmentFactory;

/**
 * Dialog fragment to show feature tutorial pages.
 */
public class PriroVikTutorialFragment extends DialogFragment {
    /**
     * No separator sits between the class name and the suffix, so the keys read like
     * "PriroVikTutorialFragmentEXTRA_FRAGMENT_TAG".
     */
    public static final String fragmentTagExtraKey = PriroVikTutorialFragment.class.getSimpleName() + "EXTRA_FRAGMENT_TAG";
    public static final String deviceIdExtraKey = PriroVikTutorialFragment.class.getSimpleName() + "EXTRA_DEVICE_ID";

    private ViewPager viewPager;
    private CircleIndicator pageIndicator;
    private TextView doneButton;

    private TutorialPager tutorialFactory;
    private PriroVikTutorialAdapter adapter;

    /**
     * Both values are kept only in the arguments, so they survive recreation and are read back by
     * getFragmentTag and getDeviceContext.
     */
    public static PriroVikTutorialFragment newInstance(String fragmentTag, String deviceId) {
        Bundle args = new Bundle();
        args.putString(fragmentTagExtraKey, fragmentTag);
        args.putString(deviceIdExtraKey, deviceId);
        PriroVikTutorialFragment fragment = new PriroVikTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Attached to the Done button. Dismissing is the only action the button takes.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    private void setupIndicator() {
        // A single page needs no dot indicator. When setupViewPager returned early without a
        // tutorialFactory, the indicator is hidden as well.
        if (tutorialFactory == null || tutorialFactory.getPages().size() == 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            pageIndicator.setViewPager(viewPager);
        }
    }

    /**
     * Runs after the views are bound because it uses pageIndicator and viewPager. If the device or
     * the factory cannot be resolved, it leaves the pager without an adapter and tutorialFactory
     * null, which setupIndicator checks.
     */
    private void setupViewPager() {
        FragmentManager fm = getChildFragmentManager();
        String fragmentTag = getFragmentTag();
        DeviceContext deviceContext = getDeviceContext();
        if (null == deviceContext) {
            return;
        }
        tutorialFactory = PriroVikFragmentFactory.createFragment(fragmentTag, deviceContext, CountryPreferences.getInstance(getActivity()).isEuCountry());
        if (tutorialFactory == null) {
            return;
        }
        adapter = new PriroVikTutorialAdapter(getActivity(), fm, tutorialFactory);
        // The indicator observes the adapter so that its dots follow changes to the data set.
        adapter.registerDataSetObserver(pageIndicator.getDataSetObserver());
        viewPager.setAdapter(adapter);
    }

    /**
     * Returns null when the arguments or the id are missing, the id is empty, or the fragment is
     * not attached to a context. Otherwise it asks the app manager for the device's context.
     */
    public DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey(deviceIdExtraKey)) {
            String deviceId = getArguments().getString(deviceIdExtraKey);
            if (!TextUtils.isEmpty(deviceId)) {
                if (getContext() == null) {
                    return null;
                }
                return AppController.getInstance().getAppManager().findDeviceContext(deviceId);
            }
        }

        return null;
    }

    /**
     * Returns "" when no tag was stored, and that "" is passed as is to PriroVikFragmentFactory.
     */
    public String getFragmentTag() {
        if (getArguments() != null && getArguments().containsKey(fragmentTagExtraKey)) {
            return getArguments().getString(fragmentTagExtraKey);
        }

        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.activity_feature_tutorial, container, false);
    }

    /**
     * The window exists only once the dialog is started, so it is stretched to full screen after
     * super.onStart.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View aView, Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        viewPager = (ViewPager) aView.findViewById(ViewIds.view_pager);
        pageIndicator = (CircleIndicator) aView.findViewById(ViewIds.page_indicator);
        doneButton = (TextView) aView.findViewById(ViewIds.button_link_text);
        doneButton.setText(getString(StringIds.button_done));
        doneButton.setOnClickListener(dismissListener);

        // The pager is set up first because setupIndicator reads tutorialFactory, which
        // setupViewPager sets.
        setupViewPager();
        setupIndicator();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
