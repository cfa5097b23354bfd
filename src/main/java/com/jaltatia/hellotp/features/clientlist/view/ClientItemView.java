/*
 * Row view for a connected client. The text views and the band badge are found in onFinishInflate;
 * bind then fills them from a ClientViewModel and keeps the model in the client field. Each
 * constructor stores the context, which bind passes to TpTime.formatDuration.
 */
package com.jaltatia.hellotp.features.clientlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;

import com.jaltatia.smarthome.model.TpTime;
import com.midetec.iot.devices.common.NetworkType;

/**
 * View for Client Item
 */
public class ClientItemView extends FrameLayout {


    Context context;
    TextView nameView;
    TextView speedView;
    TextView connectTimeView;
    ImageView bandBadgeView;

    View rootView;

    public ClientItemView(Context context) {
        super(context);
        setContext(context);
    }

    public ClientItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public ClientItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context context){
        this.context = context;
    }

    ClientViewModel client;

    public void bind(ClientViewModel model) {
        this.client = model;
        nameView.setText(model.getHostname());
        // Integer division by 1000 drops the remainder, so a link speed of 866500 is shown as "866
        // Mbps".
        speedView.setText(String.valueOf(model.getLinkSpeed().intValue() / 1000) + " " + "Mbps");
        // The connection time is turned into a string before formatting, with the stored context
        // passed along.
        String formattedTime = TpTime.formatDuration(String.valueOf(model.getConnTime()), context);
        connectTimeView.setText(formattedTime);

        NetworkType networkType = model.getNetworkType();

        // Only WIFI2G gets the 2G badge; every other network type shows the 5G badge.
        bandBadgeView.setImageResource(networkType.equals(NetworkType.WIFI2G) ? DrawableIds.icon_2_g_badge_sm_active : DrawableIds.icon_5_g_badge_sm_active);
    }



    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        nameView = (TextView)findViewById(ViewIds.device_name);
        speedView = (TextView)findViewById(ViewIds.uplink_speed);

        connectTimeView = (TextView)findViewById(ViewIds.connect_time);
        bandBadgeView = (ImageView) findViewById(ViewIds.device_band_badge);
        rootView = (View)findViewById(ViewIds.root_view);

    }
}
