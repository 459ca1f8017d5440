/*
 * Activity base marked with CancelAdapt so that AutoSize leaves it unadapted.
 */
package com.lanvitor.apps.roadc.utils.autosize;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class CancelAdaptActivity extends AppCompatActivity implements CancelAdapt {
}
