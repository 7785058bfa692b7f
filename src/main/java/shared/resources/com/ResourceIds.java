/*
 * Groups integer resource ids by kind into five static nested classes: views, layouts, strings,
 * styles and drawables. Each field names one id, and no code here runs except the static blocks.
 * Most fields carry their value inline. ViewIds has no other kind of field, while each of the
 * other four classes also has a few blank finals that its own static block sets, so those are read
 * at run time and first reading one initializes its nested class. The value ranges of the five
 * classes do not overlap: drawables lowest, then views, layouts, strings and styles.
 */
package shared.resources.com;

/**
 * Has no fields or methods of its own. Every nested class is static, so code reaches an id as
 * ResourceIds.LayoutIds.x without any instance. Initializing one nested class does not initialize
 * this outer class or any sibling class.
 */
public final class ResourceIds
{

  /**
   * View identifiers. Every field here has an inline value and so is a compile-time constant.
   * Code that reads one keeps the number it was built against, can use it as a switch case label
   * or an annotation value, and reading it does not initialize this class.
   */
  public final static class ViewIds {


    /**
     * Every value in ViewIds lies between 2131296257 (action0) and 2131296515 (wrap_content). That
     * is above the highest DrawableIds value, 2131230900, and below the lowest LayoutIds value,
     * 2131427328, so no view id here equals a drawable or layout id here.
     */
    public final static int add = 2131296277;

    /**
     * Values are not in source order: title is 2131296486, while buttonPanel, three lines down, is
     * 2131296289. Across this whole class the value instead rises with the names' String.compareTo
     * order, so of any two fields the name that compares greater has the greater value. That order
     * puts uppercase letters before '_' and digits before both.
     */
    public static final int title = 2131296486;
    /**
     * customPanel (2131296330) is one above custom (2131296329), because custom is a prefix of
     * customPanel and no other name in this class falls between them.
     */
    public static final int customPanel = 2131296330;
    public static final int contentPanel = 2131296328;
    public static final int buttonPanel = 2131296289;

    /**
     * The five tip dialog view ids form an unbroken run from 2131296481 to 2131296485. The two
     * camel-case tipDialog_ names take 481 and 482, since 'D' (code 68) sorts below '_' (code 95),
     * and the three tip_dialog_ names below take 483 to 485. No value inside that run is free.
     */
    public static final int tipDialog_button_layout = 2131296482;
    public static final int tipDialog_background = 2131296481;

    // tip dialog.
    public static final int tip_dialog_ok_button = 2131296485;
    /**
     * tip_dialog_content sits numerically between the cancel and ok button ids (2131296484),
     * although it is declared after the ok button, because cancel < content < ok by
     * String.compareTo.
     */
    public static final int tip_dialog_content = 2131296484;
    public static final int tip_dialog_cancel_button = 2131296483;
    /**
     * toast_content is 2131296489 rather than 2131296486. title, titleDividerNoCustom and
     * title_template take 486 to 488, since "ti" sorts before "to".
     */
    public static final int toast_content = 2131296489;

    /**
     * action_container, action_divider, action_image, action_text and actions (265, 267, 268, 274,
     * 275) are not consecutive. Other action-prefixed ids declared further down fill 2131296257 to
     * 2131296277 with no gap, from action0 at 257 to add at 277.
     */
    public static final int action_container = 2131296265;

    public static final int action_divider = 2131296267;

    public static final int action_image = 2131296268;

    public static final int action_text = 2131296274;

    /**
     * actions (2131296275) follows action_text (2131296274) and precedes
     * activity_chooser_view_content (2131296276): "action_" sorts before "actions" because '_' is
     * below 's', and "actions" sorts before "activ" because 'o' is below 'v'.
     */
    public static final int actions = 2131296275;

    /**
     * video_loading_indicator, at 2131296508, is near the top of this class; only withText (514)
     * and wrap_content (515) are higher.
     */
    public static final int video_loading_indicator = 2131296508;

    public static final int radio = 2131296421;

    public static final int disableHome = 2131296338;

    public static final int tabMode = 2131296469;

    public static final int edit_query = 2131296340;

    public static final int home = 2131296359;

    /**
     * listMode (2131296382) is one below list_item (2131296383). 'M' has code 77 and '_' has 95,
     * so listMode compares lower even though its letters after "list" differ.
     */
    public static final int listMode = 2131296382;

    public static final int multiply = 2131296402;

    /**
     * The ten search_ ids run from 2131296432 (search_badge) to 2131296441 (search_voice_btn) with
     * nothing between them. Their declaration order matches their values except for search_go_btn
     * (437), which is declared after textSpacerNoButtons.
     */
    public static final int search_badge = 2131296432;

    public static final int search_bar = 2131296433;

    public static final int search_button = 2131296434;

    public static final int search_close_btn = 2131296435;

    public static final int search_edit_frame = 2131296436;

    /**
     * textSpacerNoButtons (2131296472) and textSpacerNoTitle (2131296473) are adjacent in value
     * though declared far apart. text (470) and text2 (471) come just before them, because '2'
     * (code 50) sorts below 'S' (code 83).
     */
    public static final int textSpacerNoButtons = 2131296472;

    public static final int search_go_btn = 2131296437;

    public static final int search_mag_icon = 2131296438;

    public static final int search_plate = 2131296439;

    public static final int search_src_text = 2131296440;

    public static final int search_voice_btn = 2131296441;

    public static final int shortcut = 2131296445;

    public static final int submit_area = 2131296466;

    public static final int title_template = 2131296488;

    public static final int topPanel = 2131296491;

    /**
     * up (2131296503) follows topPanel (2131296491); values 2131296492 to 2131296502 are used by
     * no field in this class.
     */
    public static final int up = 2131296503;

    public static final int useLogo = 2131296506;

    public static final int withText = 2131296514;

    /**
     * cancel_action (2131296316) comes straight after buttonPanel (2131296289) in value order,
     * leaving the 26 values from 2131296290 to 2131296315 unused by this class.
     */
    public static final int cancel_action = 2131296316;

    /**
     * line1 (2131296380) and line3 (2131296381) hold consecutive values, followed at once by
     * listMode (382).
     */
    public static final int line3 = 2131296381;

    public static final int status_bar_latest_event_content = 2131296463;

    /**
     * action0 holds the lowest value in ViewIds, 2131296257. '0' sorts before '_', so it precedes
     * action_bar (2131296258).
     */
    public static final int action0 = 2131296257;

    public static final int action_bar_activity_content = 2131296259;

