package com.lanvitor.apps.roadc.activity;

import androidx.fragment.app.FragmentActivity;

/**
 * Scheme接收activity
 */
 class SchemeActivity extends FragmentActivity {

}
