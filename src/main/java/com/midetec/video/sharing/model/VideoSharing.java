package com.midetec.video.sharing.model;

/**
 * A shared video as the video-sharing service creates, returns and updates it; no caller reads its fields yet.
 */
public class VideoSharing {
}
