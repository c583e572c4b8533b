/*
 * Fills the twelve view fields of a SendPointListAdapter row holder by looking up views by
 * resource id in the inflated row, and nulls them again on unbind. ButterKnife.bind in the
 * holder's constructor creates this binding once per holder. unbind may run only once; after it,
 * every bound field of the holder is null.
 */
package com.bratelin.bratelin.app.fragment.homefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SendPointListAdapter$ShowHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets this to null so that a second unbind call can be detected.
   */
  private SendPointListAdapter.ShowHolder target;

  /**
   * source is the row's root view, and it is searched for each id below.
   */
  @UiThread
  public SendPointListAdapter$ShowHolder_ViewBinding(SendPointListAdapter.ShowHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.avatarsend = Utils.findRequiredViewAsType(source, R.id.avatarsend, "field 'avatarsend'", CircleImageView.class);
    target.namesend = Utils.findRequiredViewAsType(source, R.id.namesend, "field 'namesend'", TextView.class);
    target.avatarreceive = Utils.findRequiredViewAsType(source, R.id.avatarreceive, "field 'avatarreceive'", CircleImageView.class);
    target.namereceive = Utils.findRequiredViewAsType(source, R.id.namereceive, "field 'namereceive'", TextView.class);
    target.pointsend = Utils.findRequiredViewAsType(source, R.id.pointsend, "field 'pointsend'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", ImageView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.border = Utils.findRequiredViewAsType(source, R.id.border, "field 'border'", LinearLayout.class);
    target.contenttranslate = Utils.findRequiredViewAsType(source, R.id.contenttranslate, "field 'contenttranslate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local before the field is cleared, so its views can still be
    // nulled below while any repeat call sees null and throws.
    SendPointListAdapter.ShowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row views be collected once the holder is released.
    target.avatarsend = null;
    target.namesend = null;
    target.avatarreceive = null;
    target.namereceive = null;
    target.pointsend = null;
    target.content = null;
    target.like = null;
    target.number = null;
    target.image = null;
    target.date = null;
    target.border = null;
    target.contenttranslate = null;
  }
}
