package com.lanvitor.photo.listener;

/**
 * Told when the "original image" box is ticked or cleared.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
