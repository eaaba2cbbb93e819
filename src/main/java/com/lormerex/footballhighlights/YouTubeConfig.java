/*
 * Exposes the YouTube API key constant through a static getter.
 */
package com.lormerex.footballhighlights;

public class YouTubeConfig {

    private static final String API_KEY = "YOUR_YOUTUBE_API_KEY";
    public static String getApiKey() {
        return API_KEY;
    }
}
