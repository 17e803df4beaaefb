// Stand-in for the YouTube player (not served here): it shows the video id; it needs a key and the app.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {
  static final String YOUTUBE = "com.google.android.youtube";
  public YouTubePlayerView(Context context, AttributeSet attrs) { super(context, attrs); }

  @Override
  public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
    if (developerKey.isEmpty()) listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_API_KEY);
    else if (getContext().getPackageManager().getInstalledPackages(0).stream().noneMatch(info -> info.packageName.equals(YOUTUBE)))
      listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    else listener.onInitializationSuccess(this, new YouTubePlayer() {
      // Only shows the video id as text, and setPlayerStyle does nothing, unlike the real player,
      // which plays the video.
      @Override
      public void loadVideo(String videoId) { setText("Playing " + videoId); }

      @Override
      public void setPlayerStyle(PlayerStyle style) {
      }
    }, false);
  }
}
