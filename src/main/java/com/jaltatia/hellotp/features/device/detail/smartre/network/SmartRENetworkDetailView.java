/*
 * Custom LinearLayout that shows a device's network panel: connection or location status,
 * connected client count, and a name plus enabled or disabled panel for each downlink band.
 * onFinishInflate finds the child views and wires click listeners that open a disconnected dialog,
 * a location screen, the client list and network details. onAttachedToWindow asks the presenter to
 * load cached info. The presenter, a BrivaLorNetworkPresenter, pushes results back through the
 * SmartRENetworkView methods. The host supplies the device through setDeviceContext, may call
 * refresh to trigger the fetches, and may set an IotResponseCallback to receive errors.
 */
package com.jaltatia.hellotp.features.device.detail.smartre.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.ViewIds;
import com.jaltatia.hellotp.dialogfragment.REDisconnectedFromRouterDialogFragment;
import com.jaltatia.hellotp.features.clientlist.ClientListActivity;
import com.jaltatia.hellotp.features.bralerix.IOTBraleRixActivity;
import com.jaltatia.hellotp.features.bralerix.model.BraleRixEnum;
import com.jaltatia.hellotp.features.networkdetail.SmartReNetworkDetailsActivity;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.WirelessBand;

import iot.callback.IotResponseCallback;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;

