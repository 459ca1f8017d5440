/*
 * Declares only a nested option type that pairs display text with a select flag, and the flag has
 * no setter.
 */
package com.lanvitor.apps.roadc.bean.choose;

public class ChooseMessageBean {
    public static class CategoryListBean {
        private String text;
        private boolean select;

        public String getText() {
            return text;
        }

        public boolean isSelect() {
            return select;
        }
    }
}
