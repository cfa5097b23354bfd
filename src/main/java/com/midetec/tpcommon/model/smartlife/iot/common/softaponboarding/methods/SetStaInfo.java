/*
 * Method payload with ssid and password strings and four boxed Integer options that stay null when
 * unset.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.softaponboarding.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class SetStaInfo extends Method {
    public Integer wep_mode;
    public String password;
    public Integer cipher_type;
    public Integer key_index;
    public String ssid;
    public Integer key_type;

}
