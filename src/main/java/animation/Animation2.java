/*
 * Abstract float animation with start, cancel, running and duration controls; create returns a
 * ValueAnimation, and the package-private constructor keeps subclasses inside this package.
 */
package animation;

public abstract class Animation2 {

  public static interface UpdateListener {

    public void onUpdate(float value);

  }

  public static final Animation2 create(float start, float end, UpdateListener listener) {
    return new ValueAnimation(start, end, listener);
  }

  Animation2() {
  }

  public abstract void cancel();

  public abstract boolean isRunning();

  public abstract void setDuration(int duration);

  public abstract void start();

}
