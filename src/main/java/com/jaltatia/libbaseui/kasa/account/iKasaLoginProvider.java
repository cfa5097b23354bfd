package com.jaltatia.libbaseui.kasa.account;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Routing provider that exposes a single logout operation to callers.
 */
public interface iKasaLoginProvider extends IProvider {

    void logout();

}
