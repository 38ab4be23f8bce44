/*
 * Binds the slot screen's views from an inflated layout root into a SlotFragment's fields and
 * routes the spin button's clicks to spinClick. The constructor looks up each id under source and
 * casts it to the field's type, and each lookup is required, so a missing id or a view of the
 * wrong type throws at bind time. unbind reverses this: it nulls every field and detaches the
 * click listener. It works once per instance, so the order is construct after inflation, then
 * unbind before the view is thrown away.
 */
package com.ixtevex.rounded.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.rounded.R;

public class SlotFragment_ViewBinding implements Unbinder {
  private SlotFragment target;

  /**
   * Keeps the raw button view so unbind can still remove its listener after target.btnSpin has
   * been nulled.
   */
  private View viewBtnSpin;

  @UiThread
  public SlotFragment_ViewBinding(final SlotFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.tvSlotCost1 = Utils.findRequiredViewAsType(source, R.id.slot_cost_1, "field 'tvSlotCost1'", TextView.class);
    target.tvSlotCost2 = Utils.findRequiredViewAsType(source, R.id.slot_cost_2, "field 'tvSlotCost2'", TextView.class);
    target.tvSlotCost3 = Utils.findRequiredViewAsType(source, R.id.slot_cost_3, "field 'tvSlotCost3'", TextView.class);
    target.tvSlotCost4 = Utils.findRequiredViewAsType(source, R.id.slot_cost_4, "field 'tvSlotCost4'", TextView.class);
    target.tvSlotCost5 = Utils.findRequiredViewAsType(source, R.id.slot_cost_5, "field 'tvSlotCost5'", TextView.class);
    target.tvSlotCost6 = Utils.findRequiredViewAsType(source, R.id.slot_cost_6, "field 'tvSlotCost6'", TextView.class);
    // The view is fetched once and used twice, as the btnSpin field and as the click source, so
    // the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.btnSpin, "field 'btnSpin' and method 'spinClick'");
    target.btnSpin = Utils.castView(view, R.id.btnSpin, "field 'btnSpin'", Button.class);
    viewBtnSpin = view;
    // The debouncing listener drops rapid repeated taps, so one burst of taps leads to a single
    // spinClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target, so the call still reaches the
        // fragment whatever this.target holds.
        target.spinClick();
      }
    });
    target.img11 = Utils.findRequiredViewAsType(source, R.id.img11, "field 'img11'", ImageView.class);
    target.img12 = Utils.findRequiredViewAsType(source, R.id.img12, "field 'img12'", ImageView.class);
    target.img13 = Utils.findRequiredViewAsType(source, R.id.img13, "field 'img13'", ImageView.class);
    target.img21 = Utils.findRequiredViewAsType(source, R.id.img21, "field 'img21'", ImageView.class);
    target.img22 = Utils.findRequiredViewAsType(source, R.id.img22, "field 'img22'", ImageView.class);
    target.img23 = Utils.findRequiredViewAsType(source, R.id.img23, "field 'img23'", ImageView.class);
    target.img31 = Utils.findRequiredViewAsType(source, R.id.img31, "field 'img31'", ImageView.class);
    target.img32 = Utils.findRequiredViewAsType(source, R.id.img32, "field 'img32'", ImageView.class);
    target.img33 = Utils.findRequiredViewAsType(source, R.id.img33, "field 'img33'", ImageView.class);
    target.imgLine1 = Utils.findRequiredViewAsType(source, R.id.imgLine1, "field 'imgLine1'", ImageView.class);
    target.imgLine2 = Utils.findRequiredViewAsType(source, R.id.imgLine2, "field 'imgLine2'", ImageView.class);
    target.imgLine3 = Utils.findRequiredViewAsType(source, R.id.imgLine3, "field 'imgLine3'", ImageView.class);
    target.imgLine123 = Utils.findRequiredViewAsType(source, R.id.imgLine123, "field 'imgLine123'", ImageView.class);
    target.imgLine321 = Utils.findRequiredViewAsType(source, R.id.imgLine321, "field 'imgLine321'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SlotFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.tvSlotCost1 = null;
    target.tvSlotCost2 = null;
    target.tvSlotCost3 = null;
    target.tvSlotCost4 = null;
    target.tvSlotCost5 = null;
    target.tvSlotCost6 = null;
    target.btnSpin = null;
    target.img11 = null;
    target.img12 = null;
    target.img13 = null;
    target.img21 = null;
    target.img22 = null;
    target.img23 = null;
    target.img31 = null;
    target.img32 = null;
    target.img33 = null;
    target.imgLine1 = null;
    target.imgLine2 = null;
    target.imgLine3 = null;
    target.imgLine123 = null;
    target.imgLine321 = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the button no
    // longer keeps the fragment reachable.
    viewBtnSpin.setOnClickListener(null);
    viewBtnSpin = null;
  }
}
