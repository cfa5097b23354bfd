/*
 * Expandable list whose measured height covers all of its rows instead of being limited by the
 * parent.
 */
package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/*An ExpandableListView that measures to the full height of its content*/
public class SuperExpandableListView extends ExpandableListView {

    public SuperExpandableListView(Context context) {
        super(context);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the remaining
        // 30; shifting MAX_VALUE right by 2 is the largest size that fits. With AT_MOST and that
        // size, the list measures every row and reports their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
