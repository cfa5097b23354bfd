/*
 * Binds a setting row's child views by id from a SettingItemConfig, then lets callers drive the
 * row's state: progress bar, switch position and detail text. Each child is looked up again on
 * every call and each one is optional, so a row layout without a title, detail, progress bar or
 * switch skips that part. The checked-change listener taken from the config in bind is kept so
 * setChecked can detach and restore it. bind should run before a silent setChecked for a listener
 * to be restored.
 */
package com.jaltatia.hellotp.features.devicesettings.settingitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jaltatia.hellotp.features.devicesettings.settingitem.config.SettingItemConfig;
import com.jaltatia.kasa_android.R;

/**
 * Shows a SettingItemConfig on a setting row: title, detail (hidden when empty) and the row's click listener.
 */
public class SettingItemPresenter {

    private final View itemView;
    /**
     * Null until bind runs, then whatever the last bound config held; a silent setChecked puts
     * back exactly this listener.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public SettingItemPresenter(View itemView) {
        this.itemView = itemView;
    }

    public void bind(SettingItemConfig config) {
        TextView titleView = (TextView) itemView.findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(config.getTitle());
        }
        TextView detailView = (TextView) itemView.findViewById(R.id.tv_value);
        if (detailView != null) {
            detailView.setText(config.getDetail());
            // A null or empty detail uses GONE, so the row collapses instead of leaving a blank
            // line.
            detailView.setVisibility(TextUtils.isEmpty(config.getDetail()) ? View.GONE : View.VISIBLE);
        }
        // Replaced on every bind; a config without a click listener passes null here, which clears
        // any listener a previous bind left.
        itemView.setOnClickListener(config.getOnClickListener());
        onCheckedChangeListener = config.getOnCheckedChangeListener();
        CompoundButton switchView = (CompoundButton) itemView.findViewById(R.id.setting_switch);
        if (switchView != null) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    /**
     * While loading the row shows its progress bar and its switch takes no input.
     */
    public void setLoading(boolean loading) {
        View progressView = itemView.findViewById(R.id.progress_bar);
        if (progressView != null) {
            progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        CompoundButton switchView = (CompoundButton) itemView.findViewById(R.id.setting_switch);
        if (switchView != null) {
            switchView.setEnabled(!loading);
        }
    }

    /**
     * Sets the row's switch; when silent, the checked-change listener is not told.
     */
    public void setChecked(boolean checked, boolean silent) {
        CompoundButton switchView = (CompoundButton) itemView.findViewById(R.id.setting_switch);
        if (switchView == null) {
            return;
        }
        // Removing the listener around setChecked is what keeps the change silent; e.g.
        // setChecked(true, true) on an unchecked switch moves it without a callback, then
        // reattaches the listener for later user taps.
        if (silent) {
            switchView.setOnCheckedChangeListener(null);
        }
        switchView.setChecked(checked);
        if (silent) {
            switchView.setOnCheckedChangeListener(onCheckedChangeListener);
        }
    }

    public boolean isChecked() {
        CompoundButton switchView = (CompoundButton) itemView.findViewById(R.id.setting_switch);
        // A row without a switch reads as unchecked.
        return switchView != null && switchView.isChecked();
    }

    public void setValue(String value) {
        TextView detailView = (TextView) itemView.findViewById(R.id.tv_value);
        if (detailView != null) {
            detailView.setText(value);
            // Same rule as bind: a null or empty value hides the detail view.
            detailView.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        }
    }
}
