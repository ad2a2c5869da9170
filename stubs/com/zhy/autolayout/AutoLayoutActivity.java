/*
 * Stand-in for zhy AutoLayout (com.zhy.autolayout), which is not served: the activity base of
 * screens laid out for a design width.
 */
package com.zhy.autolayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's layouts give their sizes in dp, which Android already scales to the screen, so the
 * layouts are inflated as they are.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
