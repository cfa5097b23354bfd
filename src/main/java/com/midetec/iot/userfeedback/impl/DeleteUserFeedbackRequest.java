/*
 * Request for deleting user feedback, with no fields; getMethod gives its fixed name.
 */
package com.midetec.iot.userfeedback.impl;

import com.midetec.iot.common.Request;

public class DeleteUserFeedbackRequest extends Request {

    @Override
    public String getMethod() {
        return "deleteUserFeedback";
    }
}
