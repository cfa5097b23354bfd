/*
 * Contract for a back-press handler that returns a boolean result.
 */
package app.activity;

public interface BackPressHandler {


    boolean onBackPressed();
}
