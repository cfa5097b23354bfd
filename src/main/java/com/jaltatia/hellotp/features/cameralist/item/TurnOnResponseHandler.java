/*
 * Receives the turn-on result. On success it rebinds the stored item on the stored row and redraws
 * it from cache. Error and failure do nothing, so the off overlay stays visible.
 */
package com.jaltatia.hellotp.features.cameralist.item;

import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;

class TurnOnResponseHandler extends AndroidResponseHandler {

    final TurnOnClickListener clickListener;

    TurnOnResponseHandler(TurnOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess2(IOTResponse iotResponse) {
        clickListener.itemView.bindItem(clickListener.item);
        clickListener.itemView.showItem(clickListener.item, true);
    }

    @Override
    public void onError(IOTResponse iotResponse) {}

    @Override
    public void onFailure2(IOTResponse iotResponse) {}
}
