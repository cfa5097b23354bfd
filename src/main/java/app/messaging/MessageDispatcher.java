/*
 * Process-wide relay that forwards update and notice strings to at most one listener. While no
 * listener is set, messages are dropped.
 */
package app.messaging;

public class MessageDispatcher {
    private static MessageDispatcher instance;
    private MessageListener listener;

    /**
     * Created lazily on the first call, with a second check inside the class lock so a thread that
     * waited there does not create another instance.
     */
    public static MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }

    public void sendUpdate(String str) {
        // Reading the field once keeps the null check and the call on the same listener even if
        // clearListener runs in between.
        MessageListener messageListener = this.listener;
        if (messageListener != null) {
            messageListener.onUpdate(str);
        }
    }

    public void sendNotice(String str) {
        MessageListener messageListener = this.listener;
        if (messageListener != null) {
            messageListener.onNotice(str);
        }
    }

    public void setListener(MessageListener messageListener) {
        this.listener = messageListener;
    }

    public void clearListener() {
        this.listener = null;
    }
}
