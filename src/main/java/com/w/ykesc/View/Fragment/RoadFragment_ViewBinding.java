/*
 * Connects a RoadFragment to the views in its inflated layout and later releases them. The
 * constructor looks up seventeen views in the source view by resource id and stores each one in a
 * field of the fragment. unbind() clears those fields and can run only once per binding.
 */
package com.w.ykesc.View.Fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.w.ykesc.R;
import com.w.ykesc.View.UtilView.Grid_Yibi;

import de.hdodenhof.circleimageview.CircleImageView;

public class RoadFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() sets it to null; null means the bindings are already
   * released.
   */
  private RoadFragment target;

  @UiThread
  public RoadFragment_ViewBinding(RoadFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class; the quoted field name is used in that error message.
    target.roadHint = Utils.findRequiredViewAsType(source, R.id.roadHint, "field 'roadHint'", TextView.class);
    target.grid_yibi = Utils.findRequiredViewAsType(source, R.id.grid_yibi, "field 'grid_yibi'", Grid_Yibi.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", ImageButton.class);
    target.qiandao = Utils.findRequiredViewAsType(source, R.id.qiandao, "field 'qiandao'", ConstraintLayout.class);
    target.wode = Utils.findRequiredViewAsType(source, R.id.wode, "field 'wode'", ConstraintLayout.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'refreshButton'", ImageButton.class);
    // The field name does not match the id here: the returnButton field is filled from the view
    // with id shouye.
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.shouye, "field 'returnButton'", ConstraintLayout.class);
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.helpButton, "field 'helpButton'", ImageButton.class);
    target.homeButton = Utils.findRequiredViewAsType(source, R.id.homeButton, "field 'homeButton'", ImageButton.class);
    target.tvTx = Utils.findRequiredViewAsType(source, R.id.tv_tixian, "field 'tvTx'", TextView.class);
    target.authorAvatar = Utils.findRequiredViewAsType(source, R.id.author_avatar, "field 'authorAvatar'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvJb = Utils.findRequiredViewAsType(source, R.id.tv_jb, "field 'tvJb'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.ivLibao = Utils.findRequiredViewAsType(source, R.id.iv_libao, "field 'ivLibao'", ImageView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.bannerContainer, "field 'mBannerContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadFragment target = this.target;
    // A second unbind() finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's reference is dropped before the fields are cleared, so a later unbind() call
    // fails at the check above.
    this.target = null;

    // Every field set in the constructor is reset to null here, so the fragment no longer refers
    // to its old views.
    target.roadHint = null;
    target.grid_yibi = null;
    target.nextButton = null;
    target.qiandao = null;
    target.wode = null;
    target.refreshButton = null;
    target.returnButton = null;
    target.helpButton = null;
    target.homeButton = null;
    target.tvTx = null;
    target.authorAvatar = null;
    target.tvNickname = null;
    target.tvJb = null;
    target.tvTime = null;
    target.tvTab = null;
    target.ivLibao = null;
    target.mBannerContainer = null;
  }
}
