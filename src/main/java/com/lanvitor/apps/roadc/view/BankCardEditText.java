/*
 * Keeps a number field shown as space-separated groups of four digits: after each edit the watcher
 * strips every space, regroups the digits and writes the result back into the Editable. The
 * formatting flag guards that write-back, because replacing the text calls afterTextChanged again.
 * getBankCardText undoes the grouping for callers.
 */
package com.lanvitor.apps.roadc.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a bank card number: the digits are shown in groups of four ("6222 0212 3456"), and
 * getBankCardText gives them without the spaces.
 */
public class BankCardEditText extends AppCompatEditText {

    /**
     * True only while the watcher rewrites the text, so the nested afterTextChanged call returns
     * at once instead of formatting again.
     */
    private boolean formatting;

    public BankCardEditText(Context context) {
        super(context);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BankCardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The space is accepted along with the digits because the field itself holds the spaces
        // the watcher inserts.
        setKeyListener(DigitsKeyListener.getInstance("0123456789 "));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // For the digits "622202123", spaces go before indexes 4 and 8, giving "6222
                    // 0212 3".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // The text is replaced only when the grouping differs, so an already grouped text
                // is left as it is.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }

    /** The card number without spaces. */
    public String getBankCardText() {
        // Gives an empty string when there is no text.
        return getText() == null ? "" : getText().toString().replace(" ", "");
    }
}
