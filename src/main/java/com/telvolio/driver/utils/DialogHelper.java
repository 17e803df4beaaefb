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

/**
 * The app's dialogs; one progress dialog at a time.
 */
public enum DialogHelper {
  INSTANCE;

  private ProgressDialog progress;

  /**
   * Picking a language saves it and applies its locale to the app's resources.
   */
  public void showLanguageDialog(Activity activity, ArrayList<LanguageDataModel> languages) {
    ListAdapter adapter = new ArrayAdapter<LanguageDataModel>(activity, android.R.layout.select_dialog_singlechoice, languages) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setCompoundDrawablesWithIntrinsicBounds(getItem(position).getLanguageIcon(), null, null, null);
        return view;
      }
    };
    int selected = 0;
    while (!languages.get(selected).isSelected()) selected++;
    new AlertDialog.Builder(activity).setTitle(R.string.title_language).setSingleChoiceItems(adapter, selected, (dialog, which) -> {
      SessionHelper.saveLanguage(languages.get(which).getLanguageCode());
      Locale.setDefault(new Locale(languages.get(which).getLanguageCode()));
      Configuration configuration = activity.getResources().getConfiguration();
      configuration.setLocale(Locale.getDefault());
      activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
      dialog.dismiss();
    }).show();
  }

  public void showProgress(Activity activity) {
    hideProgress();
    progress = ProgressDialog.show(activity, null, null, true);
  }

  public void hideProgress() {
    if (progress != null) progress.dismiss();
    progress = null;
  }

  public void showConfirmDialog(Activity activity, DialogCallback callback, String source, String title, String message) {
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton(R.string.btn_cancel, null)
        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirm(source)).show();
  }

  /** Its Settings button opens the app's settings page for requestCode. */
  public void showPermissionDialog(Activity activity, int requestCode, String title, String message) {
    Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setNegativeButton(R.string.btn_cancel, null)
        .setPositiveButton(R.string.btn_settings, (dialog, which) -> activity.startActivityForResult(settings, requestCode)).show();
  }
}
