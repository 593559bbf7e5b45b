// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter): a
// RecyclerView adapter over a list of items. Subclasses fill each row in convert. The rows come in
// this order: one row holding all header views, the items, one row holding all footer views, and the
// load-more row. With no items and an empty view set, the empty view is the only row.
// Positions given to the listeners and to getItem are item positions (the header row not counted);
// ViewHolder.getLayoutPosition counts it.
// Load-more: once setOnLoadMoreListener is called, binding the load-more row (the list was scrolled to
// its end) calls onLoadMoreRequested, once, until loadMoreComplete, loadMoreFail (the row then offers a
// retry on click) or loadMoreEnd (no more pages). setNewData starts paging over.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    // View types of the rows that are not items; far from any type an item can report.
    private static final int HEADER_VIEW = Integer.MIN_VALUE + 1;
    private static final int FOOTER_VIEW = Integer.MIN_VALUE + 2;
    private static final int LOADING_VIEW = Integer.MIN_VALUE + 3;
    private static final int EMPTY_VIEW = Integer.MIN_VALUE + 4;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;
    private final int mLayoutResId;
    private List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnabled;
    private boolean mLoadEndGone;
    private int mLoadStatus = LOAD_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one item row. */
    protected abstract void convert(K helper, T item);

    // <editor-fold desc="Data">

    public List<T> getData() {
        return mData;
    }

    /** The item at an item position, or null outside the list. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** Shows this list (kept by reference; null gives an empty one) and starts paging over. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mLoadMoreListener != null) {
            mLoadMoreEnabled = true;
            mLoadEndGone = false;
            mLoadStatus = LOAD_IDLE;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    /** Inserts the items before the item at position. */
    public void addData(int position, Collection<? extends T> newData) {
        mData.addAll(position, newData);
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    // </editor-fold>

    // <editor-fold desc="Header, footer and empty views">

    public int addHeaderView(View header) {
        return addHeaderView(header, -1);
    }

    /** Adds a header view at index among the header views (-1 or out of range: last). */
    public int addHeaderView(View header, int index) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        if (index < 0 || index > mHeaderLayout.getChildCount()) {
            index = mHeaderLayout.getChildCount();
        }
        mHeaderLayout.addView(header, index);
        notifyDataSetChanged();
        return index;
    }

    public void removeHeaderView(View header) {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    /** The view shown instead of the rows while there are no items. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
        if (lp != null) {
            mEmptyLayout.getLayoutParams().height = lp.height;
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int headerRowCount() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int footerRowCount() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreRowCount() {
        if (mLoadMoreListener == null || mData.isEmpty()) {
            return 0;
        }
        return mLoadMoreEnabled || !mLoadEndGone ? 1 : 0;
    }

    // </editor-fold>

    // <editor-fold desc="Listeners">

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** Called by BaseViewHolder when a view registered with addOnClickListener is clicked. */
    void onChildClick(BaseViewHolder holder, View view) {
        if (mOnItemChildClickListener != null) {
            int position = holder.getLayoutPosition() - headerRowCount();
            if (position >= 0) {
                mOnItemChildClickListener.onItemChildClick(this, view, position);
            }
        }
    }

    // </editor-fold>

    // <editor-fold desc="Load more">

    /** recyclerView is the list this adapter serves; the request is posted to it. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadMoreEnabled = true;
        mLoadEndGone = false;
        mLoadStatus = LOAD_IDLE;
    }

    public void loadMoreComplete() {
        if (mLoadMoreListener == null) {
            return;
        }
        mLoadStatus = LOAD_IDLE;
        notifyDataSetChanged();
    }

    public void loadMoreFail() {
        if (mLoadMoreListener == null) {
            return;
        }
        mLoadStatus = LOAD_FAIL;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** No more pages. gone: the load-more row goes away; otherwise it says so. */
    public void loadMoreEnd(boolean gone) {
        if (mLoadMoreListener == null) {
            return;
        }
        mLoadMoreEnabled = false;
        mLoadEndGone = gone;
        mLoadStatus = LOAD_END;
        notifyDataSetChanged();
    }

    private void requestLoadMore() {
        mLoadStatus = LOAD_LOADING;
        final RequestLoadMoreListener listener = mLoadMoreListener;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mLoadStatus == LOAD_LOADING && listener == mLoadMoreListener) {
                    listener.onLoadMoreRequested();
                }
            }
        };
        // Not from inside binding: the listener may change the data.
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    private void bindLoadMoreRow(final K holder) {
        TextView text = (TextView) holder.itemView;
        text.setOnClickListener(null);
        if (!mLoadMoreEnabled) {
            text.setText("没有更多数据了");
            return;
        }
        switch (mLoadStatus) {
            case LOAD_FAIL:
                text.setText("加载失败，点击重试");
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mLoadStatus == LOAD_FAIL) {
                            ((TextView) v).setText("正在加载...");
                            requestLoadMore();
                        }
                    }
                });
                break;
            case LOAD_IDLE:
                text.setText("正在加载...");
                requestLoadMore();
                break;
            default:
                text.setText("正在加载...");
                break;
        }
    }

    private TextView newLoadMoreRow(Context context) {
        TextView text = new TextView(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xff888888);
        return text;
    }

    // </editor-fold>

    // <editor-fold desc="RecyclerView.Adapter">

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return headerRowCount() + mData.size() + footerRowCount() + loadMoreRowCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        int headers = headerRowCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int item = position - headers;
        if (item < mData.size()) {
            return getDefItemViewType(item);
        }
        if (item - mData.size() < footerRowCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** The view type of the item at an item position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(mHeaderLayout);
                break;
            case FOOTER_VIEW:
                view = detach(mFooterLayout);
                break;
            case EMPTY_VIEW:
                view = detach(mEmptyLayout);
                break;
            case LOADING_VIEW:
                view = newLoadMoreRow(mContext);
                break;
            default:
                view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
                break;
        }
        BaseViewHolder holder = new BaseViewHolder(view);
        holder.setAdapter(this);
        return (K) holder;
    }

    /** A row view may move to a new holder; it can only have one parent. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    /** The item layout for a view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMoreRow(holder);
                break;
            default:
                final int item = position - headerRowCount();
                if (mOnItemClickListener != null) {
                    final K itemHolder = holder;
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int pos = itemHolder.getLayoutPosition() - headerRowCount();
                            if (mOnItemClickListener != null && pos >= 0) {
                                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, pos);
                            }
                        }
                    });
                }
                convert(holder, mData.get(item));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            // Header, footer, empty and load-more rows take a whole line.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW || type == LOADING_VIEW) {
                        return grid.getSpanCount();
                    }
                    return itemSpans.getSpanSize(position);
                }
            });
        }
    }

    // </editor-fold>

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildLongClickListener {
        boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
