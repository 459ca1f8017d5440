package com.lanvitor.plugincenter.nativeueplugin.base.item;

/**
 * One row of an element's attribute list; a row that has nothing to show is not valid.
 */
public class Item {

    public boolean isValid() {
        return true;
    }
}
