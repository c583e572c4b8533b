/*
 * Finds the five views of one point-list row in the row's view and stores them in the holder's
 * fields, then clears those fields again on unbind. Each lookup uses ButterKnife's required-view
 * helper with the row view as its source, and it sets the fields on the holder given to the
 * constructor.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ListPointAdapter$ShowHolder_ViewBinding implements Unbinder {
  private ListPointAdapter.ShowHolder target;

  @UiThread
  public ListPointAdapter$ShowHolder_ViewBinding(ListPointAdapter.ShowHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not of the named
    // class, and the quoted text names the field in that error.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPointAdapter.ShowHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.point = null;
    target.content = null;
    target.icon = null;
  }
}
