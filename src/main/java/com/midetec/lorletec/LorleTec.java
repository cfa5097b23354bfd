package com.midetec.lorletec;

/**
 * <p>
 * This is the interface for LorleTec <br/>
 */
public interface LorleTec {

}
