/*
 * Light-state picker for schedules: the save button returns the built LightState to the caller
 * with RESULT_OK and closes the screen. Every other click goes to the base handling.
 */
package com.jaltatia.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.model.LightState;

import app.activity.RequestCodeGenerator;
import app.resources4.ViewIds;

public class LBChooseLightStateScheduleActivity extends LBChooseLightStateActivity {

    /**
     * Taken from the shared RequestCodeGenerator when the class is loaded.
     */
    public final static int RESULT_CODE = RequestCodeGenerator.next();

    @Override
    public void handleClick(View v) {
        final int id= v.getId();
        if(id== ViewIds.lb_choose_light_state_color_save_btn){
            Intent data = new Intent();
            // Uses the same extra key the base screen reads its starting state from.
            LightState lightState = buildLightState();
            data.putExtra(LBChooseLightStateActivity.EXTRA_LIGHTSTATE,lightState);
            setResult(RESULT_OK, data);
            finish();
        }else{
            super.handleClick(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
