/*
 * Stand-in for ZoomPreviewPicture (com.previewlibrary, not served here): the preview screen, a
 * pager of the given pictures (loaded with Glide) starting at the given one, with a dot for each
 * page. A subclass may give its own layout (setContentLayout) holding the pager "viewPager", the
 * dots "bezierBannerView" and the text "ltAddDot"; they are found by those id names.
 */
package com.previewlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.wight.BezierBannerView;
import com.previewlibrary.wight.PhotoViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the pictures with plain ImageViews scaled to fit, loaded by Glide from each
 * picture's URL only, with no pinch zoom and no video playback, unlike the library's zoomable
 * pages. Closing only finishes with a fade, where the library shrinks the picture back onto its
 * thumbnail's bounds.
 */
public class GPreviewActivity extends Activity {
    static final String EXTRA_IMAGES = "imagePaths";
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_SINGLE_FLING = "isSingleFling";

    private List<IThumbViewInfo> images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        if (images == null) images = new ArrayList<>();
        ViewPager pager;
        BezierBannerView dots;
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
            pager = findViewById(idOf("viewPager"));
            dots = findViewById(idOf("bezierBannerView"));
            View text = findViewById(idOf("ltAddDot"));
            if (text != null) text.setVisibility(View.GONE);
        } else {
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
            pager = new PhotoViewPager(this);
            root.addView(pager);
            dots = new BezierBannerView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (40 * getResources().getDisplayMetrics().density), Gravity.BOTTOM);
            root.addView(dots, params);
            setContentView(root);
        }
        final boolean singleFling = getIntent().getBooleanExtra(EXTRA_SINGLE_FLING, false);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GPreviewActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (singleFling) image.setOnClickListener(v -> transformOut());
                Glide.with(GPreviewActivity.this).load(images.get(position).getUrl()).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        if (dots != null) {
            dots.attachToViewpager(pager);
            dots.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /** A subclass's own layout for the screen; 0 for the plain one. */
    public int setContentLayout() {
        return 0;
    }

    /** Closes the preview. */
    public void transformOut() {
        finish();
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
