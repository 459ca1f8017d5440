/*
 * Shows one tab of a gallery as a three-column grid. newInstance packs the GalleryVO and tab index
 * into the fragment arguments. onCreate reads them, and initData builds mData from the images and
 * videos whose tab equals that index, while GalleryVOHelper fills mItemList for the whole gallery.
 * onCreateView hands both lists and the GalleryVO to GalleryThumbAdapter. A span lookup makes
 * type-0 items one cell wide and every other type a full row.
 */
package com.lanvitor.apps.destiny.imageviwer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvitor.apps.destiny.imageviwer.adapter.GalleryThumbAdapter;
import com.lanvitor.apps.destiny.imageviwer.helper.DisplayUtil;
import com.lanvitor.apps.destiny.imageviwer.helper.GalleryVOHelper;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;

import java.util.ArrayList;
import java.util.List;

public class GalleryFragment extends Fragment {
    private static final String ARG_GALLERY = "arg_gallery";
    private static final String ARG_POSITION = "arg_position";
    /**
     * Grid rows for this tab only, in order: matching images, one type-3 item if any image
     * matched, then matching videos.
     */
    private List<GalleryItemVO> mData = new ArrayList<>();

    /**
     * Items for the whole gallery across all tabs, not just this one. The adapter receives them
     * alongside mData.
     */
    private List<GalleryItemVO> mItemList = new ArrayList<>();

    private GalleryVO mGalleryVO;
    private int mPosition;

    public static GalleryFragment newInstance(GalleryVO galleryVO, int position) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_GALLERY, galleryVO);
        args.putInt(ARG_POSITION, position);
        GalleryFragment fragment = new GalleryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are expected from newInstance. A fragment built any other way has no
        // arguments, and this throws.
        mGalleryVO = getArguments().getParcelable(ARG_GALLERY);
        mPosition = getArguments().getInt(ARG_POSITION);

        initData();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_gallery, container, false);

        RecyclerView recyclerView = layout.findViewById(R.id.recycler);

        // Padding of 14/12/14/10 dp, converted to pixels, is applied only when the first row's
        // type is not 1. An empty tab gets none.
        if (mData.size() > 0 && mData.get(0).type != 1) {
            recyclerView.setPadding(DisplayUtil.dip2px(getActivity(), 14),
                    DisplayUtil.dip2px(getActivity(), 12),
                    DisplayUtil.dip2px(getActivity(), 14),
                    DisplayUtil.dip2px(getActivity(), 10));
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 total spans, a type-0 row takes 1 so three sit side by side. Types 1 and
                // 3 take 3 and fill a row alone.
                return mData.get(position).type == 0 ? 1 : 3;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new GalleryThumbAdapter(mData, mGalleryVO, mItemList));

        return layout;
    }

    private void initData() {

        if (mGalleryVO.images != null) {
            boolean hasImagesInTab = false;
            for (GalleryVO.ImageVO imageVO : mGalleryVO.images) {
                // Items from other tabs are skipped, so each fragment holds only its own tab's
                // content.
                if (imageVO.tab != mPosition) {
                    continue;
                }

                hasImagesInTab = true;
                mData.add(GalleryVOHelper.transformImageVO(imageVO));
            }

            // The type-3 item carries nothing but its type and is added once, only after at least
            // one image.
            if (hasImagesInTab) {
                GalleryItemVO item = new GalleryItemVO();
                item.type = 3;
                mData.add(item);
            }
        }

        if (mGalleryVO.videos != null) {
            for (GalleryVO.VideoVO videoVO : mGalleryVO.videos) {
                if (videoVO.tab != mPosition) {
                    continue;
                }

                mData.add(GalleryVOHelper.transformVideoVO(videoVO));
            }
        }

        // Filled after mData so both lists are ready before onCreateView builds the adapter.
        GalleryVOHelper.fillGalleryItemList(mGalleryVO, mItemList);
    }

}
