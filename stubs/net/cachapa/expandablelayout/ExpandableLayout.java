// Replacement for cachapa's ExpandableLayout (outside code no registry serves): a layout that slides its content open and shut.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its content at a height scaled by the expansion fraction, from 0 (collapsed) to 1
 * (expanded); expanding and collapsing animate that fraction and report each step.
 */
public class ExpandableLayout extends FrameLayout {

    public interface State {
        int COLLAPSED = 0;
        int COLLAPSING = 1;
        int EXPANDING = 2;
        int EXPANDED = 3;
    }

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(float expansionFraction, int state);
    }

    private static final int DURATION = 300;

    private float expansion;
    private int state = State.COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        // Attributes are ignored here, so the layout always starts collapsed with a 300 ms
        // duration, unlike the library, which reads el_expanded and el_duration from XML.
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is scaled here, while the library can also scale the width when its
        // orientation is horizontal.
        int height = Math.round(getMeasuredHeight() * expansion);
        setMeasuredDimension(getMeasuredWidth(), height);
        setVisibility(expansion == 0 && height == 0 ? INVISIBLE : VISIBLE);
    }

    public int getState() {
        return state;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        if (state == State.EXPANDED || state == State.EXPANDING) {
            collapse();
        } else {
            expand();
        }
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (expansion == target) {
            return;
        }
        final boolean expanding = target > expansion;
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            int current = value == 1f ? State.EXPANDED
                    : value == 0f ? State.COLLAPSED
                    : expanding ? State.EXPANDING : State.COLLAPSING;
            setExpansion(value, current);
        });
        animator.start();
    }

    private void setExpansion(float expansion, int state) {
        this.expansion = expansion;
        this.state = state;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }
}
