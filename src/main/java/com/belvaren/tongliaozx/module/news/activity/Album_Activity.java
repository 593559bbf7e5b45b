/*
 * Full-screen image gallery. The launching Intent supplies a list of image URLs and a start index,
 * which are wrapped as beans and fed to an inner pager adapter shown in a ViewPager. A page
 * listener keeps the "n/total" counter, the caption and currentPosition in step with the visible
 * page. Long-pressing any image opens a bottom dialog whose save button writes the image at
 * currentPosition to external storage through SDFileHelper. It first checks that storage is
 * mounted and that the URL ends in a known image extension. The view fields are filled by the
 * generated binding when ButterKnife.bind runs in onCreate.
 */
package com.belvaren.tongliaozx.module.news.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MToolBarActivity;
import com.belvaren.tongliaozx.custorm.PinchImageView;
import com.belvaren.tongliaozx.model.news.ImageListSubBean;
import com.belvaren.tongliaozx.model.news.NewsDetailBean;
import com.belvaren.tongliaozx.module.news.adapter.RecyclingPagerAdapter;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;
import com.belvaren.tongliaozx.utils.SDFileHelper;
import com.belvaren.tongliaozx.utils.TUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Album_Activity extends MToolBarActivity implements View.OnClickListener
{

    ViewPager    mViewPager;
    TextView     mTextViewTitle;
    TextView     mTextViewContent;
    TextView     mTextViewNumber;
    /**
     * Index of the page on screen. It is read from the "position" extra and then kept by the page
     * listener, and it picks which image the save action writes.
     */
    private int currentPosition = 0;
    private ArrayList<String>  images;
    private NewsDetailBean     ndb;
    private NewsAlbumAdapter   simpleAdapter;


    @Override
    public void initData()
    {

    }

    @Override
    public void initView()
    {
        mImmersionBar.statusBarDarkFont(false).init();
        Intent intent = getIntent();
        String      action      = intent.getAction();
        // The adapter and listener are installed before the data arrives; setList then fills the
        // adapter and sets the first counter text.
        initViewPage();
        // Read with the key "imags"; the loop below iterates it directly, so the extra must be
        // present.
        images = intent.getStringArrayListExtra("imags");
        currentPosition = intent.getIntExtra("position", 0);
        List<ImageListSubBean> list = new ArrayList<>();
        // Each URL becomes a bean with an empty first argument and the URL as its photo, which
        // getView later loads.
        for (String c : images) {
            list.add(new ImageListSubBean("", c));
        }
        simpleAdapter.setList(list);
        // Jumps to the requested start page only when it exists, e.g. position 4 with 3 images
        // stays on page 0.
        if (simpleAdapter.getCount() > currentPosition) {
            mViewPager.setCurrentItem(currentPosition);
        }

    }

    private void initViewPage() {
        simpleAdapter = new NewsAlbumAdapter();
        mViewPager.setAdapter(simpleAdapter);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                // Page indices are zero based, so i = 2 of 5 images shows "3/5".
                mTextViewNumber.setText((i + 1) + "/" + simpleAdapter.getCount());
                mTextViewContent.setText(simpleAdapter.getDes(i));
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // This runs before the intent is read, while currentPosition is still 0.
        mViewPager.setCurrentItem(currentPosition);
    }


    @Override
    public int setLayoutId()
    {
        return R.layout.news_detail_img_layout;
    }

    /**
     * Bound by the generated binding to the back button's click.
     */
    public void onViewClicked(View view)
    {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Creates the generated binding, which assigns the ViewPager and text view fields and
        // wires the back button.
        ButterKnife.bind(this);
    }

    /**
     * Pager adapter over a list of image beans. Besides serving pages, it writes the counter and
     * caption views of the enclosing activity when data is added.
     */
    class NewsAlbumAdapter extends RecyclingPagerAdapter {

        private List<ImageListSubBean> list;
        private LayoutInflater         inflater;


        public NewsAlbumAdapter() {
            super();
            list = new ArrayList<>();
            inflater = LayoutInflater.from(activity);
        }

        public ImageListSubBean getCurrentBean(int position) {
            // Wraps the index by the list size, so any non-negative position maps into the list;
            // the list must not be empty.
            return list.get(position % list.size());
        }


        public void setList(List<ImageListSubBean> list) {
            // An empty list is ignored and leaves the current contents in place; otherwise the
            // contents are replaced.
            if (list.size() > 0) {
                clearList();
                addList(list);
            }
        }


        public int getListSize() {
            return list.size();
        }


        public void addList(List<ImageListSubBean> list) {
            this.list.addAll(list);
            // Always resets the counter to the first page, e.g. "1/7" after adding seven images,
            // and shows the first item's caption.
            mTextViewNumber.setText(1 + "/" + this.list.size());
            if (this.list.size() > 0) {
                mTextViewContent.setText(this.list.get(0).getSubdesc());
            }
            notifyDataSetChanged();
        }


        public void clearList() {
            list.clear();
        }


        @Override
        public int getCount() {
            return list.size();
        }

        public String getDes(int position) {
            return list.get(position).getSubdesc();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Builds a fresh zoomable image view for each page instead of reusing convertView.
            final PinchImageView imageView = new PinchImageView(activity);
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    showSaveImageDialog();
                    // Returning true consumes the long press so no normal click follows.
                    return true;
                }
            });
            GlideLoadUtils.getInstance().glideLoad(activity, list.get(position).getSubphoto(), imageView, R.drawable.default_bg);
            return imageView;
        }
    }

    /**
     * Dialog from the latest long press; onClick dismisses this instance.
     */
    private Dialog dialog;


    private void showSaveImageDialog()
    {
        // A new dialog is built on every long press, and both of its buttons route to this
        // activity's onClick.
        dialog = new Dialog(this, R.style.dialog);
        View       v        = LayoutInflater.from(this).inflate(R.layout.saveimgpoplayout, null);
        TextView   savepic  = v.findViewById(R.id.savepic);
        TextView   cancel   = v.findViewById(R.id.cancelsave);
        savepic.setOnClickListener(this);
        cancel.setOnClickListener(this);
        dialog.setContentView(v);
        Window    wd = dialog.getWindow();
        WindowManager.LayoutParams lp = wd.getAttributes();
        wd.setGravity(Gravity.BOTTOM);
        // With bottom gravity, y lifts the dialog 20 pixels above the bottom edge.
        lp.y = 20;
        wd.setAttributes(lp);
        dialog.show();
    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.savepic:
                // Stops with a toast when external storage is not mounted.
                if (getSDPath() == null) {
                    TUtils.toast("sd卡不存在");
                    return;
                }
                String imgurl = simpleAdapter.getCurrentBean(currentPosition).getSubphoto();
                // Accepts only URLs ending in .jpg, .png, .gif or .jpeg in all-lower or all-upper
                // case, so "a.Jpg" is rejected.
                if (imgurl == null || "".equals(imgurl) || !(imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG") || imgurl.endsWith(".png") || imgurl.endsWith(".PNG") || imgurl.endsWith(".gif") || imgurl.endsWith(".GIF") || imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG"))) {
                    TUtils.toast("图片格式不正确");
                    return;
                }
                // Maps either case to a lowercase extension, e.g. "a.PNG" gives ".png". The check
                // above refuses any other suffix.
                String endWith = "";
                if (imgurl.endsWith(".jpg") || imgurl.endsWith(".JPG")) {
                    endWith = ".jpg";
                }
                else if (imgurl.endsWith(".png") || imgurl.endsWith(".PNG")) {
                    endWith = ".png";
                }
                else if (imgurl.endsWith(".gif") || imgurl.endsWith(".GIF")) {
                    endWith = ".gif";
                }
                else if (imgurl.endsWith(".jpeg") || imgurl.endsWith(".JPEG")) {
                    endWith = ".jpeg";
                }
                // The file name is a separator, the current time in milliseconds and the
                // extension, so two saves in the same millisecond with the same extension share a
                // name.
                new SDFileHelper(this).savePicture(File.separator + Long.toString(System.currentTimeMillis()) + endWith, imgurl);
                // The dialog is dismissed only after the save call; the early returns above leave
                // it open.
                dialog.dismiss();
                break;
            case R.id.cancelsave:
                dialog.dismiss();
                break;
        }
    }

    public String getSDPath()
    {
        // Returns the external storage root path only when its state is MEDIA_MOUNTED, otherwise
        // null.
        boolean                  sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            File sdDir = Environment.getExternalStorageDirectory();
            return sdDir.getAbsolutePath();
        }
        else {
            return null;
        }
    }


}
