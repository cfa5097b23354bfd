/*
 * Fixed row for joining a network not in the scan list, with add icon, next arrow, no lock and no
 * data. Its title is a string resource id, unlike the SSID text AccessPointItem returns.
 */
package onboarding.wifi;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

import com.jaltatia.hellotp.features.onboarding.wifisetup.networklist.NetworkListAdapter;

public class AddOtherNetworkItem implements NetworkItem {

    @Override
    public int getSignalIcon() {
        return DrawableIds.icon_add_black;
    }

    @Override
    public int getLayoutType() {
        return NetworkListAdapter.TYPE_OTHER;
    }

    @Override
    public int getTrailingIcon() {
        return DrawableIds.ic_nvi_next;
    }

    @Override
    public int getLockIcon() {
        return 0;
    }

    @Override
    public Integer getTitle() {
        return StringIds.choose_network_join_other_network;
    }

    @Override
    public Object getData() {
        return null;
    }
}
