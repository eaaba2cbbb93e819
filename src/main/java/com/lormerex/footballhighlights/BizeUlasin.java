/*
 * Sets activity_bize_ulasin as this screen's content; MenuTest reaches it through the home
 * screen's options menu.
 */
package com.lormerex.footballhighlights;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Only shows the activity_bize_ulasin layout.
 */
public class BizeUlasin extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bize_ulasin);
    }
}
