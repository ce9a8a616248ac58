/*
 * Starts the app by placing GroupFragment in the activity's content area.
 */
package com.tormeto;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The start: shows the index of the quarters, GroupFragment.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new GroupFragment())
                    .commit();
        }
    }
}
