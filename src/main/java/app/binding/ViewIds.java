/*
 * Named int constants gathered in one class so other code can refer to them by name. As static
 * final primitives, their values are inlined into each caller at compile time, so editing one here
 * has no effect on callers already compiled until they are rebuilt. The class holds no state
 * beyond these constants and has no methods, and nothing in it checks that values are distinct or
 * that they agree with any other table.
 */
package app.binding;

/**
 * Although declared final, the class has an implicit public constructor, so it can still be
 * instantiated, though an instance carries nothing.
 */
public final class ViewIds {

    /**
     * These four take consecutive values, 2131296257 through 2131296260, one apart in declaration
     * order.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296257;
    public static final int BaseQuickAdapter_dragging_support = 2131296258;
    public static final int BaseQuickAdapter_swiping_support = 2131296259;
    public static final int BaseQuickAdapter_viewholder_support = 2131296260;
    /**
     * From here down to wrap_content every value is larger than the one before it. action0 through
     * action_text run one apart, 2131296325 to 2131296342, and actions follows at 2131296343.
     */
    public static final int action0 = 2131296325;
    public static final int action_bar = 2131296326;
    public static final int action_bar_activity_content = 2131296327;
    public static final int action_bar_container = 2131296328;
    public static final int action_bar_root = 2131296329;
    public static final int action_bar_spinner = 2131296330;
    public static final int action_bar_subtitle = 2131296331;
    public static final int action_bar_title = 2131296332;
    public static final int action_container = 2131296333;
    public static final int action_context_bar = 2131296334;
    public static final int action_divider = 2131296335;
    public static final int action_image = 2131296336;
    public static final int action_menu_divider = 2131296337;
    public static final int action_menu_presenter = 2131296338;
    public static final int action_mode_bar = 2131296339;
    public static final int action_mode_bar_stub = 2131296340;
    public static final int action_mode_close_button = 2131296341;
    public static final int action_text = 2131296342;
    public static final int actions = 2131296343;
    public static final int activity_chooser_view_content = 2131296344;
    public static final int add = 2131296345;
    /**
     * Not every value in range has a name: between add at 2131296345 and alertTitle at 2131296348
     * the two values in between are not declared in this class.
     */
    public static final int alertTitle = 2131296348;

    public static final int anchor_bottom = 2131296351;
    public static final int anchor_top = 2131296352;
    public static final int arrow_down = 2131296354;
    public static final int arrow_up = 2131296355;

    public static final int async = 2131296356;
    public static final int auto = 2131296357;
    public static final int blocking = 2131296373;
    public static final int bottom = 2131296374;

    /**
     * The four bottom_sheet_ constants hold 2131296383 through 2131296386, and box takes the next
     * value, 2131296387.
     */
    public static final int bottom_sheet_button_container = 2131296383;
    public static final int bottom_sheet_close_button = 2131296384;
    public static final int bottom_sheet_first_linear_layout = 2131296385;
    public static final int bottom_sheet_second_linear_layout = 2131296386;
    public static final int box = 2131296387;
    public static final int buttonPanel = 2131296399;
    public static final int cancel_action = 2131296402;
    public static final int center = 2131296408;
    public static final int centerCrop = 2131296409;
    public static final int centerInside = 2131296410;
    public static final int checkbox = 2131296416;

    public static final int chevron = 2131296418;
    public static final int chronometer = 2131296419;
    public static final int container = 2131296456;
    public static final int content = 2131296457;
    public static final int contentPanel = 2131296458;
    public static final int contentWrap = 2131296459;
    public static final int coordinator = 2131296464;
    public static final int custom = 2131296467;
    public static final int customPanel = 2131296468;
    public static final int dataBinding = 2131296469;
    public static final int decor_content_parent = 2131296471;
    public static final int default_activity_button = 2131296472;
    /**
     * design_bottom_sheet through dialog hold six consecutive values, 2131296474 to 2131296479.
     */
    public static final int design_bottom_sheet = 2131296474;
    public static final int design_menu_item_action_area = 2131296475;
    public static final int design_menu_item_action_area_stub = 2131296476;
    public static final int design_menu_item_text = 2131296477;
    public static final int design_navigation_view = 2131296478;
    public static final int dialog = 2131296479;
    public static final int dialog_wrapper = 2131296481;
    public static final int disposable = 2131296487;
    public static final int edit_query = 2131296492;

    public static final int empty_view_loading = 2131296496;
    public static final int empty_view_title = 2131296497;
    public static final int end = 2131296498;
    public static final int end_padder = 2131296499;
    public static final int expand_activities_button = 2131296524;
    public static final int expanded_menu = 2131296525;

    public static final int fill = 2131296528;

    public static final int filled = 2131296531;
    /**
     * filled at 2131296531 and the five fit constants at 2131296532 to 2131296536 form one
     * unbroken run.
     */
    public static final int fitBottomStart = 2131296532;
    public static final int fitCenter = 2131296533;
    public static final int fitEnd = 2131296534;
    public static final int fitStart = 2131296535;
    public static final int fitXY = 2131296536;

    public static final int fixed = 2131296542;
    public static final int focusCrop = 2131296549;

