/*
 * Static helpers that read the current value of LiveData holders and test or compare it, treating
 * a null value as its own case rather than dereferencing it, plus an observer wrapper that unwraps
 * one-shot Event2 values before handing them to a callback. The string comparison resolves a
 * resource through the Application stored by setApplication, so that setter must run before
 * isValueEqualToString is used.
 */
package app.util5;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import event.Event2;
import valuebox.ValueCallback2;

public class LiveDataUtils {
  /**
   * Set only by setApplication; isValueEqualToString calls getString on it, so before the setter
   * runs that method throws NullPointerException.
   */
  private static Application application;

  public static boolean isValueEqualToString(MutableLiveData<Event2<String>> liveData,
                                             @StringRes int stringId) {
    if (liveData.getValue() == null) {
      return false;
    }
    // Reads the event through peekContent, unlike observeWithFallback, which uses
    // getContentIfNotHandled; TextUtils.equals counts two nulls as equal.
    return TextUtils.equals(liveData.getValue().peekContent(), application.getString(stringId));
  }

  public static boolean isValueEqual(MutableLiveData<?> liveData, Object b) {
    // Two nulls count as equal and exactly one null as unequal; otherwise the held value's equals
    // decides, so a held 3 and b of 3 give true.
    if ((liveData.getValue() == null) && (b == null)) {
      return true;
    } else if ((liveData.getValue() == null) || (b == null)) {
      return false;
    } else {
      return liveData.getValue().equals(b);
    }
  }

  public static void observeNonNull(LiveData<?> liveData, LifecycleOwner lifecycleOwner , ValueCallback2 valueCallback2) {
    // Without a fallback, null events and events whose content comes back null are silently
    // dropped.
    observeWithFallback(liveData, lifecycleOwner, valueCallback2, null);
  }

  public static void observeWithFallback(LiveData<?> liveData, LifecycleOwner lifecycleOwner , ValueCallback2 valueCallback2, Runnable fallback) {
    //noinspection unchecked
    ((LiveData<Event2>) liveData).observe(lifecycleOwner, value -> {
      if (value != null) {
        Object validValue = value.getContentIfNotHandled();
        // A null from getContentIfNotHandled takes the same fallback path as a null event.
        if (validValue != null) {
          valueCallback2.accept(validValue);
        } else {
          if (fallback != null) {
            fallback.run();
          }
        }
      } else {
        if (fallback != null) {
          fallback.run();
        }
      }
    });
  }

  public static Object getValueOrDefault(MutableLiveData<?> liveData, Object b) {
    // Only a null value falls back to b; any non-null value, even an empty string, is returned.
    if (liveData.getValue() == null) {
      return b;
    } else {
      return liveData.getValue();
    }
  }

  public static boolean isStringValueEmpty(MutableLiveData<String> liveData) {
    // A null holder is tolerated here, and both null and "" count as empty.
    if ((liveData == null) || (liveData.getValue() == null)) {
      return true;
    } else {
      return TextUtils.isEmpty(liveData.getValue());
    }
  }

  public static boolean isFalse(MutableLiveData<Boolean> liveData) {
    // Boolean.FALSE gives true; null or TRUE give false.
    return (liveData.getValue() != null) && (!liveData.getValue());
  }

  public static boolean isNotTrue(MutableLiveData<Boolean> liveData) {
    // Unlike isFalse, a null value also gives true here.
    return (liveData.getValue() == null) || (!liveData.getValue());
  }

  public static boolean isTrue(MutableLiveData<Boolean> liveData) {
    // Only Boolean.TRUE gives true; null gives false.
    return (liveData.getValue() != null) && liveData.getValue();
  }

  public static void setApplication(Application application) {
    LiveDataUtils.application = application;
  }
}
