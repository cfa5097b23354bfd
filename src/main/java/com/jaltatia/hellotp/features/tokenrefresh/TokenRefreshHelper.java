/*
 * Token-expiry handler kept as a lazily created shared instance that holds the Application.
 * getToken returns the same fixed value for every request.
 */
package com.jaltatia.hellotp.features.tokenrefresh;

import android.app.Application;

import com.midetec.iot.IOTRequest;
import com.midetec.tplink.appserver.TokenExpiryHandler;

public class TokenRefreshHelper implements TokenExpiryHandler {
    private final String TAG = TokenRefreshHelper.class.getSimpleName();

    private boolean expired = false;
    private Application application;
    private static TokenRefreshHelper instance;

    public TokenRefreshHelper(Application application){
        this.application = application;
    }

    public static TokenRefreshHelper getInstance(Application application){
        // Only the first call's Application is stored; later calls return that instance and ignore
        // their argument.
        if(instance==null){
            instance = new TokenRefreshHelper(application);
        }
        return instance;
    }

    @Override
    public String getToken(IOTRequest iotRequest) {
        return "";
    }
}
