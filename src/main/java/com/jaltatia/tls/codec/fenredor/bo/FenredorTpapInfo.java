/*
 * Plain bean of nullable Integer fields dac, noc, port and tls, plus an Integer list pake.
 * getDacValue and getTlsValue turn a null dac or tls into -1, so callers can compare them as ints.
 */
package com.jaltatia.tls.codec.fenredor.bo;

import java.util.List;

public class FenredorTpapInfo {
    private Integer dac;
    private Integer noc;
    private List<Integer> pake;
    private Integer port;
    private Integer tls;

    public Integer getDac() {
        return dac;
    }

    public int getDacValue() {
        // -1 stands for "not set", so a stored value of -1 cannot be told apart from a missing
        // one; getTlsValue follows the same rule.
        return dac == null ? -1 : dac;
    }

    public Integer getNoc() {
        return noc;
    }

    public List<Integer> getPake() {
        return pake;
    }

    public Integer getPort() {
        return port;
    }

    public Integer getTls() {
        return tls;
    }

    public int getTlsValue() {
        return tls == null ? -1 : tls;
    }

    public void setDac(Integer dac) {
        this.dac = dac;
    }

    public void setNoc(Integer noc) {
        this.noc = noc;
    }

    public void setPake(List<Integer> pake) {
        this.pake = pake;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public void setTls(Integer tls) {
        this.tls = tls;
    }
}
