/*
 * PagerAdapter that turns a list of NewsFlashBean into card pages, each showing the item's image
 * and title and opening it as a news page when tapped. The list passed in is kept by reference,
 * and a null list becomes an empty one. The pager calls getCount, instantiateItem, destroyItem and
 * isViewFromObject as pages are created and removed.
 */
package com.belvaren.tongliaozx.module.news.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.MyActivitymanager;
import com.belvaren.tongliaozx.model.news.NewsBean;
import com.belvaren.tongliaozx.model.news.NewsFlashBean;
import com.belvaren.tongliaozx.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class UltraPagerAdapter extends PagerAdapter {

    private boolean isMultiScr;
    private Activity context;
    /**
     * Never null after construction; it is shared with the caller, so changes reach the pager only
     * after notifyDataSetChanged.
     */
    private List<NewsFlashBean> flashlist;

    public UltraPagerAdapter(boolean isMultiScr, Activity context, List<NewsFlashBean> list) {
        this.isMultiScr = isMultiScr;
        this.context = context;
        if (list == null) {
            flashlist = new ArrayList<>();
        } else {
            this.flashlist = list;
        }
    }

    /**
     * 要显示的模块数量
     *
     * @return
     */
    @Override
    public int getCount() {
        return flashlist.size();
    }

    /**
     * 单个模块的填充
     *
     * @param container
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching; the page joins the pager only through addView below, and the
        // same view is returned as the page key.
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_child, null);
        ImageView flash_img = (ImageView) root.findViewById(R.id.flash_img);
        TextView flash_tv = (TextView) root.findViewById(R.id.flash_tv);
        CardView flash_root = (CardView) root.findViewById(R.id.flash_root);
        GlideLoadUtils.getInstance().glideLoad(context, flashlist.get(position).getImgurl(), flash_img, R.drawable.default_bg);
        flash_tv.setText(flashlist.get(position).getTitle());
        // position is captured per page and the bean is read at tap time. It is turned into a
        // NewsBean with comment count "-1", type "1" and the flash image as its only image, then
        // opened under "newsitem".
        flash_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsFlashBean nfb = flashlist.get(position);
                NewsBean nb = new NewsBean();
                nb.setNid(nfb.getNid());
                nb.setTitle(nfb.getTitle());
                nb.setUpdateTime(nfb.getUpdateTime());
                nb.setTid(nfb.getTid());
                nb.setComcount("-1");
                nb.setRvalue(nfb.getRvalue());
                List<String> list = new ArrayList<String>();
                list.add(nfb.getImgurl());
                nb.setImgs(list);
                nb.setType("1");
                nb.setRtype(nfb.getRtype());
                MyActivitymanager.pushActivity(context, nb, nb.getTid(), "newsitem");
            }
        });

        
        container.addView(root);
        return root;
    }

    /**
     * 消除资源
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((LinearLayout) object);
    }

    /**
     * 必写
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, so an identity comparison is enough.
        return view == object;
    }

}
