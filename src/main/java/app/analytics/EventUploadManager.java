/*
 * Process-wide holder for at most one EventUploader; upload forwards to it when one is set and
 * does nothing otherwise.
 */
package app.analytics;

public class EventUploadManager {

    private static EventUploadManager instance;
    private EventUploader uploader;


    public static EventUploadManager getInstance(){
        if (instance == null) {
            synchronized (EventUploadManager.class) {
                if (instance == null)
                    instance = new EventUploadManager();
            }
        }
        return instance;
    }

    public void upload(String commitMethod) {
        // Read once into a local so the null check and the call use the same uploader even if the
        // field is cleared meanwhile.
        EventUploader current = uploader;
        if( current != null )
            current.uploadEvents(commitMethod);
    }

    public void setUploader(EventUploader uploader) {
        if (uploader != null){
            this.uploader = uploader;
        }
    }

    public void clearUploader() {
        if (uploader != null){
            uploader = null;
        }
    }
}
