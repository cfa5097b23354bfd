/*
 * Keeps the one MediaDeviceQuery that MediaCapabilities reads; setProvider replaces it.
 */
package app.media2;

public class MediaDeviceQueryHolder {

    public static MediaDeviceQuery provider;

    public static void setProvider(MediaDeviceQuery provider) {
        MediaDeviceQueryHolder.provider = provider;
    }
}
