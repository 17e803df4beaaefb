/*
 * Points SessionHelper at the private "session" preferences; init must run before any
 * SessionHelper call.
 */
package com.telvolio.driver.ui.helpers;

import android.content.Context;

public class AppHelper {
  private final Context context;
  private AppHelper(Context context) { this.context = context; }

  public static AppHelper getInstance(Context context) { return new AppHelper(context); }

  public void init() { SessionHelper.init(context.getSharedPreferences("session", Context.MODE_PRIVATE)); }
}
