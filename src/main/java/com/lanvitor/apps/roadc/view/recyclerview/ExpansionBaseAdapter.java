package com.lanvitor.apps.roadc.view.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A two-level list: each group bean is a group row followed by its sub rows, which the bean holds
 * in getList(). A tap on a group row opens or closes it; a tap on a sub row is handed to the
 * OnItemClickListener. With no groups the layout of getEmptyLayout() is shown, if there is one.
 */
public abstract class ExpansionBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    private static final int TYPE_GROUP = 1;
    private static final int TYPE_SUB = 2;
    private static final int TYPE_EMPTY = 3;

    protected Context mContext;
    private List<T> mDatas;
    private final Set<Integer> mClosedGroups = new HashSet<>();
    private OnItemClickListener mOnItemClickListener;

    public ExpansionBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Shows the given groups, all of them open or all closed.
     */
    public void setDataTrees(List<T> datas, boolean open) {
        mDatas = datas;
        mClosedGroups.clear();
        if (!open && datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                mClosedGroups.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public abstract ViewHolder createGroupItemViewHolder(ViewGroup parent);

    public abstract ViewHolder createSubItemViewHolder(ViewGroup parent);

    public abstract void onBindViewHolderForGroupItem(ViewHolder holder, T group, int groupPosition);

    /**
     * subPosition is the index of the row in the group's list; groupPosition that of the group.
     */
    public abstract void onBindViewHolderForSubItem(ViewHolder holder, T group, int subPosition, int groupPosition);

    /**
     * The layout shown while there are no groups; 0 shows nothing.
     */
    protected int getEmptyLayout() {
        return 0;
    }

    private int groupCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    private int subCount(int groupPosition) {
        if (mClosedGroups.contains(groupPosition)) {
            return 0;
        }
        T group = mDatas.get(groupPosition);
        if (group == null) {
            return 0;
        }
        try {
            Method getList = group.getClass().getMethod("getList");
            getList.setAccessible(true);
            Object list = getList.invoke(group);
            return list instanceof List ? ((List<?>) list).size() : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The group and sub index of an adapter position; the sub index is -1 for a group row.
     */
    private int[] locate(int position) {
        int row = 0;
        for (int g = 0; g < groupCount(); g++) {
            if (position == row) {
                return new int[]{g, -1};
            }
            int subs = subCount(g);
            if (position <= row + subs) {
                return new int[]{g, position - row - 1};
            }
            row += 1 + subs;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < groupCount(); g++) {
            count += 1 + subCount(g);
        }
        return count == 0 && getEmptyLayout() != 0 ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (groupCount() == 0) {
            return TYPE_EMPTY;
        }
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_SUB;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder;
        if (viewType == TYPE_EMPTY) {
            return new ViewHolder(LayoutInflater.from(mContext).inflate(getEmptyLayout(), parent, false));
        } else if (viewType == TYPE_GROUP) {
            holder = createGroupItemViewHolder(parent);
        } else {
            holder = createSubItemViewHolder(parent);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] at = locate(position);
                if (at[0] < 0) {
                    return;
                }
                if (at[1] < 0) {
                    if (!mClosedGroups.remove(at[0])) {
                        mClosedGroups.add(at[0]);
                    }
                    notifyDataSetChanged();
                } else if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(at[0], at[1]);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_EMPTY) {
            return;
        }
        int[] at = locate(position);
        if (at[1] < 0) {
            onBindViewHolderForGroupItem(holder, mDatas.get(at[0]), at[0]);
        } else {
            onBindViewHolderForSubItem(holder, mDatas.get(at[0]), at[1], at[0]);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int groupPosition, int childPosition);
    }
}
