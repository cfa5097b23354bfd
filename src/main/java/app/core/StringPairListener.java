/*
 * Callback that receives one key and value string pair.
 */
package app.core;

public interface StringPairListener {
    void onPair(String k, String v);
}
