/*
 * Asks ARouter for a service by class and returns the supplied default when the router yields
 * null.
 */
package app.device.provider;

import com.alibaba.android.arouter.launcher.ARouter;

public abstract class RouterNavigation {

    public static <T> T navigateOrDefault(Class<T> cls, T t) {
        T destination = ARouter.getInstance().navigation(cls);
        return destination == null ? t : destination;
    }


}
