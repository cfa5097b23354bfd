/*
 * Click handler for the off overlay's turn-on button that sends the turn-on request through that
 * overlay. It passes itself to the response handler so success can redraw the same row and item.
 */
package com.jaltatia.hellotp.features.cameralist.item;

import android.view.View;

import com.jaltatia.hellotp.features.cameralist.CameraListItem;

class TurnOnClickListener implements View.OnClickListener {

    final CameraListItemView itemView;
    final CameraListItem item;

    TurnOnClickListener(CameraListItemView view, CameraListItem cameraListItem) {
        this.itemView = view;
        this.item = cameraListItem;
    }

    @Override
    public void onClick(View view) {
        CameraListItemView.getOffOverlayView(itemView).turnOnCamera(item.getDeviceContext(), new TurnOnResponseHandler(this));
    }
}
