/*
 * Wraps an account's info and acts as the factory that builds cloud view models for that account,
 * passing itself into each one's constructor. Its equality and hash come from the account id,
 * which lets the per-account store cache treat separate contexts for the same account as one key.
 */
package com.jaltatia.libtpappcommonmedia.cloud;

import android.text.TextUtils;

import com.jaltatia.libtpappcommonmedia.bean.TPMediaAccountInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class AccountContext implements ViewModelProvider2.Factory2 {

    private TPMediaAccountInfo accountInfo;
    public AccountContext(TPMediaAccountInfo accountInfo){
        this.accountInfo =  accountInfo;
    }

    public TPMediaAccountInfo getAccountInfo() {
        return accountInfo;
    }

    @SuppressWarnings("all")
    @Override
    public CloudViewModel create(Class modelClass) {
        // Needs a public constructor taking an AccountContext; any lookup or construction failure
        // becomes a RuntimeException naming the class.
        try {
            Constructor<CloudViewModel> constructor = modelClass.getConstructor(AccountContext.class);
            return constructor.newInstance(this);
        }catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e){
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof  AccountContext)){
            return false;
        }

        if(this.accountInfo == null || ((AccountContext) obj).getAccountInfo() == null){
            return false;
        }

        if(this == obj){
            return true;
        }

        if(TextUtils.isEmpty(this.accountInfo.getAccountId()) || TextUtils.isEmpty(((AccountContext) obj).getAccountInfo().getAccountId())){
            return false;
        }

        return this.accountInfo.getAccountId().equals(((AccountContext) obj).getAccountInfo().getAccountId());
    }

    @Override
    public int hashCode() {
        if(this.accountInfo == null || TextUtils.isEmpty(this.accountInfo.getAccountId())){
            return 0;
        }
        return this.accountInfo.getAccountId().hashCode();
    }
}
