/*
 * Install guide page view that shows a video behind a placeholder image. onFinishInflate caches
 * the title, text, image and button views, plus the video view and its container. The info
 * listener shows the video container and hides the image once the player reports that rendering
 * has started or buffering has ended. bind rejects a null item before calling bindVideo.
 */
package com.jaltatia.hellotp.features.setup.ixvafen.installguideitems;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Objects;

import app.resources4.ViewIds;

public class IxvaFenAnimationView extends AbstractInstallItemView<AbstractIxvaFenViewModel> {


    TextView titleView;
    TextView descriptionView;
    Button nextButton;
    ImageView imageView;
    VideoView videoView;

    View videoContainer;


    public IxvaFenAnimationView(Context context) {
        super(context);
    }


    public IxvaFenAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IxvaFenAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupVideoView(AbstractIxvaFenViewModel ixvaFenViewModel) {
        throw null;
    }

    // Swap the placeholder image for the video once rendering starts or buffering ends.
    private MediaPlayer.OnInfoListener videoInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Returning true reports the event as handled; other info codes return false and
            // change nothing.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ||
                    what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                videoContainer.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the image's space in the layout.
                imageView.setVisibility(View.INVISIBLE);
                return true;
            }
            return false;
        }
    };

    public void bindVideo(AbstractIxvaFenViewModel ixvaFenViewModel) {
    }


    @Override
    public void bind(IxvaFenItem ixvaFenItem) {
        // Unlike BaseIxvaFenView, this throws NullPointerException on a null item instead of
        // ignoring it.
        Objects.requireNonNull(ixvaFenItem);

        bindVideo(null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoView = (VideoView) findViewById(ViewIds.animation_view);
        titleView = (TextView) findViewById(ViewIds.guide_title);
        descriptionView = (TextView) findViewById(ViewIds.guide_text);
        imageView = (ImageView) findViewById(ViewIds.guide_image);
        nextButton = (Button) findViewById(ViewIds.install_guide_next_button);
        videoContainer = findViewById(ViewIds.video_view_container);
    }
}
