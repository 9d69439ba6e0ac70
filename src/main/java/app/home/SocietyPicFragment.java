/*
 * Three-column grid of pictures and videos. showPics puts a list into the pics LiveData that the
 * PicBinder adapter reads, and a tap opens either a video screen or an image screen through
 * ARouter routes. Nested scrolling starts off, and SocietyPicScrollListener switches it after each
 * scroll-state change depending on whether the grid can still scroll up.
 */
package app.home;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.PicBean;

import app.adapter.PicBinder;
import app.adapter2.BindingAdapter;
import app.base.ui.BaseFragment;
import app.common.util.ToastUtils;
import app.databinding.FragmentSocietyPicBinding;
import app.widget.decoration.GridSpacingDecoration;

import java.util.List;

public class SocietyPicFragment extends BaseFragment implements BindingAdapter.AdapterItemClickListener {

    /**
     * The adapter is given this LiveData itself, so setValue here changes what the grid shows.
     */
    public MutableLiveData<List<PicBean>> pics = new MutableLiveData<>();
    public PicBinder adapter;
    public FragmentSocietyPicBinding binding;

    public SocietyPicFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_society_pic;
    }

    @Override
    public void bindView(View view, ViewDataBinding binding1) {

        binding = ((FragmentSocietyPicBinding) binding1);
        ToastUtils.setGridLayout(getActivity(), binding.recyclerView, 3);
        // Must run after binding is assigned, since setNestedScrollingEnabled reads
        // binding.recyclerView.
        setNestedScrollingEnabled(false);
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration(CommonUtils.dp2px(5.0F), 0));
        adapter = new PicBinder(R.layout.item_society_pic, pics);

        adapter.listener = this;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new SocietyPicScrollListener(this));

    }

    public void setNestedScrollingEnabled(boolean enabled) {

        // Fixed size is set again on every call, including each call from the scroll listener.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(enabled);
    }

    public void showPics(List<PicBean> picBeans) {

        // A null or empty result keeps the pictures already shown.
        if (picBeans == null || picBeans.size() == 0) return;
        pics.setValue(picBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(Object clickItem, int position) {

        PicBean pic = ((PicBean) clickItem);

        // Any path containing ".mp4" counts as a video and opens the video route with a fixed
        // preview image URL; everything else opens in the image viewer.
        if (pic.picVideo.contains(".mp4")) {

            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/video").withString("videoUrl", pic.picVideo).withString("imageUrl", "http://photocdn.sohu.com/20120213/Img334502666.jpg").navigation();
            return;
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/image").withString("image", pic.picVideo).navigation();
    }

}
