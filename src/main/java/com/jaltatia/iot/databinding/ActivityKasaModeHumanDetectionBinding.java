/*
 * Declares the two view handles for a human detection screen: a NoninteractiveCheckBox switch and
 * a photo ImageView. The generated Impl finds both by id and passes them up through the protected
 * constructor, the only place these final fields are set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.NoninteractiveCheckBox;

public abstract class ActivityKasaModeHumanDetectionBinding extends ViewDataBinding {
    @NonNull
    public final NoninteractiveCheckBox humanRecognitionSwitch;
    @NonNull
    public final ImageView photoImage;

    protected ActivityKasaModeHumanDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                    NoninteractiveCheckBox humanRecognitionSwitch,
                                                    ImageView photoImage) {
        // The base class is set up with the component, root and local-field count before the
        // handles are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.humanRecognitionSwitch = humanRecognitionSwitch;
        this.photoImage = photoImage;
    }
}
