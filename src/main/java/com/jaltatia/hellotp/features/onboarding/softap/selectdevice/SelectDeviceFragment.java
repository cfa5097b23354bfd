/*
 * Shows the devices that match the onboarding context and turns a choice into an updated context
 * for the host flow. The context comes from the fragment arguments in onCreateView, before
 * onViewCreated reads it to build the page text and the adapter. When a row is tapped, or when
 * exactly one device is found, its access point info is copied into a new OnboardingContext. That
 * context is reported through onContextChanged, and then onProceed is called. Both the back key
 * and the back arrow call onRetry. All of these paths depend on the host having supplied a
 * listener through handleResult first.
 */
package com.jaltatia.hellotp.features.onboarding.softap.selectdevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityActions;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.setup.wifi.ConnectingListener;
import app.setup.wifi.WifiScanListener;
import app.wifi2.WifiNetwork;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextExtras;
import com.jaltatia.hellotp.features.onboarding.OnboardingContextImpl;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import itemclick.RecyclerItemClickHelper;

import pageview.PageViewDelegate;

public class SelectDeviceFragment extends TPFragment implements WifiScanListener {

    private static final String TAG = "SelectDeviceFragment";

    /**
     * Supplied by the host through handleResult. While it is null, a selection only updates the
     * local context, and a back press is left to the host.
     */
    private ConnectingListener flowListener;
    private PageViewDelegate pageView;
    private RecyclerView recyclerView;
    private SelectDeviceAdapter adapter;
    private OnboardingContext onboardingContext;

    @Override
    public void handleResult(ConnectingListener flowListener) {
        this.flowListener = flowListener;
    }

    /**
     * Returns the class tag; SoftBleSetupActivity uses this value as the fragment transaction tag.
     */
    @Override
    public String getBssid() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the host activity that the back press was handled here.
        if (flowListener != null) {
            flowListener.onRetry();
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before onViewCreated, which reads onboardingContext for the title text and the
        // adapter.
        onboardingContext = OnboardingContextExtras.getContextFromBundle(getArguments());
        return inflater.inflate(LayoutRes2.fragment_softap_select_device, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageView = new PageViewDelegate(view);
        // The same display name fills the single format argument of both the title and the
        // subtitle.
        String deviceTypeName = onboardingContext.getAddDeviceViewType().getDisplayString(getContext());
        PageViewModel model = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.wifi_setup_multiple_devices_title, new Object[]{deviceTypeName}))
                .setSubText(getString(StringIds.wifi_setup_multiple_devices_text, new Object[]{deviceTypeName}))
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        pageView.bind(model);

        recyclerView = view.findViewById(ViewIds.list_devices);
        setupRecyclerView();
        setupToolbar();
    }

    private void setupToolbar() {
        if(getView() != null) {
            AccessibilityUtilsKt
                    .defaultDelegate(getView().findViewById(ViewIds.image_nav_back))
                    .description(this::getBackLabel)
                    .withClassName(Button.class.getName());
            AccessibilityActions.markAsHeading(getView().findViewById(ViewIds.text_title), true);
        }
    }

    private void setupRecyclerView() {

        // Reusing an existing adapter when the view is recreated keeps the device list from being
        // queried again.
        if (adapter == null) {
            adapter = new SelectDeviceAdapter(getContext(), onboardingContext.getAddDeviceViewType(), onboardingContext.getModel());
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), 1);
        recyclerView.addItemDecoration(decoration);

        RecyclerItemClickHelper.from(recyclerView).setOnItemClickListener(new RecyclerItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, int position, View view) {
                WifiNetwork device = adapter.getDevice(position);

                // The builder copies the current context and replaces only the access point info.
                // Reassigning the field keeps later selections building on this result.
                onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                        .setAccessPointInfo(device.getApInfo())
                        .build();
                // onContextChanged must come before onProceed: the activity's onProceed builds the
                // connecting screen from its stored context, which would otherwise still lack the
                // selected access point.
                if (flowListener != null) {
                    flowListener.onContextChanged(onboardingContext);
                    flowListener.onProceed();
                }
            }
        });

        // A single candidate device is selected automatically
        if (adapter.getItemCount() == 1) {
            // This runs during onViewCreated, so it needs the listener that handleResult set
            // earlier. For example, one match proceeds with no tap, no matches leave an empty
            // list, and two matches wait for a tap.
            WifiNetwork device = adapter.getDevice(0);
            onboardingContext = new OnboardingContextImpl.Builder(onboardingContext)
                    .setAccessPointInfo(device.getApInfo())
                    .build();
            if (flowListener != null) {
                flowListener.onContextChanged(onboardingContext);
                flowListener.onProceed();
            }
        }

    }

    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (flowListener != null) {
                flowListener.onRetry();
            }
        }
    };

    /**
     * The context travels in the arguments bundle so that onCreateView can read it back, including
     * after the fragment is recreated.
     */
    public static SelectDeviceFragment newInstance(OnboardingContext onboardingContext) {
        SelectDeviceFragment fragment = new SelectDeviceFragment();
        Bundle args = new Bundle();
        OnboardingContextExtras.putContextInBundle(args, onboardingContext);
        fragment.setArguments(args);
        return fragment;
    }
}
