/*
 * Mirrors a RepeatInfo onto the check boxes inside the repetition_box layout, matching each
 * child's position to a day slot, so the first child stands for Sunday. setRepeatInfo pushes slots
 * into the boxes, and getRepeatInfo reads them back into a new object. Both need onFinishInflate
 * to have found the layout first.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.model.RepeatInfo;

import app.resources4.ViewIds;

public class RepetitionBoxView extends FrameLayout{

    ConstraintLayout repetitionBox;

    public RepetitionBoxView(Context context) {
        super(context);
    }

    public RepetitionBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RepetitionBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children that are not check boxes count as unchecked.
     */
    private boolean isDayChecked(View v) {
        return (v instanceof CheckBox) && ((CheckBox) v).isChecked();
    }

    private void setDayChecked(View v, boolean checked) {
        if (v instanceof CheckBox) {
            ((CheckBox) v).setChecked(checked);
        }
    }

    /**
     * Children past the seventh receive false, because getSingleDayRepeatInfo reports indexes of 7
     * or more as unselected; children that are not check boxes are skipped.
     */
    public void setRepeatInfo(RepeatInfo repeatInfo) {
        for(int i = 0 ; i < repetitionBox.getChildCount() ; i++){
            setDayChecked(repetitionBox.getChildAt(i), repeatInfo.getSingleDayRepeatInfo(i));
        }
    }

    /**
     * Builds a fresh RepeatInfo on each call; the setter's bound check drops children beyond the
     * seventh.
     */
    public RepeatInfo getRepeatInfo(){
        RepeatInfo info = new RepeatInfo();
        for(int i = 0 ; i < repetitionBox.getChildCount() ; i++){
            info.setSingleDayRepeatInfo(i, isDayChecked(repetitionBox.getChildAt(i)));
        }
        return info;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        repetitionBox = (ConstraintLayout) findViewById(ViewIds.repetition_box);
    }

}
