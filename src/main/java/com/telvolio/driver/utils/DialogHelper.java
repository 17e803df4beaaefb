/*
 * A singleton of dialog helpers: a language picker that saves the chosen code and switches the
 * locale, a progress spinner kept in a field, and confirm and permission dialogs built on one
 * Cancel-bearing builder.
 */
package com.telvolio.driver.utils;

import android.app.*;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.Settings;
import android.view.*;
import android.widget.*;
import com.blackstar.driver.R;
import com.telvolio.driver.models.data.LanguageDataModel;
import com.telvolio.driver.ui.helpers.*;
import java.util.*;

public enum DialogHelper {
  INSTANCE;

  /**
   * One field serves all screens: hideProgress needs a prior showProgress, and a second
   * showProgress replaces the one kept here.
   */
  private ProgressDialog progress;

  public void showLanguageDialog(Activity activity, ArrayList<LanguageDataModel> languages) {
    ListAdapter adapter = new ArrayAdapter<LanguageDataModel>(activity, android.R.layout.select_dialog_singlechoice, languages) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        // The single-choice row is a TextView, so the icon is drawn on its left.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getLanguageIcon(), null, null, null);
        return view;
      }
    };
    // The list needs at least one item marked selected; the first one found starts checked.
    int selected = 0;
    while (!languages.get(selected).isSelected()) selected++;
    new AlertDialog.Builder(activity).setSingleChoiceItems(adapter, selected, (dialog, which) -> {
      SessionHelper.saveLanguage(languages.get(which).getLanguageCode());
      // The code becomes both the stored language and the default locale, and the resources are
      // updated so later strings use it; picking "ur" makes Locale.getDefault().getLanguage()
      // return "ur".
      Locale.setDefault(new Locale(languages.get(which).getLanguageCode()));
      Configuration configuration = activity.getResources().getConfiguration();
      configuration.setLocale(Locale.getDefault());
      activity.getResources().updateConfiguration(configuration, null);
      dialog.dismiss();
    }).show();
  }

  public void showProgress(Activity activity) { progress = ProgressDialog.show(activity, null, null); }
  public void hideProgress() { progress.dismiss(); }

  private AlertDialog.Builder builder(Activity activity, String title, String message) {
    return new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton(R.string.btn_cancel, null);
  }

  public void showConfirmDialog(Activity activity, DialogCallback callback, String source, String title, String message) {
    // The callback gets back the source given here, so one callback can tell dialogs apart.
    builder(activity, title, message).setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm(source)).show();
  }

  public void showPermissionDialog(Activity activity, int requestCode, String title, String message) {
    // Opens this app's system details page; the result comes back under requestCode.
    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    builder(activity, title, message).setPositiveButton(R.string.btn_settings, (dialog, which) -> activity.startActivityForResult(settings, requestCode)).show();
  }
}
