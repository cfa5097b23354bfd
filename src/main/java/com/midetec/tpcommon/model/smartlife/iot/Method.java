/*
 * Base for method payloads: every subclass inherits the nullable err_code and err_msg fields.
 */
package com.midetec.tpcommon.model.smartlife.iot;

public class Method {

    public Integer err_code;

    public String err_msg;
}
