/*
 * The data is two levels deep: each LetterBean pairs a letter with its list of BrandBean, and each
 * brand carries its pbid, name and picture address.
 */
package com.lanvitor.apps.roadc.bean;

import java.util.List;

/**
 * The brands by initial letter, as the comparison's brand list (/compare/selectbrandonlyone) shows
 * them.
 */
public class OfferCarBrandBean {
    private List<LetterBean> list;

    public List<LetterBean> getList() {
        return list;
    }

    public static class LetterBean {
        private String letter;
        private List<BrandBean> list;

        public String getLetter() {
            return letter;
        }

        public List<BrandBean> getList() {
            return list;
        }
    }

    /**
     * Declared beside LetterBean, not inside it, so other code refers to it as
     * OfferCarBrandBean.BrandBean.
     */
    public static class BrandBean {
        private String pbid;
        private String name;
        private String pic;

        public String getPbid() {
            return pbid;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }
    }
}
