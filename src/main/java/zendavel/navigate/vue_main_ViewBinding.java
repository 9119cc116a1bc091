/*
 * Binds views from an inflated layout into the fields of a `vue_main` target and routes their
 * clicks to the target's `onViewClicked` handlers. The constructor looks up every required id in
 * `source` and writes the results into the target's fields. For nine clickable views, it also
 * keeps the raw `View` in a field of its own and attaches a debounced click listener. `unbind()`
 * reverses all of this: it clears the target's fields, removes each listener and drops the kept
 * views, so the binding must be built before `unbind()` is called.
 */
package zendavel.navigate;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.florent37.shapeofview.shapes.RoundRectView;
import com.calralia.ares.musica.online.R;

public class vue_main_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of `unbind()`; a null value means the binding
   * has already been released.
   */
  private vue_main target;

  /**
   * Each of these nine fields keeps a view that got a listener, so `unbind()` can still detach the
   * listener after the target's own fields are nulled.
   */
  private View backView;
  private View clearView;
  private View downloadView;
  private View forwardView;
  private View goView;
  private View homeView;
  private View refreshView;
  private View shareView;
  private View rateView;

  public vue_main_ViewBinding(final vue_main target, View source) {
    this.target = target;

    View view;
    // Looks up the id in `source` and casts it to the given class; a missing id or a wrong type
    // throws, and the message includes the quoted field description.
    target.mAdsViewContainer = Utils.findRequiredViewAsType(source, R.id.adsViewContainer, "field 'mAdsViewContainer'", LinearLayout.class);
    target.mEtUrl = Utils.findRequiredViewAsType(source, R.id.vue_url, "field 'mEtUrl'", EditText.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.activity_vue_icon, "field 'mImageView'", ImageView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'mLinearLayout'", LinearLayout.class);
    target.mLinearLayout2 = Utils.findRequiredViewAsType(source, R.id.linear_layout_2, "field 'mLinearLayout2'", LinearLayout.class);

    // Lookup and cast are separate steps here so the untyped `View` can be stored in `backView`
    // while the `RoundRectView` cast goes to the target.
    view = Utils.findRequiredView(source, R.id.vue_back, "field 'mVieawBack' and method 'onViewClicked'");
    target.mVieawBack = Utils.castView(view, R.id.vue_back, "field 'mVieawBack'", RoundRectView.class);
    backView = view;
    // All DebouncingOnClickListeners share one gate, so a tap here also drops taps on every other
    // bound button until the posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on to the one handler shared by eight buttons.
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.vue_clear, "field 'mViewClear' and method 'onViewClicked'");
    target.mViewClear = Utils.castView(view, R.id.vue_clear, "field 'mViewClear'", RoundRectView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.vue_download, "field 'mViewDownload' and method 'onViewClicked'");
    target.mViewDownload = Utils.castView(view, R.id.vue_download, "field 'mViewDownload'", RoundRectView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.vue_foward, "field 'mViewFoward' and method 'onViewClicked'");
    target.mViewFoward = Utils.castView(view, R.id.vue_foward, "field 'mViewFoward'", RoundRectView.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.vue_go, "field 'mViewGo' and method 'onViewClicked'");
    target.mViewGo = Utils.castView(view, R.id.vue_go, "field 'mViewGo'", RoundRectView.class);
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.view_home, "field 'mViewHome' and method 'onViewClicked'");
    target.mViewHome = Utils.castView(view, R.id.view_home, "field 'mViewHome'", RoundRectView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.vue_refresh, "field 'mViewRefresh' and method 'onViewClicked'");
    target.mViewRefresh = Utils.castView(view, R.id.vue_refresh, "field 'mViewRefresh'", RoundRectView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    view = Utils.findRequiredView(source, R.id.view_share, "field 'mViewShare' and method 'onViewClicked'");
    target.mViewShare = Utils.castView(view, R.id.view_share, "field 'mViewShare'", RoundRectView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // These views get no click handler, so they are only looked up and cast.
    target.mViewSplash = Utils.findRequiredViewAsType(source, R.id.activity_vue_splash, "field 'mViewSplash'", ConstraintLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.vue_web, "field 'mWebView'", WebView.class);

    view = Utils.findRequiredView(source, R.id.rate_layout, "field 'viewRate' and method 'onViewClicked'");
    target.viewRate = Utils.castView(view, R.id.rate_layout, "field 'viewRate'", LinearLayout.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other eight listeners, this one calls the no-argument `onViewClicked()`, so
        // the handler receives no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the null check, so a second `unbind()` sees null and
    // returns at once, before it reaches listener fields that the first call already set to null.
    vue_main target = this.target;
    this.target = null;
    if (target == null) {
      return;
    }
    // Clearing every field of the target means the target no longer refers to any bound view after
    // unbinding.
    target.mAdsViewContainer = null;
    target.mEtUrl = null;
    target.mImageView = null;
    target.mLinearLayout = null;
    target.mLinearLayout2 = null;
    target.mVieawBack = null;
    target.mViewClear = null;
    target.mViewDownload = null;
    target.mViewFoward = null;
    target.mViewGo = null;
    target.mViewHome = null;
    target.mViewRefresh = null;
    target.mViewShare = null;
    target.mViewSplash = null;
    target.mWebView = null;
    target.viewRate = null;

    // Removing each listener releases the reference its anonymous class holds to `target`, so the
    // views can no longer reach the target.
    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    goView.setOnClickListener(null);
    goView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    rateView.setOnClickListener(null);
    rateView = null;
  }
}
