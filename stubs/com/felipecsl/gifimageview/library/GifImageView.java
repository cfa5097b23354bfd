// Replacement for Felipe Lima's GifImageView library (not served): an ImageView given the GIF's bytes, showing its first frame while started.
package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    private byte[] bytes;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void startAnimation() {
        if (bytes != null) {
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    public void stopAnimation() {
        setImageBitmap(null);
    }
}
