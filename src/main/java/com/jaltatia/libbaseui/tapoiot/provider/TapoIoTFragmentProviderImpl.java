/*
 * Provider implementation whose init delegates to the interface's DefaultImpls helper, passing
 * itself and the context.
 */
package com.jaltatia.libbaseui.tapoiot.provider;

import android.content.Context;

public final class TapoIoTFragmentProviderImpl implements ITapoIoTFragmentProvider
{
     @Override
     public void init(final Context context) {
        ITapoIoTFragmentProvider.DefaultImpls.init(this, context);
    }
}
