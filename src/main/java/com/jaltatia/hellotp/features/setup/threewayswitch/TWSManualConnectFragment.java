/*
 * Plays a setup video on the manual-connect screen, shows the status row, and wires two taps: the
 * connected tap goes to the host activity's ManualConnectListener, and the see-more tap opens a
 * help dialog built from fixed title, message and image resources. onAttach must run before the
 * view is built so that the listener and app are set. A host activity that does not implement
 * ManualConnectListener is rejected at attach.
 */
package com.jaltatia.hellotp.features.setup.threewayswitch;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.media.TPVideoView;
import com.jaltatia.hellotp.features.setup.ManualConnectListener;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithExitFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

public class TWSManualConnectFragment extends TPFragment {

    private static final String TAG = TWSManualConnectFragment.class.getSimpleName();

    private static String VIDEO_URL = "https://assets.example/images/onboarding/ITW3-ConnectToNetWorkSoftAP-Android.mp4";

    /**
     * Set in onAttach from the host activity; the null check in the click handler means a tap with
     * no listener set does nothing.
     */
    private ManualConnectListener listener;

    private void setupViews() {
        // rootView must already hold the inflated layout; onCreateView assigns it before calling
        // this method, so calling setupViews earlier would look up views on a null root.
        TPVideoView videoView = (TPVideoView) rootView.findViewById(R.id.tp_video_view);
        videoView.setVideoPath(VIDEO_URL);
        videoView.setDefaultImageResId(R.drawable.tws_mannual_connect_default);
        videoView.play();

        LinearLayout statusLayout = (LinearLayout) rootView.findViewById(R.id.layout_status);
        statusLayout.setVisibility(View.VISIBLE);

        rootView.findViewById(R.id.tv_connected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConnected();
                }
            }
        });

        rootView.findViewById(R.id.tv_see_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getFragmentManager() is the fragment manager the help dialog is shown through.
                FragmentManager fragmentManager = getFragmentManager();
                Bundle bundle = new Bundle();
                // The title, message and image ids reach the dialog under its own ARG_ keys
                // through the bundle given to newInstance.
                bundle.putInt(IxvaFenWithExitFragment.ARG_TITLE_RES_ID, R.string.tws_identify_switch_title);
                bundle.putInt(IxvaFenWithExitFragment.ARG_MESSAGE_RES_ID, R.string.tws_identify_switch_message);
                bundle.putInt(IxvaFenWithExitFragment.ARG_IMAGE_RES_ID, R.drawable.identify_your_switch);
                IxvaFenWithExitFragment.newInstance(bundle)
                        .show(fragmentManager, "ThreeWaySwitchManualConnectFragment.IDENTIFY_SWITCH_FRAGMENT_TAG");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment system adds the returned
        // view itself.
        rootView = inflater.inflate(R.layout.fragment_tws_manual_connect, container, false);

        setupViews();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // app and rootView are inherited fields; app is assigned before the listener check, so it
        // is set even when the exception below is thrown.
        app = (TPApplication) activity.getApplication();
        if (activity instanceof ManualConnectListener) {
            listener = (ManualConnectListener) activity;
        } else {
            throw new IllegalArgumentException("Must implement IManualConnectListener");
        }
    }
}
