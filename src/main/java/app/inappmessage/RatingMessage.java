/*
 * Rating prompt message carrying a RatingContext and a feedback URL, which this class exposes
 * through getters only.
 */
package app.inappmessage;

import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.RatingContext;

public class RatingMessage extends InAppMessage {
    private RatingContext ratingContext;
    private String feedbackUrl;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public RatingContext getRatingContext() {
        return ratingContext;
    }
}
