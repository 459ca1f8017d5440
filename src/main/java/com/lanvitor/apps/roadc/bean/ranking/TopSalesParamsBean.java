package com.lanvitor.apps.roadc.bean.ranking;

public class TopSalesParamsBean {
    public static class LevelsBean {
        public static class ChildBean {
            private String name;
            private boolean select;

            public String getName() {
                return name;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
