package com.midetec.tplink.appserver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class AppServerUtils {
  /**
   * Pattern renders, for example, 2 seconds past 13:05 on a given day as "yyyy-MM-dd 13:05:02"
   * style text.
   */
  private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
