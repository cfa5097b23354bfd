package touchlistener;

import android.view.MotionEvent;
import android.view.View;

/**
 * A view's touch listener that a binding hands out for one of its touch expressions: the touch goes back to the
 * binding with the number the binding gave that expression.
 */
public final class AnalyticsTracker implements View.OnTouchListener {
    final OnTouchCallback mListener;
    final int mSourceId;

    public AnalyticsTracker(OnTouchCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onTouch(View callbackArg_0, MotionEvent callbackArg_1) {
        return mListener.onTouch(mSourceId, callbackArg_0, callbackArg_1);
    }

    public interface OnTouchCallback {
        boolean onTouch(int sourceId, View callbackArg_0, MotionEvent callbackArg_1);
    }
}
