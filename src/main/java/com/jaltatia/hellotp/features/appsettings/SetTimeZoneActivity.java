/*
 * Hosts SetTimeZoneFragment in the shared base layout; start() is the entry point and opens it
 * from any Context.
 */
package com.jaltatia.hellotp.features.appsettings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jaltatia.hellotp.activity.TPActivity;

import app.resources4.LayoutRes2;

public class SetTimeZoneActivity extends TPActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);
        initView();
    }

    private void initView() {
        showFragmentOfClass(SetTimeZoneFragment.class);
    }

    public static void start(Context context) {
        Intent in = new Intent(context, SetTimeZoneActivity.class);
        context.startActivity(in);
    }

}
