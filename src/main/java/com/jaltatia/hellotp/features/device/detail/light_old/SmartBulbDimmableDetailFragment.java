/*
 * Detail screen for a dimmable smart bulb that pairs the shared bulb detail base with a presenter
 * able to supply a device image. newInstance stores the device id in the fragment arguments;
 * createPresenter uses the deviceId field together with an image resolver built from the hosting
 * activity. The presenter delivers the image through showDeviceImage, which needs the icon view
 * that onCreateView binds after the base class inflates the layout named by getLayoutResId.
 */
package com.jaltatia.hellotp.features.device.detail.light_old;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.smarthome.model.PortraitManager;

import app.dordero.PresenterDependencies;
import app.dordero.SimpleLightControl;
import app.dordero.DrawableLightView;
import app.dordero.ImageDordeRo;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

public class SmartBulbDimmableDetailFragment
        extends AbstractSmartBulbDetailFragment<DrawableLightView, SimpleLightControl>
        implements DrawableLightView {

    //
    // Constants
    //

    public static final String TAG = SmartBulbDimmableDetailFragment.class.getSimpleName();

    //
    // Data Members
    //

    private ImageView deviceIcon;

    //
    // Public methods
    //

    public static SmartBulbDimmableDetailFragment newInstance(String deviceId) {
        // Arguments are kept by the framework when the fragment is re-created, which constructor
        // parameters would not be.
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_DEVICE_ID", deviceId);

        SmartBulbDimmableDetailFragment fragment = new SmartBulbDimmableDetailFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public SimpleLightControl createPresenter() {
        // Both the dependencies and the resolver are built from getActivity(), so the presenter
        // can only be created while the fragment is attached.
        PresenterDependencies deps = new PresenterDependencies(getActivity());
        DeviceImageResolver resolver = new DeviceImageResolver(PortraitManager.create(getActivity()),
                getResources(), getActivity());
        return new ImageDordeRo(deviceId, deps, resolver);

    }

    @Override
    public void showDeviceImage(Drawable drawable) {
        // The icon is marked activated before its drawable is set, so any state-dependent
        // rendering applies to the new image.
        deviceIcon.setActivated(true);
        deviceIcon.setImageDrawable(drawable);
    }

    //
    // Lifecycle Methods
    //

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                         Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // deviceIcon is only assigned here, so showDeviceImage must not run before the view has
        // been created.
        deviceIcon = (ImageView) view.findViewById(ViewIds.device_icon_detail);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        // The base class inflates this layout, which has to contain the view with id
        // device_icon_detail.
        return LayoutRes2.fragment_lb_dimmable_detail;
    }
}
