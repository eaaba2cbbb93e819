/*
 * Sets activity_privacy_policy as this screen's content; MenuTest reaches it through the home
 * screen's options menu.
 */
package com.lormerex.footballhighlights;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only shows the activity_privacy_policy layout.
 */
public class PrivacyPolicy extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
