/*
 * Declares the abstract binding for the playback ruler layout. It holds the time ruler's nested
 * binding plus a view model, a ruler click handler and a time axis callback for the subclass to
 * apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;

import app.bindings.ClickHandler;

public abstract class PlayBackRulerLayoutBinding extends ViewDataBinding {
   protected PlayBackControlViewModel viewModel;
   protected ClickHandler rulerListener;
   protected TimeAxisLayout.TimeAxisCallback axisListener;

 public abstract void  setViewModel(PlayBackControlViewModel viewModeLValue);
 public abstract void  setRulerListener(ClickHandler rulerListenerValue);
 public abstract void  setAxisListener(TimeAxisLayout.TimeAxisCallback axisListenerValue);

    protected PlayBackRulerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlayBackTimeRulerBinding timeRuler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.timeRuler = timeRuler;
    }
    /**
     * Binding of the included ruler layout; it is passed in at construction and stays fixed after
     * that.
     */
    public final PlayBackTimeRulerBinding timeRuler;

}
