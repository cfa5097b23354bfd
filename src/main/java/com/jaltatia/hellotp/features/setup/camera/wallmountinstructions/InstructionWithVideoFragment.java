/*
 * Shows one generic instruction step whose title, message and media all come from int values
 * stored under the public keys below, so one class can serve several steps. The media is either a
 * static image or a looping video played from an app resource, chosen by the display-image flag.
 * No navigation is wired here; the fragment only builds its view.
 */
package com.jaltatia.hellotp.features.setup.camera.wallmountinstructions;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mklimek.frameviedoview.FrameVideoView;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.kasa_android.R;

/**
 * A {@link TPFragment} subclass that displays wall mount instructions which have a video associated
 * with them.
 *
 * To make an instance of this class, use the {@link #newInstance} method.
 */
public class InstructionWithVideoFragment extends TPFragment {
    // Prefix for the argument keys
    private static String TAG = InstructionWithVideoFragment.class.getSimpleName();

    /**
     * Each key is TAG plus a suffix, e.g. "InstructionWithVideoFragmentEXTRA_TITLE_ID". Title and
     * message hold string resource ids; the media source holds a resource id that is used either
     * as an image or as the path of a video URI.
     */
    public static String titleIdKey = TAG + "EXTRA_TITLE_ID";
    public static String messageIdKey = TAG + "EXTRA_MESSAGE_ID";
    public static String mediaSourceKey = TAG + "EXTRA_MEDIA_SOURCE";
    public static String shouldDisplayImageKey = TAG + "EXTRA_SHOULD_DISPLAY_IMAGE";

    /**
     * @return An InstructionWithVideoFragment instance.
     */
    public static InstructionWithVideoFragment newInstance(Bundle bundle) {
        InstructionWithVideoFragment frg = new InstructionWithVideoFragment();
        frg.g(bundle);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_title_text_video, container, false);
        TextView title = (TextView) rootView.findViewById(R.id.guide_title);
        TextView text = (TextView) rootView.findViewById(R.id.guide_text);
        FrameVideoView frameVideoView = (FrameVideoView) rootView.findViewById(R.id.tip_video_view);
        FrameLayout layoutMedia = (FrameLayout) rootView.findViewById(R.id.layout_media);
        ImageView image = (ImageView) rootView.findViewById(R.id.guide_image);

        // Get arguments
        if (l() != null) {
            // A missing key leaves that view's text as it is in the layout.
            if (l().containsKey(titleIdKey)) {
                title.setText(l().getInt(titleIdKey));
            }

            if (l().containsKey(messageIdKey)) {
                text.setText(l().getInt(messageIdKey));
            }

            // Media is set up only when the display-image flag is present; without the flag, a
            // media source alone shows nothing.
            if (l().containsKey(shouldDisplayImageKey)) {
                boolean shouldDisplayImage = l().getBoolean(shouldDisplayImageKey);
                // If the flag is true and a source is present, the video container is hidden and
                // the source is shown as an image. If the flag is false and a source is present,
                // the source is played as video. With no source, the media area is left as laid
                // out, whatever the flag.
                if(shouldDisplayImage && l().containsKey(mediaSourceKey)){
                    layoutMedia.setVisibility(View.GONE);
                    image.setVisibility(View.VISIBLE);
                    image.setImageResource(l().getInt(mediaSourceKey));
                }else if(l().containsKey(mediaSourceKey)){
                    String playUrl = "android.resource://" + r().getPackageName() + "/" + l().getInt(mediaSourceKey);
                    frameVideoView.setup(Uri.parse(playUrl));
                    // Playback loops from the moment the one-argument callback hands over the
                    // MediaPlayer; anything reported through the two-argument callback is ignored.
                    frameVideoView.setFrameVideoViewListener(new com.mklimek.frameviedoview.a() {
                        @Override
                        public void a(MediaPlayer mp) {
                            mp.setLooping(true);
                            mp.start();
                        }

                        @Override
                        public void a(MediaPlayer mp, String message) {
                        }
                    });
                }
            }
        }
        return rootView;
    }
}
