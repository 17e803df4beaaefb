/*
 * A TextView with only the XML inflation constructor and no added behaviour.
 */
package com.telvolio.driver.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
  public FontTextView(Context context, AttributeSet attrs) { super(context, attrs); }
}
