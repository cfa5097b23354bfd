/*
 * Base binding type for a camera preview screen, holding final references to a title, an
 * empty-hint text, a status image, a scroll view, a recycler view and a pull-to-refresh container.
 * It also declares four MutableLiveData variables, for retry, loading, error and empty states,
 * whose setters the subclass implements. The fields are raw types, so their value types are not
 * checked here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.springview.widget.PullToRefreshContainer;

public abstract class FragmentCameraPreviewBinding extends ViewDataBinding {
    public final TextView emptyHintText;
    public final ImageView statusImage;
    public final NestedScrollView nestedScrollView;
    public final RecyclerView recyclerView;
    public final PullToRefreshContainer refreshContainer;
    public final TextView tvTitle;

    protected MutableLiveData mRetryLiveData;
    protected MutableLiveData mLoadingLiveData;
    protected MutableLiveData mErrorLiveData;
    protected MutableLiveData mEmptyLiveData;

    /**
     * Views are stored in parameter order; _localFieldCount tells the base class how many
     * observable slots the subclass registers.
     */
    protected FragmentCameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyHintText, ImageView statusImage, NestedScrollView nestedScrollView,
        RecyclerView recyclerView, PullToRefreshContainer refreshContainer, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyHintText = emptyHintText;
        this.statusImage = statusImage;
        this.nestedScrollView = nestedScrollView;
        this.recyclerView = recyclerView;
        this.refreshContainer = refreshContainer;
        this.tvTitle = tvTitle;
    }

    public abstract void setRetryLiveData(MutableLiveData retryLiveData);

    public abstract void setLoadingLiveData(MutableLiveData loadingLiveData);

    public abstract void setErrorLiveData(MutableLiveData errorLiveData);

    public abstract void setEmptyLiveData(MutableLiveData emptyLiveData);
}
