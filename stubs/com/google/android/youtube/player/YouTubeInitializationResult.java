// Stand-in for the YouTube player (not served here).
package com.google.android.youtube.player;

import android.app.*;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
  /**
   * Only two values, unlike the YouTube API's enum, which has more, such as SUCCESS.
   */
  SERVICE_MISSING, INVALID_API_KEY;
  public boolean isUserRecoverableError() { return this == SERVICE_MISSING; }

  public Dialog getErrorDialog(Activity activity, int requestCode) {
    Intent install = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + YouTubePlayerView.YOUTUBE));
    return new AlertDialog.Builder(activity).setMessage("This video needs the YouTube app.")
        .setPositiveButton("Get YouTube", (dialog, which) -> activity.startActivityForResult(install, requestCode)).create();
  }
}
