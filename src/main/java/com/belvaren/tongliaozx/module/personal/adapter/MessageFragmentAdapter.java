package com.belvaren.tongliaozx.module.personal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;

import java.util.List;

/**
 * Pages of the message centre, in the order MessageActivity adds them: 问政 replies, volunteer
 * (文明实践) notices, my messages. The page count follows the titles, because MessageActivity sets
 * the adapter before it fills the list.
 */
public class MessageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;
    private Context context;
    private String[] titles = {"问政消息", "志愿消息", "我的消息"};

    public MessageFragmentAdapter(FragmentManager fm, List<Fragment> list, Context context) {
        super(fm);
        this.list = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * Tab 0 uses tab_comment (label comment_mine, shown selected); the others use tab_message
     * (label notify), which MessageActivity looks up by those ids.
     */
    public View getTabView(int position) {
        View view;
        TextView tv;
        if (position == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.tab_comment, null);
            tv = (TextView) view.findViewById(R.id.comment_mine);
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.tab_message, null);
            tv = (TextView) view.findViewById(R.id.notify);
            tv.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        tv.setText(titles[position]);
        return view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
