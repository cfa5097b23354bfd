/*
 * Public, mutable fields naming a terminal and listing trusted terminal strings.
 */
package com.midetec.tplink.appserver.internal;

import java.util.List;

public class TerminalBindParams {
    public String terminalUUID;
    public String terminalName;
    public String terminalMeta;
    public List<String> trustedTerminalList;
}
