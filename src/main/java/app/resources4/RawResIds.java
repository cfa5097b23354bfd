/*
 * Holds compile-time int identifiers for ten raw resources as static final constants. Because they
 * are constants, the compiler copies their values into any code that reads them, so changing one
 * means recompiling those callers.
 */
package app.resources4;

public abstract class RawResIds {
  public static final int firebase_common_keep = 2131951617;

  public static final int firebase_crashlytics_keep = 2131951618;

  public static final int keep = 2131951619;

  public static final int sdkconfig = 2131951623;

  public static final int speaker_start_16k = 2131951624;

  public static final int speaker_start_8k = 2131951625;

  public static final int speaker_stop_16k = 2131951626;

  public static final int speaker_stop_8k = 2131951627;

  public static final int speed_test_gif = 2131951628;

  public static final int sr20_onboarding = 2131951629;
}
