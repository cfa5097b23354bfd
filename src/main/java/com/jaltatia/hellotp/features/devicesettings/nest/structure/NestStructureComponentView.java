/*
 * Shows a Nest location's alias in a TextView inside a compound layout that follows an MVP split.
 * The presenter is a NestStructurePresenter built around the NestClientMediator held by the
 * application's third-party integrations. Callers trigger requestLocation, which asks the
 * presenter to loadLocation; showLocation is the contract callback that writes the result into the
 * view. The name view is looked up only once inflation finishes, so showLocation depends on
 * onFinishInflate having run first.
 */
package com.jaltatia.hellotp.features.devicesettings.nest.structure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.NestClientMediator;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.authentication.model.Location;

/**
 * Compound view to display the structure name.
 */
public class NestStructureComponentView extends AbstractMvpLinearLayout implements NestStructureContract.View {

    /*
    * Private view fields
    * */
    private TextView nameView;


    public NestStructureComponentView(final Context context) {
        super(context);
    }

    public NestStructureComponentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NestStructureComponentView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NestStructureComponentView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public MvpPresenter createPresenter() {
        // Each call goes through newPresenter, so a fresh presenter instance is created every
        // time.
        return newPresenter();
    }

    @Override
    public void showLocation(final Location location) {
        // A null location is ignored, which leaves whatever text was shown before.
        if (location != null) {
            nameView.setText(location.getAlias());
        }
    }

    public void requestLocation() {
        // When no presenter is attached, the request is skipped instead of failing.
        if(getPresenter() != null){
            ((NestStructureContract.Presenter) getPresenter()).loadLocation();
        }
    }

    public NestStructureContract.Presenter newPresenter() {

        // The cast assumes the Application object is a TPApplication; any other subclass throws
        // ClassCastException here.
        TPApplication applicationContext = (TPApplication) getContext().getApplicationContext();
        NestClientMediator nestClientMediator = applicationContext.getThirdPartyIntegrations().getNestClientMediator();

        return new NestStructurePresenter(nestClientMediator);
    }

    @Override
    public BasePresenter createBasePresenter() {
        return newPresenter();
    }


    @Override
    protected void onAttachedToWindow() {
        // In a layout-editor preview the superclass attach step is skipped, so the application
        // cast and the presenter creation never run there.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // nameView stays null until this lookup runs, and it stays null if the layout lacks
        // nest_structure_name.
        nameView = (TextView) findViewById(R.id.nest_structure_name);
    }
}
