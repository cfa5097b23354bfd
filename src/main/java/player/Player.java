/*
 * Declares a player contract that adds nothing beyond the PlaybackControl operations.
 */
package player;

import playback.PlaybackControl;

public interface Player extends PlaybackControl {}
