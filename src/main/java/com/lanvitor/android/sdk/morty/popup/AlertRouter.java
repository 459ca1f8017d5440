/*
 * Shows an AlertDialog that can't be cancelled on the given or top activity, and answers the route
 * with the pressed button's index and text. Buttons go to dialog slots by how many there are, and
 * each listener keeps its own index. With no activity, nothing is shown and the route gets no
 * answer.
 */
package com.lanvitor.android.sdk.morty.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.lanvitor.android.router.core.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * An alert for the page: a title, a text and up to three buttons ("确定" when none are given). The
 * route answers the index and text of the button pressed.
 */
public class AlertRouter {

    public static void alert(Context context, final int routerId, String title, String text, String[] buttonArr) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityUtils.getTopActivity();
        if (activity == null) {
            return;
        }
        final String[] buttons = buttonArr == null || buttonArr.length == 0 ? new String[]{"确定"} : buttonArr;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(text)
                .setCancelable(false);
        // One button is positive; two are negative and positive; three add a neutral one between.
        int[] whiches = buttons.length == 1
                ? new int[]{DialogInterface.BUTTON_POSITIVE}
                : buttons.length == 2
                ? new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}
                : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE};
        // Only whiches.length buttons get a slot, so entries after the third are not shown. For
        // {"No","Yes"}, "No" sits in the negative slot and answers index 0, and "Yes" sits in the
        // positive slot and answers index 1.
        for (int i = 0; i < whiches.length; i++) {
            // A final copy of i, because the anonymous listener can capture only effectively final
            // locals.
            final int index = i;
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Map<String, Object> result = new HashMap<>();
                    result.put("index", index);
                    result.put("text", buttons[index]);
                    // The reply uses the position in buttons, not the dialog's which value, so it
                    // does not depend on which slot the button sits in.
                    Router.invokeCallback(routerId, result, true);
                }
            };
            if (whiches[i] == DialogInterface.BUTTON_POSITIVE) {
                builder.setPositiveButton(buttons[i], listener);
            } else if (whiches[i] == DialogInterface.BUTTON_NEGATIVE) {
                builder.setNegativeButton(buttons[i], listener);
            } else {
                builder.setNeutralButton(buttons[i], listener);
            }
        }
        builder.show();
    }
}
