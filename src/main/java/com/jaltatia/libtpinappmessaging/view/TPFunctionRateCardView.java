/*
 * Builds a star-rating card: the constructor inflates the card layout into this view and wires
 * listeners for the stars, the options, the text box and the button. After setRatingContext fills
 * in the titles and option lists, a star tap records the rating, repaints the stars and shows the
 * satisfied detail for five stars or the dissatisfied detail for any lower rating. Both sides
 * share one option adapter and one suggestion box, but each side keeps its own selection set and
 * saved text, so switching the rating back and forth loses nothing. canSubmit re-enables the
 * submit button after each change, and submit sends the rating, the selections and the suggestion
 * to the EventTracker.
 */
package com.jaltatia.libtpinappmessaging.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.RatingContext;

import app.resources4.StringIds;
import app.resources2.LayoutIds;
import app.resources4.DrawableIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import inapp.messaging.EventTracker;

public class TPFunctionRateCardView extends ConstraintLayout {

   /**
    * Holds the five star images in tap order, so index i is lit whenever i is below userRate.
    */
   private final List<ImageView>starViews=new ArrayList<>();
   private final List<String>satisfiedOptions=new ArrayList<>();
   /**
    * Chosen option labels for the satisfied side. The adapter receives this same set and edits it
    * in place, so the selections survive a change of rating.
    */
   private final Set<String>satisfiedSelected=new HashSet<>();
   private final List<String>dissatisfiedOptions=new ArrayList<>();
   /**
    * Chosen labels for the dissatisfied side, shared by reference with the adapter in the same way
    * as the satisfied set.
    */
   private final Set<String>dissatisfiedSelected=new HashSet<>();
   private TextView titleText;
   private TextView subTitleText;
   private EditText suggestionsText;
   private TextView satisfiedText;
   private TextView dissatisfiedText;
   private ImageView closeIcon;
   private View suggestionsCard;
   private Button submitButton;
   private TextView errorText;
   private ConstraintLayout detailCard;
   /**
    * Holds the current rating from 1 to 5, or 0 until a star is tapped; only 5 counts as
    * satisfied, so ratings 1 to 4, and 0, all use the dissatisfied side.
    */
   private int userRate;
   private RateItemAdapter adapter;
   /**
    * Set to false after the first star tap, so the card scrolls to its detail only once.
    */
   private boolean firstRateChange=true;
   @Nullable
   private String satisfiedSuggestion=null;
   @Nullable
   private String dissatisfiedSuggestion=null;
   /**
    * Copied from the rating context. Only when this is true does choosing Other show the
    * suggestion box and does getUserSuggestion return the text.
    */
   private boolean satisfiedEditable;
   private boolean dissatisfiedEditable;
   private View parentView;
   private String ratingSource;
   private EventTracker ratingSubmitListener;
   private RatingContext ratingContext;

   public TPFunctionRateCardView(@NonNull Context context){
      this(context,null);
   }

   public TPFunctionRateCardView(@NonNull Context context,@Nullable AttributeSet attrs){
      this(context,attrs,0);
   }

   public TPFunctionRateCardView(@NonNull Context context,@Nullable AttributeSet attrs,
         int defStyleAttr){
      super(context,attrs,defStyleAttr);
      // Inflating with this as the root attaches the layout to this view, so bindViews can find
      // every child at once.
      View view=LayoutInflater.from(context).inflate(LayoutIds.iac_layout_function_rate,this);
      bindViews(view);
   }

   public int getUserRate(){
      return userRate;

   }

   /**
    * Copies the selection of the current side into a new list, or returns null when nothing is
    * chosen; the order comes from a HashSet, so it need not match the option order.
    */
   public List<String>getUserRateItems(){
      List<String>rateItems=new ArrayList<>();
      if(userRate==5){
         rateItems.addAll(satisfiedSelected);
      }else{
         rateItems.addAll(dissatisfiedSelected);
      }
      return rateItems.isEmpty()?null:rateItems;

   }

   /**
    * Hides the keyboard on the Done action and returns false, so the event is not reported as
    * handled.
    */
   private boolean onEditorAction(TextView textView,int actionId,KeyEvent event){
      if(EditorInfo.IME_ACTION_DONE==actionId){
         hideKeyboard();
      }
      return false;
   }

   public void setCloseIcon(int resId){
      closeIcon.setImageResource(resId);
   }

   public void setDissatisfiedDescriptionText(@StringRes int resId){
      dissatisfiedText.setText(resId);
   }