    public static final int action_bar_container = 2131296260;

    public static final int action_bar_subtitle = 2131296263;

    public static final int action_bar_title = 2131296264;

    public static final int icon = 2131296361;

    public static final int text = 2131296470;

    public static final int spacer = 2131296453;

    public static final int split_action_bar = 2131296457;

    public static final int top = 2131296490;

    public static final int custom = 2131296329;

    public static final int image = 2131296364;

    public static final int info = 2131296370;

    /**
     * action_bar through action_bar_title take 2131296258 to 2131296264 without a gap, in the
     * order action_bar, action_bar_activity_content, action_bar_container, action_bar_root,
     * action_bar_spinner, action_bar_subtitle, action_bar_title.
     */
    public static final int action_bar = 2131296258;

    public static final int action_bar_root = 2131296261;

    public static final int action_bar_spinner = 2131296262;

    public static final int action_context_bar = 2131296266;

    public static final int action_menu_divider = 2131296269;

    public static final int action_menu_presenter = 2131296270;

    public static final int action_mode_bar = 2131296271;

    public static final int action_mode_bar_stub = 2131296272;

    public static final int action_mode_close_button = 2131296273;

    public static final int activity_chooser_view_content = 2131296276;

    public static final int alertTitle = 2131296279;

    public static final int always = 2131296282;

    public static final int beginning = 2131296284;

    public static final int bottom = 2131296288;

    public static final int checkbox = 2131296321;

    public static final int chronometer = 2131296322;

    public static final int collapseActionView = 2131296327;

    public static final int decor_content_parent = 2131296331;

    public static final int default_activity_button = 2131296332;

    public static final int end = 2131296344;

    public static final int end_padder = 2131296345;

    public static final int expand_activities_button = 2131296349;

    public static final int expanded_menu = 2131296350;

    public static final int homeAsUp = 2131296360;

    public static final int icon_group = 2131296362;

    public static final int ifRoom = 2131296363;

    public static final int line1 = 2131296380;

    public static final int list_item = 2131296383;

    public static final int media_actions = 2131296399;

    public static final int middle = 2131296400;

    public static final int never = 2131296404;

    /**
     * none (2131296405) and normal (2131296406) are consecutive; they first differ at the third
     * letter, where 'n' sorts below 'r'.
     */
    public static final int none = 2131296405;

    public static final int normal = 2131296406;

    /**
     * notification_background, notification_main_column and notification_main_column_container
     * take 2131296407 to 2131296409 in that order; a name that extends another comes right after
     * it.
     */
    public static final int notification_background = 2131296407;

    public static final int notification_main_column = 2131296408;

    public static final int notification_main_column_container = 2131296409;

    public static final int parentPanel = 2131296411;

    public static final int progress_circular = 2131296416;

    public static final int progress_horizontal = 2131296417;

    public static final int right_icon = 2131296423;

    public static final int right_side = 2131296424;

    public static final int screen = 2131296426;

    /**
     * scrollIndicatorDown, scrollIndicatorUp and scrollView take 2131296428 to 2131296430. 'D'
     * sorts below 'U', and both sort below 'V'.
     */
    public static final int scrollIndicatorDown = 2131296428;

    public static final int scrollIndicatorUp = 2131296429;

    public static final int scrollView = 2131296430;

    public static final int select_dialog_listview = 2131296442;

    public static final int showCustom = 2131296446;

    public static final int showHome = 2131296447;

    public static final int showTitle = 2131296448;

    /**
     * src_atop, src_in and src_over hold consecutive values, 2131296459 to 2131296461, ordered by
     * the letter after "src_".
     */
    public static final int src_atop = 2131296459;

    public static final int src_in = 2131296460;

    public static final int src_over = 2131296461;

    public static final int submenuarrow = 2131296465;

    public static final int text2 = 2131296471;

    public static final int textSpacerNoTitle = 2131296473;

    public static final int time = 2131296480;

    public static final int titleDividerNoCustom = 2131296487;

    /**
     * wrap_content, at 2131296515, is the highest value in ViewIds.
     */
    public static final int wrap_content = 2131296515;
  }

  /**
   * Layout ids lie between 2131427328 and 2131427404, above every ViewIds value and below every
   * StringIds value. As in ViewIds, each value here, static-block ones included, rises with the
   * String.compareTo order of its name. The 27 abc_ ids form one unbroken run, 2131427328 to
   * 2131427354.
   */
  public final static class LayoutIds {
    public static final int abc_action_bar_title_item = 2131427328;

    public static final int abc_action_bar_up_container = 2131427329;

    public static final int abc_action_bar_view_list_nav_layout = 2131427330;

    public static final int abc_action_menu_item_layout = 2131427331;

    public static final int abc_action_menu_layout = 2131427332;

    public static final int abc_action_mode_bar = 2131427333;

    public static final int abc_action_mode_close_item_material = 2131427334;

    public static final int abc_activity_chooser_view = 2131427335;

    public static final int abc_activity_chooser_view_list_item = 2131427336;

    public static final int abc_alert_dialog_button_bar_material = 2131427337;

    public static final int abc_alert_dialog_material = 2131427338;

    public static final int abc_alert_dialog_title_material = 2131427339;

    public static final int abc_dialog_title_material = 2131427340;

    public static final int abc_expanded_menu_layout = 2131427341;

    public static final int abc_list_menu_item_checkbox = 2131427342;

    public static final int abc_list_menu_item_icon = 2131427343;

    public static final int abc_list_menu_item_layout = 2131427344;

    public static final int abc_list_menu_item_radio = 2131427345;

    public static final int abc_popup_menu_header_item_layout = 2131427346;

    public static final int abc_popup_menu_item_layout = 2131427347;

    public static final int abc_screen_content_include = 2131427348;

    public static final int abc_screen_simple = 2131427349;

    public static final int abc_screen_simple_overlay_action_mode = 2131427350;

    public static final int abc_screen_toolbar = 2131427351;

    public static final int abc_search_dropdown_item_icons_2line = 2131427352;

    public static final int abc_search_view = 2131427353;

    public static final int abc_select_dialog_material = 2131427354;

    /**
     * The notification_ layout ids start at 2131427384, and with the select dialog and spinner ids
     * they run without a gap to 2131427402. Of the 29 values between abc_select_dialog_material
     * (2131427354) and here, only 2131427362 is used in this class, by circular_loading_indicator.
     */
    public static final int notification_action = 2131427384;

    public static final int notification_action_tombstone = 2131427385;

