package com.lanvitor.apps.roadc.view.banner.listener;

/**
 * Told which page of a BannerView was tapped (0-based, in the order of its images).
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
