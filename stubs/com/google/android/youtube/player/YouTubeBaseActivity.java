// Stand-in for the YouTube player (not served here).
package com.google.android.youtube.player;

public class YouTubeBaseActivity extends android.app.Activity {
}
