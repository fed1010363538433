/*
 * Shows a swipeable full-screen gallery of image URLs passed in the launching intent, opened at a
 * given index. A pager adapter creates a zoomable PhotoView for each page, loads the image into it
 * uncropped, and removes the view when the pager destroys that page. No presenter is used.
 */
package com.pelravex.app.module.photoview;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelravex.app.R;
import com.pelravex.app.baseview.BaseMVPActivity;
import com.pelravex.app.baseview.BasePresenter;
import com.ralrono.apartment.home.library.imageload.ImageLoad;

import java.util.ArrayList;

public class PhotoViewActivity extends BaseMVPActivity {
    private ArrayList<String> photoUrls;
    private int currentIndex;

    @Override
    protected void initData() {
        // getStringArrayListExtra returns null when the extra is absent, and getCount then fails
        // on urls.size().
        photoUrls = getIntent().getStringArrayListExtra("photoViewData");
        // Defaults to the first photo; ViewPager clamps an index outside 0..count-1 to the nearest
        // valid page.
        currentIndex = getIntent().getIntExtra("index", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(photoUrls, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentIndex);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The screen only displays images, so it supplies no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    static class PhotoPagerAdapter extends PagerAdapter {
        private ArrayList<String> urls;
        private Activity activity;

        public PhotoPagerAdapter(ArrayList<String> urls, Activity activity) {
            this.urls = urls;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so view identity is the
            // match test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View photoView = createPhotoView(container, position);
            return photoView;
        }

        /**
         * A new PhotoView is built each time the pager asks for a page, and it is added at full
         * size; the pager keeps only nearby pages, so off-screen ones go through destroyItem.
         */
        public View createPhotoView(ViewGroup container, int position) {
            PhotoView imageView = new PhotoView(container.getContext());
            ImageLoad.newInstance.with(activity).setModel(urls.get(position)).disableCrop().into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the view added in createPhotoView, so removing it undoes that add.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
