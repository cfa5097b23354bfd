/*
 * Modal dialog message with confirm and cancel button texts and its own cancelable flag, which
 * starts false and is separate from MessageConfig's flag. The constructor sets the inherited type
 * to 1 and a fixed description.
 */
package app.inappmessage;

public class ModalMessage extends InAppMessage {
    private String confirmText;
    private String cancelText;
    private boolean cancelable;

    public ModalMessage() {
        description = "Modal Message";
        type = 1;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

}
