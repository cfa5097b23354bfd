/*
 * Base RelativeLayout for one install guide page. The pager adapter inflates a layout whose root
 * is a subclass and calls bind with the page's view model straight after inflation, so subclasses
 * look up their child views earlier, in onFinishInflate.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jaltatia.hellotp.features.setup.ixvafen.IxvaFenDelegate;

/**
 * Base for one install guide page; subclasses fill their views from an IxvaFenItem in bind.
 */
public abstract class AbstractInstallItemView<VM extends IxvaFenItem> extends RelativeLayout {


    public AbstractInstallItemView(Context context) {
        super(context);
    }

    public AbstractInstallItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractInstallItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(IxvaFenDelegate delegate) {
    }

    public abstract void bind(IxvaFenItem ixvaFenItem);

}
