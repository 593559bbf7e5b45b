/*
 * A centered dialog that shows the city names from App.citys in a three-column grid and reports
 * the tapped name through OnChangeCityListener. A cancel label closes it. All view lookup, the
 * adapter and the window size are set up in init, which runs from onCreate, so the view fields
 * stay null until the dialog is first created. Both constructors cast the context to Activity, so
 * the dialog must be built from an Activity.
 */
package com.belvaren.tongliaozx.module.news.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.App;
import com.belvaren.tongliaozx.module.news.adapter.ChangeCityAdapter;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.SPUtil;

public class ChangeCityDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private SPUtil spu;
    TextView changename_title;
    TextView changename_cancel;
    private View view;
    /**
     * Called with no null check when a city is tapped, so setOnChangeCityListener must run before
     * the dialog is shown.
     */
    private OnChangeCityListener listener;


    /**
     * This constructor leaves spu unset. Only the themed constructor fills it.
     */
    public ChangeCityDialog(Context context) {
        super(context);
        activity = (Activity) context;

    }

    public ChangeCityDialog(Context context, int themeResId) {
        super(context, themeResId);
        activity = (Activity) context;
        spu = SPUtil.getInstance();
        spu = SPUtil.getInstance();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The display width in pixels. Only 60% of it is used, as the dialog width below.
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LogUtils.i("width-->" + width);
        view = LayoutInflater.from(activity).inflate(R.layout.dialog_changecity, null);
        setContentView(view);

        changename_title = (TextView) view.findViewById(R.id.changename_title);
        changename_cancel = (TextView) view.findViewById(R.id.changename_cancel);
        changename_title.setText("请选择当前城市");
        RecyclerView recy_id = (RecyclerView) view.findViewById(R.id.recy_id);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        recy_id.setLayoutManager(layoutManager);
        // The adapter is given the shared App.citys list, so the grid shows whatever that list
        // holds when the dialog is created.
        ChangeCityAdapter adapter = new ChangeCityAdapter(App.citys);
        // The callback fires only for child views the adapter registers for clicks, not for every
        // tap on a row. The item is cast to String, so App.citys must hold strings. Picking a city
        // does not dismiss the dialog; the listener has to do that itself.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String s = (String) adapter.getItem(position);
                listener.onClick(s);
            }
        });
        recy_id.setAdapter(adapter);
        changename_cancel.setOnClickListener(this);

        /**
         *  获取Dialog对应的Window
         *
         */
        Window window = this.getWindow();
        //获取对应的LayoutParams
        WindowManager.LayoutParams wl = window.getAttributes();
        //设置Dialog弹出
        window.setGravity(Gravity.CENTER);
        //设置Dialog的大小
        wl.width = (int) (width * 0.6);
        // The changed width only takes effect once the params are written back to the window.
        window.setAttributes(wl);


    }


    public interface OnChangeCityListener {
        void onClick(String city);

    }

    public void setOnChangeCityListener(OnChangeCityListener listener) {
        this.listener = listener;
    }


    /**
     * Only the cancel label is registered with this listener, so the cancel case is the only one
     * that acts.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.changename_cancel:
                dismiss();
                break;

            default:
                break;
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void changeName(String mbobileCode) {

    }

}
