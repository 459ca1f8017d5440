/*
 * Builds four bordered digit boxes in a horizontal row and lays a full-size EditText with
 * transparent text over them, so typing goes into the EditText while the boxes display what was
 * typed. Every text change, whether typed or set by setCodeTest, passes through afterTextChanged
 * to showCode, which redraws all boxes and marks the box of the next digit. When the text reaches
 * four characters, the registered listener receives the code. A listener must be set with
 * addCodeFinishListene before the fourth digit arrives, or that completion is not reported.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Input of a four-digit verification code, one box per digit. When the fourth digit is typed (or
 * setCodeTest fills the code in) the listener gets the code.
 */
public class AuthNumberView extends FrameLayout {

    /**
     * Sizes the box array, the length filter and the completion check, so changing it changes all
     * three together.
     */
    private static final int CODE_LENGTH = 4;

    private final TextView[] boxes = new TextView[CODE_LENGTH];
    private final EditText input;
    /**
     * Holds at most one listener; a later registration replaces the earlier one, and while it is
     * null a completed code is not reported.
     */
    private CodeFinishListener listener;

    public AuthNumberView(Context context) {
        this(context, null);
    }

    public AuthNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#222222"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // Each box is a 52dp square, and with 16dp gaps before boxes 1 to 3 the row is 4 × 52
            // + 3 × 16 = 256dp wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(52), dp(52));
            if (i > 0) {
                params.leftMargin = dp(16);
            }
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // The digits are typed into an invisible field over the boxes.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps the field at four characters, so afterTextChanged never sees a longer
        // code, and the listener fires each time the text reaches length four again after a
        // deletion.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        input.setCursorVisible(false);
        // A transparent text colour, a hidden cursor and no background keep the field invisible,
        // while it still takes focus and touches because it is added after the row and covers it.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setLongClickable(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The boxes are redrawn before the listener runs, so they already show the fourth
                // digit when the listener is called.
                showCode(s.toString());
                if (s.length() == CODE_LENGTH && listener != null) {
                    listener.addCodeFinishListener(s.toString());
                }
            }
        });
        // Draws the initial backgrounds; with an empty code index 0 equals the length, so the
        // first box is marked.
        showCode("");
    }

    public void addCodeFinishListene(CodeFinishListener listener) {
        this.listener = listener;
    }

    public String getCode() {
        return input.getText().toString();
    }

    /** Fills the code in, as if typed (a caught SMS code, for example). */
    public void setCodeTest(String code) {
        // Null clears all boxes; the length filter also applies to setText, so a longer code keeps
        // only its first four characters.
        input.setText(code == null ? "" : code);
        // Puts the cursor after the last digit, so further typing or deleting continues from
        // there.
        input.setSelection(input.getText().length());
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // For the code "12", boxes 0 and 1 show "1" and "2", and boxes 2 and 3 are empty.
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // With four digits the length is 4, which matches no index, so no box is marked.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(6));
            // The box of the next digit is marked.
            background.setStroke(dp(1), Color.parseColor(i == code.length() ? "#FF434F" : "#DDDDDD"));
            boxes[i].setBackground(background);
        }
    }

    private int dp(float value) {
        // At a density of 2.0, dp(52) gives 104 pixels; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface CodeFinishListener {
        void addCodeFinishListener(String code);
    }
}