    public static final int notification_media_action = 2131427386;

    public static final int notification_media_cancel_action = 2131427387;

    /**
     * The four big_media variants take 2131427388 to 2131427391: first the plain name, then
     * _custom, _narrow and _narrow_custom, each placed by String.compareTo.
     */
    public static final int notification_template_big_media = 2131427388;

    public static final int notification_template_big_media_custom = 2131427389;

    public static final int notification_template_big_media_narrow = 2131427390;

    public static final int notification_template_big_media_narrow_custom = 2131427391;

    public static final int notification_template_custom_big = 2131427392;

    public static final int notification_template_icon_group = 2131427393;

    public static final int notification_template_lines_media = 2131427394;

    public static final int notification_template_media = 2131427395;

    public static final int notification_template_media_custom = 2131427396;

    public static final int notification_template_part_chronometer = 2131427397;

    public static final int notification_template_part_time = 2131427398;

    /**
     * select_dialog_item_material, select_dialog_multichoice_material and
     * select_dialog_singlechoice_material take 2131427399 to 2131427401, ordered by the letter
     * after "select_dialog_" (i < m < s).
     */
    public static final int select_dialog_item_material = 2131427399;

    public static final int select_dialog_multichoice_material = 2131427400;

    public static final int select_dialog_singlechoice_material = 2131427401;

    /**
     * support_simple_spinner_dropdown_item holds 2131427402, the highest inline value in
     * LayoutIds. The two tip_dialog_ layouts set in the static block take the next two values, 403
     * and 404.
     */
    public static final int support_simple_spinner_dropdown_item = 2131427402;



    /**
     * Declared final without an initializer, so it is not a compile-time constant. It cannot serve
     * as a switch case label or an annotation element value, and every read from another class
     * compiles to a field access that first completes LayoutIds' static initialization.
     */
    public static final int circular_loading_indicator;

    /**
     * The static block below only assigns literal values and calls nothing, so no read from
     * another class can observe this field before it holds 2131427403.
     */
    public static final int tip_dialog_alert;

    /**
     * tip_dialog_toast (2131427404) is the highest layout id in the class, one above
     * tip_dialog_alert. The pair follows support_simple_spinner_dropdown_item in String.compareTo
     * order, just as the inline ids do.
     */
    public static final int tip_dialog_toast;

    static {
      // Runs once, when LayoutIds is first initialized. Java requires each blank final above to be
      // definitely assigned exactly once here, so dropping or repeating a line fails to compile.
      // Changing a number here reaches callers without recompiling them, which is not so for the
      // inline values above.
      circular_loading_indicator = 2131427362;
      tip_dialog_alert = 2131427403;
      tip_dialog_toast = 2131427404;
    }
  }

  /**
   * String ids run from 2131558400 to 2131558520, above every LayoutIds value and below every
   * StyleIds value. Here too each value rises with the String.compareTo order of its name.
   * Uppercase sorts first, so AF_maintenance (2131558400) comes before every abc_ name, and
   * af_get_token_error (2131558432) comes after them.
   */
  public final static class StringIds {
    public static final int AF_maintenance = 2131558400;

    /**
     * The 31 abc_ string ids form a gapless run, 2131558401 to 2131558431, ending with
     * abc_toolbar_collapse_description.
     */
    public static final int abc_action_bar_home_description = 2131558401;

    public static final int abc_action_bar_home_description_format = 2131558402;

    public static final int abc_action_bar_home_subtitle_description_format = 2131558403;

    public static final int abc_action_bar_up_description = 2131558404;

    public static final int abc_action_menu_overflow_description = 2131558405;

    public static final int abc_action_mode_done = 2131558406;

    public static final int abc_activity_chooser_view_see_all = 2131558407;

    public static final int abc_activitychooserview_choose_application = 2131558408;

    public static final int abc_capital_off = 2131558409;

    public static final int abc_capital_on = 2131558410;

    /**
     * The twelve abc_font_family_ ids occupy 2131558411 to 2131558422. body_1 precedes body_2, and
     * display_1 to display_4 run in digit order, because the digits sit at the same position in
     * each name.
     */
    public static final int abc_font_family_body_1_material = 2131558411;

    public static final int abc_font_family_body_2_material = 2131558412;

    public static final int abc_font_family_button_material = 2131558413;

    public static final int abc_font_family_caption_material = 2131558414;

    public static final int abc_font_family_display_1_material = 2131558415;

    public static final int abc_font_family_display_2_material = 2131558416;

    public static final int abc_font_family_display_3_material = 2131558417;

    public static final int abc_font_family_display_4_material = 2131558418;

    public static final int abc_font_family_headline_material = 2131558419;

    public static final int abc_font_family_menu_material = 2131558420;

    public static final int abc_font_family_subhead_material = 2131558421;

    public static final int abc_font_family_title_material = 2131558422;

    public static final int abc_search_hint = 2131558423;

    public static final int abc_searchview_description_clear = 2131558424;

    public static final int abc_searchview_description_query = 2131558425;

    public static final int abc_searchview_description_search = 2131558426;

    public static final int abc_searchview_description_submit = 2131558427;

    public static final int abc_searchview_description_voice = 2131558428;

    public static final int abc_shareactionprovider_share_with = 2131558429;

    public static final int abc_shareactionprovider_share_with_application = 2131558430;

    public static final int abc_toolbar_collapse_description = 2131558431;

    public static final int af_get_token_error = 2131558432;

    /**
     * binding_ ids run from 2131558435 to 2131558469, and every value in that span belongs to a
     * binding_ field, 35 in all. The values 2131558433 and 2131558434, between af_get_token_error
     * and here, are used by no field in this class.
     */
    public static final int binding_add_new_user = 2131558435;

    public static final int binding_camera_permission_warning = 2131558436;

    public static final int binding_confirm_remove_user = 2131558437;

    /**
     * The ten binding_error_code_ ids take 2131558438 to 2131558447 in the names' string order,
     * with binding_error_code_other last because 'o' sorts above every digit. The id is not
     * derived from the digits in the name: 4002 maps to 2131558438 and 6064 to 2131558446.
     */
    public static final int binding_error_code_4002 = 2131558438;

    public static final int binding_error_code_4003 = 2131558439;

    public static final int binding_error_code_4004 = 2131558440;

    public static final int binding_error_code_5000 = 2131558441;

    public static final int binding_error_code_5002 = 2131558442;

    public static final int binding_error_code_5003 = 2131558443;

