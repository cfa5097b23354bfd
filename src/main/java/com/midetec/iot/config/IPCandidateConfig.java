/*
 * Holds a list of IP candidate strings bound from repeated inline IPCandidate elements under the
 * parent tag. The list is null when none are present, and the setter stores the given list
 * reference as its value.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class IPCandidateConfig {

    @ElementList(entry = "IPCandidate", inline = true, name = "IPCandidate", required = false)
    private List<String> ipCandidates;

    public List<String> getIPCandidates() {
        return ipCandidates;
    }

    public void setIPCandidates(List<String> dataSets) {
        this.ipCandidates = dataSets;
    }

}
