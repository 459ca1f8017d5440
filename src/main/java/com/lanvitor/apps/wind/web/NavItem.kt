/*
 * Describes a navigation bar's configuration as a tree of mutable value holders: NavItem sets the
 * bar's colors, visibility and translucency, and each nested mode configures one part of the bar.
 * Every property has a default, so each class can be built with no arguments and filled in later.
 * A null mode means that part was not given. Colors and clicks stay raw, unchecked strings.
 */
package com.lanvitor.apps.wind.web

/**
 * 导航栏的属性类
 */
data class NavItem(
        /**
         * 背景色 rgba(255, 255, 255, 1) 或 #ffffff
         */
        var bgColor: String? = null,
        /**
         * 字体色 rgba(255, 255, 255, 1) 或 #ffffff
         */
        var primaryColor: String? = null,
        /**
         * true：显示，false：不显示
         */
        var enable: Boolean = true,
        /**
         * true：透明，  false：不透明
         */
        var translucentMode: Boolean = true,

        /**
         * 底部的线
         */
        var bottomDividerMode: BottomDividerMode? = null,
        /**
         * Progress 进度条
         */
        var progressMode: ProgressMode? = null,
        /**
         * Invert    顶部背景
         */
        var invertMode: InvertMode? = null,
        /**
         * Center模块
         */
        var centerMode: CenterMode? = null,
        /**
         * Lead 左边按钮
         */
        var leadMode: LeadMode? = null,
        /**
         * Tail 右边按钮
         */
        var tailMode: TailMode? = null
        ) {
    /**
     * BottomDividerMode, ProgressMode and InvertMode share one shape, and their enable flag
     * defaults to false, so each stays hidden unless it is set.
     */
    data class BottomDividerMode(
            // 是否显示
            var enable: Boolean = false,
            // rgba(255, 255, 255, 1)
            var color: String? = null)
    data class ProgressMode(
            // 是否显示
            var enable: Boolean = false,
            // rgba(255, 255, 255, 1)
            var color: String? = null)
    data class InvertMode(
            // 是否显示
            var enable: Boolean = false,
            // rgba(255, 255, 255, 1)
            var color: String? = null)
    /**
     * Unlike the three modes above, the center area is enabled by default, so a CenterMode built
     * with no arguments is visible with a null type.
     */
    data class CenterMode(
            // 是否显示
            var enable: Boolean = true,
            // 支持：text三种：search icon
            var type: String? = null,
            // 展示文案(type=text)
            var text: String? = null,
            // 字号(type=text)
            var size: Float = 18F,
            // rgba(255, 255, 255, 1)
            var color: String? = null,
            // 高亮 (type=icon)
            var highlightColor: String? = null,
            // 点击内容
            var click: String? = null,
            // 分栏 (type=icon)
            var option: MutableList<Option>? = null){
        /**
         * isSelect is stored on each Option, so nothing here stops several options in one list
         * from being selected together.
         */
        data class Option(
                // 文字 (type=icon)
                var text: String? = null,
                // 是否选中 (type=icon)
                var isSelect: Boolean = false)
    }
    data class LeadMode(
            // 是否显示
            var enable: Boolean = true,
            // 字号
            var size: Float = 16F,
            // rgba(255, 255, 255, 1)
            var color: String? = null,
            // 按钮列表
            var btn: MutableList<BtnBean>? = null)
    /**
     * TailMode defaults to disabled with a null size, unlike LeadMode's 16. As a plain class, it
     * makes NavItem's equals compare it by reference.
     */
    class TailMode(
            // 是否显示
            var enable: Boolean = false,
            // 字号
            var size: Float? = null,
            // rgba(255, 255, 255, 1)
            var color: String? = null,
            // 按钮列表
            var btn: MutableList<BtnBean>? = null)
    /**
     * Used by both the lead and tail button lists.
     */
    data class BtnBean(
            // 要显示的文字
            var text: String? = null,
            // 图标名字
            var icon: String? = null,
            // 点击回调
            var click: String? = null)
}