    public static final int binding_error_code_5004 = 2131558444;

    public static final int binding_error_code_6001 = 2131558445;

    public static final int binding_error_code_6064 = 2131558446;

    public static final int binding_error_code_other = 2131558447;

    /**
     * The eleven binding_pattern_ ids take 2131558448 to 2131558458. binding_pattern_input_new
     * (453) precedes binding_pattern_input_not_same (454), since 'e' sorts below 'o' at the first
     * letter where they differ.
     */
    public static final int binding_pattern_binding_success = 2131558448;

    public static final int binding_pattern_forget = 2131558449;

    public static final int binding_pattern_input = 2131558450;

    public static final int binding_pattern_input_again = 2131558451;

    public static final int binding_pattern_input_invalid = 2131558452;

    public static final int binding_pattern_input_new = 2131558453;

    public static final int binding_pattern_input_not_same = 2131558454;

    public static final int binding_pattern_input_old = 2131558455;

    public static final int binding_pattern_setup = 2131558456;

    public static final int binding_pattern_too_long = 2131558457;

    public static final int binding_pattern_too_short = 2131558458;

    public static final int binding_qr_invalid = 2131558459;

    public static final int binding_scan_desc = 2131558460;

    /**
     * binding_step1 to binding_step4 hold consecutive values, 2131558461 to 2131558464, following
     * binding_scan_desc (460).
     */
    public static final int binding_step1 = 2131558461;

    public static final int binding_step2 = 2131558462;

    public static final int binding_step3 = 2131558463;

    public static final int binding_step4 = 2131558464;

    public static final int binding_user_already_binded = 2131558465;

    public static final int binding_user_change = 2131558466;

    public static final int binding_user_removed = 2131558467;

    public static final int binding_user_removed_no_user = 2131558468;

    public static final int binding_user_reset = 2131558469;



    /**
     * download_complete (2131558474) precedes downloading (2131558475) because '_' sorts below
     * 'i'. Values 472 and 473 are used by no field here, while 471, just below, belongs to
     * cannot_start_download, set in the static block.
     */
    public static final int download_complete = 2131558474;

    public static final int downloading = 2131558475;

    /**
     * error_code5000, error_code6008 and error_code6040 take 2131558476 to 2131558478. They are
     * distinct from binding_error_code_5000 (2131558441): the same digits in two names do not give
     * the same id.
     */
    public static final int error_code5000 = 2131558476;

    public static final int error_code6008 = 2131558477;

    public static final int error_code6040 = 2131558478;

    public static final int input_password_hint = 2131558479;

    public static final int input_user_name_hint = 2131558480;

    public static final int input_verification_hint = 2131558481;

    /**
     * loading and loading_error_tips (2131558484, 2131558485) follow input_verification_hint
     * (2131558481), leaving 482 and 483 unused by this class.
     */
    public static final int loading = 2131558484;

    public static final int loading_error_tips = 2131558485;

    /**
     * login_empty_password and login_empty_user_name take 2131558486 and 2131558487.
     * login_timeout, assigned in the static block, takes 488 and so continues the same run.
     */
    public static final int login_empty_password = 2131558486;

    public static final int login_empty_user_name = 2131558487;


    /**
     * network_error_hint is 2131558493; values 2131558489 to 2131558492 belong to no field here.
     */
    public static final int network_error_hint = 2131558493;

    public static final int new_password_tips = 2131558494;

    public static final int old_password_tips = 2131558495;

    public static final int password_confirm_tips = 2131558496;

    public static final int password_length_exceed_tips = 2131558497;

    /**
     * please_enter_the_verify_code (2131558503) follows password_length_exceed_tips (2131558497);
     * values 498 to 502 are used by no field in this class.
     */
    public static final int please_enter_the_verify_code = 2131558503;

    public static final int quit_confirmation = 2131558504;

    public static final int request_too_frequently = 2131558505;

    public static final int reset_password_format = 2131558506;

    public static final int retype_password_tips = 2131558507;

    public static final int search_menu_title = 2131558508;

    public static final int status_bar_notification_info_overflow = 2131558509;

    /**
     * table_status_shuffle, table_status_start_bet and table_status_wait take 2131558510 to
     * 2131558512, ordered by the word after "table_status_".
     */
    public static final int table_status_shuffle = 2131558510;

    public static final int table_status_start_bet = 2131558511;

    public static final int table_status_wait = 2131558512;

    public static final int time_format = 2131558513;

    public static final int trial_play_is_coming_soon = 2131558514;

    /**
     * uninstall_application_text is 2131558516. 515 is unused here, and 517 and 518 go to the two
     * update_tips_ fields set in the static block.
     */
    public static final int uninstall_application_text = 2131558516;



    /**
     * verify_code_expired (2131558519) and verify_code_invalid (2131558520) close the class; the
     * latter holds the highest StringIds value.
     */
    public static final int verify_code_expired = 2131558519;

    public static final int verify_code_invalid = 2131558520;





    /**
     * Takes its value only when StringIds is initialized, and reading it from another class forces
     * that initialization. Reading an inline constant here, such as loading, does not.
     */
    public static final int cannot_start_download;

    /**
     * login_timeout is not a constant expression, so a switch over string ids cannot use it as a
     * case label; comparing with == in an if statement works.
     */
    public static final int login_timeout;

    /**
     * update_tips_content_must (2131558517) and update_tips_content_not_must (2131558518) are
     * adjacent, since 'm' sorts below 'n' at the first letter where the names differ.
     */
    public static final int update_tips_content_must;

    public static final int update_tips_content_not_must;

    static {
      // Runs once when StringIds is first initialized and assigns each of the four blank finals
      // exactly once, as Java requires. The values fill holes between inline ids: 471 between
      // binding_user_reset (469) and download_complete (474), 488 right after
      // login_empty_user_name (487), and 517 and 518 between uninstall_application_text (516) and
      // verify_code_expired (519).
      cannot_start_download = 2131558471;
      login_timeout = 2131558488;
      update_tips_content_must = 2131558517;
      update_tips_content_not_must = 2131558518;
    }
  }

  /**
   * Style ids run from 2131623936 to 2131624307, the highest range of the five classes. Unlike in
   * the other nested classes, value order here does not follow String.compareTo:
   * Base_ThemeOverlay_AppCompat (2131624009) is above Base_Theme_AppCompat (2131623995), although
   * 'O' sorts below '_'.
   */
  public final static class StyleIds {
    /**
     * AlertDialog_AppCompat holds the lowest StyleIds value, 2131623936, and its Light variant the
     * next one.
     */
    public static final int AlertDialog_AppCompat = 2131623936;

