package com.jaltatia.libtpgoogleassistant.bean.result;

import java.util.List;

/**
 * Result of getValidClientList: the ids of the clients the account may authorize.
 */
public class AuthValidClientList {
    private List<String> clientIdList;

    public List<String> getClientIdList() {
        return clientIdList;
    }
}
