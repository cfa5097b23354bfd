/*
 * A floating bar that shows a filter count and a close button. Both child views are looked up in
 * onFinishInflate, so the two setters work only after inflation; called earlier they throw
 * NullPointerException.
 */
package com.jaltatia.hellotp.features.activitycenter.view;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.kasa_android.R;

public class FloatingFilterView extends ConstraintLayout {

    private View closeButton;
    private TextView filterCountView;

    public FloatingFilterView(Context context) {
        super(context);
    }

    public FloatingFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeButton = findViewById(R.id.close_button);
        filterCountView = (TextView) findViewById(R.id.filter_count_view);
    }

    public void setCloseButtonClickListener(OnClickListener onClickListener) {
        closeButton.setOnClickListener(onClickListener);
    }

    /**
     * The text is shown as given, so the caller formats the count.
     */
    public void setFilterCount(String text) {
        filterCountView.setText(text);
    }
}
