/*
 * Gets back the source string that a confirm dialog was opened with.
 */
package com.telvolio.driver.ui.helpers;

public interface DialogCallback {
  void onConfirm(String source);
}
