/*
 * Delegates to TextUtils.isEmpty, so null and zero-length input both count as empty.
 */
package cloud;

import android.text.TextUtils;

public class TextUtil {

  public static boolean isEmpty(CharSequence input) {
    return TextUtils.isEmpty(input);
  }

}
