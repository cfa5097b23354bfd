/*
 * Static facade that keeps no state and forwards each call unchanged to
 * AppContextHolder.mediaStore, keyed by the url argument. The store field is read again on every
 * call, so these methods always act on whichever store is assigned at that moment. Reads such as
 * isAutoStream and getBitStreamType return whatever the store returns for that url.
 */
package app.stream;

import com.jaltatia.libtpappcommonmedia.bean.stream.BitStreamType;

import core.AppContextHolder;

public class StreamSettings {

    public static void storePreImageUrl(String url, String str) {
        AppContextHolder.mediaStore.storePreImageUrl(url, str);
    }

    public static void storeAutoStream(String url, boolean autoStream) {
        AppContextHolder.mediaStore.storeAutoStream(url, autoStream);
    }

    public static boolean isAutoStream(String url) {
        return AppContextHolder.mediaStore.isAutoStream(url);
    }

    public static void storeBitStreamType(String url, BitStreamType bitStreamType) {
        AppContextHolder.mediaStore.storeBitStreamType(url, bitStreamType);
    }

    public static BitStreamType getBitStreamType(String url) {
        return AppContextHolder.mediaStore.getBitStreamType(url);
    }

    public static void storeFileMemory(String url, String str, String str2, int i) {
        AppContextHolder.mediaStore.storeFileMemory(url, str, str2, i);
    }
}
