// Stand-in for youth Banner 1.4 OnBannerListener: told the index of the banner image that was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
