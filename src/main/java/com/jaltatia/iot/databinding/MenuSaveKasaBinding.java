/*
 * Declares the abstract binding for a menu layout that holds one TextViewPlus and the Boolean
 * MutableLiveData the subclass reads to set its enabled state.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.hellotp.ui.TextViewPlus;

public abstract class MenuSaveKasaBinding extends ViewDataBinding {
   protected MutableLiveData enabledData;
   public final TextViewPlus textView;

    protected MenuSaveKasaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextViewPlus TextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        
        this.textView = TextView;
    }
}
