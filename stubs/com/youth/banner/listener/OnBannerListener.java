// Stand-in for Banner OnBannerListener: a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
