/*
 * Wraps one AccountFeatures record with three optional flags: overwrite, merge and deleteAll. It
 * is the element type of the option lists sent by the add and remove requests.
 */
package com.midetec.accountfeatures.model;

public class AccountFeaturesOption {

    private AccountFeatures accountFeatures;
    /**
     * These are boxed Booleans, so each flag can be left null to mean unset. Nothing in this class
     * checks how the flags combine.
     */
    private Boolean overwrite;
    private Boolean merge;
    private Boolean deleteAll;

    public AccountFeatures getAccountFeatures() {
        return accountFeatures;
    }

    public Boolean getDeleteAll() {
        return deleteAll;
    }

    public Boolean getMerge() {
        return merge;
    }

    public Boolean getOverwrite() {
        return overwrite;
    }

    public void setAccountFeatures(AccountFeatures accountFeatures) {
        this.accountFeatures = accountFeatures;
    }

    public void setDeleteAll(Boolean deleteAll) {
        this.deleteAll = deleteAll;
    }

    public void setMerge(Boolean merge) {
        this.merge = merge;
    }

    public void setOverwrite(Boolean overwrite) {
        this.overwrite = overwrite;
    }

    public static final class AccountFeaturesOptionBuilder {
    }
}
