/*
 * Attaches a presenter when a view joins a window and detaches it when the view leaves. Each
 * attach first gets or creates the presenter through the callback.
 */
package p4;

public class ViewDelegate implements WindowAttachListener {
    protected MvpCallback callback;
    protected PresenterHelper helper;

    public ViewDelegate(MvpCallback callback) {
        if (callback != null) {
            this.callback = callback;
            return;
        }
        throw new NullPointerException("MvpDelegateCallback is null!");
    }

    @Override
    public void onAttachedToWindow() {
        getHelper().initPresenter();
        getHelper().attachView();
    }

    @Override
    public void onDetachedFromWindow() {
        getHelper().detachPresenter();
    }

    /**
     * One helper per delegate, created lazily on the first attach.
     */
    protected PresenterHelper getHelper() {
        if (this.helper == null) {
            this.helper = new PresenterHelper(this.callback);
        }
        return this.helper;
    }
}
