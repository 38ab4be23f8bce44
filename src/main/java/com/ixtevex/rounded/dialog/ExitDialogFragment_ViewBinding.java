/*
 * Connects the exit dialog's yes and no buttons to the fragment's exitApp and dismissDialog
 * methods, and undoes that on unbind. The constructor looks up both views in the given layout,
 * where findRequiredView fails if either is absent. Each handler is wrapped in ButterKnife's
 * debouncing click listener. unbind may run once only, since a second call finds target already
 * null and throws.
 */
package com.ixtevex.rounded.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtevex.rounded.R;

public class ExitDialogFragment_ViewBinding implements Unbinder {
  private ExitDialogFragment target;

  private View btnExitYesView;

  private View btnExitNoView;

  @UiThread
  public ExitDialogFragment_ViewBinding(final ExitDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnExitYes, "method 'exitApp'");
    btnExitYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExitNo, "method 'dismissDialog'");
    btnExitNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners means a later tap on a view that outlives the binding no longer calls
    // into the released fragment.
    btnExitYesView.setOnClickListener(null);
    btnExitYesView = null;
    btnExitNoView.setOnClickListener(null);
    btnExitNoView = null;
  }
}
