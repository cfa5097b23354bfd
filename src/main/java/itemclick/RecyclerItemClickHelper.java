/*
 * Attaches item click and long-click callbacks to a RecyclerView without touching its adapter.
 * addTo keeps one helper per view in a weakly held registry. The helper registers a child-attach
 * listener that gives each attaching child the shared click and long-click listeners. Those
 * listeners resolve the child's adapter position before calling the callbacks set through the
 * setters.
 */
package itemclick;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Click and long-click listeners for the items of a RecyclerView, one helper per view.
 */
public class RecyclerItemClickHelper {

    /**
     * Keys are weak so that a dropped RecyclerView can be collected. The helper is held only
     * through a WeakReference because it holds its view strongly and would otherwise keep its own
     * key alive. All access synchronizes on the map.
     */
    private static final Map<RecyclerView, WeakReference<RecyclerItemClickHelper>> helpers = new WeakHashMap<>();

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // The position can be RecyclerView.NO_POSITION while an adapter change is still
                // waiting for layout.
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                onItemClickListener.onItemClick(recyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private final View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (onItemLongClickListener != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), v);
            }
            // Once the callback is cleared, the long click is left unconsumed.
            return false;
        }
    };

    /**
     * Children get listeners only as they attach, and only for the callbacks set at that moment.
     * Children already shown when a setter is called keep what they had until they attach again.
     */
    private RecyclerItemClickHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (onItemClickListener != null) {
                    view.setOnClickListener(onClickListener);
                }
                if (onItemLongClickListener != null) {
                    view.setOnLongClickListener(onLongClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static RecyclerItemClickHelper addTo(RecyclerView view) {
        synchronized (helpers) {
            WeakReference<RecyclerItemClickHelper> ref = helpers.get(view);
            RecyclerItemClickHelper helper = ref != null ? ref.get() : null;
            // Both a missing entry and a collected helper lead to a new helper, which adds one
            // more attach listener to the view.
            if (helper == null) {
                helper = new RecyclerItemClickHelper(view);
                helpers.put(view, new WeakReference<>(helper));
            }
            return helper;
        }
    }

    /**
     * attach, from and of all return the same helper as addTo.
     */
    public static RecyclerItemClickHelper attach(RecyclerView view) {
        return addTo(view);
    }

    public static RecyclerItemClickHelper from(RecyclerView view) {
        return addTo(view);
    }

    public static RecyclerItemClickHelper of(RecyclerView view) {
        return addTo(view);
    }

    public RecyclerItemClickHelper setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public RecyclerItemClickHelper setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
