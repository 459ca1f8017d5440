/*
 * Shows one video entry of the pager as a still cover image with a play button. newInstance puts
 * the cover URL and jump URL into the argument bundle, and onCreate reads them back. onCreateView
 * then loads the cover with Fresco and resizes the view to the image's own proportions as it
 * loads. Taps on the play button go to the Router with the jump URL, and taps on the image go to
 * the single-tap listener inherited from GalleryItemFragment.
 */
package com.lanvitor.apps.destiny.imageviwer;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lanvitor.android.router.core.Router;

public class VideoFragment extends GalleryItemFragment {
    private static final String ARG_IMG = "img";
    private static final String ARG_URL = "url";

    private String mImg;
    private String mJumpUrl;

    /**
     * Values are kept in the argument bundle rather than set on fields, so the framework can
     * restore them when it recreates the fragment. A fragment created any other way has null
     * arguments, and onCreate would throw.
     */
    public static VideoFragment newInstance(String img,String url) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_IMG, img);
        bundle.putString(ARG_URL, url);

        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImg = getArguments().getString(ARG_IMG);
        mJumpUrl = getArguments().getString(ARG_URL);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_video,container,false);
        containerView.findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.start(view.getContext(),mJumpUrl);
            }
        });

        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) containerView.findViewById(R.id.img);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(mImg)
                .setControllerListener(new BaseControllerListener<ImageInfo>(){
                    // Runs for a lower-quality image shown before the final one, so the view takes
                    // the right proportions early. For example, an 800 by 400 image gives a ratio
                    // of 2.0, which makes the view half as tall as it is wide.
                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                        simpleDraweeView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                    }
                    @Override
                    public void onFinalImageSet(String id,
                                                ImageInfo imageInfo,
                                                Animatable animatable) {
                        simpleDraweeView.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
                    }
                })
                .build();
        simpleDraweeView.setController(controller);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singleTapListener != null) {
                    singleTapListener.confirmed();
                }
            }
        });

        return containerView;
    }

}
