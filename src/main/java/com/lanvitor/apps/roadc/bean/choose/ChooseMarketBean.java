package com.lanvitor.apps.roadc.bean.choose;

public class ChooseMarketBean {
    public static class ListBeanX {
        public static class ListBean {
            private String avatar;
            private String alias;
            private int online;
            private String title;
            private String video;
            private String smid;

            public String getAvatar() {
                return avatar;
            }

            public String getAlias() {
                return alias;
            }

            public int getOnline() {
                return online;
            }

            public String getTitle() {
                return title;
            }

            public String getVideo() {
                return video;
            }

            public String getSmid() {
                return smid;
            }
        }
    }

    public static class ParamsBean {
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
