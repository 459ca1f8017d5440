/*
 * Maps an Element to the list of Item attributes for its view.
 */
package com.lanvitor.plugincenter.nativeueplugin.base;

import com.lanvitor.plugincenter.nativeueplugin.base.item.Item;

import java.util.List;

public interface IAttrs {
    List<Item> getAttrs(Element element);
}
