package callback;

/** A callback that takes nothing and returns nothing, run once its event has happened. */
public interface Action {
    void invoke();
}
