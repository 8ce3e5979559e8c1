/*
 * Implements ButterKnife's binding for VideosActivity, looking up the bottom navigation, tab
 * layout and view pager by id and assigning them to the activity's fields. unbind clears those
 * fields and the stored target, and a second unbind throws IllegalStateException.
 */
package com.pelmelin.videodownloader.hdvideo.free.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmelin.downloader.videodownloader.anyvideodownloader.hdvideo.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;

public class VideosActivity_ViewBinding implements Unbinder {
  private VideosActivity target;

  public VideosActivity_ViewBinding(VideosActivity target) {
    // With only an activity, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public VideosActivity_ViewBinding(VideosActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the view is missing or of the wrong
    // type.
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationVideosActivity, "field 'mBottomNavigationView'", BottomNavigationView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutVideosActivity, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerVideosActivity, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideosActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomNavigationView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
