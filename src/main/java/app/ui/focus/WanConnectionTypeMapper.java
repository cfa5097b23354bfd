/*
 * Maps a WAN connection type to string resource ids, one for the IP addressing kind and one for
 * the WAN type label. Unlisted types give 0, meaning no string.
 */
package app.ui.focus;

import app.resources4.StringIds;

import com.jaltatia.hellotp.model.WanConnectionType;

public class WanConnectionTypeMapper {
    public static int toIpTypeResId(WanConnectionType wanConnectionType) {
        // Only DHCP and STATIC have an IP-type string. A null argument throws NullPointerException
        // in the enum switch.
        switch (wanConnectionType) {
            case DHCP:
                return StringIds.ip_type_dynamic;
            case STATIC:
                return StringIds.ip_type_static;
            default:
                return 0;
        }
    }

    public static int toWanTypeResId(WanConnectionType wanConnectionType) {
        // Five types have labels, and any other type falls through to 0.
        switch (wanConnectionType) {
            case DHCP:
                return StringIds.wan_type_dhcp;
            case STATIC:
                return StringIds.wan_type_static_ip;
            case PPPOE:
                return StringIds.wan_type_pppoe;
            case L2TP:
                return StringIds.wan_type_l2tp;
            case PPTP:
                return StringIds.wan_type_pptp;
            default:
                return 0;
        }
    }
}
