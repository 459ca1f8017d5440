/*
 * Lists search results by their getShouName text, coloring the first occurrence of the current
 * search text in base_primary. setSearchTitle must be given a non-null string before any bind,
 * because contains throws on null.
 */
package com.lanvitor.apps.roadc.adapter.area;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.bean.area.CityAllBean;

import java.util.List;

public class CitySearchAdapter extends BaseQuickAdapter<CityAllBean.ListBean.DataBean, BaseViewHolder> {
    /**
     * Read on every bind; an empty string matches at index 0 and yields a zero-length span.
     */
    private String searchTitle;

    public void setSearchTitle(String searchTitle) {
        this.searchTitle = searchTitle;
    }

    public CitySearchAdapter(List<CityAllBean.ListBean.DataBean> data) {
        super(R.layout.item_city_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityAllBean.ListBean.DataBean bean) {
        TextView textView = ((TextView) helper.getView(R.id.tvName));
        SpannableString spannableString = new SpannableString(bean.getShouName());
        // 高亮显示匹配的搜索词
        if (bean.getShouName().contains(searchTitle)) {
            // Only the first match is colored; for example, name "abcab" with search "ab" gives a
            // span from 0 to 2.
            int i = bean.getShouName().indexOf(searchTitle);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), R.color.base_primary)),
                    i, i + searchTitle.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            // Plain text replaces any span left on a recycled row.
            textView.setText(bean.getShouName());
        }
    }
}
