/*
 * Runs the manual WAN setup wizard for one router. onCreate creates a fresh FendaRexSetupConfig,
 * hands it to a FendaRexSetupNavigator and shows the connection type fragment, which gets a
 * delegate built from that same config and this activity. Each onNext asks the navigator for the
 * next missing step; once none is missing, the Next button shows progress and the presenter gets
 * the config through showWanTypeSelection. showPelbeLiaDone and showWanError close the activity
 * with RESULT_OK and a boolean under manualSetupResultExtra, and back presses pop one step at a
 * time until the back stack is empty.
 */
package com.jaltatia.hellotp.features.manualwansetup;

import app.core.AppController;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.WanConnectionType;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.fendarex.PelbeLiaView;
import app.fendarex.WanTypeView;
import app.activity.RequestCodeGenerator;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.pelbelia.PelbeLiaDelegateAdapter;
import app.pelbelia.PelbeLiaPresenter;

/**
 * Hosts the manual WAN setup wizard; the fragments write into the shared FendaRexSetupConfig, and
 * the navigator picks the next fragment from it.
 */
public class FendaRexSetupActivity extends AbstractMvpActivity<PelbeLiaView, WanTypeView> implements FendaRexSetupNavigator.NavigationCallback, PelbeLiaView {
    private static final String TAG = "FendaRexSetupActivity";

    private static final String extraKeyDeviceId = FendaRexSetupActivity.class.getSimpleName() + "_EXTRA_KEY_DEVICE_ID";

    private static final String extraKeyDeviceContext = FendaRexSetupActivity.class.getSimpleName() + "_EXTRA_KEY_DEVICE_CONTEXT";

    public static final String manualSetupResultExtra = FendaRexSetupActivity.class.getSimpleName() + "_EXTRA_MANUAL_SETUP_RESULT";

    /**
     * Taken from RequestCodeGenerator when the class is loaded; launchForResult starts the
     * activity with it, so callers match results against this value.
     */
    public static final int requestCode = RequestCodeGenerator.next();

    FendaRexSetupNavigator navigator;

    /**
     * The one config instance shared with the navigator and with every step fragment's delegate;
     * onCreate replaces it, so no answers survive re-creation.
     */
    FendaRexSetupConfig state;

    String deviceId;