public class SmartRENetworkDetailView
        extends AbstractMvpLinearLayout<SmartRENetworkView, SmartRENetworkPresenter>
        implements SmartRENetworkView {

    /**
     * Shared by the click listeners and the presenter; null until setDeviceContext is called.
     */
    private DeviceContext deviceContext;

    private View deviceStatusView;
    private View deviceDisconnectedStatusView;
    private View devicePoorSignalStatusView;

    private View clientsInfoPanel;
    private TextView clientsNumText;

    private View downLinkPanel;
    private View downLink2GEnablePanel;
    private View downLink2GDisablePanel;

    private View downLink5GEnablePanel;
    private View downLink5GDisablePanel;

    private TextView downLink2GNameText;
    private TextView downLink5GNameText;

    /**
     * Optional; while it is unset, handleErrorResponse does nothing.
     */
    private IotResponseCallback errorDialog;
    /**
     * Taken from getContext in onFinishInflate; supplies the fragment manager for the disconnected
     * dialog.
     */
    private AppCompatActivity activity;

    private View.OnClickListener disconnectedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDisconnectedDialog();
        }
    };

    private View.OnClickListener locationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Context context = getContext();
            if (context != null) {
                // Cast to DeviceContextImpl because IOTBraleRixActivity.createIntent takes that
                // type.
                context.startActivity(IOTBraleRixActivity.createIntent(context, (DeviceContextImpl) deviceContext));
            }
        }
    };

    private View.OnClickListener clientListClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ClientListActivity.start(getContext(), deviceContext);
        }
    };

    private View.OnClickListener networkDetailsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SmartReNetworkDetailsActivity.start(getContext(), deviceContext);
        }
    };

    public SmartRENetworkDetailView(Context context) {
        super(context);
    }

    public SmartRENetworkDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRENetworkDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The dialog's detail button only dismisses it. FragmentManager can throw
     * IllegalStateException from show, for example after the activity has saved its state; the
     * exception is traced and no dialog appears.
     */
    private void showDisconnectedDialog() {
        final REDisconnectedFromRouterDialogFragment dialog = new REDisconnectedFromRouterDialogFragment();
        dialog.setDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        try {
            dialog.show(activity.getSupportFragmentManager(), "TAG_RE_DISCONNECTED_DIALOG_FRAGMENT");
        } catch (IllegalStateException e) {
            AppLog.trace("TAG_RE_DISCONNECTED_DIALOG_FRAGMENT", Log.getStackTraceString(e));
        }
    }

    /**
     * An empty or missing SSID shows the disabled panel and leaves the name text unchanged.
     * Otherwise the name is shown and the panel follows the enabled flag. For example, an SSID
     * with enabled null shows the disabled panel, because BooleanUtils.isTrue(null) is false.
     */
    private void set2GDownlinkView(AccessPoint accessPoint) {
        String accessPointStr = accessPoint != null ? accessPoint.getSsid() : StringUtils.EMPTY;
        boolean isAccessPointOn = accessPoint != null && BooleanUtils.isTrue(accessPoint.getEnabled());
        if (!TextUtils.isEmpty(accessPointStr)) {
            this.downLink2GNameText.setText(accessPointStr);
            setDownlinkBandVisibility(isAccessPointOn, WirelessBand.BAND_2G);
        } else {
            setDownlinkBandVisibility(false, WirelessBand.BAND_2G);
        }
    }

    /**
     * Same rules as the 2G case, applied to the 5G name and panels.
     */
    private void set5GDownlinkView(AccessPoint accessPoint) {
        String accessPointStr = accessPoint != null ? accessPoint.getSsid() : StringUtils.EMPTY;
        boolean isAccessPointOn = accessPoint != null && BooleanUtils.isTrue(accessPoint.getEnabled());
        if (!TextUtils.isEmpty(accessPointStr)) {
            this.downLink5GNameText.setText(accessPointStr);
            setDownlinkBandVisibility(isAccessPointOn, WirelessBand.BAND_5G);
        } else {
            setDownlinkBandVisibility(false, WirelessBand.BAND_5G);
        }
    }

    @Override
    public void setClientCount(int count) {
        final String countStr = String.valueOf(count);
        this.clientsNumText.setText(countStr);
    }

    @Override
    public void setLocationStatus(BraleRixEnum status) {
        // TOO_CLOSE and any other value hide the whole status block. TOO_FAR shows the poor-signal
        // indicator, whose tap opens the location screen, and NOT_CONNECTED shows the disconnected
        // indicator, whose tap opens the dialog. INVISIBLE keeps their layout space.
        switch (status) {
            case TOO_CLOSE:
                deviceStatusView.setVisibility(View.INVISIBLE);
                break;
            case TOO_FAR:
                deviceStatusView.setVisibility(View.VISIBLE);
                deviceDisconnectedStatusView.setVisibility(View.INVISIBLE);
                devicePoorSignalStatusView.setVisibility(View.VISIBLE);
                break;
            case NOT_CONNECTED:
                deviceStatusView.setVisibility(View.VISIBLE);
                deviceDisconnectedStatusView.setVisibility(View.VISIBLE);
                devicePoorSignalStatusView.setVisibility(View.INVISIBLE);
                break;
            default:
                deviceStatusView.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void handleErrorResponse(IOTResponse iotResponse) {
        if (errorDialog != null) {
            errorDialog.onResponse(iotResponse);
        }
    }

    /**
     * Pushes the current context to the presenter before the three fetches so they target the
     * latest device; nothing happens without a presenter.
     */
    public void refresh() {
        if (getPresenter() != null) {
            getPresenter().setDevice(this.deviceContext);
            getPresenter().fetchClientCount();
            getPresenter().fetchDownlinkInfo();
            getPresenter().fetchSystemInfo();
        }
    }

    @Override
    public void setDownlinkInfo(AccessPoint accessPoint, WirelessBand band) {
        // Bands other than 2G and 5G, such as BAND_BOTH, are ignored.
        if (band == WirelessBand.BAND_2G) {
            set2GDownlinkView(accessPoint);
        } else if (band == WirelessBand.BAND_5G) {
            set5GDownlinkView(accessPoint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // In layout editor preview this returns before the superclass call or any presenter work.
        if (isInEditMode())
            return;

        super.onAttachedToWindow();
        // Only cached info is loaded on attach; the network fetches wait for refresh.
        getPresenter().loadDeviceInfo();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    protected void onFinishInflate() {
        // Edit mode skips the view lookups and the activity cast, which need a real hosting
        // activity.
        if (isInEditMode())
            return;

        super.onFinishInflate();
        // The hosting context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        activity = (AppCompatActivity) getContext();

        deviceStatusView = findViewById(ViewIds.device_status_view);
        deviceDisconnectedStatusView = findViewById(ViewIds.device_disconnected_status_view);
        devicePoorSignalStatusView = findViewById(ViewIds.device_poor_signal_status_view);

        clientsInfoPanel = findViewById(ViewIds.clients_info_panel);
        downLinkPanel = findViewById(ViewIds.down_link_panel);

        clientsNumText = (TextView) findViewById(ViewIds.clients_num);

        // The band panels are looked up inside downLinkPanel, and the band names inside
        // downLinkInfoPanel.
        downLink2GEnablePanel = downLinkPanel.findViewById(ViewIds.down_link_panel_2_g_enable);
        downLink2GDisablePanel = downLinkPanel.findViewById(ViewIds.down_link_panel_2_g_disable);

        downLink5GEnablePanel = downLinkPanel.findViewById(ViewIds.down_link_panel_5_g_enable);
        downLink5GDisablePanel = downLinkPanel.findViewById(ViewIds.down_link_panel_5_g_disable);

        final View downLinkInfoPanel = findViewById(ViewIds.down_link_info_panel);
        downLink2GNameText = (TextView) downLinkInfoPanel.findViewById(ViewIds.down_link_2_g_name);
        downLink5GNameText = (TextView) downLinkInfoPanel.findViewById(ViewIds.down_link_5_g_name);

        deviceDisconnectedStatusView.setOnClickListener(disconnectedClickListener);
        devicePoorSignalStatusView.setOnClickListener(locationClickListener);
        clientsInfoPanel.setOnClickListener(clientListClickListener);
        downLinkPanel.setOnClickListener(networkDetailsClickListener);
    }

    /**
     * Builds the presenter from deviceContext as it is at call time, which may still be null;
     * setDeviceContext and refresh forward the context later.
     */
    @Override
    public SmartRENetworkPresenter createPresenter() {
        final AppConfig cloudContext = AppConfig.getOrCreateInstance(getContext());
        final AppController appController = AppController.getInstance();
        return new BrivaLorNetworkPresenter(deviceContext, cloudContext, appController.getAppManager());
    }

    /**
     * Stores the context and forwards it to an existing presenter; a presenter created afterwards
     * receives it through createPresenter.
     */
    public void setDeviceContext(DeviceContext context) {
        this.deviceContext = context;

        if (getPresenter() != null) {
            getPresenter().setDevice(this.deviceContext);
        }
    }

    public void setSmartREErrorDialog(IotResponseCallback errorDialog) {
        this.errorDialog = errorDialog;
    }

    /**
     * Update view visibility with downlink band enabled info
     */
    public void setDownlinkBandVisibility(boolean enabled, WirelessBand band) {
        // Each band's enabled and disabled panels are set as a pair so exactly one is visible, and
        // GONE removes the hidden one from layout. Other bands leave both pairs unchanged.
        if (band == WirelessBand.BAND_2G) {
            downLink2GEnablePanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
            downLink2GDisablePanel.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        } else if (band == WirelessBand.BAND_5G) {
            downLink5GEnablePanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
            downLink5GDisablePanel.setVisibility(!enabled ? View.VISIBLE : View.GONE);
        }
    }
}
