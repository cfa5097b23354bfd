package listeners;

import android.view.View;

/**
 * A view's long-click listener that a binding hands out for one of its long-click expressions: the long click
 * goes back to the binding with the number the binding gave that expression, and its answer says whether it
 * was consumed.
 */
public final class PositionLongClickListener implements View.OnLongClickListener {
    final Listener mListener;
    final int mSourceId;

    public PositionLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View callbackArg_0) {
        return mListener.onItemLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean onItemLongClick(int sourceId, View callbackArg_0);
    }
}
