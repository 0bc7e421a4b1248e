/*
 * Common base activity; it adds nothing to AppCompatActivity, so subclasses behave exactly like
 * it.
 */
package com.pelsator.sarthiclasses.activitys;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
