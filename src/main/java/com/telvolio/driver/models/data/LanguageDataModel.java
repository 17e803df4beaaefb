/*
 * A language choice for a single-choice list, with its code, icon, shown title and whether it is
 * the current pick.
 */
package com.telvolio.driver.models.data;

import android.graphics.drawable.Drawable;

public class LanguageDataModel {
  private boolean selected;
  private Drawable languageIcon;
  private String languageTitle;
  private String languageCode;
  public boolean isSelected() { return selected; }
  public void setSelected(boolean selected) { this.selected = selected; }
  public Drawable getLanguageIcon() { return languageIcon; }
  public void setLanguageIcon(Drawable languageIcon) { this.languageIcon = languageIcon; }
  public void setLanguageTitle(String languageTitle) { this.languageTitle = languageTitle; }
  public String getLanguageCode() { return languageCode; }
  public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }

  /**
   * The title has no getter, so it is only read through toString; ArrayAdapter shows each item's
   * toString, so dialog rows read as titles.
   */
  @Override
  public String toString() { return languageTitle; }
}
