/*
 * Header view showing a band title and a client count. Its two text views are found in
 * onFinishInflate, which must run before either setter is called.
 */
package com.jaltatia.hellotp.features.clientlist.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources4.ViewIds;

public class ClientCountView extends FrameLayout {
    public ClientCountView(Context context) {
        super(context);
    }

    public ClientCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClientCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TextView bandTitleView;
    private TextView clientNumView;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bandTitleView = (TextView) findViewById(ViewIds.band_title);
        clientNumView = (TextView) findViewById(ViewIds.client_num);
    }

    public void setBandTextView(String bandTitle){

        bandTitleView.setText(bandTitle);
    }

    /**
     * Shows the count in decimal, so 12 is shown as "12". Any exception thrown while setting the
     * text is caught and its stack trace printed.
     */
    public void setClientNum(int clientNum){
        try{
            clientNumView.setText(String.valueOf(clientNum));
        } catch (Exception e){
            e.printStackTrace();
        }

    }

}
