/*
 * Pages through a GalleryVO's tabs, one GalleryFragment per page, each given the whole VO and the
 * tab index to show. With more than one tab, it reports two extra pages that reuse the first two
 * tabs.
 */
package com.lanvitor.apps.destiny.imageviwer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lanvitor.apps.destiny.imageviwer.GalleryFragment;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;

public class GalleryFragmentAdapter extends FragmentPagerAdapter {
    private GalleryVO mGalleryVO;

    public GalleryFragmentAdapter(FragmentManager fm,GalleryVO vo) {
        super(fm);
        mGalleryVO = vo;
    }

    @Override
    public Fragment getItem(int i) {
        int index = i;
        // With 3 tabs, positions 0 to 2 map straight through, position 3 maps to tab 0, and
        // position 4 maps to tab 1.
        if (mGalleryVO.tabs.size() > 1) {
            if(i == mGalleryVO.tabs.size()){
                index = 0;
            }else if(i == mGalleryVO.tabs.size()+1){
                index = 1;
            }
        }

        return GalleryFragment.newInstance(mGalleryVO,index);
    }

    @Override
    public int getCount() {
        if (mGalleryVO.tabs.size() > 1) {
            return mGalleryVO.tabs.size() + 2;
        }else{
            return mGalleryVO.tabs.size();
        }
    }
}
