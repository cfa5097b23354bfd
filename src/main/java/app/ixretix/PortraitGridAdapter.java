/*
 * Supplies a grid of selectable portrait images, one per PortraitItem, with one selected position.
 * Each item's circular flag chooses the inflated layout, the view type and how the image loads:
 * circular items get a state-list drawable or a resource at bind time, and the rest load a
 * drawable on a background task through DeviceImageResolver. Circular items show selection with
 * the view's selected state, and the rest with a border colour plus the activated state.
 * selectPosition and replaceItems change the selection and call notifyDataSetChanged so rows
 * rebind, and clicks go to an optional OnPortraitClickListener with the row position.
 */
package app.ixretix;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.core.AppController;
import app.icons.DeviceIconResolver;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.util.AvatarIconMapper;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.smarthome.model.PortraitManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PortraitGridAdapter extends BaseAdapter {

    private Context context;
    private List items = new ArrayList();
    /**
     * Index into items of the selected entry. getSelectedItem, the selection styling in getView
     * and the accessibility selected state all compare against it.
     */
    private int selectedIndex;
    /**
     * These are the layouts inflated per item type. The three-argument constructor uses the app
     * defaults, and the five-argument one takes them from the caller.
     */
    private int normalLayoutRes;
    private int circleLayoutRes;
    private OnPortraitClickListener clickListener;
    private DeviceIconResolver contextManager;
    private DeviceImageResolver imageResolver;

    public PortraitGridAdapter(Context context, List items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        normalLayoutRes = LayoutRes2.grid_portrait;
        circleLayoutRes = LayoutRes2.grid_portrait_circle;

        // Both constructors fetch DeviceIconResolver from the app's dependency container and build
        // their own DeviceImageResolver over the given context.
        contextManager = AppController.getInstance().getDependencyContainer().get(DeviceIconResolver.class);
        imageResolver = new DeviceImageResolver(
                PortraitManager.create(this.context),
                this.context.getResources(),
                this.context
        );
    }

    public PortraitGridAdapter(Context context, List items, int selectedIndex, int normalLayoutRes, int circleLayoutRes) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.normalLayoutRes = normalLayoutRes;
        this.circleLayoutRes = circleLayoutRes;

        contextManager = AppController.getInstance().getDependencyContainer().get(DeviceIconResolver.class);
        imageResolver = new DeviceImageResolver(
                PortraitManager.create(this.context),
                this.context.getResources(),
                this.context
        );
    }

    private void notifyPortraitClick(int position, View view) {
        if (clickListener != null) {
            clickListener.onPortraitClick(view, position);
        }
    }

    /**
     * Accessibility reads this when it queries the selected state, so it follows the current
     * selectedIndex even if the row has not been rebound.
     */
    private Boolean isSelected(int position) {
        return position == selectedIndex;
    }

    /**
     * selectedIndex must lie within items. replaceItems stores it unchecked, and an out-of-range
     * value makes List.get throw IndexOutOfBoundsException.
     */
    public PortraitItem getSelectedItem() {
        return (PortraitItem) items.get(selectedIndex);
    }

    @Override
    public int getCount() {
        // A null list reports zero rows. The other accessors call items directly and expect a
        // non-null list.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        PortraitItem item = (PortraitItem) items.get(position);
        // Circular items are type 0 and the rest type 1, and getViewTypeCount returns 2 to match.
        // A recycled view therefore always comes from the same layout a fresh one would, which the
        // CircleImageView cast in getView relies on.
        return item.circular ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        final PortraitItem item = (PortraitItem) items.get(position);
        PortraitViewHolder portraitViewHolder;
        // A fresh row is inflated and its ImageView is cached in a holder stored as the row's tag.
        // A recycled row reuses that holder, so findViewById runs once per inflated row.
        if (view == null) {
            portraitViewHolder = new PortraitViewHolder();
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            // Circular items inflate normalLayoutRes and the rest inflate circleLayoutRes. Both
            // layouts must contain a view with id portrait.
            if (item.circular) {
                view = layoutInflater.inflate(normalLayoutRes, parent, false);
            } else {
                view = layoutInflater.inflate(circleLayoutRes, (ViewGroup) parent, false);
            }

            portraitViewHolder.portrait = (ImageView) view.findViewById(ViewIds.portrait);

            view.setTag(portraitViewHolder);
        } else {
            portraitViewHolder = (PortraitViewHolder) view.getTag();
        }

        // Every bind sets the image, the selection styling, the click listener and accessibility
        // again, because a recycled row still carries the previous item's state.
        bindPortraitImage(item, portraitViewHolder.portrait);

        if (item.circular) {
            // Normal layout: the selected state drives the drawable
            if (position == selectedIndex) {
                portraitViewHolder.portrait.setSelected(true);
            } else {
                portraitViewHolder.portrait.setSelected(false);
            }
        } else {
            // Circle layout (CircleImageView): the border colour marks the selection
            CircleImageView ivPortrait = (CircleImageView) portraitViewHolder.portrait;
            if (position == selectedIndex) {
                ivPortrait.setBorderColor(context.getResources().getColor(ColorRes2.custom_icon_circle_selected));
                portraitViewHolder.portrait.setActivated(true);
            } else {
                ivPortrait.setBorderColor(context.getResources().getColor(ColorRes2.off_white));
                portraitViewHolder.portrait.setActivated(false);
            }
        }
        // The lambda captures this bind's position, so once a recycled row is rebound, its clicks
        // report the new position.
        view.setOnClickListener(v -> notifyPortraitClick(position, v));
        setupAccessibility(position, item, view);
        return view;
    }

    private void bindPortraitImage(PortraitItem item, ImageView view) {
        if (item.circular) {
            // contextManager may return null, and the code then falls back to a resource id. An id
            // of -1 leaves whatever image the view already had.
            StateListDrawable stateListDrawable = contextManager.getStateListDrawable(context, item.portraitKey);
            if (stateListDrawable != null) {
                view.setImageDrawable(stateListDrawable);
            } else {
                int drawableId = PortraitManager.getDrawableId(context, item.portraitKey);
                if (drawableId != -1) {
                    view.setImageResource(drawableId);
                }
            }
        } else {
            // The task keeps the ImageView it started with, and only applies its result if the
            // view is still bound to the same item when the task finishes.
            view.setTag(ViewIds.portrait, item);
            new AsyncTask<Void, Void, StateListDrawable>() {
                @Override
                protected StateListDrawable doInBackground(Void... voids) {
                    return imageResolver.getDrawableFromUrl(item.portraitKey);
                }

                @Override
                protected void onPostExecute(StateListDrawable stateListDrawable) {
                    // The tag comparison is by reference, so even an equal-looking item object
                    // from replaceItems counts as different. A null drawable is also discarded,
                    // and the previous image stays.
                    if (stateListDrawable != null && view.getTag(ViewIds.portrait) == item) {
                        view.setImageDrawable(stateListDrawable);
                    }
                }
            }.execute();
        }
    }

    private void setupAccessibility(int position, PortraitItem portraitItem, View view) {
        // The description and selected values are suppliers, so they are evaluated when
        // accessibility asks for them rather than at bind time.
        AccessibilityUtilsKt.defaultDelegate(view)
                .asButton()
                .description(() -> AccessibilityUtilsKt.joinStrings(AvatarIconMapper.resolveDescription(portraitItem.portraitKey)))
                .selected(() -> isSelected(position));
    }

    public void setOnPortraitClickListener(OnPortraitClickListener listener) {
        clickListener = listener;
    }

    /**
     * Out-of-range positions are ignored. With four items, 4 and -1 change nothing and trigger no
     * redraw.
     */
    public void selectPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedIndex = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike selectPosition, this does not check the new index against the new list.
     */
    public void replaceItems(List items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    /**
     * portraitKey identifies the image on both loading paths and for the accessibility
     * description. circular selects the layout, the view type and the loading path.
     */
    public static class PortraitItem {
        public String portraitKey;
        public boolean circular;
    }

    public interface OnPortraitClickListener {
        void onPortraitClick(View view, int position);
    }

    static class PortraitViewHolder {
        ImageView portrait;
    }
}
