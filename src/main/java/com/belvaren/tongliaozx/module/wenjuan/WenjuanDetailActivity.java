/*
 * Shows one survey as a horizontal pager whose first page holds the survey description and each
 * later page one question, then collects the answers and posts them. onCreate binds the views and
 * runs initView, which builds the pager and its scroll listener, then initData, which fetches the
 * questions on an IO thread and installs them on the main thread. The field position tracks the
 * current page. The scroll listener and both navigation buttons update it and relabel the buttons
 * from it. On the last page the next button runs checkDataCompleted, then getresult, then
 * dosubmit, and onDestroy cancels both network subscriptions.
 */
package com.belvaren.tongliaozx.module.wenjuan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.custorm.CustomProgressDialog;
import com.belvaren.tongliaozx.model.wenjuan.QuestionBean;
import com.belvaren.tongliaozx.model.wenjuan.SelectedAnswerBean;
import com.belvaren.tongliaozx.model.wenjuan.WenjuanListBean;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.DeviceUtils;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.SPUtil;
import com.belvaren.tongliaozx.utils.TUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WenjuanDetailActivity extends Activity {
    protected SPUtil spu;
    protected ImmersionBar mImmersionBar;
    @BindView(R.id.title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.question_recyc)
    RecyclerView question_recyc;

    @BindView(R.id.detail_root)
    RelativeLayout detail_root;
    @BindView(R.id.before_question)
    TextView before_question;
    @BindView(R.id.next_question)
    TextView next_question;

    CustomProgressDialog dialog;

    private LinearLayoutManager mPagerLayoutManager;
    /**
     * Index of the page the buttons act on. It is -1 until initView sets it to 0, and the
     * navigation methods keep it within 0 to itemCount - 1.
     */
    private int position = -1;

    private SnapHelper mSnapHelper;
    /**
     * The survey comes from the intent extra "bean". Its id keys both the question request and the
     * top-level key of the submitted JSON, and its desc fills the first page, so the activity must
     * be started with this extra.
     */
    private WenjuanListBean bean;
    private volatile Bitmap bitmap;
    private WenjuanDetailListAdapter mRecyclerViewAdapter;
    private Unbinder unbinder;
    private Subscription questionSubscription;
    private Subscription submitSubscription;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_wenjuan_detail);
        bean = (WenjuanListBean) getIntent().getSerializableExtra("bean");
        mSnapHelper = new PagerSnapHelper();
        unbinder = ButterKnife.bind(this);
        spu = SPUtil.getInstance();
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarAlpha(1.0f);
        mImmersionBar.statusBarDarkFont(false).init();
        ll_back.setOnClickListener(view -> {
            onBackPressed();
        });
        // initView must run before initData because the response handler writes into
        // mRecyclerViewAdapter.
        initView();
        initData();
    }


    private void initView() {
        mPagerLayoutManager = new LinearLayoutManager(WenjuanDetailActivity.this, RecyclerView
                .HORIZONTAL, false);
        question_recyc.setLayoutManager(mPagerLayoutManager);
        // Starts empty; initData later swaps in the real list through setNewData.
        mRecyclerViewAdapter = new WenjuanDetailListAdapter(null);
        position = 0;
        question_recyc.setAdapter(mRecyclerViewAdapter);
        mSnapHelper = new PagerSnapHelper();
        // The snap helper settles each fling on a single item, so the first visible item is the
        // current page.
        mSnapHelper.attachToRecyclerView(question_recyc);
        question_recyc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (!WenjuanDetailActivity.this.isFinishing()) {
                    LogUtils.e("current position:" + mPagerLayoutManager.findFirstVisibleItemPosition());
                    // Re-reading the page after every scroll state change keeps position in step
                    // with manual swipes. The last-page test comes first, so with a single item
                    // (description only) index 0 counts as last: next reads "提交" and the previous
                    // button's visibility is left as it was.
                    position = mPagerLayoutManager.findFirstVisibleItemPosition();
                    if (position == mRecyclerViewAdapter.getItemCount() - 1) {
                        next_question.setText("提交");
                    } else if (position == 0) {
                        next_question.setText("开始答题");
                        before_question.setVisibility(View.INVISIBLE);
                    } else {
                        next_question.setText("下一题");
                        before_question.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initData() {
        LogUtils.i("init", "get question list");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        // uid is sent only when a user is stored; siteid, device and iid are always sent.
        map.put("iid", bean.getId());
        questionSubscription = Factory.provideHttpService().getQuestionList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(entity -> {
                    LogUtils.i("get wenti list code:" + entity.code);
                    if ("200".equals(entity.code)) {
                        return true;
                    } else if ("209".equals(entity.code)) {
                        return false;
                    }
                    return false;
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            // the survey description is shown as the first page
            List<QuestionBean> list = new ArrayList<>();
            // Type "5" selects the adapter's description layout. getresult and checkDataCompleted
            // both pass over it because they only match types 1 to 4.
            QuestionBean desc = new QuestionBean();
            desc.setType("5");
            desc.setItem(bean.getDesc());
            list.add(desc);
            // The list is installed only when at least one question came back. With none, the
            // adapter keeps its empty data and even the description page is not shown.
            if (entity.data != null && entity.data.size() > 0) {
                list.addAll(entity.data);
                mRecyclerViewAdapter.setNewData(list);
                mRecyclerViewAdapter.notifyDataSetChanged();
            }

        }, e -> {
            LogUtils.i("get wenti list throwable:" + e.toString());
        });
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first drops any late response, so no handler touches views after unbind
        // clears them below.
        if (questionSubscription != null) {
            questionSubscription.unsubscribe();
        }
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        disMissDialog();
        unbinder.unbind();
        super.onDestroy();

    }

    /**
     * The binding class routes both buttons here; ll_back is wired separately in onCreate.
     */
    public void doclick(View v) {
        switch (v.getId()) {
            case R.id.before_question:
                showbeforequestion();
                break;
            case R.id.next_question:
                showafterquestion();
                break;
        }
    }

    private void showafterquestion() {
        // Moves forward only while a later page exists. On the last page the else branch
        // validates and submits instead. An empty adapter has nothing to submit.
        if (mRecyclerViewAdapter.getItemCount() == 0) {
            return;
        }
        // True only while a later page exists. With 4 items (description plus 3 questions), a
        // click at position 2 scrolls to 3 and relabels next as "提交", while a click at position 3
        // goes to the submit branch.
        if (position >= 0 && position < mRecyclerViewAdapter.getItemCount() - 1) {
            question_recyc.smoothScrollToPosition(position + 1);
            // position is advanced at once, not left to the scroll listener, so the labels change
            // before the scroll settles.
            position = position + 1;
            if (position == mRecyclerViewAdapter.getItemCount() - 1) {
                next_question.setText("提交");
            } else if (position == 0) {
                next_question.setText("开始答题");
                before_question.setVisibility(View.INVISIBLE);
            } else {
                next_question.setText("下一题");
                before_question.setVisibility(View.VISIBLE);
            }
        } else {
            //已经是最后一个问题了
            //触发提交问卷操作
            //拼接出问卷json 格式
            if (!checkDataCompleted())
                return;
            // The payload is built only after every answerable question has passed validation.
            String result = getresult();
            dosubmit(result);
        }

    }

    /**
     * Builds {"<survey id>":[...]} by hand with one Gson-serialized SelectedAnswerBean per
     * answered question, in page order. Type 1 puts its selected option id in opt, type 2 puts all
     * toggled ids there, and types 3 and 4 put their text in text. A comma follows an entry unless
     * it sits at the last index of listdata. Example: survey 7 with a description, single-choice
     * question 11 and text question 12 gives {"7":[<json of 11>,<json of 12>]}, with no comma
     * after 12 because it is at index 2, the last.
     */
    private String getresult() {
        StringBuffer result = new StringBuffer();
        result.append("{\"");
        result.append(bean.getId());
        result.append("\":[");
        // The loop is bounded by getData() but indexes getListdata(). setNewData keeps both
        // pointing at the same list, so their sizes match.
        for (int i = 0; i < mRecyclerViewAdapter.getData().size(); i++) {
            if ("1".equals(mRecyclerViewAdapter.getListdata().get(i).getType())) {
                //单选
                if (TextUtils.isEmpty(mRecyclerViewAdapter.getListdata().get(i).getSelectedanswer()))
                    continue;
                SelectedAnswerBean selectedAnswerBean = new SelectedAnswerBean();
                selectedAnswerBean.setId(mRecyclerViewAdapter.getListdata().get(i).getId());
                selectedAnswerBean.setType(mRecyclerViewAdapter.getListdata().get(i).getType());
                List<String> opts = new ArrayList<>();
                opts.add(mRecyclerViewAdapter.getListdata().get(i).getSelectedanswer());
                selectedAnswerBean.setOpt(opts);
                result.append(new Gson().toJson(selectedAnswerBean));
                if (i < mRecyclerViewAdapter.getListdata().size() - 1) {
                    result.append(",");
                }
            } else if ("2".equals(mRecyclerViewAdapter.getListdata().get(i).getType())) {
                //多选

                if (mRecyclerViewAdapter.getListdata().get(i).getSelectedArr() == null ||
                        mRecyclerViewAdapter.getListdata().get(i).getSelectedArr().size() <= 0)
                    continue;
                SelectedAnswerBean selectedAnswerBean = new SelectedAnswerBean();
                selectedAnswerBean.setId(mRecyclerViewAdapter.getListdata().get(i).getId());
                selectedAnswerBean.setType(mRecyclerViewAdapter.getListdata().get(i).getType());
                List<String> opts = new ArrayList<>();
                for (int j = 0; j < mRecyclerViewAdapter.getListdata().get(i).getSelectedArr().size(); j++) {
                    opts.add(mRecyclerViewAdapter.getListdata().get(i).getSelectedArr().get(j));
                }
                selectedAnswerBean.setOpt(opts);
                result.append(new Gson().toJson(selectedAnswerBean));
                if (i < mRecyclerViewAdapter.getListdata().size() - 1) {
                    result.append(",");
                }

            } else if ("3".equals(mRecyclerViewAdapter.getListdata().get(i).getType()) ||
                    "4".equals(mRecyclerViewAdapter.getListdata().get(i).getType())) {
                //单行/多行问答
                SelectedAnswerBean selectedAnswerBean = new SelectedAnswerBean();
                selectedAnswerBean.setId(mRecyclerViewAdapter.getListdata().get(i).getId());
                selectedAnswerBean.setType(mRecyclerViewAdapter.getListdata().get(i).getType());
                selectedAnswerBean.setText(mRecyclerViewAdapter.getListdata().get(i).getSelectedanswer());
                result.append(new Gson().toJson(selectedAnswerBean));
                if (i < mRecyclerViewAdapter.getListdata().size() - 1) {
                    result.append(",");
                }
            }
        }
        result.append("]");
        result.append("}");
        String finalanswer = result.toString();

        LogUtils.e("final answer:" + finalanswer);
        return finalanswer;
    }

    /**
     * Steps back one page unless already on the first, where it toasts instead. It then relabels
     * from the resulting position the same way the scroll listener does. From position 1 it moves
     * to 0, next reads "开始答题" and the previous button hides.
     */
    private void showbeforequestion() {
        if (position > 0) {
            question_recyc.smoothScrollToPosition(--position);
        } else {
            TUtils.toast("当前是第一条");
        }
        if (position == mRecyclerViewAdapter.getItemCount() - 1) {
            next_question.setText("提交");
        } else if (position == 0) {
            next_question.setText("开始答题");
            before_question.setVisibility(View.INVISIBLE);
        } else {
            next_question.setText("下一题");
            before_question.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The progress dialog is created once and reused by later submits.
     */
    public void showDialog() {
        if (dialog == null) {
            dialog = CustomProgressDialog.createDialog(this, false);
        }
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();

        }
    }

    /**
     * The result string is posted with siteid, device and, when logged in, uid. The dialog stays
     * up until either callback dismisses it, and the server's message is toasted whatever its
     * code, since this request has no filter.
     */
    private void dosubmit(String result) {
        showDialog();
        LogUtils.i("wenjuandetail", "submit");
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);
        map.put("device", DeviceUtils.getMyUUID(this));
        if (spu.getUser() != null) {
            map.put("uid", spu.getUser().getUid());
        }
        map.put("result", result);
        submitSubscription = Factory.provideHttpService().submitAnswer(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> {
            disMissDialog();
            TUtils.toast(entity.message);

        }, e -> {
            disMissDialog();
            TUtils.toast("网络错误，请重试！");
            LogUtils.i("submit answer throwable:" + e.toString());
        });
    }

    /**
     * Walks the pages in order and stops at the first unanswered question of types 1 to 4,
     * toasting its index. The index counts the description page as 0, so the first question is
     * reported as 第1个. Text questions count as answered only when their text is non-empty. The
     * method returns true when nothing is missing, which includes a list holding only the
     * description.
     */
    private boolean checkDataCompleted() {
        for (int i = 0; i < mRecyclerViewAdapter.getData().size(); i++) {
            if ("1".equals(mRecyclerViewAdapter.getListdata().get(i).getType())) {
                //单选
                if (TextUtils.isEmpty(mRecyclerViewAdapter.getListdata().get(i).getSelectedanswer())) {
                    TUtils.toast("第" + i + "个问题未答");
                    return false;
                }

            } else if ("2".equals(mRecyclerViewAdapter.getListdata().get(i).getType())) {
                //多选

                if (mRecyclerViewAdapter.getListdata().get(i).getSelectedArr() == null ||
                        mRecyclerViewAdapter.getListdata().get(i).getSelectedArr().size() <= 0) {
                    TUtils.toast("第" + i + "个问题未答");
                    return false;
                }

            } else if ("3".equals(mRecyclerViewAdapter.getListdata().get(i).getType()) ||
                    "4".equals(mRecyclerViewAdapter.getListdata().get(i).getType())) {
                //单行/多行问答
                if (TextUtils.isEmpty(mRecyclerViewAdapter.getListdata().get(i).getSelectedanswer())) {
                    TUtils.toast("第" + i + "个问题未答");
                    return false;
                }
            }
        }
        return true;
    }
}