    public static final int AlertDialog_AppCompat_Light = 2131623937;

    /**
     * Animation_AppCompat_Dialog and Animation_AppCompat_DropDownUp take 2131623938 and
     * 2131623939. 2131623940 and 2131623941 are used by no field here.
     */
    public static final int Animation_AppCompat_Dialog = 2131623938;

    public static final int Animation_AppCompat_DropDownUp = 2131623939;

    /**
     * Base_ style ids run without a gap from 2131623942 (Base_AlertDialog_AppCompat) to 2131624093
     * (Base_Widget_AppCompat_Toolbar_Button_Navigation), 152 values in all.
     */
    public static final int Base_AlertDialog_AppCompat = 2131623942;

    public static final int Base_AlertDialog_AppCompat_Light = 2131623943;

    public static final int Base_Animation_AppCompat_Dialog = 2131623944;

    public static final int Base_Animation_AppCompat_DropDownUp = 2131623945;

    public static final int Base_DialogWindowTitle_AppCompat = 2131623946;

    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131623947;

    public static final int Base_TextAppearance_AppCompat = 2131623948;

    public static final int Base_TextAppearance_AppCompat_Body1 = 2131623949;

    public static final int Base_TextAppearance_AppCompat_Body2 = 2131623950;

    public static final int Base_TextAppearance_AppCompat_Button = 2131623951;

    public static final int Base_TextAppearance_AppCompat_Caption = 2131623952;

    public static final int Base_TextAppearance_AppCompat_Display1 = 2131623953;

    public static final int Base_TextAppearance_AppCompat_Display2 = 2131623954;

    public static final int Base_TextAppearance_AppCompat_Display3 = 2131623955;

    public static final int Base_TextAppearance_AppCompat_Display4 = 2131623956;

    public static final int Base_TextAppearance_AppCompat_Headline = 2131623957;

    public static final int Base_TextAppearance_AppCompat_Inverse = 2131623958;

    public static final int Base_TextAppearance_AppCompat_Large = 2131623959;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131623960;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131623961;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131623962;

    public static final int Base_TextAppearance_AppCompat_Medium = 2131623963;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131623964;

    public static final int Base_TextAppearance_AppCompat_Menu = 2131623965;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131623966;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131623967;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131623968;

    public static final int Base_TextAppearance_AppCompat_Small = 2131623969;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131623970;

    public static final int Base_TextAppearance_AppCompat_Subhead = 2131623971;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131623972;

    public static final int Base_TextAppearance_AppCompat_Title = 2131623973;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131623974;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131623975;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131623976;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131623977;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131623978;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131623979;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131623980;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131623981;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131623982;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131623983;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131623984;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131623985;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131623986;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131623987;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131623988;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131623989;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131623990;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131623991;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131623992;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131623993;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131623994;

    public static final int Base_Theme_AppCompat = 2131623995;

    public static final int Base_Theme_AppCompat_CompactMenu = 2131623996;

    public static final int Base_Theme_AppCompat_Dialog = 2131623997;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131623998;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131623999;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131624000;

    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131624001;

    public static final int Base_Theme_AppCompat_Light = 2131624002;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131624003;

    public static final int Base_Theme_AppCompat_Light_Dialog = 2131624004;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131624005;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131624006;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131624007;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131624008;

    public static final int Base_ThemeOverlay_AppCompat = 2131624009;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131624010;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131624011;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131624012;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131624013;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131624014;

    public static final int Base_ThemeOverlay_AppCompat_Light = 2131624015;

    /**
     * Base_V11 to Base_V7 ids take 2131624016 to 2131624036 in a gapless run: V11 first, then V12,
     * V21, V22, V23, and V7 last, each group ordered by the rest of its name.
     */
    public static final int Base_V11_Theme_AppCompat_Dialog = 2131624016;

    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131624017;

    public static final int Base_V11_ThemeOverlay_AppCompat_Dialog = 2131624018;

    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131624019;

    public static final int Base_V12_Widget_AppCompat_EditText = 2131624020;

    public static final int Base_V21_Theme_AppCompat = 2131624021;

    public static final int Base_V21_Theme_AppCompat_Dialog = 2131624022;

    public static final int Base_V21_Theme_AppCompat_Light = 2131624023;

    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131624024;

    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131624025;

    public static final int Base_V22_Theme_AppCompat = 2131624026;

    public static final int Base_V22_Theme_AppCompat_Light = 2131624027;

    public static final int Base_V23_Theme_AppCompat = 2131624028;

    public static final int Base_V23_Theme_AppCompat_Light = 2131624029;

    public static final int Base_V7_Theme_AppCompat = 2131624030;

    public static final int Base_V7_Theme_AppCompat_Dialog = 2131624031;

    public static final int Base_V7_Theme_AppCompat_Light = 2131624032;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131624033;

    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131624034;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131624035;

    public static final int Base_V7_Widget_AppCompat_EditText = 2131624036;

    public static final int Base_Widget_AppCompat_ActionBar = 2131624037;

    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131624038;

    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131624039;

    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131624040;

    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131624041;

    public static final int Base_Widget_AppCompat_ActionButton = 2131624042;

    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131624043;

    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131624044;

    public static final int Base_Widget_AppCompat_ActionMode = 2131624045;

    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131624046;

    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131624047;

    public static final int Base_Widget_AppCompat_Button = 2131624048;

    public static final int Base_Widget_AppCompat_Button_Borderless = 2131624049;

    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131624050;

    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624051;

    public static final int Base_Widget_AppCompat_Button_Colored = 2131624052;

    public static final int Base_Widget_AppCompat_Button_Small = 2131624053;

    public static final int Base_Widget_AppCompat_ButtonBar = 2131624054;

    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131624055;

    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131624056;

    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131624057;

    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131624058;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131624059;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131624060;

    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131624061;

    public static final int Base_Widget_AppCompat_EditText = 2131624062;

    public static final int Base_Widget_AppCompat_ImageButton = 2131624063;

    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131624064;

    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131624065;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131624066;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131624067;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624068;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131624069;

    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131624070;

    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131624071;

    public static final int Base_Widget_AppCompat_ListMenuView = 2131624072;

    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131624073;

    public static final int Base_Widget_AppCompat_ListView = 2131624074;

    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131624075;

    public static final int Base_Widget_AppCompat_ListView_Menu = 2131624076;

