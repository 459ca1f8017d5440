/*
 * Carries picture filter data: tab entries, color and model options (each an id and a name), base
 * names for the model and the series, and an ad entry that reuses
 * ShortVideoDetailBean.ListBean.AdDicBean.
 */
package com.lanvitor.apps.roadc.bean.picture;

import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;

import java.io.Serializable;
import java.util.List;

public class ChooseCarPictureBean {
    /**
     * Among the nested types only TabsBean is Serializable, so it alone can go through Java
     * serialization.
     */
    private List<TabsBean> tabs;
    private List<ColorsBean> colors;
    private List<ModelsBean> models;
    private ModelBaseInfoBean modelBaseInfo;
    private PsBaseInfoBean psBaseInfo;
    private ShortVideoDetailBean.ListBean.AdDicBean ad;

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public List<ColorsBean> getColors() {
        return colors;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public ModelBaseInfoBean getModelBaseInfo() {
        return modelBaseInfo;
    }

    public PsBaseInfoBean getPsBaseInfo() {
        return psBaseInfo;
    }

    public ShortVideoDetailBean.ListBean.AdDicBean getAd() {
        return ad;
    }

    /**
     * ColorsBean and ModelsBean share the same id and name shape but are separate types, so one
     * cannot stand in for the other.
     */
    public static class ColorsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Wraps a single name, as PsBaseInfoBean also does.
     */
    public static class ModelBaseInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ModelsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class PsBaseInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class TabsBean implements Serializable {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }
}
