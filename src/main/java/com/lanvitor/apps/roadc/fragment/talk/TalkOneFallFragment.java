/*
 * Shows one topic's header and hosts a waterfall child feed of its works. initView reads the topic
 * id from the host activity's intent, attaches or reuses the child feed and passes it the id, then
 * asks the presenter for the topic's detail. setSuccessDataView fills the header, or shows the
 * empty view when no topic info comes back. The follow button reads isAttention to choose between
 * the follow and unfollow calls. Both success callbacks write isAttention through showAttention,
 * so it tracks the server's last confirmed answer.
 */
package com.lanvitor.apps.roadc.fragment.talk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvitor.apps.destiny.sdk.appsession.AppSession;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseStateMVPFragment;
import com.lanvitor.apps.roadc.bean.talk.TalkBean;
import com.lanvitor.apps.roadc.fragment.index.IndexFallChildFragment;
import com.lanvitor.apps.roadc.interfaces.contract.TalkContract;
import com.lanvitor.apps.roadc.interfaces.presenter.TalkPresenterImpl;
import com.lanvitor.apps.roadc.utils.RouterHelper;
import com.lanvitor.apps.roadc.utils.glide.utils.GlideImageUtils;

/**
 * One topic (the host's "topicId" extra): its cover, name, followers and participants with a
 * follow button, above the waterfall of its works.
 */
public class TalkOneFallFragment extends BaseStateMVPFragment<TalkContract.ITalkView, TalkPresenterImpl>
        implements TalkContract.ITalkView<TalkBean> {

    /**
     * Read from the activity's intent in initView. It stays 0 when there is no activity or no
     * intent, and that 0 is still passed to the child feed and to the detail request.
     */
    private int topicId;
    /**
     * 1 means followed, and any other value counts as not followed. Only showAttention sets it, so
     * it changes on the server's answer, not on the tap.
     */
    private int isAttention;
    private ImageView ivCover;
    private TextView tvName;
    private TextView tvCount;
    private TextView tvFollow;

    public static TalkOneFallFragment newInstance() {
        return new TalkOneFallFragment();
    }

    @Override
    protected TalkPresenterImpl createPresenter() {
        return new TalkPresenterImpl(this);
    }

    @Override
    protected void requestApi() {
        // The first argument is 1 on every call. topicId must already be read, which holds because
        // initView sets it before calling this.
        mPresenter.topicDetail(1, topicId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk_one_fall;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        if (activity != null && activity.getIntent() != null) {
            topicId = activity.getIntent().getIntExtra("topicId", 0);
        }
        ivCover = view.findViewById(R.id.iv_topic_cover);
        tvName = view.findViewById(R.id.tv_topic_name);
        tvCount = view.findViewById(R.id.tv_topic_count);
        tvFollow = view.findViewById(R.id.tv_topic_follow);
        view.findViewById(R.id.iv_topic_back).setOnClickListener(v -> {
            if (activity != null) {
                activity.finish();
            }
        });
        // The child is looked up first, so a feed the FragmentManager restored after recreation is
        // reused instead of getting a second copy. A new feed is added only when none is found;
        // commitAllowingStateLoss lets the add go through even after state was saved.
        IndexFallChildFragment feed = (IndexFallChildFragment) getChildFragmentManager().findFragmentById(R.id.fl_topic_feed);
        if (feed == null) {
            feed = IndexFallChildFragment.getInstance("huati", "huati");
            getChildFragmentManager().beginTransaction().replace(R.id.fl_topic_feed, feed).commitAllowingStateLoss();
        }
        // Runs for a reused feed as well as a new one, so a restored child also gets this topic's
        // id.
        feed.setTopicId(topicId);
        // The content view is shown before the request, so the feed is visible while the header
        // loads. The empty or error view replaces it only when a response arrives.
        statusLayoutManager.showContent();
        requestApi();
    }

    @Override
    public void initListener() {
        tvFollow.setOnClickListener(v -> {
            // A user who is not logged in goes to the login page, and no follow call is made.
            if (!AppSession.getInstance().getUser().isLogined()) {
                RouterHelper.startLogin(activity, null);
            } else if (isAttention == 1) {
                mPresenter.cancelAttentionTopic(topicId);
            } else {
                mPresenter.attentionTopic(topicId);
            }
        });
    }

    @Override
    public void setSuccessDataView(TalkBean bean) {
        // A null response and a response without topic info both end on the empty view.
        TalkBean.TalkListBean info = bean == null ? null : bean.getTopicInfo();
        if (info == null) {
            setEmptyView();
            return;
        }
        statusLayoutManager.showContent();
        GlideImageUtils.loadImageCorner(getContext(), info.getCover(), ivCover, 4);
        // A null name leaves just "#".
        tvName.setText("#" + (info.getName() == null ? "" : info.getName()));
        // For example, 12 followers and 3 participants give "12人关注 · 3人参与".
        tvCount.setText(info.getFollowers() + "人关注 · " + info.getParticipants() + "人参与");
        showAttention(info.getIsAttention());
    }

    private void showAttention(int attention) {
        isAttention = attention;
        tvFollow.setText(attention == 1 ? "已关注" : "+ 关注");
    }

    @Override
    public void attentionTopicSuccess() {
        showAttention(1);
    }

    @Override
    public void cancleAttentionTopicSuccess() {
        showAttention(0);
    }

    @Override
    public void setEmptyView() {
        statusLayoutManager.showEmptyData();
    }

    @Override
    public void showNetWorkFailedStatus(String hideViewFlag) {
        statusLayoutManager.showError();
    }

    /** The server's refusal (an unknown topic ...): its message, and the error view to retry from. */
    @Override
    public void onAnOtherFailure(String tip) {
        // The base handling runs first, then the tip is passed on; showNetWorkFailedStatus does
        // not use it and only shows the error view.
        super.onAnOtherFailure(tip);
        showNetWorkFailedStatus(tip);
    }
}
