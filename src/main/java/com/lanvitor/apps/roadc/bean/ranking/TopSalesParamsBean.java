/*
 * Holds filter levels, each with child options that carry a name and a select flag. select is the
 * only field with a setter, so a screen can toggle choices after loading while names stay as
 * received.
 */
package com.lanvitor.apps.roadc.bean.ranking;

import java.util.List;

public class TopSalesParamsBean {
    private List<LevelsBean> levels;

    public List<LevelsBean> getLevels() {
        return levels;
    }

    public static class LevelsBean {
        private List<ChildBean> child;

        public List<ChildBean> getChild() {
            return child;
        }

        public static class ChildBean {
            private String name;
            /**
             * Starts false when the input lacks it.
             */
            private boolean select;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
