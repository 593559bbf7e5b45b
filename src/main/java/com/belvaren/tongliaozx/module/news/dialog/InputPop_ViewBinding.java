/*
 * Butter Knife view binding for InputPop. It assigns the EditText and sends clicks on both the
 * cancel and send views to the one onViewClicked method, which tells them apart by id. The two
 * views are kept so unbind can detach their listeners. A second unbind throws.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;

public class InputPop_ViewBinding implements Unbinder {
  private InputPop target;

  private View cancelView;

  private View sendView;

  public InputPop_ViewBinding(final InputPop target, View source) {
    this.target = target;

    View view;
    target.zqReplyEtContent = Utils.findRequiredViewAsType(source, R.id.zq_reply_et_content, "field 'zqReplyEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.zq_reply_tv_cancle, "method 'onViewClicked'");
    cancelView = view;
    // DebouncingOnClickListener ignores a second click that comes before the first one has
    // finished, so a fast double tap on send does not deliver the text twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.zq_reply_tv_send, "method 'onViewClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InputPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zqReplyEtContent = null;

    // Detaching the listeners stops later clicks from reaching an InputPop that has been unbound.
    cancelView.setOnClickListener(null);
    cancelView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
