/*
 * Abstract presenter base with an empty no-argument constructor.
 */
package app.presenter;

public abstract class BasePresenter {
    public BasePresenter() {

    }
}
