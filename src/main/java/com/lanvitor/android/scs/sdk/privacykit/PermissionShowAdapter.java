/*
 * RecyclerView adapter showing one row per permission, with its name, its description and a toggle
 * whose selected state follows the bean's isOpen flag. The host loads rows through addAllData,
 * which replaces the whole list. Taps on the toggle reach OnMenuClickListener as a row position.
 * The adapter never changes isOpen itself, so the toggle only moves when the host updates the
 * beans and calls addAllData again. Text colours come from the UI config passed to the
 * constructor.
 */
package com.lanvitor.android.scs.sdk.privacykit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.android.scs.sdk.privacykit.bean.PermissionShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @decs: 权限展示适配器
 */
public class PermissionShowAdapter extends RecyclerView.Adapter<PermissionShowAdapter.PermissionVH> {

    private SCSPrivacyUIConfig mUIConfig;
    private Context mContext;
    /**
     * Holds its own list of bean references, so later changes to the caller's list do not change
     * the row count, but changes to the shared beans show on the next bind.
     */
    private List<PermissionShowBean> mList = new ArrayList<>();

    private OnMenuClickListener mListener;

    public PermissionShowAdapter(Context context, SCSPrivacyUIConfig UIConfig) {
        mContext = context;
        mUIConfig = UIConfig;
    }

    public void addAllData(List<PermissionShowBean> dataList) {
        // Clearing before the null check means a null argument leaves an empty list instead of the
        // old rows.
        mList.clear();
        if (null != dataList) {
            mList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnMenuClickListener listener) {
        mListener = listener;
    }

    @Override
    public PermissionVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PermissionVH(LayoutInflater.from(mContext).inflate(R.layout.item_permission_show, parent, false));
    }

    @Override
    public void onBindViewHolder(PermissionVH holder, int position) {
        PermissionShowBean bean = mList.get(position);
        holder.menuBtn.setSelected(bean.isOpen);
        // Reports the position at bind time; addAllData rebinds every row through
        // notifyDataSetChanged, which keeps these positions in step with mList.
        holder.menuBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.OnMenuClick(position);
            }
        });

        // A bean without a permissionBean shows blank text, which also clears text left over from
        // a recycled row.
        if (bean.permissionBean != null) {
            holder.nameTv.setText(bean.permissionBean.getName());
            holder.descTv.setText(bean.permissionBean.getDesc());
        } else {
            holder.nameTv.setText("");
            holder.descTv.setText("");
        }

        holder.nameTv.setTextColor(mUIConfig.getPrimaryTxtColor());
        holder.descTv.setTextColor(mUIConfig.getSubTxtColor());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class PermissionVH extends RecyclerView.ViewHolder {

        private TextView nameTv, descTv;

        private ImageView menuBtn;

        public PermissionVH(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_name);
            descTv = itemView.findViewById(R.id.tv_desc);
            menuBtn = itemView.findViewById(R.id.btn_menu);
        }
    }

    public interface OnMenuClickListener {
        void OnMenuClick(int position);
    }
}
