// Stand-in for the app's copy of BaseRecyclerViewAdapterHelper (com.chad.library2, not served): item clicks.
package com.chad.library2.adapter.base2.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
