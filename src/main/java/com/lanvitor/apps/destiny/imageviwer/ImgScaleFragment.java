/*
 * Shows one image from a URI in a zoomable Fresco view; newInstance stores the URI in the fragment
 * arguments, onCreate reads it back, and onCreateView builds the view, tap handling and image
 * request from it.
 */
package com.lanvitor.apps.destiny.imageviwer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.lanvitor.apps.destiny.imageviwer.zoomable.DoubleTapGestureListener;
import com.lanvitor.apps.destiny.imageviwer.zoomable.ZoomableDraweeView;

/**
 * show img with scale function
 */
public class ImgScaleFragment extends GalleryItemFragment {

	/**
	 * Bundle key shared by newInstance, which writes the URI, and onCreate, which reads it.
	 */
	private static final String ARG_IMG = "img";

	private String mImg;

	/**
	 * Returns a new instance of this fragment for the given image uri.
	 */
	public static ImgScaleFragment newInstance(String data) {
		// The URI goes into the arguments Bundle, which Android keeps when it recreates the
		// fragment.
		Bundle args = new Bundle();
		args.putString(ARG_IMG, data);

		ImgScaleFragment fragment = new ImgScaleFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mImg = getArguments().getString(ARG_IMG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_scale_img, container, false);
		ZoomableDraweeView draweeView = (ZoomableDraweeView) rootView.findViewById(R.id.zoom);
		draweeView.setIsLongpressEnabled(false);
		// The view is passed to the double-tap listener, singleTapListener is attached to it, and
		// it becomes the view's tap handler.
		DoubleTapGestureListener doubleTapGestureListener = new DoubleTapGestureListener(draweeView);
		doubleTapGestureListener.setListener(singleTapListener);
		draweeView.setTapListener(doubleTapGestureListener);
		AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
				.setUri(mImg).build();
		GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
		// Failure and placeholder images come from the ImgViewer singleton, so each such fragment
		// uses the same ones.
		hierarchy.setFailureImage(ImgViewer.getInstance().getImageError());
		hierarchy.setPlaceholderImage(ImgViewer.getInstance().getImagePlaceHolder());
		// The controller is set after the hierarchy is configured, so the placeholder and failure
		// images are in place when the request is attached.
		draweeView.setController(controller);

		return rootView;
	}


}
