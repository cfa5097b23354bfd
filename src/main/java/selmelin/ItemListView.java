/*
 * View contract that receives a list of items.
 */
package selmelin;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface ItemListView extends MvpView
{
    void onItems(List items);
}
