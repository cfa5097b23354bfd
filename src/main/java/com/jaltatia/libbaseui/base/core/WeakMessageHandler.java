package com.jaltatia.libbaseui.base.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that passes its messages to a listener it holds only weakly, so a pending
 * message never keeps a screen alive; once active is set by the owner's teardown, messages are dropped.
 */
public class WeakMessageHandler extends Handler {

    public boolean active;

    private final WeakReference<MessageListener2> listener;

    public WeakMessageHandler(MessageListener2 listener) {
        super(Looper.getMainLooper());
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener2 target = listener.get();
        if (target != null && !active) {
            target.handleMessage(msg);
        }
    }

    public interface MessageListener2 {
        void handleMessage(Message msg);
    }
}
