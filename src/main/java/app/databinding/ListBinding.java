/*
 * Abstract binding for a list screen that holds one RecyclerView and a NearbyFriendModel variable.
 * Subclasses implement two pairs of abstract setters for the view model and the CardFragment
 * presenter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.home.CardFragment;
import app.viewmodel.NearbyFriendModel;

public abstract class ListBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  /**
   * Not assigned in the constructor, so it stays null until a setter implementation stores it.
   */
  public NearbyFriendModel mViewModel;

  public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(NearbyFriendModel viewModel);

  public abstract void setPresenter(CardFragment presenter);

  /** The names under which the list binding implements the two setters. */
  public abstract void setListViewModel(NearbyFriendModel viewModel);

  public abstract void setListPresenter(CardFragment presenter);
}
