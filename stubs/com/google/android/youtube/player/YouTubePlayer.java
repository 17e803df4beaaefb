// Stand-in for the YouTube player (not served here).
package com.google.android.youtube.player;

public interface YouTubePlayer {
  void loadVideo(String videoId);

  void setPlayerStyle(PlayerStyle style);
  /**
   * Only DEFAULT, unlike the API, which also has MINIMAL and CHROMELESS.
   */
  enum PlayerStyle { DEFAULT }

  interface Provider {
    void initialize(String developerKey, OnInitializedListener listener);
  }

  interface OnInitializedListener {
    void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

    void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
  }
}
