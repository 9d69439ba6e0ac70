package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import b.u.N;

import com.welviren.dating.model.UserBgBean;

import app.adapter2.BindingAdapter;
import app.databinding.AbstractImageTextBinding;
import app.binding.DrawableIds;

import java.io.File;
import java.util.List;

public class UserBgBinder extends BindingAdapter {
    public Context context2;

    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        AbstractImageTextBinding itemBinding = (AbstractImageTextBinding) binding;
        UserBgBean.UserBgBeanItem item = (UserBgBean.UserBgBeanItem) data;
        Context context = this.context2;
        String path = item.path;
        ImageView imageView = itemBinding.ivIcon;
        int width = N.a(context, 0) / 3;
        int height = N.c(80.0f);
        f.g.a.m_2 requestManager = f.g.a.c_2.d(context);
        // Local paths are loaded as files, remote ones by URL.
        Object source = !path.startsWith("http") && !path.startsWith("https") ? new File(path) : path;
        f.g.a.k_2<Drawable> requestBuilder = requestManager.c();
        requestBuilder.a(source);
        ((f.g.a.k_2) ((f.g.a.k_2) ((f.g.a.k_2) requestBuilder.a(f.g.a.g.h_2.a(new f.g.a.c.d.a.w(5))).b(width, height))
                .b(DrawableIds.icon_default)).a(DrawableIds.icon_default)).a(imageView);
        itemBinding.tvTitle.setText(item.name);
    }

    public UserBgBinder(int layoutId, b.o.r<List<UserBgBean.UserBgBeanItem>> items, Context context) {
        super(layoutId, items);
        this.context2 = context;
    }
}
