/*
 * Receives either a message string or an error string.
 */
package app.core;

public interface MessageListener {

    void onReceive(String message);

    void onFailure(String err);
}