    public static final int forever = 2131296551;
    public static final int ghost_view = 2131296555;

    public static final int glide_custom_view_target_tag = 2131296556;
    public static final int group_divider = 2131296563;
    public static final int group_list_item_tips_dot = 2131296570;
    public static final int group_list_item_tips_new = 2131296571;

    public static final int home = 2131296585;
    public static final int horizontal = 2131296587;
    public static final int icon = 2131296589;
    public static final int image = 2131296592;
    public static final int incompressible = 2131296595;
    public static final int info = 2131296600;

    public static final int italic = 2131296604;
    public static final int item_touch_helper_previous_elevation = 2131296605;

    public static final int labeled = 2131296677;
    public static final int largeLabel = 2131296678;
    public static final int left = 2131296684;
    public static final int left_center = 2131296686;
    public static final int line = 2131296689;

    public static final int line1 = 2131296690;

    public static final int listMode = 2131296695;
    public static final int list_item = 2131296696;
    public static final int listview = 2131296697;

    public static final int load_more_load_end_view = 2131296739;
    public static final int load_more_load_fail_view = 2131296740;
    public static final int load_more_loading_view = 2131296741;
    public static final int loading_progress = 2131296743;
    public static final int loading_text = 2131296744;

    public static final int masked = 2131296749;
    public static final int media_actions = 2131296751;
    public static final int message = 2131296753;

    public static final int mini = 2131296757;
    public static final int mini_content_protection = 2131296758;

    /**
     * The two mtrl_ constants and multiply hold 2131296761 to 2131296763.
     */
    public static final int mtrl_child_content_container = 2131296761;
    public static final int mtrl_internal_children_alpha_tag = 2131296762;
    public static final int multiply = 2131296763;
    public static final int navigation_header_container = 2131296768;
    public static final int none = 2131296770;
    public static final int normal = 2131296771;
    public static final int notification_background = 2131296773;

    public static final int onAttachStateChangeListener = 2131296782;
    public static final int onDateChanged = 2131296783;

    public static final int outline = 2131296789;
    public static final int parallax = 2131296792;
    public static final int parentPanel = 2131296794;

    public static final int parent_matrix = 2131296795;
    public static final int pb_load = 2131296797;
    public static final int pin = 2131296802;
    public static final int progress_circular = 2131296814;
    public static final int progress_horizontal = 2131296815;
    /**
     * The six qmui_ constants and radio hold seven consecutive values, 2131296831 to 2131296837.
     */
    public static final int qmui_dialog_edit_input = 2131296831;
    public static final int qmui_dialog_edit_right_icon = 2131296832;
    public static final int qmui_tab_segment_item_id = 2131296833;
    public static final int qmui_topbar_item_left_back = 2131296834;
    public static final int qmui_view_can_not_cache_tag = 2131296835;
    public static final int qmui_view_offset_helper = 2131296836;
    public static final int radio = 2131296837;
    /**
     * This is the widest gap in the ascending run: from radio's 2131296837 to right's 2131297102,
     * a difference of 265.
     */
    public static final int right = 2131297102;
    public static final int right_icon = 2131297106;
    public static final int right_side = 2131297107;
    public static final int save_image_matrix = 2131297159;
    public static final int save_non_transition_alpha = 2131297160;
    public static final int save_scale_type = 2131297161;
    public static final int screen = 2131297165;

    public static final int scrollView = 2131297169;
    public static final int scrollable = 2131297170;
    /**
     * The ten search_ constants run one apart, 2131297177 to 2131297186.
     */
    public static final int search_badge = 2131297177;
    public static final int search_bar = 2131297178;
    public static final int search_button = 2131297179;
    public static final int search_close_btn = 2131297180;
    public static final int search_edit_frame = 2131297181;
    public static final int search_go_btn = 2131297182;
    public static final int search_mag_icon = 2131297183;
    public static final int search_plate = 2131297184;
    public static final int search_src_text = 2131297185;
    public static final int search_voice_btn = 2131297186;
    public static final int select_dialog_listview = 2131297189;

    public static final int selected = 2131297190;
    public static final int shortcut = 2131297192;
    public static final int smallLabel = 2131297201;
    public static final int snackbar_action = 2131297204;
    public static final int snackbar_text = 2131297205;
    public static final int spacer = 2131297209;
    public static final int split_action_bar = 2131297210;
    /**
     * src_atop, src_in and src_over hold 2131297214 to 2131297216.
     */
    public static final int src_atop = 2131297214;
    public static final int src_in = 2131297215;
    public static final int src_over = 2131297216;
    public static final int start = 2131297226;
    public static final int status_bar_latest_event_content = 2131297228;
    public static final int stretch = 2131297230;
    public static final int submenuarrow = 2131297231;
    public static final int submit_area = 2131297232;