    /**
     * Does nothing when activity is null. This path passes only a device id, so the device context
     * must be found through AppManager.
     */
    public static void launch(Activity activity, String deviceId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FendaRexSetupActivity.class);
        intent.putExtra(extraKeyDeviceId, deviceId);
        activity.startActivity(intent);
    }

    /**
     * Passes the device context as a string, which getDeviceContextExtra parses as JSON into
     * DeviceContextImpl, for callers whose device is not in AppManager.
     */
    public static void launchForResult(Activity activity, String deviceContext) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, FendaRexSetupActivity.class);
        intent.putExtra(extraKeyDeviceContext, deviceContext);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Also stores the id extra in deviceId as a side effect. The AppManager lookup comes first,
     * using an empty id when no extra was given, and the JSON extra is used only when that lookup
     * gives null; both sources can give null.
     */
    private DeviceContext getDeviceContext() {
        AppManager appManager = AppController.getInstance().getAppManager();
        deviceId = getDeviceIdExtra();
        DeviceContext deviceContext = appManager.findDeviceContext(deviceId);
        return deviceContext != null ?
                deviceContext : getDeviceContextExtra();
    }

    /**
     * The first fragment gets its delegate here because it is added directly in onCreate rather
     * than through the navigator; its title becomes the back stack entry name.
     */
    private Pair createFirstFragment() {
        WanConnectionType currentType = getCurrentWanConnectionType();
        PelbeLiaPresenter presenter = FendaRexSetupChooseTypeFragment.newInstance(currentType);
        if (presenter != null) {
            presenter.setDelegate(new PelbeLiaDelegateAdapter(state, this));
            String fragmentName = presenter.getTitle();
            return new Pair(presenter, fragmentName);
        } else {
            return null;
        }
    }

    /**
     * Gives null rather than throwing when the content fragment is not a PelbeLiaPresenter.
     */
    private PelbeLiaPresenter findChooseTypeFragment() {
        // Casting a null fragment does not throw, so an empty container also gives null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.content);
        try {
            return (PelbeLiaPresenter) fragment;
        } catch (ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Every missing piece on the way, whether context, router state, type or an unrecognized type
     * value, falls back to DHCP, so the first fragment always has a type to preselect.
     */
    private WanConnectionType getCurrentWanConnectionType() {
        DeviceContext deviceContext = getDeviceContext();
        if (deviceContext == null) {
            return WanConnectionType.DHCP;
        }
        RouterDeviceState currentState = (RouterDeviceState) DeviceUtils.getStateOfClass(deviceContext, RouterDeviceState.class);
        if (currentState == null) {
            return WanConnectionType.DHCP;
        }
        com.midetec.iot.devices.router.impl.WanConnectionType type = currentState.getWanConnectionType();
        if (type == null) {
            return WanConnectionType.DHCP;
        }
        // The router library's type is mapped to the app's enum through its string value.
        WanConnectionType result = WanConnectionType.fromValue(type.value());
        return result != null ? result : WanConnectionType.DHCP;
    }

    private String getDeviceIdExtra() {
        if (getIntent() == null || !getIntent().hasExtra(extraKeyDeviceId)) {
            return "";
        } else {
            return getIntent().getStringExtra(extraKeyDeviceId);
        }
    }

    private DeviceContext getDeviceContextExtra() {
        if (getIntent() == null || !getIntent().hasExtra(extraKeyDeviceContext)) {
            return null;
        } else {
            return Utils.fromJSON(getIntent().getStringExtra(extraKeyDeviceContext), DeviceContextImpl.class);
        }
    }

    @Override
    public WanTypeView createPresenter() {
        // Uses the same device context lookup, so the presenter follows the same id-then-JSON
        // order.
        return new FendaRexSetupPresenter(getDeviceContext(), AppConfig.getInstanceFromApp(AppController.getInstance()), AppController.getInstance().getAppManager());
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onNext() {
        // showNextStep gives true only when the chosen type has no missing step. Otherwise it has
        // either pushed the next step fragment or found none to push, and nothing more happens
        // here.
        if (navigator.showNextStep()) {
            setNextButtonLoading(true);
            ((WanTypeView) getPresenter()).showWanTypeSelection(state);
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the delegate's onFinish share one path.
        handleBackNavigation();
    }

    @Override
    public void onFinish() {
        handleBackNavigation();
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Skipped when nothing has focus, because the window token comes from the focused view.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), 0);
        }
    }

    private void handleBackNavigation() {
        hideKeyboard();
        // goBack pops one step and gives true once the back stack is empty, so the activity closes
        // only after the first fragment has been popped.
        if (navigator.goBack()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        state = new FendaRexSetupConfig();
        navigator = new FendaRexSetupNavigator(state, getSupportFragmentManager(), ViewIds.content, this);
        // On re-creation the restored fragments are popped, including the first entry, because
        // state was just replaced with an empty config; the wizard then starts again from the type
        // choice.
        if (savedInstanceState != null) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Pair fragment = createFirstFragment();
        // With no first fragment the activity stays open with an empty container.
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager()
                .beginTransaction()
                .add(ViewIds.content, (Fragment) fragment.first)
                .addToBackStack((String) fragment.second)
                .commit();
    }

    private void setNextButtonLoading(boolean loading) {
        PelbeLiaPresenter chooseTypeFragment = findChooseTypeFragment();
        if (chooseTypeFragment != null) {
            try {
                // The step's getCurrentStep value is used as a view id in this activity's
                // hierarchy; the instanceof check also rules out null.
                View view = findViewById(chooseTypeFragment.getCurrentStep());
                if (view != null && view instanceof ButtonWithProgressView) {
                    ButtonWithProgressView next = (ButtonWithProgressView) view;
                    if (loading) {
                        next.showProgress();
                    } else {
                        next.hideProgress();
                    }
                }
            } catch (ClassCastException e) {
                AppLog.warn(TAG, Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void showPelbeLiaDone() {
        // Success and failure both use RESULT_OK; the caller tells them apart by the boolean
        // extra.
        Intent intent = new Intent();
        intent.putExtra(manualSetupResultExtra, true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showWanError() {
        // Shows the error toast before closing, with false as the result extra.
        Toast.makeText(this, StringIds.error_try_again_later, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent();
        intent.putExtra(manualSetupResultExtra, false);
        setResult(RESULT_OK, intent);
        finish();
    }
}