    public static final int Base_Widget_AppCompat_PopupMenu = 2131624077;

    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131624078;

    public static final int Base_Widget_AppCompat_PopupWindow = 2131624079;

    public static final int Base_Widget_AppCompat_ProgressBar = 2131624080;

    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131624081;

    public static final int Base_Widget_AppCompat_RatingBar = 2131624082;

    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131624083;

    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131624084;

    public static final int Base_Widget_AppCompat_SearchView = 2131624085;

    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131624086;

    public static final int Base_Widget_AppCompat_SeekBar = 2131624087;

    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131624088;

    public static final int Base_Widget_AppCompat_Spinner = 2131624089;

    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131624090;

    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131624091;

    public static final int Base_Widget_AppCompat_Toolbar = 2131624092;

    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131624093;

    /**
     * The one blank final in StyleIds. It is declared among the inline constants, but its value,
     * 2131624097, comes only from the static block at the end of the class, placing it between
     * Base_Widget_AppCompat_Toolbar_Button_Navigation (2131624093) and Platform_AppCompat
     * (2131624098). Reading StyleIds.DialogStyle from another class initializes StyleIds; reading
     * any other field here does not.
     */
    public static final int DialogStyle;

    /**
     * Platform_ ids take 2131624098 to 2131624111 without a gap. The V11, V14, V21 and V25 groups
     * each hold a plain id and a _Light id one above it.
     */
    public static final int Platform_AppCompat = 2131624098;

    public static final int Platform_AppCompat_Light = 2131624099;

    public static final int Platform_ThemeOverlay_AppCompat = 2131624100;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131624101;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131624102;

    public static final int Platform_V11_AppCompat = 2131624103;

    public static final int Platform_V11_AppCompat_Light = 2131624104;

    public static final int Platform_V14_AppCompat = 2131624105;

    public static final int Platform_V14_AppCompat_Light = 2131624106;

    public static final int Platform_V21_AppCompat = 2131624107;

    public static final int Platform_V21_AppCompat_Light = 2131624108;

    public static final int Platform_V25_AppCompat = 2131624109;

    public static final int Platform_V25_AppCompat_Light = 2131624110;

    public static final int Platform_Widget_AppCompat_Spinner = 2131624111;

    /**
     * The twelve RtlOverlay_ ids take 2131624112 to 2131624123, and the two RtlUnderlay_ ids take
     * 2131624124 and 2131624125.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131624112;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131624113;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131624114;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131624115;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131624116;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131624117;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131624118;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131624119;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131624120;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131624121;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131624122;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131624123;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131624124;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131624125;

    /**
     * TextAppearance_AppCompat starts at 2131624128; 2131624126 and 2131624127 are used by no
     * field in this class.
     */
    public static final int TextAppearance_AppCompat = 2131624128;

    public static final int TextAppearance_AppCompat_Body1 = 2131624129;

    public static final int TextAppearance_AppCompat_Body2 = 2131624130;

    public static final int TextAppearance_AppCompat_Button = 2131624131;

    public static final int TextAppearance_AppCompat_Caption = 2131624132;

    public static final int TextAppearance_AppCompat_Display1 = 2131624133;

    public static final int TextAppearance_AppCompat_Display2 = 2131624134;

    public static final int TextAppearance_AppCompat_Display3 = 2131624135;

    public static final int TextAppearance_AppCompat_Display4 = 2131624136;

    public static final int TextAppearance_AppCompat_Headline = 2131624137;

    public static final int TextAppearance_AppCompat_Inverse = 2131624138;

    public static final int TextAppearance_AppCompat_Large = 2131624139;

    public static final int TextAppearance_AppCompat_Large_Inverse = 2131624140;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131624141;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131624142;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131624143;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131624144;

    public static final int TextAppearance_AppCompat_Medium = 2131624145;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131624146;

    public static final int TextAppearance_AppCompat_Menu = 2131624147;

    public static final int TextAppearance_AppCompat_Notification = 2131624148;

    public static final int TextAppearance_AppCompat_Notification_Info = 2131624149;

    public static final int TextAppearance_AppCompat_Notification_Info_Media = 2131624150;

    public static final int TextAppearance_AppCompat_Notification_Line2 = 2131624151;

    public static final int TextAppearance_AppCompat_Notification_Line2_Media = 2131624152;

    public static final int TextAppearance_AppCompat_Notification_Media = 2131624153;

    public static final int TextAppearance_AppCompat_Notification_Time = 2131624154;

    public static final int TextAppearance_AppCompat_Notification_Time_Media = 2131624155;

    public static final int TextAppearance_AppCompat_Notification_Title = 2131624156;

    public static final int TextAppearance_AppCompat_Notification_Title_Media = 2131624157;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131624158;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131624159;

    public static final int TextAppearance_AppCompat_Small = 2131624160;

    public static final int TextAppearance_AppCompat_Small_Inverse = 2131624161;

    public static final int TextAppearance_AppCompat_Subhead = 2131624162;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131624163;

    public static final int TextAppearance_AppCompat_Title = 2131624164;

    public static final int TextAppearance_AppCompat_Title_Inverse = 2131624165;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131624166;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131624167;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131624168;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131624169;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131624170;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131624171;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131624172;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131624173;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131624174;

    public static final int TextAppearance_AppCompat_Widget_Button = 2131624175;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131624176;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131624177;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131624178;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131624179;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131624180;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131624181;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131624182;

    public static final int TextAppearance_AppCompat_Widget_Switch = 2131624183;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131624184;

    /**
     * Values 2131624185 to 2131624191 are used by no field in StyleIds, so the status bar text
     * appearances start at 2131624192 and run to 2131624196.
     */
    public static final int TextAppearance_StatusBar_EventContent = 2131624192;

    public static final int TextAppearance_StatusBar_EventContent_Info = 2131624193;

    public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131624194;

    public static final int TextAppearance_StatusBar_EventContent_Time = 2131624195;

    public static final int TextAppearance_StatusBar_EventContent_Title = 2131624196;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131624197;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131624198;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131624199;

    public static final int Theme_AppCompat = 2131624200;

    public static final int Theme_AppCompat_CompactMenu = 2131624201;

    /**
     * The seven Theme_AppCompat_DayNight ids take 2131624202 to 2131624208, between
     * Theme_AppCompat_CompactMenu (2131624201) and Theme_AppCompat_Dialog (2131624209).
     */
    public static final int Theme_AppCompat_DayNight = 2131624202;

    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131624203;

