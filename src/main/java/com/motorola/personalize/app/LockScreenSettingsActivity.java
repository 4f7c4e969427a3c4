/*
 * Trampoline activity: when created, it launches LockScreenActivity and finishes at once, so it
 * never shows any content of its own.
 */
package com.motorola.personalize.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.motorola.personalize.app.lockscreen.LockScreenActivity;

/**
 * This class forwards to the lockscreen settings page and closes itself
 */
public class LockScreenSettingsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent =
                new Intent(LockScreenSettingsActivity.this, LockScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Finishing right after startActivity keeps this trampoline off the back stack.
        finish();
    }
}
