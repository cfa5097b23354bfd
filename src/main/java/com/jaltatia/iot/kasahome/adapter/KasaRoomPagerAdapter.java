/*
 * Supplies the pages of a ViewPager: position 0 shows all devices, 1 shows favorites, and each
 * later position shows a room whose id is read from roomIds at that same index. Page count and
 * titles come from pageTitles, so roomIds must line up with the titles index for index. Each
 * fragment created receives the current RecycledViewPool and page listener, so those setters must
 * be called before pages are built. The fragment currently on screen is kept and reported through
 * the listener.
 */
package com.jaltatia.iot.kasahome.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.kasahome.KasaRoomDevicesFragment;

import java.util.ArrayList;
import java.util.List;

import app.pager.PageListener;

public class KasaRoomPagerAdapter extends BaseFragmentStatePagerAdapter {

  private final List pageTitles = new ArrayList<>();
  private final List roomIds = new ArrayList<>();
  private RecyclerView.RecycledViewPool recycledViewPool;
  private Fragment primaryFragment;
  private PageListener pageListener;

  public KasaRoomPagerAdapter(FragmentManager fragmentManager, List roomIds, List pageTitles) {
    super(fragmentManager);
    setData(roomIds, pageTitles);
  }

  /**
   * Copies into the adapter's own lists. A null or empty input leaves the list empty; empty titles
   * give a count of 0.
   */
  private void setData(List newRoomIds, List newPages) {
    roomIds.clear();
    if (newRoomIds != null && !newRoomIds.isEmpty()) {
      roomIds.addAll(newRoomIds);
    }
    pageTitles.clear();
    if (newPages != null && !newPages.isEmpty()) {
      pageTitles.addAll(newPages);
    }
  }

  public Fragment getPrimaryFragment() {
    return primaryFragment;
  }

  @Override
  public KasaRoomDevicesFragment getItem(int position) {
    KasaRoomDevicesFragment roomFragment;
    if (position == 0) {
      roomFragment = KasaRoomDevicesFragment.newAllDevicesInstance(recycledViewPool);
      roomFragment.setListener(pageListener);
    } else if (position == 1) {
      roomFragment = KasaRoomDevicesFragment.newFavoriteDevicesInstance(recycledViewPool);
      roomFragment.setListener(pageListener);
    } else if (position > 1 && position < pageTitles.size()) {
      roomFragment = KasaRoomDevicesFragment
          .newRoomInstance((String) roomIds.get(position), recycledViewPool);
      roomFragment.setListener(pageListener);
    } else {
      return null;
    }
    return roomFragment;
  }

  @Override
  public int getCount() {
    return pageTitles.size();
  }

  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE makes ViewPager rebuild every page on notifyDataSetChanged, instead of reusing
    // existing fragments.
    return POSITION_NONE;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return (CharSequence) pageTitles.get(position);
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    // The listener is told on every call, even when the same fragment stays primary. Non-Fragment
    // objects leave primaryFragment unchanged.
    if (object instanceof Fragment) {
      primaryFragment = (Fragment) object;

      if (pageListener != null) {
        pageListener.onPrimaryPageChanged();
      }
    }
    super.setPrimaryItem(container, position, object);
  }

  public void setPageListener(PageListener pageListener) {
    this.pageListener = pageListener;
  }

  public void setRecycledViewPool(RecyclerView.RecycledViewPool recycledViewPool) {
    this.recycledViewPool = recycledViewPool;
  }

}
