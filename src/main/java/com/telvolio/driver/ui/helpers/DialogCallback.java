package com.telvolio.driver.ui.helpers;

public interface DialogCallback {
  /** The user confirmed the dialog shown for source. */
  void onConfirm(String source);
}
