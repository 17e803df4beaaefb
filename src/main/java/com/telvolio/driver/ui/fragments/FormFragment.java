/*
 * Base for the form screens: a subclass adds its fields and buttons in buildForm, and values()
 * returns the trimmed texts in the order the fields were added. open pushes another fragment
 * through the host and send posts through NetworkHelper, so the host must be a BaseActivity.
 */
package com.telvolio.driver.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.*;
import android.widget.*;
import com.blackstar.driver.R;
import com.telvolio.driver.network.NetworkHelper;
import com.telvolio.driver.ui.activities.BaseActivity;
import java.util.ArrayList;

/** A form of text fields, none to be left empty. */
public abstract class FormFragment extends Fragment {
  private LinearLayout form;
  /**
   * Fields are kept in the order added, and subclasses index into this list, so reordering
   * addField calls shifts every values[i].
   */
  protected final ArrayList<EditText> fields = new ArrayList<>();

  /** Built once, to keep what was typed when back returns. */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (form == null) {
      form = new LinearLayout(getContext());
      form.setOrientation(LinearLayout.VERTICAL);
      buildForm();
    }
    return form;
  }

  protected abstract void buildForm();

  /**
   * Returns the field so callers can disable it or set its input type.
   */
  protected EditText addField(String hint, String value) {
    EditText field = new EditText(getContext());
    field.setHint(hint);
    field.setText(value);
    form.addView(field);
    fields.add(field);
    return field;
  }

  protected void addField(int hint, int inputType) { addField(getString(hint), "").setInputType(inputType); }

  protected void addPasswordField(int hint) {
    addField(hint, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
  }

  protected void addButton(int text, View.OnClickListener listener) {
    Button button = new Button(getContext());
    button.setText(text);
    button.setOnClickListener(listener);
    form.addView(button);
  }

  /** Null once the first empty field is marked. */
  protected String[] values() {
    String[] values = new String[fields.size()];
    for (int i = 0; i < values.length; i++) {
      // Disabled fields count too, so an empty read-only field also blocks the form. For example,
      // texts "Ali" and "  " trim to "Ali" and "", so the second field gets the error and null is
      // returned.
      values[i] = fields.get(i).getText().toString().trim();
      if (values[i].isEmpty()) {
        fields.get(i).setError(getString(R.string.error_empty));
        return null;
      }
    }
    return values;
  }

  protected void open(Fragment fragment, int title, int containerId) {
    ((BaseActivity) getActivity()).showFragment(fragment, getString(title), containerId);
  }

  protected void send(String path, Runnable onSuccess, String... namesAndValues) {
    new NetworkHelper().send(getActivity(), path, onSuccess, namesAndValues);
  }
}
