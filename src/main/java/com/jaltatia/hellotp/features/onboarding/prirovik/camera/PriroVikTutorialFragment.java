/*
 * Shows a tutorial as a full-screen dialog of swipeable pages, chosen by a page tag and the
 * device's display criteria. newInstance stores the tag and the criteria as JSON in the arguments.
 * Once the view exists, onViewCreated binds the views. setupPager then rebuilds the criteria, asks
 * TutorialDataFactory for the tutorial content and sets an adapter on the ViewPager, and
 * updateIndicator shows the page dots only for multi-page content. The Done button just dismisses
 * the dialog.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.DeviceDisplayCriteria;
import com.jaltatia.hellotp.features.onboarding.cylavio.CylaVioData;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;

import me.relex.circleindicator.CircleIndicator;

public class PriroVikTutorialFragment extends DialogFragment {

    private static final String TAG = PriroVikTutorialFragment.class.getSimpleName();
    public static final String EXTRA_FRAGMENT_TAG = TAG + "EXTRA_FRAGMENT_TAG";
    public static final String EXTRA_DEVICE_DISPLAY_CRITERIA = TAG + "EXTRA_DEVICE_DISPLAY_CRITERIA";

    private ViewPager viewPager;

    private CircleIndicator pageIndicator;

    private TextView doneButton;

    private CylaVioData tutorialData;

    private TutorialPagerAdapter pagerAdapter;

    /**
     * Closes the dialog without any callback, returning to whatever page is underneath.
     */
    private View.OnClickListener doneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    public static PriroVikTutorialFragment newInstance(String fragmentTag, DeviceDisplayCriteria deviceDisplayCriteria) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FRAGMENT_TAG, fragmentTag);
        // The criteria travel as a JSON string in the arguments, and getDeviceDisplayCriteria
        // parses them back.
        bundle.putString(EXTRA_DEVICE_DISPLAY_CRITERIA, Utils.toJson(deviceDisplayCriteria));

        PriroVikTutorialFragment fragment = new PriroVikTutorialFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private void setupPager() {
        FragmentManager fm = getFragmentManager();
        String fragmentTag = getFragmentTag();
        DeviceDisplayCriteria deviceDisplayCriteria = getDeviceDisplayCriteria();
        // Without criteria or tutorial data no adapter is set, so the pager stays empty and
        // updateIndicator hides the dots.
        if (deviceDisplayCriteria == null) return;

        tutorialData = TutorialDataFactory.create(fragmentTag, deviceDisplayCriteria);
        if (tutorialData == null) return;

        pagerAdapter = new TutorialPagerAdapter(
                getContext(),
                fm,
                tutorialData
        );

        // Registered before setAdapter so the dot indicator follows the adapter's page count when
        // its data changes.
        pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * One page hides the dots. If setupPager returned early, tutorialData is null and the dots
     * are hidden too.
     */
    private void updateIndicator() {
        if (tutorialData == null) {
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        if (tutorialData.getPages().size() == 1) {
            pageIndicator.setVisibility(View.GONE);
        } else {
            // Binds the dots to the pager so they show the page count and the current position.
            pageIndicator.setViewPager(viewPager);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feature_tutorial, container, false);
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        pageIndicator = (CircleIndicator) view.findViewById(R.id.page_indicator);
        doneButton = (TextView) view.findViewById(R.id.button_link_text);

        doneButton.setText(getString(R.string.button_done));
        doneButton.setOnClickListener(doneClickListener);

        setupPager();

        updateIndicator();
    }

    public String getFragmentTag() {
        String resolvedTag = "";
        // Gives an empty string when the argument is absent, so TutorialDataFactory receives ""
        // instead of null.
        if (getArguments() != null && getArguments().containsKey(EXTRA_FRAGMENT_TAG)) {
            resolvedTag = getArguments().getString(EXTRA_FRAGMENT_TAG);
        }
        return resolvedTag;
    }

    public DeviceDisplayCriteria getDeviceDisplayCriteria() {
        DeviceDisplayCriteria resolvedCriteria = null;
        if (getArguments() != null && getArguments().containsKey(EXTRA_DEVICE_DISPLAY_CRITERIA)) {
            String serializedDeviceCriteria = getArguments().getString(EXTRA_DEVICE_DISPLAY_CRITERIA);
            // Returns null when the argument is missing, and setupPager stops on that null.
            resolvedCriteria = Utils.fromJson(serializedDeviceCriteria, DeviceDisplayCriteria.class);
        }
        return resolvedCriteria;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme must be set here, before the dialog is created from it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog_theme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when this fragment is not shown as a dialog, so the window is only
        // resized when one exists.
        Dialog d = getDialog();
        if (d != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Stretches the window to fill the screen in both directions, done in onStart once the
            // dialog's window exists.
            d.getWindow().setLayout(width, height);
        }
    }

}
