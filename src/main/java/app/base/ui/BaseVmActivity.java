/*
 * Activity base for pages driven by an AndroidViewModel rather than a presenter. createPresenter
 * and createDisposable return null, so BaseActivity.onCreate skips presenter binding and takes the
 * layout from getLayoutResource through getLayoutId. After setContentView, initViewModel looks up
 * the view model class through CommonUtils and fetches the instance through ViewModelProviders;
 * subclasses read it through viewModel or getViewModel. The class also shows or hides the
 * right-hand icon and text of the title bar.
 */
package app.base.ui;

import androidx.lifecycle.ViewModelProviders;

import android.view.View;
import android.widget.ImageView;

import app.common.util.CommonUtils;

import app.binding.ViewIds;
import com.welviren.dating.common.base.SimpleBaseView;

public abstract class BaseVmActivity<M extends androidx.lifecycle.AndroidViewModel, V extends SimpleBaseView> extends BaseActivity<V> {
	public M viewModel;

	@Override
	public boolean isImmersive() {
		// Not immersive, so onCreate applies CommonUtils.setStatusBarColor(this, R.color.white) after initData.
		return false;
	}

	@Override
	public void initData() {
	}

	@Override
	public void initViewModel() {
		// BaseActivity.onCreate calls this only when getLayoutResource is nonzero; if CommonUtils
		// finds no class, viewModel stays null.
		final Class viewModelClass = CommonUtils.getViewModelClass(this);
		if (viewModelClass != null) {
			viewModel = (M) (ViewModelProviders.of(this).get(viewModelClass));
		}
	}

	@Override
	public void bindContentView(int layoutResId) {
	}

	public abstract int getLayoutResource();

	@Override
	public V createPresenter() {
		return null;
	}

	@Override
	public io.reactivex.disposables.CompositeDisposable createDisposable() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return getLayoutResource();
	}

	@Override
	public int getTitleResId() {
		return 0;
	}

	public M getViewModel() {
		return viewModel;
	}

	/**
	 * 设置右边内容
	 */
	public void setRightIcon(int rightIconResId, View.OnClickListener onClickListener) {
		try {
			ImageView imageView = findViewById(ViewIds.iv_right);
			if (imageView != null) {
				imageView.setVisibility(View.VISIBLE);
				imageView.setImageResource(rightIconResId);
				imageView.setOnClickListener(onClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏右边元素
	 */
	public void hideRightViews() {
		try {
			View tvView = findViewById(ViewIds.tv_right);
			if (tvView != null) {
				tvView.setVisibility(View.GONE);
			}
			View imageView = findViewById(ViewIds.iv_right);
			if (imageView != null) {
				imageView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