    public static final int Theme_AppCompat_DayNight_Dialog = 2131624204;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131624205;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131624206;

    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131624207;

    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131624208;

    public static final int Theme_AppCompat_Dialog = 2131624209;

    public static final int Theme_AppCompat_Dialog_Alert = 2131624210;

    public static final int Theme_AppCompat_Dialog_MinWidth = 2131624211;

    public static final int Theme_AppCompat_DialogWhenLarge = 2131624212;

    public static final int Theme_AppCompat_Light = 2131624213;

    public static final int Theme_AppCompat_Light_DarkActionBar = 2131624214;

    public static final int Theme_AppCompat_Light_Dialog = 2131624215;

    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131624216;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131624217;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131624218;

    public static final int Theme_AppCompat_Light_NoActionBar = 2131624219;

    public static final int Theme_AppCompat_NoActionBar = 2131624220;

    /**
     * ThemeOverlay_AppCompat starts at 2131624227; values 2131624221 to 2131624226, after
     * Theme_AppCompat_NoActionBar, are used by no field here.
     */
    public static final int ThemeOverlay_AppCompat = 2131624227;

    public static final int ThemeOverlay_AppCompat_ActionBar = 2131624228;

    public static final int ThemeOverlay_AppCompat_Dark = 2131624229;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131624230;

    public static final int ThemeOverlay_AppCompat_Dialog = 2131624231;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131624232;

    public static final int ThemeOverlay_AppCompat_Light = 2131624233;

    /**
     * Widget_AppCompat_ ids run without a gap from 2131624234 to the end of the class at
     * 2131624307.
     */
    public static final int Widget_AppCompat_ActionBar = 2131624234;

    public static final int Widget_AppCompat_ActionBar_Solid = 2131624235;

    public static final int Widget_AppCompat_ActionBar_TabBar = 2131624236;

    public static final int Widget_AppCompat_ActionBar_TabText = 2131624237;

    public static final int Widget_AppCompat_ActionBar_TabView = 2131624238;

    public static final int Widget_AppCompat_ActionButton = 2131624239;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131624240;

    public static final int Widget_AppCompat_ActionButton_Overflow = 2131624241;

    public static final int Widget_AppCompat_ActionMode = 2131624242;

    public static final int Widget_AppCompat_ActivityChooserView = 2131624243;

    public static final int Widget_AppCompat_AutoCompleteTextView = 2131624244;

    public static final int Widget_AppCompat_Button = 2131624245;

    public static final int Widget_AppCompat_Button_Borderless = 2131624246;

    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131624247;

    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131624248;

    public static final int Widget_AppCompat_Button_Colored = 2131624249;

    public static final int Widget_AppCompat_Button_Small = 2131624250;

    public static final int Widget_AppCompat_ButtonBar = 2131624251;

    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131624252;

    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131624253;

    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131624254;

    public static final int Widget_AppCompat_CompoundButton_Switch = 2131624255;

    public static final int Widget_AppCompat_DrawerArrowToggle = 2131624256;

    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131624257;

    public static final int Widget_AppCompat_EditText = 2131624258;

    public static final int Widget_AppCompat_ImageButton = 2131624259;

    public static final int Widget_AppCompat_Light_ActionBar = 2131624260;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131624261;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131624262;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131624263;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131624264;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131624265;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131624266;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131624267;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131624268;

    public static final int Widget_AppCompat_Light_ActionButton = 2131624269;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131624270;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131624271;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131624272;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131624273;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131624274;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131624275;

    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131624276;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131624277;

    public static final int Widget_AppCompat_Light_PopupMenu = 2131624278;

    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131624279;

    public static final int Widget_AppCompat_Light_SearchView = 2131624280;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131624281;

    public static final int Widget_AppCompat_ListMenuView = 2131624282;

    public static final int Widget_AppCompat_ListPopupWindow = 2131624283;

    public static final int Widget_AppCompat_ListView = 2131624284;

    public static final int Widget_AppCompat_ListView_DropDown = 2131624285;

    public static final int Widget_AppCompat_ListView_Menu = 2131624286;

    public static final int Widget_AppCompat_NotificationActionContainer = 2131624287;

    public static final int Widget_AppCompat_NotificationActionText = 2131624288;

    public static final int Widget_AppCompat_PopupMenu = 2131624289;

    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131624290;

    public static final int Widget_AppCompat_PopupWindow = 2131624291;

    public static final int Widget_AppCompat_ProgressBar = 2131624292;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131624293;

    public static final int Widget_AppCompat_RatingBar = 2131624294;

    public static final int Widget_AppCompat_RatingBar_Indicator = 2131624295;

    public static final int Widget_AppCompat_RatingBar_Small = 2131624296;

    public static final int Widget_AppCompat_SearchView = 2131624297;

    public static final int Widget_AppCompat_SearchView_ActionBar = 2131624298;

    public static final int Widget_AppCompat_SeekBar = 2131624299;

    public static final int Widget_AppCompat_SeekBar_Discrete = 2131624300;

    public static final int Widget_AppCompat_Spinner = 2131624301;

    public static final int Widget_AppCompat_Spinner_DropDown = 2131624302;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131624303;

    public static final int Widget_AppCompat_Spinner_Underlined = 2131624304;

    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131624305;

    public static final int Widget_AppCompat_Toolbar = 2131624306;

    /**
     * Widget_AppCompat_Toolbar_Button_Navigation holds 2131624307, the highest value in StyleIds
     * and in this file.
     */
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131624307;

    static {
      // The only place DialogStyle is set; it runs once when StyleIds is initialized. Callers
      // compiled against StyleIds read 2131624097 from here at run time instead of carrying it
      // inline, so a new number here reaches them without a rebuild.
      DialogStyle = 2131624097;
    }
  }

