/*
 * Screen for choosing a smart bulb light state. It offers brightness plus either a hue/saturation
 * color gradient or a color-temperature gradient, depending on the bulb's color capacity. onCreate
 * reads the title, save-button label, capacity and starting LightState from intent extras, then
 * initView wires the views and shows only the panels that capacity supports. The two gradient
 * callbacks record in inColorMode which panel was last changed, and buildLightState turns the
 * current panel and brightness values into a new LightState. Here the save button only shows a
 * not-supported toast; subclasses override handleClick to use buildLightState.
 */
package com.jaltatia.smarthome;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltatia.common.ToastUtils;
import com.jaltatia.hellotp.model.LightState;
import com.jaltatia.hellotp.model.SmartBulb;
import com.jaltatia.hellotp.ui.ButtonPlus;
import com.jaltatia.hellotp.ui.ColorGradientView;
import com.jaltatia.hellotp.ui.ColorTempTable;
import com.jaltatia.hellotp.ui.NumberSeekBar;
import com.jaltatia.hellotp.ui.WhiteGradientView;
import com.jaltatia.hellotp.util.AppLog;

import app.config.RuleManager;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class LBChooseLightStateActivity extends BaseActivity
                                    implements ColorGradientView.OnColorChangedListener,
                                                WhiteGradientView.OnColorChangedListener{

    private static final String CLASS_NAME = LBChooseLightStateActivity.class.getName();

    public static final String EXTRA_TITLE = "LBChooseLightStateActivity.EXTRA_TITLE";

    public static final String EXTRA_SAVE_BTN_TITLE = "LBChooseLightStateActivity.EXTRA_SAVE_BTN_TITLE";

    /**
     * Carries a SmartBulb.ColorCapacity that selects which panels initView shows.
     */
    public static final String EXTRA_CAPACITY = "LBChooseLightStateActivity.EXTRA_CAPACITY";

    /**
     * Carries the starting serializable LightState; subclasses reuse the same key to return the
     * chosen state.
     */
    public static final String EXTRA_LIGHTSTATE = "LBChooseLightStateActivity.EXTRA_LIGHTSTATE";

    private ColorGradientView colorGradientView;

    private WhiteGradientView whiteGradientView;

    /**
     * Starting state from the intent. It presets the panels and supplies the values that the
     * capacity does not let the user change.
     */
    private LightState lightState;

    private NumberSeekBar brightnessBar;

    private TextView titleView;

    private Button saveButton;

    protected RuleManager deviceManager2;

    private String title;

    private String saveButtonTitle;

    private SmartBulb.ColorCapacity colorCapacity;

    private View colorBar;

    private ButtonPlus whiteBarButton;

    private ButtonPlus colorBarButton;

    private View colorPanelSeparator;

    private View backgroundView;
    private RelativeLayout brightnessPanel;
    private View brightnessPanelTopSeparator,brightnessPanelBottomSeparator;
    private boolean inColorMode; // true if in color mode, false in white temp mode


    /**
     * Swaps the selected tab button and which gradient is visible. It leaves inColorMode alone, so
     * the mode changes only when a gradient reports a change.
     */
    private void setColorModeSelected(boolean b) {
        colorBarButton.setSelected(b);
        whiteBarButton.setSelected(!b);
        colorGradientView.setVisibility(b ? View.VISIBLE : View .INVISIBLE);
        whiteGradientView.setVisibility(!b ? View.VISIBLE : View .INVISIBLE);
    }

    /**
     * A white-gradient change switches to temperature mode, so buildLightState uses its color
     * temperature, and moves the picker marker to the white panel. fromUser is not consulted.
     */
    @Override
    public void onColorChanged(WhiteGradientView colorGradientView, int color,  boolean fromUser) {
        inColorMode =false;
        this.colorGradientView.setDrawColorPicker(false);
        this.whiteGradientView.setDrawColorPicker(true);
    }

    @Override
    public void handleClick(View v) {
        final int id= v.getId();

        if(id==ViewIds.back_exit){
            finish();
        }else if(id==ViewIds.lb_choose_light_state_color_save_btn){
            // Placeholder in the base screen; subclasses handle the save button themselves.
            ToastUtils.showToast(LBChooseLightStateActivity.this, "Not Suport yet");
        } else if(id==ViewIds.lb_choose_light_state_bar_white){
            setColorModeSelected(false);
        }else if(id==ViewIds.lb_choose_light_state_bar_color){
            setColorModeSelected(true);
        }
    }

    /**
     * Must run after onCreate has read the extras: it uses title, saveButtonTitle, colorCapacity
     * and lightState, and switching on a null colorCapacity throws NullPointerException.
     */
    public void initView(){
        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        findViewById(ViewIds.back_exit).setOnClickListener(this);


        titleView = (TextView) findViewById(ViewIds.lb_choose_light_state_title);
        colorBar = findViewById(ViewIds.lb_choose_light_state_bar);
        whiteBarButton = (ButtonPlus) findViewById(ViewIds.lb_choose_light_state_bar_white);
        colorBarButton= (ButtonPlus) findViewById(ViewIds.lb_choose_light_state_bar_color);
        whiteGradientView = (WhiteGradientView) findViewById(ViewIds.lb_choose_light_state_color_panel_white);
        colorGradientView = (ColorGradientView)findViewById(ViewIds.lb_choose_light_state_color_panel_color);
        colorPanelSeparator=findViewById(ViewIds.lb_choose_light_state_color_panel_seperate);
        brightnessBar = (NumberSeekBar) findViewById(ViewIds.lb_choose_light_state_brightness_bar);
        saveButton = (Button)findViewById(ViewIds.lb_choose_light_state_color_save_btn);
        backgroundView=findViewById(ViewIds.lb_choose_light_state_bg);
        brightnessPanel=(RelativeLayout)findViewById(ViewIds.lb_choose_light_state_brightness_bar_panel);
        brightnessPanelTopSeparator=(View)findViewById(ViewIds.lb_choose_light_state_brightness_bar_panel_seperate_top);
        brightnessPanelBottomSeparator=(View)findViewById(ViewIds.lb_choose_light_state_brightness_bar_panel_seperate_bottom);

        titleView.setText(title);
        switch (colorCapacity) {
            // Dimmable bulbs get brightness only. Both gradients and the tab bar are hidden, and
            // the brightness panel is framed by its separators on an off-white background.
            case DIMMABLE:
                colorPanelSeparator.setVisibility(View.GONE);
                colorBar.setVisibility(View.GONE);
                colorGradientView.setVisibility(View.GONE);
                whiteGradientView.setVisibility(View.GONE);
                backgroundView.setBackgroundResource(ColorRes2.off_white);
                brightnessPanel.setBackgroundResource(ColorRes2.white);
                brightnessPanelTopSeparator.setVisibility(View.VISIBLE);
                brightnessPanelBottomSeparator.setVisibility(View.VISIBLE);
                break;
            case COLOR:
                colorBar.setVisibility(View.VISIBLE);
                // The initial tab and the mode both follow whether the starting state is a color
                // state.
                setColorModeSelected(lightState.isInColorState());
                inColorMode = lightState.isInColorState();
                whiteGradientView.setColorTable(ColorTempTable.create(true));

                // Only the active panel draws its picker, preset from the starting hue and
                // saturation or from the color temperature.
                if(inColorMode){
                    colorGradientView.setDrawColorPicker(true);
                    whiteGradientView.setDrawColorPicker(false);


                    colorGradientView.setCurrentHueSaturation(lightState.getHue(),lightState.getSaturation());

                } else{
                    colorGradientView.setDrawColorPicker(false);
                    whiteGradientView.setDrawColorPicker(true);
                    whiteGradientView.setCurrentColorTemp(lightState.getColorTemp());

                }
                colorPanelSeparator.setVisibility(View.VISIBLE);
                backgroundView.setBackgroundResource(ColorRes2.white);
                brightnessPanelTopSeparator.setVisibility(View.GONE);
                brightnessPanelBottomSeparator.setVisibility(View.GONE);
                break;
            // Temperature-only bulbs show just the white gradient, with no tab bar, preset to the
            // starting color temperature.
            case VARIABLE_TEMP:
                colorBar.setVisibility(View.GONE);
                whiteGradientView.setColorTable(ColorTempTable.create(false));
                colorGradientView.setVisibility(View.GONE);
                whiteGradientView.setVisibility(View.VISIBLE);
                whiteGradientView.setCurrentColorTemp(lightState.getColorTemp());
                colorPanelSeparator.setVisibility(View.VISIBLE);
                backgroundView.setBackgroundResource(ColorRes2.white);
                brightnessPanelTopSeparator.setVisibility(View.GONE);
                brightnessPanelBottomSeparator.setVisibility(View.GONE);
                break;
            // An unknown capacity is logged, reported with a toast and the activity finishes.
            default:
                AppLog.debug(CLASS_NAME,"initView capacity = " + colorCapacity);
                ToastUtils.showToast(LBChooseLightStateActivity.this, "Internal Error");
                finish();
                break;
        }

        whiteBarButton.setOnClickListener(this);
        colorBarButton.setOnClickListener(this);

        colorGradientView.setOnColorChangedListener(this);

        whiteGradientView.setOnColorChangedListener(this);

        // Brightness is preset from the starting state for every capacity.
        brightnessBar.setNumber(lightState.getBrightness());
        brightnessBar.setActivated(true);
        saveButton.setOnClickListener(this);
        saveButton.setText(saveButtonTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(LayoutRes2.activity_lb_choose_light_state);
        deviceManager2 = RuleManager.getInstance();

        // Extras are read before initView, which depends on all four values.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString(EXTRA_TITLE);
        saveButtonTitle = bundle.getString(EXTRA_SAVE_BTN_TITLE);
        colorCapacity = (SmartBulb.ColorCapacity) bundle.get(EXTRA_CAPACITY);
        lightState = (LightState) bundle.getSerializable(EXTRA_LIGHTSTATE);


        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any progress dialog still registered under this tag when the screen goes away.
        cancelProgressDialog2("LBEditPresetActivity.TAG_PROGRESS_FRAGMENT");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * A color-gradient change switches to color mode, so buildLightState uses hue and saturation,
     * and moves the picker marker to the color panel.
     */
    @Override
    public void onColorChanged(ColorGradientView view, int hue, int byte0,
                                int byte1, boolean fromUser) {
        inColorMode =true;
        this.colorGradientView.setDrawColorPicker(true);
        this.whiteGradientView.setDrawColorPicker(false);
    }

    /**
     * Builds a fresh LightState from the UI. Every result carries "normal" and 1, plus the
     * brightness bar value. COLOR in white mode with brightness 60 and temperature 2700 gives hue
     * 0, saturation 0, brightness 60, temperature 2700; in color mode the temperature is 0
     * instead. VARIABLE_TEMP keeps the starting hue and saturation, DIMMABLE keeps every value but
     * brightness, and an unknown capacity returns null after a toast.
     */
    protected LightState buildLightState() {
        LightState lightSate;
        switch (colorCapacity){
            case COLOR:
                if(inColorMode){
                    lightSate = new LightState(
                            "normal",
                            1,
                            colorGradientView.getCurrentHue(),
                            colorGradientView.getCurrentSaturation(),
                            brightnessBar.getNumber(),
                            0);
                } else{
                    lightSate = new LightState(
                            "normal",
                            1,
                            0,
                            0,
                            brightnessBar.getNumber(),
                            whiteGradientView.getCurrentColorTemp());
                }
                return lightSate;
            case VARIABLE_TEMP:
                return new LightState(
                        "normal",
                        1,
                        lightState.getHue(),
                        lightState.getSaturation(),
                        brightnessBar.getNumber(),
                        whiteGradientView.getCurrentColorTemp());
            case DIMMABLE:
                return new LightState(
                        "normal",
                        1,
                        lightState.getHue(),
                        lightState.getSaturation(),
                        brightnessBar.getNumber(),
                        lightState.getColorTemp());
            default:
                AppLog.debug(CLASS_NAME,"initView capacity = " + colorCapacity);
                ToastUtils.showToast(LBChooseLightStateActivity.this, "Internal Error");
                return null;
        }
    }


}
