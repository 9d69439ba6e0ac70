/*
 * Shows a grid of face strings, seven per row, taken from the "faceList" argument, and hands the
 * text of a tapped entry to a FaceCallback. bindView wraps the list in LiveData for the adapter
 * and registers the fragment as its item click listener. onItemClick uses the callback given to
 * the constructor, or, when there is none, the hosting BaseActivity's presenter if that presenter
 * implements FaceCallback.
 */
package app.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.adapter.LayoutListAdapter;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseActivity;
import app.base.ui.BaseFragment;
import app.common.util.ToastUtils;
import app.databinding.RecyclerBindingBase;
import app.listener.FaceCallback;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;

import java.util.List;

public class FaceFragment extends BaseFragment implements BindingAdapter.AdapterItemClickListener {
    /**
     * The LiveData the adapter reads its items from; bindView sets its value once, from the
     * arguments.
     */
    public MutableLiveData<List<String>> faces = new MutableLiveData<>();
    public RecyclerBindingBase binding;
    public LayoutListAdapter faceAdapter;
    public FaceCallback callback;
    public List<String> faceList;

    public FaceFragment(){
    }

    public FaceFragment(FaceCallback callback){
        this.callback = callback;
    }

    @Override
    public void bindView(View view, ViewDataBinding binding) {
        this.binding = (RecyclerBindingBase) binding;
        // Arguments must be set before the view is bound; when the "faceList" key is absent,
        // getStringArrayList returns null and null is posted as the list.
        faceList=getArguments().getStringArrayList("faceList");
        faces.setValue(faceList);
        // The last argument is the column count, so each row of the grid holds seven faces.
        ToastUtils.setGridLayout(getActivity(), this.binding.recyclerView, 7);

        faceAdapter = new LayoutListAdapter(R.layout.item_face, faces);
        faceAdapter.onItemClickListener = this;
        this.binding.recyclerView.setAdapter(faceAdapter);
    }

    @Override
    public void onItemClick(Object item, int pos) {
        // A fragment that the system re-created has no callback: the hosting screen's presenter is it.
        if (callback == null && getActivity() instanceof BaseActivity
                && ((BaseActivity<?>) getActivity()).presenter instanceof FaceCallback) {
            callback = (FaceCallback) ((BaseActivity<?>) getActivity()).presenter;
        }
        // Each item is a face string, so toString passes it on unchanged; the callback must come
        // from the constructor or the presenter fallback above, as there is no other source.
        callback.onFaceSelected(item.toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_face;
    }
}
