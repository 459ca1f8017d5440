/*
 * Shows one channel's messages as a paged list. initView reads the channel code, title and public
 * flag from the host activity's intent, wires the listeners, marks the whole channel read, and
 * starts loading filter options and the first page. initDatas fetches pages of 20 through MsgVM
 * and uses the messageId of the last loaded item as the cursor. Pull-to-refresh, retry, filter
 * selection and load-more all go through it. Tapping a row or its footer follows a link or opens
 * the download page, then afterClick records the click.
 */
package com.lanvitor.apps.roadc.msg.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library2.adapter.base2.BaseQuickAdapter;
import com.chad.library2.adapter.base2.listener.OnItemClickListener;
import com.lanvitor.android.rxvm2.DataCallback;
import com.lanvitor.android.rxvm2.RxStreamHelper;
import com.lanvitor.android.supportfragment.SupportFragment;
import com.lanvitor.android.utils.ToastUtil;
import com.lanvitor.apps.destiny.msg_core.app.Constants;
import com.lanvitor.apps.destiny.msg_core.data.vo.MsgVO;
import com.lanvitor.apps.destiny.msg_core.data.vo.TypeVO;
import com.lanvitor.apps.destiny.msg_core.vm.MsgVM;
import com.lanvitor.apps.roadc.networklib.network.LogUtils;
import com.lanvitor.apps.destiny.utils.RouterUtil;
import com.lanvitor.apps.destiny.utils.StringUtil;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.msg.MsgRouteReceiver;
import com.lanvitor.apps.roadc.msg.data.event.RefreshMsgTypeEvent;
import com.lanvitor.apps.roadc.msg.ui.adapter.MsgListAdapter;
import com.lanvitor.apps.roadc.msg.widget.popupwindow.TagSelectDropdownWindow;
import com.lanvitor.segment.DestinyRefreshLayout;
import com.lanvitor.segment.LoadDataView;
import com.lanvitor.segment.titlebar.TitleBar;

