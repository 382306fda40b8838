// Stand-in for BaseRecyclerViewAdapterHelper 2.x: a RecyclerView adapter over the caller's own list,
// one layout per item, with item and child click listeners.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int SCALEIN = 2;

    protected Context mContext;
    private final int mLayoutResId;
    private final List<T> mData;
    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoadMoreEnd;
    private boolean mAnimate;
    private int mNotDoAnimationCount;
    private int mLastAnimatedPosition = -1;

    public BaseQuickAdapter(@LayoutRes int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** The layout inflated for a view type. */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @NonNull
    public List<T> getData() {
        return mData;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        // the caller may have emptied its list itself: then all rows are new
        if (mData.size() == 1) notifyDataSetChanged(); else notifyItemInserted(mData.size() - 1);
    }

    @Override
    public int getItemCount() {
        // Counts data rows only. The library's adapter also counts header, footer, empty and
        // load-more views.
        return mData.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Always builds a plain BaseViewHolder, where the library creates the adapter's own holder
        // subclass by reflection.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, mData.get(position));
        // Binding the last item asks for more, until loadMoreEnd.
        if (mLoadMoreListener != null && !mLoadMoreEnd && position == mData.size() - 1) {
            mRecyclerView.post(() -> {
                if (!mLoadMoreEnd) mLoadMoreListener.onLoadMoreRequested();
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull K holder) {
        int position = holder.getLayoutPosition();
        if (mAnimate && position >= mNotDoAnimationCount && position > mLastAnimatedPosition) {
            mLastAnimatedPosition = position;
            holder.itemView.setScaleX(0.5f);
            holder.itemView.setScaleY(0.5f);
            holder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    /** Items scale in the first time they appear; SCALEIN is the only animation. */
    public void openLoadAnimation(int animationType) {
        mAnimate = animationType == SCALEIN;
    }

    public void setNotDoAnimationCount(int count) {
        mNotDoAnimationCount = count;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
    }

    /** No more data: stops asking for more. */
    public void loadMoreEnd() {
        // Only sets a flag. The library's loadMoreEnd also shows its end-of-list footer view.
        mLoadMoreEnd = true;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
