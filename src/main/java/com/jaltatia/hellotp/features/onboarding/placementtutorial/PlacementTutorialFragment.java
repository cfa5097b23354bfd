/*
 * Shows a full-screen dialog holding a paged tutorial picked by the add-device view type passed in
 * its arguments. newInstance stores that type's string value, and onCreateView reads it back into
 * viewType. onViewCreated then builds the pager from the tutorial returned by
 * DeviceHandlerFactory, binds the circle indicator to it, and attaches accessibility delegates.
 * setupViewPager must run before setupIndicator and setupAccessibility, because both read the
 * tutorial or the pager's adapter that it sets. The done button dismisses the dialog.
 */
package com.jaltatia.hellotp.features.onboarding.placementtutorial;

import app.tutorial.TutorialPager;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.cylavio.CylaVioPagerAdapter;
import com.jaltatia.libbaseui.base.core.BaseDialogFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import me.relex.circleindicator.CircleIndicator;

import device.factory.DeviceHandlerFactory;

public class PlacementTutorialFragment extends BaseDialogFragment {

    private TextView doneButton;
    private ViewPager viewPager;
    private TutorialPager tutorial;
    private String viewType;

    private CylaVioPagerAdapter pagerAdapter;
    private CircleIndicator pageIndicator;

    /**
     * viewType stays unchanged, null on a fresh instance, when there are no arguments or the key
     * is absent; the key must match the one newInstance writes.
     */
    private void readArguments() {
        if (getArguments() == null || !getArguments().containsKey("ADD_DEVICE_VIEW_TYPE")) {
            return;
        }
        viewType = getArguments().getString("ADD_DEVICE_VIEW_TYPE");
    }

    /**
     * The page indicator is announced as a SeekBar, so accessibility services can step through
     * pages with its scroll-forward and scroll-backward actions instead of swiping.
     */
    private void setupAccessibility(View rootView) {
        DataBindingUtil.bind(rootView);
        AccessibilityUtilsKt.defaultDelegate(doneButton)
                .description(PlacementTutorialFragment.this::getDoneText)
                .withClassName(Button.class.getName());

        // The page count is captured once here. With no adapter it is 0, so the forward check pos
        // < -1 never passes. With 3 pages at index 2, 2 < 2 fails and the pager stays on the last
        // page.
        final int pageCount = viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
        AccessibilityUtilsKt.defaultDelegate(pageIndicator)
                .description(() -> PlacementTutorialFragment.this.getPageDescription(pageCount))
                .withClassName(SeekBar.class.getName())
                .withScrollBackwardAction(() -> {
                    // The pager only moves back from index 1 or later, so the first page is a hard
                    // stop; the lambda returns null whether or not it moved.
                    int pos = viewPager.getCurrentItem();
                    if (pos > 0) {
                        viewPager.setCurrentItem(pos - 1, true);
                    }
                    return null;
                })
                .withScrollForwardAction(() -> {
                    int pos = viewPager.getCurrentItem();
                    if (pos < pageCount - 1) {
                        viewPager.setCurrentItem(pos + 1, true);
                    }
                    return null;
                });
    }

    private String getDoneText() {
        return getString(StringIds.common_done);
    }

    /**
     * The pager index is zero-based, so 1 is added. Index 0 of a 4-page tutorial gives 1 and 4 as
     * the "page of" format arguments.
     */
    private String getPageDescription(int pageCount) {
        return AccessibilityUtilsKt.joinStrings(
                getString(StringIds.talkback_pace_control),
                getString(StringIds.ada_desc_page_of, viewPager.getCurrentItem() + 1, pageCount));
    }

    /**
     * Only the enum's string value is stored; setupViewPager turns it back into a type with
     * fromValue.
     */
    public static PlacementTutorialFragment newInstance(AddDeviceViewType addDeviceViewType) {
        Bundle args = new Bundle();
        args.putString("ADD_DEVICE_VIEW_TYPE", addDeviceViewType.getValue());

        PlacementTutorialFragment fragment = new PlacementTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A one-page tutorial hides the indicator instead of binding it. Otherwise binding lets it
     * follow the pager's current page.
     */
    private void setupIndicator() {
        if (tutorial.getPages().size() == 1) {
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * If the factory has no tutorial for this view type, the method returns before any adapter is
     * set, leaving the pager empty.
     */
    private void setupViewPager() {
        FragmentManager fm = getChildFragmentManager();
        tutorial = DeviceHandlerFactory.create(AddDeviceViewType.fromValue(viewType));
        if (tutorial == null) {
            return;
        }

        pagerAdapter = new CylaVioPagerAdapter(getActivity(), fm, tutorial, null);
        // Registering the indicator's observer lets its dots redraw when the adapter's data set
        // changes.
        pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());

        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Show dialog full screen
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read here so that viewType is set before onViewCreated builds the pager.
        View view = inflater.inflate(LayoutRes2.activity_feature_tutorial, container, false);
        readArguments();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window sizing is
        // then skipped.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(ViewIds.view_pager);
        pageIndicator = view.findViewById(ViewIds.page_indicator);
        doneButton = view.findViewById(ViewIds.button_link_text);
        doneButton.setText(getString(StringIds.button_done));
        doneButton.setOnClickListener(dismissListener);

        setupViewPager();
        setupIndicator();
        setupAccessibility(view);
    }

    /**
     * As a field initializer this listener already exists when onViewCreated attaches it to the
     * done button.
     */
    private View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
