package app.token;

import android.app.Application;

import com.midetec.iot.IOTRequest;
import com.midetec.tplink.appserver.TokenExpiryHandler;

/**
 * Token expiry handler that always supplies an empty token.
 */
public class AppTokenExpiryHandler implements TokenExpiryHandler {
    private final String TAG = AppTokenExpiryHandler.class.getSimpleName();

    private boolean expired = false;
    private Application application;
    private static AppTokenExpiryHandler instance;

    public AppTokenExpiryHandler(Application application){
        this.application = application;
    }

    /**
     * Lazy singleton without synchronization; the application from the first call is kept, and
     * later arguments are ignored.
     */
    public static AppTokenExpiryHandler getInstance(Application application){
        if(instance==null){
            instance = new AppTokenExpiryHandler(application);
        }
        return instance;
    }

    @Override
    public String getToken(IOTRequest iotRequest) {
        return "";
    }
}
