/*
 * Field-less request whose method name routes it to stopActiveProcess.
 */
package com.midetec.video.algorithm.vse.impl;

import com.midetec.iot.common.Request;

public class VseStopActiveProcessRequest extends Request {

    @Override
    public String getMethod() {
        return "vseStopActiveProcess";
    }
}
