/*
 * Builds the full-screen pager pages from a list of gallery items. Entries of type 1 become
 * VideoFragment pages, every other type becomes an ImgScaleFragment, and each page gets the
 * adapter's current single-tap listener. With more than one item, two extra pages at the end reuse
 * items 0 and 1, as in GalleryFragmentAdapter.
 */
package com.lanvitor.apps.destiny.imageviwer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvitor.apps.destiny.imageviwer.GalleryItemFragment;
import com.lanvitor.apps.destiny.imageviwer.ImgScaleFragment;
import com.lanvitor.apps.destiny.imageviwer.VideoFragment;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;
import com.lanvitor.apps.destiny.imageviwer.zoomable.DoubleTapGestureListener;

import java.util.ArrayList;
import java.util.List;

public class ImgFragmentAdapter extends FragmentPagerAdapter {
    private List<GalleryItemVO> imgList = new ArrayList<>();
    private DoubleTapGestureListener.SingleTapListener singleTapListener;

    public ImgFragmentAdapter(FragmentManager fm, List<GalleryItemVO> imgList) {
        super(fm);
        // Copied into the adapter's own list, so adding or removing items in the caller's list
        // later does not change the pages.
        this.imgList.addAll(imgList);
    }

    @Override
    public Fragment getItem(int i) {
        int index = i;
        if (imgList.size() > 1) {
            if(i == imgList.size()){
                index = 0;
            }else if(i == imgList.size()+1){
                index = 1;
            }
        }


        GalleryItemVO vo = imgList.get(index);
        GalleryItemFragment fragment;
        if (imgList.get(index).type == 1) {
            fragment = VideoFragment.newInstance(vo.url, vo.jumpUrl);
        } else {
            fragment = ImgScaleFragment.newInstance(vo.url);
        }
        // The listener is passed only at creation. FragmentPagerAdapter calls getItem only for
        // pages it has not already created, so a listener set later reaches only pages created
        // after that.
        fragment.setSingleTapListener(singleTapListener);
        return fragment;
    }

    @Override
    public int getCount() {
        if (imgList.size() > 1) {
            return imgList.size() + 2;
        }else{
            return imgList.size();
        }
    }

    public void setSingleTapListener(DoubleTapGestureListener.SingleTapListener singleTapListener) {
        this.singleTapListener = singleTapListener;
    }
}
