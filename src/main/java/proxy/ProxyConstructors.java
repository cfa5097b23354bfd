package proxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Utility class to create proxy constructors.
 */
public abstract class ProxyConstructors {
    /**
     * Parameter types of every dynamic proxy constructor: a single InvocationHandler. This array
     * is public and mutable, so altering it breaks every later lookup.
     */
    public static final Class[] handlerInterfaces = {InvocationHandler.class};

    /**
     * Gets the proxy constructor for the provided interface.
     * The returned constructor creates a proxy class that
     * takes an InvocationHandler instance as a single argument,
     * and implements the provided interface.
     */
    public static Constructor getProxyConstructor(ClassLoader classLoader, Class proxyInterface)
            throws NoSuchMethodException {
        // Single-interface shortcut; behaves exactly like passing a one-element array.
        return getProxyConstructorForInterfaces(classLoader, new Class[] { proxyInterface });
    }

    /**
     * Gets the proxy constructor for the provided interfaces.
     * The returned constructor creates a proxy class that
     * takes an InvocationHandler instance as a single argument,
     * and implements the provided interfaces.
     */
    public static Constructor getProxyConstructorForInterfaces(ClassLoader classLoader,
                                                               Class[] proxyInterfaces)
            throws NoSuchMethodException {
        // Proxy.getProxyClass throws IllegalArgumentException if an entry is not an interface, is
        // duplicated, or is not visible from the class loader.
        Class proxyClass = Proxy.getProxyClass(classLoader, proxyInterfaces);
        // Callers create instances with newInstance(handler); the constructor is public on
        // generated proxy classes.
        return proxyClass.getConstructor(handlerInterfaces);
    }
}