   /**
    * A null or empty list keeps the previous options instead of clearing them; setSatisfiedStrList
    * behaves the same way.
    */
   public void setDissatisfiedStrList(List<String>ratingOptions){
      if(ratingOptions!=null&&!ratingOptions.isEmpty()){
         dissatisfiedOptions.clear();
         dissatisfiedOptions.addAll(ratingOptions);
      }

   }

   public void setOnRateChangedListener(OnRateChangedListener onRateChangedListener){
   }

   public void setParentView(View parentView){
      this.parentView=parentView;
   }

   /**
    * Returns without doing anything when the context is null. Otherwise it reads both the
    * satisfied and the unsatisfied content without null checks, so both must be present. It must
    * run before any star tap, because the detail methods read ratingContext. ratingSource is
    * stored for the tracker calls.
    */
   public void setRatingContext(RatingContext ratingContext,String ratingSource){
      if(ratingContext==null){
         return;
      }
      this.ratingSource=ratingSource;
      this.ratingContext=ratingContext;
      titleText.setText(ratingContext.getTitle());
      satisfiedText.setText(ratingContext.getSatisfiedContent().getUserAttitude());
      dissatisfiedText.setText(ratingContext.getUnsatisfiedContent().getUserAttitude());
      setSatisfiedStrList(ratingContext.getSatisfiedContent().getRatingOptions());
      setDissatisfiedStrList(ratingContext.getUnsatisfiedContent().getRatingOptions());
      satisfiedEditable=ratingContext.getSatisfiedContent().isEnableCustomEditing();
      dissatisfiedEditable=ratingContext.getUnsatisfiedContent().isEnableCustomEditing();
   }

   public void setRatingSubmitListener(EventTracker eventTracker){
      this.ratingSubmitListener=eventTracker;
   }

   public void setSatisfiedDescriptionText(@StringRes int resId){
      satisfiedText.setText(resId);
   }

   public void setSatisfiedStrList(List<String>ratingOptions){
      if(ratingOptions!=null&&!ratingOptions.isEmpty()){
         satisfiedOptions.clear();
         satisfiedOptions.addAll(ratingOptions);
      }

   }

   public void setSubTitleText(@StringRes int resId){
      subTitleText.setText(resId);
   }

   public void setSubmitButtonText(@StringRes int resId){
      submitButton.setText(resId);
   }

   public void setSuggestionHintText(@StringRes int resId){
      suggestionsText.setHint(resId);
   }

   public void setTitleText(@StringRes int resId){
      titleText.setText(resId);
   }

