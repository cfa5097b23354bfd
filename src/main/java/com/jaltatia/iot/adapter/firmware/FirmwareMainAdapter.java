/*
 * Shows one RecyclerView row per firmware series and turns each series' state and device counts
 * into an instruction line, failure and waiting tips, and an update-button mode. The constructor
 * and replaceItems copy the caller's list into an owned list, so changes to the caller's list
 * appear only after replaceItems is called again. Each bind computes an updatable flag that the
 * row click, the button click and the accessibility hooks all share. The button, and the row click
 * under TalkBack, start an update through FirmwareUpdateManager, report it to analytics and then
 * notify the optional OnUpdateListener.
 */
package com.jaltatia.iot.adapter.firmware;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.model.firmware.EnumIoTSeriesState;
import com.jaltatia.iot.model.firmware.FirmwareUpdateManager;
import com.jaltatia.iot.model.firmware.IotSeriesBean;
import com.jaltatia.iot.view.firmware.FirmwareSlideDetailActivity;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.ServiceKeys;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.core.AppController;
import app.login.presenter.PresenterProvider;
import app.analytics4.UpdateAnalyticsReporter;
import appcontext.AppContextHolder;
import time.format.TimeFormatUtils;

import firmware.IotSeriesUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class FirmwareMainAdapter extends RecyclerView.Adapter<FirmwareMainAdapter.ItemViewHolder> {

    /**
     * Fetched from the app's dependency container and initialised once per adapter, then passed to
     * every icon lookup during binding.
     */
    private KasaUserFormFactors formFactors;

    private Context context;
    /**
     * Owned copy of the rows, never reassigned; each element is cast to IotSeriesBean in
     * onBindViewHolder, so any other element type fails there with ClassCastException.
     */
    private List items = new ArrayList();

    private OnUpdateListener updateListener;

    public FirmwareMainAdapter(
        Context context, List items) {
        this.context = context;
        formFactors = (KasaUserFormFactors) AppController.getInstance().getDependencyContainer()
            .get(KasaUserFormFactors.class);
        // init runs in the constructor because the first bind already needs the form factors to
        // pick a device image.
        formFactors.init();
        // A null or empty argument leaves the list empty, so getItemCount returns 0.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    /**
     * Clears before copying, so passing null or an empty list empties the adapter;
     * notifyDataSetChanged then rebinds every row.
     */
    public void replaceItems(List items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        updateListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only recycles a holder for the
        // same position; onCreateViewHolder ignores the type, so every row uses the same layout.
        return position;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        IotSeriesBean seriesBean = (IotSeriesBean) items.get(position);
        holder.icon.setImageResource(
            DeviceIconUtils.getDeviceImageResId(seriesBean.getCountrySpecs(),
                seriesBean.getModel(), IotSeriesUtils.getDeviceType(seriesBean), formFactors));
        holder.nameText.setText(seriesBean.getModel());
        holder.versionText.setText(seriesBean.getNewVersion());
        // In right-to-left layouts the version string is forced left-to-right so its characters
        // keep their order.
        if (TimeFormatUtils.isRtlLayout(context)) {
            holder.versionText
                .setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        // Both views are made visible on every bind so a recycled row starts from a known state;
        // the SUCCESS branch below may hide the instruction again.
        holder.newIcon.setVisibility(View.VISIBLE);
        holder.instructionText.setVisibility(View.VISIBLE);

        //分组设备总数
        int iotDeviceCountTotal = seriesBean.getIoTDeviceStateList().size();
        //分组升级成功设备数
        int successDeviceCount = seriesBean.getSuccessCount();
        //分组未更新设备数
        int iotDeviceCount = iotDeviceCountTotal - successDeviceCount;

        // The true-flag name is used in the single-device sentence and the false-flag name in the
        // count-formatted sentence.
        String seriesName = IotSeriesUtils.getSeriesName(context, seriesBean, true);
        String simpleName = IotSeriesUtils.getSeriesName(context, seriesBean, false);

        // In SUCCESS only devices not yet updated are counted: 5 devices with 3 successes gives 2
        // and the plural format with 2, while 5 of 5 hides the line. Every other state counts all
        // devices, so 1 device picks the single-device format.
        if (seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS) {
            if (iotDeviceCount > 0) {
                holder.instructionText.setVisibility(View.VISIBLE);
                holder.instructionText.setText(
                    iotDeviceCount == 1 ? String.format(
                        context.getString(R.string.firmware_series_update_text_format_2),
                        seriesName)
                        : String.format(
                            context.getString(R.string.firmware_series_update_text_format),
                            iotDeviceCount, simpleName));

            } else {
                holder.instructionText.setVisibility(View.GONE);
            }

        } else {
            holder.instructionText.setVisibility(View.VISIBLE);
            holder.instructionText.setTextColor(ContextCompat
                .getColor(context, R.color.common_iot_dark_black));

            holder.instructionText.setText(iotDeviceCountTotal == 1 ? String.format(
                context.getString(R.string.firmware_series_update_text_format_2), seriesName)
                        : String.format(context.getString(R.string.firmware_series_update_text_format),
                                iotDeviceCountTotal, simpleName));
            holder.instructionText.setVisibility(View.VISIBLE);
        }

        //附加说明
        if (seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS
            && iotDeviceCount > 0) {
            // IoT设备升级失败
            int failedCount = seriesBean.getDownloadFailedList().size();
            int batteryLowCount = seriesBean.getBatteryDisallowList().size();
            int transferFailedCount = seriesBean.getTransferFailedList().size();

            // A plain failure message appears only when download failures are the sole outcome (no
            // successes, no low battery, no transfer failures); otherwise the partial message
            // carries the count, e.g. 2 download failures beside 1 success show the partial text
            // with 2.
            if (failedCount > 0) {
                holder.updateFailedTip.setVisibility(View.VISIBLE);
                if (successDeviceCount == 0 && batteryLowCount == 0
                    && transferFailedCount == 0) {
                    holder.updateFailedTip.setText(R.string.firmware_update_failed);
                } else {
                    holder.updateFailedTip.setText(context.getString(R.string.update_part_update_failure, failedCount));
                }
            } else {
                holder.updateFailedTip.setVisibility(View.GONE);
            }

            // IoT电量检测
            if (batteryLowCount > 0) {
                holder.batteryDisallowTip.setVisibility(View.VISIBLE);
                holder.batteryDisallowTip.setText(
                        context.getString(R.string.update_part_battery_disallow, batteryLowCount));
            } else {
                holder.batteryDisallowTip.setVisibility(View.GONE);
            }

            // 传输失败IoT数量
            if (transferFailedCount > 0) {
                holder.transferFailedTip.setVisibility(View.VISIBLE);
                holder.transferFailedTip.setText(
                        context.getString(R.string.update_part_transfer_failed,
                                transferFailedCount));
            } else {
                holder.transferFailedTip.setVisibility(View.GONE);
            }
        } else {
            // Outside SUCCESS, or when every device succeeded, all three tips are hidden so a
            // recycled row does not keep earlier tips.
            holder.updateFailedTip.setVisibility(View.GONE);
            holder.batteryDisallowTip.setVisibility(View.GONE);
            holder.transferFailedTip.setVisibility(View.GONE);
        }

        //等待组件传输
        int waitTransferIotDeviceCount = seriesBean.getDownloadedButNotTransferredList().size();
        // This tip depends only on the SUCCESS state and the not-yet-transferred count, not on how
        // many devices remain unupdated.
        if (seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS
            && waitTransferIotDeviceCount > 0) {
            holder.waitTransferTip.setText(context
                .getString(R.string.update_part_downloaded_but_not_transferred,
                    waitTransferIotDeviceCount));
            holder.waitTransferTip.setVisibility(View.VISIBLE);
        } else {
            holder.waitTransferTip.setVisibility(View.GONE);
        }

        switch (seriesBean.getCurrentState()) {
            // IDLE and any state without its own case show mode 0 with the plain update label.
            default:
                holder.updateButton
                    .setModeAndTextParams(0,
                        context.getString(R.string.update));
                break;
            case CHECKING:
                holder.updateButton
                    .setModeAndTextParams(2,
                        context.getString(R.string.firmware_checking));
                break;
            case DOWNLOADING:
                // The progress value drives both the bar and the label, e.g. 42 gives the label
                // "42%".
                holder.updateButton.setProgressModeAndTextParams(seriesBean.getProgress(),
                    seriesBean.getProgress() + "%");
                break;
            case INSTALLING:
                holder.updateButton
                    .setModeAndTextParams(2,
                        context.getString(R.string.fw_installing));
                break;
            case SUCCESS:
                // With devices still unupdated the button offers update-again; with all updated it
                // shows up-to-date, unless some devices are downloaded but not yet transferred,
                // which shows waiting instead.
                if (iotDeviceCount > 0) {
                    holder.updateButton
                        .setModeAndTextParams(0,
                            context.getString(R.string.update_again));
                } else {
                    if (waitTransferIotDeviceCount == 0) {
                        holder.updateButton
                            .setModeAndTextParams(3,
                                context.getString(R.string.up_to_date));
                    } else {
                        holder.updateButton
                            .setModeAndTextParams(4,
                                context.getString(R.string.common_waiting));
                    }
                }

                break;
        }

        // Computed once per bind and captured by both listeners, so a state change only affects
        // clicks after the row is rebound.
        boolean updatable = canUpdate(seriesBean, successDeviceCount, iotDeviceCountTotal);
        // Both branches pass the same handler, so the row click always reaches onItemClick with
        // the captured flag.
        holder.itemView.setOnClickListener(
            updatable ? view -> onItemClick(updatable, seriesBean, view)
                      : view -> onItemClick(updatable, seriesBean, view));
        holder.updateButton.setOnClickListener(view -> onUpdateButtonClick(updatable, seriesBean, view));

        // TalkBack announces the row as a seek bar whose description joins the visible texts and
        // whose enabled-state hint comes from getActionHint.
        AccessibilityUtilsKt.defaultDelegate(holder.itemView).asSeekBar().description(() -> AccessibilityUtilsKt
                .joinTextViews(holder.nameText, holder.newIcon, holder.versionText,
                        holder.instructionText, holder.updateFailedTip,
                        holder.batteryDisallowTip, holder.transferFailedTip, holder.updateButton))
                .withEnabledState(() -> getActionHint(updatable));
        // The details action is only added for updatable rows, because there the TalkBack row
        // click starts an update instead of opening details.
        if (updatable) {
            AccessibilityUtilsKt.defaultDelegate(holder.itemView)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1),
                            context.getString(R.string.view_details),
                            () -> onDetailsAccessibilityAction(seriesBean));
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // The layout comes from getItemLayoutId; viewType is not used.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getItemLayoutId(), parent, false);
        return new ItemViewHolder(view);
    }

    private void startFirmwareUpdate(IotSeriesBean iotSeriesBean) {
        // The manager is obtained with the application context. The second argument is true
        // whenever the state is not IDLE, which is the update-again case from SUCCESS.
        FirmwareUpdateManager firmwareUpdateManager = (FirmwareUpdateManager) PresenterProvider.providePresenter(AppContextHolder.getContext(), FirmwareUpdateManager.class);
        firmwareUpdateManager.upgradeSeries(iotSeriesBean.getId(), iotSeriesBean.getCurrentState() != EnumIoTSeriesState.IDLE, true);
        UpdateAnalyticsReporter.reportUpdateStarted();
        // The listener is optional; without one the update still starts and is still reported.
        if (updateListener != null) {
            updateListener.onUpdateStarted();
        }
    }

    /**
     * Caches each row's views once at creation so binding does not search the view tree again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView nameText;
        TextView instructionText;
        TextView versionText;
        ProgressBarButton updateButton;
        TextView newIcon;
        TextView updateFailedTip;
        TextView waitTransferTip;
        TextView batteryDisallowTip;
        TextView transferFailedTip;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iot_series_avatar);
            nameText = itemView.findViewById(R.id.tv_iot_series_name);
            newIcon = itemView.findViewById(R.id.tv_new_icon);
            updateButton = itemView.findViewById(R.id.btn_update);
            versionText = itemView.findViewById(R.id.tv_new_version);
            instructionText = itemView.findViewById(R.id.tv_iot_series_update_instr);
            updateFailedTip = itemView.findViewById(R.id.tv_iot_series_update_failed_tip);
            batteryDisallowTip = itemView.findViewById(R.id.tv_update_battery_disallow_tip);
            waitTransferTip = itemView.findViewById(R.id.tv_wait_transfer_tip);
            transferFailedTip = itemView.findViewById(R.id.tv_update_transfer_failed_tip);

            // The button width is set once here rather than on every bind.
            updateButton.setProgressBarButtonWidth();
        }
    }

    /**
     * Open iot series detail.
     */
    private void openDetails(IotSeriesBean seriesBean) {
        // The detail screen receives only the series id under "series_key".
        Intent intent = new Intent(context, FirmwareSlideDetailActivity.class);
        intent.putExtra("series_key", seriesBean.getId());
        context.startActivity(intent);
    }

    /**
     * With TalkBack enabled, an update-able iot series starts its update;
     * otherwise the series detail is opened.
     */
    private void onItemClick(boolean updatable, IotSeriesBean seriesBean, View view) {
        // Without TalkBack the row always opens details whatever the flag; only the button starts
        // updates then.
        if (AccessibilityUtilsKt.isTalkBackEnabled(context)) {
            if (updatable) {
                startFirmwareUpdate(seriesBean);
            } else {
                openDetails(seriesBean);
            }
        } else {
            openDetails(seriesBean);
        }
    }

    private void onUpdateButtonClick(boolean updatable, IotSeriesBean seriesBean, View view) {
        // Clicks on rows that are checking, downloading, installing or fully updated do nothing.
        if (updatable) {
            startFirmwareUpdate(seriesBean);
        }
    }

    private int getItemLayoutId() {
        // Both layouts must contain every id looked up in ItemViewHolder, or binding fails with a
        // null view.
        return ServiceKeys.isProduction() ? R.layout.item_firmware_slide_update_kasa
                : R.layout.item_firmware_slide_update;
    }

    private boolean canUpdate(IotSeriesBean seriesBean, int successDeviceCount, int iotDeviceCountTotal) {
        // IDLE is always updatable; SUCCESS only while devices remain, e.g. 3 of 5 successes gives
        // true and 5 of 5 gives false; CHECKING, DOWNLOADING and INSTALLING give false.
        return seriesBean.getCurrentState() == EnumIoTSeriesState.IDLE
                || (seriesBean.getCurrentState() == EnumIoTSeriesState.SUCCESS
                && successDeviceCount < iotDeviceCountTotal);
    }

    private String getActionHint(boolean updatable) {
        // Matches the row click under TalkBack: updatable rows hint at updating, others at viewing
        // details.
        return updatable ? context.getString(R.string.hint_update_firmware)
                : context.getString(R.string.hint_view_details);
    }

    private Unit onDetailsAccessibilityAction(IotSeriesBean seriesBean) {
        openDetails(seriesBean);
        // The Kotlin custom-action callback expects a Unit result, so Unit.INSTANCE is returned
        // after opening details.
        return Unit.INSTANCE;
    }

    /**
     * Listener to observe whenever update process started.
     *
     */
    public interface OnUpdateListener {

        void onUpdateStarted();
    }
}
