/*
 * Drives a fragment's presenter from the view lifecycle alone. onViewCreated gets or creates the
 * presenter and attaches the view, and onDestroyView detaches it, so the pair repeats each time
 * the fragment's view is rebuilt. All other hooks are empty.
 */
package p4;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class BaseFragmentDelegate implements FragmentDelegate {
    protected MvpCallback callback;
    protected PresenterHelper helper;

    public BaseFragmentDelegate(MvpCallback callback) {
        if (callback != null) {
            this.callback = callback;
            return;
        }
        throw new NullPointerException("MvpDelegateCallback is null!");
    }

    @Override
    public void onAttach(Activity activity) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initPresenter must run first, since attachView throws when the callback still has no
        // presenter.
        getHelper().initPresenter();
        getHelper().attachView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
        getHelper().detachPresenter();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /**
     * Created on first use and kept for the delegate's lifetime; the lazy check is not
     * synchronized.
     */
    protected PresenterHelper getHelper() {
        if (this.helper == null) {
            this.helper = new PresenterHelper(this.callback);
        }
        return this.helper;
    }
}
