/*
 * Declares the robot name screen's binding: an edit field, its container and a toolbar as public
 * views. It also holds two bindable variables, an ObservableField and a TextWatcher, in protected
 * fields whose setters a subclass implements.
 */
package com.jaltatia.iot.databinding;

import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotNameBinding extends ViewDataBinding {
    public final AppCompatEditText etName;
    public final FrameLayout layoutContainer;
    public final ToolBar toolBar;
    /**
     * A raw ObservableField, so its value type is not fixed here; it stays null until setNameField
     * runs.
     */
    protected ObservableField mNameField;
    protected TextWatcher mTextWatcher;

    protected ActivityRobotNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText etName
        , FrameLayout layoutContainer
        , ToolBar toolBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etName = etName;
        this.layoutContainer = layoutContainer;
        this.toolBar = toolBar;
    }
    /**
     * Abstract; the concrete binding decides how the field and the watcher reach etName.
     */
    public abstract void setNameField(ObservableField NameField);

    @Nullable
    public ObservableField getNameField() {
        return mNameField;
    }
    public abstract void setTextWatcher(TextWatcher TextWatcher);

    @Nullable
    public TextWatcher getTextWatcher() {
        return mTextWatcher;
    }
}