    public static final int switcher = 2131297243;
    public static final int tabMode = 2131297245;
    /**
     * The value 2131297263, skipped between text and textSpacerNoButtons, belongs to text2, which
     * is declared much further down.
     */
    public static final int tag_transition_group = 2131297259;
    public static final int tag_unhandled_key_event_manager = 2131297260;
    public static final int tag_unhandled_key_listeners = 2131297261;
    public static final int text = 2131297262;
    public static final int textSpacerNoButtons = 2131297264;
    public static final int textSpacerNoTitle = 2131297265;
    public static final int textWatcher = 2131297267;
    public static final int text_input_password_toggle = 2131297268;
    public static final int textinput_counter = 2131297269;
    public static final int textinput_error = 2131297270;

    /**
     * textinput_counter, textinput_error and textinput_helper_text hold 2131297269 to 2131297271
     * even though a blank line separates the last.
     */
    public static final int textinput_helper_text = 2131297271;
    public static final int time = 2131297276;
    public static final int title = 2131297278;
    public static final int titleDividerNoCustom = 2131297279;
    public static final int title_template = 2131297281;

    public static final int top = 2131297284;
    public static final int topPanel = 2131297285;
    public static final int touch_outside = 2131297288;

    /**
     * touch_outside at 2131297288 and the five transition_ constants at 2131297289 to 2131297293
     * form one run; the next value, type_circle's, is 175 higher.
     */
    public static final int transition_current_scene = 2131297289;
    public static final int transition_layout_save = 2131297290;
    public static final int transition_position = 2131297291;
    public static final int transition_scene_layoutid_cache = 2131297292;
    public static final int transition_transform = 2131297293;

    /**
     * type_circle and type_rect are two apart, 2131297468 and 2131297470, with no name for the
     * value between them.
     */
    public static final int type_circle = 2131297468;
    public static final int type_rect = 2131297470;
    public static final int uniform = 2131297474;
    public static final int unlabeled = 2131297475;
    public static final int up = 2131297476;
    public static final int vertical = 2131297481;

    public static final int view_offset_helper = 2131297507;
    public static final int visible = 2131297512;
    public static final int wrap_content = 2131297522;
    /**
     * From here on, declaration order no longer follows value: iv_back's 2131296612 is lower than
     * wrap_content's 2131297522 just above, so position cannot be used to find a value or to spot
     * a repeat.
     */
    public static final int iv_back = 2131296612;
    /**
     * icon_group is one above icon's 2131296589, declared much earlier.
     */
    public static final int icon_group = 2131296590;
    public static final int tv_right = 2131297428;
    public static final int iv_right = 2131296660;
    public static final int rl_title = 2131297134;
    /**
     * line3 is 2131296691, one above line1's 2131296690.
     */
    public static final int line3 = 2131296691;

    public static final int tv_cancel = 2131297320;


    /**
     * Together with group_divider and the two tips constants declared earlier, the group_list_
     * constants fill every value from 2131296563 to 2131296572, even though they are declared in
     * scattered order.
     */
    public static final int group_list_section_header_textView = 2131296572;
    public static final int group_list_item_accessoryView = 2131296564;

    public static final int text2 = 2131297263;
    public static final int group_list_item_textView = 2131296569;
    public static final int group_list_item_detailTextView = 2131296565;

    public static final int group_list_item_textContainer = 2131296568;
    public static final int group_list_item_imageView = 2131296566;
    public static final int group_list_item_space = 2131296567;
    /**
     * The three grid_item_ constants hold 2131296558 to 2131296560 but are declared in descending
     * order.
     */
    public static final int grid_item_title = 2131296560;
    public static final int grid_item_subscript = 2131296559;
    public static final int grid_item_image = 2131296558;
    /**
     * The five bottom_dialog_list_item_ constants hold consecutive values, 2131296376 to
     * 2131296380, but are not declared in numeric order.
     */
    public static final int bottom_dialog_list_item_mark = 2131296377;
    public static final int bottom_dialog_list_item_mark_view_stub = 2131296378;
    public static final int bottom_dialog_list_item_point = 2131296379;
    public static final int bottom_dialog_list_item_img = 2131296376;
    public static final int bottom_dialog_list_item_title = 2131296380;

    /**
     * The tv_ constants are not consecutive: tv_cancel 2131297320, tv_content 2131297342,
     * tv_prompt 2131297420, tv_right 2131297428, tv_title 2131297446 and tv_true 2131297448.
     */
    public static final int tv_title = 2131297446;

    public static final int tv_prompt = 2131297420;

    public static final int tv_content = 2131297342;
    public static final int tv_true = 2131297448;

    /**
     * rl_empty's 2131297120 is lower than rl_title's 2131297134 declared above it.
     */
    public static final int rl_empty = 2131297120;

    /**
     * With empty_view_button below and the loading and title constants declared earlier, the
     * empty_view_ constants hold 2131296494 to 2131296497.
     */
    public static final int empty_view_detail = 2131296495;

    /**
     * These two follow notification_background's 2131296773, so the three notification_ constants
     * hold 2131296773 to 2131296775.
     */
    public static final int notification_main_column = 2131296774;
    public static final int notification_main_column_container = 2131296775;
    public static final int empty_view_button = 2131296494;

    /**
     * Together with scrollView and scrollable declared earlier, these two complete the run
     * 2131297167 to 2131297170.
     */
    public static final int scrollIndicatorDown = 2131297167;
    public static final int scrollIndicatorUp = 2131297168;
}
