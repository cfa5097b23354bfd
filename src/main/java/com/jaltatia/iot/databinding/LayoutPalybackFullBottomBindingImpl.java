/*
 * Keeps the views of a playback bottom bar in step with three view models, a click handler and a
 * time-axis callback. Setters and observable-change hooks only set bits in mDirtyFlags under the
 * object lock and ask for a rebind. executeBindings later takes and clears those bits, re-reads
 * only the values whose masks match, re-registers the observables it read and pushes the results
 * into the views. All five click listeners route through _internalCallbackOnClick to whatever
 * ClickHandler is current at click time. The constructor must end with invalidateAll so that the
 * first pass binds every view.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.iot.view.ipcamera.widget.timeaxis.TimeAxisLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlayBackControlViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackMainViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.play.PlaybackVodViewModel;
import com.jaltatia.kasa_android.R;

import java.util.List;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implements the click callback so that each BindingClickListener created in the constructor can
 * report back with its numeric id.
 */
public class LayoutPalybackFullBottomBindingImpl extends LayoutPalybackFullBottomBinding implements BindingClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps two layout ids to binding slots 9 and 10 so mapBindings can find views that carry no
   * binding expression; those slots are handed to the superclass but never updated here.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Each listener carries an id from 1 to 5 back to _internalCallbackOnClick; they are created
   * once and attached only when the full-rebind bit is set.
   */
  private final View.OnClickListener mCallback4;
  private final View.OnClickListener mCallback5;
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  // views
  private final TextView mboundView1;

  /**
   * Bit layout: 0x1 to 0x2000 are observable slots 0 to 13 (bit 1 << slot), 0x4000 to 0x40000 are
   * the five variables, and 0x80000 forces a full rebind; bits from 0x100000 up exist only in the
   * local copy inside executeBindings. The initial -1 is replaced by invalidateAll in the
   * constructor.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.play_back_toolbar, 9);
    sViewsWithIds.put(R.id.play_back_center_caribration, 10);
  }

  public LayoutPalybackFullBottomBindingImpl(DataBindingComponent bindingComponent,
          View root) {
    // 11 is the length of the bindings array that mapBindings fills, indices 0 to 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private LayoutPalybackFullBottomBindingImpl(DataBindingComponent bindingComponent,
          View root, Object[] bindings) {
    // 14 is the number of observable slots, matching localFieldId cases 0 to 13 in onFieldChange;
    // each array index is cast to the type its view has in the layout.
    super(bindingComponent, root, 14
            , (ImageView) bindings[10]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TimeAxisLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (ImageView) bindings[2]
            );
    // Slot 8 is not passed to the superclass, so this class keeps it itself; its visibility
    // follows secondFlag gated by primaryFlag.
    this.mboundView1 = (TextView) bindings[8];
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.mboundView1.setTag(null);
    this.titleText.setTag(null);
    this.rootConstraintLayout.setTag(null);
    this.timeAxisLayout.setTag(null);
    this.imageViewF.setTag(null);
    this.imageViewG.setTag(null);
    this.textViewH.setTag(null);
    this.textViewI.setTag(null);
    this.imageViewJ.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new BindingClickListener(this, 4);
    mCallback5 = new BindingClickListener(this, 5);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    mCallback3 = new BindingClickListener(this, 3);
    // Schedules the first full bind; without it the views keep their layout defaults until some
    // variable or observable changes.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs because 0x80000 is part of every mask tested in
          // executeBindings, so any bits already set would add nothing.
          mDirtyFlags = 0x80000L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit, including the full-rebind bit, means executeBindings still has work to do.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each variable id is matched to its setter; an id this layout does not declare returns false
    // and changes nothing. A non-null value of the wrong type makes the setter's cast throw
    // ClassCastException.
    if (163 == variableId) {
      setClickHandler((ClickHandler) variable);
    }
    else if (208 == variableId) {
      setTimeAxisCallback((TimeAxisLayout.TimeAxisCallback) variable);
    }
    else if (216 == variableId) {
      setPlaybackMainViewModel((PlaybackMainViewModel) variable);
    }
    else if (228 == variableId) {
      setPlaybackVodViewModel((PlaybackVodViewModel) variable);
    }
    else if (160 == variableId) {
      setPlayBackControlViewModel((PlayBackControlViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClickHandler(ClickHandler ClickHandler) {
    // Bit 0x4000 appears in no mask in executeBindings: the handler is read at click time, so a
    // new handler takes effect on the next click without any view update.
    this.mClickHandler = ClickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x4000L;
    }
    notifyPropertyChanged(163);
    super.requestRebind();
  }
  @Override
  public void setTimeAxisCallback(TimeAxisLayout.TimeAxisCallback TimeAxisCallback) {
    this.mTimeAxisCallback = TimeAxisCallback;
    synchronized(this) {
      // Bit 0x8000 matches mask 0x88000, so the next pass reattaches the callback to
      // timeAxisLayout and touches nothing else.
      mDirtyFlags |= 0x8000L;
    }
    notifyPropertyChanged(208);
    super.requestRebind();
  }
  @Override
  public void setPlaybackMainViewModel(PlaybackMainViewModel PlaybackMainViewModel) {
    this.mPlaybackMainViewModel = PlaybackMainViewModel;
    synchronized(this) {
      // Bit 0x10000 matches only mask 0x90040, so the next pass re-reads mainFlag and swaps
      // imageViewJ's drawable.
      mDirtyFlags |= 0x10000L;
    }
    notifyPropertyChanged(216);
    super.requestRebind();
  }
  @Override
  public void setPlaybackVodViewModel(PlaybackVodViewModel PlaybackVodViewModel) {
    this.mPlaybackVodViewModel = PlaybackVodViewModel;
    synchronized(this) {
      // Example: bit 0x20000 matches 0xa0018 and both inner masks 0xa0008 and 0xa0010, so vodFlag
      // and vodTitle are both re-read and re-registered. It does not match 0x90040 or 0xc3fa7, so
      // the main and control blocks are skipped.
      mDirtyFlags |= 0x20000L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }
  @Override
  public void setPlayBackControlViewModel(PlayBackControlViewModel PlayBackControlViewModel) {
    this.mPlayBackControlViewModel = PlayBackControlViewModel;
    synchronized(this) {
      // Bit 0x40000 is in every control-view-model mask, so the next pass re-reads and
      // re-registers the ten control observables, plus secondFlag when primaryFlag is true.
      mDirtyFlags |= 0x40000L;
    }
    notifyPropertyChanged(160);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number given to updateRegistration in executeBindings, and each
    // slot sets its own bit 1 << slot, so slot 9 sets 0x200. A true return makes the base class
    // schedule a rebind; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangePlayBackControlViewModelPrimaryFlag((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangePlayBackControlViewModelSecondFlag((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangePlayBackControlViewModelCount((ObservableInt) object, fieldId);
      case 3 :
        return onChangePlaybackVodViewModelVodFlag((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangePlaybackVodViewModelVodTitle((ObservableField) object, fieldId);
      case 5 :
        return onChangePlayBackControlViewModelStatusText((ObservableField) object, fieldId);
      case 6 :
        return onChangePlaybackMainViewModelMainFlag((ObservableBoolean) object, fieldId);
      case 7 :
        return onChangePlayBackControlViewModelEnabled((ObservableBoolean) object, fieldId);
      case 8 :
        return onChangePlayBackControlViewModelPair((ObservableField) object, fieldId);
      case 9 :
        return onChangePlayBackControlViewModelTimeIndex((ObservableInt) object, fieldId);
      case 10 :
        return onChangePlayBackControlViewModelLabel((ObservableField) object, fieldId);
      case 11 :
        return onChangePlayBackControlViewModelZoomRatio((ObservableFloat) object, fieldId);
      case 12 :
        return onChangePlayBackControlViewModelDetectedAreas((ObservableField) object, fieldId);
      case 13 :
        return onChangePlayBackControlViewModelLoadIndex((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelPrimaryFlag(ObservableBoolean PlayBackControlViewModelPrimaryFlag, int fieldId) {
    // Only a whole-value change, reported with field id 0, marks bit 0x1; any other field id is
    // ignored and returns false. Every handler below follows the same rule with its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 is in masks 0xc2203 and 0xc0003, so a secondFlag change also re-reads primaryFlag,
   * which decides whether secondFlag is read at all.
   */
  private boolean onChangePlayBackControlViewModelSecondFlag(ObservableBoolean PlayBackControlViewModelSecondFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelCount(ObservableInt PlayBackControlViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaybackVodViewModelVodFlag(ObservableBoolean PlaybackVodViewModelVodFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaybackVodViewModelVodTitle(ObservableField PlaybackVodViewModelVodTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelStatusText(ObservableField PlayBackControlViewModelStatusText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaybackMainViewModelMainFlag(ObservableBoolean PlaybackMainViewModelMainFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelEnabled(ObservableBoolean PlayBackControlViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelPair(ObservableField PlayBackControlViewModelPair, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x200 is in mask 0xc2201, which re-reads primaryFlag, timeIndex and loadIndex together
   * because setExitDst takes all three.
   */
  private boolean onChangePlayBackControlViewModelTimeIndex(ObservableInt PlayBackControlViewModelTimeIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelLabel(ObservableField PlayBackControlViewModelLabel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelZoomRatio(ObservableFloat PlayBackControlViewModelZoomRatio, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelDetectedAreas(ObservableField PlayBackControlViewModelDetectedAreas, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlayBackControlViewModelLoadIndex(ObservableInt PlayBackControlViewModelLoadIndex, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshotting and clearing under the lock means that a change arriving during this pass
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are copied to locals once, so a setter running mid-pass cannot mix old and new
    // objects within this pass.
    TimeAxisLayout.TimeAxisCallback timeAxisCallback = mTimeAxisCallback;
    PlaybackMainViewModel playbackMainViewModel = mPlaybackMainViewModel;
    PlaybackVodViewModel playbackVodViewModel = mPlaybackVodViewModel;
    PlayBackControlViewModel playBackControlViewModel = mPlayBackControlViewModel;
    // When their view model or observable is null, booleans, ints and floats fall back to false, 0
    // and 0.0F, and the text, pair and list values fall back to null.
    Drawable playbackMainViewModelMainFlagDrawable = null;
    Drawable playbackVodViewModelVodFlagDrawable = null;
    String playbackVodViewModelVodTitleGet = null;
    boolean playBackControlViewModelPrimaryFlagGet = false;
    int playBackControlViewModelCountGet = 0;
    String playBackControlViewModelStatusTextGet = null;
    boolean playBackControlViewModelEnabledGet = false;
    Pair playBackControlViewModelPairGet = null;
    int playBackControlViewModelTimeIndexGet = 0;
    int playBackControlViewModelLoadIndexGet = 0;
    String playBackControlViewModelLabelGet = null;
    int playBackControlViewModelLabelVisibility = 0;
    float playBackControlViewModelZoomRatioGet = 0.0F;
    List playBackControlViewModelDetectedAreasGet = null;
    boolean playBackControlViewModelSecondFlagGet = false;

    // Mask 0x90040 combines the full-rebind bit, a new main view model (0x10000) and a mainFlag
    // change (0x40).
    if ((dirtyFlags & 0x90040L) != 0) {
        ObservableBoolean playbackMainViewModelMainFlag = null;
        if (playbackMainViewModel != null) {
            // read playbackMainViewModel.mainFlag
            playbackMainViewModelMainFlag = playbackMainViewModel.mainFlag;
        }
        // Registering in slot 6 on every pass means a replaced view model's observable takes over
        // the listener; passing null drops the old registration.
        updateRegistration(6, playbackMainViewModelMainFlag);

        boolean playbackMainViewModelMainFlagGet = false;
        if (playbackMainViewModelMainFlag != null) {
            // read playbackMainViewModel.mainFlag.get()
            playbackMainViewModelMainFlagGet = playbackMainViewModelMainFlag.get();
        }
        if ((dirtyFlags & 0x90040L) != 0) {
            // These branch bits live only in the local dirtyFlags and are discarded when the pass
            // ends.
            if (playbackMainViewModelMainFlagGet) {
                    dirtyFlags |= 0x2000000L;
            }
            else {
                    dirtyFlags |= 0x1000000L;
            }
        }
        // icon of the toolbar button follows the main flag
        playbackMainViewModelMainFlagDrawable = AppCompatResources.getDrawable(this.imageViewJ.getContext(),
                playbackMainViewModelMainFlagGet ? 2131236157 : 2131236155);
    }
    // Mask 0xa0018 combines the full-rebind bit, a new vod view model (0x20000), vodFlag (0x8) and
    // vodTitle (0x10); the two inner masks then split the flag from the title so each is read only
    // when needed.
    if ((dirtyFlags & 0xa0018L) != 0) {

        if ((dirtyFlags & 0xa0008L) != 0) {
                ObservableBoolean playbackVodViewModelVodFlag = null;
                if (playbackVodViewModel != null) {
                    // read playbackVodViewModel.vodFlag
                    playbackVodViewModelVodFlag = playbackVodViewModel.vodFlag;
                }
                updateRegistration(3, playbackVodViewModelVodFlag);

                boolean playbackVodViewModelVodFlagGet = false;
                if (playbackVodViewModelVodFlag != null) {
                    // read playbackVodViewModel.vodFlag.get()
                    playbackVodViewModelVodFlagGet = playbackVodViewModelVodFlag.get();
                }
            if ((dirtyFlags & 0xa0008L) != 0) {
                if (playbackVodViewModelVodFlagGet) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // icon of the vod button follows the vod flag
                playbackVodViewModelVodFlagDrawable = AppCompatResources.getDrawable(this.imageViewG.getContext(),
                        playbackVodViewModelVodFlagGet ? 2131236160 : 2131236153);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
                ObservableField playbackVodViewModelVodTitle = null;
                if (playbackVodViewModel != null) {
                    // read playbackVodViewModel.vodTitle
                    playbackVodViewModelVodTitle = playbackVodViewModel.vodTitle;
                }
                updateRegistration(4, playbackVodViewModelVodTitle);

                if (playbackVodViewModelVodTitle != null) {
                    // read playbackVodViewModel.vodTitle.get()
                    playbackVodViewModelVodTitleGet = (String) playbackVodViewModelVodTitle.get();
                }
        }
    }
    // Mask 0xc3fa7 combines the full-rebind bit, a new control view model (0x40000) and every
    // control observable bit; each inner block narrows it to the bits of the values that block
    // reads.
    if ((dirtyFlags & 0xc3fa7L) != 0) {

        // primaryFlag is read when it changes (0x1), when secondFlag changes (0x2), when timeIndex
        // or loadIndex change (0x200, 0x2000), or on a full or view-model rebind, because both
        // secondFlag visibility and setExitDst depend on it.
        if ((dirtyFlags & 0xc2203L) != 0) {
                ObservableBoolean playBackControlViewModelPrimaryFlag = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.primaryFlag
                    playBackControlViewModelPrimaryFlag = playBackControlViewModel.primaryFlag;
                }
                updateRegistration(0, playBackControlViewModelPrimaryFlag);

                if (playBackControlViewModelPrimaryFlag != null) {
                    // read playBackControlViewModel.primaryFlag.get()
                    playBackControlViewModelPrimaryFlagGet = playBackControlViewModelPrimaryFlag.get();
                }
            // Bit 0x200000 records a true primaryFlag so the secondFlag block below runs. When
            // only timeIndex or loadIndex changed, 0xc0003 does not match and the bit stays clear.
            if((dirtyFlags & 0xc0003L) != 0) {
                if(playBackControlViewModelPrimaryFlagGet) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
                ObservableInt playBackControlViewModelCount = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.count
                    playBackControlViewModelCount = playBackControlViewModel.count;
                }
                updateRegistration(2, playBackControlViewModelCount);

                if (playBackControlViewModelCount != null) {
                    // read playBackControlViewModel.count.get()
                    playBackControlViewModelCountGet = playBackControlViewModelCount.get();
                }
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
                ObservableField playBackControlViewModelStatusText = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.statusText
                    playBackControlViewModelStatusText = playBackControlViewModel.statusText;
                }
                updateRegistration(5, playBackControlViewModelStatusText);

                if (playBackControlViewModelStatusText != null) {
                    // read playBackControlViewModel.statusText.get()
                    playBackControlViewModelStatusTextGet = (String) playBackControlViewModelStatusText.get();
                }
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
                ObservableBoolean playBackControlViewModelEnabled = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.enabled
                    playBackControlViewModelEnabled = playBackControlViewModel.enabled;
                }
                updateRegistration(7, playBackControlViewModelEnabled);

                if (playBackControlViewModelEnabled != null) {
                    // read playBackControlViewModel.enabled.get()
                    playBackControlViewModelEnabledGet = playBackControlViewModelEnabled.get();
                }
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
                ObservableField playBackControlViewModelPair = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.pair
                    playBackControlViewModelPair = playBackControlViewModel.pair;
                }
                updateRegistration(8, playBackControlViewModelPair);

                if (playBackControlViewModelPair != null) {
                    // read playBackControlViewModel.pair.get()
                    playBackControlViewModelPairGet = (Pair) playBackControlViewModelPair.get();
                }
        }
        // timeIndex and loadIndex share one block because setExitDst needs both; mask 0xc2201
        // matches a change in either of them, in primaryFlag, or a full or view-model rebind.
        if ((dirtyFlags & 0xc2201L) != 0) {
                ObservableInt playBackControlViewModelTimeIndex = null;
                ObservableInt playBackControlViewModelLoadIndex = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.timeIndex
                    playBackControlViewModelTimeIndex = playBackControlViewModel.timeIndex;
                    // read playBackControlViewModel.loadIndex
                    playBackControlViewModelLoadIndex = playBackControlViewModel.loadIndex;
                }
                updateRegistration(9, playBackControlViewModelTimeIndex);
                updateRegistration(13, playBackControlViewModelLoadIndex);

                if (playBackControlViewModelTimeIndex != null) {
                    // read playBackControlViewModel.timeIndex.get()
                    playBackControlViewModelTimeIndexGet = playBackControlViewModelTimeIndex.get();
                }
                if (playBackControlViewModelLoadIndex != null) {
                    // read playBackControlViewModel.loadIndex.get()
                    playBackControlViewModelLoadIndexGet = playBackControlViewModelLoadIndex.get();
                }
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
                ObservableField playBackControlViewModelLabel = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.label
                    playBackControlViewModelLabel = playBackControlViewModel.label;
                }
                updateRegistration(10, playBackControlViewModelLabel);

                if (playBackControlViewModelLabel != null) {
                    // read playBackControlViewModel.label.get()
                    playBackControlViewModelLabelGet = (String) playBackControlViewModelLabel.get();
                }

                // the label is only shown while it has a value
                boolean playBackControlViewModelLabelNotNull = playBackControlViewModelLabelGet != null;
                // Only null gives GONE; an empty string is non-null and still gives VISIBLE.
                playBackControlViewModelLabelVisibility = playBackControlViewModelLabelNotNull ? View.VISIBLE : View.GONE;
            if((dirtyFlags & 0xc0400L) != 0) {
                if(playBackControlViewModelLabelNotNull) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
                ObservableFloat playBackControlViewModelZoomRatio = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.zoomRatio
                    playBackControlViewModelZoomRatio = playBackControlViewModel.zoomRatio;
                }
                updateRegistration(11, playBackControlViewModelZoomRatio);

                if (playBackControlViewModelZoomRatio != null) {
                    // read playBackControlViewModel.zoomRatio.get()
                    playBackControlViewModelZoomRatioGet = playBackControlViewModelZoomRatio.get();
                }
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
                ObservableField playBackControlViewModelDetectedAreas = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.detectedAreas
                    playBackControlViewModelDetectedAreas = playBackControlViewModel.detectedAreas;
                }
                updateRegistration(12, playBackControlViewModelDetectedAreas);

                if (playBackControlViewModelDetectedAreas != null) {
                    // read playBackControlViewModel.detectedAreas.get()
                    playBackControlViewModelDetectedAreasGet = (List) playBackControlViewModelDetectedAreas.get();
                }
        }
    }
        // secondFlag is read, and registered in slot 1, only when primaryFlag was true on this
        // pass; otherwise its registration is left as it was.
        if ((dirtyFlags & 0x200000L) != 0) {
                ObservableBoolean playBackControlViewModelSecondFlag = null;
                if (playBackControlViewModel != null) {
                    // read playBackControlViewModel.secondFlag
                    playBackControlViewModelSecondFlag = playBackControlViewModel.secondFlag;
                }
                updateRegistration(1, playBackControlViewModelSecondFlag);

                if (playBackControlViewModelSecondFlag != null) {
                    // read playBackControlViewModel.secondFlag.get()
                    playBackControlViewModelSecondFlagGet = playBackControlViewModelSecondFlag.get();
                }
        }
        // Example: primaryFlag false with secondFlag true yields false, so mboundView1 is hidden.
        // The value is also forced to false when neither flag bit matched, but in that case the
        // next check leaves mboundView1 untouched.
        if ((dirtyFlags & 0xc0003L) == 0 || !playBackControlViewModelPrimaryFlagGet) {
                // read primaryFlag ? secondFlag : false
                playBackControlViewModelSecondFlagGet = false;
        }
        if((dirtyFlags & 0xc0003L) != 0) {
            BindingAdapters.setVisible(this.mboundView1, playBackControlViewModelSecondFlagGet);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            // Text and visibility are set together, so a null label both clears titleText and
            // hides it.
            TextViewBindingAdapter.setText(this.titleText, playBackControlViewModelLabelGet);
            this.titleText.setVisibility(playBackControlViewModelLabelVisibility);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            // Only a full rebind or a new callback reaches this; no view model value affects the
            // listener.
            BindingAdapters.setOnTimeChangedListener(this.timeAxisLayout, timeAxisCallback);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            BindingAdapters.setZoomRatio(this.timeAxisLayout, playBackControlViewModelZoomRatioGet);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            BindingAdapters.setCurrentTime(this.timeAxisLayout, playBackControlViewModelCountGet);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            BindingAdapters.setTimelineData(this.timeAxisLayout, playBackControlViewModelPairGet);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            BindingAdapters.setDetectedAreas(this.timeAxisLayout, playBackControlViewModelDetectedAreasGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            BindingAdapters.setEnableZoom(this.timeAxisLayout, playBackControlViewModelEnabledGet);
        }
        if ((dirtyFlags & 0xc2201L) != 0) {
            // Any change to one of the three inputs recomputes all three above, so each call gets
            // current values for every argument.
            BindingAdapters.setExitDst(this.timeAxisLayout, playBackControlViewModelPrimaryFlagGet, playBackControlViewModelTimeIndexGet, playBackControlViewModelLoadIndexGet);
        }
        if ((dirtyFlags & 0x80000L) != 0) {
            // The listener objects never change, so they are attached only on a full rebind. The
            // click ids are imageViewG 1, imageViewJ 2, imageViewF 3, textViewI 4 and textViewH 5.
            this.imageViewF.setOnClickListener(mCallback3);
            this.imageViewG.setOnClickListener(mCallback1);
            this.textViewH.setOnClickListener(mCallback5);
            this.textViewI.setOnClickListener(mCallback4);
            this.imageViewJ.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xa0008L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageViewG, playbackVodViewModelVodFlagDrawable);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
            TextViewBindingAdapter.setText(this.textViewH, playBackControlViewModelStatusTextGet);
        }
        if ((dirtyFlags & 0xa0010L) != 0) {
            // This writes the vod title as the text of textViewI.
            TextViewBindingAdapter.setText(this.textViewI, playbackVodViewModelVodTitleGet);
        }
        if ((dirtyFlags & 0x90040L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.imageViewJ, playbackMainViewModelMainFlagDrawable);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Every id takes the same path: read mClickHandler at click time and pass it the clicked
        // view, so the handler tells the views apart by that View. A null handler turns the click
        // into a no-op.
        switch(sourceId) {
            case 1: {
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                return;
            }
            case 2: {
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                return;
            }
            case 3: {
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                return;
            }
            case 4: {
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                return;
            }
            case 5: {
                ClickHandler clickHandler = mClickHandler;
                if (clickHandler != null) {
                    clickHandler.onClick(callbackArg_0);
                }
                return;
            }
        }
    }
}
