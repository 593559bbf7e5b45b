/*
 * Lists service teams in alphabetical order by the pinyin initial of their names, with a letter
 * side bar for jumping and a search box for filtering. getData loads the teams for the site and
 * turns them into sort models, which also fills the side bar letters. It then sorts with
 * PinyinComparator and creates the adapter. Tapping a row returns its id and name with result code
 * 777. The letter jump and the filter both need the adapter, so they only work once a load has
 * succeeded.
 */
package com.belvaren.tongliaozx.wmsj;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.api.InterfaceJsonfile;
import com.belvaren.tongliaozx.app.ToolBarActivity_primarytop;
import com.belvaren.tongliaozx.net.Factory;
import com.belvaren.tongliaozx.utils.LogUtils;
import com.belvaren.tongliaozx.utils.ParamUtils;
import com.belvaren.tongliaozx.utils.TUtils;
import com.belvaren.tongliaozx.wmsj.custom.SideBar;
import com.belvaren.tongliaozx.wmsj.model.ContactSortModel;
import com.belvaren.tongliaozx.wmsj.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SortActivity extends ToolBarActivity_primarytop {

    TextView dialog;
    SideBar sideBar;
    ListView sortListView;
    EditText mEtSearchName;


    private SortAdapter adapter;
    /**
     * Full sorted list from the last successful load; filterData always filters from this list,
     * never from an earlier filtered result.
     */
    private List<ContactSortModel> SourceDateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTvTitle("所在服务队");
        initViews();
    }

    private void initViews() {
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar = (SideBar) findViewById(R.id.sideBar);
        sortListView = (ListView) findViewById(R.id.sortListView);
        mEtSearchName = (EditText) findViewById(R.id.mEtSearchName);
        // initDatas must run before getData, because filledData writes letters into the side bar
        // that was just linked to its popup view.
        initDatas();
        initEvents();
        setAdapter();

    }

    /**
     * 设置适配器并且设置数据
     */
    private void setAdapter() {

        getData();


    }

    /**
     * 获取数据
     */
    private void getData() {

        // The side bar stays disabled until a successful load has created the adapter that its
        // listener uses.
        sideBar.setEnabled(false);
        showDialog();
        Map<String, String> map = new HashMap<>();
        map.put("siteid", InterfaceJsonfile.SITEID);

        Factory.provideHttpService_WMSJ().getfuwuduilist(ParamUtils.getRequestParam(map))
                .onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .filter(entity -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        List<ContactSortModel> data = entity.getData();
                        // 根据a-z,排序数据源
                        SourceDateList = filledData(data);
                        Collections.sort(SourceDateList, new PinyinComparator());
                        // A new adapter is built for each successful load instead of updating the
                        // old one.
                        adapter = new SortAdapter(this, SourceDateList);
                        sortListView.setAdapter(adapter);
                        sideBar.setEnabled(true);
                        disMissDialog();
                    } else {
                        disMissDialog();
                        TUtils.toast(entity.getMsg());
                    }

                }, throwable -> {
                    LogUtils.i("throwable--" + throwable.getMessage());
                    disMissDialog();
                    TUtils.toast("加载失败，请稍后重试");
                });

    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            // getPositionForSection returns -1 for a letter with no entries, so the jump is
            // skipped. Otherwise the list scrolls to one row past the returned position.
            if (position != -1) {
                sortListView.setSelection(position + 1);
            }

        });

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 这里要利用adapter.getItem(position)来获取当前position所对应的对象
                LogUtils.e("selectedid:" + ((ContactSortModel) adapter.getItem(position)).getId());
                Intent intent = new Intent();
                intent.putExtra("selectedid", ((ContactSortModel) adapter.getItem(position)).getId());
                intent.putExtra("selectedname", ((ContactSortModel) adapter.getItem(position)).getName());
                // The caller gets result code 777 with selectedid and selectedname extras, and
                // this screen then closes.
                setResult(777, intent);
                finish();
            }
        });

        mEtSearchName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表

                filterData(arg0.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initDatas() {

        sideBar.setTextView(dialog);

    }

    /**
     * 过滤
     */
    private void filterData(String filterStr) {
        // 数据尚未加载时无可过滤内容
        if (SourceDateList == null || adapter == null) {
            // Text typed before the first successful load is ignored.
            return;
        }
        List<ContactSortModel> filterDateList = new ArrayList<ContactSortModel>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty filter reuses the source list itself, so the sort below re-sorts
            // SourceDateList in place.
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (ContactSortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                // A row matches if the name contains the text, ignoring case, or if its pinyin
                // starts with it. For example, "zh" matches a name whose pinyin is "zhang...", but
                // not one whose pinyin only contains "zh" later.
                if (name.toUpperCase().indexOf(
                        filterStr.toString().toUpperCase()) != -1
                        || PinyinUtils.getPingYin(name).toUpperCase()
                        .startsWith(filterStr.toString().toUpperCase())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, new PinyinComparator());
        adapter.updateListView(filterDateList);
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactSortModel> filledData(List<ContactSortModel> date) {
        // Builds new models instead of changing the response objects, and collects each distinct
        // initial for the side bar.
        List<ContactSortModel> mSortList = new ArrayList<ContactSortModel>();
        List<String> letters = new ArrayList<String>();

        for (int i = 0; i < date.size(); i++) {
            ContactSortModel sortModel = new ContactSortModel();
            sortModel.setName(date.get(i).getName());
            sortModel.setId(date.get(i).getId());
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date.get(i).getName());
            // Takes the first character of the pinyin in upper case. A name whose pinyin starts
            // with "l" gives "L".
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                // Only A–Z initials get sort letters and appear in the side bar; other entries are
                // still added to the list, but with no sort letter set here.
                sortModel.setSortLetters(sortString.toUpperCase());
                if (!letters.contains(sortString)) {
                    letters.add(sortString);
                }

            }
            mSortList.add(sortModel);
        }

        // Initials are sorted so the side bar shows them in A–Z order, for example, pinyin
        // "zhang", "li", "liu" give [L, Z].
        Collections.sort(letters);

        sideBar.setIndexText(letters);
        return mSortList;

    }

    @Override
    public int setMyContentView() {
        return R.layout.activity_sortbyletters;
    }
}