import in.srain.cube.views.ptr2.PtrDefaultHandler;
import in.srain.cube.views.ptr2.PtrFrameLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgFragment extends SupportFragment implements BaseQuickAdapter.RequestLoadMoreListener{
    private static final String TAG = MsgFragment.class.getSimpleName();
    private final int NUM_PER_LINE = 3;
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.load_view)
    LoadDataView mLoadView;
    @BindView(R.id.recy)
    RecyclerView mRecy;
    @BindView(R.id.refresh_layout)
    DestinyRefreshLayout mRefreshLayout;
    @BindView(R.id.coordinatorLayout)
    FrameLayout mCoordinatorLayout;

    private MsgVM mMsgVM;
    private MsgListAdapter mAdapter;
    private Disposable mMsgDisposable;
    /**
     * Channel code sent with every list request. It starts from the intent extra, becomes "" when
     * that extra is absent, and is replaced by whatever filter value the user picks.
     */
    private String mCode;
    /**
     * True for a public channel. It is passed to the adapter and turns off per-message click
     * marking in afterClick.
     */
    private boolean isPublic;
    /**
     * Paging cursor: null asks for the first page, and otherwise it holds the messageId of the
     * last item loaded.
     */
    private Long mLastId;
    private TagSelectDropdownWindow mFilterSelector;
    /**
     * Filled asynchronously by initFilterSelectorData and handed to the dropdown when the dropdown
     * is first built.
     */
    private List<TagSelectDropdownWindow.Option> mOptions = new ArrayList<>();

    public static MsgFragment newInstance() {
        return new MsgFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.msg_fragment_msg, container, false);
        ButterKnife.bind(this, v);
        initView();
        return v;
    }

    private void initView() {
        mCode =  _mActivity.getIntent().getStringExtra(MsgActivity.INTENT_CODE);
        if(mCode == null) {
            mCode = "";
        }
        isPublic =  _mActivity.getIntent().getBooleanExtra(MsgActivity.INTENT_TYPE,false);
        String title =  _mActivity.getIntent().getStringExtra(MsgActivity.INTENT_TITLE);
        mTitlebar.setTitle(title);
        mTitlebar.setNavigationIcon();
        mTitlebar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.finish();
            }
        });
        // The feedback channel gets no visible filter button, although the click listener below is
        // still attached.
        if(!"tgcb-feedback-msg".equals(mCode)){
            mTitlebar.showRightBar("筛选");
        }
        mTitlebar.getRightBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {//选择筛选条件
                // The dropdown is created on the first tap and reused on later taps.
                if (mFilterSelector == null){
                    buildFilterSelector();
                }
                mFilterSelector.showAsDropDown(mTitlebar.getRightBar());
            }
        });

        mRecy.setHasFixedSize(true);
        mRecy.setLayoutManager(new LinearLayoutManager(_mActivity));
        mAdapter = new MsgListAdapter(isPublic);
        mRecy.setAdapter(mAdapter);
        initListener();

        // mMsgVM must exist before the three calls below, since each of them goes through it.
        mMsgVM = new MsgVM();

        readAllMsg();
        initFilterSelectorData();
        initDatas(false);
        // A page size of 20 matches the count that initDatas requests.
        mAdapter.openLoadMore(20);
    }

    private void initFilterSelectorData() {
        mMsgVM.getTargetMsgType(mCode, new DataCallback<List<TypeVO>>(_mActivity) {
            @Override
            public void onNext(List<TypeVO> list) {
                // An empty result adds no options, so the dropdown has nothing to offer.
                if(list.size() > 0){
                    for (TypeVO typeVO:list){
                        TagSelectDropdownWindow.Option item = new TagSelectDropdownWindow.Option();
                        item.label = typeVO.name;
                        item.value = typeVO.code;
                        mOptions.add(item);
                    }
                }
            }
            @Override
            public void onError(String msg, Throwable tr) {
                ToastUtil.show("获取筛选数据出错");
            }
        });
    }

    /**
     * loadmore false resets the cursor and replaces the list. loadmore true keeps the cursor and
     * appends the next page.
     */
    private void initDatas(final boolean loadmore) {
        if(!loadmore) {
            mLastId = null;
        }
        // Cancels the subscription of any request still in flight, so a stale response, such as a
        // load-more racing a refresh, cannot land after a newer one.
        RxStreamHelper.unsubscribe(mMsgDisposable);
        mMsgDisposable = mMsgVM.getMsgList(mCode, mLastId, 20, true, new DataCallback<List<MsgVO>>(_mActivity) {
            @Override
            public void onNext(List<MsgVO> list) {
                // An empty first page shows the no-data view and returns early, which leaves the
                // adapter and cursor untouched.
                if(!loadmore && list.size() == 0){
                    //无消息状态
                    mLoadView.showNoData(getString(R.string.msg_no_msg),R.drawable.msg_ic_no_data_msg);
                    return;
                }
                if(loadmore) {
                    mAdapter.addData(list);
                }else{
                    mLoadView.hide();
                    mAdapter.setNewData(list);
                }
                // If a page's last item has messageId 1042, mLastId becomes 1042 and the next
                // load-more passes 1042 as the cursor. An empty load-more page instead tells the
                // adapter that loading has finished.
                if(list.size()>0){
                    mLastId = list.get(list.size()-1).messageId;
                }else {
                    mAdapter.loadComplete();
                }
            }
            @Override
            public void onError(String msg, Throwable tr) {
                // A failed load-more also switches the list footer to its failed state.
                if(loadmore){
                    mAdapter.showLoadMoreFailedView();
                }
                mLoadView.showError(msg);
            }
            @Override
            public void onTerminate() {
                // Stops the pull-to-refresh indicator when the request terminates.
                mRefreshLayout.refreshComplete();
            }
        });
    }

    private void initListener() {
        mRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initDatas(false);
            }
        });
        mLoadView.setOnRetryListener(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onClick(View view) {
                initDatas(false);
            }
        });
        // Footer clicks prefer footerLink over bodyLink, and row clicks below use the opposite
        // order. Rows of view type 3 ignore both links and open Constants.DOWNLOAD with
        // ACTION_VIEW.
        mAdapter.setFooterClickListener(new MsgListAdapter.FooterClickListener() {
            @Override
            public void onFootClick(View view, int position) {
                MsgVO message = mAdapter.getItem(position);
                if(mAdapter.getItemViewType(position) == 3) {
                    Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse(Constants.DOWNLOAD));  //Url 就是你要打开的网址
                    startActivity(intent);
                }else if(!StringUtil.isEmptyIgnoreSpace(message.footerLink)) {
                    RouterUtil.goActivity(_mActivity, message.footerLink);
                }else if(!StringUtil.isEmptyIgnoreSpace(message.bodyLink)) {
                    RouterUtil.goActivity(_mActivity, message.bodyLink);
                }
                afterClick(message, position);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MsgVO message = mAdapter.getItem(position);
                if(mAdapter.getItemViewType(position) == 3) {
                    Intent intent = new Intent( Intent.ACTION_VIEW , Uri.parse(Constants.DOWNLOAD));  //Url 就是你要打开的网址
                    startActivity(intent);
                }else if(!StringUtil.isEmptyIgnoreSpace(message.bodyLink)) {
                    RouterUtil.goActivity(_mActivity, message.bodyLink);
                }else if(!StringUtil.isEmptyIgnoreSpace(message.footerLink)) {
                    RouterUtil.goActivity(_mActivity, message.footerLink);
                }
                afterClick(message, position);
            }
        });
        mAdapter.setOnLoadMoreListener(this);
    }

    /**
     * Logs the trace id when one is present. For non-public channels, and only on the first click,
     * it sets isClick, redraws the row at once, and then reports the click through markMessage.
     * The empty onNext ignores the reply.
     */
    private void afterClick(MsgVO message, int position) {
        if(!TextUtils.isEmpty(message.traceId)){
            LogUtils.i("onLog: " + message.traceId);
        }
        if (!message.isClick  && !isPublic) {
            message.isClick = true;
            mAdapter.notifyItemChanged(position);
            mMsgVM.markMessage(message.messageId, null, null, true, new DataCallback<Object>(_mActivity) {
                @Override
                public void onNext(Object o) {
                }
            });
        }
    }

    /**
     * 消息全读
     */
    private void readAllMsg() {
        // Passes the channel code with a null message id. On completion it posts
        // RefreshMsgTypeEvent, which makes MsgTypeFragment reload its list, and it refreshes the
        // unread count.
        mMsgVM.markMessage(null, mCode, true, null, new DataCallback<Object>(_mActivity) {
            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onComplete() {
                EventBus.getDefault().post(new RefreshMsgTypeEvent());
                MsgRouteReceiver.getUnreadMsgCount();
            }
        });
    }

    private void buildFilterSelector(){
        mFilterSelector = new TagSelectDropdownWindow(_mActivity,mOptions,3);//每行3个
        // Picking an option replaces mCode with the option's value and reloads from the first
        // page. Later load-more pages therefore use the same filter.
        mFilterSelector.setOnSelectListener(new TagSelectDropdownWindow.OnSelectListener() {
            @Override
            public void onSeclect(String key, String val) {
                //筛选
                mCode = val;
                mFilterSelector.dismiss();
                initDatas(false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending list request and releases the view model before the views that their
        // callbacks update are torn down.
        RxStreamHelper.unsubscribe(mMsgDisposable);
        mMsgVM.unbind();
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more keeps mLastId and appends the page that comes after it.
        initDatas(true);
    }
}
