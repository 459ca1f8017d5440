/*
 * Gson fills this holder from a page's or caller's JSON and turns it back into a tree for merging.
 * The nested classes hold each part of the bar: divider, progress line, invert colour, centre, and
 * lead and tail buttons. Values are boxed, so an omitted key stays null instead of taking a
 * primitive default. The getters turn absent flags into false through is() and absent sizes into 0
 * through size(). A few setters let native code change a colour, an icon, the lead buttons or an
 * option's choice after parsing.
 */
package com.lanvitor.android.jarvis.webview.navigation.parser.model;

import java.util.List;

/**
 * The navigation bar's settings as pages and callers send them (JSON keys are the field names).
 * Every value may be left out, so that a partial config can be merged into the current one; the
 * flags read as false when absent.
 */
public class NavigationConfig {

    private String bgColor;
    private String primaryColor;
    private String statusBarStyle;
    /**
     * Boxed so an omitted key stays null. Gson leaves null fields out of its tree by default, so
     * such a field does not overwrite the current value when ConfigReader merges.
     */
    private Boolean enable;
    private Boolean translucentMode;
    private Boolean disableTranslucentMode;
    private Boolean translucentStatusAndTitle;
    private Boolean giveIconColor;
    private BottomDividerMode bottomDividerMode;
    private ProgressMode progressMode;
    private InvertMode invertMode;
    private CenterMode centerMode;
    private LeadMode leadMode;
    private TailMode tailMode;
    /**
     * Set once the bar has been built from this config; not part of the JSON.
     */
    private transient boolean update;

    /**
     * Null-safe unboxing: is(null) and is(false) give false, and only is(true) gives true.
     */
    static boolean is(Boolean value) {
        return value != null && value;
    }

    /**
     * An absent size reads as 0. For example, a centerMode without size gives getSize() 0 instead
     * of failing on unboxing.
     */
    static float size(Float value) {
        return value == null ? 0 : value;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    /**
     * "light" means light text on a dark bar; anything else dark text.
     */
    public String getStatusBarStyle() {
        return statusBarStyle;
    }

    public boolean getEnable() {
        return is(enable);
    }

    public boolean getTranslucentMode() {
        return is(translucentMode);
    }

    public boolean getDisableTranslucentMode() {
        return is(disableTranslucentMode);
    }

    /**
     * Unlike the other flag getters this returns the raw Boolean, so a caller gets null when the
     * key was absent and must handle it.
     */
    public Boolean isTranslucentStatusAndTitle() {
        return translucentStatusAndTitle;
    }

    public boolean getGiveIconColor() {
        return is(giveIconColor);
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public BottomDividerMode getBottomDividerMode() {
        return bottomDividerMode;
    }

    public ProgressMode getProgressMode() {
        return progressMode;
    }

    public InvertMode getInvertMode() {
        return invertMode;
    }

    public CenterMode getCenterMode() {
        return centerMode;
    }

    public LeadMode getLeadMode() {
        return leadMode;
    }

    public TailMode getTailMode() {
        return tailMode;
    }

    /**
     * Like the other modes, it pairs an enable flag with a colour string; getEnable reads a
     * missing flag as false.
     */
    public static class BottomDividerMode {
        private Boolean enable;
        private String color;

        public boolean getEnable() {
            return is(enable);
        }

        public String getColor() {
            return color;
        }
    }

    public static class ProgressMode {
        private Boolean enable;
        private String color;

        public boolean getEnable() {
            return is(enable);
        }

        public String getColor() {
            return color;
        }
    }

    public static class InvertMode {
        private Boolean enable;
        private String color;

        public boolean getEnable() {
            return is(enable);
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * type is "title", "search", "select" or "tab"; option lists the entries of select and tab.
     */
    public static class CenterMode {
        private Boolean enable;
        private String type;
        private String text;
        private Float size;
        private String color;
        private String highlightColor;
        private String click;
        /**
         * Null when the JSON has no option key, and getOption passes that null on.
         */
        private List<Option> option;

        public boolean getEnable() {
            return is(enable);
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public float getSize() {
            return size(size);
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getHighlightColor() {
            return highlightColor;
        }

        public String getClick() {
            return click;
        }

        public List<Option> getOption() {
            return option;
        }

        public static class Option {
            private String text;
            private Boolean select;

            public String getText() {
                return text;
            }

            /**
             * An option without a select key reads as not chosen.
             */
            public boolean isSelect() {
                return is(select);
            }

            /**
             * Stores a boxed value, so after this call the option carries select whenever it is
             * serialized.
             */
            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * The leading buttons. The default config from ConfigReader gives one '#Back' button, and
     * setBtn replaces the whole list.
     */
    public static class LeadMode {
        private Boolean enable;
        private Float size;
        private String color;
        private List<BtnBean> btn;

        public boolean getEnable() {
            return is(enable);
        }

        public float getSize() {
            return size(size);
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<BtnBean> getBtn() {
            return btn;
        }

        public void setBtn(List<BtnBean> btn) {
            this.btn = btn;
        }
    }

    /**
     * The trailing buttons, disabled in the default config. Unlike LeadMode, it has no setter for
     * its list.
     */
    public static class TailMode {
        private Boolean enable;
        private Float size;
        private String color;
        private List<BtnBean> btn;

        public boolean getEnable() {
            return is(enable);
        }

        public float getSize() {
            return size(size);
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public List<BtnBean> getBtn() {
            return btn;
        }
    }

    /**
     * icon is "#Back", "#Close", "#More", an image url or a drawable name; click is a router
     * protocol.
     */
    public static class BtnBean {
        private String text;
        private String icon;
        private String click;

        public String getText() {
            return text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getClick() {
            return click;
        }
    }
}
