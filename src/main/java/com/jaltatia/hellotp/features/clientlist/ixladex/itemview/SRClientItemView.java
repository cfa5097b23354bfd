/*
 * List row for a router client that shows a name, a network badge and, while paused, the time left
 * before it resumes. Each constructor caches the Resources used for the pause caption.
 * onFinishInflate looks up the child views, and bind refills all of them from an
 * SRClientItemViewModel. Every branch in bind sets each view's state, so a reused row does not
 * keep values from its previous model.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex.itemview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltatia.hellotp.features.clientlist.AbstractClientItemView;
import com.jaltatia.smarthome.model.TpTime;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.common.NetworkType;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SRClientItemView extends AbstractClientItemView<SRClientItemViewModel> {

    private TextView nameText;
    private ImageView networkIcon;
    private View pausePanel;
    private TextView pauseText;
    private View divider;
    /**
     * Taken from the constructor's context and used to read the pause caption string.
     */
    private Resources resources;

    public SRClientItemView(Context context) {
        super(context);
        initResources(context);
    }

    public SRClientItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context);
    }

    public SRClientItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResources(context);
    }

    /**
     * Picks the badge drawable by network type and paused state; for example, WIFI5G and paused
     * gives the 5G pause badge. Any other type returns 0 instead of a drawable id.
     */
    private int getNetworkBadgeIcon(NetworkType networkType, boolean isPaused) {
        switch (networkType) {
            case WIFI2G:
                return (isPaused) ? DrawableIds.icon_sr_2_g_badge_sm_pause : DrawableIds.icon_sr_2_g_badge_sm_active;
            case WIFI5G:
                return (isPaused) ? DrawableIds.icon_sr_5_g_badge_sm_pause : DrawableIds.icon_sr_5_g_badge_sm_active;
            case ETHERNET:
                return (isPaused) ? DrawableIds.icon_sr_e_badge_sm_pause : DrawableIds.icon_sr_e_badge_sm_active;
            default:
                return 0;
        }
    }

    private void initResources(Context context) {
        resources = context.getResources();
    }

    @Override
    public void bind(SRClientItemViewModel model) {
        // Shows the nickname when set, otherwise the hostname.
        nameText.setText(TextUtils.isEmpty(model.getNickname()) ? model.getHostname() : model.getNickname());
        divider.setVisibility(VISIBLE);

        // Decides on remaining seconds, not the paused flag. The text is the resume caption, a
        // space, then the formatted duration.
        if (model.getPauseRemainSeconds() > 0) {
            pausePanel.setVisibility(VISIBLE);
            String duration = resources.getString(StringIds.smart_router_client_details_resume_in) + " " +
                    TpTime.formatDuration(String.valueOf(model.getPauseRemainSeconds()), getContext());
            pauseText.setText(duration);
        } else {
            // INVISIBLE keeps the panel's space, so rows keep the same layout whether paused or
            // not.
            pausePanel.setVisibility(View.INVISIBLE);
        }

        // A null network type clears the icon, so a recycled view shows no badge from an earlier
        // binding.
        if (model.getNetworkType() != null) {
            // The badge's pause variant follows isPaused, independently of the remaining-seconds
            // check above.
            networkIcon.setImageResource(getNetworkBadgeIcon(model.getNetworkType(), model.isPaused()));
        } else {
            networkIcon.setImageDrawable(null);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameText = (TextView) findViewById(ViewIds.client_name);
        networkIcon = (ImageView) findViewById(ViewIds.client_network_type);
        pausePanel = findViewById(ViewIds.pause_network_panel);
        pauseText = (TextView) findViewById(ViewIds.pause_text_view);
        divider = findViewById(ViewIds.divider);
    }
}
