/*
 * Adds accessibility support to a library ripple container. Each constructor installs a delegate
 * that acts when a child asks to send a click event: it plays a ripple from the centre and
 * forwards the click to an enclosing AdapterView's item click listener.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;

import com.andexert.library.RippleView;

public class RippleViewV2 extends RippleView {
    public RippleViewV2(Context context) {
        super(context);
        setupAccessibilityDelegate();
    }

    public RippleViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAccessibilityDelegate();
    }

    public RippleViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAccessibilityDelegate();
    }

    private void performItemClick(Boolean isLongClick) {
        // Only a direct AdapterView parent is handled; otherwise nothing is dispatched. The
        // position comes from the adapter view's lookup of this view, and the item id from that
        // position.
        if (this.getParent() instanceof AdapterView) {
            AdapterView adapter = (AdapterView) this.getParent();
            int position = adapter.getPositionForView(RippleViewV2.this);
            long itemId = adapter.getItemIdAtPosition(position);
            if (isLongClick) {
                if (adapter.getOnItemLongClickListener() != null)
                    adapter.getOnItemLongClickListener().onItemLongClick(adapter, RippleViewV2.this, position, itemId);
            } else if (adapter.getOnItemClickListener() != null) {
                adapter.getOnItemClickListener().onItemClick(adapter, RippleViewV2.this, position, itemId);
            }
        }
    }

    private void setupAccessibilityDelegate() {
        ViewCompat.setAccessibilityDelegate(this, new AccessibilityDelegateCompat() {
            @Override
            public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
                // Only click events trigger the ripple and item click. Every event still goes on
                // to the default handling below, so it is delivered as usual.
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    RippleViewV2.this.animateRipple(getWidth() / 2f, getHeight() / 2f);
                    performItemClick(false);
                }
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        });
    }
}
