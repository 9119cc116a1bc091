/*
 * Binds the activity's rvFile and mAdsViewContainer fields to views in its layout by id. The
 * constructor throws if either view is missing or of another type, and unbind clears both fields.
 */
package zendavel.navigate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calralia.ares.musica.online.R;

public class ui_vue_ViewBinding implements Unbinder {
  private ui_vue target;

  public ui_vue_ViewBinding(ui_vue target, View source) {
    this.target = target;

    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.mAdsViewContainer = Utils.findRequiredViewAsType(source, R.id.adsViewContainer, "field 'mAdsViewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ui_vue target = this.target;
    // Nulling target first makes a second unbind call do nothing.
    this.target = null;
    if (target != null) {
      target.rvFile = null;
      target.mAdsViewContainer = null;
    }
  }
}
