/*
 * Connects DetailUserFrament_Item's view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each id in source and assigns the cast view to the matching
 * field; unbind sets the same fields to null and can run only once.
 */
package com.bratelin.bratelin.app.fragment.detailuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelin.bratelin.R;

/**
 * Implements Unbinder so the owner can release every binding through one unbind call.
 */
public class DetailUserFrament_Item_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private DetailUserFrament_Item target;

  /**
   * Meant for the UI thread. Every lookup is required, so a missing id or a view of another class
   * raises an error whose message uses the quoted field description; each listed id must exist in
   * the source layout.
   */
  @UiThread
  public DetailUserFrament_Item_ViewBinding(DetailUserFrament_Item target, View source) {
    this.target = target;

    target.dialogOpenEditInformation = Utils.findRequiredViewAsType(source, R.id.dialogOpenEditInformation, "field 'dialogOpenEditInformation'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.positionjob = Utils.findRequiredViewAsType(source, R.id.positionjob, "field 'positionjob'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.phonenumber = Utils.findRequiredViewAsType(source, R.id.phonenumber, "field 'phonenumber'", TextView.class);
    target.sentDate = Utils.findRequiredViewAsType(source, R.id.sentDate, "field 'sentDate'", TextView.class);
    target.receiveDate = Utils.findRequiredViewAsType(source, R.id.receiveDate, "field 'receiveDate'", TextView.class);
    target.editDate = Utils.findRequiredViewAsType(source, R.id.editDate, "field 'editDate'", ImageView.class);
    target.pointsend = Utils.findRequiredViewAsType(source, R.id.pointsend, "field 'pointsend'", Button.class);
    target.pointreceive = Utils.findRequiredViewAsType(source, R.id.pointreceive, "field 'pointreceive'", Button.class);
    target.clicklistsendpoint = Utils.findRequiredViewAsType(source, R.id.clicklistsendpoint, "field 'clicklistsendpoint'", TextView.class);
    target.clicklistreceivepoint = Utils.findRequiredViewAsType(source, R.id.clicklistreceivepoint, "field 'clicklistreceivepoint'", TextView.class);
    target.reclycerviewlistitemload = Utils.findRequiredViewAsType(source, R.id.reclycerviewlistitemload, "field 'reclycerviewlistitemload'", RecyclerView.class);
    target.nested = Utils.findRequiredViewAsType(source, R.id.nested, "field 'nested'", NestedScrollView.class);
    target.titleinformation = Utils.findRequiredViewAsType(source, R.id.titleinformation, "field 'titleinformation'", TextView.class);
    target.titlenickname = Utils.findRequiredViewAsType(source, R.id.titlenickname, "field 'titlenickname'", TextView.class);
    target.titleposition = Utils.findRequiredViewAsType(source, R.id.titleposition, "field 'titleposition'", TextView.class);
    target.titlemail = Utils.findRequiredViewAsType(source, R.id.titlemail, "field 'titlemail'", TextView.class);
    target.titlephone = Utils.findRequiredViewAsType(source, R.id.titlephone, "field 'titlephone'", TextView.class);
    target.titlepointsend = Utils.findRequiredViewAsType(source, R.id.titlepointsend, "field 'titlepointsend'", TextView.class);
    target.titlepointreceive = Utils.findRequiredViewAsType(source, R.id.titlepointreceive, "field 'titlepointreceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailUserFrament_Item target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogOpenEditInformation = null;
    target.nickname = null;
    target.positionjob = null;
    target.email = null;
    target.phonenumber = null;
    target.sentDate = null;
    target.receiveDate = null;
    target.editDate = null;
    target.pointsend = null;
    target.pointreceive = null;
    target.clicklistsendpoint = null;
    target.clicklistreceivepoint = null;
    target.reclycerviewlistitemload = null;
    target.nested = null;
    target.titleinformation = null;
    target.titlenickname = null;
    target.titleposition = null;
    target.titlemail = null;
    target.titlephone = null;
    target.titlepointsend = null;
    target.titlepointreceive = null;
  }
}
