/*
 * Routing provider interface whose default init logs the implementing class's simple name with an
 * initialization note at error level.
 */
package com.jaltatia.libbaseui.kasa.plug.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.logging2.AppLog;

public interface IKasaPlugUtilService extends IProvider {
    @Override
    default void init(Context context) {
        AppLog.logError(this.getClass().getSimpleName() + "初始化");
    }
}
