/*
 * Backs Animation2 with an Android ValueAnimator over floats: the constructor sends each frame's
 * animated value to the listener, and the other methods delegate directly to the animator.
 */
package animation;

import android.animation.ValueAnimator;

public class ValueAnimation extends Animation2 {

  ValueAnimator animator;

  public ValueAnimation(float start, float end, UpdateListener listener) {
    animator = ValueAnimator.ofFloat(start, end);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Because the animator comes from ofFloat, getAnimatedValue returns a Float, which this
        // cast unboxes.
        float value = (float) animation.getAnimatedValue();
        listener.onUpdate(value);
      }
    });
  }

  @Override
  public void cancel() {
    animator.cancel();
  }

  @Override
  public boolean isRunning() {
    return animator.isRunning();
  }

  @Override
  public void setDuration(int duration) {
    animator.setDuration(duration);
  }

  @Override
  public void start() {
    animator.start();
  }

}
