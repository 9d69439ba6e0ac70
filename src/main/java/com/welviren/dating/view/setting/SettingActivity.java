/*
 * The settings menu. Each row of ll_setting gets a listener keyed by its child index, and that
 * index picks which route opens or which placeholder toast shows. The exit button routes to login
 * with a cleared task, and its background colour is chosen from the saved "sex" preference.
 */
package com.welviren.dating.view.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import com.welviren.dating.R;

@Route(path = "/com/setting")
public class SettingActivity extends BaseVmActivity {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    public int getTitleResId() {
        return R.string.setting_more;
    }

    @Override
    public void initData() {
        LinearLayout itemLayout = findViewById(R.id.ll_setting);
        TextView exit = findViewById(R.id.tv_exit);
        bindClickListeners(itemLayout, exit);
        // A stored "sex" of "1" selects the man colour; any other value selects the women colour.
        exit.setBackgroundColor(SpHelper.getInstance().getStringOrNull(this, "sex").equals("1") ? getResources().getColor(R.color.man) : getResources().getColor(R.color.women));
    }

    public void bindClickListeners(LinearLayout itemLayout, TextView exit) {
        // Every child of ll_setting must be a RelativeLayout, or the cast throws. The child's
        // index becomes its listener's position, so reordering rows in the layout changes what
        // each row does.
        for (int i = 0; i < itemLayout.getChildCount(); i++) {
            RelativeLayout childItem = (RelativeLayout) itemLayout.getChildAt(i);
            childItem.setOnClickListener(new ItemClickListener(i));
        }

        // NEW_TASK together with CLEAR_TASK discards the current task, so login becomes the only
        // screen and back cannot return to settings.
        exit.setOnClickListener(v -> ARouter.getInstance().build("/com/login").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation());
    }

    private final class ItemClickListener implements View.OnClickListener {
        public int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Positions are child indexes. Index 0 and anything above 6 do nothing. Index 4, for
            // example, opens the report screen titled "反馈", which ReportActivity sends as type
            // "1".
            switch (position) {
                case 1:
                    ToastUtils.showToast("敬请期待");
                    break;
                case 2:
                    ToastUtils.showToast("敬请期待");
                    break;
                case 3:
                    ARouter.getInstance().build("/com/private_setting").navigation();
                    break;
                case 4:
                    ARouter.getInstance().build("/com/report").withString("title", "反馈").navigation();
                    break;
                case 5:
                    ARouter.getInstance().build("/com/protocol").navigation();
                    break;
                case 6:
                    ARouter.getInstance().build("/com/about").navigation();
                    break;
                default:
                    break;
            }
        }
    }
}
