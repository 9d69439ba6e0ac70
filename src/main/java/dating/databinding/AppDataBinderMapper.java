/*
 * Turns an inflated layout's root view into the binding object for that layout, using the androidx
 * data binding mapper hooks. A static table gives each R.layout id a small local number from 1 to
 * 109. getDataBinder looks that number up, checks the root view's tag against the one string
 * expected for that layout, and then either constructs the matching binding class or throws. The
 * numbers are split over three range blocks, and the last range is handed to
 * getDataBinderAbove100. Two further tables turn a tag string back into a layout id and the single
 * variable id into its name, and collectDependencies returns two more mappers.
 */
package dating.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActionTextBinding;
import app.databinding.ActivePersonsBinding;
import app.databinding.ActivityWenWenDetailBinding;
import app.databinding.AgeTypeEditBinding;
import app.databinding.ArticleBinding;
import app.databinding.ArticleEditBinding;
import app.databinding.BannerVideoBinding;
import app.databinding.BindPhoneBindingImpl;
import app.databinding.ChatActivityBinding;
import app.databinding.ChatListBinding;
import app.databinding.CodeInputBinding;
import app.databinding.CommentEditBinding;
import app.databinding.ConversationItemBindingImpl;
import app.databinding.ConversationListBinding;
import app.databinding.ContentListBinding;
import app.databinding.CreateTimelineBinding;
import app.databinding.CropAvatarBinding;
import app.databinding.DetailBinding;
import app.databinding.EditDetailBinding;
import app.databinding.EditNameBinding;
import app.databinding.FragmentReleaseLogUserBindingImpl;
import app.databinding.FastListItemBinding;
import app.databinding.ItemFastListBindingImpl;
import app.databinding.FilterBinding;
import app.databinding.FragmentCommentDetailBinding;
import app.databinding.FragmentCommentInputBinding;
import app.databinding.FriendActivityBinding;
import app.databinding.FriendItemBindingImpl;
import app.databinding.ItemFriendBindingImpl;
import app.databinding.ItemFriendFansBindingImpl;
import app.databinding.ItemGroupInfoBindingImpl;
import app.databinding.FriendListBinding;
import app.databinding.GroupInfoBinding;
import app.databinding.HomeItemBinding;
import app.databinding.HomeTabsBinding;
import app.databinding.HotItemBinding;
import app.databinding.IdentityUploadBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageOnlyBinding;
import app.databinding.ImageTitleBinding;
import app.databinding.ItemAvatarNameBinding;
import app.databinding.ItemLogCommentBinding;
import app.databinding.ItemMediaBinding;
import app.databinding.ItemTextBinding;
import app.databinding.ItemWenWenBinding;
import app.databinding.LabelEditBinding;
import app.databinding.LabelListBinding;
import app.databinding.LoginBinding;
import app.databinding.MainBinding;
import app.databinding.MainContentBinding;
import app.databinding.MainPageBinding;
import app.databinding.MapBarrageBinding;
import app.databinding.MapLogItemBinding;
import app.databinding.MapLogItemBindingImpl;
import app.databinding.MapNpItemBinding;
import app.databinding.MessageInputBinding;
import app.databinding.ItemSystemMessageBindingImpl;
import app.databinding.MessageItemBindingImpl;
import app.databinding.MomentItemBinding;
import app.databinding.MediaPostItemBindingImpl;
import app.databinding.NameChildrenBinding;
import app.databinding.PhotoItemBinding;
import app.databinding.PicItemBinding;
import app.databinding.PicVideoBinding;
import app.databinding.PostDetailBindingImpl;
import app.databinding.PostItemBindingImpl;
import app.databinding.PrivateSettingBindingImpl;
import app.databinding.ProfileGenderBinding;
import app.databinding.ProfileHeaderBinding;
import app.databinding.ProgressPickerBinding;
import app.databinding.PublishBinding;
import app.databinding.QrCodeBinding;
import app.databinding.RecyclerAdapterBinding;
import app.databinding.FragmentFaceBindingImpl;
import app.databinding.FragmentSocietyPicBindingImpl;
import app.databinding.RecyclerFragmentBindingImpl;
import app.databinding.RecyclerViewBinding;
import app.databinding.SearchBinding;
import app.databinding.SelectableItemBinding;
import app.databinding.ActivityInterestBindingImpl;
import app.databinding.SlideRecyclerItemBinding;
import app.databinding.SquareMsgItemBinding;
import app.databinding.SquareMsgItemBindingImpl;
import app.databinding.SquareMsgTextBindingImpl;
import app.databinding.SwipeListBinding;
import app.databinding.SystemNoticeBinding;
import app.databinding.TabLayoutBinding;
import app.databinding.TextInfoDetailBinding;
import app.databinding.TextItemBinding;
import app.databinding.SimpleTextBindingImpl;
import app.databinding.ItemFaceBindingImpl;
import app.databinding.TimelineBinding;
import app.databinding.TopicItemBinding;
import app.databinding.TopicListBinding;
import app.databinding.ListActivityBindingImpl;
import app.databinding.UpdateAppDialogBindingImpl;
import app.databinding.UserCardBinding;
import app.databinding.UserInfoBinding;
import app.databinding.UserInfoDetailBinding;
import app.databinding.UserInfoDetailBindingImpl;
import app.databinding.ItemUserInfoBindingImpl;
import app.databinding.UserItemBinding;
import app.databinding.VideoItemBinding;
import app.databinding.ItemSocietyPicBindingImpl;
import app.databinding.VideoPicItemBinding;
import app.databinding.WenWenItemBinding;
import app.databinding.ItemWenwenBindingImpl;
import app.databinding.WenWenListBinding;
import app.databinding.WenWenBindingImpl;

