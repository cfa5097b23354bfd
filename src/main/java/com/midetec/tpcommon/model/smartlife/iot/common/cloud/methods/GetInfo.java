/*
 * Method payload of cloud status fields. The camelCase and snake_case spellings are separate
 * fields, so under field-name matching each key fills only the field with its exact name.
 */
package com.midetec.tpcommon.model.smartlife.iot.common.cloud.methods;

import com.midetec.tpcommon.model.smartlife.iot.Method;

public class GetInfo extends Method {

    public Integer stopConnect;

    public String tcspInfo;

    public Integer tcspStatus;

    public Integer fwNotifyType;

    public Integer illegalType;

    public String fwDIPage;

    public String username;

    public String server;

    public Integer binded;

    public Integer cld_connection;

    public Integer illegal_type;

    public Integer stop_connect;

    public Integer tcsp_status;

    public Integer fw_notify_type;

    public String tcsp_info;

    public String fw_dl_page;

    public String default_svr;

}
