/*
 * Reports the outcome of a bitmap load: either the bitmap with its uri, or a bare failure.
 */
package screen2;

import android.graphics.Bitmap;

public interface BitmapCallback {
	void onBitmapLoaded(Bitmap bitmap, String uri);

	void onLoadFailed();
}
