/*
 * Connect request that fixes the method to CONNECT and adds a transfer type, which falls back to
 * TMP when none is given.
 */
package com.jaltatia.ata.params;

import com.jaltatia.ata.common.ATAMethodType;
import com.jaltatia.ata.common.ATATransferType;

public class ATAConnectParams extends ATABaseParams {

    private ATATransferType type;

    public ATATransferType getType() {
        return type;
    }

    public void setType(ATATransferType type) {
        this.type = type;
    }

    /**
     * super() does not set a method, so method and token stay null here. type starts as TMP, so it
     * stays TMP when the JSON has no type field.
     */
    public ATAConnectParams() {
        super();
        type = ATATransferType.TMP;
    }



    public ATAConnectParams(String token) {
        this(token, ATATransferType.TMP);
    }

    public ATAConnectParams(String token, ATATransferType type) {
        super(token, ATAMethodType.CONNECT);
        this.type = type;
    }
}
