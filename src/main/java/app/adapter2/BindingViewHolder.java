/*
 * RecyclerView row holder that carries the row's data-binding object; binding is set through
 * setBinding after construction and is null if the layout had none.
 */
package app.adapter2;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<Binding extends ViewDataBinding>
  extends RecyclerView.ViewHolder
{
  public final SparseArray<View> views = new SparseArray();
  public Binding binding;
  
  public void setBinding(Binding paramBinding)
  {
    this.binding = paramBinding;
  }
  
  public BindingViewHolder(View view) {
    super(view);
  }
}
