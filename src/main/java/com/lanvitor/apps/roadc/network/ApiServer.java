/*
 * Declares the app's HTTP API as a Retrofit service interface. Retrofit turns it into an
 * implementation in which each method builds one request from its annotations and arguments. Most
 * methods are form-encoded POSTs. Each entry of the `Map` argument becomes one form field, and the
 * annotation path is resolved against the Retrofit base URL. A few methods are parameterless GETs,
 * and three are multipart uploads that take prepared `MultipartBody.Part` values. `indexRecommend`
 * inserts its `path` argument unencoded before `.json`, so a value containing slashes adds path
 * segments. Every method returns an `rx.Observable` of `BaseResponse`, so the Retrofit instance
 * needs an RxJava 1 call adapter and a converter able to build `BaseResponse` with the declared
 * payload type.
 */
package com.lanvitor.apps.roadc.network;

import com.alibaba.fastjson.JSONObject;
import com.lanvitor.apps.roadc.bean.AdvisoryBean;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseBrandBean;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.AskPricePrivateOrderChoosePseriesBean;
import com.lanvitor.apps.roadc.bean.AskPricePublicOrderChooseModelBean;
import com.lanvitor.apps.roadc.bean.AttSellerBean;
import com.lanvitor.apps.roadc.bean.AttentionAttShopBean;
import com.lanvitor.apps.roadc.bean.AttentionIndexBean;
import com.lanvitor.apps.roadc.bean.BaoJiaImportBean;
import com.lanvitor.apps.roadc.bean.BaoJiaNewCarBean;
import com.lanvitor.apps.roadc.bean.BaoJiaNewEnergyBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.BottomButtonBean;
import com.lanvitor.apps.roadc.bean.CVideoBean;
import com.lanvitor.apps.roadc.bean.CarDetailBean;
import com.lanvitor.apps.roadc.bean.CloseAccountBeSureBean;
import com.lanvitor.apps.roadc.bean.CloseAccountVerifyBean;
import com.lanvitor.apps.roadc.bean.CommonPseriesModelListBean;
import com.lanvitor.apps.roadc.bean.CompareModelsListBean;
import com.lanvitor.apps.roadc.bean.ComparePsPseriesBean;
import com.lanvitor.apps.roadc.bean.CouponCheckBean;
import com.lanvitor.apps.roadc.bean.CouponInfoBean;
import com.lanvitor.apps.roadc.bean.CreativeCenterBean;
import com.lanvitor.apps.roadc.bean.DynamicVideo;
import com.lanvitor.apps.roadc.bean.ExerciseListBean;
import com.lanvitor.apps.roadc.bean.FansListBean;
import com.lanvitor.apps.roadc.bean.GetPseriesBean;
import com.lanvitor.apps.roadc.bean.GetStatusBean;
import com.lanvitor.apps.roadc.bean.HomePageForPersonalBean;
import com.lanvitor.apps.roadc.bean.HomePageForShopBean;
import com.lanvitor.apps.roadc.bean.JudgeResult;
import com.lanvitor.apps.roadc.bean.LikeArticleBean;
import com.lanvitor.apps.roadc.bean.LikeVideoBean;
import com.lanvitor.apps.roadc.bean.LiveUserBrandListBean;
import com.lanvitor.apps.roadc.bean.LiveUserBrandSeriesListBean;
import com.lanvitor.apps.roadc.bean.LiveUserCityListBean;
import com.lanvitor.apps.roadc.bean.LoginBindBean;
import com.lanvitor.apps.roadc.bean.LoginCheckBindBean;
import com.lanvitor.apps.roadc.bean.LoginIndexBean;
import com.lanvitor.apps.roadc.bean.ManageLiveBean;
import com.lanvitor.apps.roadc.bean.Marquee;
import com.lanvitor.apps.roadc.bean.MessageCommentBean;
import com.lanvitor.apps.roadc.bean.MessageLikesBean;
import com.lanvitor.apps.roadc.bean.MyPushMessageBean;
import com.lanvitor.apps.roadc.bean.MyPushNotifyBean;
import com.lanvitor.apps.roadc.bean.NewCarPublishMonthBean;
import com.lanvitor.apps.roadc.bean.NewPublishBean;
import com.lanvitor.apps.roadc.bean.NewVerifyBean;
import com.lanvitor.apps.roadc.bean.OfferCarBrandBean;
import com.lanvitor.apps.roadc.bean.OfferCarModelConfigsBean;
import com.lanvitor.apps.roadc.bean.OfferCarPseriesBean;
import com.lanvitor.apps.roadc.bean.OpenScreenBean;
import com.lanvitor.apps.roadc.bean.OtherReportCategoryBean;
import com.lanvitor.apps.roadc.bean.PriceRankingBean;
import com.lanvitor.apps.roadc.bean.QuotedPriceForHomePageBean;
import com.lanvitor.apps.roadc.bean.SelectChapterBean;
import com.lanvitor.apps.roadc.bean.SelectPseresBean;
import com.lanvitor.apps.roadc.bean.SelectPseriesBean;
import com.lanvitor.apps.roadc.bean.SelectPseriesListBean;
import com.lanvitor.apps.roadc.bean.SetJpushIdBean;
import com.lanvitor.apps.roadc.bean.ShopDynamicBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.UpDataBean;
import com.lanvitor.apps.roadc.bean.UploadLongVideoBean;
import com.lanvitor.apps.roadc.bean.UserShieldBean;
import com.lanvitor.apps.roadc.bean.VideoAuthorBean;
import com.lanvitor.apps.roadc.bean.VideoGetCateListBean;
import com.lanvitor.apps.roadc.bean.area.AddressLocationBean;
import com.lanvitor.apps.roadc.bean.area.AllAddressBean;
import com.lanvitor.apps.roadc.bean.area.AreaTwoBean;
import com.lanvitor.apps.roadc.bean.area.CityAllAddressBean;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;
import com.lanvitor.apps.roadc.bean.area.SearchCityBean;
import com.lanvitor.apps.roadc.bean.article.ArticleContentBean;
import com.lanvitor.apps.roadc.bean.article.DraftTabBean;
import com.lanvitor.apps.roadc.bean.article.PublishArticleBean;
import com.lanvitor.apps.roadc.bean.article.PushlishImageBean;
import com.lanvitor.apps.roadc.bean.article.WorksContentBean;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.bean.author.AuthorListBean;
import com.lanvitor.apps.roadc.bean.author.AuthorLiveListBean;
import com.lanvitor.apps.roadc.bean.author.AuthorSuccessBean;
import com.lanvitor.apps.roadc.bean.author.UpDataPhotoBean;
import com.lanvitor.apps.roadc.bean.baojia.BaoJiaHistoryBean;
import com.lanvitor.apps.roadc.bean.car.CarLongVideoBean;
import com.lanvitor.apps.roadc.bean.car.PseriesModelPicListBean;
import com.lanvitor.apps.roadc.bean.choose.AllCarTypeBean;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaDetailBean;
import com.lanvitor.apps.roadc.bean.choose.CarBaoJiaMarketBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseCarTypeBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseMarketBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseMessageBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseQuotationBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseResultBean;
import com.lanvitor.apps.roadc.bean.choose.ChooseShopBean;
import com.lanvitor.apps.roadc.bean.choose.NakeCarPriceBean;
import com.lanvitor.apps.roadc.bean.collect.CollectContentBean;
import com.lanvitor.apps.roadc.bean.common.PhoneBean;
import com.lanvitor.apps.roadc.bean.follow.FollowModelBean;
import com.lanvitor.apps.roadc.bean.follow.FollowPserisBean;
import com.lanvitor.apps.roadc.bean.follow.FollowSellerBean;
import com.lanvitor.apps.roadc.bean.follow.FollowShopBean;
import com.lanvitor.apps.roadc.bean.history.HistoryCarBean;
import com.lanvitor.apps.roadc.bean.history.HistoryContentBean;
import com.lanvitor.apps.roadc.bean.history.HistoryVideoBean;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexCateListBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.live.AllLiveBean;
import com.lanvitor.apps.roadc.bean.live.AttributesBean;
import com.lanvitor.apps.roadc.bean.live.CategoriesNActivitiesBeann;
import com.lanvitor.apps.roadc.bean.live.DeleteLiveBean;
import com.lanvitor.apps.roadc.bean.live.FixedPublishTimeBean;
import com.lanvitor.apps.roadc.bean.live.HomeAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveListBean;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAllBean;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultAuthorBean;
import com.lanvitor.apps.roadc.bean.live.LiveSearchResultLivingBean;
import com.lanvitor.apps.roadc.bean.live.LiveTabBean;
import com.lanvitor.apps.roadc.bean.live.LiveTagListBean;
import com.lanvitor.apps.roadc.bean.live.LiveingBean;
import com.lanvitor.apps.roadc.bean.live.MyLiveTagBean;
import com.lanvitor.apps.roadc.bean.live.OpenCloseLiveVideoBean;
import com.lanvitor.apps.roadc.bean.live.SetLiveTabSucBean;
import com.lanvitor.apps.roadc.bean.live.SetShowModeBean;
import com.lanvitor.apps.roadc.bean.live.SumitOpenLiveBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.bean.my.HotActivityBean;
import com.lanvitor.apps.roadc.bean.my.MyJoinActivityListBean;
import com.lanvitor.apps.roadc.bean.my.MySiftBean;
import com.lanvitor.apps.roadc.bean.picture.ChooseCarPictureBean;
import com.lanvitor.apps.roadc.bean.picture.GiveCarImgsBean;
import com.lanvitor.apps.roadc.bean.picture.GiveCarPhotoBean;
import com.lanvitor.apps.roadc.bean.picture.ShopHeadImgsBean;
import com.lanvitor.apps.roadc.bean.post.TopicBean;
import com.lanvitor.apps.roadc.bean.ranking.MarketArticleBean;
import com.lanvitor.apps.roadc.bean.ranking.NearByShopBean;
import com.lanvitor.apps.roadc.bean.ranking.SelectAreaBean;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesBean;
import com.lanvitor.apps.roadc.bean.ranking.TopSalesParamsBean;
import com.lanvitor.apps.roadc.bean.search.SearchBean;
import com.lanvitor.apps.roadc.bean.search.SearchCarShop;
import com.lanvitor.apps.roadc.bean.search.SearchOverviewBean;
import com.lanvitor.apps.roadc.bean.search.SearchPsBean;
import com.lanvitor.apps.roadc.bean.select.SearchItemBean;
import com.lanvitor.apps.roadc.bean.select.SearchNumBean;
import com.lanvitor.apps.roadc.bean.select.SelectAllPbrand;
import com.lanvitor.apps.roadc.bean.select.SelectCarResultBean;
import com.lanvitor.apps.roadc.bean.share.ShareCarBean;
import com.lanvitor.apps.roadc.bean.share.ShareCarDetailBean;
import com.lanvitor.apps.roadc.bean.share.ShareHtmlBean;
import com.lanvitor.apps.roadc.bean.share.ShareLiveBean;
import com.lanvitor.apps.roadc.bean.share.ShareShopBean;
import com.lanvitor.apps.roadc.bean.share.ShareUserHomeBean;
import com.lanvitor.apps.roadc.bean.share.ShareVideoBean;
import com.lanvitor.apps.roadc.bean.share.ShareWeChatBean;
import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBean;
import com.lanvitor.apps.roadc.bean.ticket.TicketDetailBeanNew;
import com.lanvitor.apps.roadc.bean.ticket.TicketListBean;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;
import com.lanvitor.apps.roadc.onlineStore.bean.CouponCodeBean;
import com.lanvitor.apps.roadc.onlineStore.bean.DynamicBeanResult;
import com.lanvitor.apps.roadc.onlineStore.bean.HeadGiveCarResultBean;
import com.lanvitor.apps.roadc.onlineStore.bean.OnlineCouponInfoBean;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteChooseResultBean;
import com.lanvitor.apps.roadc.onlineStore.bean.QuoteResultBean;
import com.lanvitor.apps.roadc.onlineStore.bean.StoreHomeBean;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface ApiServer {

    /**
     * 首页推荐位置接口
     *
     * @param params 参数
     * @return bean
     */
    @FormUrlEncoded
    @POST("{path}.json")
    Observable<BaseResponse<ShortVideoDetailBean>> indexRecommend(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> params);

    /**
     * 热门车
     *
     * @param hotSearch 参数
     * @return bean
     */
    @FormUrlEncoded
    @POST("search/GetHotSearch.json")
    Observable<BaseResponse<SearchBean>> getHotSearch(@FieldMap Map<String, String> hotSearch);

    /**
     * 联想词
     */
    @FormUrlEncoded
    @POST("search/SearchAssociate.json")
    Observable<BaseResponse<SearchPsBean>> searchAssociate(@FieldMap Map<String, String> searchPs);

    /**
     * 车型城市
     */
    @FormUrlEncoded
    @POST("other/areaAssociate.json")
    Observable<BaseResponse<SearchCityBean>> searchCity(@FieldMap Map<String, String> searchCity);

    /**
     * 综合
     */
    @FormUrlEncoded
    @POST("search/index.json")
    Observable<BaseResponse<SearchOverviewBean>> searchIndex(@FieldMap Map<String, String> searchCity);


    /**
     * 资讯
     */
    @FormUrlEncoded
    @POST("search/yiluNews.json")
    Observable<BaseResponse<ChooseMessageBean>> yiluNews(@FieldMap Map<String, String> params);

    /**
     * 小视频
     */
    @FormUrlEncoded
    @POST("search/yiluVideo.json")
    Observable<BaseResponse<ShortVideoDetailBean>> yiluVideo(@FieldMap Map<String, String> params);

    /**
     * 车商
     */
    @FormUrlEncoded
    @POST("search/yiluDealers.json")
    Observable<BaseResponse<SearchCarShop>> yiluDealers(@FieldMap Map<String, String> searchCity);

    /**
     * 车系页面资讯列表
     *
     * @param pserNewsList 参数
     * @return response
     */
    @FormUrlEncoded
    @POST("seriesCar/GetPserNewsList.json")
    Observable<BaseResponse<ChooseMessageBean>> getPserNewsList(@FieldMap Map<String, String> pserNewsList);

    /**
     * 车系页面小视频列表
     */
    @FormUrlEncoded
    @POST("seriesCar/GetPserVideoList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> getPserNewsSmallVideo(@FieldMap Map<String, String> map);

    /**
     * 添加关注
     */
    @FormUrlEncoded
    @POST("attention/AttModel.json")
    Observable<BaseResponse<Object>> getAttModel(@FieldMap Map<String, String> params);

    /**
     * 车系页面视频列表
     */
    @FormUrlEncoded
    @POST("seriesCar/getPserNewsVideo.json")
    Observable<BaseResponse<CarLongVideoBean>> getPserNewsVideo(@FieldMap Map<String, String> map);

    /**
     * 关注车商
     */
    @FormUrlEncoded
    @POST("attention/attSeller.json")
    Observable<BaseResponse<FocusBean>> addFocus(@FieldMap Map<String, String> params);

    /**
     * 小视频专用点赞
     */
    @FormUrlEncoded
    @POST("attention/likeVideo.json")
    Observable<BaseResponse<FocusBean>> indexListLike(@FieldMap Map<String, String> params);

    /**
     * The leading slash makes this path absolute. Retrofit replaces the base URL's path with it
     * instead of appending to it. If the base URL's path were `/api/`, this call would go to
     * `/newcar/pricePseries/commonPseriesModelList.json`, while a relative path such as
     * `search/index.json` would go to `/api/search/index.json`. Adding or removing the slash
     * changes which server path is hit unless the base URL has a bare root path.
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/commonPseriesModelList.json")
    Observable<BaseResponse<CommonPseriesModelListBean>> pricePseriesCommonPseriesModelList(@FieldMap Map<String, String> params);

    /**
     * 车型配置接口
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/modelBaseInfo.json")
    Observable<BaseResponse<CarBaoJiaDetailBean>> getModelBaseInfo(@FieldMap Map<String, String> params);

    /**
     * 全部车型接口
     */
    @FormUrlEncoded
    @POST("pricePseries/carModelList.json")
    Observable<BaseResponse<AllCarTypeBean>> getcarModelList(@FieldMap Map<String, String> params);

    /**
     * 获取车型库需要的白底图
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/modelPicBase.json")
    Observable<BaseResponse<ChooseCarPictureBean>> getModelPicBase(@FieldMap Map<String, String> params);

    /**
     * 获取车型库需要的车图
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/modelPicList.json")
    Observable<BaseResponse<PseriesModelPicListBean[]>> getModelPicList(@FieldMap Map<String, String> params);

    /**
     * 分期市场热销关注人
     */
    @FormUrlEncoded
    @POST("seriesCar/SalesStar.json")
    Observable<BaseResponse<ChooseMarketBean>> getSalesStar(@FieldMap Map<String, String> params);

    /**
     * 文章详情页推荐车商
     */
    @FormUrlEncoded
    @POST("seriesCar/SalesStar.json")
    Observable<BaseResponse<CarBaoJiaMarketBean>> getSalesStarMid(@FieldMap Map<String, String> params);

    /**
     * 热销关注人
     */
    @FormUrlEncoded
    @POST("priceReduce/NearbyShop.json")
    Observable<BaseResponse<NearByShopBean>> getPriceReduceNearbyShop(@FieldMap Map<String, String> map);

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("attention/AttModelList.json")
    Observable<BaseResponse<FollowModelBean>> getAttModelList(@FieldMap Map<String, String> map);

    /**
     * 获取关注车系列表
     */
    @FormUrlEncoded
    @POST("attention/AttPserisList.json")
    Observable<BaseResponse<FollowPserisBean>> getAttPserisList(@FieldMap Map<String, String> map);

    /**
     * 获取关注车商列表
     */
    @FormUrlEncoded
    @POST("attention/AttSellerList.json")
    Observable<BaseResponse<FollowSellerBean>> getAttSellerList(@FieldMap Map<String, String> map);

    /**
     * 获取关注店铺列表
     */
    @FormUrlEncoded
    @POST("attention/AttShopList.json")
    Observable<BaseResponse<FollowShopBean>> getAttShopList(@FieldMap Map<String, String> map);

    /**
     * Parses into the same `MarketArticleBean` as `getArticleList`, although the two use different
     * endpoints. One list adapter can show either result, but a change to that bean's fields
     * affects both calls.
     */
    @FormUrlEncoded
    @POST("news/MarketArticle.json")
    Observable<BaseResponse<MarketArticleBean>> getMarketArticle(@FieldMap Map<String, String> map);

    /**
     * 销量排行榜
     */
    @FormUrlEncoded
    @POST("priceReduce/TopSales.json")
    Observable<BaseResponse<TopSalesBean>> getTopSales(@FieldMap Map<String, String> map);

    /**
     * 销量排行榜参数信息
     */
    @FormUrlEncoded
    @POST("priceReduce/TopSalesParams.json")
    Observable<BaseResponse<TopSalesParamsBean>> getTopSalesParams(@FieldMap Map<String, String> map);

    /**
     * 获取首页推荐文章
     */
    @FormUrlEncoded
    @POST("seriesCar/ArticleList.json")
    Observable<BaseResponse<MarketArticleBean>> getArticleList(@FieldMap Map<String, String> map);

    /**
     * 获取热门活动
     */
    @FormUrlEncoded
    @POST("brokerShop/hotActivityList.json")
    Observable<BaseResponse<HotActivityBean>> hotActivityList(@FieldMap Map<String, Object> params);


    /**
     * 搜索页关注车系
     */
    @FormUrlEncoded
    @POST("attention/attPseris.json")
    Observable<BaseResponse<Object>> getAttPseris(@FieldMap Map<String, String> params);

    /**
     * 文章平台关注大V
     */
    @FormUrlEncoded
    @POST("/attention/attentionList.json")
    Observable<BaseResponse<IndexBigVBean>> getAttAuthorList(@FieldMap Map<String, String> params);


    /**
     * 首页大V列表
     */
    @FormUrlEncoded
    @POST("largeVarea/getLargeVList.json")
    Observable<BaseResponse<IndexBigVBean>> getLargeVListData(@FieldMap Map<String, String> params);


    /**
     * 文章平台粉丝列表
     */
    @FormUrlEncoded
    @POST("homepage/followersList.json")
    Observable<BaseResponse<IndexBigVBean>> getFansListNew(@FieldMap Map<String, String> params);

    /**
     * 文章平台粉丝列表
     */
    @FormUrlEncoded
    @POST("yiluAuthor/GetFansList.json")
    Observable<BaseResponse<FansListBean>> getFansList(@FieldMap Map<String, String> params);

    /**
     * 获取关注人发布的内容--小视频
     */
    @FormUrlEncoded
    @POST("attention/AttMyContentList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> getAttMyContentList1(@FieldMap Map<String, String> StarMyContentList);

    /**
     * 获取喜欢的内容
     **/
    @FormUrlEncoded
    @POST("attention/AttMyLikeList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> getStarMyContentList1(@FieldMap Map<String, String> StarMyContentList);

    /**
     * 获取关注人发布的内容--文章
     * */
    @FormUrlEncoded
    @POST("attention/AttMyContentList.json")
    Observable<BaseResponse<CollectContentBean>> getAttMyContentList2(@FieldMap Map<String, String> StarMyContentList);

    /**
     * 获取喜欢的内容
     **/
    @FormUrlEncoded
    @POST("attention/AttMyLikeList.json")
    Observable<BaseResponse<CollectContentBean>> getStarMyContentList2(@FieldMap Map<String, String> StarMyContentList);


    /**
     * 收藏文章接口(l)
     *
     * @param CollectNews 参数
     */
    @FormUrlEncoded
    @POST("attention/CollectNews.json")
    Observable<BaseResponse> attentionCollectNews(@FieldMap Map<String, String> CollectNews);

    /**
     * 喜欢文章（点赞）
     */
    @FormUrlEncoded
    @POST("attention/likeNews.json")
    Observable<BaseResponse<LikeArticleBean>> attentionLikeNews(@FieldMap Map<String, String> LikeNews);

    /**
     * 喜欢视频
     */
    @FormUrlEncoded
    @POST("attention/likeVideo.json")
    Observable<BaseResponse<LikeVideoBean>> attentionLikeVideo(@FieldMap Map<String, String> LikeVideo);

    /**
     * 收藏视频接口（l）
     *
     * @param CollectVideos 参数
     */
    @FormUrlEncoded
    @POST("attention/CollectVideos.json")
    Observable<BaseResponse> attentionAttContent(@FieldMap Map<String, String> CollectVideos);


    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("attention/attSeller.json")
    Observable<BaseResponse<AttSellerBean>> attentionAttSeller1(@FieldMap Map<String, String> CollectNews);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("attention/attSeller.json")
    Observable<BaseResponse> attentionAttSeller(@FieldMap Map<String, String> CollectNews);

    /**
     * 关注店铺
     */
    @FormUrlEncoded
    @POST("attention/AttShop.json")
    Observable<BaseResponse<AttentionAttShopBean>> attentionAttShop(@FieldMap Map<String, String> CollectNews);

    /**
     * 关注店铺
     */
    @FormUrlEncoded
    @POST("attention/AttShop.json")
    Observable<BaseResponse> getDynmicAttention(@FieldMap Map<String, String> params);

    /**
     * 关注
     */
    @FormUrlEncoded
    @POST("attention/attSeller.json")
    Observable<BaseResponse<AttSellerBean>> attentionLiveAuthor(@FieldMap Map<String, String> CollectNews);

    /**
     * 获取关注列表
     */
    @FormUrlEncoded
    @POST("attention/index.json")
    Observable<BaseResponse<AttentionIndexBean>> attentionIndex(@FieldMap Map<String, String> CollectNews);

    /**
     * Posts to `attention/attSeller.json`, the same endpoint as `addFocus`, `attentionAttSeller1`,
     * `attentionAttSeller` and `attentionLiveAuthor`. Only the payload type differs: this variant
     * parses the reply as `AttentionAttShopBean`. With the same parameters, the request is
     * byte-for-byte the same whichever method is called. A caller must choose the variant whose
     * bean matches the fields it reads, or those fields stay unset after parsing.
     */
    @FormUrlEncoded
    @POST("attention/attSeller.json")
    Observable<BaseResponse<AttentionAttShopBean>> attentionChange(@FieldMap Map<String, String> CollectNews);

    /**
     * First of three methods that post to `userHistory/GetHistory.json`. The server cannot tell
     * which one was called. Whatever history kind it returns is decided by the entries in the map
     * alone. This variant reads the reply as `HistoryContentBean`, so the caller must send
     * parameters that make the server return content-shaped data.
     */
    @FormUrlEncoded
    @POST("userHistory/GetHistory.json")
    Observable<BaseResponse<HistoryContentBean>> getGetHistory1(@FieldMap Map<String, String> getHistory);

    /**
     * Same request as `getGetHistory1`, with the reply parsed into `HistoryCarBean`. The parameter
     * map must select the kind of history whose JSON fits this bean. Nothing in the interface
     * links a parameter value to a variant.
     */
    @FormUrlEncoded
    @POST("userHistory/GetHistory.json")
    Observable<BaseResponse<HistoryCarBean>> getGetHistory2(@FieldMap Map<String, String> getHistory);

    /**
     * Third variant on the same endpoint, parsing into `HistoryVideoBean`. As with the other two,
     * pairing the map's parameters with this bean is left entirely to the caller.
     */
    @FormUrlEncoded
    @POST("userHistory/GetHistory.json")
    Observable<BaseResponse<HistoryVideoBean>> getGetHistory3(@FieldMap Map<String, String> getHistory);

    /**
     * 登录页面
     */
    @FormUrlEncoded
    @POST("login/index.json")
    Observable<BaseResponse<LoginIndexBean>> loginIndex(@FieldMap Map<String, String> params);

    /**
     * 获取一种插入验证
     */
    @FormUrlEncoded
    @POST("login/getNewVerify.json")
    Observable<BaseResponse<NewVerifyBean.LBean>> loginGetNewVerify(@FieldMap Map<String, String> params);

    /**
     * 跳转到一键登录需要使用的接口
     */
    @FormUrlEncoded
    @POST("login/checkBind.json")
    Observable<BaseResponse<LoginCheckBindBean>> loginCheckBind(@FieldMap Map<String, String> params);

    /**
     * 发送获取验证码
     */
    @FormUrlEncoded
    @POST("login/sendCode.json")
    Observable<BaseResponse> loginSendCode(@FieldMap Map<String, String> params);

    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("login/bind.json")
    Observable<BaseResponse<LoginBindBean>> loginBind(@FieldMap Map<String, String> params);
    /**
     * 一键登录
     */
    @FormUrlEncoded
    @POST("login/phoneDirectLogin.json")
    Observable<BaseResponse<LoginIndexBean>> loginDirect(@FieldMap Map<String, String> params);

    /**
     * 车系获取省市县
     */
    @FormUrlEncoded
    @POST("/my/getAllArea.json")
    Observable<BaseResponse<CityAllBean>> getCityAll(@FieldMap Map<String, String> params);

    /**
     * 根据城市名称获取城市
     */
    @FormUrlEncoded
    @POST("/my/getAreaByName.json")
    Observable<BaseResponse<AddressLocationBean>> getCityName(@FieldMap Map<String, String> params);

    /**
     * 获取历史城市列表
     */
    @FormUrlEncoded
    @POST("other/GetProvince.json")
    Observable<BaseResponse<CityAllAddressBean>> GetProvince(@FieldMap Map<String, String> params);

    /**
     * 获取热门城市列表
     */
    @FormUrlEncoded
    @POST("area/getCityList.json")
    Observable<BaseResponse<AllAddressBean>> getCityList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("area/GetCounty.json")
    Observable<BaseResponse<AreaTwoBean>> GetCounty(@FieldMap Map<String, String> params);

    /**
     * 设置文本六级地址
     */
    @FormUrlEncoded
    @POST("area/SetChoose.json")
    Observable<BaseResponse<AddressLocationBean>> SetChoose(@FieldMap Map<String, String> params);

    /**
     * 设置经纬度城市地址
     */
    @FormUrlEncoded
    @POST("area/SetPll.json")
    Observable<BaseResponse<AddressLocationBean>> SetPll(@FieldMap Map<String, String> params);

    /**
     * 设置文本省市县
     */
    @FormUrlEncoded
    @POST("area/SetPccManual.json")
    Observable<BaseResponse<AddressLocationBean>> SetPccManual(@FieldMap Map<String, String> params);

    /**
     * 获取分期机构列表信息
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseriesStore/GetStores.json")
    Observable<BaseResponse<ChooseShopBean>> getGetStores(@FieldMap Map<String, String> params);

    /**
     * 获取分期机构报价
     */
    @FormUrlEncoded
    @POST("pricePseriesStore/GetPrices.json")
    Observable<BaseResponse<ChooseQuotationBean>> getGetPrices(@FieldMap Map<String, String> params);

    /**
     * 车型对比所需要的接口
     */
    @FormUrlEncoded
    @POST("newcar/price/getSearchList.json")
    Observable<BaseResponse<SelectCarResultBean>> getGetSearchList(@FieldMap Map<String, String> params);

    /**
     * 报价页所需要的接口
     */
    @FormUrlEncoded
    @POST("newcar/price/getNewSearchItem.json")
    Observable<BaseResponse<SearchItemBean[]>> getSearchItem(@FieldMap Map<String, String> params);

    /**
     * 报价页所需要的接口
     */
    @FormUrlEncoded
    @POST("newcar/price/getSearchNum.json")
    Observable<BaseResponse<SearchNumBean>> getSearchNum(@FieldMap Map<String, String> params);

    /**
     * 报价页所需要的接口
     */
    @FormUrlEncoded
    @POST("newcar/lead/getModelBase.json")
    Observable<BaseResponse<AdvisoryBean>> leadGetModelBase(@FieldMap Map<String, String> params);

    /**
     * Returns the `onlineStore` package's `QuoteResultBean` from `brokerShop/quoteList.json`. This
     * is the only method here that uses that bean. The screening filter for the same shop is
     * `quteCarScreeningList`, which parses into `QuoteChooseResultBean` instead.
     */
    @FormUrlEncoded
    @POST("brokerShop/quoteList.json")
    Observable<BaseResponse<QuoteResultBean>> dealerQuteCarList(@FieldMap Map<String, String> params);

    /**
     * 报价师自己的车或者分享里面的某一辆车的具体信息的接口
     */
    @FormUrlEncoded
    @POST("quote/simpleDetail.json")
    Observable<BaseResponse<MySiftBean.QuoteListBean>> carQuoteDetail(@FieldMap Map<String, String> params);

    /**
     * 报价师店铺交付车辆图片接口
     */
    @FormUrlEncoded
    @POST("dealer/deliveryCarImage.json")
    Observable<BaseResponse<GiveCarPhotoBean>> dealerDeliveryCarImage(@FieldMap Map<String, String> params);

    /**
     * 报价师店铺签约   商家黄牛等申请接口
     */
    @FormUrlEncoded
    @POST("dealer/signUp.json")
    Observable<BaseResponse> dealerSignUp(@FieldMap Map<String, String> params);

    /**
     * 接受大V的邀请接口
     */
    @FormUrlEncoded
    @POST("yiluAuthor/acceptInvite.json")
    Observable<BaseResponse<AuthorSuccessBean>> acceptInvite(@FieldMap Map<String, String> params);

    /**
     * 报价师店铺获取整辆车列表
     */
    @FormUrlEncoded
    @POST("brokerShop/screening.json")
    Observable<BaseResponse<QuoteChooseResultBean>> quteCarScreeningList(@FieldMap Map<String, String> params);


    /**
     * 爱车随心
     */
    @FormUrlEncoded
    @POST("salesHome/indexPage.json")
    Observable<BaseResponse<HomePageForPersonalBean>> salesHomeIndexPage(@FieldMap Map<String, String> params);

    /**
     * 爱车随心交付车辆图片接口
     */
    @FormUrlEncoded
    @POST("salesHome/deliveryCarImage.json")
    Observable<BaseResponse<GiveCarPhotoBean>> salesHomeDeliveryCarImage(@FieldMap Map<String, String> params);

    /**
     * 爱车随心
     */
    @FormUrlEncoded
    @POST("salesHome/list.json")
    Observable<BaseResponse<ShortVideoDetailBean>> salesHomeList(@FieldMap Map<String, String> params);


    /**
     * 爱车随心
     */
    @FormUrlEncoded
    @POST("salesHome/pseries.json")
    Observable<BaseResponse<ComparePsPseriesBean>> salesHomePseries(@FieldMap Map<String, String> params);

    /**
     * 店铺
     */
    @FormUrlEncoded
    @POST("dealer/indexPage.json")
    Observable<BaseResponse<HomePageForShopBean>> dealerIndexPage(@FieldMap Map<String, String> params);

    /**
     * 店铺列表
     */
    @FormUrlEncoded
    @POST("dealer/list.json")
    Observable<BaseResponse<ShortVideoDetailBean>> dealerList(@FieldMap Map<String, String> params);

    /**
     * 车系信息
     */
    @FormUrlEncoded
    @POST("dealer/pseries.json")
    Observable<BaseResponse<ComparePsPseriesBean>> dealerPseries(@FieldMap Map<String, String> params);


    /**
     * 车商 内部展示首页的
     * */
    @FormUrlEncoded
    @POST("dealerShow/carList.json")
    Observable<BaseResponse<QuotedPriceForHomePageBean>> dealerShowCarList(@FieldMap Map<String, String> params);


    /**
     * 车商 内部展示首页的
     * */
    @FormUrlEncoded
    @POST("dealerShow/index.json")
    Observable<BaseResponse<HomePageForShopBean>> dealerShowIndex(@FieldMap Map<String, String> params);

    /**
     * 报价师上传头部文章的地方
     * */
    @FormUrlEncoded
    @POST("dealerShow/articleList.json")
    Observable<BaseResponse<ExerciseListBean>> getDealerShowArticleList(@FieldMap Map<String, String> params);


    /**
     * 首页文章cate列表
     */
    @FormUrlEncoded
    @POST("index/getCateList.json")
    Observable<BaseResponse<IndexCateListBean>> getCateList(@FieldMap Map<String, String> params);

    /**
     * 底部tab下面发布的接口
     */
    @FormUrlEncoded
    @POST("homepage/personalHomepage.json")
    Observable<BaseResponse<MineBean>> homePage(@FieldMap Map<String, String> params);

    /**
     * 个人主页
     */
    @FormUrlEncoded
    @POST("homepage/personalHomepage.json")
    Observable<BaseResponse<MineBean>> myMainPage(@FieldMap Map<String, String> params);

    /**
     * 我的首页
     */
    @GET("homepage/myIndex.json")
    Observable<BaseResponse<MineBean>> myNewIndex();

    /**
     * 底部tab下面发布的接口
     */
    @FormUrlEncoded
    @POST("homepage/shortVideoList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> homePageShortVideoShowList(@FieldMap Map<String, String> params);

    /**
     * 用户店铺精选内容
     */
    @FormUrlEncoded
    @POST("homepage/userShopSelectionContent.json")
    Observable<BaseResponse<MySiftBean>> userShopSelectionContent(@FieldMap Map<String, String> params);

    /**
     * 小视频列表
     */
    @FormUrlEncoded
    @POST("/index/shortVideoShowList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> shortVideoShowList(@FieldMap Map<String, String> params);


    /**
     * 车商店铺部分的
     */
    @FormUrlEncoded
    @POST("share/Info.json")
    Observable<BaseResponse<ShareCarBean>> shareCar(@FieldMap Map<String, String> params);

    /**
     * 车商店铺助理部分的
     */
    @FormUrlEncoded
    @POST("share/Info.json")
    Observable<BaseResponse<ShareShopBean>> shareShop(@FieldMap Map<String, String> params);

    /**
     * 分享车商车的部分
     */
    @FormUrlEncoded
    @POST("share/Info.json")
    Observable<BaseResponse<ShareCarDetailBean>> shareCarDetail(@FieldMap Map<String, String> params);

    /**
     * 图文视频分享
     */
    @FormUrlEncoded
    @POST("share/Info.json")
    Observable<BaseResponse<ShareVideoBean>> shareTextVideo(@FieldMap Map<String, String> params);


    /**
     * 直播分享
     */
    @FormUrlEncoded
    @POST("share/Info.json")
    Observable<BaseResponse<ShareLiveBean>> shareLive(@FieldMap Map<String, String> params);

    /**
     * 微信网页分享
     */
    @FormUrlEncoded
    @POST("share/webPage.json")
    Observable<BaseResponse<ShareHtmlBean>> shareWebPage(@FieldMap Map<String, String> params);

    /**
     * 微信卡券分享
     */
    @FormUrlEncoded
    @POST("share/Wechart.json")
    Observable<BaseResponse<ShareWeChatBean>> shareWechart(@FieldMap Map<String, String> params);

    /**
     * 个人主页分享
     */
    @FormUrlEncoded
    @POST("share/Info.json")
    Observable<BaseResponse<ShareUserHomeBean>> shareUser(@FieldMap Map<String, String> params);

    /**
     * 查看是否需要短信验证码
     */
    @FormUrlEncoded
    @POST("lead/isSendCode.json")
    Observable<BaseResponse<JudgeResult>> judgeVerifyCodeRequired(@FieldMap Map<String, String> params);

    /**
     * 获取底下Fo Rme红点的信息
     */
    @FormUrlEncoded
    @POST("notice/GetStatus.json")
    Observable<BaseResponse<GetStatusBean>> getStatus(@FieldMap Map<String, String> params);

    /**
     * 互动消息列表
     */
    @FormUrlEncoded
    @POST("notice/InteractList.json")
    Observable<BaseResponse<MyPushMessageBean>> getMyPushMessage(@FieldMap Map<String, String> params);

    /**
     * 通知列表
     */
    @FormUrlEncoded
    @POST("notice/list.json")
    Observable<BaseResponse<MyPushNotifyBean>> getMyPushNotify(@FieldMap Map<String, String> params);

    /**
     * 上报推送id
     */
    @FormUrlEncoded
    @POST("notice/SetJpushId.json")
    Observable<BaseResponse<SetJpushIdBean>> setJpushId(@FieldMap Map<String, String> params);

    /**
     * 修改用户签名的接口
     */
    @FormUrlEncoded
    @POST("my/updateDescription.json")
    Observable<BaseResponse> updateDescription(@FieldMap Map<String, String> params);

    /**
     * 修改用户昵称的接口
     */
    @FormUrlEncoded
    @POST("my/updateNickname.json")
    Observable<BaseResponse> updateNickname(@FieldMap Map<String, String> params);

    /**
     * 修改用户所在地址的接口
     */
    @FormUrlEncoded
    @POST("my/updateAddress.json")
    Observable<BaseResponse> updateAddress(@FieldMap Map<String, String> params);

    /**
     * 修改用户的头像接口
     */
    @FormUrlEncoded
    @POST("my/updateAvatar.json")
    Observable<BaseResponse> updateAvatar(@FieldMap Map<String, String> params);

    /**
     * 更换手机时确认验证码的接口
     */
    @FormUrlEncoded
    @POST("my/updatePhone.json")
    Observable<BaseResponse> updatePhone(@FieldMap Map<String, String> params);


    /**
     * 获取省份的接口
     */
    @FormUrlEncoded
    @POST("priceReduce/GetProvince.json")
    Observable<BaseResponse<SelectAreaBean>> getProvince(@FieldMap Map<String, String> params);

    /**
     * 设置用户手机号的接口
     */
    @FormUrlEncoded
    @POST("my/updatePhone.json")
    Observable<BaseResponse> myUpdatePhone(@FieldMap Map<String, String> params);

    /**
     * The payload is declared as an array, so the converter must read `data` as a JSON array of
     * `SelectAllPbrand`. If the server sends an object instead, conversion fails and the error
     * reaches the subscriber's error path rather than producing an empty array.
     */
    @FormUrlEncoded
    @POST("priceReduce/GetPbrandList.json")
    Observable<BaseResponse<SelectAllPbrand[]>> getPbrandList(@FieldMap Map<String, String> map);

    /**
     * Same element type as `getPbrandList` but from `newcar/price/getAllPbrand.json`.
     * `priceGetAllPbrand` posts to this same endpoint and reads it as a `List<SelectPseresBean>`.
     * One server reply is therefore parsed in two different shapes, depending on which method the
     * caller picks.
     */
    @FormUrlEncoded
    @POST("newcar/price/getAllPbrand.json")
    Observable<BaseResponse<SelectAllPbrand[]>> getSelectAllPbrand(@FieldMap Map<String, String> map);

    /**
     * 车型库列表
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/compareModelsList.json")
    Observable<BaseResponse<CompareModelsListBean>> compareModelsList(@FieldMap Map<String, String> map);


    /**
     * 车型库车系搜索
     */
    @FormUrlEncoded
    @POST("newcar/price/GetPseries.json")
    Observable<BaseResponse<GetPseriesBean>> priceGetPseries(@FieldMap Map<String, String> map);


    /**
     * Uses a generic `List` payload instead of an array. Retrofit passes the full parameterized
     * type `BaseResponse<List<SelectPseresBean>>` to the converter, so the element type is known
     * when the list items are built.
     */
    @FormUrlEncoded
    @POST("newcar/price/getAllPbrand.json")
    Observable<BaseResponse<List<SelectPseresBean>>> priceGetAllPbrand(@FieldMap Map<String, String> map);


    /**
     * 车型库添加车型
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/addCompareModels.json")
    Observable<BaseResponse> addCompareModels(@FieldMap Map<String, String> map);


    /**
     * 车型库删除车型
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/delCompareModels.json")
    Observable<BaseResponse> delCompareModels(@FieldMap Map<String, String> map);


    /**
     * 文章接口
     */
    @FormUrlEncoded
    @POST("comment/list.json")
    Observable<BaseResponse<Marquee>> commentList(@FieldMap Map<String, String> map);

    /**
     * 文章接口
     */
    @FormUrlEncoded
    @POST("comment/replyList.json")
    Observable<BaseResponse<Marquee>> commentReplyList(@FieldMap Map<String, String> map);

    /**
     * 添加文章评论
     */
    @FormUrlEncoded
    @POST("comment/add.json")
    Observable<BaseResponse> addComment(@FieldMap Map<String, String> map);

    /**
     * 评论点赞
     */
    @FormUrlEncoded
    @POST("comment/like.json")
    Observable<BaseResponse> commentLike(@FieldMap Map<String, String> map);

    /**
     * 我收到的评论点赞
     */
    @FormUrlEncoded
    @POST("comment/myCommentLikeList.json")
    Observable<BaseResponse<MessageLikesBean>> myCommentLikeList(@FieldMap Map<String, String> map);

    /**
     * 我收到的评论回复
     */
    @FormUrlEncoded
    @POST("comment/myCommentsReplies.json")
    Observable<BaseResponse<MessageCommentBean>> myCommentsReplies(@FieldMap Map<String, String> map);


    /**
     * 判断车辆加入到报价师里面接口
     */
    @FormUrlEncoded
    @POST("offer/carPseries.json")
    Observable<BaseResponse<OfferCarPseriesBean>> offerCarPseries(@FieldMap Map<String, String> params);

    /**
     * Sends the same request as `offerCarPseries` but declares raw `BaseResponse` with no type
     * argument. No bean type is given to the converter for the payload. This suits callers that
     * only look at the envelope of the reply.
     */
    @FormUrlEncoded
    @POST("offer/carPseries.json")
    Observable<BaseResponse> offerCarPseries1(@FieldMap Map<String, String> params);

    /**
     * 新车推荐车标准接口
     */
    @FormUrlEncoded
    @POST("offer/carBrand.json")
    Observable<BaseResponse<OfferCarBrandBean>> offerCarBrand(@FieldMap Map<String, String> params);

    /**
     * 将类似车库里面的某俩个车放在一起对比
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/pseriesModelPicList.json")
    Observable<BaseResponse<PseriesModelPicListBean[]>> getPseriesModelPicList(@FieldMap Map<String, String> map);


    /**
     * 将类似车库里面的某俩个车放在一起对比
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/pseriesModelPicBase.json")
    Observable<BaseResponse<ChooseCarPictureBean>> getPseriesModelPicBase(@FieldMap Map<String, String> map);

    /**
     * 新车推荐接口上拉加载更多的接口
     */
    @FormUrlEncoded
    @POST("index/newsListByCateId.json")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildData(@FieldMap Map<String, String> map);


    /**
     * Posts to `newcar/price/pseriesHistory.json` without a leading slash, so it resolves under
     * the base URL's path. The `/newcar/pricePseries/...` methods instead resolve from the host
     * root.
     */
    @FormUrlEncoded
    @POST("newcar/price/pseriesHistory.json")
    Observable<BaseResponse<BaoJiaHistoryBean>> getPseriesHistory(@FieldMap Map<String, String> map);


    /**
     * Raw `BaseResponse` return: the feedback call only needs the envelope of the reply. The text
     * and any other fields travel as ordinary form fields from the map.
     */
    @FormUrlEncoded
    @POST("my/addFeedBack.json")
    Observable<BaseResponse> addFeedBack(@FieldMap Map<String, String> map);


    /**
     * Posts to `price/carDetail.json`, without the `newcar/` prefix that the other price endpoints
     * carry. It resolves directly under the base URL's path and parses into `CarDetailBean`.
     */
    @FormUrlEncoded
    @POST("price/carDetail.json")
    Observable<BaseResponse<CarDetailBean>> getCarPriceInfo(@FieldMap Map<String, String> map);

    /**
     * Deletion call with a raw `BaseResponse`. `publishVideoSaveVideo` below is its saving
     * counterpart on the same `publishVideo/` prefix, and both read only the envelope.
     */
    @FormUrlEncoded
    @POST("publishVideo/DelVideo.json")
    Observable<BaseResponse> publishDelVideo(@FieldMap Map<String, String> map);

    /**
     * 上传分享视频， 视频的时长和大小
     */
    @FormUrlEncoded
    @POST("publishVideo/SaveVideo.json")
    Observable<BaseResponse> publishVideoSaveVideo(@FieldMap Map<String, String> map);


    /**
     * 手机地址通讯录
     */
    @FormUrlEncoded
    @POST("other/GetPhone.json")
    Observable<BaseResponse<PhoneBean>> getGetPhone(@FieldMap Map<String, String> map);


    /**
     * First of four methods that post to `newcar/price/index.json`. The others are
     * `getImportCarData`, `getNewCarData` and `getNewEnergyCarData`. The map's parameters decide
     * which list the server returns, and this variant reads it as `PriceRankingBean`. Sending
     * ranking parameters to one of the other three variants would parse the reply into a bean with
     * different fields.
     */
    @FormUrlEncoded
    @POST("newcar/price/index.json")
    Observable<BaseResponse<PriceRankingBean>> getPriceRankingList(@FieldMap Map<String, String> map);
    /**
     * 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("index/indexV5.json")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexNewData(@FieldMap Map<String, String> map);
    /**
     * 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("largeVarea/getLargeVarea.json")
    Observable<BaseResponse<IndexBigVBean>> getIndexChildBigVData(@FieldMap Map<String, String> map);


    /**
     * 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("index/index.json")
    Observable<BaseResponse<IndexIndexBean>> getIndexChildTuiJianData(@FieldMap Map<String, String> map);

    /**
     * 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("index/localArea.json")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildSameCityData(@FieldMap Map<String, String> map);

    /**
     * 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("index/hotColumnList.json")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildHotColumnData(@FieldMap Map<String, String> map);

    /**
     * 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("index/followList.json")
    Observable<BaseResponse<IndexIndexNewBean>> getIndexChildFollowData(@FieldMap Map<String, String> map);

    /**
     * V5 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("search/yiluNewsV5.json")
    Observable<BaseResponse<IndexIndexNewBean>> yiluNewsV5(@FieldMap Map<String, String> map);

    /**
     * V5 首页上面上拉加载的列表接口
     */
    @FormUrlEncoded
    @POST("/index/seriesCar/getPserNewsListV5.json")
    Observable<BaseResponse<IndexIndexNewBean>> getPserNewsListV5List(@FieldMap Map<String, String> map);


    /**
     * Returns `IndexIndexNewBean`, the same type as `getIndexNewData`,
     * `getIndexChildSameCityData`, `getIndexChildHotColumnData`, `getIndexChildFollowData`,
     * `getIndexChildData`, `yiluNewsV5` and `getPserNewsListV5List`. A single feed renderer can
     * therefore consume any of these endpoints. Any change to that bean affects every one of them.
     */
    @FormUrlEncoded
    @POST("index/activityArea.json")
    Observable<BaseResponse<IndexIndexNewBean>> activityAreaData(@FieldMap Map<String, String> map);


    /**
     * `newcar/price/index.json` read as `BaoJiaImportBean`. The request is the same as the other
     * three variants on this path except for the map. The caller must send the parameters that
     * make the server return the import-car shape.
     */
    @FormUrlEncoded
    @POST("newcar/price/index.json")
    Observable<BaseResponse<BaoJiaImportBean>> getImportCarData(@FieldMap Map<String, String> map);

    /**
     * `newcar/price/index.json` again, this time parsed into `BaoJiaNewCarBean`. The choice of
     * bean is the only difference from `getImportCarData` at the interface level.
     */
    @FormUrlEncoded
    @POST("newcar/price/index.json")
    Observable<BaseResponse<BaoJiaNewCarBean>> getNewCarData(@FieldMap Map<String, String> map);

    /**
     * 新车界面展示榜单
     */
    @FormUrlEncoded
    @POST("newcar/price/index.json")
    Observable<BaseResponse<BaoJiaNewEnergyBean>> getNewEnergyCarData(@FieldMap Map<String, String> map);

    /**
     * Shares `dealerShow/getShopHeadImgs.json` with `getShopHeadImgs`. This variant parses the
     * reply as `GiveCarImgsBean`, the other as `ShopHeadImgsBean`. The same JSON reply is bound to
     * whichever bean's fields match it.
     */
    @FormUrlEncoded
    @POST("dealerShow/getShopHeadImgs.json")
    Observable<BaseResponse<GiveCarImgsBean>> getGiveCarImgs(@FieldMap Map<String, String> map);

    /**
     * 车商展厅主页获取展厅头部的小图片
     */
    @FormUrlEncoded
    @POST("dealerShow/getShopHeadImgs.json")
    Observable<BaseResponse<ShopHeadImgsBean>> getShopHeadImgs(@FieldMap Map<String, String> map);

    /**
     * 车商动态列表下面接口
     */
    @FormUrlEncoded
    @POST("dealerShow/dynamic.json")
    Observable<BaseResponse<ShopDynamicBean>> getShopDynamicList(@FieldMap Map<String, String> map);

    /**
     * An absolute-path twin of `getPseriesModelPicList`, with the same `PseriesModelPicListBean[]`
     * payload, on the endpoint ending in `ToPx`. Because the path starts with a slash, it ignores
     * any path in the base URL, just like its twin.
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/pseriesModelPicListToPx.json")
    Observable<BaseResponse<PseriesModelPicListBean[]>> getImportPseriesModelPicList(@FieldMap Map<String, String> map);

    /**
     * Pairs with `getImportPseriesModelPicList` the way `getPseriesModelPicBase` pairs with
     * `getPseriesModelPicList`. It returns a single `ChooseCarPictureBean` from the `ToPx`
     * endpoint.
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/pseriesModelPicBaseToPx.json")
    Observable<BaseResponse<ChooseCarPictureBean>> getImportPseriesModelPicBase(@FieldMap Map<String, String> map);

    /**
     * Loads an online-store home page as the `onlineStore` package's `StoreHomeBean`. Its dynamic
     * feed (`getOnlineStoreDynamicList`) and head car images (`getShopHeadCarImgs`) are separate
     * calls on the same `brokerShop/` prefix.
     */
    @FormUrlEncoded
    @POST("brokerShop/index.json")
    Observable<BaseResponse<StoreHomeBean>> getOnlineStoreInfo(@FieldMap Map<String, String> params);

    /**
     * `brokerShop/exhibitionHall.json` parsed into `HeadGiveCarResultBean`. It sits on the same
     * `brokerShop/` prefix as `getOnlineStoreInfo` but is a separate request, so a screen showing
     * both must subscribe to both.
     */
    @FormUrlEncoded
    @POST("brokerShop/exhibitionHall.json")
    Observable<BaseResponse<HeadGiveCarResultBean>> getShopHeadCarImgs(@FieldMap Map<String, String> params);

    /**
     * Fetches one coupon as `CouponInfoBean`. `receiveCoupon` below posts to the same `coupon/`
     * prefix to claim it, and the two calls are independent requests.
     */
    @FormUrlEncoded
    @POST("coupon/getOne.json")
    Observable<BaseResponse<CouponInfoBean>> getCouponInfo(@FieldMap Map<String, String> params);

    /**
     * Declares `Object` as the payload type, so the converter gets no bean to bind `data` to and
     * keeps it in a generic form. Callers of this claim request get no typed result fields.
     */
    @FormUrlEncoded
    @POST("coupon/receiveCoupon.json")
    Observable<BaseResponse<Object>> receiveCoupon(@FieldMap Map<String, String> params);


    /**
     * Reads from `myAllCoupon/getCouponList.json`, a different prefix from the `myTicket/` and
     * `myChCoupon/` endpoints used for withdrawing and for details.
     */
    @FormUrlEncoded
    @POST("myAllCoupon/getCouponList.json")
    Observable<BaseResponse<TicketListBean>> getTicketList(@FieldMap Map<String, String> params);


    /**
     * Withdrawal on the `myTicket/` prefix. `useTicketNew` does the same on
     * `myChCoupon/withdrawal.json`. Both return `BaseResponse<Object>`, so they are told apart
     * only by path.
     */
    @FormUrlEncoded
    @POST("myTicket/withdrawal.json")
    Observable<BaseResponse<Object>> useTicket(@FieldMap Map<String, String> params);

    /**
     * Detail for the `myTicket/` family, parsed as `TicketDetailBean`. The `myChCoupon/` family
     * uses `getTicketDetailNew` with `TicketDetailBeanNew`, so the two detail types are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST("myTicket/withdrawalInfo.json")
    Observable<BaseResponse<TicketDetailBean>> getTicketDetail(@FieldMap Map<String, String> params);

    /**
     * 新代金券详情部分的那个按钮那个接口
     * */
    @FormUrlEncoded
    @POST("myChCoupon/withdrawal.json")
    Observable<BaseResponse<Object>> useTicketNew(@FieldMap Map<String, String> params);

    /**
     * Coupon check on the `myChCoupon/` prefix, parsed into `CouponCheckBean`. It is a separate
     * request from `useTicketNew`, and nothing here enforces calling one before the other.
     */
    @FormUrlEncoded
    @POST("myChCoupon/checkCoupon.json")
    Observable<BaseResponse<CouponCheckBean>> checkCoupon(@FieldMap Map<String, String> params);


    /**
     * 新代金券
     * */
    @FormUrlEncoded
    @POST("coupon/getCouponCodeInfo.json")
    Observable<BaseResponse<CouponCodeBean>> getCouponCodeInfo(@FieldMap Map<String, String> params);

    /**
     * Annotation values must be compile-time constants, and a `+` between two string literals is
     * one. The path resolves to `myChCoupon/withdrawalInfo.json`. Swapping either part for a
     * non-constant variable would not compile.
     */
    @FormUrlEncoded
    @POST("myChCoupon/" + "withdrawalInfo.json")
    Observable<BaseResponse<TicketDetailBeanNew>> getTicketDetailNew(@FieldMap Map<String, String> params);


    /**
     * Raw `BaseResponse` on `coupon/scadd.json`. Only the envelope is typed, so any payload the
     * server returns is not bound to a bean.
     */
    @FormUrlEncoded
    @POST("coupon/scadd.json")
    Observable<BaseResponse> getCoupon(@FieldMap Map<String, String> params);

    /**
     * `coupon/couponInfo.json` parsed into the `onlineStore` package's `OnlineCouponInfoBean`. It
     * is separate from `getCouponInfo`, which reads `coupon/getOne.json` into `CouponInfoBean`.
     */
    @FormUrlEncoded
    @POST("coupon/couponInfo.json")
    Observable<BaseResponse<OnlineCouponInfoBean>> getOnlineCouponInfo(@FieldMap Map<String, String> params);

    /**
     * One of the `/newcar/pricePseries/` methods with a leading slash, so it resolves from the
     * host root whatever path the base URL has. Its reply is parsed into
     * `OfferCarModelConfigsBean`.
     */
    @FormUrlEncoded
    @POST("/newcar/pricePseries/carModelConfigs.json")
    Observable<BaseResponse<OfferCarModelConfigsBean>> offerCarModelConfigs(@FieldMap Map<String, String> params);

    /**
     * Dynamic feed for the online store, parsed into `DynamicBeanResult`. It shares the
     * `brokerShop/` prefix with `getOnlineStoreInfo`, and paging parameters, if any, go in the
     * map.
     */
    @FormUrlEncoded
    @POST("brokerShop/dynamicList.json")
    Observable<BaseResponse<DynamicBeanResult>> getOnlineStoreDynamicList(@FieldMap Map<String, String> params);

    /**
     * This `pricePseries/` path has no `newcar/` prefix and no leading slash, as with
     * `getcarModelList` and `getGetPrices`. It resolves under the base URL's path, not at
     * `/newcar/pricePseries/`.
     */
    @FormUrlEncoded
    @POST("pricePseries/nakedCarOrderList.json")
    Observable<BaseResponse<NakeCarPriceBean>> getNakeCarPriceList(@FieldMap Map<String, String> params);

    /**
     * Fetches parameter data (`NewCarPublishMonthBean`) for the new-release list that
     * `priceReduceNewPublis` returns. Nothing in this interface links the two calls. Feeding
     * values from this reply into the list request is the caller's job, as with
     * `getTopSalesParams` and `getTopSales`.
     */
    @FormUrlEncoded
    @POST("priceReduce/NewPublisParams.json")
    Observable<BaseResponse<NewCarPublishMonthBean>> priceReduceNewPublisParams(@FieldMap Map<String, String> params);

    /**
     * Returns the new-release list as `NewPublishBean`. Any filter chosen from
     * `priceReduceNewPublisParams` has to be copied into this call's map by the caller.
     */
    @FormUrlEncoded
    @POST("priceReduce/NewPublis.json")
    Observable<BaseResponse<NewPublishBean>> priceReduceNewPublis(@FieldMap Map<String, String> params);

    /**
     * Same question as `judgeVerifyCodeRequired`, answered by the `soLead/` endpoint instead of
     * `lead/`. Both parse into `JudgeResult`, so the caller must pick the endpoint that matches
     * the lead flow it is in.
     */
    @FormUrlEncoded
    @POST("soLead/isSendCode.json")
    Observable<BaseResponse<JudgeResult>> judgeSiftVerifyCodeRequired(@FieldMap Map<String, String> params);

    /**
     * The absolute path skips any path in the base URL. Like `addCompareModels`, this method
     * returns a raw `BaseResponse`, so only the envelope of the submission result is typed.
     */
    @FormUrlEncoded
    @POST("/clueApi/addClueForIOS.json")
    Observable<BaseResponse> leadAdd(@FieldMap Map<String, String> params);

    /**
     * `soLead/` variant of the send-code call. The code sent here belongs to the `soLead` flow
     * that `judgeSiftVerifyCodeRequired` and `soClue` also use, not to the `lead/` flow.
     */
    @FormUrlEncoded
    @POST("soLead/sendCode.json")
    Observable<BaseResponse<Object>> sendSiftCode(@FieldMap Map<String, String> params);

    /**
     * Submits to `soLead/soClue.json` with an `Object` payload. Any value the server returns is
     * not bound to a bean.
     */
    @FormUrlEncoded
    @POST("soLead/soClue.json")
    Observable<BaseResponse<Object>> soClue(@FieldMap Map<String, String> params);

    /**
     * Send-code call for the `lead/` flow, paired with `judgeVerifyCodeRequired`. Other send-code
     * endpoints exist under `login/`, `soLead/` and `other/`. Each belongs to its own flow, so
     * they are not interchangeable.
     */
    @FormUrlEncoded
    @POST("lead/sendCode.json")
    Observable<BaseResponse<Object>> sendAskPriceVerifyCode(@FieldMap Map<String, String> params);

    /**
     * The paths in this `lead/` group mix casing (`GetPrivatePseries`, `getPrivateModes`). Each
     * must be copied exactly, because HTTP paths are case-sensitive.
     */
    @FormUrlEncoded
    @POST("lead/GetPrivatePseries.json")
    Observable<BaseResponse<AskPricePrivateOrderChoosePseriesBean>> leadGetPrivatePseries(@FieldMap Map<String, String> params);

    /**
     * Returns the brands for the private ask-price order flow as
     * `AskPricePrivateOrderChooseBrandBean`. The series and model choices come from the
     * neighbouring `lead/` calls.
     */
    @FormUrlEncoded
    @POST("lead/GetPrivateBrand.json")
    Observable<BaseResponse<AskPricePrivateOrderChooseBrandBean>> leadGetPrivateBrand(@FieldMap Map<String, String> params);

    /**
     * The lowercase `getPrivateModes` path differs in case from its `lead/` neighbours and must
     * stay exactly as written. The reply is the private-order model choice bean.
     */
    @FormUrlEncoded
    @POST("lead/getPrivateModes.json")
    Observable<BaseResponse<AskPricePrivateOrderChooseModelBean>> leadGetPrivateModes(@FieldMap Map<String, String> params);

    /**
     * Public-order counterpart of the private model list. It returns
     * `AskPricePublicOrderChooseModelBean` from `lead/GetModelsInPseries.json`, so a model list
     * from this call cannot be fed to private-order code that expects the other bean.
     */
    @FormUrlEncoded
    @POST("lead/GetModelsInPseries.json")
    Observable<BaseResponse<AskPricePublicOrderChooseModelBean>> leadGetModelsInPseries(@FieldMap Map<String, String> params);


    /**
     * 获取车型的报价接口
     */
    @FormUrlEncoded
    @POST("newcar/pricePseries/baseInfo.json")
    Observable<BaseResponse<ChooseResultBean>> getPserBaseInfo(@FieldMap Map<String, String> params);

    /**
     * This path has no leading slash, so it resolves under the base URL's path. The
     * `/newcar/pricePseries/...` methods resolve from the host root. The two forms reach the same
     * server path only when the base URL's path is `/`.
     */
    @FormUrlEncoded
    @POST("newcar/pricePseries/modelList.json")
    Observable<BaseResponse<ChooseCarTypeBean>> getPserModelList(@FieldMap Map<String, String> params);

    /**
     * Sends exactly the same request as `getPserNewsSmallVideo` and parses into the same
     * `ShortVideoDetailBean`. The two methods can be used interchangeably, but an endpoint change
     * must be made in both annotations.
     */
    @FormUrlEncoded
    @POST("seriesCar/GetPserVideoList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> getPserSmallVideo(@FieldMap Map<String, String> params);

    /**
     * 首页下面获取发布者的信息接口
     */
    @FormUrlEncoded
    @POST("publishVideo/getVideoAuthor.json")
    Observable<BaseResponse<VideoAuthorBean>> publishVideoGetVideoAuthor(@FieldMap Map<String, String> params);

    /**
     * Paged video list read as `ShortVideoDetailBean`, the payload type shared by most short-video
     * feeds here. A short-video list adapter can take this result unchanged.
     */
    @FormUrlEncoded
    @POST("publishVideo/videoList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> publishVideoList(@FieldMap Map<String, String> params);

    /**
     * 图片上传的功能点那里
     */
    @Multipart
    @POST("publish/upload.json")
    Observable<BaseResponse<PushlishImageBean>> publishUpload(@Part MultipartBody.Part params);

    /**
     * 图片上传的功能点那里
     */
    @Multipart
    @POST("publish/upload.json")
    Observable<BaseResponse<PushlishImageBean>> publishUploadMore(@Part List<MultipartBody.Part> params);


    /**
     * 首页下面六个地方的发布讨论界面
     */
    @FormUrlEncoded
    @POST("topic/getTopicList.json")
    Observable<BaseResponse<TalkBean>> getTopicList(@FieldMap Map<String, String> map);


    /**
     * 首页下面六个地方的发布讨论界面
     */
    @FormUrlEncoded
    @POST("topic/attentionTopic.json")
    Observable<BaseResponse<TalkBean>> attentionTopic(@FieldMap Map<String, String> map);


    /**
     * 首页下面六个地方的发布讨论界面
     */
    @FormUrlEncoded
    @POST("topic/cancelAttentionTopic.json")
    Observable<BaseResponse<TalkBean>> cancelAttentionTopic(@FieldMap Map<String, String> map);


    /**
     * 首页下面六个地方的发布讨论界面
     */
    @FormUrlEncoded
    @POST("topic/topicDetail.json")
    Observable<BaseResponse<TalkBean>> topicDetail(@FieldMap Map<String, String> map);


    /**
     * 首页下面六个地方的发布讨论界面
     */
    @FormUrlEncoded
    @POST("topic/topicShortVideoList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> topicShortVideoList(@FieldMap Map<String, String> map);


    /**
     * Creating and editing a live announcement (`liveAdd`, `liveEdit`) and setting the platform
     * (`setPlatform`) all parse into `SetLiveTabSucBean`. One success handler can serve all three.
     */
    @FormUrlEncoded
    @POST("liveAnnounce/add.json")
    Observable<BaseResponse<SetLiveTabSucBean>> liveAdd(@FieldMap Map<String, String> map);


    /**
     * Joins through `liveAuthor/join.json` and returns `SumitOpenLiveBean`. The request fields
     * come from the map, and any form data must be flattened to strings first.
     */
    @FormUrlEncoded
    @POST("liveAuthor/join.json")
    Observable<BaseResponse<SumitOpenLiveBean>> joinLive(@FieldMap Map<String, String> map);


    /**
     * The flag is switched through the `my/` prefix, not the `live*` endpoints. The reply is
     * parsed into `OpenCloseLiveVideoBean`.
     */
    @FormUrlEncoded
    @POST("my/changeOpenFlag.json")
    Observable<BaseResponse<OpenCloseLiveVideoBean>> changeOpenFlag(@FieldMap Map<String, String> map);

    /**
     * Edits an existing announcement, while `liveAdd` creates one. The two share a reply bean, so
     * the map's fields are what tell the server which announcement is being changed.
     */
    @FormUrlEncoded
    @POST("liveAnnounce/edit.json")
    Observable<BaseResponse<SetLiveTabSucBean>> liveEdit(@FieldMap Map<String, String> map);

    /**
     * Announcement detail for the author side, on `liveAnnounce/detail.json`. The viewer side uses
     * `userLiveDetail` on `liveUser/detail.json`. Both parse into `LiveListBean`, so one detail
     * view can render either.
     */
    @FormUrlEncoded
    @POST("liveAnnounce/detail.json")
    Observable<BaseResponse<LiveListBean>> liveDetail(@FieldMap Map<String, String> map);

    /**
     * Adds a user to the blocked list. This call and `userShieldDel` return only the envelope, so
     * the updated list has to be re-read with `userShieldList`.
     */
    @FormUrlEncoded
    @POST("userShield/add.json")
    Observable<BaseResponse> userShieldAdd(@FieldMap Map<String, String> map);

    /**
     * Removes a user from the blocked list. Like `userShieldAdd`, it returns only the envelope and
     * does not return the new list.
     */
    @FormUrlEncoded
    @POST("userShield/del.json")
    Observable<BaseResponse> userShieldDel(@FieldMap Map<String, String> map);

    /**
     * 屏蔽用户列表
     */
    @FormUrlEncoded
    @POST("userShield/list.json")
    Observable<BaseResponse<UserShieldBean>> userShieldList(@FieldMap Map<String, String> map);

    /**
     * 设置用户自己的首页风格
     * */
    @FormUrlEncoded
    @POST("my/setShowMode.json")
    Observable<BaseResponse<SetShowModeBean>> setShowMode(@FieldMap Map<String, String> map);

    /**
     * 查询用户自己的首页风格
     * */
    @FormUrlEncoded
    @POST("my/index.json")
    Observable<BaseResponse<com.lanvitor.apps.roadc.bean.my.MineBean>> myIndex(@FieldMap Map<String, String> map);

    /**
     * 我收藏的活动列表
     */
    @FormUrlEncoded
    @POST("myCollectActivity/list.json")
    Observable<BaseResponse<MyJoinActivityListBean>> myCollectActivityList(@FieldMap Map<String, String> map);

    /**
     * 星标标签接口
     */
    @FormUrlEncoded
    @POST("liveAuthor/myTagList.json")
    Observable<BaseResponse<MyLiveTagBean>> myTagList(@FieldMap Map<String, String> map);


    /**
     * 星标标签接口
     */
    @FormUrlEncoded
    @POST("liveAuthor/categoryTagList.json")
    Observable<BaseResponse<LiveTagListBean>> categoryTagList(@FieldMap Map<String, String> map);


    /**
     * 星标标签接口
     */
    @FormUrlEncoded
    @POST("liveAuthor/addTag.json")
    Observable<BaseResponse<MyLiveTagBean.ListBean>> addTag(@FieldMap Map<String, String> map);


    /**
     * 星标标签接口
     */
    @FormUrlEncoded
    @POST("liveAuthor/removeTag.json")
    Observable<BaseResponse<MyLiveTagBean.ListBean>> removeTag(@FieldMap Map<String, String> map);

    /**
     * 主播属性
     */
    @FormUrlEncoded
    @POST("liveAuthor/getAttributes.json")
    Observable<BaseResponse<AttributesBean>> getAttributes(@FieldMap Map<String, String> map);


    /**
     * 全部直播数据接口
     */
    @FormUrlEncoded
    @POST("liveAnnounce/allList.json")
    Observable<BaseResponse<AllLiveBean>> allLiveList(@FieldMap Map<String, String> map);


    /**
     * 获取直播tab的参数
     */
    @FormUrlEncoded
    @POST("liveAnnounce/platformList.json")
    Observable<BaseResponse<LiveTabBean>> liveTabParams(@FieldMap Map<String, String> map);


    /**
     * Fetches the fixed publishing dates as `FixedPublishTimeBean` from the same `liveAnnounce/`
     * prefix as add, edit and delete.
     */
    @FormUrlEncoded
    @POST("liveAnnounce/getFixedDate.json")
    Observable<BaseResponse<FixedPublishTimeBean>> getFixedDate(@FieldMap Map<String, String> map);


    /**
     * Sets the live platform through the `liveAuthor/` prefix but reuses `SetLiveTabSucBean`, the
     * reply type of the announcement add and edit calls.
     */
    @FormUrlEncoded
    @POST("liveAuthor/setPlatform.json")
    Observable<BaseResponse<SetLiveTabSucBean>> setPlatform(@FieldMap Map<String, String> map);


    /**
     * Unlike the raw-envelope delete calls elsewhere in this interface, this one parses its reply
     * into `DeleteLiveBean`.
     */
    @FormUrlEncoded
    @POST("liveAnnounce/delete.json")
    Observable<BaseResponse<DeleteLiveBean>> liveDelete(@FieldMap Map<String, String> map);

    /**
     * 直播公告专用的列表
     */
    @FormUrlEncoded
    @POST("liveAnnounce/getList.json")
    Observable<BaseResponse<ManageLiveBean>> manageLiveParams(@FieldMap Map<String, String> map);


    /**
     * 直播大厅的列表
     */
    @FormUrlEncoded
    @POST("liveUser/announce.json")
    Observable<BaseResponse<HomeAllBean>> liveAnnounce(@FieldMap Map<String, String> map);


    /**
     * 直播大厅的列表
     */
    @FormUrlEncoded
    @POST("liveUser/live.json")
    Observable<BaseResponse<LiveingBean>> liveLing(@FieldMap Map<String, String> map);

    /**
     * 直播尚未开始的列表
     */
    @FormUrlEncoded
    @POST("liveUser/liveList.json")
    Observable<BaseResponse<LiveingBean>> liveList(@FieldMap Map<String, String> map);

    /**
     * 直播品牌列表
     */
    @FormUrlEncoded
    @POST("liveUser/brandList.json")
    Observable<BaseResponse<LiveUserBrandListBean>> getLiveBrandList(@FieldMap Map<String, String> map);

    /**
     * 直播品牌下的车系列表
     */
    @FormUrlEncoded
    @POST("liveUser/pserieList.json")
    Observable<BaseResponse<LiveUserBrandSeriesListBean>> getLiveBrandSeriesList(@FieldMap Map<String, String> map);

    /**
     * 直播城市列表
     */
    @FormUrlEncoded
    @POST("liveUser/cityList.json")
    Observable<BaseResponse<LiveUserCityListBean>> getLiveCityList(@FieldMap Map<String, String> map);

    /**
     * 直播分类与活动
     */
    @FormUrlEncoded
    @POST("liveUser/getCategoriesNActivities.json")
    Observable<BaseResponse<CategoriesNActivitiesBeann>> getCategoriesNActivities(@FieldMap Map<String, String> map);


    /**
     * 直播预约与取消预约
     */
    @FormUrlEncoded
    @POST("liveReservation/addReservation.json")
    Observable<BaseResponse> addReservation(@FieldMap Map<String, String> map);

    /**
     * Viewer-side detail on `liveUser/`. It reuses `LiveListBean` from the author-side
     * `liveDetail`, so the two replies must stay structurally compatible.
     */
    @FormUrlEncoded
    @POST("liveUser/detail.json")
    Observable<BaseResponse<LiveListBean>> userLiveDetail(@FieldMap Map<String, String> map);

    /**
     * First of three methods on `liveUser/Search.json`. The map's parameters choose which result
     * set the server returns. This variant reads it as `LiveSearchResultLivingBean`.
     */
    @FormUrlEncoded
    @POST("liveUser/Search.json")
    Observable<BaseResponse<LiveSearchResultLivingBean>> liveSearchLiveResult(@FieldMap Map<String, String> map);

    /**
     * Same search request, parsed into `LiveSearchResultAuthorBean`. The caller must send
     * author-search parameters, or this bean's fields will not match the reply.
     */
    @FormUrlEncoded
    @POST("liveUser/Search.json")
    Observable<BaseResponse<LiveSearchResultAuthorBean>> liveSearchAuthorResult(@FieldMap Map<String, String> map);

    /**
     * Same search request again, parsed into `LiveSearchResultAllBean` for the combined result.
     */
    @FormUrlEncoded
    @POST("liveUser/Search.json")
    Observable<BaseResponse<LiveSearchResultAllBean>> liveSearchAllResult(@FieldMap Map<String, String> map);

    /**
     * Shares the `VideoAuthorBean` reply type with `publishVideoGetVideoAuthor`. A refresh can
     * therefore replace the object that the first call produced.
     */
    @FormUrlEncoded
    @POST("publishVideo/refreshVideoAuth.json")
    Observable<BaseResponse<VideoAuthorBean>> publishVideoRefreshVideoAuth(@FieldMap Map<String, String> map);

    /**
     * 创作中心接口
     */
    @FormUrlEncoded
    @POST("my/worksCenter.json")
    Observable<BaseResponse<CreativeCenterBean>> myWorksCenter(@FieldMap Map<String, String> map);

    /**
     * 阿里日记主体接口
     */
    @GET("alisls/getSLSAuth.json")
    Observable<BaseResponse<JSONObject>> getAliLogSts();

    /**
     * 阿里日记主体接口
     */
    @FormUrlEncoded
    @POST("eventLog/putLog.json")
    Observable<BaseResponse> eventLog(@FieldMap Map<String, String> map);

    /**
     * 申请主播页面接口
     */
    @FormUrlEncoded
    @POST("yiluAuthor/index.json")
    Observable<BaseResponse<AuthorInfoBean>> getAuthorIndex(@FieldMap Map<String, String> map);


    /**
     * First of three methods on `yiluAuthor/WorksList.json`. The map decides which works come
     * back, and this variant parses them as `AuthorLiveListBean`. `getVideoWorksList` and
     * `getWorksList` send the same request but bind it to `ShortVideoDetailBean` and
     * `AuthorListBean`.
     */
    @FormUrlEncoded
    @POST("yiluAuthor/WorksList.json")
    Observable<BaseResponse<AuthorLiveListBean>> getLiveWorksList(@FieldMap Map<String, String> map);

    /**
     * 作品列表--视频
     */
    @FormUrlEncoded
    @POST("yiluAuthor/WorksList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> getVideoWorksList(@FieldMap Map<String, String> map);

    /**
     * 作品列表
     */
    @FormUrlEncoded
    @POST("yiluAuthor/WorksList.json")
    Observable<BaseResponse<AuthorListBean>> getWorksList(@FieldMap Map<String, String> map);


    /**
     * `MineBean` here is the imported `business.mine.bean.MineBean`. That is why `myIndex` has to
     * name the other class, `com.lanvitor.apps.roadc.bean.my.MineBean`, in full. Swapping the
     * import would silently change which type these `homepage/` calls parse into.
     */
    @FormUrlEncoded
    @POST("homepage/myLikeList.json")
    Observable<BaseResponse<MineBean>> getMyLikeList(@FieldMap Map<String, String> map);


    /**
     * Collections list on `homepage/`, parsed into the same imported `MineBean` as the like list
     * and the personal home page.
     */
    @FormUrlEncoded
    @POST("homepage/myCollectionList.json")
    Observable<BaseResponse<MineBean>> getMyCollectionList(@FieldMap Map<String, String> map);


    /**
     * Drafts and published articles (`getAuthorArticleList`) both parse into `WorksContentBean`,
     * so one list view can show either.
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleDraftList.json")
    Observable<BaseResponse<WorksContentBean>> getArticleDraftList(@FieldMap Map<String, String> map);

    /**
     * 获取编辑文章接口的数据
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleList.json")
    Observable<BaseResponse<WorksContentBean>> getAuthorArticleList(@FieldMap Map<String, String> map);


    /**
     * 获取草稿箱的数量
     */
    @FormUrlEncoded
    @POST("publishVideo/getDraftNums.json")
    Observable<BaseResponse<DraftTabBean>> getDraftNums(@FieldMap Map<String, String> map);

    /**
     * 新上传长视频
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleData.json")
    Observable<BaseResponse<UploadLongVideoBean>> authorArticleGetArticleData(@FieldMap Map<String, String> map);

    /**
     * PC上传长视频
     */
    @FormUrlEncoded
    @POST("authorArticle/getNewsInfo.json")
    Observable<BaseResponse<UploadLongVideoBean>> authorArticleGetArticleDataWeb(@FieldMap Map<String, String> map);

    /**
     * 文章内容
     */
    @FormUrlEncoded
    @POST("authorArticle/getArticleData.json")
    Observable<BaseResponse<ArticleContentBean>> getArticleData(@FieldMap Map<String, String> map);

    /**
     * PC上传的文章内容
     */
    @FormUrlEncoded
    @POST("authorArticle/getNewsInfo.json")
    Observable<BaseResponse<ArticleContentBean>> getArticleDataWeb(@FieldMap Map<String, String> map);

    /**
     * 上传长视频删除
     */
    @FormUrlEncoded
    @POST("authorArticle/del.json")
    Observable<BaseResponse> authorArticleDel(@FieldMap Map<String, String> map);


    /**
     * 上传短视频删除
     */
    @FormUrlEncoded
    @POST("video/delShortVideo.json")
    Observable<BaseResponse> authorShortVideoDel(@FieldMap Map<String, String> map);

    /**
     * PC上传长视频删除    新接口批量删除
     */
    @FormUrlEncoded
    @POST("news/batchDeleteArticle.json")
    Observable<BaseResponse> authorArticleWebDel(@FieldMap Map<String, String> map);

    /**
     * 获取主题
     */
    @GET("authorArticle/getAllTopics.json")
    Observable<BaseResponse<TopicBean>> getAllTopics();

    /**
     * 新上传长视频
     */
    @FormUrlEncoded
    @POST("authorArticle/getPseries.json")
    Observable<BaseResponse<SelectPseriesBean>> authorArticleGetPseries(@FieldMap Map<String, String> map);

    /**
     * 新上传长视频 搜索车系
     */
    @FormUrlEncoded
    @POST("authorArticle/searchPseries.json")
    Observable<BaseResponse<SelectPseriesListBean>> authorArticleSearchPseries(@FieldMap Map<String, String> map);

    /**
     * 上传长视频目录
     */
    @FormUrlEncoded
    @POST("authorArticle/getCategoryList.json")
    Observable<BaseResponse<List<SelectChapterBean>>> authorArticleGetCategoryList(@FieldMap Map<String, String> map);

    /**
     * 上传长视频发布接口
     */
    @FormUrlEncoded
    @POST("authorArticle/publish.json")
    Observable<BaseResponse<PublishArticleBean>> authorArticlePublish(@FieldMap Map<String, String> map);


    /**
     * Third-party video detail parsed into `CVideoBean`. This is the only method here that uses
     * that type.
     */
    @FormUrlEncoded
    @POST("video/getThirdPartyVideoDetail.json")
    Observable<BaseResponse<CVideoBean>> showVideoScr(@FieldMap Map<String, String> map);

    /**
     * Bottom-button configuration parsed into `BottomButtonBean`. It is fetched as its own
     * request, separate from `otherGetBasicData`.
     */
    @FormUrlEncoded
    @POST("other/getBottomButton.json")
    Observable<BaseResponse<BottomButtonBean>> getBottomButton(@FieldMap Map<String, String> map);

    /**
     * The payload type is the nested `UpDataBean.DataBean`, not `UpDataBean`. The converter binds
     * `data` directly to the inner class, so callers get the version fields without an extra
     * wrapper.
     */
    @FormUrlEncoded
    @POST("other/getVersion.json")
    Observable<BaseResponse<UpDataBean.DataBean>> getVersion(@FieldMap Map<String, String> map);

    //举报类型
    @FormUrlEncoded
    @POST("other/ReportCategory.json")
    Observable<BaseResponse<OtherReportCategoryBean>> otherReportCategory(@FieldMap Map<String, String> map);

    //举报
    @FormUrlEncoded
    @POST("other/Report.json")
    Observable<BaseResponse> otherReport(@FieldMap Map<String, String> map);

    //退出登录
    @FormUrlEncoded
    @POST("login/logout.json")
    Observable<BaseResponse> logout(@FieldMap Map<String, String> map);

    //开机广告
    @FormUrlEncoded
    @POST("other/getBasicData.json")
    Observable<BaseResponse<OpenScreenBean>> otherGetBasicData(@FieldMap Map<String, String> map);

    //视频点赞
    @FormUrlEncoded
    @POST("cardVideo/liked.json")
    Observable<BaseResponse> getDynmicVideoLike(@FieldMap Map<String, String> map);


    //视频详情
    @FormUrlEncoded
    @POST("cardVideo/detail.json")
    Observable<BaseResponse<DynamicVideo>> getDynmicVideo(@FieldMap Map<String, String> map);

    //视频列表
    @FormUrlEncoded
    @POST("video/getCateList.json")
    Observable<BaseResponse<VideoGetCateListBean>> videoGetCateList(@FieldMap Map<String, String> map);

    //更多播放
    @FormUrlEncoded
    @POST("video/GetPlayList.json")
    Observable<BaseResponse<ShortVideoDetailBean>> videoGetPLayList(@FieldMap Map<String, String> map);

    //获取图片上传路径
    @Multipart
    @POST("publish/upload.json")
    Observable<BaseResponse<UpDataPhotoBean>> upload(@Part MultipartBody.Part file);

    //查看视频
    @FormUrlEncoded
    @POST("video/SetViewed.json")
    Observable<BaseResponse> videoSetViewed(@FieldMap Map<String, String> map);

    //账号注销 确保按钮
    @FormUrlEncoded
    @POST("login/closeAccountBeSure.json")
    Observable<BaseResponse<CloseAccountBeSureBean>> closeAccountBeSure(@FieldMap Map<String, String> map);

    //验证用户信息
    @FormUrlEncoded
    @POST("login/closeAccountVerify.json")
    Observable<BaseResponse<CloseAccountVerifyBean>> closeAccountVerify(@FieldMap Map<String, String> map);

    //账号注销
    @FormUrlEncoded
    @POST("login/closeAccount.json")
    Observable<BaseResponse> closeAccount(@FieldMap Map<String, String> map);

    /**
     * Send-code call on the `other/` prefix. It is separate from `login/sendCode.json`,
     * `lead/sendCode.json` and `soLead/sendCode.json`, each of which serves its own flow.
     */
    @FormUrlEncoded
    @POST("other/sendCode.json")
    Observable<BaseResponse> otherSendCode(@FieldMap Map<String, String> map);
}
