package com.lanvitor.apps.roadc.utils.html;

/**
 * Every member is a public static final String literal, so each class that uses one gets the value
 * copied in at compile time. After changing a value, those callers must be recompiled.
 */
public class HtmlConstant {
    //帮助中心
    public static final String HELP_YC = "https://app.example/staticHtml/course/yc.html";
    /**
     * The help-center entries differ only in the final page name, and each is an .html file in the
     * same course directory.
     */
    public static final String HELP_KS = "https://app.example/staticHtml/course/ks.html";
    public static final String HELP_TB = "https://app.example/staticHtml/course/tb.html";
    public static final String HELP_DY = "https://app.example/staticHtml/course/dy.html";
    public static final String HELP_DCD = "https://app.example/staticHtml/course/dcd.html";
    /**
     * Further down, the information-detail and haggle-detail constants name the same asset page,
     * so either one opens the same content.
     */
    public static final String HELP_QCZJ = "https://app.example/staticHtml/course/qczj.html";
    //个人资质
    public static final String IP = "https://app.example/staticHtml/ip.html";
    //隐私政策参考
    public static final String YINSIZHENGCE = "https://app.example/staticHtml/yinsi.html";
    //用户服务协议参考
    public static final String USER_SERVE = "https://app.example/staticHtml/user-serve.html";
    //二手车估价
    public static final String MCGJ = "https://www.chehang168.com/m/mcgj/";
    //门店主页
    public static final String MENDIAN_INFO = "file:///android_asset/appHtml/v500/shop/index.html";
    //个人商户个人主页
    public static final String SALE_MENDIAN_INFO = "file:///android_asset/appHtml/v500/shop/personal.html";
    //资讯详情页面
    public static final String INFORMATION_DETAIL = "file:///android_asset/appHtml/v500/article/haggleorNews.html";
    //侃价资讯视频详情页面
    public static final String NEWS_VIDEO_DETAIL = "file:///android_asset/appHtml/v500/news/video.html";
    //资讯文章页详情页面
    public static final String NEWS_DETAIL = "file:///android_asset/appHtml/v500/news/index.html";
    //侃价详情页面
    public static final String HAGGLE_DETAIL = "file:///android_asset/appHtml/v500/article/haggleorNews.html";
    //文章详情
    public static final String ARTICLE_DETAIL = "file:///android_asset/appHtml/v500/article/index.html";
    //帖子详情
    public static final String TIEZI_DETAIL = "file:///android_asset/appHtml/v500/article/tiezi.html";
    //关于我们
    public static final String ABOUT = "file:///android_asset/appHtml/v500/about/index.html";
    //计算器详情
    public static final String CALC_DETAIL = "file:///android_asset/appHtml/v500/calc/index.html";
}
