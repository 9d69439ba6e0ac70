/*
 * Hosts three child tabs, timeline, topics and WenWen, under the titles returned alongside them.
 * It forwards its own hidden changes to every added child, which lets TimelineFragment close its
 * open panel. It also shows a tab icon whose action depends on the current tab. On the first tab
 * the icon opens the create-timeline route, and on the other two it shows CreateArticleDialog in
 * the child fragment manager.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.databinding.TabBaseBinding;
import app.main.listener.CreateArticleDialog;
import app.viewmodel.SimpleViewModel;

import com.alibaba.android.arouter.launcher.ARouter;

public class TimelineTabFragment extends BaseTabFragment<SimpleViewModel> {

    @Override
    public Fragment[] createFragments() {
        return new Fragment[]{new TimelineFragment(), new ArticleFragment(), new WenWenFragment()};
    }

    @Override
    public String[] createTitles() {
        return new String[]{"圈子", "话题", "问问"};
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The fragments array comes from the base class. Null entries and children not yet added
        // are skipped, so a tab never created is not called.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isAdded()) {
                fragment.onHiddenChanged(hidden);
            }
        }
    }

    @Override
    public boolean shouldAddAllTabs() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TabBaseBinding) binding).tabIcon.setVisibility(View.VISIBLE);
        ((TabBaseBinding) binding).tabIcon.setOnClickListener(v->{
            // Position 0 is the timeline tab, and positions 1 and 2 both open the article dialog.
            if (currentPosition == 0) {
                ARouter.getInstance().build("/com/createtimeline").navigation(getActivity());
            } else {
                FragmentManager fm = getChildFragmentManager();
                CreateArticleDialog dialog  = new CreateArticleDialog();
                dialog.show(fm, "article");
            }
        });
    }
}
