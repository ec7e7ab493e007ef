/*
 * Binds views from an inflated layout into a RandomRoadFragment's fields and later releases them,
 * following ButterKnife's Unbinder contract. The constructor looks up eleven views by id and
 * assigns them. unbind nulls those same fields and the stored target, so it must come after
 * construction and may run only once.
 */
package com.w.ykesc.View.Fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.w.ykesc.R;
import com.w.ykesc.View.UtilView.Grid_Yibi;

public class RandomRoadFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings are already cleared.
   */
  private RandomRoadFragment target;

  @UiThread
  public RandomRoadFragment_ViewBinding(RandomRoadFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes ButterKnife throw,
    // naming the quoted field, so layout ids and field types must match.
    target.grid_yibi = Utils.findRequiredViewAsType(source, R.id.grid_yibi, "field 'grid_yibi'", Grid_Yibi.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.sum, "field 'tvSum'", TextView.class);
    target.passedHint = Utils.findRequiredViewAsType(source, R.id.passedHint, "field 'passedHint'", TextView.class);
    target.createdHint = Utils.findRequiredViewAsType(source, R.id.createdHint, "field 'createdHint'", TextView.class);
    target.passPassedCheckBox = Utils.findRequiredViewAsType(source, R.id.passPassed, "field 'passPassedCheckBox'", CheckBox.class);
    target.nextButton = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'nextButton'", ImageButton.class);
    target.refreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'refreshButton'", ImageButton.class);
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.returnButton, "field 'returnButton'", ImageButton.class);
    target.helpButton = Utils.findRequiredViewAsType(source, R.id.helpButton, "field 'helpButton'", ImageButton.class);
    target.collectionButton = Utils.findRequiredViewAsType(source, R.id.collectionButton, "field 'collectionButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RandomRoadFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the fragment.
    this.target = null;

    // Dropping the view references lets the view hierarchy be collected while the fragment object
    // lives on.
    target.grid_yibi = null;
    target.setting = null;
    target.tvSum = null;
    target.passedHint = null;
    target.createdHint = null;
    target.passPassedCheckBox = null;
    target.nextButton = null;
    target.refreshButton = null;
    target.returnButton = null;
    target.helpButton = null;
    target.collectionButton = null;
  }
}
