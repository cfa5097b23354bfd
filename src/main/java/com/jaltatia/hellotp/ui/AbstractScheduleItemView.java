/*
 * Base for schedule row views. Once the layout is inflated, it looks up the time, AM/PM, repeat
 * text and switch widgets so that subclasses can fill them in. The MVP view and presenter types go
 * to AbstractMvpFrameLayout, and all three constructors also record the context.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.kasa_android.R;

/**
 * A simple helper class to abstract common attributes of schedule item views.
 */

public abstract class AbstractScheduleItemView<V extends MvpView, P extends MvpPresenter<V>, VM>
        extends AbstractMvpFrameLayout<V, P>
{

    private Context context;

    /**
     * timeView, amPmView, repeatView and slipSwitch stay null until onFinishInflate runs. They are
     * also null if the inflated layout lacks the matching id.
     */
    protected TextView timeView;

    protected TextView amPmView;

    protected TextView repeatView;

    protected SwitchCompat slipSwitch;

    public AbstractScheduleItemView(Context context)
    {
        super(context);
        setContext(context);
    }

    public AbstractScheduleItemView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setContext(context);
    }

    public AbstractScheduleItemView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setContext(context);

    }

    /**
     * Package-private, and called from every constructor after super so the field is set before
     * any later callback.
     */
    void setContext(Context context)
    {
        this.context = context;
    }


    /**
     * super runs first, then the four widgets are looked up. Subclasses that override this must
     * call super before touching the fields.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        timeView = (TextView) findViewById(R.id.schedule_time);
        amPmView = (TextView) findViewById(R.id.schedule_am_pm);
        repeatView = (TextView) findViewById(R.id.schedule_repeat);
        slipSwitch = (SwitchCompat) findViewById(R.id.schedule_slip);
    }

}
