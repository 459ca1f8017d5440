/*
 * Flattens a GalleryVO into one list of GalleryItemVO entries, turning each image or video record
 * into an item through the two transform methods. fillGalleryItemList appends to a list the caller
 * supplies, so anything dest already holds stays in front. When both media lists exist, they are
 * merged by tab like the merge step of a merge sort. The output is in tab order only when each
 * input list is already ascending by tab.
 */
package com.lanvitor.apps.destiny.imageviwer.helper;

import androidx.annotation.NonNull;

import com.lanvitor.apps.destiny.imageviwer.vo.GalleryItemVO;
import com.lanvitor.apps.destiny.imageviwer.vo.GalleryVO;

import java.util.List;

public class GalleryVOHelper {

    public static void fillGalleryItemList(GalleryVO galleryVO, List<GalleryItemVO> dest) {

        // A null images list means only videos are copied, and if videos is null too, nothing is
        // added. galleryVO itself must be non-null.
        if (galleryVO.images == null) {
            for (int i = 0; galleryVO.videos != null && i < galleryVO.videos.size(); i++) {
                dest.add(transformVideoVO(galleryVO.videos.get(i)));
            }
            return;
        }
        if (galleryVO.videos == null) {
            for (int i = 0; i < galleryVO.images.size(); i++) {
                dest.add(transformImageVO(galleryVO.images.get(i)));
            }
            return;
        }

        // merge images and videos ordered by tab, images first on equal tabs
        int imageIndex = 0;
        int videoIndex = 0;

        // Example: image tabs [0,2] and video tabs [1,2] give image 0, video 1, image 2, video 2.
        while (imageIndex < galleryVO.images.size() && videoIndex < galleryVO.videos.size()) {
            GalleryVO.ImageVO imageVO = galleryVO.images.get(imageIndex);
            GalleryVO.VideoVO videoVO = galleryVO.videos.get(videoIndex);
            if (imageVO.tab <= videoVO.tab) {
                dest.add(transformImageVO(imageVO));
                imageIndex++;
            } else {
                dest.add(transformVideoVO(videoVO));
                videoIndex++;
            }
        }

        // The loop above stops once either list is used up, so at most one of these two tail
        // copies adds anything.
        if (imageIndex == galleryVO.images.size()) {
            for (int i = videoIndex; i < galleryVO.videos.size(); i++) {
                dest.add(transformVideoVO(galleryVO.videos.get(i)));
            }
        }

        if (videoIndex == galleryVO.videos.size()) {
            for (int i = imageIndex; i < galleryVO.images.size(); i++) {
                dest.add(transformImageVO(galleryVO.images.get(i)));
            }
        }

    }

    public static GalleryItemVO transformImageVO(@NonNull GalleryVO.ImageVO imageVO) {
        GalleryItemVO target=new GalleryItemVO();
        target.type = GalleryItemVO.TYPE_IMG;
        target.tab=imageVO.tab;
        target.url=imageVO.url;
        target.introduction=imageVO.introduction;
        target.extra=imageVO.extra;
        return target;
    }

    public static GalleryItemVO transformVideoVO(@NonNull GalleryVO.VideoVO videoVO) {
        GalleryItemVO target=new GalleryItemVO();
        target.type = GalleryItemVO.TYPE_VIDEO;
        target.tab=videoVO.tab;
        // A video item shows its thumbnail as url and keeps jumpUrl, and its introduction stays
        // null.
        target.url=videoVO.thumb;
        target.jumpUrl=videoVO.jumpUrl;
        target.extra=videoVO.extra;
        return target;
    }
}
