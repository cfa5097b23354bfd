/*
 * Declares the typed view references of a calendar dialog layout. The layout has three month
 * sections (pre-last, last and current), each a heading text plus a RecyclerView, along with a
 * seven-day week bar, a title, a close icon and a done button. A subclass finds these views and
 * passes them to the constructor, which fixes them in final fields.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class FragmentPast30CalendarDialogBinding extends ViewDataBinding {

    /**
     * All fields are assigned once in the constructor and never change. The NonNull marks rely on
     * the layout supplying every one of these views.
     */
    @NonNull
    public final TextViewPlus buttonDone;
    @NonNull
    public final LinearLayout calendarView;
    @NonNull
    public final RecyclerView currentMonthRecycler;
    @NonNull
    public final TextViewPlus currentMonthText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final RecyclerView lastMonthRecycler;
    @NonNull
    public final TextViewPlus lastMonthText;
    @NonNull
    public final LinearLayout weekBar;
    @NonNull
    public final RecyclerView preLastMonthRecycler;
    @NonNull
    public final TextViewPlus preLastMonthText;
    @NonNull
    public final TextViewPlus titleText;
    @NonNull
    public final TextViewPlus tvWeekFri;
    @NonNull
    public final TextViewPlus tvWeekMon;
    @NonNull
    public final TextViewPlus tvWeekSat;
    @NonNull
    public final TextViewPlus tvWeekSun;
    @NonNull
    public final TextViewPlus tvWeekThu;
    @NonNull
    public final TextViewPlus tvWeekTue;
    @NonNull
    public final TextViewPlus tvWeekWed;

    /**
     * The parameter order must match the order in which the subclass casts its mapped views,
     * because the views are assigned by position, not by type; _localFieldCount is passed straight
     * to ViewDataBinding as the number of observable slots.
     */
    protected FragmentPast30CalendarDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextViewPlus buttonDone, LinearLayout calendarView, RecyclerView currentMonthRecycler,
            TextViewPlus currentMonthText, ImageView closeIcon, RecyclerView lastMonthRecycler,
            TextViewPlus lastMonthText, LinearLayout weekBar, RecyclerView preLastMonthRecycler,
            TextViewPlus preLastMonthText, TextViewPlus titleText, TextViewPlus tvWeekFri, TextViewPlus tvWeekMon,
            TextViewPlus tvWeekSat, TextViewPlus tvWeekSun, TextViewPlus tvWeekThu, TextViewPlus tvWeekTue,
            TextViewPlus tvWeekWed) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDone = buttonDone;
        this.calendarView = calendarView;
        this.currentMonthRecycler = currentMonthRecycler;
        this.currentMonthText = currentMonthText;
        this.closeIcon = closeIcon;
        this.lastMonthRecycler = lastMonthRecycler;
        this.lastMonthText = lastMonthText;
        this.weekBar = weekBar;
        this.preLastMonthRecycler = preLastMonthRecycler;
        this.preLastMonthText = preLastMonthText;
        this.titleText = titleText;
        this.tvWeekFri = tvWeekFri;
        this.tvWeekMon = tvWeekMon;
        this.tvWeekSat = tvWeekSat;
        this.tvWeekSun = tvWeekSun;
        this.tvWeekThu = tvWeekThu;
        this.tvWeekTue = tvWeekTue;
        this.tvWeekWed = tvWeekWed;
    }
}
