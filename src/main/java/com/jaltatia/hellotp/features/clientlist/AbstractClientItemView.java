/*
 * Gives client list row views a common FrameLayout base whose three constructors suit building in
 * code or inflating from XML; each subclass fills itself from one ClientItem in bind.
 */
package com.jaltatia.hellotp.features.clientlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.clientlist.ClientItem;

/**
 * Base for list row views; subclasses render one client item through bind.
 */
public abstract class AbstractClientItemView<VM extends ClientItem> extends FrameLayout {

    public AbstractClientItemView(Context context) {
        super(context);
    }

    public AbstractClientItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractClientItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void bind(VM viewModel);
}
