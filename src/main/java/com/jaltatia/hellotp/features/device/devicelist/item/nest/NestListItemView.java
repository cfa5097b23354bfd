/*
 * Shows one Nest location as a device-list row, with a home/away status line and a power button
 * that toggles between home and away. Binding sets the view model's online flag from two inputs:
 * the phone's network state and whether the structure is linked. That flag then decides what the
 * row shows and what a tap does. Button clicks go to the presenter. Failures come back through
 * handleError, which turns each error code into a dialog raised through the inherited
 * itemListener. The status text and power button are only looked up in onFinishInflate, so
 * inflation must finish before binding or clicks.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.nest;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.device.DevicePowerButtonView;
import com.jaltatia.hellotp.features.device.base.DeviceViewModel;
import com.jaltatia.hellotp.features.device.detail.base.DeviceDetailActivity;
import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestClientMediator;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestSetupActivity;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.shared.SetupConstants;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.ViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ContextHelper;
import com.jaltatia.kasa_android.R;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.model.Location;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NestListItemView extends AbstractDeviceListItemView
        implements NestListItemContract.LedSettingView {
    /**
     * Also used as the prefix of both dialog tags below, so the tags stay unique to this class.
     */
    private static String TAG = NestListItemView.class.getSimpleName();

    private static String PERMISSION_DENIED_DIALOG_TAG = TAG + "_TAG_PERMISSION_DENIED_DIALOG";
    private static String UNLINKED_STRUCTURE_DIALOG_TAG = TAG + "_TAG_UNLINKED_STRUCTURE_DIALOG";

    private ContextHelper timeFormatter;
    private ConnectivityManager connectivityManager;

    private TextView statusText;
    private DevicePowerButtonView powerButtonView;

    /**
     * Expects a NestDeviceViewModel to have been bound through bindViewModel, since boundViewModel
     * is cast without a check.
     */
    private View.OnClickListener powerButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!((NestDeviceViewModel) boundViewModel).isOnline()) {
                // Offline: the button is reset to off and disabled, and no request is sent.
                setPowerButtonView(false, false);
            } else {
                // The state before the toggle is passed on, so the presenter gets the current
                // mode, not the wanted one.
                boolean isHome = powerButtonView.isPowerOn();

                if (getPresenter() != null) {
                    if (itemListener != null) {
                        itemListener.onAction(SetupConstants.NEST_MODE_CHANGE.intValue());
                    }
                    // A spinner starts before the request, and setPowerButtonView clears it when a
                    // result is shown.
                    powerButtonView.setLoading(true);
                    ((NestListItemContract.LedSettingPresenter) getPresenter())
                            .toggleAwayHome((NestDeviceViewModel) boundViewModel, isHome);
                }
            }
        }
    };

    public NestListItemView(Context context) {
        super(context);
        initServices();
    }

    public NestListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    public NestListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initServices();
    }

    public NestListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initServices();
    }

    /**
     * Returns null for a null or empty status string. Otherwise the value is lowercased before
     * lookup, so "HOME" and "home" resolve the same way. The location itself is expected to be
     * non-null.
     */
    private AwayHomeStatus getAwayHomeStatus(NestDeviceViewModel viewModel) {
        Location location = viewModel.getLocation();
        return TextUtils.isEmpty(location.getAwayHomeStatus()) ? null: AwayHomeStatus.fromValue(location.getAwayHomeStatus().toLowerCase());
    }

    /**
     * Every constructor calls this, so the formatter and the connectivity service exist before any
     * bind or click.
     */
    private void initServices() {
        timeFormatter = new ContextHelper(getContext());
        connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private void showNoInternetDialog() {
        if (itemListener != null) {
            itemListener.showAlert(getResources().getString(R.string.alert_nest_no_internet_connection_title),
                    getResources().getString(R.string.alert_nest_no_internet_connection_message));
        }
    }

    private void showRateLimitDialog() {
        if (itemListener != null) {
            itemListener.showAlert(getResources().getString(R.string.alert_nest_rate_limit_title),
                    getResources().getString(R.string.alert_nest_rate_limit_message));
        }
    }

    /**
     * The positive button reopens Nest setup, which needs an Activity context. If the view sits in
     * another kind of context, the ClassCastException is logged instead of crashing.
     */
    private void showPermissionDeniedDialog() {
        if (itemListener != null) {
            String title = getResources().getString(R.string.alert_nest_permission_denied_title);
            String message = getResources().getString(R.string.alert_nest_permission_denied_message);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(getContext());
            builder.a(R.string.alert_nest_reconnect_your_nest_button_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        NestSetupActivity.start((Activity) getContext());
                    } catch (ClassCastException e) {
                        AppLog.e(TAG, Log.getStackTraceString(e));
                    }
                }
            });
            builder.b(R.string.button_dismiss, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertStyleDialogFragment dialogFragment = AlertStyleDialogFragment.newInstance(title, message, builder);
            itemListener.showDialog(dialogFragment, PERMISSION_DENIED_DIALOG_TAG);
        }
    }

    private void showUnavailableDialog() {
        if (itemListener != null) {
            itemListener.showAlert(getResources().getString(R.string.alert_nest_is_unavailable_title),
                    getResources().getString(R.string.alert_nest_is_unavailable_need_message));
        }
    }

    /**
     * Works like the permission-denied dialog, but the positive button also dismisses the dialog
     * itself after starting setup.
     */
    private void showUnlinkedStructureDialog() {
        if (itemListener != null) {
            String title = getResources().getString(R.string.alert_nest_structure_unlinked_title);
            String message = getResources().getString(R.string.alert_nest_structure_unlinked_message);

            AlertDialog.Builder builder = AlertStyleDialogFragment.createBuilder(getContext());
            builder.a(R.string.alert_nest_reconnect_your_nest_button_text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        NestSetupActivity.start((Activity) getContext());
                    } catch (ClassCastException e) {
                        AppLog.e(TAG, Log.getStackTraceString(e));
                    }
                    dialog.dismiss();
                }
            });
            builder.b(R.string.button_dismiss, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertStyleDialogFragment dialogFragment = AlertStyleDialogFragment.newInstance(title, message, builder);
            itemListener.showDialog(dialogFragment, UNLINKED_STRUCTURE_DIALOG_TAG);
        }
    }

    /**
     * Returns false when there is no active network at all, not only when one exists but is
     * disconnected.
     */
    private boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Builds a new presenter on each call through createNestPresenter, the same as
     * createViewPresenter.
     */
    @Override
    public MvpPresenter a() {
        return createNestPresenter();
    }

    /**
     * Online rows open the detail screen. Online is network AND linked, so an offline row that is
     * linked must have no network, and it gets the no-internet dialog. The unlinked dialog appears
     * only when the network is up but the structure is not linked.
     */
    @Override
    public void onItemClick(Activity a, int position) {
        if (boundViewModel != null) {
            NestDeviceViewModel viewModel = (NestDeviceViewModel) boundViewModel;
            boolean isStructureLinked = NestClientMediator.isStructureLinked(viewModel.getLocation());

            if (viewModel.isOnline()) {
                DeviceDetailActivity.start(a, DeviceType.NEST_DEVICE);
            } else {
                if (!isNetworkConnected() || isStructureLinked) {
                    showNoInternetDialog();
                } else {
                    showUnlinkedStructureDialog();
                }
            }
        }
    }

    @Override
    public void bindViewModel(DeviceViewModel deviceViewModel) {
        NestDeviceViewModel viewModel = (NestDeviceViewModel) deviceViewModel;
        bindNestViewModel(viewModel);
    }

    /**
     * The online flag is recomputed here and replaces whatever the model held. This happens before
     * super.bindViewModel, so the base class already sees the new value when it sets up the
     * online/offline views.
     */
    public void bindNestViewModel(NestDeviceViewModel viewModel) {
        if (viewModel != null) {
            boolean isNetworkReachable = isNetworkConnected();
            boolean isStructureLinked = NestClientMediator.isStructureLinked(viewModel.getLocation());
            viewModel.setOnline(isNetworkReachable && isStructureLinked);
        }

        // A null model is still passed to the base class.
        super.bindViewModel(viewModel);

        if (viewModel != null) {
            AwayHomeStatus status = getAwayHomeStatus(viewModel);

            // With no status, the status text and button keep their earlier state.
            if (status != null) {
                setStatusText(status, viewModel.getLocation().getAwayHomeStatusUpdatedOn());
                setPowerButtonView(status == AwayHomeStatus.HOME, viewModel.isOnline());
            }
        }
    }

    /**
     * A null response, or one with no error code, shows the unavailable dialog. So does any code
     * not listed below.
     */
    @Override
    public void handleError(IOTResponse iotResponse) {
        if (iotResponse == null || iotResponse.getErrorCode() == null) {
            showUnavailableDialog();
        } else {
            int errorCode = iotResponse.getErrorCode().intValue();
            switch (errorCode) {
                // Each case here only picks which dialog to show; paired codes share a dialog.
                case -99119:
                    showRateLimitDialog();
                    break;

                case -99118:
                case -99113:
                    showPermissionDeniedDialog();
                    break;

                case -99029:
                case -99028:
                    showUnavailableDialog();
                    break;

                case -99027:
                    showUnlinkedStructureDialog();
                    break;

                case -20002:
                    showNoInternetDialog();
                    break;

                default:
                    showUnavailableDialog();
                    break;
            }
        }
    }

    @Override
    public ViewPresenter createViewPresenter() {
        return createNestPresenter();
    }

    /**
     * Expects the application context to be a TPApplication. The presenter gets the Nest client
     * and the device registry from its modules.
     */
    public NestListItemContract.LedSettingPresenter createNestPresenter() {
        TPApplication tpApplication = (TPApplication) getContext().getApplicationContext();
        return new NestListItemPresenter(tpApplication.getNestModule().getNestClient(),
                tpApplication.getCoreModule().getDeviceRegistry());
    }

    /**
     * Looks up the row's child views here, because they only exist after inflation. The click
     * listener is attached once, for the life of the view.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        statusText = (TextView) findViewById(R.id.status_text);

        powerButtonView = (DevicePowerButtonView) findViewById(R.id.power_button_view);
        powerButtonView.setOnClickListener(powerButtonClickListener);
    }

    /**
     * Offline hides the status and button with INVISIBLE rather than GONE, so they keep their
     * layout space while the offline view is shown.
     */
    @Override
    protected void setOnlineStateView(DeviceViewModel viewModel) {
        if (viewModel.isOnline()) {
            offlineView.setVisibility(GONE);
            statusText.setVisibility(VISIBLE);
            powerButtonView.setVisibility(VISIBLE);
        } else {
            offlineView.setVisibility(VISIBLE);
            statusText.setVisibility(INVISIBLE);
            powerButtonView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Always clears the loading spinner, so any result or reset ends a toggle in progress. The
     * button is enabled only while online.
     */
    @Override
    public void setPowerButtonView(boolean isOn, boolean isOnline) {
        powerButtonView.setPowerState(isOn);
        powerButtonView.setEnabled(isOnline);
        powerButtonView.setLoading(false);
    }

    /**
     * The text is only shown when the bound model is online and the status is non-null; otherwise
     * it is hidden.
     */
    @Override
    public void setStatusText(AwayHomeStatus status, Date lastUpdatedDate) {
        if (((NestDeviceViewModel) boundViewModel).isOnline() && status != null) {
            String displayedText = "";
            // A null date becomes 0. Milliseconds are then cut down to seconds for the formatter,
            // so 90000 ms becomes 90.
            Long lastEventEpochTime = lastUpdatedDate == null ? 0L : Utils.valueOrDefault(Long.valueOf(lastUpdatedDate.getTime()), 0L);
            lastEventEpochTime = TimeUnit.MILLISECONDS.toSeconds(lastEventEpochTime);

            // Statuses other than HOME or AWAY leave the text empty, but it is still made visible.
            if (status == AwayHomeStatus.HOME) {
                displayedText = timeFormatter.formatWithTimestamp(getResources().getString(R.string.text_home), lastEventEpochTime);
            } else if (status == AwayHomeStatus.AWAY) {
                displayedText = timeFormatter.formatWithTimestamp(getResources().getString(R.string.text_away), lastEventEpochTime);
            }

            statusText.setVisibility(VISIBLE);
            statusText.setText(displayedText);
        } else {
            statusText.setVisibility(INVISIBLE);
        }
    }
}
