/*
 * Connects AccountSetActivity to its layout: it looks up fourteen views by id in the given root
 * and stores eight of them in the activity's fields. It also gives eight views click listeners
 * that all forward to target.Click. Six of the clickable rows are never stored on the activity, so
 * the binder keeps its own reference to each clickable view in order to detach it later. The
 * constructor must run after the layout is inflated. unbind must run at most once, and it reverses
 * everything the constructor set up.
 */
package com.belvaren.tongliaozx.module.personal.acticity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.custorm.CircleImageView;

public class AccountSetActivity_ViewBinding implements Unbinder {
  private AccountSetActivity target;

  /**
   * These eight fields hold every view that got a click listener, so unbind can detach each one;
   * llBackView and accountSaveView point to the same views as target.ll_back and
   * target.account_save.
   */
  private View llBackView;

  private View accountSaveView;

  private View introduceView;

  private View phontoView;

  private View nicknameView;

  private View sexView;

  private View brithView;

  private View locateView;

  /**
   * Searches the activity's decor view, so every id below is looked up across the whole window
   * hierarchy.
   */
  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup carries a description string that ButterKnife puts into the exception it throws
   * when the id is absent or the view has a different type, so a layout lacking any of the
   * fourteen ids makes construction fail.
   */
  public AccountSetActivity_ViewBinding(final AccountSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_account_activity, "field 'account_activity'");
    // castView also checks the runtime type, so this id must belong to a CircleImageView and not
    // merely to any view.
    target.account_activity = Utils.castView(view, R.id.iv_user_account_activity, "field 'account_activity'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_nickname_account_activity, "field 'tv_nickname_account_activity'");
    target.tv_nickname_account_activity = Utils.castView(view, R.id.tv_nickname_account_activity, "field 'tv_nickname_account_activity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce_activity_account, "field 'tv_introduce_activity_account'");
    target.tv_introduce_activity_account = Utils.castView(view, R.id.tv_introduce_activity_account, "field 'tv_introduce_activity_account'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_brith_account_activity, "field 'tv_brith_account_activity'");
    target.tv_brith_account_activity = Utils.castView(view, R.id.tv_brith_account_activity, "field 'tv_brith_account_activity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex_account_activity, "field 'tv_sex_account_activity'");
    target.tv_sex_account_activity = Utils.castView(view, R.id.tv_sex_account_activity, "field 'tv_sex_account_activity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_locate_account_activity, "field 'tv_locate_account_activity'");
    target.tv_locate_account_activity = Utils.castView(view, R.id.tv_locate_account_activity, "field 'tv_locate_account_activity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'Click'");
    target.ll_back = Utils.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    llBackView = view;
    // All eight listeners call the same target.Click and pass it the tapped view, so Click gets
    // the view as its only clue to which control was pressed; the debouncing base ignores a second
    // tap that arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_save, "field 'account_save' and method 'Click'");
    target.account_save = Utils.castView(view, R.id.account_save, "field 'account_save'", TextView.class);
    accountSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    // From here on the rows are only made clickable and not stored on the activity, so the
    // binder's field is their only remaining reference for unbind.
    view = Utils.findRequiredView(source, R.id.introduce_activity_account_set, "method 'Click'");
    introduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonto_activity_account_set, "method 'Click'");
    phontoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nickname_activity_account_set, "method 'Click'");
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_activity_account_set, "method 'Click'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.brith_activity_account_set, "method 'Click'");
    brithView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locate_activity_account_set, "method 'Click'");
    locateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  /**
   * Clears the eight activity fields, then detaches and forgets the eight listened views; after
   * this the binder is spent.
   */
  @Override
  public void unbind() {
    AccountSetActivity target = this.target;
    // Nulling target first makes a second call reach this check and throw, instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.account_activity = null;
    target.tv_nickname_account_activity = null;
    target.tv_introduce_activity_account = null;
    target.tv_brith_account_activity = null;
    target.tv_sex_account_activity = null;
    target.tv_locate_account_activity = null;
    target.ll_back = null;
    target.account_save = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping the activity reachable.
    llBackView.setOnClickListener(null);
    llBackView = null;
    accountSaveView.setOnClickListener(null);
    accountSaveView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
    phontoView.setOnClickListener(null);
    phontoView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    brithView.setOnClickListener(null);
    brithView = null;
    locateView.setOnClickListener(null);
    locateView = null;
  }
}
