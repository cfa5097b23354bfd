/*
 * A four-box PIN entry. A hidden BlockBackEditText takes the typing, and a TextWatcher copies each
 * character into the matching box. The PIN goes to the listener once exactly four characters are
 * present. onFinishInflate must find the child ids in the inflated layout before any typing,
 * clearPin or shake. shake plays an animation and clears everything when it ends.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PinView extends LinearLayout
{
    public PinView(Context context)
    {
        super(context);
    }
    
    public PinView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public PinView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    /**
     * The array length, 4, sets both how many boxes are filled and the length that completes the
     * PIN.
     */
    private TextViewPlus[] pinViews = new TextViewPlus[4];
    
    /**
     * A hidden input that is used to listen to text changes
     */
    private BlockBackEditText hiddenPinInput;
    
    private String pin;
    
    private ui.callback2.TextResultListener accessPinListener;
    
    /**
     * Returning true consumes every keyboard action, such as Done, so the default handling never
     * runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener()
    {
        
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
        {
            return true;
        }
    };
    
    private TextWatcher pinTextWatcher = new TextWatcher()
    {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
        
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        
        }
        
        @Override
        public void afterTextChanged(Editable s)
        {
            // Runs for every edit, including clearPin's reset. Example: "12" fills boxes one and
            // two and empties three and four.
            pin = s.toString();
            char[] chars = pin.toCharArray();
            // Characters past the fourth appear in no box, and at five or more the listener is not
            // called.
            for (int i = 0; i < pinViews.length; ++i)
            {
                if (i < chars.length)
                {
                    pinViews[i].setText(String.valueOf(chars[i]));
                }
                else
                {
                    pinViews[i].setText(null);
                }
            }
            
            // Report the PIN as soon as all digits have been entered
            if (chars.length == pinViews.length && accessPinListener != null)
            {
                accessPinListener.onTextResult(pin);
            }
        }
    };
    
    @Override
    protected void onAttachedToWindow()
    {
        if (isInEditMode())
        {
            return;
        }
        
        super.onAttachedToWindow();
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        
        // The casts assume the layout supplies TextViewPlus views under these ids.
        pinViews[0] = (TextViewPlus) findViewById(app.resources4.ViewIds.tv_pin_1);
        pinViews[1] = (TextViewPlus) findViewById(app.resources4.ViewIds.tv_pin_2);
        pinViews[2] = (TextViewPlus) findViewById(app.resources4.ViewIds.tv_pin_3);
        pinViews[3] = (TextViewPlus) findViewById(app.resources4.ViewIds.tv_pin_4);
        
        // The watcher and action listener go on the hidden input, which is the only real text
        // source.
        hiddenPinInput = (BlockBackEditText) findViewById(app.resources4.ViewIds.et_hidden_pin);
        hiddenPinInput.addTextChangedListener(pinTextWatcher);
        hiddenPinInput.setOnEditorActionListener(editorActionListener);
    }
    
    private Animation.AnimationListener shakeAnimationListener = new Animation.AnimationListener()
    {
        @Override
        public void onAnimationStart(Animation animation)
        {
            
        }
        
        @Override
        public void onAnimationEnd(Animation animation)
        {
            // Clearing waits for the end of the shake, so the wrong digits stay visible while the
            // view moves.
            clearPin();
        }
        
        @Override
        public void onAnimationRepeat(Animation animation)
        {
        
        }
    };
    
    public void clearPin()
    {
        for (int i = 0; i < pinViews.length; i++)
        {
            pinViews[i].setText(null);
        }
        
        // Clearing the hidden input just below fires the watcher again, which empties the boxes
        // and leaves pin as an empty string.
        pin = null;
        hiddenPinInput.setText(null);
        // Focus returns to the hidden input so the next keystrokes reach the watcher.
        hiddenPinInput.requestFocus();
    }
    
    public void shake()
    {
        // The listener attached here clears the PIN when the animation ends.
        Animation shake = AnimationUtils.loadAnimation(getContext(), app.resources4.AnimResources.anim_shake);
        shake.setAnimationListener(shakeAnimationListener);
        startAnimation(shake);
    }
    
    public void setAccessPinListener(ui.callback2.TextResultListener accessPinListener)
    {
        this.accessPinListener = accessPinListener;
    }
}
