package com.jaltatia.hellotp.features.feedback;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Contract between the view and presenter of the Send Feedback
 * feature.
 */
interface FeedbackPresenter extends MvpPresenter<FeedbackView> {

    /**
     *  Called when the user attempts to send feedback
     */
    void submitFeedback(String feedback);

}
