package com.jaltatia.hellotp.features.devicesettings.settingitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.features.devicesettings.settingitem.config.SettingItemConfig;
import com.jaltatia.kasa_android.R;

/**
 * Shows a SettingItemConfig on a setting row: title, detail (hidden when empty) and the row's click listener.
 */
public class SettingItemPresenter {

    private final View itemView;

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
            detailView.setVisibility(TextUtils.isEmpty(config.getDetail()) ? View.GONE : View.VISIBLE);
        }
        itemView.setOnClickListener(config.getOnClickListener());
    }
}
