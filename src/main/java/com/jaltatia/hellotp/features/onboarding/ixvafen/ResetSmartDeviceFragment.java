/*
 * Shows one reset-the-device onboarding page whose content comes from a PageViewModel passed as
 * JSON in the arguments, plus an optional add-device view type. Arguments are read in onCreateView
 * before inflation so the layout can depend on the view type; onViewCreated then rebuilds the
 * model with click listeners and binds it to the view. For the two switch and dimmer types, the
 * primary button first makes sure Bluetooth is usable, either through the permission activity (its
 * result comes back through onActivityResult) or through the enable dialog. Every path ends by
 * calling onNextClicked on the callbacks the pager registered through registerCallbacks.
 */
package com.jaltatia.hellotp.features.onboarding.ixvafen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activity.BackPressHandler;
import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;
import app.resources4.LayoutRes2;
import cloud.BleUtils;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.ble.KasaBleAllowActivity;
import com.jaltatia.hellotp.features.onboarding.softap.OBChooseCorrectVersionFragment;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.DeviceViewTypes;
import com.jaltatia.hellotp.util.JsonExtras;
import pageview.PageViewDelegate;
import bluetooth.PermissionUtils;

public class ResetSmartDeviceFragment extends TPFragment implements BackPressHandler, PagerComponent {
    /**
     * Starts as the model read from the arguments; onViewCreated replaces it with a copy that
     * carries this fragment's click listeners.
     */
    private PageViewModel pageViewModel;
    private PageViewDelegate pageBinder;
    /**
     * Set by registerCallbacks; while it is null, completeStep and the primary button do nothing.
     */
    private PagerCallbacks completionListener;
    /**
     * Stays null when the fragment comes from newInstance, which selects the animation layout and
     * skips the Bluetooth check.
     */
    private AddDeviceViewType viewType;

    private void readArguments() {
        Bundle args = getArguments();
        this.pageViewModel = (PageViewModel) JsonExtras.getJsonFromBundle(args, "EXTRA_PAGE_VIEW_MODEL", PageViewModel.class);
        if ((args != null) && args.containsKey("EXTRA_ADD_DEVICE_VIEW_TYPE")) {
            this.viewType = AddDeviceViewType.fromValue(args.getString("EXTRA_ADD_DEVICE_VIEW_TYPE"));
        }
    }

    private void showVersionChooser(View view) {
        // Opens the version chooser as a child dialog for the current view type; it is only
        // reachable through the link button wired in onViewCreated.
        OBChooseCorrectVersionFragment.Companion.newInstance(viewType)
                .show(getChildFragmentManager(), OBChooseCorrectVersionFragment.TAG);
    }

    public static ResetSmartDeviceFragment newInstance(PageViewModel pageViewModel) {
        Bundle args = new Bundle();
        JsonExtras.putJsonBundle(args, "EXTRA_PAGE_VIEW_MODEL", pageViewModel);
        ResetSmartDeviceFragment fragment = new ResetSmartDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static ResetSmartDeviceFragment newInstanceWithType(PageViewModel pageViewModel,
                                                               AddDeviceViewType viewType) {
        Bundle args = new Bundle();
        JsonExtras.putJsonBundle(args, "EXTRA_PAGE_VIEW_MODEL", pageViewModel);
        // viewType must be non-null here, because getValue is called on it with no check.
        args.putString("EXTRA_ADD_DEVICE_VIEW_TYPE", viewType.getValue());
        ResetSmartDeviceFragment fragment = new ResetSmartDeviceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private int getLayoutId() {
        // Only DEVICE_CAMERA_HUB_CHILD_LITE gets the SVG template; every other type, and a null
        // type, gets the animation template.
        if (viewType != null) {
            switch (viewType) {
                case DEVICE_CAMERA_HUB_CHILD_LITE:
                    return LayoutRes2.fragment_common_page_with_svg_template;
                default:
                    return LayoutRes2.fragment_common_page_with_animation_template;
            }
        } else {
            return LayoutRes2.fragment_common_page_with_animation_template;
        }
    }

    private void completeStep() {
        // Advancing is skipped rather than failing when no pager has registered yet.
        if (completionListener != null) {
            completionListener.onNextClicked();
        }
    }

    @Override
    public void registerCallbacks(PagerCallbacks completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code used when the Bluetooth permission activity is started below, so
        // only that launch returning RESULT_OK advances the page; a cancelled result leaves the
        // user here.
        if ((requestCode == 101) && (resultCode == Activity.RESULT_OK)) {
            completeStep();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so this page adds no back handling of its own.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // read arguments first so the layout can depend on the passed in info.
        readArguments();
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a model in the arguments, the inflated layout stays unbound and has no
        // listeners.
        if (pageViewModel == null) {
            return;
        }

        pageBinder = new PageViewDelegate(view);

        PageViewModel.Builder builder = new PageViewModel.Builder(pageViewModel)
                .setPrimaryButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only these two device types go through the Bluetooth gate; every other
                        // type advances straight away.
                        if (viewType == AddDeviceViewType.DEViCE_SMART_SWITCH_KS200
                                || viewType == AddDeviceViewType.DEViCE_SMART_DIMMER_KS220) {
                            if (!PermissionUtils.isBluetoothReady(getActivity())) {
                                // Missing permissions go through the permission activity and wait
                                // for its result; otherwise only the adapter is off, so the enable
                                // dialog is shown instead.
                                if (BleUtils.needsBluetoothPermissions()) {
                                    startActivityForResult(new Intent(getActivity(),
                                            KasaBleAllowActivity.class), 101);
                                } else {
                                    PermissionUtils.showEnableDialog(getActivity(),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // The step advances in the same dialog click, right
                                                    // after the enable request is made.
                                                    PermissionUtils.requestEnable(getActivity());
                                                    completeStep();
                                                }
                                            });
                                }
                            } else {
                                completeStep();
                            }

                        } else {
                            if (completionListener != null) {
                                completionListener.onNextClicked();
                            }
                        }
                    }
                })
                .setNavigateBackImageClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() == null) return;
                        getActivity().onBackPressed();
                    }
                });
        // The link text gets a listener only for supported types; otherwise it is left without
        // one.
        if (DeviceViewTypes.isSupportedDevice(viewType)) {
            builder.setLinkTextButtonClickListener(this::showVersionChooser);
        }

        // Stored back so that the field and the bound view share the copy that has the listeners.
        pageViewModel = builder.build();
        pageBinder.bind(pageViewModel);
    }
}
