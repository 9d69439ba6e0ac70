/*
 * Abstract base for a layout binding whose only view is a RecyclerView. Subclasses receive that
 * view in the constructor and implement setAdapter to store a MapLogBinder and hand it to the
 * list.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MapLogBinder;

public abstract class AdapterBaseBinding extends ViewDataBinding {
  public MapLogBinder mAdapter;
  public final RecyclerView recyclerView;
  public AdapterBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final RecyclerView recyclerView
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    this.recyclerView = recyclerView;
  }
  public abstract void setAdapter(MapLogBinder adapter);
}
