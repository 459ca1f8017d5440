/*
 * Loads the index child screens and several profile-style lists through model objects and pushes
 * each result into one cached view. Each public method sends a request through
 * IndexChildModelImpl, TalkModelImpl or one of the two works models, using a DefaultModelListener
 * built on the view. Its onSuccess callback then calls setSuccessDataView, setEmptyView,
 * focusFinish or delFinish. Responses in other shapes (big-V, topic and MineBean) are rebuilt as
 * an IndexIndexNewBean, so the view gets one list type with a 0/1 hasNextPage flag. The view is
 * read once in the constructor, and later calls and callbacks share that reference.
 */
package com.lanvitor.apps.roadc.interfaces.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.lanvitor.apps.roadc.base.BasePresenter;
import com.lanvitor.apps.roadc.bean.BaseResponse;
import com.lanvitor.apps.roadc.bean.index.IndexBigVBean;
import com.lanvitor.apps.roadc.bean.index.IndexIndexNewBean;
import com.lanvitor.apps.roadc.bean.my.FocusBean;
import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.business.mine.bean.MineBean;
import com.lanvitor.apps.roadc.common.DefaultModelListener;
import com.lanvitor.apps.roadc.interfaces.contract.IndexChildContract;
import com.lanvitor.apps.roadc.interfaces.contract.TalkContract;
import com.lanvitor.apps.roadc.interfaces.model.IndexChildModelImpl;
import com.lanvitor.apps.roadc.interfaces.model.TalkModelImpl;
import com.lanvitor.apps.roadc.interfaces.model.WorksContentModelImpl;
import com.lanvitor.apps.roadc.interfaces.model.WorksSmallVideoModelImpl;
import com.lanvitor.apps.roadc.view.dialog.BaseToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexChildPresenterImpl extends BasePresenter<IndexChildContract.IIndexChildView> implements IndexChildContract.IIndexChildPresenter {
    /**
     * Read from getView() once at construction and used by the callbacks to deliver results. The
     * methods that open with a null check return without sending any request when it is null. It
     * is typed with IndexIndexNewBean, the shape most responses are converted into.
     */
    private IndexChildContract.IIndexChildView<IndexIndexNewBean> indexView;
    private IndexChildContract.IIndexChildModel indexModel;
    /**
     * Used only by topicDetail.
     */
    private TalkContract.ITalkModel talkModel;
    /**
     * Used only by delOther.
     */
    private WorksContentModelImpl worksContentModel;
    /**
     * Used only by delShortVideo.
     */
    private WorksSmallVideoModelImpl worksSmallVideoModel;

    /**
     * All four models are created eagerly here. indexView is read back through getView() after
     * super(view), so it holds whatever view the base class keeps.
     */
    public IndexChildPresenterImpl(IndexChildContract.IIndexChildView view) {
        super(view);
        indexView = getView();
        indexModel = new IndexChildModelImpl();
        talkModel = new TalkModelImpl();
        worksContentModel = new WorksContentModelImpl();
        worksSmallVideoModel = new WorksSmallVideoModelImpl();
    }

    @Override
    public void getIndexChildData(String childCateId, final int curPage) {
        // With no captured view, no request is sent and nothing on screen changes.
        if (indexView == null) return;
        // The category id and page go to the model unchanged, and the listener is given the same
        // cached view that receives the result.
        indexModel.getIndexChildData(childCateId, curPage, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                // A null response shows the empty state. A non-null response forwards its inner
                // data without a separate check on that data.
                if (data != null) {
                    IndexIndexNewBean indexCateListBean = data.getData();
                    indexView.setSuccessDataView(indexCateListBean);
                } else {
                    indexView.setEmptyView();
                }
                LogUtils.d("-----getIndexChildData-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----getIndexChildData-失败--" + msg);
                // Every failure maps to the network-failed status whatever msg says, and msg
                // itself only reaches the debug log.
                indexView.showNetWorkFailedStatus();
            }
        });
    }

    @Override
    public void getIndexChildFollowData(final int curPage) {
        if (indexView == null) return;
        // Same success, empty and failure handling as getIndexChildData, but the model call takes
        // only the page.
        indexModel.getIndexChildFollowData(curPage, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    IndexIndexNewBean indexCateListBean = data.getData();
                    indexView.setSuccessDataView(indexCateListBean);
                } else {
                    indexView.setEmptyView();
                }
                // Writes the same debug tag as getIndexChildData.
                LogUtils.d("-----getIndexChildData-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----getIndexChildData-失败--" + msg);
                indexView.showNetWorkFailedStatus();
            }
        });
    }

    @Override
    public void getIndexChildHotColumnData(String cateId, final int page) {
        if (indexView == null) return;
        // Same handling as getIndexChildData, keyed by cateId and page.
        indexModel.getIndexChildHotColumnData(cateId, page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {

                if (data != null) {
                    IndexIndexNewBean indexCateListBean = data.getData();
                    indexView.setSuccessDataView(indexCateListBean);
                } else {
                    indexView.setEmptyView();
                }
                LogUtils.d("-----getIndexChildData-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----getIndexChildData-失败--" + msg);
                indexView.showNetWorkFailedStatus();
            }
        });
    }

    @Override
    public void getIndexChildSameCityData(Map map) {
        if (indexView == null) return;
        // The caller's raw Map is forwarded to the model unchanged; this class neither reads nor
        // adds keys.
        indexModel.getIndexChildSameCityData(map, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {

                if (data != null) {
                    IndexIndexNewBean indexCateListBean = data.getData();
                    indexView.setSuccessDataView(indexCateListBean);
                } else {
                    indexView.setEmptyView();
                }
                LogUtils.d("-----getIndexChildData-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----getIndexChildData-失败--" + msg);
                indexView.showNetWorkFailedStatus();
            }
        });
    }

    @Override
    public void getIndexChildBigVData(final int page) {
        if (indexView == null) return;
        // Big-V responses come back as IndexBigVBean and are reshaped below, so the view receives
        // the same IndexIndexNewBean type as the other feed requests.
        indexModel.getIndexChildBigVData(page, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexBigVBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexBigVBean> data) {

                if (data != null) {
                    IndexBigVBean listBean = data.getData();
                    IndexIndexNewBean indexBigV = new IndexIndexNewBean();
                    // Authors are copied only when the author group exists and its list is
                    // non-null and non-empty. Otherwise childCate is never set on the new bean.
                    if (listBean.getAuthor() != null && listBean.getAuthor().getList() != null && listBean.getAuthor().getList().size() > 0) {
                        List<IndexIndexNewBean.ChildCateBean> childCate = new ArrayList<>();
                        for (int i = 0; i < listBean.getAuthor().getList().size(); i++) {
                            IndexIndexNewBean.ChildCateBean itemCate = new IndexIndexNewBean.ChildCateBean();
                            itemCate.setAvatar(listBean.getAuthor().getList().get(i).getAvatar());
                            itemCate.setName(listBean.getAuthor().getList().get(i).getName());
                            itemCate.setRecomm_at(listBean.getAuthor().getList().get(i).getRecomm_at());
                            itemCate.setAuthor_id(listBean.getAuthor().getList().get(i).getAuthor_id());
                            itemCate.setCuid(listBean.getAuthor().getList().get(i).getCuid());
                            // isShowMore and count belong to the author group, so every item gets
                            // the same two values. For example, three authors in a group with
                            // count 10 become three items, each carrying count 10.
                            itemCate.setIsShowMore(listBean.getAuthor().getIsShowMore());
                            itemCate.setCount(listBean.getAuthor().getCount());
                            itemCate.setIs_v(listBean.getAuthor().getList().get(i).getIs_v());
                            childCate.add(itemCate);
                        }
                        indexBigV.setChildCate(childCate);
                    }
                    // The content list is copied whole. The paging fields are set only when a page
                    // bean is present; otherwise hasNextPage and curPage keep the new bean's
                    // defaults.
                    indexBigV.setList(listBean.getContent().getList());
                    if (listBean.getContent().getPageBean() != null) {
                        // hasNextPage is copied as given, and the response's page number becomes
                        // curPage.
                        indexBigV.setHasNextPage(listBean.getContent().getPageBean().getHasNextPage());
                        indexBigV.setCurPage(listBean.getContent().getPageBean().getPage());
                    }
                    indexView.setSuccessDataView(indexBigV);
                } else {
                    indexView.setEmptyView();
                }
                LogUtils.d("-----getIndexChildBigVData-成功--");
            }

            @Override
            public void onFailure(String msg) {
                LogUtils.d("-----getIndexChildBigVData-失败--" + msg);
                indexView.showNetWorkFailedStatus();
            }
        });
    }

    @Override
    public void topicDetail(int page, int topicId) {
        // Both values are sent as strings, so page 2 and topicId 15 become
        // {"page":"2","topicId":"15"}.
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("topicId", topicId + "");
        // This method has no leading view check. The listener is built from getView(), while the
        // result is delivered to the cached indexView.
        talkModel.topicDetail(map, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<TalkBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<TalkBean> data) {
                if (data != null) {
                    TalkBean talkBean = data.getData();

                    IndexIndexNewBean indexIndexNewBean = new IndexIndexNewBean();
                    indexIndexNewBean.setList(talkBean.getOpusList());
                    // hasNextPage is derived from nextPage: a nextPage of 3 gives 1, and 0 or any
                    // negative value gives 0.
                    indexIndexNewBean.setHasNextPage(talkBean.getPage().getNextPage() > 0 ? 1 : 0);

                    indexView.setSuccessDataView(indexIndexNewBean);
                } else
                    indexView.setEmptyView();
            }

            // On failure nothing reaches the view.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void addFocus(String author_id, String memberID) {
        if (indexView == null) return;
        int type;
        String id;
        // author_id wins over memberID. With author_id "12" and memberID "7", the request goes out
        // as type 3 with id "12". TextUtils.isEmpty treats null and "" alike, so only an empty or
        // null author_id falls through to memberID with type 1.
        if (!TextUtils.isEmpty(author_id)) {
            type = 3;
            id = author_id;
        } else if (!TextUtils.isEmpty(memberID)) {
            type = 1;
            id = memberID;
        } else {
            // With neither id present, the request is still sent, as type 0 with id "0".
            type = 0;
            id = "0";
        }
        indexModel.addFocus(id, type, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<FocusBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<FocusBean> data) {
                if (data != null) {
                    FocusBean focusBean = data.getData();
                    // The follow result goes to focusFinish, and a null response reuses
                    // setEmptyView.
                    indexView.focusFinish(focusBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void activityArea(int curPage) {
        // Same null/empty handling as the feed methods, but there is no leading view check and
        // failures leave the view unchanged.
        indexModel.activityArea(curPage, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    IndexIndexNewBean talkBean = data.getData();
                    indexView.setSuccessDataView(talkBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void bigVList(int curPage) {
        // The IndexBigVBean is passed to the view as received, without the reshaping that
        // getIndexChildBigVData applies.
        indexModel.bigVList(curPage, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexBigVBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexBigVBean> data) {
                if (data != null) {
                    IndexBigVBean talkBean = data.getData();
                    indexView.setSuccessDataView(talkBean);
                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Only this failure handler and the feed methods' handlers show the network-failed
                // status.
                indexView.showNetWorkFailedStatus();
            }
        });
    }

    @Override
    public void myDraftList(int curPage, String cuid, String type) {
        // Drafts arrive as a MineBean and are rebuilt as an IndexIndexNewBean holding only the
        // opus list and the next-page flag.
        indexModel.myDraftList(curPage, cuid, type, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                if (data != null) {
                    MineBean minedraftBean = data.getData();

                    IndexIndexNewBean indexIndexNewBean = new IndexIndexNewBean();
                    indexIndexNewBean.setList(minedraftBean.getOpusList());
                    // Same rule as topicDetail: a nextPage above zero gives 1, otherwise 0.
                    indexIndexNewBean.setHasNextPage(minedraftBean.getPage().getNextPage() > 0 ? 1 : 0);

                    indexView.setSuccessDataView(indexIndexNewBean);

                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void PserNewsList(String cuid, int curPage) {
        // The inner data is forwarded as is, with no conversion.
        indexModel.PserNewsList(cuid, curPage, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(indexView) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    indexView.setSuccessDataView(data.getData());

                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void getMainPageData(String member_id, String type, int page, int pageSize) {
        indexModel.getMainPageData(member_id, type, page, pageSize, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                MineBean mineBean = data.getData();
                IndexIndexNewBean indexIndexNewBean = new IndexIndexNewBean();
                // Besides the list and the paging flag, this is the only conversion in the class
                // that also copies the isMy flag.
                indexIndexNewBean.setIsMy(mineBean.isMy());
                indexIndexNewBean.setList(mineBean.getOpusList());
                indexIndexNewBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                indexView.setSuccessDataView(indexIndexNewBean);
            }

            @Override
            public void onFailure(String msg) {
                // Failures are only logged, at error level.
                LogUtils.e(msg);
            }
        });
    }

    @Override
    public void yiluNewsV5(String type, int page) {
        // The model takes its arguments as (page, type), the reverse of this method's parameter
        // order.
        indexModel.yiluNewsV5(page, type, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<IndexIndexNewBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<IndexIndexNewBean> data) {
                if (data != null) {
                    indexView.setSuccessDataView(data.getData());

                } else {
                    indexView.setEmptyView();
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void indexListLike(String id, String like) {
        // Like results are reported through focusFinish, the same callback addFocus uses. A null
        // response changes nothing.
        indexModel.indexListLike(id, like, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<FocusBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<FocusBean> data) {
                if (data != null) {
                    indexView.focusFinish(data.getData());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void delShortVideo(String vid, String type) {
        // The video id and type go out under the keys "vid" and "type", exactly as the caller
        // passed them.
        Map<String, String> map = new HashMap<>();
        map.put("vid", vid);
        map.put("type", type);
        worksSmallVideoModel.publishDelVideo(map, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse data) {
                // Success calls delFinish on the outer instance's getView() rather than the cached
                // field. The response body is never read.
                IndexChildPresenterImpl.this.getView().delFinish();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void delOther(String oid, String isDraft) {
        // The work id is sent under "id" and the draft flag under "is_draft", both as the caller's
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("id", oid);
        map.put("is_draft", isDraft);
        worksContentModel.authorArticleDel(map, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse>(getView()) {
            @Override
            public void onSuccess(BaseResponse data) {
                IndexChildPresenterImpl.this.getView().delFinish();
            }

            @Override
            public void onFailure(String msg) {
                // This is the only delete path that shows the failure message, as a rounded toast.
                BaseToast.showRoundRectToast(msg);
            }
        });
    }

    @Override
    public void getMyLikeList(int curPage, String cuid) {
        // Liked works come back as a MineBean and are rebuilt as an opus list plus a 0/1 next-page
        // flag, using the same nextPage rule as topicDetail.
        indexModel.getMyLikeList(curPage, cuid, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                MineBean mineBean = data.getData();
                IndexIndexNewBean indexIndexNewBean = new IndexIndexNewBean();
                indexIndexNewBean.setList(mineBean.getOpusList());
                indexIndexNewBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                indexView.setSuccessDataView(indexIndexNewBean);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void getMyCollectionList(int curPage, String cuid) {
        // Same conversion as getMyLikeList; only the model call differs.
        indexModel.getMyCollectionList(curPage, cuid, new DefaultModelListener<IndexChildContract.IIndexChildView, BaseResponse<MineBean>>(getView()) {
            @Override
            public void onSuccess(BaseResponse<MineBean> data) {
                MineBean mineBean = data.getData();
                IndexIndexNewBean indexIndexNewBean = new IndexIndexNewBean();
                indexIndexNewBean.setList(mineBean.getOpusList());
                indexIndexNewBean.setHasNextPage(mineBean.getPage().getNextPage() > 0 ? 1 : 0);
                indexView.setSuccessDataView(indexIndexNewBean);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
