/*
 * Process-wide holder for the Application, built lazily through the nested holder class;
 * getApplication returns null until BleInitializer.init calls setApplication.
 */
package ble;

import android.app.Application;

class AppContextHolder {

    private Application application;

    public static AppContextHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static abstract class InstanceHolder {
        private static final AppContextHolder INSTANCE = new AppContextHolder();
    }

    Application getApplication() {
        return application;
    }

    void setApplication(Application application) {
        this.application = application;
    }
}
