/*
 * Abstract item model base that passes zero for all three ids to BaseIxvaFenViewModel.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

public abstract class AbstractIxvaFenViewModel extends BaseIxvaFenViewModel {

    protected AbstractIxvaFenViewModel() {
        super(0, 0, 0);
    }
}
