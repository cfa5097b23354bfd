/*
 * Carries the arguments of one handleNotificationMessage call into the notification task stream,
 * passing each emitted list together with them to NotificationMessageModule.dispatchFilter.
 */
package app.message;

import java.util.List;

import inapp.messaging.DismissListener;

import app.functional.ThrowingConsumer;

public final class FilterMessageConsumer implements ThrowingConsumer {

    public final NotificationMessageModule module;

    public final String taskId;

    /**
     * When false, a matching "notification+modal" task counts as handled without anything being
     * published.
     */
    public final boolean allowModal;

    public final DismissListener dismissListener;

    /**
     * The dismissListener argument is stored and passed on to dispatchFilter.
     */
    public FilterMessageConsumer(NotificationMessageModule module, String taskId, boolean allowModal, DismissListener dismissListener) {
        this.module = module;
        this.taskId = taskId;
        this.allowModal = allowModal;
        this.dismissListener = dismissListener;
    }

    @Override
    public final void accept(Object obj) {
        // the dismiss listener is passed on
        NotificationMessageModule.dispatchFilter(this.module, this.taskId, this.allowModal, this.dismissListener, (List) obj);
    }
}
