/*
 * View callback that the presenter calls once consent has been updated.
 */
package mivatro.presenter;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface ConsentView extends MvpView {
    void onConsentUpdated();
}