import com.welviren.dating.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every public method here overrides a DataBinderMapper hook. An instance holds no fields of its
 * own: all tables are static and are filled once, when this class or one of its nested holder
 * classes is first initialized. To add or remove a layout, keep four things in step: the local
 * number constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, its case in the switch for the right
 * range, and its tag string in InnerLayoutIdLookup.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put. A 0 therefore means the layout is unknown, and getDataBinder relies on this by testing
   * for values greater than 0. Each number must be unique, since the switch statements select on
   * it and two cases cannot share a label.
   */
  private static final int LAYOUT_ACTIVITYBINDPHONE = 1;

  private static final int LAYOUT_ACTIVITYCERTIFICATION = 2;

  private static final int LAYOUT_ACTIVITYCHAT = 3;

  private static final int LAYOUT_ACTIVITYCODE = 4;

  private static final int LAYOUT_ACTIVITYCOMMENT = 5;

  private static final int LAYOUT_ACTIVITYCREATETIMELINE = 6;

  private static final int LAYOUT_ACTIVITYCROPIMAGE = 7;

  private static final int LAYOUT_ACTIVITYFRIEND = 8;

  private static final int LAYOUT_ACTIVITYFRIENDVERIFICATION = 9;

  private static final int LAYOUT_ACTIVITYGENDER = 10;

  private static final int LAYOUT_ACTIVITYGROUPINFO = 11;

  private static final int LAYOUT_ACTIVITYINTEREST = 12;

  private static final int LAYOUT_ACTIVITYLABEL = 13;

  private static final int LAYOUT_ACTIVITYLOGCOLLECTIONLIST = 14;

  private static final int LAYOUT_ACTIVITYLOGCOLUMN = 15;

  private static final int LAYOUT_ACTIVITYLOGCOLUMNEDIT = 16;

  private static final int LAYOUT_ACTIVITYLOGDETAIL = 17;

  private static final int LAYOUT_ACTIVITYLOGPERSONDETAIL = 18;

  private static final int LAYOUT_ACTIVITYLOGIN = 19;

  private static final int LAYOUT_ACTIVITYMAIN = 20;

  private static final int LAYOUT_ACTIVITYMAP = 21;

  private static final int LAYOUT_ACTIVITYPHOTODETAIL = 22;

  private static final int LAYOUT_ACTIVITYPRIVATESETTING = 23;

  private static final int LAYOUT_ACTIVITYRELEASELOG = 24;

  private static final int LAYOUT_ACTIVITYREPORT = 25;

  private static final int LAYOUT_ACTIVITYSELECTEDCOLUMN = 26;

  private static final int LAYOUT_ACTIVITYSELECTION = 27;

  private static final int LAYOUT_ACTIVITYSELECTIONDETAIL = 28;

  private static final int LAYOUT_ACTIVITYSELECTIONSOCIETY = 29;

  private static final int LAYOUT_ACTIVITYSHOPSOCIETY = 30;

  private static final int LAYOUT_ACTIVITYSHOPSOCIETYDETAIL = 31;

  private static final int LAYOUT_ACTIVITYSOFTKEY = 32;

  private static final int LAYOUT_ACTIVITYSYSTEMMESSAGE = 33;

  private static final int LAYOUT_ACTIVITYUSERBUSINESS = 34;

  private static final int LAYOUT_ACTIVITYUSERHEADER = 35;

  private static final int LAYOUT_ACTIVITYUSERINFO = 36;

  private static final int LAYOUT_ACTIVITYUSERINFODETAIL = 37;

  private static final int LAYOUT_ACTIVITYUSERINFOPDETAIL = 38;

  private static final int LAYOUT_ACTIVITYUSERLABEL = 39;

  private static final int LAYOUT_ACTIVITYUSERPHOTOS = 40;

  private static final int LAYOUT_ACTIVITYWENWEN = 41;

  private static final int LAYOUT_ACTIVITYWENWENDETAIL = 42;

  /**
   * From 43 on, the numbers cover layouts that are not activities. The numbering follows the
   * alphabetical order of the layout names. Case labels use these constants by name, so
   * renumbering keeps them matched, but it can move a layout across the 50 or 100 boundary that
   * decides which block reaches its case.
   */
  private static final int LAYOUT_COMMONEXPLAYOUT = 43;

  private static final int LAYOUT_DIALOGCREATEARTICLE = 44;

  private static final int LAYOUT_DIALOGSHOPINFO = 45;

  private static final int LAYOUT_DIALOGUPDATEAPP = 46;

  /**
   * Fragment layouts use 47 to 64, which spans the first boundary. Numbers 47 to 50 are resolved
   * in the first switch of getDataBinder, and 51 to 64 only in the second.
   */
  private static final int LAYOUT_FRAGMENTACTIVEUSER = 47;

  private static final int LAYOUT_FRAGMENTARTICLE = 48;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 49;

  /**
   * 50 is the highest number the first switch handles. The second block is entered only for
   * numbers above 50, so any layout numbered 50 or below must keep its case in the first switch,
   * or it becomes unreachable.
   */
  private static final int LAYOUT_FRAGMENTFACE = 50;

  /**
   * 51 is the first number handled by the block guarded by the test for values above 50.
   */
  private static final int LAYOUT_FRAGMENTFRIEND = 51;

  private static final int LAYOUT_FRAGMENTHOMECONTENT = 52;

  private static final int LAYOUT_FRAGMENTLABLE = 53;

  private static final int LAYOUT_FRAGMENTLOGLIST = 54;

  private static final int LAYOUT_FRAGMENTLOGUSER = 55;

  private static final int LAYOUT_FRAGMENTME = 56;

  private static final int LAYOUT_FRAGMENTPHOTO = 57;

  private static final int LAYOUT_FRAGMENTRELEASELOGUSER = 58;

  private static final int LAYOUT_FRAGMENTSHOPINFO = 59;

  private static final int LAYOUT_FRAGMENTSOCIETYPIC = 60;

  private static final int LAYOUT_FRAGMENTSQUARE = 61;

  private static final int LAYOUT_FRAGMENTTAB = 62;

  private static final int LAYOUT_FRAGMENTTIMELINECONTENT = 63;

  private static final int LAYOUT_FRAGMENTWENWEN = 64;

  /**
   * Header layouts take 65 to 67, all inside the second switch.
   */
  private static final int LAYOUT_HEADERARTICLE = 65;

  private static final int LAYOUT_HEADERSEARCHLAYOUT = 66;

  private static final int LAYOUT_HEADERWENWEN = 67;

  /**
   * Item layouts run from 68 to 109, so they span the 100 boundary. Those up to 100 are bound in
   * the second switch, and the rest in getDataBinderAbove100.
   */
  private static final int LAYOUT_ITEMACTIVE = 68;

  private static final int LAYOUT_ITEMACTIVEMEMBER = 69;

  private static final int LAYOUT_ITEMAGE = 70;

  private static final int LAYOUT_ITEMARTICLE = 71;

  private static final int LAYOUT_ITEMBARRAGETXT = 72;

  private static final int LAYOUT_ITEMBARRAGEVOICE = 73;

  private static final int LAYOUT_ITEMCHATSYSTEMCONTACT = 74;

  private static final int LAYOUT_ITEMCHILDRENSTATUS = 75;

  private static final int LAYOUT_ITEMCOMMENT = 76;

  private static final int LAYOUT_ITEMCOMMONEXP = 77;

  private static final int LAYOUT_ITEMCONVERSATION = 78;

  private static final int LAYOUT_ITEMFACE = 79;

  private static final int LAYOUT_ITEMFASTLIST = 80;

  private static final int LAYOUT_ITEMFRIEND = 81;

  private static final int LAYOUT_ITEMFRIENDFANS = 82;

  private static final int LAYOUT_ITEMGROUPINFO = 83;

  private static final int LAYOUT_ITEMHOME = 84;

  private static final int LAYOUT_ITEMINTEREST = 85;

  private static final int LAYOUT_ITEMLOG = 86;

  private static final int LAYOUT_ITEMLOGCOMMENT = 87;

  private static final int LAYOUT_ITEMLOGCONTENT = 88;

  private static final int LAYOUT_ITEMLOGPICVIDEO = 89;

  private static final int LAYOUT_ITEMMAPBARRAGE = 90;

  private static final int LAYOUT_ITEMMARRIAGESTATUS = 91;

  private static final int LAYOUT_ITEMMEDIAIMG = 92;

  private static final int LAYOUT_ITEMMEDIAIMGADD = 93;

  private static final int LAYOUT_ITEMMEDIAIMGMAX = 94;

  private static final int LAYOUT_ITEMPHOTODETAIL = 95;

  private static final int LAYOUT_ITEMPOPUPMESSAGE = 96;

  private static final int LAYOUT_ITEMPUBLICLOG = 97;

  private static final int LAYOUT_ITEMSELECTEDCOLUMN = 98;

  private static final int LAYOUT_ITEMSHOPGROUPHEADER = 99;

  /**
   * 100 is the highest number the second switch handles. Anything above it reaches the third test
   * and the helper method.
   */
  private static final int LAYOUT_ITEMSOCIETYPIC = 100;

  /**
   * 101 is the first number resolved only through getDataBinderAbove100.
   */
  private static final int LAYOUT_ITEMSYSTEMMESSAGE = 101;

  private static final int LAYOUT_ITEMTIMELINE = 102;

  private static final int LAYOUT_ITEMTOPIC = 103;

  private static final int LAYOUT_ITEMUSERBG = 104;

  private static final int LAYOUT_ITEMUSERINFO = 105;

  private static final int LAYOUT_ITEMUSERPAGERPV = 106;

  private static final int LAYOUT_ITEMUSERPHOTOCLASSIFICATION = 107;

  private static final int LAYOUT_ITEMUSERPHOTOCLASSIFICATIONSECONDARY = 108;

  /**
   * 109 is the highest local number, and the capacities of 109 given to both lookup tables match
   * this count. Those capacities are only sizing hints: SparseIntArray and HashMap both grow on
   * their own if more entries are added.
   */
  private static final int LAYOUT_ITEMWENWEN = 109;

  /**
   * Maps R.layout ids to the local numbers above. The constructor argument is only an initial
   * capacity. Looking up an id that was never put gives 0, which every range test in getDataBinder
   * treats as not handled here. The static block below fills the map before any method of this
   * class can run, because class initialization completes first.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // Each put pairs an R.layout id with the constant of the same name. If two puts used the same
    // key, the later one would overwrite the earlier, and the first layout would then map to the
    // wrong number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bindphone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_certification, LAYOUT_ACTIVITYCERTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code, LAYOUT_ACTIVITYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment, LAYOUT_ACTIVITYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_timeline, LAYOUT_ACTIVITYCREATETIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop_image, LAYOUT_ACTIVITYCROPIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend, LAYOUT_ACTIVITYFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_verification, LAYOUT_ACTIVITYFRIENDVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gender, LAYOUT_ACTIVITYGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_info, LAYOUT_ACTIVITYGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_interest, LAYOUT_ACTIVITYINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label, LAYOUT_ACTIVITYLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_collection_list, LAYOUT_ACTIVITYLOGCOLLECTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_column, LAYOUT_ACTIVITYLOGCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_column_edit, LAYOUT_ACTIVITYLOGCOLUMNEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_detail, LAYOUT_ACTIVITYLOGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_log_person_detail, LAYOUT_ACTIVITYLOGPERSONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_detail, LAYOUT_ACTIVITYPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_private_setting, LAYOUT_ACTIVITYPRIVATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_log, LAYOUT_ACTIVITYRELEASELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selected_column, LAYOUT_ACTIVITYSELECTEDCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selection, LAYOUT_ACTIVITYSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selection_detail, LAYOUT_ACTIVITYSELECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_selection_society, LAYOUT_ACTIVITYSELECTIONSOCIETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_society, LAYOUT_ACTIVITYSHOPSOCIETY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_society_detail, LAYOUT_ACTIVITYSHOPSOCIETYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_softkey, LAYOUT_ACTIVITYSOFTKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_message, LAYOUT_ACTIVITYSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_business, LAYOUT_ACTIVITYUSERBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_header, LAYOUT_ACTIVITYUSERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_detail, LAYOUT_ACTIVITYUSERINFODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info_p_detail, LAYOUT_ACTIVITYUSERINFOPDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_label, LAYOUT_ACTIVITYUSERLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_photos, LAYOUT_ACTIVITYUSERPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenwen, LAYOUT_ACTIVITYWENWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wenwen_detail, LAYOUT_ACTIVITYWENWENDETAIL);
    // The layout name's prefix plays no part in lookup. Only the R.layout id value is used as the
    // key, so layouts with names such as common_exp_layout are handled like any other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_exp_layout, LAYOUT_COMMONEXPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_article, LAYOUT_DIALOGCREATEARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shop_info, LAYOUT_DIALOGSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_update_app, LAYOUT_DIALOGUPDATEAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_active_user, LAYOUT_FRAGMENTACTIVEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_article, LAYOUT_FRAGMENTARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    // fragment_face gets 50, the last number whose binding is chosen in the first switch block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_face, LAYOUT_FRAGMENTFACE);
    // fragment_friend gets 51, so its binding is found only after the first switch falls through.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_friend, LAYOUT_FRAGMENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_content, LAYOUT_FRAGMENTHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lable, LAYOUT_FRAGMENTLABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_list, LAYOUT_FRAGMENTLOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log_user, LAYOUT_FRAGMENTLOGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_me, LAYOUT_FRAGMENTME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo, LAYOUT_FRAGMENTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_release_log_user, LAYOUT_FRAGMENTRELEASELOGUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_info, LAYOUT_FRAGMENTSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_society_pic, LAYOUT_FRAGMENTSOCIETYPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_square, LAYOUT_FRAGMENTSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab, LAYOUT_FRAGMENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timeline_content, LAYOUT_FRAGMENTTIMELINECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wenwen, LAYOUT_FRAGMENTWENWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_article, LAYOUT_HEADERARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_search_layout, LAYOUT_HEADERSEARCHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_wenwen, LAYOUT_HEADERWENWEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active, LAYOUT_ITEMACTIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_active_member, LAYOUT_ITEMACTIVEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_age, LAYOUT_ITEMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article, LAYOUT_ITEMARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_barrage_txt, LAYOUT_ITEMBARRAGETXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_barrage_voice, LAYOUT_ITEMBARRAGEVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_chat_system_contact, LAYOUT_ITEMCHATSYSTEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_children_status, LAYOUT_ITEMCHILDRENSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment, LAYOUT_ITEMCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_exp, LAYOUT_ITEMCOMMONEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_face, LAYOUT_ITEMFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fast_list, LAYOUT_ITEMFASTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend, LAYOUT_ITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_friend_fans, LAYOUT_ITEMFRIENDFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_info, LAYOUT_ITEMGROUPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home, LAYOUT_ITEMHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_interest, LAYOUT_ITEMINTEREST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log, LAYOUT_ITEMLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_comment, LAYOUT_ITEMLOGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_content, LAYOUT_ITEMLOGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_log_pic_video, LAYOUT_ITEMLOGPICVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_map_barrage, LAYOUT_ITEMMAPBARRAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_marriage_status, LAYOUT_ITEMMARRIAGESTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_img, LAYOUT_ITEMMEDIAIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_img_add, LAYOUT_ITEMMEDIAIMGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_media_img_max, LAYOUT_ITEMMEDIAIMGMAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo_detail, LAYOUT_ITEMPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_message, LAYOUT_ITEMPOPUPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_public_log, LAYOUT_ITEMPUBLICLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_selected_column, LAYOUT_ITEMSELECTEDCOLUMN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_group_header, LAYOUT_ITEMSHOPGROUPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_society_pic, LAYOUT_ITEMSOCIETYPIC);
    // Entries from here on map to numbers above 100, which getDataBinder passes on to
    // getDataBinderAbove100.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_system_message, LAYOUT_ITEMSYSTEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline, LAYOUT_ITEMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_topic, LAYOUT_ITEMTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_bg, LAYOUT_ITEMUSERBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_info, LAYOUT_ITEMUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_pager_pv, LAYOUT_ITEMUSERPAGERPV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_photo_classification, LAYOUT_ITEMUSERPHOTOCLASSIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_photo_classification_secondary, LAYOUT_ITEMUSERPHOTOCLASSIFICATIONSECONDARY);
    // This put completes the 109 entries. A layout without a put is never bound by getDataBinder,
    // even if a case exists for it, because its lookup returns 0 and no range test passes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wenwen, LAYOUT_ITEMWENWEN);
  }

  /**
   * Returns the binding for a single root view. The local number picks the case, and within it the
   * view's tag must equal the expected string exactly. A match constructs the case's binding class
   * with the given component and view; a mismatch throws IllegalArgumentException naming the
   * layout and the tag received. An unknown layout id returns null without reading the view.
   * Example: R.layout.item_log maps to 86, so the first switch finds nothing, the block above 50
   * finds LAYOUT_ITEMLOG, and a tag of layout/item_log_0 produces a MapLogItemBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put gives 0 here. That makes all three range tests below false and
    // leads straight to the final return of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This block runs for every known layout, 1 to 109, but its switch has cases only up to 50.
    // For higher numbers the switch matches nothing, and control falls out to the next range test.
    // Any case placed in this switch is reachable whatever its number.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a known layout whose root view has no tag fails
      // here, even when its case lives in a later block.
      final Object tag = view.getTag();
      // A missing tag is reported with a plain RuntimeException, while a wrong tag gets an
      // IllegalArgumentException inside the case. Callers can use the two exception types to tell
      // the failures apart.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases here cover local numbers 1 to 50, and there is one for each of them. Every one of
      // these cases either returns or throws, so control leaves this block only when no case
      // matched.
      switch(localizedLayoutId) {
        // Each case has the same shape. It calls equals on the string literal, which works for a
        // tag of any Object type, then constructs the binding or throws. A tag that is not a
        // String never equals the literal, so it always leads to the exception.
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bindphone_0".equals(tag)) {
            return new BindPhoneBindingImpl(component, view);
          }
          // The message joins the tag by string concatenation, so any tag object shows up as its
          // toString value. This line is the only way out of the case when the tag does not match.
          throw new IllegalArgumentException("The tag for activity_bindphone is invalid. Received: " + tag);
        }
        // The tag check is strict even between valid tags. A root from activity_certification
        // carries layout/activity_certification_0 and gets an IdentityUploadBinding. The same view
        // carrying another layout's tag still throws, because layoutId has already fixed the case.
        case  LAYOUT_ACTIVITYCERTIFICATION: {
          if ("layout/activity_certification_0".equals(tag)) {
            return new IdentityUploadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_certification is invalid. Received: " + tag);
        }
        // The class built does not have to share the layout's name. Each case alone fixes which
        // binding class belongs to which layout, so changing that pairing means editing only the
        // case and its import.
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ChatActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCODE: {
          if ("layout/activity_code_0".equals(tag)) {
            return new CodeInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMENT: {
          if ("layout/activity_comment_0".equals(tag)) {
            return new CommentEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETIMELINE: {
          if ("layout/activity_create_timeline_0".equals(tag)) {
            return new CreateTimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_timeline is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCROPIMAGE: {
          if ("layout/activity_crop_image_0".equals(tag)) {
            return new CropAvatarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_crop_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRIEND: {
          if ("layout/activity_friend_0".equals(tag)) {
            return new FriendActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend is invalid. Received: " + tag);
        }
        // activity_friend_verification is bound with UserCardBinding. As in every case, the
        // constructor receives the component and the root view unchanged.
        case  LAYOUT_ACTIVITYFRIENDVERIFICATION: {
          if ("layout/activity_friend_verification_0".equals(tag)) {
            return new UserCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_friend_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGENDER: {
          if ("layout/activity_gender_0".equals(tag)) {
            return new ProfileGenderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPINFO: {
          if ("layout/activity_group_info_0".equals(tag)) {
            return new GroupInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEREST: {
          if ("layout/activity_interest_0".equals(tag)) {
            return new ActivityInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABEL: {
          if ("layout/activity_label_0".equals(tag)) {
            return new ProgressPickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGCOLLECTIONLIST: {
          if ("layout/activity_log_collection_list_0".equals(tag)) {
            return new SwipeListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_collection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGCOLUMN: {
          if ("layout/activity_log_column_0".equals(tag)) {
            return new DetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGCOLUMNEDIT: {
          if ("layout/activity_log_column_edit_0".equals(tag)) {
            return new EditDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_column_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGDETAIL: {
          if ("layout/activity_log_detail_0".equals(tag)) {
            return new FragmentCommentDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_detail is invalid. Received: " + tag);
        }
        // activity_log_person_detail builds FragmentCommentInputBinding, while activity_log_detail
        // just above builds FragmentCommentDetailBinding. These are distinct classes chosen per
        // layout.
        case  LAYOUT_ACTIVITYLOGPERSONDETAIL: {
          if ("layout/activity_log_person_detail_0".equals(tag)) {
            return new FragmentCommentInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_log_person_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAP: {
          if ("layout/activity_map_0".equals(tag)) {
            return new MainPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
        }
        // activity_photo_detail builds PostDetailBindingImpl. Some cases construct a class ending
        // in Impl and others do not, and the code treats them the same way.
        case  LAYOUT_ACTIVITYPHOTODETAIL: {
          if ("layout/activity_photo_detail_0".equals(tag)) {
            return new PostDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVATESETTING: {
          if ("layout/activity_private_setting_0".equals(tag)) {
            return new PrivateSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_private_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRELEASELOG: {
          if ("layout/activity_release_log_0".equals(tag)) {
            return new ArticleEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_release_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREPORT: {
          if ("layout/activity_report_0".equals(tag)) {
            return new PublishBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTEDCOLUMN: {
          if ("layout/activity_selected_column_0".equals(tag)) {
            return new SlideRecyclerItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTION: {
          if ("layout/activity_selection_0".equals(tag)) {
            return new FilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTIONDETAIL: {
          if ("layout/activity_selection_detail_0".equals(tag)) {
            return new HomeTabsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTIONSOCIETY: {
          if ("layout/activity_selection_society_0".equals(tag)) {
            return new AgeTypeEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selection_society is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPSOCIETY: {
          if ("layout/activity_shop_society_0".equals(tag)) {
            return new MainContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_society is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOPSOCIETYDETAIL: {
          if ("layout/activity_shop_society_detail_0".equals(tag)) {
            return new ActivePersonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_society_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSOFTKEY: {
          if ("layout/activity_softkey_0".equals(tag)) {
            return new MessageInputBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_softkey is invalid. Received: " + tag);
        }
        // activity_system_message is bound with RecyclerViewBinding, and item_system_message,
        // numbered 101, is bound in getDataBinderAbove100 with a different class.
        case  LAYOUT_ACTIVITYSYSTEMMESSAGE: {
          if ("layout/activity_system_message_0".equals(tag)) {
            return new RecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_system_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERBUSINESS: {
          if ("layout/activity_user_business_0".equals(tag)) {
            return new QrCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_business is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERHEADER: {
          if ("layout/activity_user_header_0".equals(tag)) {
            return new EditNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new UserInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        // activity_user_info_detail builds UserInfoDetailBindingImpl, while
        // activity_user_info_p_detail, the next case, builds UserInfoDetailBinding. They are
        // separate classes, so the two cases cannot be merged or swapped.
        case  LAYOUT_ACTIVITYUSERINFODETAIL: {
          if ("layout/activity_user_info_detail_0".equals(tag)) {
            return new UserInfoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOPDETAIL: {
          if ("layout/activity_user_info_p_detail_0".equals(tag)) {
            return new UserInfoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_p_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERLABEL: {
          if ("layout/activity_user_label_0".equals(tag)) {
            return new LabelEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPHOTOS: {
          if ("layout/activity_user_photos_0".equals(tag)) {
            return new SystemNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWENWEN: {
          if ("layout/activity_wenwen_0".equals(tag)) {
            return new WenWenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wenwen is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWENWENDETAIL: {
          if ("layout/activity_wenwen_detail_0".equals(tag)) {
            return new ActivityWenWenDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wenwen_detail is invalid. Received: " + tag);
        }
        // common_exp_layout, number 43, is the first layout without the activity_ prefix. It is
        // resolved here like the others and bound with ChatListBinding.
        case  LAYOUT_COMMONEXPLAYOUT: {
          if ("layout/common_exp_layout_0".equals(tag)) {
            return new ChatListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_exp_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCREATEARTICLE: {
          if ("layout/dialog_create_article_0".equals(tag)) {
            return new ArticleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_create_article is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHOPINFO: {
          if ("layout/dialog_shop_info_0".equals(tag)) {
            return new BannerVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_shop_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEAPP: {
          if ("layout/dialog_update_app_0".equals(tag)) {
            return new UpdateAppDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_app is invalid. Received: " + tag);
        }
        // fragment_active_user, number 47, is the first fragment layout. Together with the next
        // three cases it is reached in this first switch, not in the fragment-heavy second one.
        case  LAYOUT_FRAGMENTACTIVEUSER: {
          if ("layout/fragment_active_user_0".equals(tag)) {
            return new RecyclerFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_active_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTICLE: {
          if ("layout/fragment_article_0".equals(tag)) {
            return new ListActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION: {
          if ("layout/fragment_conversation_0".equals(tag)) {
            return new ConversationListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
        }
        // This is the last case of the first switch. Numbers 51 and above leave the switch without
        // a match and continue at the next test.
        case  LAYOUT_FRAGMENTFACE: {
          if ("layout/fragment_face_0".equals(tag)) {
            return new FragmentFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_face is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the first switch neither returned nor threw, which for a known layout
    // means its number is above 50. Example: item_log, number 86, passes this test. fragment_face,
    // number 50, never gets here, because its case above always returns or throws.
    if(localizedLayoutId > 50) {
      // The tag is fetched and null-checked again, because the earlier local variable belongs to
      // the first block's scope.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases 51 to 100, one for each number. A case placed here with a number of 50 or less could
      // never run, since this block is entered only for numbers above 50.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFRIEND: {
          if ("layout/fragment_friend_0".equals(tag)) {
            return new FriendListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECONTENT: {
          if ("layout/fragment_home_content_0".equals(tag)) {
            return new HomeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLABLE: {
          if ("layout/fragment_lable_0".equals(tag)) {
            return new LabelListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGLIST: {
          if ("layout/fragment_log_list_0".equals(tag)) {
            return new ContentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGUSER: {
          if ("layout/fragment_log_user_0".equals(tag)) {
            return new RecyclerAdapterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTME: {
          if ("layout/fragment_me_0".equals(tag)) {
            return new ProfileHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTO: {
          if ("layout/fragment_photo_0".equals(tag)) {
            return new PicVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRELEASELOGUSER: {
          if ("layout/fragment_release_log_user_0".equals(tag)) {
            return new FragmentReleaseLogUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_release_log_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPINFO: {
          if ("layout/fragment_shop_info_0".equals(tag)) {
            return new TextInfoDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIETYPIC: {
          if ("layout/fragment_society_pic_0".equals(tag)) {
            return new FragmentSocietyPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_society_pic is invalid. Received: " + tag);
        }
        // fragment_square is bound with MapBarrageBinding, while item_map_barrage, number 90, is
        // bound with SquareMsgItemBinding. Each layout keeps its own class.
        case  LAYOUT_FRAGMENTSQUARE: {
          if ("layout/fragment_square_0".equals(tag)) {
            return new MapBarrageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAB: {
          if ("layout/fragment_tab_0".equals(tag)) {
            return new TabLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMELINECONTENT: {
          if ("layout/fragment_timeline_content_0".equals(tag)) {
            return new TimelineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWENWEN: {
          if ("layout/fragment_wenwen_0".equals(tag)) {
            return new WenWenListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wenwen is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERARTICLE: {
          if ("layout/header_article_0".equals(tag)) {
            return new TopicListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_article is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERSEARCHLAYOUT: {
          if ("layout/header_search_layout_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_search_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERWENWEN: {
          if ("layout/header_wenwen_0".equals(tag)) {
            return new ItemAvatarNameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_wenwen is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVE: {
          if ("layout/item_active_0".equals(tag)) {
            return new ItemWenWenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_active is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACTIVEMEMBER: {
          if ("layout/item_active_member_0".equals(tag)) {
            return new UserItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_active_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAGE: {
          if ("layout/item_age_0".equals(tag)) {
            return new TextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_age is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMARTICLE: {
          if ("layout/item_article_0".equals(tag)) {
            return new MapLogItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBARRAGETXT: {
          if ("layout/item_barrage_txt_0".equals(tag)) {
            return new SquareMsgTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_barrage_txt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBARRAGEVOICE: {
          if ("layout/item_barrage_voice_0".equals(tag)) {
            return new SquareMsgItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_barrage_voice is invalid. Received: " + tag);
        }
        // item_chat_system_contact is bound with ActionTextBinding. The case still checks the full
        // tag string before constructing it.
        case  LAYOUT_ITEMCHATSYSTEMCONTACT: {
          if ("layout/item_chat_system_contact_0".equals(tag)) {
            return new ActionTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_chat_system_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDRENSTATUS: {
          if ("layout/item_children_status_0".equals(tag)) {
            return new SimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_children_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMENT: {
          if ("layout/item_comment_0".equals(tag)) {
            return new WenWenItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONEXP: {
          if ("layout/item_common_exp_0".equals(tag)) {
            return new FastListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_exp is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONVERSATION: {
          if ("layout/item_conversation_0".equals(tag)) {
            return new ConversationItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFACE: {
          if ("layout/item_face_0".equals(tag)) {
            return new ItemFaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_face is invalid. Received: " + tag);
        }
        // item_fast_list builds ItemFastListBindingImpl, while item_common_exp a few cases above
        // builds FastListItemBinding. The two names are similar but refer to different classes.
        case  LAYOUT_ITEMFASTLIST: {
          if ("layout/item_fast_list_0".equals(tag)) {
            return new ItemFastListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_fast_list is invalid. Received: " + tag);
        }
        // item_friend builds ItemFriendBindingImpl. item_shop_group_header, number 99, builds the
        // differently named FriendItemBindingImpl.
        case  LAYOUT_ITEMFRIEND: {
          if ("layout/item_friend_0".equals(tag)) {
            return new ItemFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFRIENDFANS: {
          if ("layout/item_friend_fans_0".equals(tag)) {
            return new ItemFriendFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_friend_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPINFO: {
          if ("layout/item_group_info_0".equals(tag)) {
            return new ItemGroupInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOME: {
          if ("layout/item_home_0".equals(tag)) {
            return new MapNpItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINTEREST: {
          if ("layout/item_interest_0".equals(tag)) {
            return new HotItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_interest is invalid. Received: " + tag);
        }
        // item_article builds MapLogItemBinding, and this layout builds MapLogItemBindingImpl.
        // Both are imported, and each case names its own class.
        case  LAYOUT_ITEMLOG: {
          if ("layout/item_log_0".equals(tag)) {
            return new MapLogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGCOMMENT: {
          if ("layout/item_log_comment_0".equals(tag)) {
            return new ItemLogCommentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGCONTENT: {
          if ("layout/item_log_content_0".equals(tag)) {
            return new MomentItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGPICVIDEO: {
          if ("layout/item_log_pic_video_0".equals(tag)) {
            return new PicItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_log_pic_video is invalid. Received: " + tag);
        }
        // item_barrage_voice builds SquareMsgItemBindingImpl, and this layout builds
        // SquareMsgItemBinding. The cases must not be swapped.
        case  LAYOUT_ITEMMAPBARRAGE: {
          if ("layout/item_map_barrage_0".equals(tag)) {
            return new SquareMsgItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_map_barrage is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARRIAGESTATUS: {
          if ("layout/item_marriage_status_0".equals(tag)) {
            return new ItemTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_marriage_status is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAIMG: {
          if ("layout/item_media_img_0".equals(tag)) {
            return new ImageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_img is invalid. Received: " + tag);
        }
        // The three item_media_img layouts, 92 to 94, are bound with three different classes:
        // ImageItemBinding, ItemMediaBinding and ImageOnlyBinding.
        case  LAYOUT_ITEMMEDIAIMGADD: {
          if ("layout/item_media_img_add_0".equals(tag)) {
            return new ItemMediaBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_img_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMEDIAIMGMAX: {
          if ("layout/item_media_img_max_0".equals(tag)) {
            return new ImageOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_media_img_max is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTODETAIL: {
          if ("layout/item_photo_detail_0".equals(tag)) {
            return new VideoItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPUPMESSAGE: {
          if ("layout/item_popup_message_0".equals(tag)) {
            return new MessageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_popup_message is invalid. Received: " + tag);
        }
        // item_public_log builds PostItemBindingImpl, and item_timeline, number 102, builds
        // MediaPostItemBindingImpl in the helper.
        case  LAYOUT_ITEMPUBLICLOG: {
          if ("layout/item_public_log_0".equals(tag)) {
            return new PostItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_public_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTEDCOLUMN: {
          if ("layout/item_selected_column_0".equals(tag)) {
            return new SelectableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_selected_column is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPGROUPHEADER: {
          if ("layout/item_shop_group_header_0".equals(tag)) {
            return new FriendItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_group_header is invalid. Received: " + tag);
        }
        // This is the last case of the second switch, number 100. Numbers 101 to 109 fall through
        // to the third test.
        case  LAYOUT_ITEMSOCIETYPIC: {
          if ("layout/item_society_pic_0".equals(tag)) {
            return new ItemSocietyPicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_society_pic is invalid. Received: " + tag);
        }
      }
    }
    // Numbers 101 to 109 have passed through both switches without a match. After a third null
    // check the work moves to getDataBinderAbove100, and whatever it returns or throws becomes
    // this method's result. Example: item_user_info is 105, matches nothing above, and is bound
    // there as ItemUserInfoBindingImpl.
    if(localizedLayoutId > 100) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The tag already read and checked here is passed on, so the helper neither reads nor checks
      // it again.
      return getDataBinderAbove100(component, view, localizedLayoutId, tag);
    }
    // Reached only for an unknown layout id. Every known number from 1 to 100 returns or throws
    // inside a switch, and every number above 100 returns through the call above.
    return null;
  }

  // Bindings for the layouts numbered above 100.
  public final ViewDataBinding getDataBinderAbove100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // This method is public and final, so it can also be called directly. It relies on its caller
    // to have rejected a null tag; if null is passed anyway, equals fails and an
    // IllegalArgumentException reporting null is thrown. A number of 100 or less matches no case
    // here and gives null.
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMSYSTEMMESSAGE: {
        if ("layout/item_system_message_0".equals(tag)) {
          return new ItemSystemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_system_message is invalid. Received: " + tag);
      }
      // item_timeline, number 102, is bound with MediaPostItemBindingImpl, under the same tag rule
      // as the cases in getDataBinder.
      case  LAYOUT_ITEMTIMELINE: {
        if ("layout/item_timeline_0".equals(tag)) {
          return new MediaPostItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPIC: {
        if ("layout/item_topic_0".equals(tag)) {
          return new TopicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERBG: {
        if ("layout/item_user_bg_0".equals(tag)) {
          return new ImageTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_bg is invalid. Received: " + tag);
      }
      // item_user_info builds ItemUserInfoBindingImpl, a different class from the UserInfoBinding
      // used for activity_user_info.
      case  LAYOUT_ITEMUSERINFO: {
        if ("layout/item_user_info_0".equals(tag)) {
          return new ItemUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPAGERPV: {
        if ("layout/item_user_pager_pv_0".equals(tag)) {
          return new PhotoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_pager_pv is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPHOTOCLASSIFICATION: {
        if ("layout/item_user_photo_classification_0".equals(tag)) {
          return new NameChildrenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_photo_classification is invalid. Received: " + tag);
      }
      // item_user_photo_classification_secondary builds VideoPicItemBinding, while the
      // non-secondary layout in the case above builds NameChildrenBinding.
      case  LAYOUT_ITEMUSERPHOTOCLASSIFICATIONSECONDARY: {
        if ("layout/item_user_photo_classification_secondary_0".equals(tag)) {
          return new VideoPicItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_photo_classification_secondary is invalid. Received: " + tag);
      }
      // ItemWenwenBindingImpl here and ItemWenWenBinding for item_active differ only in letter
      // case. Java names are case-sensitive, so they are different classes.
      case  LAYOUT_ITEMWENWEN: {
        if ("layout/item_wenwen_0".equals(tag)) {
          return new ItemWenwenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wenwen is invalid. Received: " + tag);
      }
    }
    // Reached for any number outside 101 to 109. getDataBinder never passes such a number, because
    // it calls this method only above 100 and no local number exceeds 109.
    return null;
  }

  /**
   * Overload for binding from an array of root views. A null or empty array gives null. For a
   * known layout, only the first view's tag is checked, and a null tag throws. In every other case
   * the result is null, so no layout listed here ever gets a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the array first keeps views[0] below from being read out of a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload: 0 means the layout is not one of the 109 listed
    // here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are never examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: maps a root tag string such as layout/item_log_0 back to
   * R.layout.item_log through InnerLayoutIdLookup. It returns 0 for null and for any string not in
   * the table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Testing for null first returns 0 without touching InnerLayoutIdLookup, so that holder class
    // is not initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first call that reaches here initializes InnerLayoutIdLookup and fills its map, so that
    // cost falls on the first lookup rather than on loading this class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives a null Integer. Returning it straight as an int would unbox it and throw
    // NullPointerException, so null is turned into 0 here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a variable id to its name. The table holds only id 0, named _all. SparseArray.get returns
   * null for any other id, and that null is returned unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new list holding two new mapper instances: one from the androidx base
   * adapters library and one from app.binding. The capacity of 2 matches those two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new app.binding.LayoutBinderMapper());
    return result;
  }

  /**
   * Holder class, so the variable-name table is created only when convertBrIdToString first reads
   * sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId. Each key must be exactly the string
   * that the matching case in getDataBinder compares against; otherwise a tag accepted there would
   * not map back here, or the other way round.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity argument is a sizing hint only. The map accepts all 109 entries in any case.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(109);

    static {
      // Keys are root tags, and values are the R.layout ids that also key
      // INTERNAL_LAYOUT_ID_LOOKUP. getLayoutId followed by that lookup therefore leads from a tag
      // to its local number: here layout/activity_bindphone_0 leads to R.layout.activity_bindphone
      // and then to 1.
      sKeys.put("layout/activity_bindphone_0", R.layout.activity_bindphone);
      sKeys.put("layout/activity_certification_0", R.layout.activity_certification);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_code_0", R.layout.activity_code);
      sKeys.put("layout/activity_comment_0", R.layout.activity_comment);
      sKeys.put("layout/activity_create_timeline_0", R.layout.activity_create_timeline);
      sKeys.put("layout/activity_crop_image_0", R.layout.activity_crop_image);
      sKeys.put("layout/activity_friend_0", R.layout.activity_friend);
      sKeys.put("layout/activity_friend_verification_0", R.layout.activity_friend_verification);
      sKeys.put("layout/activity_gender_0", R.layout.activity_gender);
      sKeys.put("layout/activity_group_info_0", R.layout.activity_group_info);
      sKeys.put("layout/activity_interest_0", R.layout.activity_interest);
      sKeys.put("layout/activity_label_0", R.layout.activity_label);
      sKeys.put("layout/activity_log_collection_list_0", R.layout.activity_log_collection_list);
      sKeys.put("layout/activity_log_column_0", R.layout.activity_log_column);
      sKeys.put("layout/activity_log_column_edit_0", R.layout.activity_log_column_edit);
      sKeys.put("layout/activity_log_detail_0", R.layout.activity_log_detail);
      sKeys.put("layout/activity_log_person_detail_0", R.layout.activity_log_person_detail);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_0", R.layout.activity_map);
      sKeys.put("layout/activity_photo_detail_0", R.layout.activity_photo_detail);
      sKeys.put("layout/activity_private_setting_0", R.layout.activity_private_setting);
      sKeys.put("layout/activity_release_log_0", R.layout.activity_release_log);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/activity_selected_column_0", R.layout.activity_selected_column);
      sKeys.put("layout/activity_selection_0", R.layout.activity_selection);
      sKeys.put("layout/activity_selection_detail_0", R.layout.activity_selection_detail);
      sKeys.put("layout/activity_selection_society_0", R.layout.activity_selection_society);
      sKeys.put("layout/activity_shop_society_0", R.layout.activity_shop_society);
      sKeys.put("layout/activity_shop_society_detail_0", R.layout.activity_shop_society_detail);
      sKeys.put("layout/activity_softkey_0", R.layout.activity_softkey);
      sKeys.put("layout/activity_system_message_0", R.layout.activity_system_message);
      sKeys.put("layout/activity_user_business_0", R.layout.activity_user_business);
      sKeys.put("layout/activity_user_header_0", R.layout.activity_user_header);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_user_info_detail_0", R.layout.activity_user_info_detail);
      sKeys.put("layout/activity_user_info_p_detail_0", R.layout.activity_user_info_p_detail);
      sKeys.put("layout/activity_user_label_0", R.layout.activity_user_label);
      sKeys.put("layout/activity_user_photos_0", R.layout.activity_user_photos);
      sKeys.put("layout/activity_wenwen_0", R.layout.activity_wenwen);
      sKeys.put("layout/activity_wenwen_detail_0", R.layout.activity_wenwen_detail);
      sKeys.put("layout/common_exp_layout_0", R.layout.common_exp_layout);
      sKeys.put("layout/dialog_create_article_0", R.layout.dialog_create_article);
      sKeys.put("layout/dialog_shop_info_0", R.layout.dialog_shop_info);
      sKeys.put("layout/dialog_update_app_0", R.layout.dialog_update_app);
      sKeys.put("layout/fragment_active_user_0", R.layout.fragment_active_user);
      sKeys.put("layout/fragment_article_0", R.layout.fragment_article);
      sKeys.put("layout/fragment_conversation_0", R.layout.fragment_conversation);
      sKeys.put("layout/fragment_face_0", R.layout.fragment_face);
      sKeys.put("layout/fragment_friend_0", R.layout.fragment_friend);
      sKeys.put("layout/fragment_home_content_0", R.layout.fragment_home_content);
      sKeys.put("layout/fragment_lable_0", R.layout.fragment_lable);
      sKeys.put("layout/fragment_log_list_0", R.layout.fragment_log_list);
      sKeys.put("layout/fragment_log_user_0", R.layout.fragment_log_user);
      sKeys.put("layout/fragment_me_0", R.layout.fragment_me);
      sKeys.put("layout/fragment_photo_0", R.layout.fragment_photo);
      sKeys.put("layout/fragment_release_log_user_0", R.layout.fragment_release_log_user);
      sKeys.put("layout/fragment_shop_info_0", R.layout.fragment_shop_info);
      sKeys.put("layout/fragment_society_pic_0", R.layout.fragment_society_pic);
      sKeys.put("layout/fragment_square_0", R.layout.fragment_square);
      sKeys.put("layout/fragment_tab_0", R.layout.fragment_tab);
      sKeys.put("layout/fragment_timeline_content_0", R.layout.fragment_timeline_content);
      sKeys.put("layout/fragment_wenwen_0", R.layout.fragment_wenwen);
      sKeys.put("layout/header_article_0", R.layout.header_article);
      sKeys.put("layout/header_search_layout_0", R.layout.header_search_layout);
      sKeys.put("layout/header_wenwen_0", R.layout.header_wenwen);
      sKeys.put("layout/item_active_0", R.layout.item_active);
      sKeys.put("layout/item_active_member_0", R.layout.item_active_member);
      sKeys.put("layout/item_age_0", R.layout.item_age);
      sKeys.put("layout/item_article_0", R.layout.item_article);
      sKeys.put("layout/item_barrage_txt_0", R.layout.item_barrage_txt);
      sKeys.put("layout/item_barrage_voice_0", R.layout.item_barrage_voice);
      sKeys.put("layout/item_chat_system_contact_0", R.layout.item_chat_system_contact);
      sKeys.put("layout/item_children_status_0", R.layout.item_children_status);
      sKeys.put("layout/item_comment_0", R.layout.item_comment);
      sKeys.put("layout/item_common_exp_0", R.layout.item_common_exp);
      sKeys.put("layout/item_conversation_0", R.layout.item_conversation);
      sKeys.put("layout/item_face_0", R.layout.item_face);
      sKeys.put("layout/item_fast_list_0", R.layout.item_fast_list);
      sKeys.put("layout/item_friend_0", R.layout.item_friend);
      sKeys.put("layout/item_friend_fans_0", R.layout.item_friend_fans);
      sKeys.put("layout/item_group_info_0", R.layout.item_group_info);
      sKeys.put("layout/item_home_0", R.layout.item_home);
      sKeys.put("layout/item_interest_0", R.layout.item_interest);
      sKeys.put("layout/item_log_0", R.layout.item_log);
      sKeys.put("layout/item_log_comment_0", R.layout.item_log_comment);
      sKeys.put("layout/item_log_content_0", R.layout.item_log_content);
      sKeys.put("layout/item_log_pic_video_0", R.layout.item_log_pic_video);
      sKeys.put("layout/item_map_barrage_0", R.layout.item_map_barrage);
      sKeys.put("layout/item_marriage_status_0", R.layout.item_marriage_status);
      sKeys.put("layout/item_media_img_0", R.layout.item_media_img);
      sKeys.put("layout/item_media_img_add_0", R.layout.item_media_img_add);
      sKeys.put("layout/item_media_img_max_0", R.layout.item_media_img_max);
      sKeys.put("layout/item_photo_detail_0", R.layout.item_photo_detail);
      sKeys.put("layout/item_popup_message_0", R.layout.item_popup_message);
      sKeys.put("layout/item_public_log_0", R.layout.item_public_log);
      sKeys.put("layout/item_selected_column_0", R.layout.item_selected_column);
      sKeys.put("layout/item_shop_group_header_0", R.layout.item_shop_group_header);
      sKeys.put("layout/item_society_pic_0", R.layout.item_society_pic);
      // This entry and the ones after it belong to the layouts numbered above 100, whose tags are
      // checked in getDataBinderAbove100.
      sKeys.put("layout/item_system_message_0", R.layout.item_system_message);
      sKeys.put("layout/item_timeline_0", R.layout.item_timeline);
      sKeys.put("layout/item_topic_0", R.layout.item_topic);
      sKeys.put("layout/item_user_bg_0", R.layout.item_user_bg);
      sKeys.put("layout/item_user_info_0", R.layout.item_user_info);
      sKeys.put("layout/item_user_pager_pv_0", R.layout.item_user_pager_pv);
      sKeys.put("layout/item_user_photo_classification_0", R.layout.item_user_photo_classification);
      sKeys.put("layout/item_user_photo_classification_secondary_0", R.layout.item_user_photo_classification_secondary);
      // The last of the 109 entries. Its key matches the tag string that the final case of
      // getDataBinderAbove100 compares against.
      sKeys.put("layout/item_wenwen_0", R.layout.item_wenwen);
    }
  }
}
