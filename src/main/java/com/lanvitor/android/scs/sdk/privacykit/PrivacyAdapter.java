/*
 * RecyclerView adapter for the privacy agreement page that renders a mixed list. A String becomes
 * a header row, an Integer becomes a separator row, and anything else is shown as a PermissionBean
 * content row with a check mark. getItemViewType picks the row type from the item's runtime class,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the holder's
 * class. Tapping a content row flips its check mark and passes the bean and the new state to
 * PermissionClickListener.
 */
package com.lanvitor.android.scs.sdk.privacykit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc: 隐私协议页 适配器
 */
public class PrivacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static int TYPE_HEADER = 1; // 头部
    private final static int TYPE_CONTENT = 2; // 内容
    private final static int TYPE_SEP = 3; // 分割线

    private SCSPrivacyUIConfig mUIConfig;
    private Context mContext;
    /**
     * setDataList keeps the caller's list by reference, so later edits to that list change what is
     * shown without a notify call.
     */
    private List<Object> mDataList = new ArrayList<>();
    private PermissionClickListener mPermissionClickListener;


    public PrivacyAdapter(Context context, SCSPrivacyUIConfig UIConfig) {
        mContext = context;
        mUIConfig = UIConfig;
    }

    public void setDataList(List<Object> dataList) {
        if (dataList == null) {
            // A null argument becomes an empty list, so getItemCount and get never see null.
            mDataList = new ArrayList<>();
        } else {
            mDataList = dataList;
        }
        notifyDataSetChanged();
    }

    public void setPermissionClickListener(PermissionClickListener listener) {
        mPermissionClickListener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_privacy_header, parent, false);
            return new PrivacyHeaderVH(view);
        } else if (viewType == TYPE_SEP){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_privacy_sep, parent, false);
            return new PrivacySepVH(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_privacy_content, parent, false);
            return new PrivacyContentVH(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        if (holder1 instanceof PrivacyHeaderVH) {
            PrivacyHeaderVH holder = ((PrivacyHeaderVH) holder1);

            holder.mTitleTv.setTextColor(mUIConfig.getPrimaryTxtColor());

            // The header String is placed between two fixed phrases, with a line break before the
            // second one.
            String subHeader = "为保证您能正常使用" + mDataList.get(position) + "\n需要向您申请以下权限或信息" ;

            holder.mSubTitleTv.setTextColor(mUIConfig.getSubTxtColor());
            holder.mSubTitleTv.setText(subHeader);
        } else if (holder1 instanceof PrivacyContentVH) {
            PrivacyContentVH holder = ((PrivacyContentVH) holder1);

            // Any item that is neither a String nor an Integer reaches this branch, so it must be
            // a PermissionBean or the cast throws ClassCastException.
            PermissionBean bean = (PermissionBean) mDataList.get(position);

            holder.mNameTv.setText(bean.getName());
            holder.mNameTv.setTextColor(mUIConfig.getPrimaryTxtColor());
            holder.mDescTv.setText(bean.getDesc());
            holder.mDescTv.setTextColor(mUIConfig.getSubTxtColor());
            // Every bind shows the check mark selected; the toggled state lives only in the view,
            // not in mDataList. The divider rule below hides the line at position size - 2, so in
            // [header, A, B, separator] (size 4) row B at position 2 has no line, which expects
            // exactly one item after the last content row.
            holder.mCheckIv.setSelected(true);

            // 最后一个item不显示分割线
            holder.mLineView.setVisibility(position == mDataList.size() - 2 ? View.GONE : View.VISIBLE);

            holder.itemView.setOnClickListener(v -> {

                // The view is flipped before the callback, so the listener gets the new state: a
                // row shown selected reports false after the tap.
                holder.mCheckIv.setSelected(!holder.mCheckIv.isSelected());

                if (mPermissionClickListener != null) {
                    mPermissionClickListener.onPermissionClick(bean, holder.mCheckIv.isSelected());
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row type depends only on each item's class, so the order of items in the list sets
        // the page layout.
        Object data = mDataList.get(position);
        if (data instanceof String) {
            return TYPE_HEADER;
        } else if (data instanceof Integer){
            return TYPE_SEP;
        } else {
            return TYPE_CONTENT;
        }
    }

    public class PrivacyHeaderVH extends RecyclerView.ViewHolder {

        private TextView mTitleTv;
        private TextView mSubTitleTv;

        public PrivacyHeaderVH(View view) {
            super(view);
            mTitleTv = view.findViewById(R.id.tv_title);
            mSubTitleTv = view.findViewById(R.id.tv_sub_title);
        }
    }

    public class PrivacyContentVH extends RecyclerView.ViewHolder {

        private TextView mNameTv;
        private TextView mDescTv;
        private ImageView mCheckIv;
        private View mLineView;

        public PrivacyContentVH(View view) {
            super(view);
            mNameTv = view.findViewById(R.id.tv_name);
            mDescTv = view.findViewById(R.id.tv_desc);
            mCheckIv = view.findViewById(R.id.iv_check_hint);
            mLineView = view.findViewById(R.id.view_line);
        }
    }

    public class PrivacySepVH extends RecyclerView.ViewHolder {

        public PrivacySepVH(View view) {
            super(view);
        }
    }

    public interface PermissionClickListener {
        void onPermissionClick(PermissionBean bean, boolean flag);
    }
}
