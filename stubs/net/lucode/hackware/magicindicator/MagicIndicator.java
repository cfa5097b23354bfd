// Replacement for hackware's MagicIndicator (outside code no registry serves): a pager's page indicator that follows the pager's page changes.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps the page the pager shows, how far it is dragged toward the next one and its scroll
 * state, and redraws on each change.
 */
public class MagicIndicator extends FrameLayout {

    private int selectedPosition;
    private int scrolledPosition;
    private float positionOffset;
    private int scrollState;

    public MagicIndicator(Context context) {
        this(context, null);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.scrolledPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        this.selectedPosition = position;
        invalidate();
    }

    public void onPageScrollStateChanged(int state) {
        this.scrollState = state;
    }
}
