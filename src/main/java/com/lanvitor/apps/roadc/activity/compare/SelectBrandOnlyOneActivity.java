/*
 * Lists car brands grouped under letters and relays the model picked further down back to its
 * caller. The presenter's answer is flattened into brands plus a parallel letters list. The row
 * binder uses letters to show each letter only on its group's first brand. A tapped brand opens
 * the series screen with the brand id, name, type "0" and the incoming selectedList. The result
 * that comes back is returned as this screen's own, and the screen closes.
 */
package com.lanvitor.apps.roadc.activity.compare;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvitor.apps.roadc.R;
import com.lanvitor.apps.roadc.base.BaseMVPActivity;
import com.lanvitor.apps.roadc.bean.OfferCarBrandBean;
import com.lanvitor.apps.roadc.interfaces.contract.SelectBrandOnlyOneContainer;
import com.lanvitor.apps.roadc.interfaces.presenter.SelectBrandOnlyOnePresenterImpl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The comparison's brand list (/compare/selectbrandonlyone): a brand opens its series
 * (CompareSelectSeriesActivity), then a series its models; the model picked comes back to the
 * caller as "selectMidBean". The models already compared ("selectedList") are passed on.
 */
public class SelectBrandOnlyOneActivity extends BaseMVPActivity<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView, SelectBrandOnlyOnePresenterImpl>
        implements SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView<OfferCarBrandBean> {

    /**
     * Request code for the series screen; onActivityResult reacts only to it.
     */
    private static final int TO_SERIES_CODE = 112;

    private final List<OfferCarBrandBean.BrandBean> brands = new ArrayList<>();
    /** The letter of each brand, at the same index. */
    private final List<String> letters = new ArrayList<>();
    private BaseQuickAdapter<OfferCarBrandBean.BrandBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    public SelectBrandOnlyOnePresenterImpl createPresenter() {
        return new SelectBrandOnlyOnePresenterImpl(new WeakReference<SelectBrandOnlyOneContainer.ISelectBrandOnlyOneView>(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(View view) {
        createTitleLayout("选择品牌");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<OfferCarBrandBean.BrandBean, BaseViewHolder>(R.layout.item_compare_brand, brands) {
            @Override
            protected void convert(BaseViewHolder helper, OfferCarBrandBean.BrandBean item) {
                // convert gets no position, so it is found by indexOf in brands, and the same
                // index is used for letters.
                int position = brands.indexOf(item);
                // A letter heading shows only where the letter changes: letters A, A, B show A at
                // 0, nothing at 1 and B at 2.
                boolean first = position == 0 || !letters.get(position).equals(letters.get(position - 1));
                helper.setText(R.id.tv_letter, letters.get(position));
                // Visible when first is true, gone otherwise.
                helper.setGone(R.id.tv_letter, first);
                helper.setText(R.id.tv_name, item.getName());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            OfferCarBrandBean.BrandBean brand = brands.get(position);
            Intent intent = new Intent(this, CompareSelectSeriesActivity.class);
            intent.putExtra("pbid", brand.getPbid());
            intent.putExtra("title", brand.getName());
            intent.putExtra("type", "0");
            // Forwarded unchanged from this screen's own intent, possibly null.
            intent.putExtra("selectedList", getIntent().getSerializableExtra("selectedList"));
            startActivityForResult(intent, TO_SERIES_CODE);
        });
        recyclerView.setAdapter(adapter);
        mPresenter.handleOfferCarBrand();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void offerCarBrandSuccessfully(OfferCarBrandBean bean) {
        // Both lists are cleared and filled together, so index i in each refers to the same brand.
        brands.clear();
        letters.clear();
        if (bean != null && bean.getList() != null) {
            for (OfferCarBrandBean.LetterBean letter : bean.getList()) {
                for (OfferCarBrandBean.BrandBean brand : letter.getList()) {
                    brands.add(brand);
                    letters.add(letter.getLetter());
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Hands the model picked two screens down to the caller, as CompareSelectSeriesActivity hands it here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves this list open for another brand; a
        // success passes the same data intent on.
        if (requestCode == TO_SERIES_CODE && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
