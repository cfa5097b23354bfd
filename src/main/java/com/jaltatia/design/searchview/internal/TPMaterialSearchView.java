/*
 * A search overlay that inflates a top bar (a text field plus back and clear buttons), a
 * suggestion RecyclerView, a blank placeholder view and a transparent backdrop into this
 * FrameLayout. openSearch makes the layout visible, optionally with a circular reveal of the top
 * bar, and sets the open flag. closeSearch empties the text, shows the placeholder, drops focus
 * and the keyboard, hides the layout and resets the flag. Typed text goes through a TextWatcher
 * into updateQuery, which shows or hides the clear button, and an editor action closes the search
 * when the trimmed text is non-empty. Whether the suggestion list or the placeholder is shown
 * depends on the adapter's item count; this is checked again on adapter data changes, filter
 * completion and layout changes, and the open flag and query survive in a SavedState parcel.
 */
package com.jaltatia.design.searchview.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.design.blank.TPBlankView;
import com.jaltatia.design.searchview.internal.adapter.SearchViewBaseAdapter;

import app.resource3.IdRes2;
import app.resource3.LayoutRes2;
import app.resource3.StyleableAttrs;

/**
 * T only ties setSearchViewAdapter to a SearchViewBaseAdapter<T>. Implementing
 * Filter.FilterListener lets a Filter report completion to onFilterComplete.
 */
@SuppressWarnings("WeakerAccess")
public class TPMaterialSearchView<T> extends FrameLayout implements Filter.FilterListener {
    private RelativeLayout searchTopBar;
    private View transparentView;
    private View searchLayout;
    private EditText searchTextView;
    private ImageButton backButton;
    private ImageButton clearButton;
    private RecyclerView suggestionList;
    private TPBlankView emptyBlankView;
    /**
     * Becomes true only at the end of openSearch and false only at the end of closeSearch, and
     * both return early when already in that state.
     */
    private boolean open = false;
    private View.OnClickListener emptyActionListener;
    /**
     * Kept so its data observer can be unregistered when setSearchViewAdapter replaces it, and
     * read by updateSuggestionVisibility for the item count.
     */
    private SearchViewBaseAdapter adapter;

    public TPMaterialSearchView(Context context) {
        this(context, null);
    }

    public TPMaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * super runs first, then initViews must come before applyAttributes, because every attribute
     * setter writes into child views that initViews looks up. defStyleAttr is not passed to super;
     * only obtainStyledAttributes uses it.
     */
    public TPMaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        initViews(context);
        applyAttributes(context, attrs, defStyleAttr);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout a child of this view, so the following
        // findViewById calls search that inflated tree.
        inflater.inflate(LayoutRes2.tpds_search_view_material, this, true);
        searchLayout = findViewById(IdRes2.search_layout);
        searchTopBar = searchLayout.findViewById(IdRes2.search_top_bar);
        suggestionList = searchLayout.findViewById(IdRes2.suggestion_list);
        searchTextView = searchLayout.findViewById(IdRes2.searchTextView);
        backButton = searchLayout.findViewById(IdRes2.action_up_btn);
        clearButton = searchLayout.findViewById(IdRes2.action_empty_btn);
        transparentView = searchLayout.findViewById(IdRes2.transparent_view);
        emptyBlankView = searchLayout.findViewById(IdRes2.empty_blank_view);

        searchTextView.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        transparentView.setOnClickListener(clickListener);
        // The listener field is read at click time, so setEmptyActionBtnClickListener may be
        // called at any point after construction, and clicks are ignored while it is null.
        emptyBlankView.setBlankActionClickListener(
                (v) -> {
                    if (emptyActionListener != null) {
                        emptyActionListener.onClick(v);
                    }
                }
        );

