/*
 * A dialog fragment for one shop: onCreateView binds dialog_shop_info and gets a fragment-scoped
 * ArticleViewModel; onViewCreated hands shopItem to that model, calls initData, binds fragment and
 * model into the layout and fills the banner and label grid; onResume draws CurveLineView overlays
 * from friend rows to the shop avatar. Selection and submission go through the model's
 * selectedFriends and submitSelection, and resultLiveData closes the dialog on a true result.
 * State shared between callbacks lives in the fields binding, viewModel, rootView, anchorPoint and
 * friendOverlays.
 */
package app.main.listener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProviders;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.adapter.LabelAdapter;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.ShopBean;
import com.youth.banner.Banner;

import app.base.ui.BaseActivity;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.databinding.HomeBaseBinding;
import app.im.session.ChatManager;
import app.im.session.ImageLoaderImpl;
import app.ui.adapter.BaseBindingAdapter;
import app.ui.adapter.ItemClickUtils;
import app.ui.listener.CurveLineView;
import app.widget.decoration.GridSpacingDecoration;
import app.viewmodel.ArticleViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoDialog extends DialogFragment implements BaseBindingAdapter.OnItemClickListener {
    public HomeBaseBinding binding;
    public ShopBean.ShopBeanItem shopItem;
    public View rootView;
    public ArticleViewModel viewModel;
    /**
     * Window coordinates where the friend lines end: horizontally centered on avatarView and 2 px
     * below its top edge, recomputed on each resume.
     */
    public Point anchorPoint;
    /**
     * Called with a null DialogInterface from onDestroy, so it fires when the fragment is
     * destroyed, not on every dismiss.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Lines currently added to contentLayout, kept so the next onResume can remove them before
     * drawing new ones.
     */
    public List<CurveLineView> friendOverlays = new ArrayList<>();

    @Override
    public <T> void onItemPreClick(RecyclerView.Adapter adapter, T data, int position) {
        ItemClickUtils.dispatchItemClick(this, adapter, data, position);
    }

    /**
     * The framework recreates fragments through the no-argument constructor; shopItem then comes
     * back from the arguments in onViewCreated.
     */
    public ShopInfoDialog() {
    }

    public ShopInfoDialog(ShopBean.ShopBeanItem shopItem) {
        this.shopItem = shopItem;
        Bundle bundle = new Bundle();
        // The item is also stored under "data" in the arguments, so it survives recreation, when
        // the field would be null.
        bundle.putParcelable("data", shopItem);
        setArguments(bundle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.groupDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HomeBaseBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_shop_info, container, false);
        binding.setLifecycleOwner((LifecycleOwner) this);
        // The model is created here, scoped to this fragment, so it exists before onViewCreated
        // and onResume use it.
        viewModel = ViewModelProviders.of(this).get(ArticleViewModel.class);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        DialogInterface.OnDismissListener onDismissListener = dismissListener;
        if (onDismissListener != null) {
            // The listener receives null because no DialogInterface is available at this point.
            onDismissListener.onDismiss(null);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // The drawing below is posted with a 200 ms delay so getLocationInWindow and getWidth are
        // read after layout; at onResume itself they could still be zero.
        super.onResume();
        // Once the layout has settled, draw a line from every selected friend to the shop avatar
        binding.contentLayout.postDelayed(() -> {
            // Old lines are removed first, so repeated resumes do not stack duplicate overlays.
            if (friendOverlays != null && !friendOverlays.isEmpty()) {
                for (CurveLineView curveLineView : friendOverlays) {
                    binding.contentLayout.removeView(curveLineView);
                }
                friendOverlays.clear();
            }
            int[] iArr = new int[2];
            binding.avatarView.getLocationInWindow(iArr);
            anchorPoint = new Point();
            // Example: an avatar at window x 100, 80 px wide, with its top at y 300, gives an
            // anchor of (140, 302).
            anchorPoint.set(iArr[0] + (binding.avatarView.getWidth() / 2), iArr[1] + 2);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.listView.getLayoutManager();
            // Each attached child is matched to selectedFriends by its adapter position.
            for (int i = 0; i < linearLayoutManager.getChildCount(); i++) {
                View viewC = linearLayoutManager.getChildAt(i);
                // getPosition turns the child index into an adapter position, which then indexes
                // selectedFriends, so this relies on the list's positions matching that list's
                // order.
                int position = linearLayoutManager.getPosition(viewC);
                // Only friends with gender above zero get a line, and only among rows the layout
                // manager has attached, so rows scrolled out of view get none.
                if (viewModel.selectedFriends.get(position).gender > 0) {
                    int[] iArr2 = new int[2];
                    viewC.getLocationInWindow(iArr2);
                    Point point = new Point();
                    // The line starts at the row's right edge, at its vertical middle.
                    point.set(iArr2[0] + viewC.getWidth(), iArr2[1] + (viewC.getHeight() / 2));
                    ChatManager chatManager = ChatManager.getInstance();
                    // The line color comes from ChatManager: the gender it holds for the friend's
                    // id is mapped to a type color.
                    CurveLineView curveLineView = new CurveLineView(binding
                            .contentLayout.getContext(), point,
                            anchorPoint, chatManager.getTypeColor(chatManager.getGender(viewModel.selectedFriends.get(position).id)));
                    friendOverlays.add(curveLineView);
                    binding.contentLayout.addView(curveLineView);
                }
            }
        }, 200L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Kept for the banner and label lookups further down.
        rootView = view;
        // After the no-argument constructor the field is null, so the item is read back from the
        // "data" argument.
        if (shopItem == null) {
            shopItem = (ShopBean.ShopBeanItem) getArguments().getParcelable("data");
        }
        viewModel.shopItem = shopItem;
        viewModel.initData();
        binding.setChatRoomModel(this);
        binding.setArticleViewModel(viewModel);
        // On every result the host's progress indicator is dismissed, closing the one shown in
        // confirmSelection; a true result also closes the dialog.
        viewModel.resultLiveData.observe(this, b1 -> {
            if (getActivity() != null && getActivity() instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.dismissProgress();
            }
            if (b1) {
                dismiss();
            }
        });
        // Any click that reaches the root view closes the dialog.
        binding.getRoot().setOnClickListener(v -> dismiss());
        if (shopItem == null) {
            return;
        }
        if (rootView == null) {
            shopItem = shopItem;
            return;
        }
        // The banner shows the URLs returned by UserSession.getCoverUrlsOrFallback for a null
        // first argument and the shop avatar.
        Banner viewBanner = rootView.findViewById(R.id.banner);
        viewBanner.setImages(UserSession.getCoverUrlsOrFallback(null, shopItem.avatar))
                .setImageLoader(new ImageLoaderImpl()).start();
        RecyclerView viewRvLabel = rootView.findViewById(R.id.rv_label);
        ToastUtils.setupGrid(rootView.getContext(), viewRvLabel, 4);
        // Label cells are separated by a 1 dp divider in R.color.line; the labels come from
        // UserSession.getLabelBeans, not from shopItem.
        viewRvLabel.addItemDecoration(new GridSpacingDecoration(CommonUtils.dp2px(1.0F), R.color.line));
        viewRvLabel.setAdapter(new LabelAdapter(R.layout.item_label, UserSession.getLabelBeans()));
    }

    public void confirmSelection() {
        // Repeated taps flagged by ToastUtils.isFastClick are ignored.
        if (ToastUtils.isFastClick()) {
            return;
        }
        // At least three friends have to be selected before submitting
        if (viewModel.selectedFriends == null || viewModel.selectedFriends.size() < 3) {
            ToastUtils.showToast("请选择参加聚会的好友");
            return;
        }
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            // This progress indicator is dismissed by the resultLiveData observer set up in
            // onViewCreated.
            baseActivity.showProgress(false);
        }
        viewModel.submitSelection();
    }

    public void openShopSociety() {
        // The shop's gender is sent as a String extra named type and its id as id.
        ARouter.getInstance().build("/com/shop_society").withString("type", viewModel.shopItem.gender + "").withString("id", viewModel.shopItem.id)
                .navigation(getActivity());
    }

    @Override
    public <T> void onItemClick(RecyclerView.Adapter adapter, T t, int i) {
        // Only FriendBean.FriendBeanItem clicks are handled, and only a negative gender triggers
        // refreshSelection; any other item does nothing.
        if (t instanceof FriendBean.FriendBeanItem) {
            FriendBean.FriendBeanItem friendBeanItem = (FriendBean.FriendBeanItem) t;
            if (friendBeanItem.gender < 0) {
                viewModel.refreshSelection();
                int i2 = friendBeanItem.gender;
            }
        }
    }
}
