/*
 * Base for the screens that swap or reorder the outlets of a multi-outlet plug. Subclasses supply
 * the layout and the local slot loading. The presenter is built from the parent device id stored
 * in the arguments. On each start, local slots are loaded first and the presenter is then asked
 * for slot info. Its results come back through the SlotsView callbacks such as setLoading.
 * pageView is created in onViewCreated for subclasses to bind.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;

import app.dialog2.ProgressHelper;

import pageview.PageViewDelegate;

import app.slots.SlotsPresenterContract;
import app.slots.SlotsView;
import app.slots.SlotsPresenter;

import app.device.util.AppIotUtils;

public abstract class AbstractSwapSlotsFragment extends AbstractMvpFragment<SlotsView, SlotsPresenterContract>
        implements SlotsView {

    public final static String TAG = "AbstractSwapSlotsFragment";

    /**
     * Argument key for the parent device id; the value is derived from the class's simple name.
     */
    public final static String KEY_PARENT_DEVICE_ID
            = AbstractSwapSlotsFragment.class.getSimpleName() + ".EXTRA_KEY_PARENT_DEVICE_ID";

    protected static final String PROGRESS_DIALOG_TAG
            = AbstractSwapSlotsFragment.class.getSimpleName() + ".TAG_PROGRESS_DIALOG";

    protected DeviceContext device;

    protected PageViewDelegate pageView;

    /**
     * @return The layout for the fragment.
     */
    public abstract int getLayoutId();

    /**
     * Load all the available slots for this device
     */
    public abstract void loadSlots();

    @Override
    public SlotsPresenterContract createPresenter() {
        // The device must be read before building the presenter; without the argument, device
        // stays null and the presenter gets null.
        loadDeviceFromArguments();
        UserContext context = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        return new SlotsPresenter(device, context);
    }

    private void loadDeviceFromArguments() {
        if (getArguments() != null && getArguments().containsKey(KEY_PARENT_DEVICE_ID)) {
            String mValue = getArguments().getString(KEY_PARENT_DEVICE_ID);
            device = app.getDeviceManager().getDeviceContext(mValue);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Loading changes that arrive while the fragment is not in the foreground are dropped, so
        // no dialog is shown or hidden then.
        if (!inForeground) {
            return;
        }
        if (isLoading) {
            ProgressHelper.showProgressWithIndicator((AppCompatActivity) getActivity(),
                    PROGRESS_DIALOG_TAG, true);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), PROGRESS_DIALOG_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Local slots are filled before the presenter request, so the screen shows the current
        // order while the request runs.
        loadSlots();
        if (getPresenter() != null) {
            getPresenter().getSlotsInfo();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);
    }
}
