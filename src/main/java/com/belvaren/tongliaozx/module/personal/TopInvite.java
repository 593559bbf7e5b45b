/*
 * Builds a header view for the personal screen that shows the user's invite code and download
 * count, with two buttons to share the invite or open the invite ranking. The constructor inflates
 * the layout and then attaches the click listener, so a new instance is ready to display. Callers
 * pass in the invite code through showLoginStatus and the count through setDownLoadnum. The code
 * is kept in a field that the share click reads later.
 */
package com.belvaren.tongliaozx.module.personal;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.module.dialog.ShareDialog;
import com.belvaren.tongliaozx.module.invite.InviteRankActivity;
import com.belvaren.tongliaozx.utils.SPUtil;

public class TopInvite implements View.OnClickListener {
    private Activity mActivity;
    private TextView mycode;
    private Button goinvite;
    private Button gopaihang;
    private View rootView;
    private String code;
    private LinearLayout invitecodell;
    private TextView downloadcount;
    private RelativeLayout rl_download;

    public TopInvite(Activity activity) {
        mActivity = activity;
        // initView must run first: it looks up the buttons that initEvent registers on, and
        // reversing the calls would dereference null fields.
        initView(activity);
        initEvent();
    }

    private void initEvent() {
        goinvite.setOnClickListener(this);
        gopaihang.setOnClickListener(this);
    }


    /**
     * Creates a fresh instance on each call, with its own inflated view and no caching.
     */
    public static TopInvite instance(Activity activity) {
        return new TopInvite(activity);
    }


    public View getView() {
        return rootView;
    }

    private void initView(Activity activity) {
        // Inflating with a null parent leaves the view detached, so the caller must add getView()
        // to a container, and the XML root's layout params are not applied.
        rootView = LayoutInflater.from(activity).inflate(R.layout.header_invite, null);
        mycode = (TextView) rootView.findViewById(R.id.mycode);
        goinvite = (Button) rootView.findViewById(R.id.goinvite);
        gopaihang = (Button) rootView.findViewById(R.id.gopaihang);
        invitecodell = (LinearLayout) rootView.findViewById(R.id.invite_code_ll);
        downloadcount = (TextView) rootView.findViewById(R.id.downloadcount);
        rl_download = (RelativeLayout) rootView.findViewById(R.id.rl_download);
        // These sections start visible, so the header shows them even before showLoginStatus is
        // called.
        rl_download.setVisibility(View.VISIBLE);
        invitecodell.setVisibility(View.VISIBLE);
        goinvite.setVisibility(View.VISIBLE);
    }

    public void showLoginStatus(String invitcode) {
        // The stored code is what the share button sends; a null argument keeps that button inert.
        code = invitcode;
        invitecodell.setVisibility(View.VISIBLE);
        rl_download.setVisibility(View.VISIBLE);
        goinvite.setVisibility(View.VISIBLE);
        mycode.setText(invitcode);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goinvite:
                // The invite code comes from the last showLoginStatus call and the uid is read
                // from the current user at click time. Before showLoginStatus runs, or with no
                // stored user, the click does nothing.
                if (code == null || SPUtil.getInstance().getUser() == null) {
                    break;
                }
                // The link carries both the current user's uid and the stored invite code as query
                // parameters.
                ShareDialog dialog = new ShareDialog(mActivity, R.style.Sharedialog, "邀请码【" + code + "】。快下载新闻客户端，本地的事都在这里", "http://static.newsapp.example:8081/files/download/download.html?uid=" + SPUtil.getInstance().getUser().getUid() + "&invitcode=" + code, "https://api.newsapp.example/files/app/tlapp/download/logo/logo.png", 0, "https://api.newsapp.example/files/app/tlapp/download/logo/logo.png");
                dialog.show();
                break;
            case R.id.gopaihang:
                // Opening the ranking screen needs no invite code or login check.
                Intent intent = new Intent(mActivity, InviteRankActivity.class);
                mActivity.startActivity(intent);
                break;
        }
    }

    public void setDownLoadnum(String downloadnum) {
        // The count is shown exactly as passed, with no formatting or parsing.
        downloadcount.setText(downloadnum);
    }
}
