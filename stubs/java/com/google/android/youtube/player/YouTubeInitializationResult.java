/*
 * Stand-in for the YouTube Android Player API, which needs the YouTube app on a phone and is not
 * served here (see README). It plays nothing: its player keeps what it is told.
 */
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
