/*
 * Calls a handler on each still-referenced listener in a list of weak references and prunes
 * cleared references from that list as it goes. There are two copies, one for ScanListener lists
 * and one for StatusListener lists. Both modify the passed list in place and do nothing for a null
 * or empty list.
 */
package app.util7;

import app.result.ResultHandler;
import app.wifi.ScanListener;
import app.wifi.StatusListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WeakListUtils {

    public static void forEachLive(ArrayList<WeakReference<ScanListener>> weakRefList, ResultHandler<ScanListener> resultHandler) {

        if (weakRefList != null && weakRefList.size() > 0) {
            int i = 0;
            while (i < weakRefList.size()) {
                WeakReference<ScanListener> weakRef = weakRefList.get(i);
                ScanListener listener = weakRef.get();
                if (listener != null) {
                    resultHandler.onResult(listener);
                    // The index advances only past a live entry, because after remove(i) the next
                    // entry has shifted into slot i. Example: [A, cleared, B] calls A, removes
                    // slot 1, then calls B.
                    i++;
                } else {
                    weakRefList.remove(i);
                }
            }
        }
    }

    public static void forEachLiveOther(ArrayList<WeakReference<StatusListener>> weakRefList, ResultHandler<StatusListener> resultHandler) {

        if (weakRefList != null && weakRefList.size() > 0) {
            int i = 0;
            while (i < weakRefList.size()) {
                WeakReference<StatusListener> weakRef = weakRefList.get(i);
                StatusListener listener = weakRef.get();
                if (listener != null) {
                    resultHandler.onResult(listener);
                    i++;
                } else {
                    weakRefList.remove(i);
                }
            }
        }
    }
}
