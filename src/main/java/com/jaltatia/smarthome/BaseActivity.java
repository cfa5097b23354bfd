/*
 * Base activity that serves as the click listener for its views and hands each click to the
 * subclass's handleClick.
 */
package com.jaltatia.smarthome;

import android.view.View;

import com.jaltatia.hellotp.activity.TPActivity;

public abstract class BaseActivity  extends TPActivity implements View.OnClickListener {



    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    public abstract void handleClick(View v);
}
