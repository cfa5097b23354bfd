package com.jaltatia.iot.adapter.deviceshare;

/**
 * A user offered as a suggestion when typing the account to share with or block: the account's
 * e-mail (its cloud user name) and its nickname, which a typed address has none of.
 */
public class RecordUserBean {

    private final String cloudUserName;
    private final String nickname;

    public RecordUserBean(String cloudUserName) {
        this(cloudUserName, null);
    }

    public RecordUserBean(String cloudUserName, String nickname) {
        this.cloudUserName = cloudUserName;
        this.nickname = nickname;
    }

    public String getCloudUserName() {
        return cloudUserName;
    }
}
