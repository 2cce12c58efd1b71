/*
 * Fills and clears IndexAdapter.SliderHolder's pager, page indicator and wrapper fields for
 * ButterKnife; the constructor looks them up under the holder's item view and unbind nulls them.
 */
package com.velritia.rrdcustomize.main.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velritia.rrdcommon.widget.infiniteviewpager.CirclePageIndicator;
import com.velritia.rrdcommon.widget.infiniteviewpager.InfiniteViewPager;
import com.velritia.rrdcustomize.R;

public class IndexAdapter$SliderHolder_ViewBinding implements Unbinder {
  private IndexAdapter.SliderHolder target;

  @UiThread
  public IndexAdapter$SliderHolder_ViewBinding(IndexAdapter.SliderHolder target, View source) {
    this.target = target;

    // slider and indicator must be an InfiniteViewPager and a CirclePageIndicator; a missing view
    // or one of another type throws here, while wrapper only has to exist.
    target.slider = Utils.findRequiredViewAsType(source, R.id.slider, "field 'slider'", InfiniteViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.wrapper = Utils.findRequiredView(source, R.id.rl_wrapper, "field 'wrapper'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexAdapter.SliderHolder target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slider = null;
    target.indicator = null;
    target.wrapper = null;
  }
}
