package com.lanvitor.android.scs.sdk.privacykit;

import android.graphics.Color;

/**
 * Colour set for the privacy dialog. Because the constructor is private, instances come only from
 * Builder.create(), and the fields never change afterwards. The getters are package-private, so
 * only classes in this package read the colours.
 */
public class SCSPrivacyUIConfig {

    private int primaryTxtColor;
    /**
     * Used for the protocol paragraph text on both dialog pages.
     */
    private int subTxtColor;
    /**
     * Used for the clickable 《name》 spans. It overrides the default link colour.
     */
    private int protocolTxtColor;
    /**
     * Fill of the rounded background behind the page-one positive button.
     */
    private int positiveBtnBgColor;
    /**
     * Text colour of the page-one positive button, which sits on positiveBtnBgColor.
     */
    private int positiveBtnWithBgTxtColor;
    private int negativeBtnBgColor;
    /**
     * Text colour of the page-one negative button, which sits on negativeBtnBgColor.
     */
    private int negativeBtnWithBgTxtColor;
    /**
     * Text colour of the page-two positive button. The fragment sets no background on that button.
     */
    private int positiveBtnTxtColor;
    private int negativeBtnTxtColor;

    /**
     * The argument order must match the call in Builder.create(). Every parameter is an int, so
     * swapping two of them still compiles but silently mixes up the colours.
     */
    private SCSPrivacyUIConfig(int primaryTxtColor, int subTxtColor, int protocolTxtColor, int positiveBtnBgColor, int positiveBtnWithBgTxtColor, int negativeBtnBgColor, int negativeBtnWithBgTxtColor, int positiveBtnTxtColor, int negativeBtnTxtColor) {
        this.primaryTxtColor = primaryTxtColor;
        this.subTxtColor = subTxtColor;
        this.protocolTxtColor = protocolTxtColor;
        this.positiveBtnBgColor = positiveBtnBgColor;
        this.positiveBtnWithBgTxtColor = positiveBtnWithBgTxtColor;
        this.negativeBtnBgColor = negativeBtnBgColor;
        this.negativeBtnWithBgTxtColor = negativeBtnWithBgTxtColor;
        this.positiveBtnTxtColor = positiveBtnTxtColor;
        this.negativeBtnTxtColor = negativeBtnTxtColor;
    }

    /**
     * <p>
     * 主文本色
     * <p>
     * Main text color;
     */
    int getPrimaryTxtColor() {
        return primaryTxtColor;
    }

    /**
     * <p>
     * 次要文本色
     * <p>
     * Minor text color;
     */
    int getSubTxtColor() {
        return subTxtColor;
    }

    /**
     * <p>
     * 协议中文本色
     * <p>
     * Text color in agreement;
     */
    int getProtocolTxtColor() {
        return protocolTxtColor;
    }

    /**
     * <p>
     * 正向按钮背景色
     * <p>
     * Forward button background color;
     */
    int getPositiveBtnBgColor() {
        return positiveBtnBgColor;
    }

    /**
     * <p>
     * 带背景的正向按钮文本色
     * <p>
     * Text color for forward button with background;
     */
    int getPositiveBtnWithBgTxtColor() {
        return positiveBtnWithBgTxtColor;
    }

    /**
     * <p>
     * 副向按钮背景色
     * <p>
     * Sub button background color;
     */
    int getNegativeBtnBgColor() {
        return negativeBtnBgColor;
    }

    /**
     * <p>
     * 带背景的副向按钮文本色
     * <p>
     * Text color for sub button with background;
     */
    int getNegativeBtnWithBgTxtColor() {
        return negativeBtnWithBgTxtColor;
    }

    /**
     * <p>
     * 正向按钮文本色
     * <p>
     * Forward button text color;
     */
    int getPositiveBtnTxtColor() {
        return positiveBtnTxtColor;
    }

    /**
     * <p>
     * 副向按钮文本色
     * <p>
     * Sub button text color;
     */
    int getNegativeBtnTxtColor() {
        return negativeBtnTxtColor;
    }

    /**
     * Setters return this for chaining, and each one takes a packed ARGB int such as
     * Color.parseColor produces. Any colour that is never set keeps the default below.
     */
    public static final class Builder {
        /**
         * The defaults are parsed each time a Builder is constructed, and these literals are all
         * valid, so Color.parseColor does not throw here.
         */
        private int primaryTxtColor = Color.parseColor("#1B1C33");
        private int subTxtColor = Color.parseColor("#8D8E99");
        private int protocolTxtColor = Color.parseColor("#4DA6FF");
        private int positiveBtnBgColor = Color.parseColor("#FFC300");
        private int positiveBtnWithBgTxtColor = Color.parseColor("#1B1C33");
        private int negativeBtnBgColor = Color.parseColor("#F2F3F5");
        private int negativeBtnWithBgTxtColor = Color.parseColor("#1B1C33");
        private int positiveBtnTxtColor = Color.parseColor("#FF571A");
        private int negativeBtnTxtColor = Color.parseColor("#1B1C33");

