package com.jaltatia.nbu.bean.routerserver.networknickname;

import java.util.List;

/**
 * Request that applies nicknames to an account's networks, one entry per network as the fetch returns them.
 */
public class NetworkNicknameUpdateParams {
    private String accountId;
    private List<NetworkNicknameResult.NetworkNicknameBean> nicknameInfoList;

    public String getAccountId() {
        return accountId;
    }

    public List<NetworkNicknameResult.NetworkNicknameBean> getNicknameInfoList() {
        return nicknameInfoList;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setNicknameInfoList(List<NetworkNicknameResult.NetworkNicknameBean> nicknameInfoList) {
        this.nicknameInfoList = nicknameInfoList;
    }
}
