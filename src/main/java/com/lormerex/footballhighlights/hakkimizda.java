/*
 * Shows the static about screen from the activity_hakkimizda layout and does nothing else.
 */
package com.lormerex.footballhighlights;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class hakkimizda extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hakkimizda);
    }
}
