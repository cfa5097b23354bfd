/*
 * Callbacks the MVP layouts invoke after their own window attach and detach handling.
 */
package com.jaltatia.hellotp.ui.mvp;

public interface ViewGroupMvpDelegateListener {
    public void onAttachedToWindow();
    public void onDetachedFromWindow();
}
