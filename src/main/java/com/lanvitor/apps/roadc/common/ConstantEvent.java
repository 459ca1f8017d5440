/*
 * Integer event codes, plus one string key, that other code uses to signal what just happened,
 * such as a login, a logout, an address change or a list that needs refreshing. Every int value
 * here is distinct, so a receiver switching on the code can tell each event apart.
 */
package com.lanvitor.apps.roadc.common;

/**
 * All members are compile-time constants, which Java inlines into the classes that use them.
 * Changing a value therefore needs those callers recompiled too, or they keep the old number.
 */
public class ConstantEvent {
    public static final int ENENT_LOGIN_OK = 1; //登录成功
    public static final int CHANGEADDRESS_OK = 2;//切换地址成功
    public static final int BUSINESS_SORT_REPLACE = 3; //分类替换
    public static final int BUSINESS_PINPAI_REPLACE = 4; //品牌选中替换
    public static final int BUSINESS_PRICE_REPLACE = 5; //价格区间替换
    public static final int COMPARE_BUSINESS_REPLACE = 6;  //报价对比替换
    /**
     * Shares its description with the line above but has its own code, 7 rather than 6. Receivers
     * handle the two events separately.
     */
    public static final int COMPARE_DETAIL_REPLACE = 7;  //报价对比替换
    public static final int HOME_PAGE_STORE_LOCATION_SALES_REPLACE = 8; //首页里标选中替换
    public static final int REFRESH_QUOTED_PRICE_HOME_PAGE_LIST_REPLACE = 9;//刷新首页里标列表数据
    public static final int COMPARE_NEXT_REPLACE = 10;
    public static final int UPDATE_IMAGE_DATA = 11;//官方拍摄的替换
    public static final int UPDATE_PS_FOLLOW = 12;//修改pseries信息的关注状态
    public static final int ASK_PRICE_PUBLIC_CHOOSE_MODEL_OK = 13;  //公开询价成功
    public static final int SALE_PINPAI_REPLACE = 14;  //品牌选中替换
    /**
     * 114 breaks the run of small numbers. Pick a new code by checking the whole list for clashes,
     * not by adding one to the last value.
     */
    public static final int SALE_PINPAI_REPLACE_ALL_PBRAND = 114;  //分类-品牌全部品牌
    public static final int UPDATE_SALES_RANKING = 15;
    public static final int UPDATE_PK_NUM = 16; //pk汽车时刷新车的数量
    public static final int ASK_PRICE_PRIVATE_CHOOSE_MODEL_OK = 17;  //私密询价成功
    public static final int UPDATE_PHONE_OK = 18;//修改电话号码成功
    public static final int SELECT_PSERIES_SERIES_ACTIVITY = 19;//PSeries二级选中刷新列表
    public static final int VIDEO_FINSH = 20;          //视频播放回调
    public static final int REFRESH_BAO_JIA_HISTORY = 21; //刷新报价页面历史记录
    public static final int SHORT_VIDEO_ATTENTION_SUCCESS_OK_CODE = 22; //短视频关注成功
    public static final int SEARCH_P_SERIES_SERIES_SUCCESS_OK_CODE = 23;//搜索psries二级成功结果
    public static final int SHORT_VIDEO_COMMENT_NUMBER_SUCCESS_OK_CODE = 24;
    public static final int Live_CHECK_CITY = 25;//直播选中城市
    public static final int Live_CHECK_BRAND_SERIES = 26;//直播选中品牌车系
    public static final int Live_CHECK_BRAND = 27;//直播选中品牌
    /**
     * Codes 28 to 30 and 32 are not used. Reusing a code that is already taken would make two
     * events look the same to every receiver.
     */
    public static final int BUSINESS_TO_BAOJIA_REPLACE = 31; //此时分类里的品牌选取，首页里的分类也替换
    public static final int SET_USERADDRESS_OK = 33;
    public static final int PUSH_LIVE_MODE_TO_MY_FRAGMENT = 34; //直播状态发生变化
    public static final int BACK_INDEX_TOP = 35; //滚动首页到顶部  前提是处于首页最上方
    public static final int ENENT_LOGOUT_OK = 36;//logout
    public static final int PUSH_MESSAGE = 37; // 推送消息
    public static final int RECH_MESSAGE = 38;
    public static final int AUTHORR_ACCEPTINVIST_MESSAGE = 39; // 收到直播邀约后接受邀约成功或拒绝成功
    public static final int WORKS_MANAGER_TAB_NUM = 40;
    public static final int WORKS_MANAGER_TAB_NUM_ADD = 41;
    public static final int PUSH_MY_REFRESH_DATA = 42; //刷新我的页面
    public static final int SET_LIVETAB_SUCCESS = 43;
    public static final int CREATE_LIVE_SUCCESS = 44;
    public static final int AUTHEN_LIVE_SUCCESS = 45;
    public static final int LIVE_SEARCH_KEYWORDS_CHANGE = 46;
    public static final int DELETE_LIVE_SUCCESS = 47;
    public static final int DELETE_OPEN_LIVE_SUCCESS = 48;
    public static final int YI_LU_YC_RED_POINT = 49; //发送事件通知刷新消息
    public static final int CLOSE_NEW_ARTICLE = 50; //关闭发表文章界面成功指示
    public static final int TICKET_WITHDRAWAL = 51;
    public static final int FALL_RECYCLEVIEW_SCROLL_TOP = 52; //滚动条滚动到顶部
    public static final int REFRESH_MYDAFT_ME = 53; //发送事件通知刷新我的草稿
    public static final int REFRESH_DELETE_ARTICLE = 54; /*删除草稿*/
    public static final int REFRESH_NICKNAME = 55; /*刷新昵称*/
    public static final int REFRESH_TABADDRESS = 56; /*地址变化刷新tab信息*/
    public static final int FINSH_WEB = 57;//关闭web
    /**
     * Declared ahead of 58 and 59, so the order of the lines is not the numeric order, and the
     * last line is not the highest code.
     */
    public static final int REFRESH_ONLINE_ATT = 60;//关注刷新视频、直播页面
    public static final int MES_WEX_LOGIN = 58; //微信登录返回
    /**
     * The only non-int member, so it cannot be used in an int switch next to the event codes.
     */
    public static final String MES_SUCCESS = "mes_success";
    public static final int QUOTED_PRICE_REPLACE = 59;
}
