package com.jaltatia.hellotp.features.activitycenter.list.activitylistview;

import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.Date;
import java.util.List;

/**
 * The activity list and its presenter. Each fetch answers with the whole list loaded so far, and the date the
 * query started from.
 */
public interface ActivityListContract {

    interface View extends MvpView {
        void showItems(List<ActivityItemViewModel> viewModels, Date queryDate);

        void showItemsFromDate(List<ActivityItemViewModel> viewModels, Date queryStartDate);

        void showOlderItems(List<ActivityItemViewModel> viewModels, Date queryStartDate);

        void showLatestItems(List<ActivityItemViewModel> viewModels, Date startDate);

        void hideLoading();

        /** Builds a fresh presenter for this view, like createPresenter. */
        BasePresenter createBasePresenter();
    }

    interface Presenter extends MvpPresenter<View> {
        void fetchOlder(Date olderThan);

        void fetchNewer(Date newerThan);

        void fetchFromDate(Date date);

        void fetchLatest(Date now);

        void clear();

        void setSearchContexts(List<ActivitySearchContext> searchContexts);
    }
}
