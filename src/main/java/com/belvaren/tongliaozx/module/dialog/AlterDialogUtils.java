/*
 * Shows a consent dialog for news push. init returns one shared instance that is created on the
 * first call and reused afterwards. The "不同意" button stores false and the "同意" button stores true
 * through SPUtil, and each then closes the dialog. Closing the dialog any other way stores
 * nothing.
 */
package com.belvaren.tongliaozx.module.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.utils.SPUtil;

public class AlterDialogUtils {
  private static AlterDialogUtils dialogUtils;

  private AlterDialogUtils() {
  }

  public static AlterDialogUtils init() {
    if (null == dialogUtils) {
      dialogUtils = new AlterDialogUtils();
    }
    return dialogUtils;
  }

  public void showPushNewsAlter(Context context, String title) {
    View view = LayoutInflater.from(context).inflate(R.layout.custom_common_dialog, null);
    AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
    tv_title.setText(title);
    TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancel);
    tv_cancle.setText("不同意");
    view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> {
      SPUtil.getInstance().setNewsPush(false);
      dialog.dismiss();
    });
    TextView tv_ok = (TextView) view.findViewById(R.id.tv_submit);
    tv_ok.setText("同意");
    view.findViewById(R.id.tv_submit).setOnClickListener(view1 -> {
      SPUtil.getInstance().setNewsPush(true);
      dialog.dismiss();
    });
    // The background and size are applied after show(), once the dialog window has been set up, so
    // the fixed x565 width replaces the default width.
    int width = context.getResources().getDimensionPixelOffset(R.dimen.x565);
    dialog.show();
    dialog.getWindow().setBackgroundDrawableResource(R.drawable.shape_corner_exit);
    dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
