/*
 * Connects the six text views of a talent row holder to their layout ids and clears them again.
 * bind creates the unbinder first, then finds each required view in the source and casts it to the
 * field's type. The unbinder holds the holder until unbind nulls every field and drops its own
 * reference, so only the first unbind call succeeds.
 */
package com.green.main.promotion.promotionresult.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalriro.secretary.R;

public class CultivationTalentsAdapter$CultivationTalentsViewHolder$$ViewBinder<T extends CultivationTalentsAdapter.CultivationTalentsViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CultivationTalentsAdapter$CultivationTalentsViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from the source,
    // and castView fails the same way if the view is not a TextView. A layout that drops or
    // retypes one of these views therefore breaks here, not later at setText.
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.trainingStaffNo = finder.castView(finder.findRequiredView(source, R.id.tv_trainingStaffNo, "field 'trainingStaffNo'"), R.id.tv_trainingStaffNo, "field 'trainingStaffNo'");
    target.beforePosition = finder.castView(finder.findRequiredView(source, R.id.before_position, "field 'beforePosition'"), R.id.before_position, "field 'beforePosition'");
    target.beforeTime = finder.castView(finder.findRequiredView(source, R.id.before_time, "field 'beforeTime'"), R.id.before_time, "field 'beforeTime'");
    target.cureentPosition = finder.castView(finder.findRequiredView(source, R.id.cureent_position, "field 'cureentPosition'"), R.id.cureent_position, "field 'cureentPosition'");
    target.cureentTime = finder.castView(finder.findRequiredView(source, R.id.cureent_time, "field 'cureentTime'"), R.id.cureent_time, "field 'cureentTime'");
    return unbinder;
  }

  /**
   * Because this is protected, a subclass can return an InnerUnbinder subclass whose unbind(T)
   * clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CultivationTalentsAdapter.CultivationTalentsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind assigns, leaving the holder with no view references.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.trainingStaffNo = null;
      target.beforePosition = null;
      target.beforeTime = null;
      target.cureentPosition = null;
      target.cureentTime = null;
    }
  }
}
