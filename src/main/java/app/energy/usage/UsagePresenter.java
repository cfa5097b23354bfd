/*
 * Contract for a presenter that loads device usage into a UsageView.
 */
package app.energy.usage;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface UsagePresenter extends MvpPresenter<UsageView> {

    void loadUsage();
}
