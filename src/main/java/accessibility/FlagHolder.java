/*
 * Eager singleton whose isFlag reads one static boolean, so every caller sees the same value.
 */
package accessibility;

public final class FlagHolder {

  public static final FlagHolder INSTANCE;

  private static boolean flag;

  static {
   FlagHolder flagHolder = new FlagHolder();
    INSTANCE = flagHolder;
  }

  private FlagHolder() {
  }

  public final boolean isFlag() {
    return flag;
  }
}