   private InputMethodManager getInputMethodManager(){
      return (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
   }

   /**
    * Returns the suggestion only when the current side allows custom editing; otherwise it returns
    * null even if text was typed earlier.
    */
   @Nullable
   private String getUserSuggestion(){
      if(userRate==5&&satisfiedEditable){
         return satisfiedSuggestion;
      }else if(userRate!=5&&dissatisfiedEditable){
         return dissatisfiedSuggestion;
      }
      return null;
   }

   /**
    * Finds each child by ID and casts it to its expected type. The stars are appended in order 1
    * to 5, and setUserRatePoint relies on that order.
    */
   private void bindViews(View view){
      closeIcon=(ImageView)view.findViewById(ViewIds.rate_close_btn);
      closeIcon.setOnClickListener(this::onCloseClick);
      titleText=(TextView)view.findViewById(ViewIds.rate_title_text);
      subTitleText=(TextView)view.findViewById(ViewIds.rate_subtitle_text);
      suggestionsCard=view.findViewById(ViewIds.suggestions_card);
      suggestionsText=(EditText)view.findViewById(ViewIds.suggestions_text);
      submitButton=(Button)view.findViewById(ViewIds.rate_submit_btn);
      detailCard=(ConstraintLayout)view.findViewById(ViewIds.rate_detail_card);
      satisfiedText=(TextView)view.findViewById(ViewIds.rate_satisfied);
      dissatisfiedText=(TextView)view.findViewById(ViewIds.rate_dissatisfied);
      errorText=(TextView)view.findViewById(ViewIds.error_text);
      ImageView starView1=(ImageView)view.findViewById(ViewIds.rate_star_1);
      starView1.setOnClickListener(this::onStar1Click);
      starViews.add(starView1);
      ImageView starView2=(ImageView)view.findViewById(ViewIds.rate_star_2);
      starView2.setOnClickListener(this::onStar2Click);
      starViews.add(starView2);
      ImageView starView3=(ImageView)view.findViewById(ViewIds.rate_star_3);
      starView3.setOnClickListener(this::onStar3Click);
      starViews.add(starView3);
      ImageView starView4=(ImageView)view.findViewById(ViewIds.rate_star_4);
      starView4.setOnClickListener(this::onStar4Click);
      starViews.add(starView4);
      ImageView starView5=(ImageView)view.findViewById(ViewIds.rate_star_5);
      starView5.setOnClickListener(this::onStar5Click);
      starViews.add(starView5);
      // One adapter serves both sides; on every rating change refreshDetail loads it with the
      // options and selection set of the matching side.
      adapter=new RateItemAdapter();
      adapter.setItemClickListener(this::onOptionSelectionChanged);
      RecyclerView recyclerView=(RecyclerView)view.findViewById(ViewIds.rate_parts_rv);
      recyclerView.setAdapter(adapter);
      recyclerView.setLayoutManager(new FlexboxLayoutManager(getContext()));
      // Starts disabled because no rating has been chosen yet.
      submitButton.setEnabled(false);
      submitButton.setOnClickListener(this::onSubmitClick);
      // Stores each edit on the current side, then refreshes the length warning and the submit
      // state. This also fires when the detail methods call setText, which writes the restored
      // text back to the same side and turns null into an empty string.
      suggestionsText.addTextChangedListener(new TextWatcher(){
         @Override
         public void afterTextChanged(Editable s){
            if(userRate==5){
               satisfiedSuggestion=s.toString();
            }else{
               dissatisfiedSuggestion=s.toString();
            }
            refreshCharacterLimit(s.toString().length());
            submitButton.setEnabled(canSubmit());
         }

         @Override
         public void beforeTextChanged(CharSequence s,int start,int count,int after){
         }

         @Override
         public void onTextChanged(CharSequence s,int start,int before,int count){
         }
      });
      // Labels the keyboard action key with the submit string and gives it the Done action ID that
      // onEditorAction checks for.
      suggestionsText.setImeActionLabel(getContext().getString(StringIds.submit),
            EditorInfo.IME_ACTION_DONE);
      suggestionsText.setOnEditorActionListener(this::onEditorAction);
   }

   /**
    * At five stars, submitting is allowed whenever the satisfied suggestion fits within 500
    * characters, and choosing options is optional. Below five, submitting is allowed at once if
    * there are no dissatisfied options; otherwise at least one option must be chosen, and if Other
    * is among them the suggestion must also fit. Example: a rating of 2 with only Other chosen and
    * 501 characters typed disables the button.
    */
   private boolean canSubmit(){
      if(userRate==5){
         return isSatisfiedSuggestionValid();
      }else if(dissatisfiedOptions.isEmpty()){
         return true;
      }else if(!dissatisfiedSelected.isEmpty()){
         if(dissatisfiedSelected.contains("Other")){
            return isDissatisfiedSuggestionValid();
         }
         return true;
      }else{
         return false;
      }

   }

   /**
    * An empty or null suggestion counts as valid; the limit of 500 is the same one that
    * refreshCharacterLimit shows.
    */
   private boolean isDissatisfiedSuggestionValid(){
      return TextUtils.isEmpty(dissatisfiedSuggestion)
            ||dissatisfiedSuggestion.length()<=500;
   }

   private void hideKeyboard(){
      InputMethodManager manager=getInputMethodManager();
      if(manager!=null){
         manager.hideSoftInputFromWindow(getWindowToken(),0);
      }

   }

   private boolean isSatisfiedSuggestionValid(){
      return TextUtils.isEmpty(satisfiedSuggestion)
            ||satisfiedSuggestion.length()<=500;
   }

   /**
    * Only reports the close tap to the tracker; the card itself is not hidden or removed here.
    */
   private void onCloseClick(View view){
      if(ratingSubmitListener!=null){
         ratingSubmitListener.track(ratingSource,"star");
      }
   }

   /**
    * Runs after the adapter has toggled an option, so it reads the set already updated. The match
    * is on the exact label Other, so the suggestion box appears only if the options contain that
    * string.
    */
   private void onOptionSelectionChanged(View view){
      boolean showSuggestion=(userRate==5&&satisfiedEditable
            &&satisfiedSelected.contains("Other"))||(userRate!=5&&dissatisfiedEditable
            &&dissatisfiedSelected.contains("Other"));
      showSuggestionBox(showSuggestion);
      submitButton.setEnabled(canSubmit());
   }

   private void onStar1Click(View view){
      selectRate(1);
   }

   private void onStar2Click(View view){
      selectRate(2);
   }

   private void onStar3Click(View view){
      selectRate(3);
   }

   private void onStar4Click(View view){
      selectRate(4);
   }

   private void onStar5Click(View view){
      selectRate(5);
   }

   /**
    * Passes the selection set of the current side itself, together with the suggestion from
    * getUserSuggestion; the keyboard is hidden only when a tracker has been set.
    */
   private void onSubmitClick(View view){
      if(ratingSubmitListener!=null){
         boolean isSatisfied=userRate==5;
         ratingSubmitListener.trackWithParams(ratingSource,"star",userRate,
               null,isSatisfied?satisfiedSelected:dissatisfiedSelected,getUserSuggestion());
         hideKeyboard();
      }

   }

   /**
    * Above 500 characters, it shows a message built from the current length and the limit, for
    * example 520 and 500, and switches the box to the error background; otherwise it hides the
    * message and restores the normal background.
    */
   private void refreshCharacterLimit(int length){
      if(length>500){
         errorText.setText(getContext().getString(
               StringIds.character_limit_exceeded,length,500));
         errorText.setVisibility(VISIBLE);
         suggestionsCard.setBackgroundResource(DrawableIds.tpds_shape_rect_error);
      }else{
         errorText.setVisibility(GONE);
         suggestionsCard.setBackgroundResource(DrawableIds.iac_shape_rect_gray_dark_alpha_24);
      }
   }

   private void refreshDetail(){
      if(userRate==5){
         showSatisfiedDetail();
      }else{
         showDissatisfiedDetail();
      }
   }

   /**
    * If parentView's grandparent is not a NestedScrollView or is missing, the exception is
    * swallowed and no scroll happens.
    */
   private void scrollToRateDetail(boolean isTop){
      if(parentView!=null){
         try{
            // The parent view is expected to sit two levels inside a NestedScrollView.
            ViewParent reference=parentView.getParent().getParent();
            NestedScrollView view=(NestedScrollView)reference;
            // Posting defers the scroll to a later turn of the UI thread instead of running it in
            // the middle of the current visibility changes.
            view.post(()->scrollToView(view,isTop));
         }catch(Exception e){
         }
      }
   }

   private void scrollToView(NestedScrollView view,boolean isTop){
      // Uses parentView's top or bottom, measured within its own parent, as the vertical scroll
      // offset.
      view.scrollTo(0,isTop?parentView.getTop():parentView.getBottom());
   }

   /**
    * The rating is stored first because canSubmit and refreshDetail read it. The detail card is
    * shown here but may be hidden again by refreshDetail when the side has no options.
    */
   private void selectRate(int rate){
      setUserRatePoint(rate);
      detailCard.setVisibility(View.VISIBLE);
      submitButton.setVisibility(View.VISIBLE);
      submitButton.setEnabled(canSubmit());
      refreshDetail();
      if(firstRateChange){
         scrollToRateDetail(true);
         firstRateChange=false;
      }
   }

   /**
    * Lights every star whose index is below the rating; for example, a rating of 3 lights indexes
    * 0, 1 and 2 and clears 3 and 4.
    */
   private void setUserRatePoint(int point){
      userRate=point;
      for(int i=0;i<starViews.size();i++){
         ImageView view=starViews.get(i);
         int iAcSvgStarSelected=DrawableIds.iac_svg_star_selected;
         int iAcSvgStarUnselected=DrawableIds.iac_svg_star_unselected;
         int selection=i<userRate?iAcSvgStarSelected:iAcSvgStarUnselected;
         view.setImageResource(selection);
      }
   }

   /**
    * Hides the detail card when there is no unsatisfied content or no options. Otherwise it loads
    * this side's options and its own selection set into the adapter, and restores the suggestion
    * box with its saved text if editing is allowed and Other is chosen.
    */
   private void showDissatisfiedDetail(){
      // ratingContext must already be set, or this line throws NullPointerException.
      if(ratingContext.getUnsatisfiedContent()==null||dissatisfiedOptions.isEmpty()){
         detailCard.setVisibility(GONE);
         return;
      }
      detailCard.setVisibility(View.VISIBLE);
      subTitleText.setText(ratingContext.getUnsatisfiedContent().getSubTitle());
      adapter.updateItems(dissatisfiedOptions,dissatisfiedSelected);
      if(dissatisfiedEditable&&dissatisfiedSelected.contains("Other")){
         suggestionsText.setVisibility(View.VISIBLE);
         suggestionsCard.setVisibility(View.VISIBLE);
         suggestionsText.setHint(ratingContext.getUnsatisfiedContent().getPlaceHolder());
         suggestionsText.setText(dissatisfiedSuggestion);
      }else{
         suggestionsText.setVisibility(GONE);
         suggestionsCard.setVisibility(GONE);
      }

   }

   /**
    * Does the same as showDissatisfiedDetail for five-star ratings, using the satisfied options,
    * selection set, placeholder and saved text.
    */
   private void showSatisfiedDetail(){
      if(ratingContext.getSatisfiedContent()==null||satisfiedOptions.isEmpty()){
         detailCard.setVisibility(GONE);
         return;
      }
      detailCard.setVisibility(View.VISIBLE);
      subTitleText.setText(ratingContext.getSatisfiedContent().getSubTitle());
      adapter.updateItems(satisfiedOptions,satisfiedSelected);
      if(satisfiedEditable&&satisfiedSelected.contains("Other")){
         suggestionsText.setVisibility(View.VISIBLE);
         suggestionsCard.setVisibility(View.VISIBLE);
         suggestionsText.setHint(ratingContext.getSatisfiedContent().getPlaceHolder());
         suggestionsText.setText(satisfiedSuggestion);
      }else{
         suggestionsText.setVisibility(GONE);
         suggestionsCard.setVisibility(GONE);
      }

   }

   /**
    * Showing the box loads the placeholder and saved text of the current side and scrolls to the
    * bottom of the card; hiding it also closes the keyboard, while the typed text stays saved in
    * that side's field.
    */
   private void showSuggestionBox(boolean show){
      if(show){
         suggestionsCard.setVisibility(View.VISIBLE);
         suggestionsText.setVisibility(View.VISIBLE);
         if(userRate==5){
            suggestionsText.setHint(ratingContext.getSatisfiedContent().getPlaceHolder());
            suggestionsText.setText(satisfiedSuggestion);
         }else{
            suggestionsText.setHint(ratingContext.getUnsatisfiedContent().getPlaceHolder());
            suggestionsText.setText(dissatisfiedSuggestion);
         }
         scrollToRateDetail(false);
      }else{
         hideKeyboard();
         suggestionsCard.setVisibility(View.GONE);
         suggestionsText.setVisibility(View.GONE);
      }

   }

   public interface OnRateChangedListener{
   }

   /**
    * Shows option labels as selectable rows. The selection lives in the set passed to updateItems,
    * which this adapter edits directly.
    */
   static class RateItemAdapter extends RecyclerView.Adapter<RateItemAdapter.RateItemViewHolder>{
      private final List<String>items=new ArrayList<>();
      private Set<String>selectedItems=new HashSet<>();
      private OnClickListener itemClickListener;

      @Override
      public int getItemCount(){
         return items.size();
      }

      public void bindItem(RateItemViewHolder holder,int position){
         String item=items.get(position);
         holder.textView.setText(item);
         holder.textView.setSelected(selectedItems.contains(item));
         // The click handler keeps the position from bind time; notifyItemChanged then rebinds
         // that row so it shows the toggled state.
         holder.textView.setOnClickListener(v->toggleSelection(item,position,v));
      }

      @Override
      public void onBindViewHolder(RateItemViewHolder holder,int position){
         bindItem(holder,position);
      }

      @NonNull
      @Override
      public RateItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent,int viewType){
         View view=LayoutInflater.from(parent.getContext())
               .inflate(LayoutIds.iac_item_function_rate,parent,false);
         return new RateItemViewHolder(view);
      }

      public void setItemClickListener(OnClickListener onClickListener){
         itemClickListener=onClickListener;
      }

      /**
       * Null arguments leave the current items unchanged. The labels are copied, but the selection
       * set is kept by reference, so each toggle reaches the card's own set.
       */
      public void updateItems(List<String>newItems,Set<String>newSelectedItems){
         if(newItems==null||newSelectedItems==null){
            return;
         }

         items.clear();
         items.addAll(newItems);
         selectedItems=newSelectedItems;
         notifyDataSetChanged();
      }

      /**
       * Flips the label's membership in the set, redraws only that row, then notifies the card so
       * it can recheck the suggestion box and the submit button.
       */
      private void toggleSelection(String item,int position,View v){
         if(selectedItems.contains(item)){
            selectedItems.remove(item);
         }else{
            selectedItems.add(item);
         }
         notifyItemChanged(position);
         if(itemClickListener!=null){
            itemClickListener.onClick(v);
         }
      }

      /**
       * Caches the row's text view, found by ID once for each inflated row.
       */
      static class RateItemViewHolder extends RecyclerView.ViewHolder{
         private final TextView textView;

         public RateItemViewHolder(View itemView){
            super(itemView);
            textView=(TextView)itemView.findViewById(ViewIds.rate_text);
         }
      }
   }
}
