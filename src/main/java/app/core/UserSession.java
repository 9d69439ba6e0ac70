/*
 * Static helpers for the user's profile screens. Session values such as token, id, username, sex
 * and avatar are read from SpHelper's string store, and clearUserData ends the session. Fixed
 * option lists feed pickers, and small switches map numeric codes to labels and icons. Picture
 * lists are split into remote URLs and local files. The methods after the final comment only
 * forward to earlier ones, and every list method builds a new ArrayList per call, so callers may
 * modify it.
 */
package app.core;

import android.text.TextUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.Hobbies;
import com.welviren.dating.model.LabelBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.PicBean;

import app.binding.BaseApplication;
import app.net.cache.CacheManager;
import app.common.util.SpHelper;
import app.im.session.ChatManager;

import com.blankj.utilcode.util.CacheDoubleUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserSession {

    private static final int[] icons = new int[]{R.mipmap.icon_user_info_header, R.mipmap.icon_user_society};
    private static final String[] names = new String[]{"更多资料", "所属社团"};
    /**
     * getLabelList reads indices 0 to 7, so this array must keep at least eight entries.
     */
    public static final String[] labelNames = new String[]{"休闲", "家具", "看书", "复古", "创意", "日常", "技术", "优雅"};

    public static String getAvatar() {
        return SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "avatar");
    }

    public static List<String> getCarStatusOptions() {
        List<String> options = new ArrayList<>();
        options.add("已买车");
        options.add("未买车");
        return options;
    }

    public static List<String> getChildrenOptions() {
        List<String> options = new ArrayList<>();
        options.add("无子女");
        options.add("1个子女");
        options.add("2个子女");
        options.add("3个子女");
        options.add("多个子女");
        return options;
    }

    /**
     * Heights of 100 or less are ignored, keeping any earlier value; 620 is stored as the string
     * "620".
     */
    public static void setSoftHei(int softHei) {
        if (softHei <= 100) {
            return;
        }
        SpHelper.getInstance().putString(BaseApplication.instance, "softHei", softHei + "");
    }

    /**
     * Three default Hobbies objects.
     */
    public static List<Hobbies> getHobbyList() {
        List<Hobbies> beans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            beans.add(new Hobbies());
        }
        return beans;
    }

    public static List<String> getRelationshipOptions() {
        List<String> options = new ArrayList<>();
        options.add("伙伴");
        options.add("婚恋");
        return options;
    }

    public static List<String> getHousingOptions() {
        List<String> options = new ArrayList<>();
        options.add("无房");
        options.add("有房");
        options.add("租房");

        return options;
    }

    public static String getCompanionGeneration() {
        return SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "companionGeneration");
    }


    public static List<String> getMaritalStatusOptions() {
        List<String> options = new ArrayList<>();
        // 添加选项1
        options.add("未婚");
        // 添加选项2
        options.add("已婚");
        // 添加选项3
        options.add("离异");
        // 添加选项4
        options.add("丧偶");
        return options;
    }

    /**
     * The last option has no upper bound.
     */
    public static List<String> getIncomeOptions() {
        List<String> options = new ArrayList<>();
        // 添加选项1
        options.add("0 - 3000元");
        // 添加选项2
        options.add("3000 - 5000元");
        // 添加选项3
        options.add("5000 - 8000元");
        // 添加选项4
        options.add("8000 - 10000元");
        options.add("10000元以上");
        return options;
    }

    public static String getUserId() {
        return SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "id");
    }

    public static String getUsername() {
        return SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "username");
    }

    /**
     * The order matches toVisibilityCode, where the label at index i gets code i + 1.
     */
    public static List<String> getVisibilityOptions() {
        List<String> options = new ArrayList<>();
        // 添加选项1
        options.add("陌生人可见");
        // 添加选项2
        options.add("好友可见");
        // 添加选项3
        options.add("亲密好友可见");
        // 添加选项4
        options.add("自己可见");
        return options;
    }

    /**
     * A missing or non-numeric value makes parseInt throw, so -1 is returned. getPronoun treats -1
     * like any value other than 1.
     */
    public static int getSex() {
        try {
            return Integer.parseInt(SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "sex"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static List<LabelBean> getLabelList() {
        List<LabelBean> beans = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            LabelBean bean = new LabelBean();
            bean.labelName = labelNames[i];
            beans.add(bean);
        }
        return beans;
    }

    /**
     * Returns -1 until setSoftHei has stored a value above 100.
     */
    public static int getSoftHei() {
        try {
            return Integer.parseInt(SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "softHei"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Depends only on the token key, which clearUserData removes.
     */
    public static boolean isLoggedIn() {
        return !(TextUtils.isEmpty(SpHelper.getInstance().getStringOrNull(BaseApplication.instance, "token")));
    }

    /**
     * Unknown types return 0, meaning no icon resource, unlike getUserTypeIconFromString.
     */
    public static int getUserTypeIconRes(int type) {
        switch (type) {
            case 1:
                return R.mipmap.icon_user_type;
            case 2:
                return R.mipmap.icon_user_type_h;
            case 3:
                return R.mipmap.icon_user_type_b;
        }
        return 0;
    }

    /**
     * Only token, companionGeneration and login_status are removed. id, username, avatar, sex and
     * softHei stay stored. The chat connection is closed and the shared CacheDoubleUtils instance
     * is emptied.
     */
    public static void clearUserData() {
        SpHelper.getInstance().remove(BaseApplication.instance, "token");
        SpHelper.getInstance().remove(BaseApplication.instance, "companionGeneration");
        SpHelper.getInstance().remove(BaseApplication.instance, "login_status");
        ChatManager.getInstance().disconnect();


        // 获取缓存实例
        CacheDoubleUtils cacheManager = CacheManager.getInstance().getCache();

        // 清空内存缓存
        cacheManager.clear();
    }

    /**
     * A null or empty cover list yields a one-element list holding fallbackAvatar. Otherwise each
     * cover's picVideo is kept in order.
     */
    public static List<String> getCoverUrlsOrFallback(List<MapDialogUserBean.CoverBean> coverList, String fallbackAvatar) {
        List<String> picVideo = new ArrayList<>();
        if (coverList == null || coverList.size() == 0) {
            picVideo.add(fallbackAvatar);
        } else {
            for (int i = 0; i < coverList.size(); i++) {
                picVideo.add(coverList.get(i).picVideo);
            }
        }
        return picVideo;
    }

    /**
     * Labels first map to 0 to 3, then shift to 1 to 4; "好友可见" gives 1, then 2. An unmatched label
     * falls to the final return and also gives 1, the same as the first option.
     */
    public static int toVisibilityCode(String label) {
        int result = -1;
        switch (label) {
            case "陌生人可见":
                result = 0;
                break;
            case "好友可见":
                result = 1;
                break;
            case "亲密好友可见":
                result = 2;
                break;
            case "自己可见":
                result = 3;
                break;
        }
        switch (result) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
        }
        return 1;
    }

    /**
     * Only 1 selects "他"; every other value, including -1 from getSex, gives "她".
     */
    public static String getPronoun(int sex) {
        return sex == 1 ? "他" : "她";
    }

    /**
     * One default item, so a comment list is never empty.
     */
    public static List<LogCommentBean.LogCommentBeanItem> createEmptyCommentList() {
        List<LogCommentBean.LogCommentBeanItem> list = new ArrayList<>();
        list.add(new LogCommentBean.LogCommentBeanItem());
        return list;
    }

    public static List<String> getRemoteUrls(List<PicBean> datas) {

        List<String> str = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).picVideo.startsWith("http://") || datas.get(i).picVideo.startsWith("https://"))
                str.add(datas.get(i).picVideo);
        }

        return str;
    }

    /**
     * Unknown strings fall back to the type-1 icon instead of 0.
     */
    public static int getUserTypeIconFromString(String userType) {
        switch (userType) {
            case "1":
                return R.mipmap.icon_user_type;
            case "2":
                return R.mipmap.icon_user_type_h;
            case "3":
                return R.mipmap.icon_user_type_b;
        }
        return R.mipmap.icon_user_type;
    }

    public static List<File> getLocalFiles(List<PicBean> datas) {

        List<File> str = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            if (!(datas.get(i).picVideo.startsWith("http://") || datas.get(i).picVideo.startsWith("https://")))
                str.add(new File(datas.get(i).picVideo));
        }

        return str;
    }

    /**
     * Three fixed remote image URLs for sample content.
     */
    public static List<String> getSamplePhotoUrls() {
        List<String> list = new ArrayList<>();
        list.add("http://www.sz.gov.cn/cn/xxgk/zfxxgj/bmdt/201412/W020141230595804927597.jpg");
        list.add("http://tyunfile.71360.com/UpLoadFile/2019/7/16/17/636988946048751840_cdpxyy_8545418.jpg");
        list.add("http://www.nkhxl.com/ueditor/upload/image/20161103/6361378101049375005029437.jpg");
        return list;
    }

    /**
     * Codes 1 to 5 match getChildrenOptions index code - 1; code 3 gives "2个子女". Any other code
     * returns an empty string.
     */
    public static String getChildrenText(int children) {
        switch (children) {
            case 1:
                return "无子女";
            case 2:
                return "1个子女";
            case 3:
                return "2个子女";
            case 4:
                return "3个子女";
            case 5:
                return "多个子女";
        }
        return "";
    }

    /**
     * setValue is a LiveData call that must run on the main thread.
     */
    public static androidx.lifecycle.MutableLiveData<List<FastListBean.FastListBeanItem>> toLiveData(FastListBean fastListBean) {
        androidx.lifecycle.MutableLiveData<List<FastListBean.FastListBeanItem>> data = new androidx.lifecycle.MutableLiveData<>();
        data.setValue(fastListBean.datas);
        return data;
    }

    /**
     * Each path string becomes a File in the same order.
     */
    public static ArrayList<File> toFiles(ArrayList<String> paths) {
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            files.add(new File(paths.get(i)));
        }
        return files;
    }
    // The same lists and icons under the names other screens call them by.

    public static List<LabelBean> getLabelBeans() {
        return getLabelList();
    }

    public static List<LabelBean> defaultLabels() {
        return getLabelList();
    }

    public static int getGradeIcon(int membershipGrade) {
        // Unknown grades give 0, while getGradeIconByText falls back to the grade-1 icon.
        return getUserTypeIconRes(membershipGrade);
    }

    public static int getMembershipIcon(int membershipGrade) {
        return getUserTypeIconRes(membershipGrade);
    }

    public static int getGradeIconByText(String membershipGrade) {
        return getUserTypeIconFromString(membershipGrade);
    }

    public static String getThingText(int thing) {
        // Uses the children codes, so only 1 to 5 give text.
        return getChildrenText(thing);
    }

    public static List<String> getPermissionList() {
        return getVisibilityOptions();
    }

    public static androidx.lifecycle.MutableLiveData<List<FastListBean.FastListBeanItem>> toFastTexts(FastListBean fastListBean) {
        return toLiveData(fastListBean);
    }

    public static List<String> toBannerImages(List<MapDialogUserBean.CoverBean> coverList, String fallbackAvatar) {
        return getCoverUrlsOrFallback(coverList, fallbackAvatar);
    }

    public static List<LogCommentBean.LogCommentBeanItem> placeholderComments() {
        return createEmptyCommentList();
    }
}
