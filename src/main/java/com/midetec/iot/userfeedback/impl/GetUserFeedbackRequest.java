/*
 * Request for reading user feedback, adding only its fixed method name to Request.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.Request;

public class GetUserFeedbackRequest extends Request {

    @Override
    public String getMethod() {
        return "getUserFeedback";
    }
}
