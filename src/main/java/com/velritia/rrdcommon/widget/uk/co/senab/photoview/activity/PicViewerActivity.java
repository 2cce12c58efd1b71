/*
 * Shows full-screen images in a pager, using an inner adapter that creates one SimpleDraweeView
 * per address. A "current/total" label is kept in step with the selected page through the page
 * listener and an initial call.
 */
package com.velritia.rrdcommon.widget.uk.co.senab.photoview.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velritia.rrdcommon.R;

/**
 * 大图浏览: IMAGE_ARRAY为图片地址, POSITION为先显示的一张, 点击图片关闭
 */
public class PicViewerActivity extends AppCompatActivity {

    private String[] mUrls;
    private TextView mTvIndex;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_viewer);
        mUrls = getIntent().getStringArrayExtra("IMAGE_ARRAY");
        // A missing extra becomes an empty array, so getCount and showIndex both work with zero
        // pages.
        if (mUrls == null) {
            mUrls = new String[0];
        }
        int position = getIntent().getIntExtra("POSITION", 0);
        mTvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new PicPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(position, false);
        // For a start index of 0 the pager's item does not change, so no selection callback fires;
        // this call sets the label for every start index.
        showIndex(position);
    }

    private void showIndex(int position) {
        // Example: 5 images at position 2 show "3/5", and no images give an empty label.
        mTvIndex.setText(mUrls.length == 0 ? "" : (position + 1) + "/" + mUrls.length);
    }

    private class PicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as its key, so an identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            SimpleDraweeView imageView = new SimpleDraweeView(container.getContext());
            // FIT_CENTER shows the whole image, scaled to fit inside the page.
            imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            imageView.setImageURI(mUrls[position]);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view that the pager no longer keeps.
            container.removeView((View) object);
        }
    }
}