  /**
   * Drawable ids run from 2131230726 to 2131230900, the lowest range of the five classes and below
   * every ViewIds value. As with views, layouts and strings, each value rises with the
   * String.compareTo order of its name, the four static-block ids included.
   */
  public final static class DrawableIds {
    /**
     * The 83 abc_ drawable ids form one unbroken run, from 2131230726 here to abc_vector_test at
     * 2131230808.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

    public static final int abc_action_bar_item_background_material = 2131230727;

    public static final int abc_btn_borderless_material = 2131230728;

    public static final int abc_btn_check_material = 2131230729;

    /**
     * Suffixes such as _000 and _015 are compared as text, so abc_btn_check_to_on_mtrl_000
     * (2131230730) comes one before abc_btn_check_to_on_mtrl_015 (2131230731).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

    public static final int abc_btn_colored_material = 2131230732;

    public static final int abc_btn_default_mtrl_shape = 2131230733;

    public static final int abc_btn_radio_material = 2131230734;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

    /**
     * The _00001 and _00012 switch ids take 2131230737 and 2131230738, right after the two
     * radio-to-on ids (735, 736).
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

    public static final int abc_cab_background_internal_bg = 2131230739;

    public static final int abc_cab_background_top_material = 2131230740;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

    public static final int abc_control_background_material = 2131230742;

    public static final int abc_dialog_material_background = 2131230743;

    public static final int abc_edit_text_material = 2131230744;

    public static final int abc_ic_ab_back_material = 2131230745;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

    public static final int abc_ic_clear_material = 2131230747;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

    public static final int abc_ic_go_search_api_material = 2131230749;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_overflow_material = 2131230752;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

    public static final int abc_ic_search_api_material = 2131230756;

    public static final int abc_ic_star_black_16dp = 2131230757;

    public static final int abc_ic_star_black_36dp = 2131230758;

    public static final int abc_ic_star_black_48dp = 2131230759;

    public static final int abc_ic_star_half_black_16dp = 2131230760;

    public static final int abc_ic_star_half_black_36dp = 2131230761;

    public static final int abc_ic_star_half_black_48dp = 2131230762;

    public static final int abc_ic_voice_search_api_material = 2131230763;

    public static final int abc_item_background_holo_dark = 2131230764;

    public static final int abc_item_background_holo_light = 2131230765;

    public static final int abc_list_divider_mtrl_alpha = 2131230766;

    public static final int abc_list_focused_holo = 2131230767;

    public static final int abc_list_longpressed_holo = 2131230768;

    public static final int abc_list_pressed_holo_dark = 2131230769;

    public static final int abc_list_pressed_holo_light = 2131230770;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

    public static final int abc_list_selector_background_transition_holo_light = 2131230772;

    public static final int abc_list_selector_disabled_holo_dark = 2131230773;

    public static final int abc_list_selector_disabled_holo_light = 2131230774;

    public static final int abc_list_selector_holo_dark = 2131230775;

    public static final int abc_list_selector_holo_light = 2131230776;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

    public static final int abc_popup_background_mtrl_mult = 2131230778;

    public static final int abc_ratingbar_indicator_material = 2131230779;

    public static final int abc_ratingbar_material = 2131230780;

    public static final int abc_ratingbar_small_material = 2131230781;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

    public static final int abc_seekbar_thumb_material = 2131230787;

    public static final int abc_seekbar_tick_mark_material = 2131230788;

    public static final int abc_seekbar_track_material = 2131230789;

    public static final int abc_spinner_mtrl_am_alpha = 2131230790;

    public static final int abc_spinner_textfield_background_material = 2131230791;

    public static final int abc_switch_thumb_material = 2131230792;

    public static final int abc_switch_track_mtrl_alpha = 2131230793;

    public static final int abc_tab_indicator_material = 2131230794;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static final int abc_text_cursor_material = 2131230796;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230798;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230802;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230803;

    public static final int abc_textfield_default_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;

    public static final int abc_textfield_search_material = 2131230807;

    public static final int abc_vector_test = 2131230808;

    /**
     * button_color (2131230821) follows abc_vector_test (2131230808); values 809 to 820 are used
     * by no field in this class.
     */
    public static final int button_color = 2131230821;

    /**
     * The eight language_ ids are consecutive, from 2131230834 (language_cn) to 2131230841
     * (language_zh), ordered by their two-letter suffixes.
     */
    public static final int language_cn = 2131230834;

    public static final int language_en = 2131230835;

    public static final int language_in = 2131230836;

    public static final int language_ja = 2131230837;

    public static final int language_ko = 2131230838;

    public static final int language_th = 2131230839;

    public static final int language_vi = 2131230840;

    public static final int language_zh = 2131230841;

    /**
     * loading_progress (2131230844) comes right after loading_bar_gray (842) and
     * loading_bar_yellow (843), which are set in the static block below; the three form one run.
     */
    public static final int loading_progress = 2131230844;



    /**
     * mobile_tip_dialog_alert_background and mobile_tip_dialog_toast_background take 2131230871
     * and 2131230872, since "alert" sorts before "toast".
     */
    public static final int mobile_tip_dialog_alert_background = 2131230871;

    public static final int mobile_tip_dialog_toast_background = 2131230872;

    /**
     * The notification ids take 2131230877 to 2131230888 without a gap, ending with
     * notify_panel_notification_icon_bg, since 'c' in "notific" sorts below 'y' in "notify".
     */
    public static final int notification_action_background = 2131230877;

    public static final int notification_bg = 2131230878;

    public static final int notification_bg_low = 2131230879;

    public static final int notification_bg_low_normal = 2131230880;

    public static final int notification_bg_low_pressed = 2131230881;

    public static final int notification_bg_normal = 2131230882;

    public static final int notification_bg_normal_pressed = 2131230883;

    public static final int notification_icon_background = 2131230884;

    public static final int notification_template_icon_bg = 2131230885;

    public static final int notification_template_icon_low_bg = 2131230886;

    public static final int notification_tile_bg = 2131230887;

    public static final int notify_panel_notification_icon_bg = 2131230888;

    public static final int switch_language_icon = 2131230894;

    /**
     * widget_video_loading_indicator holds 2131230900, the highest DrawableIds value.
     */
    public static final int widget_video_loading_indicator = 2131230900;

    /**
     * A blank final. Reading it from another class initializes DrawableIds if that has not yet
     * happened, and unlike the inline drawable ids above it cannot serve as a switch case label or
     * an annotation value.
     */
    public static final int loading_bar_gray;

    public static final int loading_bar_yellow;

    /**
     * mobile_cancel_normal (2131230851) and mobile_ok_normal (2131230863) fall between
     * loading_progress (844) and mobile_tip_dialog_alert_background (871), in keeping with their
     * names' order.
     */
    public static final int mobile_cancel_normal;

    public static final int mobile_ok_normal;

    static {
      // Runs once on first initialization of DrawableIds and assigns each of its four blank finals
      // exactly once. Callers see these values at run time, so changing one here needs no rebuild
      // of the code that reads it, unlike the inline values above.
      loading_bar_gray = 2131230842;
      loading_bar_yellow = 2131230843;
      mobile_cancel_normal = 2131230851;
      mobile_ok_normal = 2131230863;
    }
  }
}
