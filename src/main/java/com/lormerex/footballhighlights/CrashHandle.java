package com.lormerex.footballhighlights;

import android.app.Application;

/**
 * The app's Application, named in the manifest.
 */
public class CrashHandle extends Application {
}
