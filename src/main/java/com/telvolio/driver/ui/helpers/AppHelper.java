package com.telvolio.driver.ui.helpers;

import android.content.Context;

/**
 * Application-wide set-up, with the application context.
 */
public class AppHelper {
  private static AppHelper instance;
  private final Context context;

  private AppHelper(Context context) {
    this.context = context;
  }

  /** A new application context (a new process) gets a new helper. */
  public static AppHelper getInstance(Context context) {
    if (instance == null || instance.context != context) instance = new AppHelper(context);
    return instance;
  }

  public void init() {
    SessionHelper.init(context.getSharedPreferences("session", Context.MODE_PRIVATE));
  }
}
