package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * EditText that keeps the back key for itself while its keyboard is up, so back does not close the keyboard.
 */
public class BlockBackEditText extends EditText
{
    public BlockBackEditText(Context context)
    {
        super(context);
    }
    
    public BlockBackEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public BlockBackEditText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
