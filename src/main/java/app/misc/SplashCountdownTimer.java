/*
 * Counts down whole seconds, with one-second ticks that do nothing; for example, 5 gives 5000 ms.
 * It then emits a timeout error on the splash subject, ending it.
 */
package app.misc;

import android.os.CountDownTimer;

import com.jaltatia.libtpinappmessaging.model.IAMException;

public class SplashCountdownTimer extends CountDownTimer {
    public SplashCountdownTimer(int i) {
        super(((long) i) * 1000, 1000);
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        EventBus.emitSplashError(new IAMException(-2, "splash time out"));
    }

    @Override // android.os.CountDownTimer
    public void onTick(long j) {
    }
}
