/*
 * Presenter for a short-video detail screen. Each handle method reads request parameters from the
 * view, passes them to the model built in the constructor, and sends the result back through view
 * callbacks. Every play-list source (category index data, author works, show lists, homepage
 * lists, topic lists) ends in videoGetPlayList1Successfully with a ShortVideoDetailBean, and
 * responses of other shapes are first converted into that bean. The view is captured once from
 * getView() at construction; some callbacks use that cached field and others call getView() again.
 * The action requests (viewed, like, comment, follow content or seller, delete) report only
 * success to the view, and only the delete request reacts to failure.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.AttSellerBean;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.LikeVideoBean;
import com.lanvitor.apps.roadc.bean.ShortVideoDetailBean;
import com.lanvitor.apps.roadc.bean.author.AuthorInfoBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.ShortVideoDetailFragmentContainer;
import com.lanvitor.apps.roadc.interfaces.model.ShortVideoDetailFragmentModelImpl;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 短视频詳情碎片的前台接口实现类
 */

public class ShortVideoDetailFragmentPresenterImpl extends BasePresenter<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView>
        implements ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentPresenter {

    /**
     * View taken once from getView() in the constructor; the handle methods check it for null
     * before building a request, and their callbacks check it again before calling back.
     */
    private ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView<ShortVideoDetailBean> fragmentView;
    private ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentModel fragmentModel;

    public ShortVideoDetailFragmentPresenterImpl(WeakReference<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView> mWeakReference) {
        super(mWeakReference);
        fragmentView = getView();
        // Every request in this presenter is delegated to this model instance.
        fragmentModel = new ShortVideoDetailFragmentModelImpl();
    }


    @Override
    public void handleVideoGetPlayList1() {
        if(fragmentView!=null){
            // Parameters for the play-list request; the argument 1 is passed to the view, and the
            // map's "fromType" entry picks the data source below.
            Map<String, String> map = fragmentView.getVideoGetPLayList(1);
            if(fragmentModel!=null){
                // Only a fromType of exactly "1" loads category index data by category id and
                // page; any other value, including a missing key, sends the whole map to
                // videoGetPlayList.
                if("1".equals(map.get("fromType"))){
                    fragmentModel.getIndexChildData(fragmentView.getCategory_id(), fragmentView.getPage(), new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<IndexIndexBean>>(fragmentView) {
                        @Override
                        public void onSuccess(BaseResponse<IndexIndexBean> data) {
                            if(data!=null){
                                IndexIndexBean childData = data.getData();
                                ShortVideoDetailBean shortVideoDetailBean = new ShortVideoDetailBean();
                                //把IndexIndexBean转换成ShortVideoDetailBean类型
                                ShortVideoDetailBean.PageBean page = new ShortVideoDetailBean.PageBean();
                                // Paging fields are copied one by one from the index bean; unlike
                                // the author path, no page size is set, so the detail bean's page
                                // size stays at its default.
                                page.setCurrent(childData.getCurPage());
                                page.setNextPage(childData.getNextPage());
                                page.setTotal(childData.getTotal());
                                shortVideoDetailBean.setPage(page);
                                // The item list comes from getList2 of the index data, and the
                                // last visit time is carried over as well.
                                shortVideoDetailBean.setList(childData.getList2());
                                shortVideoDetailBean.setLastVisitTime(childData.getLastVisitTime());

                                if(fragmentView!=null){
                                    fragmentView.videoGetPlayList1Successfully(shortVideoDetailBean);
                                }

                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if(fragmentView!=null){
                                fragmentView.showError(msg);
                            }
                        }
                    });
                } else {
                    fragmentModel.videoGetPlayList(map, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<ShortVideoDetailBean>>(fragmentView) {
                        @Override
                        public void onSuccess(BaseResponse<ShortVideoDetailBean> data) {
                            if(fragmentView!=null){
                                // The response payload is passed to the view as it is, with no
                                // conversion.
                                fragmentView.videoGetPlayList1Successfully(data.getData());
                            }

                        }

                        @Override
                        public void onFailure(String msg) {
                            if(fragmentView!=null){
                                fragmentView.showError(msg);
                            }
                        }

                    });

                }

            }
        }





    }

    @Override
    public void handleAuthorPageList() {
        if (fragmentView != null) {
            if (fragmentModel != null) {
                // The author request reuses the same parameter map that the view builds for the
                // play list.
                Map<String, String> map = fragmentView.getVideoGetPLayList(1);
                fragmentModel.getAuthorIndex(map, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<AuthorInfoBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AuthorInfoBean> data) {
                        // If the view, the response, its data or its work data is null, the method
                        // ends without any view callback.
                        if (fragmentView != null && data != null && data.getData() != null &&
                                data.getData().getWorkData() != null) {
                            ArrayList<ShortVideoDetailBean.ListBean> workDataList =
                                    (ArrayList) data.getData().getWorkData().getList();
                            if (workDataList != null) {
                                ShortVideoDetailBean shortVideoDetailBean = new ShortVideoDetailBean();
                                shortVideoDetailBean.setList(workDataList);
                                // Paging is optional here: without a page object the view receives
                                // a bean that holds only the list.
                                if (data.getData().getWorkData().getPage() != null) {
                                    AuthorInfoBean.WorkDataBean.PageBean page = data.getData().getWorkData().getPage();
                                    if (page != null) {
                                        ShortVideoDetailBean.PageBean page1 = new ShortVideoDetailBean.PageBean();
                                        // Current page, next page, page size and total are copied
                                        // into the detail bean's own page type.
                                        page1.setCurrent(page.getCurrent());
                                        page1.setNextPage(page.getNextPage());
                                        page1.setPageSize(page.getPageSize());
                                        page1.setTotal(page.getTotal());


                                        shortVideoDetailBean.setPage(page1);
                                    }
                                }

                                // Author works reach the view through the same callback as the
                                // other play-list sources, so the fragment handles them all in one
                                // way.
                                fragmentView.videoGetPlayList1Successfully(shortVideoDetailBean);

                            }
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        if (fragmentView != null) {
                            fragmentView.showError(msg);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void shortVideoShowList(String step, String authorId, String vid, int charset, String from,String wid) {
        // The listener is given a fresh getView() result; on success the view is fetched again,
        // while failures go to the cached fragmentView field.
        fragmentModel.shortVideoShowList(step,authorId,vid, charset,from,wid,new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView,BaseResponse<ShortVideoDetailBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<ShortVideoDetailBean> data) {
                if(data!=null){
                    ShortVideoDetailBean shortVideoDetailBean = data.getData();
                    // A non-null response's payload is forwarded without conversion; a null
                    // response produces no view call.
                    ShortVideoDetailFragmentPresenterImpl.this.getView().videoGetPlayList1Successfully(shortVideoDetailBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                fragmentView.showError(msg);
            }

        });

    }

    @Override
    public void homepageShortVideoShowList(String button, String threeStageId, String three, int charset) {
        // Same flow as shortVideoShowList, using homepage button and stage identifiers instead of
        // author and video ids.
        fragmentModel.homePageShortVideoShowList(button,threeStageId,three,charset, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView,BaseResponse<ShortVideoDetailBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<ShortVideoDetailBean> data) {
                if(data!=null){
                    ShortVideoDetailBean shortVideoDetailBean = data.getData();
                    ShortVideoDetailFragmentPresenterImpl.this.getView().videoGetPlayList1Successfully(shortVideoDetailBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                fragmentView.showError(msg);
            }

        });

    }

    @Override
    public void topicShortVideoList(String wid, String vid) {
        // Topic lists are requested by wid and vid and handled the same way as the other show
        // lists.
        fragmentModel.topicShortVideoList(wid,vid,new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView,BaseResponse<ShortVideoDetailBean>>(getView()) {

            @Override
            public void onSuccess(BaseResponse<ShortVideoDetailBean> data) {
                if(data!=null){
                    ShortVideoDetailBean shortVideoDetailBean = data.getData();
                    ShortVideoDetailFragmentPresenterImpl.this.getView().videoGetPlayList1Successfully(shortVideoDetailBean);
                }
            }

            @Override
            public void onFailure(String msg) {
                fragmentView.showError(msg);
            }

        });

    }

    @Override
    public void handleVideoSetViewed() {
        if(fragmentView!=null){
            // The video id is logged before it is reported as viewed.
            String vId = fragmentView.getVid();
            LogUtils.i("TTTTT2","vId = "+vId);
            int videoType = fragmentView.getVideo_type();
            if(fragmentModel!=null){
                // Marks the video as viewed; both callbacks are empty, so the view learns nothing
                // about the outcome.
                fragmentModel.videoSetViewed(vId, videoType, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse data) {

                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAttentionLikeVideo() {
        if(fragmentView!=null){
            String vid = fragmentView.getVid();
            int videoType = fragmentView.getVideo_type();
            if(fragmentModel!=null){
                // The like request's response carries the new like state, which is passed to the
                // view as is_like.
                fragmentModel.attentionLikeVideo(vid, videoType, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<LikeVideoBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<LikeVideoBean> data) {
                        if(fragmentView!=null && data != null && data.getData() != null){
                            fragmentView.attentionLikeVideoSuccessfully(data.getData().getIs_like());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAddComment() {
        if(fragmentView!=null){
            // All comment fields come from the view as one map; on success the view is told only
            // that the comment was added.
            Map<String, String> map = fragmentView.getAddCommentParams();
            if(fragmentModel!=null){
                fragmentModel.addComment(map, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if(fragmentView!=null){
                            fragmentView.addCommentSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    @Override
    public void handleAttContent() {
        if(fragmentView!=null){
            // Content id, video type and the current follow state are all read from the view and
            // sent together.
            String cid = fragmentView.getCid();
            int smType = fragmentView.getVideo_type();
            String isAtt = fragmentView.getIsAtt();
            if(fragmentModel!=null){
                fragmentModel.attContent(cid, smType, isAtt, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        if(fragmentView!=null){
                            fragmentView.attContentSuc();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    /**
     * author_id is not sent to the server; it is only passed back to the view together with the
     * new follow state.
     */
    @Override
    public void handleAttentionAttSeller(final String author_id) {
        if(fragmentView!=null){
            String smid = fragmentView.getSmid();
            // Seller follow uses the view's smid and smType, not the video id and video type used
            // by the other requests.
            int smType = fragmentView.getSmType();
            if(fragmentModel!=null){
                fragmentModel.attentionAttSeller(smid, smType, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse<AttSellerBean>>(fragmentView) {
                    @Override
                    public void onSuccess(BaseResponse<AttSellerBean>  data) {
                        if(fragmentView!=null && data.getData() != null){
                            // The follow state returned by the server is passed to
                            // attentionAttSellerSuc together with the author_id given by the
                            // caller.
                            int is_att = data.getData().getIs_att();
                            fragmentView.attentionAttSellerSuc(is_att,author_id);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
            }
        }
    }

    /**
     * 删除他人
     */
    public void delOther(String id,final int position){
        // The delete request carries a single "id" entry.
        Map<String, String> map = new HashMap<>();
        map.put("id",id);
        fragmentModel.authorArticleDel(map, new DefaultModelListener<ShortVideoDetailFragmentContainer.IShortVideoDetailFragmentView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse data) {
                // The list position given by the caller is passed back so the view can remove that
                // item.
                ShortVideoDetailFragmentPresenterImpl.this.getView().delFinish(position);
            }

            // Both failure paths log and show a toast; the view is not told that deletion failed.
            @Override
            public void onFailure(String msg) {
                LogUtils.i("DevTag","删除失败了");
                BaseToast.showRoundRectToast(msg);
            }

            @Override
            public void onAnOtherFailure(String msg) {
                // The base listener's handling runs first; then the failure is logged.
                super.onAnOtherFailure(msg);
                LogUtils.i("DevTag","删除失败了");

            }
        });
    }




}
