/*
 * Declares a callback that hands one String result to its implementer.
 */
package ui.callback2;

public interface TextResultListener {

    void onTextResult(String s);
}
