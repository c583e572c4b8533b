/*
 * Butter Knife binding for the notification row holder: the constructor looks up the row's four
 * child views by id and stores them in the holder's fields, failing at once if any is missing or
 * has another type, and unbind later clears them.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationListAdapter$ShowHolder_ViewBinding implements Unbinder {
  private NotificationListAdapter.ShowHolder target;

  @UiThread
  public NotificationListAdapter$ShowHolder_ViewBinding(NotificationListAdapter.ShowHolder target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.background, "field 'background'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationListAdapter.ShowHolder target = this.target;
    // Each binding can be released once only; a second unbind finds target already null and throws
    // instead of doing nothing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the holder with no link to the row views it was bound to.
    target.avatar = null;
    target.content = null;
    target.time = null;
    target.background = null;
  }
}