        setupListeners();
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each attribute is applied only when hasValue finds it, so layout defaults stay in place
        // and the 0 fallbacks below are never used.
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableAttrs.TPMaterialSearchView, defStyleAttr, 0);
        // This goes through the overridden setBackgroundResource, so the drawable lands on the top
        // bar rather than on this FrameLayout.
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_searchBackground)) {
            setBackgroundResource(a.getResourceId(
                    StyleableAttrs.TPMaterialSearchView_searchBackground, 0));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_android_textColor)) {
            setTextColor(a.getColor(
                    StyleableAttrs.TPMaterialSearchView_android_textColor, 0));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_android_textColorHint)) {
            setHintTextColor(a.getColor(
                    StyleableAttrs.TPMaterialSearchView_android_textColorHint, 0));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_android_hint)) {
            setHint(a.getString(StyleableAttrs.TPMaterialSearchView_android_hint));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_searchCloseIcon)) {
            setCloseIconResource(a.getResourceId(
                    StyleableAttrs.TPMaterialSearchView_searchCloseIcon, 0));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_searchBackIcon)) {
            setBackIconResource(a.getResourceId(
                    StyleableAttrs.TPMaterialSearchView_searchBackIcon, 0));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_searchEmptyIcon)) {
            setEmptyIconResource(a.getResourceId(
                    StyleableAttrs.TPMaterialSearchView_searchEmptyIcon, 0));
        }
        if (a.hasValue(StyleableAttrs.TPMaterialSearchView_searchEmptyText)) {
            setEmptyText(a.getString(StyleableAttrs.TPMaterialSearchView_searchEmptyText));
        }

        // All reads are done by now; the TypedArray must not be touched after recycle.
        a.recycle();
    }

    private void setupListeners() {
        // Runs for any IME action and always returns true, so the action is consumed whether or
        // not submitQuery closes the search.
        searchTextView.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
        searchTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Holds the watcher's live CharSequence until updateQuery replaces it with
                // searchTextView.getText().
                currentQuery = s;
                if (s != null && !s.toString().isEmpty()) {
                    setEditTextListener(s.toString());
                }
                updateQuery(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().isEmpty()) {
                    setEditTextListener(s.toString());
                }
            }
        });
        // Only gaining focus is handled: the keyboard is shown then, and losing focus leaves
        // hiding it to clearFocus.
        searchTextView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                showKeyboard(searchTextView);
            }
        });
    }

    /**
     * Only text with a non-whitespace character counts. For example "  " has trimmed length 0, so
     * the search stays open, while " a " has length 1 and closes it.
     */
    private void submitQuery() {
        Editable query = searchTextView.getText();
        if (query != null && TextUtils.getTrimmedLength(query) > 0) {
            closeSearch();
            searchTextView.setText("");
        }
    }

    private CharSequence queryText;

    private CharSequence currentQuery;

    /**
     * The clear button follows the field's content: typing "a" makes it VISIBLE, and deleting back
     * to "" makes it GONE, so it also takes up no space.
     */
    private void updateQuery(CharSequence query) {
        currentQuery = searchTextView.getText();
        if (!TextUtils.isEmpty(currentQuery)) {
            clearButton.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(GONE);
        }
        queryText = query == null ? null : query.toString();
    }

    // Circular reveal centred vertically, 24dp in from the end edge.
    private static void revealView(final View v, ActivityZoneOverviewView listener) {
        // Worked numbers: for a 1080×200 px top bar at density 3, 24dp is 72 px, so the center is
        // (1008, 100), and the radius grows from 0 to max(1080, 200) = 1080.
        final Animator anim = ViewAnimationUtils.createCircularReveal(
                v, v.getWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, v.getResources().getDisplayMetrics()),
                v.getHeight() / 2, 0, Math.max(v.getWidth(), v.getHeight()));

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onAnimationEnd(v);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(v);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(v);
            }
        });
        // The view is made visible before start so the reveal is drawn. The listener gets the
        // animated view on start, cancel and end, and repeats are ignored.
        v.setVisibility(View.VISIBLE);
        anim.start();

    }

    /**
     * Receives the view that revealView animated at each stage of the reveal.
     */
    public interface ActivityZoneOverviewView {
        void onAnimationStart(View view);

        void onAnimationCancel(View view);

        void onAnimationEnd(View view);
    }

    /**
     * One listener tells its sources apart by identity. Back and the backdrop both close the
     * search. Clear empties the text, and the TextWatcher then hides the clear button. A tap on
     * the field rechecks list versus placeholder.
     */
    private final OnClickListener clickListener = v -> {
        if (v == backButton) {
            closeSearch();
        } else if (v == clearButton) {
            searchTextView.setText("");
        } else if (v == searchTextView) {
            updateSuggestionVisibility();
        } else if (v == transparentView) {
            closeSearch();
        }
    };

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // While clearFocus runs, the framework may look for a view to give focus to; refusing here
        // keeps focus from jumping back into the text field.
        if (clearingFocus) return false;
        if (!isFocusable()) return false;
        // Focus aimed at this view is passed on to the text field, so focusing the search view
        // focuses the input.
        return searchTextView.requestFocus(direction, previouslyFocusedRect);
    }

    private boolean clearingFocus;

    @Override
    public void clearFocus() {
        // The flag is set before hiding the keyboard and clearing focus and reset afterwards, so
        // requestFocus refuses for the whole sequence.
        clearingFocus = true;
        hideKeyboard(this);
        super.clearFocus();
        searchTextView.clearFocus();
        clearingFocus = false;
    }

    /**
     * Exactly one of the suggestion list and the placeholder is visible after each call.
     */
    private void setSuggestionVisible(boolean visible) {
        if (visible) {
            suggestionList.setVisibility(VISIBLE);
            emptyBlankView.setVisibility(GONE);
        } else {
            suggestionList.setVisibility(GONE);
            emptyBlankView.setVisibility(VISIBLE);
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is dismissed through the window token of the view passed in; clearFocus
        // passes this view.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    /**
     * Does nothing when already closed. Emptying the text first fires the TextWatcher, which hides
     * the clear button before the layout is hidden.
     */
    public void closeSearch() {
        if (!isOpen()) return;
        searchTextView.setText("");
        setSuggestionVisible(false);
        clearFocus();
        searchLayout.setVisibility(GONE);
        open = false;
    }

    /**
     * Parcel order is the super state, then query (may be null), then open as 1 or 0; the Parcel
     * constructor reads them in the same order.
     */
    static class SavedState extends BaseSavedState {
        String query;
        boolean open;

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(query);
            out.writeInt(open ? 1 : 0);
        }

        /**
         * Used when saving: it wraps the superclass state, and the caller then fills query and
         * open.
         */
        SavedState(Parcelable source) {
            super(source);
        }

        private SavedState(Parcel in) {
            super(in);
            query = in.readString();
            open = in.readInt() == 1;
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    private SavedState savedState;

    /**
     * Any other state type goes straight to super. A saved open state reopens without animation
     * and puts the query back without submitting, while a saved closed state changes nothing here.
     * The inner super state is restored last.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        savedState = (SavedState) state;
        if (savedState.open) {
            openSearch(false);
            setQuery(savedState.query, false);
        }

        super.onRestoreInstanceState(savedState.getSuperState());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        savedState = new SavedState(parcelable);
        savedState.query = currentQuery != null ? currentQuery.toString() : null;
        savedState.open = open;
        return savedState;
    }

    public interface DeviceListUtils {
    }

    public void setIsTextChangeListener(DeviceListUtils etChange) {
    }

    private void setEditTextListener(String text) {

    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Ignored when already open. Emptying the text and requesting focus comes first, and the focus
     * listener then shows the keyboard. open becomes true right away, even while a reveal is still
     * running.
     */
    public void openSearch(boolean animate) {
        if (isOpen()) return;

        searchTextView.setText("");
        searchTextView.requestFocus();

        if (animate) {
            revealSearchLayout();
        } else {
            searchLayout.setVisibility(VISIBLE);
        }

        open = true;
    }

    /**
     * The whole layout appears at once; only the top bar gets the circular reveal, with callbacks
     * that take no action.
     */
    private void revealSearchLayout() {
        ActivityZoneOverviewView listener = new ActivityZoneOverviewView() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {

            }
        };
        searchLayout.setVisibility(View.VISIBLE);
        revealView(searchTopBar, listener);
    }

    /**
     * Once the child views exist, the background setters style the top bar, not this FrameLayout.
     * This includes the searchBackground attribute.
     */
    @Override
    public void setBackground(Drawable background) {
        // searchTopBar is still null while the superclass constructor applies android:background,
        // before initViews runs, so that drawable goes to this FrameLayout.
        if (searchTopBar == null) {
            super.setBackground(background);
            return;
        }
        searchTopBar.setBackground(background);
    }

    @Override
    public void setBackgroundResource(@DrawableRes int resource_id) {
        searchTopBar.setBackgroundResource(resource_id);
    }

    @Override
    public void setBackgroundColor(int background) {
        searchTopBar.setBackgroundColor(background);
    }

    public void setHintTextColor(int searchHintTextColor) {
        searchTextView.setHintTextColor(searchHintTextColor);
    }

    public void setTextColor(int searchTextColor) {
        searchTextView.setTextColor(searchTextColor);
    }

    public void setHint(CharSequence hintText) {
        searchTextView.setHint(hintText);
    }

    public void setCloseIcon(Drawable drawable) {
        clearButton.setImageDrawable(drawable);
    }

    public void setCloseIconResource(@DrawableRes int resource_id) {
        clearButton.setImageResource(resource_id);
    }

    /**
     * Sets the clear button's accessibility content description directly from the given string.
     */
    public void setClearDescResource(String desc) {
        clearButton.setContentDescription(desc);
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setBackIconResource(@DrawableRes int resource_id) {
        backButton.setImageResource(resource_id);
    }

    public void setBackDescResource(String desc) {
        backButton.setContentDescription(desc);
    }

    /**
     * Replaces the shared clickListener on the back button, so back no longer closes the search
     * unless the new listener does so.
     */
    public void setBackOnClickListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setEmptyActionBtnClickListener(View.OnClickListener listener) {
        this.emptyActionListener = listener;
    }

    /**
     * Null or empty text hides the action text; anything else shows it and sets it.
     */
    public void setEmptyActionBtnText(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            emptyBlankView.setBlankActionTextVisibility(false);
        } else {
            emptyBlankView.setBlankActionTextVisibility(true);
            emptyBlankView.setBlankActionText(text);
        }
    }

    public void setEmptyIcon(Drawable icon) {
        emptyBlankView.setBlankImage(icon);
    }

    public void setEmptyIconResource(@DrawableRes int resource_id) {
        emptyBlankView.setBlankImage(resource_id);
    }

    /**
     * The label is made visible on every call, even for empty text.
     */
    public void setEmptyText(CharSequence text) {
        emptyBlankView.setBlankLabelVisibility(true);
        emptyBlankView.setBlankLabel(text);
    }

    /**
     * Negative lengths are ignored. Any length of 0 or more replaces all existing input filters
     * with one LengthFilter, so 0 blocks all typing and 10 truncates input to 10 characters.
     */
    public void setMaxLength(int len) {
        if (len > -1) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(len);
            searchTextView.setFilters(filters);
        }
    }

    public interface CreateEditEventListener {
    }

    public void setOnQueryTextListener(CreateEditEventListener listener) {
    }

    public interface ConnectionListener {
    }

    public void setOnSearchViewListener(ConnectionListener listener) {
    }

    /**
     * Every kind of data change rechecks visibility. For example, removing the last item drops the
     * count to 0, and the placeholder replaces the list.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateSuggestionVisibility();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            updateSuggestionVisibility();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            updateSuggestionVisibility();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            updateSuggestionVisibility();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateSuggestionVisibility();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            super.onItemRangeChanged(positionStart, itemCount, payload);
            updateSuggestionVisibility();
        }
    };

    /**
     * The previous adapter's observer is removed first so it stops driving visibility. The new
     * adapter is dereferenced before it is stored, so null throws NullPointerException.
     */
    public void setSearchViewAdapter(SearchViewBaseAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter.registerAdapterDataObserver(dataObserver);
        this.adapter = adapter;
        suggestionList.setAdapter(adapter);
        updateSuggestionVisibility();
    }

    /**
     * Durations are in milliseconds: adds and removes take 120, changes and moves take 250.
     * Passing false sets a null animator, which turns item animation off.
     */
    public void setSuggestionAnimatorEnable(boolean enable) {
        if (enable) {
            DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
            itemAnimator.setAddDuration(120L);
            itemAnimator.setChangeDuration(250L);
            itemAnimator.setMoveDuration(250L);
            itemAnimator.setRemoveDuration(120L);
            itemAnimator.setSupportsChangeAnimations(true);
            suggestionList.setItemAnimator(itemAnimator);
        } else {
            suggestionList.setItemAnimator(null);
        }
        updateSuggestionVisibility();
    }

    public void setSuggestionBackground(Drawable background) {
        suggestionList.setBackground(background);
    }

    public void setSuggestionBackgroundResource(@DrawableRes int resource_id) {
        suggestionList.setBackgroundResource(resource_id);
    }

    public void setSuggestionLayoutManager(@Nullable RecyclerView.LayoutManager layout) {
        suggestionList.setLayoutManager(layout);
        updateSuggestionVisibility();
    }

    /**
     * The cast requires the suggestion list's layout params to be ConstraintLayout.LayoutParams;
     * any other parent type throws ClassCastException.
     */
    public void setSuggestionLayoutMargin(int start, int top, int end, int bottom) {
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) suggestionList.getLayoutParams();
        layoutParams.setMargins(start, top, end, bottom);
        suggestionList.setLayoutParams(layoutParams);
        updateSuggestionVisibility();
    }

    /**
     * Setting the text fires the TextWatcher, and the caret is then moved to the end. submit only
     * reaches submitQuery for non-empty text, and submitQuery still needs a non-whitespace
     * character, so setQuery("  ", true) leaves the search open.
     */
    public void setQuery(CharSequence query, boolean submit) {
        searchTextView.setText(query);
        if (query != null) {
            searchTextView.setSelection(searchTextView.length());
            currentQuery = query;
        }
        if (submit && !TextUtils.isEmpty(query)) {
            submitQuery();
        }
    }

    /**
     * The list is shown only when an adapter is set and has at least one item; otherwise the
     * placeholder is shown.
     */
    public void updateSuggestionVisibility() {
        setSuggestionVisible(adapter != null && adapter.getItemCount() > 0);
    }

    /**
     * The filter's result count is not used; visibility is read again from the adapter.
     */
    @Override
    public void onFilterComplete(int i) {
        updateSuggestionVisibility();
    }
}
