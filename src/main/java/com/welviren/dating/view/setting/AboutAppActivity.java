/*
 * Shows the installed app's version name in tv_version as "Version " followed by the name read
 * from PackageManager for this package.
 */
package com.welviren.dating.view.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.base.ui.BaseVmActivity;
import com.welviren.dating.R;

@Route(path = "/com/about")
public class AboutAppActivity extends BaseVmActivity {
    @Override
    public int getLayoutResource() {
        return R.layout.activity_about;
    }

    @Override
    public int getTitleResId() {
        return R.string.setting_about;
    }

    @Override
    public void initData() {
        TextView version = findViewById(R.id.tv_version);
        StringBuilder build = new StringBuilder("Version ");
        String versionName;
        try {
            PackageManager pm = getPackageManager();
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, the label reads just "Version " with nothing after it.
            versionName = "";
        }
        build.append(versionName);
        version.setText(build.toString());

    }
}
