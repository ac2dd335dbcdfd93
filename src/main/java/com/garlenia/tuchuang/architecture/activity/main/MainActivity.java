package com.garlenia.tuchuang.architecture.activity.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: the upload history with its category tabs.
 */
public final class MainActivity extends AppCompatActivity {
}