        /**
         * <p>
         * 主文本色 默认 1B1C33;
         * <p>
         * Main text color; default 1B1C33;
         *
         * @param primaryTxtColor 默认1B1C33 color;
         * @return Builder
         */
        public Builder setPrimaryTxtColor(int primaryTxtColor) {
            this.primaryTxtColor = primaryTxtColor;
            return this;
        }


        /**
         * <p>
         * 次要文本色默认 8D8E99
         * <p>
         * Minor text color default 8D8E99;
         *
         * @param subTxtColor 默认8D8E99 color;
         * @return Builder
         */
        public Builder setSubTxtColor(int subTxtColor) {
            this.subTxtColor = subTxtColor;
            return this;
        }

        /**
         * <p>
         * 协议中文本色默认 4DA6FF
         * <p>
         * Default text color in protocol 4DA6FF;
         *
         * @param protocolTxtColor 默认4DA6FF color;
         * @return Builder
         */

        public Builder setProtocolTxtColor(int protocolTxtColor) {
            this.protocolTxtColor = protocolTxtColor;
            return this;
        }

        /**
         * <p>
         * 正向按钮背景色默认 FFC300
         * <p>
         * Forward button background color default FFC300;
         *
         * @param positiveBtnBgColor 默认FFC300 color;
         * @return Builder
         */
        public Builder setPositiveBtnBgColor(int positiveBtnBgColor) {
            this.positiveBtnBgColor = positiveBtnBgColor;
            return this;
        }

        /**
         * <p>
         * 带背景的正向按钮文本色默认 1B1C33
         * <p>
         * Text color for forward button with background, default 1B1C33;
         *
         * @param positiveBtnWithBgTxtColor 默认1B1C33 color;
         * @return Builder
         */
        public Builder setPositiveBtnWithBgTxtColor(int positiveBtnWithBgTxtColor) {
            this.positiveBtnWithBgTxtColor = positiveBtnWithBgTxtColor;
            return this;
        }

        /**
         * <p>
         * 副向按钮背景色默认 F2F3F5
         * <p>
         * Sub button background color F2F3F5;
         *
         * @param negativeBtnBgColor 默认F2F3F5 color;
         * @return Builder
         */

        public Builder setNegativeBtnBgColor(int negativeBtnBgColor) {
            this.negativeBtnBgColor = negativeBtnBgColor;
            return this;
        }

        /**
         * <p>
         * 带背景的副向按钮文本色默认 1B1C33
         * <p>
         * Text color for sub button with background, default 1B1C33;
         *
         * @param negativeBtnWithBgTxtColor 默认1B1C33 color;
         * @return Builder
         */

        public Builder setNegativeBtnWithBgTxtColor(int negativeBtnWithBgTxtColor) {
            this.negativeBtnWithBgTxtColor = negativeBtnWithBgTxtColor;
            return this;
        }

        /**
         * <p>
         * 正向按钮文本色默认 FF571A
         * <P>
         * Forward button text color default FF571A;
         *
         * @param positiveBtnTxtColor 默认FF571A color;
         * @return Builder
         */
        public Builder setPositiveBtnTxtColor(int positiveBtnTxtColor) {
            this.positiveBtnTxtColor = positiveBtnTxtColor;
            return this;
        }
        /**
         * <p>
         * 副向按钮文本色默认 1B1C33
         * <p>
         * Sub button text color default 1B1C33;
         *
         * @param negativeBtnTxtColor 默认1B1C33 color;
         * @return Builder
         */
        public Builder setNegativeBtnTxtColor(int negativeBtnTxtColor) {
            this.negativeBtnTxtColor = negativeBtnTxtColor;
            return this;
        }

        /**
         * Each call returns a new, independent config holding the current values. Setters called
         * afterwards do not affect configs that were already created.
         */
        public SCSPrivacyUIConfig create() {
            return new SCSPrivacyUIConfig(primaryTxtColor, subTxtColor, protocolTxtColor, positiveBtnBgColor, positiveBtnWithBgTxtColor,
                    negativeBtnBgColor, negativeBtnWithBgTxtColor, positiveBtnTxtColor, negativeBtnTxtColor);

        }
    }
}
