/*
 * Shows one install-guide page that asks the user to press the configuration button. The page has
 * a title, an HTML-formatted description, a two-frame animation that loops without end, and a next
 * button that calls back into the host activity. onAttach casts the host to IxvaFenListener, and
 * onCreateView inflates the page and wires it through setupGuide.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.util.AppLog;

public class REPressConfigButtonFragment extends TPFragment {

    /**
     * Held from onCreateView until onDestroyView, which clears it so the fragment does not keep
     * the destroyed view.
     */
    private View rootView8;

    private REPressConfigButtonFragment.IxvaFenListener listener;

    /**
     * Callback the host implements to move past this page; onNextClicked2 runs on each tap of the
     * next button.
     */
    public interface IxvaFenListener {
        void onNextClicked2();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement IxvaFenListener. Any other host fails here with a
        // ClassCastException when the fragment attaches.
        listener = (REPressConfigButtonFragment.IxvaFenListener)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView8 = inflater.inflate(LayoutRes2.view_install_guide_item, container, false);

        setupGuide();
        return rootView8;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView8 = null;
    }

    /**
     * Each frame lasts 200 ms, so one on/off cycle takes 400 ms, and setOneShot(false) repeats the
     * cycle indefinitely.
     */
    private void setupGuide() {
        ((TextView)rootView8.findViewById(ViewIds.guide_title)).setText(StringIds.re_install_press_config_button_title);
        ((TextView)rootView8.findViewById(ViewIds.guide_text)).setText(Html.fromHtml(getString(StringIds.re_install_press_config_button_desc)));

        ImageView imageView = (ImageView)rootView8.findViewById(ViewIds.guide_image);
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(getResources().getDrawable(DrawableIds.press_app_config_on), 200);
        animation.addFrame(getResources().getDrawable(DrawableIds.press_app_config_light_off), 200);
        animation.setOneShot(false);
        imageView.setImageDrawable(animation);
        animation.start();

        ((Button)rootView8.findViewById(ViewIds.install_guide_next_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener was set in onAttach, which runs before onCreateView, so it is already
                // assigned when this button can be tapped.
                listener.onNextClicked2();
            }
        });
    }

    @Override
    public void onResume() {
        AppLog.debug("REPressConfigButtonFragment", "on resume");
        super.onResume();
    }
}
