/*
 * Filters items on the add paths. add rejects an invalid item by returning false, and both addAll
 * forms strip invalid items before delegating.
 */
package com.lanvitor.plugincenter.nativeueplugin.base;

import com.lanvitor.plugincenter.nativeueplugin.base.item.Item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * ArrayList that removes items that are not ready to be displayed (invalid).
 * Validity is decided by the {@link Item#isValid()} method.
 */
public class ItemArrayList<T extends Item> extends ArrayList<T> {
    @Override
    public boolean add(T item) {
        // A null item throws here, since isValid is called on it without a check.
        if (!item.isValid()) {
            return false;
        }
        return super.add(item);
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        // Invalid items are removed from the caller's collection itself, so its iterator must
        // support remove, and an unmodifiable collection would throw.
        removeInvalidItem(c);
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> c) {
        removeInvalidItem(c);
        return super.addAll(index, c);
    }

    private void removeInvalidItem(Collection<? extends T> c) {
        Iterator<? extends T> iterator = c.iterator();
        T item;
        while (iterator.hasNext()) {
            item = iterator.next();
            if (!item.isValid()) {
                iterator.remove();
            }
        }
    }
}
