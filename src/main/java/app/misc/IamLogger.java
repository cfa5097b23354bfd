/*
 * Sends debug, warning and error messages to three different AppLog methods, each tagged "IAM".
 */
package app.misc;

import app.logging2.AppLog;

public class IamLogger {

  public static void logDebug(String msg) {
    AppLog.logVerboseTagged("IAM", msg);
  }

  public static void logWarn(String msg) {
    AppLog.logKeyed("IAM", msg);
  }

  public static void logError(String msg) {
    AppLog.logCustom("IAM", msg);
  }
}
