/*
 * Holds one row of a multi-type list: profile data, released and draft counts, lists of works and
 * paging info. The adapter reads dataType through getItemType to pick the row's layout, so each
 * row shows only the parts that suit its type.
 */
package com.lanvitor.apps.roadc.business.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean

/**
 * userInfo and page are non-null and have no defaults, so every instance must supply them; the
 * work lists may be null.
 */
data class MineBean(
    var dataType: Int = 0,
    var isMy: Int = 0,
    var isShield: Int = 0,
    var releasedCount: Int = 0,
    var draftCount: Int = 0,
    var isShowShare: Int = 0,
    var userInfo: UserInfo,
    var opusInfo: MutableList<IndexIndexNewBean.ListBean>?,

    /**
     * 观点info
     */
    var opusList: MutableList<IndexIndexNewBean.ListBean>?,
    var page: IndexBigVBean.PageBean

) : MultiItemEntity {

    /**
     * Returns dataType unchanged, with no check against the ITEM_TYPE constants.
     */
    override fun getItemType(): Int {
        return dataType
    }

    /**
     * These are the expected dataType values; the default dataType of 0 matches ITEM_TYPE_0.
     */
    companion object {
        const val ITEM_TYPE_0: Int = 0
        const val ITEM_TYPE_1: Int = 1
        const val ITEM_TYPE_2: Int = 2
        const val ITEM_TYPE_3: Int = 3
    }

    /**
     * Flags are Int values, and banStatus defaults to 1 while the others default to 0. Shop text
     * fields default to empty strings and shopSign to an empty list.
     */
    data class UserInfo(
        var uid: String?,
        var author_id: String?,
        var nickname: String?,
        var avatar: String?,
        var description: String?,
        var attentionCount: String?,
        var followersCount: String?,
        var wonPraiseCount: String?,
        var isLogin: Int = 0,
        var isV: Int = 0,
        var isBroker: Int = 0,
        var vDesc: String?,
        var weixin: String?,
        var phone: String?,
        var blurAvatar: String?,

        var isFollow: Int = 0,
        var IsAtt: Int = 0,
        var banStatus: Int = 1,
        var isShowPub: Int = 0,
        var vip_level: Int = 0,

        var isBindMedia: Boolean = false,
        var isBindShop: Boolean = false,
        var shopType: Int = 0,
        var shopAddress: String? = "",
        var shopCode: String? = "",
        var shopImg: String? = "",
        var shopName: String? = "",
        var relationOuterVideoTitle: String? = "",
        var shopSign: MutableList<String>? = ArrayList(),
        var shop_labels: MutableList<ShopLabels>?//商家标签
        )
}
