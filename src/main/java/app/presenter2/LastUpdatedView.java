/*
 * View contract that receives the last-update Date from LastUpdatePresenter.
 */
package app.presenter2;

import java.util.Date;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LastUpdatedView extends MvpView {

    public void showLastUpdated(Date lastUpdated);
}
