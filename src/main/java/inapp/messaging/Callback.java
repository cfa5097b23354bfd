package inapp.messaging;

/**
 * Result of an in-app messaging call: success, or failure with its exception.
 */
public interface Callback {
    void onSuccess();

    void onFailure(Exception e);
}
