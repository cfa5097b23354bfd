/*
 * Binds a doorbell live-view layout to a DoorbellViewModel and a ClickHandler, keeping the views
 * in step with eleven observable fields of the view model. Each setter or observable change sets a
 * bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the marked values, and pushes them into the matching views. Five click listeners
 * all route through _internalCallbackOnClick to whatever clickHandler is set at the moment of the
 * click. mDirtyFlags is the only state shared between the caller's thread and the binding pass,
 * and every access to it is under a lock on this.
 */
package com.jaltatia.iot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel;
import com.jaltatia.kasa_android.R;

import callback.BindingClickListener;

import app.bindings.BindingAdapters;
import app.bindings.ClickHandler;

/**
 * Implements ClickCallback so that each BindingClickListener created in the constructor can call
 * back into this binding with its own source id.
 */
public class FragmentDoorbellLiveBindingImpl extends FragmentDoorbellLiveBinding implements BindingClickListener.ClickCallback {

	/**
	 * Stays null, so no included layouts are resolved when the view tree is mapped.
	 */
	private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps view ids to slots in the bindings array for views that have an id but no bound
		// expression; slots 13 to 18 are read by the constructor without any binding being applied
		// to them.
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.live_surface_view, 13);
		sViewsWithIds.put(R.id.live_network_error, 14);
		sViewsWithIds.put(R.id.guideline_1, 15);
		sViewsWithIds.put(R.id.guideline_2, 16);
		sViewsWithIds.put(R.id.guideline_3, 17);
		sViewsWithIds.put(R.id.guideline_4, 18);
	}
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
	/**
	 * Bound views held only by this class: the root, a RelativeLayout and a nested
	 * ConstraintLayout whose visibility is bound, and the TextView that shows the record text.
	 */
	private final android.widget.RelativeLayout mboundView1;
	private final android.widget.TextView mboundView6;
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
	/**
	 * Click listeners numbered by the source id passed to BindingClickListener; the field names
	 * and numbers match the switch cases in _internalCallbackOnClick.
	 */
	private final android.view.View.OnClickListener mCallback5;
	private final android.view.View.OnClickListener mCallback1;
	private final android.view.View.OnClickListener mCallback2;
	private final android.view.View.OnClickListener mCallback3;
	private final android.view.View.OnClickListener mCallback4;

	// state
	private long mDirtyFlags = -1L;



	/**
	 * Public entry point: mapBindings walks the root view tree into a 19-slot array, placing
	 * tagged views by index and id-only views by the sViewsWithIds table.
	 */
	public FragmentDoorbellLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
	}
	/**
	 * The value 11 given to super is the number of observable local fields, matching localFieldId
	 * 0 to 10 in onFieldChange and in the updateRegistration calls.
	 */
	private FragmentDoorbellLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 11
			, (androidx.constraintlayout.widget.Guideline) bindings[15]
			, (androidx.constraintlayout.widget.Guideline) bindings[16]
			, (androidx.constraintlayout.widget.Guideline) bindings[17]
			, (androidx.constraintlayout.widget.Guideline) bindings[18]
			, (android.widget.ImageView) bindings[2]
			, (android.view.View) bindings[14]
			, (android.widget.FrameLayout) bindings[13]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.FrameLayout) bindings[7]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.TextView) bindings[5]
			, (android.widget.ImageView) bindings[10]
			, (android.widget.ImageView) bindings[12]
			, (android.widget.ImageView) bindings[11]
			);
		// Clears the tags that mapBindings used to find each bound view, so they no longer carry
		// binding markers.
		this.topImage.setTag(null);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView6 = (android.widget.TextView) bindings[6];
		this.mboundView6.setTag(null);
		this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
		this.mboundView9.setTag(null);
		this.overlayLayout.setTag(null);
		this.snapshotImage.setTag(null);
		this.previewContainer.setTag(null);
		this.sideImage.setTag(null);
		this.statusText.setTag(null);
		this.micImage.setTag(null);
		this.speakerImage.setTag(null);
		this.hangupImage.setTag(null);
		// Stores this binding on the root view so the framework can find it again from that view.
		setRootTag(root);
		// listeners
		mCallback5 = new BindingClickListener(this, 5);
		mCallback1 = new BindingClickListener(this, 1);
		mCallback2 = new BindingClickListener(this, 2);
		mCallback3 = new BindingClickListener(this, 3);
		mCallback4 = new BindingClickListener(this, 4);
		// Replaces the initial all-ones mDirtyFlags with the single full-refresh bit and schedules
		// the first binding pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs: bit 0x2000 is included in every mask that
				// executeBindings tests, so this one bit alone forces every view to be refreshed.
				mDirtyFlags = 0x2000L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Any nonzero bit means executeBindings still has work; the flags go back to zero only
		// when a pass takes them.
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// Ids 163 and 221 are the same ids these setters pass to notifyPropertyChanged; any other
		// id leaves the binding unchanged and returns false.
		if (163 == variableId) {
			setClickHandler((ClickHandler) variable);
		}
		else if (221 == variableId) {
			setViewModel((com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setClickHandler(ClickHandler ClickHandler) {
		// Sets bit 0x800, which no mask in executeBindings tests, so a new handler needs no view
		// update: every click reads clickHandler when it fires.
		this.clickHandler = ClickHandler;
		synchronized(this) {
			mDirtyFlags |= 0x800L;
		}
		notifyPropertyChanged(163);
		super.requestRebind();
	}
	@Override
	public void setViewModel(com.jaltatia.iot.viewmodel.ipcamera.play.DoorbellViewModel ViewModel) {
		// Bit 0x1000 is part of every view-model mask in executeBindings, so changing the view
		// model re-reads all eleven observables and re-registers listeners on the new model's
		// fields.
		this.viewModel = ViewModel;
		synchronized(this) {
			mDirtyFlags |= 0x1000L;
		}
		notifyPropertyChanged(221);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Gives each observable its own dirty bit: local field 0 to bit 0x1, field 1 to 0x2, and
		// so on up to field 10 to 0x400. Returning true tells the framework a rebind is needed; an
		// unknown id returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModelLoadingSuccess((androidx.databinding.ObservableBoolean) object, fieldId);
			case 1 :
				return onChangeViewModelThumbnailPassBitmap((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
			case 2 :
				return onChangeViewModelIsThumbnailShow((androidx.databinding.ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeViewModelError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 4 :
				return onChangeViewModelIsEditVisible((androidx.databinding.ObservableBoolean) object, fieldId);
			case 5 :
				return onChangeViewModelRecord((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
			case 6 :
				return onChangeViewModelLoadingEnable((androidx.databinding.ObservableBoolean) object, fieldId);
			case 7 :
				return onChangeViewModelBottomContralLayoutEnable((androidx.databinding.ObservableBoolean) object, fieldId);
			case 8 :
				return onChangeViewModelLoadingMore((androidx.databinding.ObservableBoolean) object, fieldId);
			case 9 :
				return onChangeViewModelLoadingError((androidx.databinding.ObservableBoolean) object, fieldId);
			case 10 :
				return onChangeViewModelFingerSaveLoading((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelIsEditVisible(androidx.databinding.ObservableBoolean ViewModelIsEditVisible, int fieldId) {
		// Only fieldId 0, the whole-object change that ObservableBoolean and ObservableField send
		// from set, marks the view as dirty; any other property id is ignored and returns false.
		// The other ten handlers below follow the same rule, each with its own bit.
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelThumbnailPassBitmap(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelThumbnailPassBitmap, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelIsThumbnailShow(androidx.databinding.ObservableBoolean ViewModelIsThumbnailShow, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelError(androidx.databinding.ObservableField<java.lang.String> ViewModelError, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoadingMore(androidx.databinding.ObservableBoolean ViewModelLoadingMore, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelRecord(androidx.databinding.ObservableField<java.lang.String> ViewModelRecord, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoadingError(androidx.databinding.ObservableBoolean ViewModelLoadingError, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelBottomContralLayoutEnable(androidx.databinding.ObservableBoolean ViewModelBottomContralLayoutEnable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoadingSuccess(androidx.databinding.ObservableBoolean ViewModelLoadingSuccess, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelLoadingEnable(androidx.databinding.ObservableBoolean ViewModelLoadingEnable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelFingerSaveLoading(androidx.databinding.ObservableBoolean ViewModelFingerSaveLoading, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Example: when viewModel.mError changes, onFieldChange(3) sets bit 0x8, so only the 0x3008
	 * blocks run, and statusText alone gets the new text.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are taken and cleared in one locked step, so a change that arrives during
			// the pass sets new bits and causes another pass rather than being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// A local copy keeps the whole pass on one view model even if setViewModel runs on another
		// thread meanwhile. With a null view model every value keeps the default below: inverted
		// flags become true, visibility becomes GONE, alpha becomes 0.5 and the texts are null.
		DoorbellViewModel viewModel = this.viewModel;
		boolean viewModelLoadingSuccessInverse = false;
		Drawable viewModelThumbnailPassBitmapGet = null;
		int viewModelIsThumbnailShowViewVISIBLEViewGONE = 0;
		java.lang.String viewModelErrorGet = null;
		boolean viewModelIsEditVisibleGet = false;
		java.lang.String viewModelRecordGet = null;
		boolean viewModelLoadingEnableGet = false;
		float viewModelLoadingEnableAlpha = 0f;
		boolean viewModelBottomContralLayoutEnableInverse = false;
		boolean viewModelLoadingMoreGet = false;
		boolean viewModelLoadingErrorGet = false;
		boolean viewModelFingerSaveLoadingGet = false;
		Drawable hangupImageDrawable = null;


		// 0x37ff covers bits 0x1 to 0x400 plus 0x1000 and 0x2000; the click-handler bit 0x800 is
		// left out because nothing shown here is read from the handler during binding.
		if ((dirtyFlags & 0x37ffL) != 0) {

			if ((dirtyFlags & 0x3001L) != 0) {
				ObservableBoolean viewModelLoadingSuccess = null;
				if (viewModel != null) {
					// read viewModel.mLoadingSuccess
					viewModelLoadingSuccess = viewModel.mLoadingSuccess;
				}
				// updateRegistration moves the listener for local field 0 onto the current
				// observable, or drops it when the value is null, so a replaced view model's old
				// fields no longer trigger rebinds. Each of the later updateRegistration calls
				// does the same for its own field.
				updateRegistration(0, viewModelLoadingSuccess);

				// read !viewModel.mLoadingSuccess.get()
				viewModelLoadingSuccessInverse = !((viewModelLoadingSuccess != null) ? viewModelLoadingSuccess.get() : false);
			}
			if ((dirtyFlags & 0x3002L) != 0) {
				ObservableField<Drawable> viewModelThumbnailPassBitmap = null;
				if (viewModel != null) {
					// read viewModel.mThumbnailPassBitmap
					viewModelThumbnailPassBitmap = viewModel.mThumbnailPassBitmap;
				}
				updateRegistration(1, viewModelThumbnailPassBitmap);

				if (viewModelThumbnailPassBitmap != null) {
					// read viewModel.mThumbnailPassBitmap.get()
					viewModelThumbnailPassBitmapGet = viewModelThumbnailPassBitmap.get();
				}
			}
			if ((dirtyFlags & 0x3004L) != 0) {
				ObservableBoolean viewModelIsThumbnailShow = null;
				boolean viewModelIsThumbnailShowGet = false;
				if (viewModel != null) {
					// read viewModel.mIsThumbnailShow
					viewModelIsThumbnailShow = viewModel.mIsThumbnailShow;
				}
				updateRegistration(2, viewModelIsThumbnailShow);

				if (viewModelIsThumbnailShow != null) {
					// read viewModel.mIsThumbnailShow.get()
					viewModelIsThumbnailShowGet = viewModelIsThumbnailShow.get();
				}
			// Records which branch the visibility took in the local copy of the flags only; the
			// value pushed to previewContainer is the VISIBLE or GONE chosen just below.
			if ((dirtyFlags & 0x3004L) != 0) {
				if (viewModelIsThumbnailShowGet) {
						dirtyFlags |= 0x8000L;
				}
				else {
						dirtyFlags |= 0x4000L;
				}
			}


				// read viewModel.mIsThumbnailShow.get() ? View.VISIBLE : View.GONE
				viewModelIsThumbnailShowViewVISIBLEViewGONE = ((viewModelIsThumbnailShowGet) ? (View.VISIBLE) : (View.GONE));
			}
			if ((dirtyFlags & 0x3008L) != 0) {
				ObservableField<java.lang.String> viewModelError = null;
				if (viewModel != null) {
					// read viewModel.mError
					viewModelError = viewModel.mError;
				}
				updateRegistration(3, viewModelError);

				if (viewModelError != null) {
					// read viewModel.mError.get()
					viewModelErrorGet = viewModelError.get();
				}
			}
			if ((dirtyFlags & 0x3010L) != 0) {
				ObservableBoolean viewModelIsEditVisible = null;
				if (viewModel != null) {
					// read viewModel.mIsEditVisible
					viewModelIsEditVisible = viewModel.mIsEditVisible;
				}
				updateRegistration(4, viewModelIsEditVisible);

				if (viewModelIsEditVisible != null) {
					// read viewModel.mIsEditVisible.get()
					viewModelIsEditVisibleGet = viewModelIsEditVisible.get();
				}
			}
			if ((dirtyFlags & 0x3020L) != 0) {
				ObservableField<java.lang.String> viewModelRecord = null;
				if (viewModel != null) {
					// read viewModel.mRecord
					viewModelRecord = viewModel.mRecord;
				}
				updateRegistration(5, viewModelRecord);

				if (viewModelRecord != null) {
					// read viewModel.mRecord.get()
					viewModelRecordGet = viewModelRecord.get();
				}
			}
			if ((dirtyFlags & 0x3040L) != 0) {
				ObservableBoolean viewModelLoadingEnable = null;
				if (viewModel != null) {
					// read viewModel.mLoadingEnable
					viewModelLoadingEnable = viewModel.mLoadingEnable;
				}
				updateRegistration(6, viewModelLoadingEnable);

				if (viewModelLoadingEnable != null) {
					// read viewModel.mLoadingEnable.get()
					viewModelLoadingEnableGet = viewModelLoadingEnable.get();
				}
			// Loading enabled gives full opacity (1.0), and disabled gives 0.5, for the mic,
			// speaker and hang-up icons.
			if ((dirtyFlags & 0x3040L) != 0) {
				if (viewModelLoadingEnableGet) {
						dirtyFlags |= 0x80000L;
				}
				else {
						dirtyFlags |= 0x40000L;
				}
			}


				// read viewModel.mLoadingEnable.get() ? 1.0f : 0.5f
				viewModelLoadingEnableAlpha = ((viewModelLoadingEnableGet) ? (1.0f) : (0.5f));
			}
			if ((dirtyFlags & 0x3080L) != 0) {
				ObservableBoolean viewModelBottomContralLayoutEnable = null;
				if (viewModel != null) {
					// read viewModel.mBottomContralLayoutEnable
					viewModelBottomContralLayoutEnable = viewModel.mBottomContralLayoutEnable;
				}
				updateRegistration(7, viewModelBottomContralLayoutEnable);

				// read !viewModel.mBottomContralLayoutEnable.get()
				viewModelBottomContralLayoutEnableInverse = !((viewModelBottomContralLayoutEnable != null) ? viewModelBottomContralLayoutEnable.get() : false);
			}
			if ((dirtyFlags & 0x3100L) != 0) {
				ObservableBoolean viewModelLoadingMore = null;
				if (viewModel != null) {
					// read viewModel.mLoadingMore
					viewModelLoadingMore = viewModel.mLoadingMore;
				}
				updateRegistration(8, viewModelLoadingMore);

				if (viewModelLoadingMore != null) {
					// read viewModel.mLoadingMore.get()
					viewModelLoadingMoreGet = viewModelLoadingMore.get();
				}
			}
			if ((dirtyFlags & 0x3200L) != 0) {
				ObservableBoolean viewModelLoadingError = null;
				if (viewModel != null) {
					// read viewModel.mLoadingError
					viewModelLoadingError = viewModel.mLoadingError;
				}
				updateRegistration(9, viewModelLoadingError);

				if (viewModelLoadingError != null) {
					// read viewModel.mLoadingError.get()
					viewModelLoadingErrorGet = viewModelLoadingError.get();
				}
			}
			if ((dirtyFlags & 0x3400L) != 0) {
				ObservableBoolean viewModelFingerSaveLoading = null;
				if (viewModel != null) {
					// read viewModel.mFingerSaveLoading
					viewModelFingerSaveLoading = viewModel.mFingerSaveLoading;
				}
				updateRegistration(10, viewModelFingerSaveLoading);

				if (viewModelFingerSaveLoading != null) {
					// read viewModel.mFingerSaveLoading.get()
					viewModelFingerSaveLoadingGet = viewModelFingerSaveLoading.get();
				}
			// The hang-up icon's drawable switches between two resource ids on mFingerSaveLoading;
			// the same flag also decides whether the record TextView is shown.
			if ((dirtyFlags & 0x3400L) != 0) {
				if (viewModelFingerSaveLoadingGet) {
						dirtyFlags |= 0x20000L;
				}
				else {
						dirtyFlags |= 0x10000L;
				}
			}


				// the hang-up icon follows viewModel.mFingerSaveLoading
				hangupImageDrawable = AppCompatResources.getDrawable(this.hangupImage.getContext(), viewModelFingerSaveLoadingGet ? 2131236162 : 2131236161);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x3001L) != 0) {
			// api target 1

			BindingAdapters.setVisible(this.topImage, viewModelLoadingSuccessInverse);
		}
		// The view updates below run outside the lock, after all values are read, and each block
		// is gated by the same mask that read its value.
		if ((dirtyFlags & 0x3100L) != 0) {
			// api target 1

			BindingAdapters.setVisible(this.mboundView1, viewModelLoadingMoreGet);
		}
		if ((dirtyFlags & 0x3020L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.mboundView6, viewModelRecordGet);
		}
		// The record TextView gets its text from mRecord in the block above, but its visibility
		// from mFingerSaveLoading here, so the two change on independent bits.
		if ((dirtyFlags & 0x3400L) != 0) {
			// api target 1

			BindingAdapters.setVisible(this.mboundView6, viewModelFingerSaveLoadingGet);
			ImageViewBindingAdapter.setImageDrawable(this.hangupImage, hangupImageDrawable);
		}
		if ((dirtyFlags & 0x3080L) != 0) {
			// api target 1

			BindingAdapters.setVisible(this.mboundView9, viewModelBottomContralLayoutEnableInverse);
		}
		if ((dirtyFlags & 0x3200L) != 0) {
			// api target 1

			BindingAdapters.setVisible(this.overlayLayout, viewModelLoadingErrorGet);
		}
		if ((dirtyFlags & 0x3002L) != 0) {
			// api target 1

			ImageViewBindingAdapter.setImageDrawable(this.snapshotImage, viewModelThumbnailPassBitmapGet);
		}
		if ((dirtyFlags & 0x3004L) != 0) {
			// api target 1

			this.previewContainer.setVisibility(viewModelIsThumbnailShowViewVISIBLEViewGONE);
		}
		// previewContainer is bound twice: its visibility comes from mIsThumbnailShow and this
		// scale call from mIsEditVisible, each under its own bit.
		if ((dirtyFlags & 0x3010L) != 0) {
			// api target 1

			BindingAdapters.animateScale(this.previewContainer, viewModelIsEditVisibleGet, null);
		}
		// Only the full-refresh bit attaches these two listeners; they never change afterwards, so
		// later passes skip this block.
		if ((dirtyFlags & 0x2000L) != 0) {
			// api target 1

			this.sideImage.setOnClickListener(mCallback1);
			this.statusText.setOnClickListener(mCallback2);
		}
		if ((dirtyFlags & 0x3008L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.statusText, viewModelErrorGet);
		}
		// setAlpha is applied only on SDK 11 or higher; the clickable and listener updates below
		// run on every SDK.
		if ((dirtyFlags & 0x3040L) != 0) {
			// api target 11

			if (ViewDataBinding.getBuildSdkInt() >= 11) {
				this.micImage.setAlpha(viewModelLoadingEnableAlpha);
				this.speakerImage.setAlpha(viewModelLoadingEnableAlpha);
				this.hangupImage.setAlpha(viewModelLoadingEnableAlpha);
			}
			// Each call attaches the listener and sets clickable to the loading-enabled flag. The
			// speaker uses callback 5 and the hang-up icon callback 4, so the source id in
			// _internalCallbackOnClick does not follow the order of the views.
			ViewBindingAdapter.setOnClick(this.micImage, mCallback3, viewModelLoadingEnableGet);
			ViewBindingAdapter.setOnClick(this.speakerImage, mCallback5, viewModelLoadingEnableGet);
			ViewBindingAdapter.setOnClick(this.hangupImage, mCallback4, viewModelLoadingEnableGet);
		}
	}
	// Listener Stub Implementations
	@Override
	public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
		// All five source ids do the same thing: pass the clicked view to the current
		// clickHandler. A null handler makes the click do nothing, and an unknown id is ignored.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// clickHandler != null
				boolean clickHandlerJavaLangObjectNull = false;
				// clickHandler
				ClickHandler clickHandler = this.clickHandler;


				// Reading the field once into a local means the null check and the call see the
				// same handler, even if setClickHandler runs in between; each case below does the
				// same.
				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				if (clickHandlerJavaLangObjectNull) {


					clickHandler.onClick(callbackArg_0);
				}
				break;
			}
			// Source 2 comes from statusText, whose listener is attached only in the full-refresh
			// pass.
			case 2: {
				// localize variables for thread safety
				// clickHandler
				ClickHandler clickHandler = this.clickHandler;
				// clickHandler != null
				boolean clickHandlerJavaLangObjectNull = false;


				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				if (clickHandlerJavaLangObjectNull) {


					clickHandler.onClick(callbackArg_0);
				}
				break;
			}
			// Source 3 is the mic icon; because ViewBindingAdapter.setOnClick also sets clickable,
			// the mic icon stops being clickable while loading is disabled.
			case 3: {
				// localize variables for thread safety
				// clickHandler
				ClickHandler clickHandler = this.clickHandler;
				// clickHandler != null
				boolean clickHandlerJavaLangObjectNull = false;


				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				if (clickHandlerJavaLangObjectNull) {


					clickHandler.onClick(callbackArg_0);
				}
				break;
			}
			// Source 4 is the hang-up icon; it shares the loading-enabled alpha and clickable flag
			// with the mic and speaker icons.
			case 4: {
				// localize variables for thread safety
				// clickHandler != null
				boolean clickHandlerJavaLangObjectNull = false;
				// clickHandler
				ClickHandler clickHandler = this.clickHandler;


				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				if (clickHandlerJavaLangObjectNull) {


					clickHandler.onClick(callbackArg_0);
				}
				break;
			}
			// Source 5 is the speaker icon, whose listener is attached during the 0x3040 pass.
			case 5: {
				// localize variables for thread safety
				// clickHandler != null
				boolean clickHandlerJavaLangObjectNull = false;
				// clickHandler
				ClickHandler clickHandler = this.clickHandler;


				clickHandlerJavaLangObjectNull = (clickHandler) != (null);
				if (clickHandlerJavaLangObjectNull) {


					clickHandler.onClick(callbackArg_0);
				}
				break;
			}
		}
	}
}
