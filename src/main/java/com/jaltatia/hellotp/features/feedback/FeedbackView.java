package com.jaltatia.hellotp.features.feedback;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Contract between the view and presenter of the Send Feedback
 * feature.
 */
interface FeedbackView extends MvpView {
    /**
     * Show or hide the progress dialog
     * @param show whether the progress dialog is shown
     */
    void showProgress(boolean show);


    /**
     * Show the Feedback sent alert
     */
    void showFeedbackSentAlert();

    /**
     * Show connection error dialog
     */
    void showConnectionError();
}
