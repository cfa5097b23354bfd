/*
 * Shows a router's guest Wi-Fi name and password, or a "no guest network" message. The presenter
 * is built from the config and device context captured at construction, and it is asked to fetch
 * once the view is attached; it answers through showTallaDor or showNoTallaDor. Separately,
 * whenever the view becomes visible or its window gains focus, the view reads the router state
 * held in the shared device context directly and picks an enabled guest access point itself. The
 * display methods rely on the text and password views bound in onFinishInflate.
 */
package com.jaltatia.hellotp.features.device.detail.smartiotrouter.view.guestnetwork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.router.impl.RouterDeviceState;

import app.config.AppConfig;
import app.config.RuleManager;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import tallador.GuestNetworkMvpView;
import tallador.GuestNetworkPresenter;
import tallador.GuestNetworkPresenterImpl;

public class SRGuestNetworkView extends AbstractMvpFrameLayout<GuestNetworkMvpView, GuestNetworkPresenter>
        implements GuestNetworkMvpView {
    private TextView ssidView;

    private TextView passwordView;

    private DeviceContext deviceContext;

    private AppConfig contextHelper;

    private View passwordInfo;

    public SRGuestNetworkView(Context context) {
        super(context);
        initDependencies(context);
    }

    public SRGuestNetworkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDependencies(context);
    }

    public SRGuestNetworkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDependencies(context);
    }

    /**
     * In the layout editor this returns early, so both fields stay null there; the lifecycle
     * overrides make the same edit-mode check before using them.
     */
    private void initDependencies(Context context) {
        if (isInEditMode()) {
            return;
        }

        deviceContext = RuleManager.getInstance().getDeviceContext();
        contextHelper = AppConfig.getOrCreateInstance(context);
    }

    /**
     * The device context is fetched again here rather than reusing the field, so the shared,
     * current one is read. Nothing changes unless the state is a RouterDeviceState with at least
     * one guest access point, so the previous text stays. For example, if the 2.4 GHz point exists
     * but is disabled and the 5 GHz one is enabled, the 5 GHz SSID is shown.
     */
    private void showGuestNetworkFromState() {
        deviceContext = RuleManager.getInstance().getDeviceContext();

        if (deviceContext.getDeviceState() != null && deviceContext.getDeviceState() instanceof RouterDeviceState) {
            RouterDeviceState routerDeviceState = (RouterDeviceState) deviceContext.getDeviceState();

            if (routerDeviceState.getGuestAccessPoint2g() != null || routerDeviceState.getGuestAccessPoint5g() != null) {

                // The enabled 2.4 GHz guest network is preferred over the 5 GHz one
                AccessPoint accessPoint = (routerDeviceState.getGuestAccessPoint2g() != null && routerDeviceState.getGuestAccessPoint2g().isEnabled())
                    ? routerDeviceState.getGuestAccessPoint2g()
                    : ((routerDeviceState.getGuestAccessPoint5g() != null && routerDeviceState.getGuestAccessPoint5g().isEnabled())
                    ? routerDeviceState.getGuestAccessPoint5g() : null);

                // accessPoint is null when the present access points are all disabled, and that
                // case falls to the "no guest network" message.
                if (accessPoint != null) {
                    showTallaDor(accessPoint.getSsid(), accessPoint.getPassword());
                } else {
                    showNoTallaDor();
                }
            }
        }
    }

    @Override
    public void showError(String message) {
        if (getContext() == null) {
            return;
        }

        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The presenter receives the config and device context references held when it is created;
     * later reassignments of deviceContext in this view do not reach it.
     */
    @Override
    public GuestNetworkPresenter createPresenter() {
        return new GuestNetworkPresenterImpl(contextHelper, deviceContext);
    }

    @Override
    public void showTallaDor(String ssid, String password) {
        if (getContext() == null) {
            return;
        }

        ssidView.setText(ssid);
        passwordView.setText(password);

        passwordInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoTallaDor() {
        if (getContext() == null) {
            return;
        }

        ssidView.setText(getResources().getText(StringIds.smart_router_message_no_guest_network));

        passwordInfo.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }

        super.onAttachedToWindow();

        if (getContext() == null || getPresenter() == null) {
            return;
        }

        getPresenter().fetchTallaDor();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ssidView = (TextView) findViewById(ViewIds.guest_network_ssid_view);
        passwordView = (TextView) findViewById(ViewIds.guest_network_password_view);
        passwordInfo = findViewById(ViewIds.password_info);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        if (isInEditMode()) {
            return;
        }

        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            showGuestNetworkFromState();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            showGuestNetworkFromState();
        }
    }
}
