/*
 * Reports a stream's first data or its failure, with URL and status code.
 */
package app.videostream;

public interface StreamStatusListener {

    void onFirstData(String url, int status);

    void onFailure(String url, int status, Exception e);
}
