/*
 * Shows a dialog that cannot be cancelled, built from the intent extras. Once its only button is
 * tapped, the activity starts the logout route through Router and finishes. If the intent has no
 * extras at all, onCreate starts that route at once and shows no dialog. newIntent packs the three
 * texts that onCreate unpacks. onBackPressed keeps the back key from closing the screen.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lanvitor.android.router.core.Router;

public class EmptyActivity extends Activity {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_OK = "ok";
    private static final String EXTRA_MSG = "message";

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the returned intent be started from a context that is not an
     * activity.
     */
    public static Intent newIntent(Context context, String title, String message, String ok) {
        Intent intent = new Intent(context, EmptyActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_OK, ok);
        intent.putExtra(EXTRA_MSG, message);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Each missing key falls back to an empty string, so that part of the dialog shows
            // blank instead of null.
            String title = bundle.getString(EXTRA_TITLE, "");
            String ok = bundle.getString(EXTRA_OK, "");
            String message = bundle.getString(EXTRA_MSG, "");
            new AlertDialog.Builder(this)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Router.start(EmptyActivity.this, "brave://open/logout");
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            Router.start(this, "brave://open/logout");
        }
    }

    /**
     * The empty body swallows the back key, which leaves the dialog button as the only way out.
     */
    @Override
    public void onBackPressed() {

    }
}
