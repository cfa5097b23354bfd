/*
 * Install guide step screen that shows a title, a message, an optional bundled video and an
 * optional next button, all set from resource ids in the fragment arguments. onAttach refuses any
 * host activity that does not implement StartConfigListener. onCreateView then inflates the
 * layout, disables the next button and applies each argument key only when it is present. The
 * button is shown and enabled only when a button text id is passed.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.media.TPVideoView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.ButtonPlus;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class IxvaFenWithAnimationFragment extends TPFragment {

    /**
     * Every EXTRA key is built from TAG at class initialization; for example, EXTRA_TITLE_ID is
     * IxvaFenWithAnimationFragmentEXTRA_TITLE_ID. Reassigning TAG later therefore does not change
     * the keys.
     */
    public static String TAG = "IxvaFenWithAnimationFragment";

    public static String EXTRA_TITLE_ID = TAG + "EXTRA_TITLE_ID";

    public static String EXTRA_MESSAGE_ID = TAG + "EXTRA_MESSAGE_ID";

    public static String EXTRA_BTN_TEXT_ID = TAG + "EXTRA_BTN_TEXT_ID";

    /**
     * Holds a raw resource id that is used both for the video URI and as the video view's default
     * image id.
     */
    public static String EXTRA_MEDIA_SOURCE = TAG + "EXTRA_MEDIA_SOURCE";

    public static String EXTRA_IMAGE_ID = TAG + "EXTRA_IMAGE_ID";

    private ButtonPlus nextButton;

    public interface StartConfigListener {
    }

    // No listener is kept, so this only null-checks the fragment
    static StartConfigListener getStartConfigListener(IxvaFenWithAnimationFragment fragment) {
        fragment.getClass();
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching throws after super.onAttach when the activity does not implement the listener.
        if (!(activity instanceof StartConfigListener)) {
            throw new IllegalArgumentException(
                    "fragment must implement " + "StartConfigListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutRes2.layout_ixvafen_with_animation, container, false);

        TextView titleText = rootView.findViewById(ViewIds.guide_title);
        TextView infoText = rootView.findViewById(ViewIds.guide_text);
        nextButton = rootView.findViewById(ViewIds.install_guide_next_button);
        // The button starts disabled and is enabled when it is shown below.
        nextButton.setEnabled(false);
        // Without arguments, the layout's own title, text and video stay as inflated, and the next
        // button stays disabled.
        if (getArguments() != null) {
            if (getArguments().containsKey(EXTRA_TITLE_ID)) {
                titleText.setText(getArguments().getInt(EXTRA_TITLE_ID));
            }
            if (getArguments().containsKey(EXTRA_MESSAGE_ID)) {
                infoText.setText(getArguments().getInt(EXTRA_MESSAGE_ID));
            }
            if (getArguments().containsKey(EXTRA_MEDIA_SOURCE)) {
                String path = "android.resource://" + getActivity().getPackageName() + "/" + getArguments().getInt(EXTRA_MEDIA_SOURCE);
                TPVideoView tpVideoView = rootView.findViewById(ViewIds.tp_video_view);
                tpVideoView.setDefaultImageResId(getArguments().getInt(EXTRA_MEDIA_SOURCE));
                tpVideoView.setVideoPath(path);
                tpVideoView.showVideo();
            }
            if (getArguments().containsKey(EXTRA_BTN_TEXT_ID)) {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setEnabled(true);
                nextButton.setText(getArguments().getInt(EXTRA_BTN_TEXT_ID));
                nextButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getStartConfigListener(IxvaFenWithAnimationFragment.this);
                    }
                });
            }
        }
        return rootView;
    }
}
