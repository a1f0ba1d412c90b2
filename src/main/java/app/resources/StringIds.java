/*
 * Holds named int constants that other code reads by field name. Each constant is a fixed
 * identifier with no behavior attached. There are no methods and no mutable state. The one
 * ordering rule is that the static initializer at the end assigns three of the fields during class
 * initialization, so those three are set before any reader sees them. Values rise in the same
 * order as the declarations.
 */
package app.resources;

public final class StringIds {
  /**
   * Smallest value in the class, 2131820544. The next fields step up by one each through
   * 2131820582, so neighbouring names in that run differ by exactly one.
   */
  public static final int abc_action_bar_home_description = 2131820544;

  public static final int abc_action_bar_up_description = 2131820545;

  public static final int abc_action_menu_overflow_description = 2131820546;

  public static final int abc_action_mode_done = 2131820547;

  public static final int abc_activity_chooser_view_see_all = 2131820548;

  public static final int abc_activitychooserview_choose_application = 2131820549;

  public static final int abc_capital_off = 2131820550;

  public static final int abc_capital_on = 2131820551;

  public static final int abc_font_family_body_1_material = 2131820552;

  public static final int abc_font_family_body_2_material = 2131820553;

  public static final int abc_font_family_button_material = 2131820554;

  public static final int abc_font_family_caption_material = 2131820555;

  public static final int abc_font_family_display_1_material = 2131820556;

  public static final int abc_font_family_display_2_material = 2131820557;

  public static final int abc_font_family_display_3_material = 2131820558;

  public static final int abc_font_family_display_4_material = 2131820559;

  public static final int abc_font_family_headline_material = 2131820560;

  public static final int abc_font_family_menu_material = 2131820561;

  public static final int abc_font_family_subhead_material = 2131820562;

  public static final int abc_font_family_title_material = 2131820563;

  public static final int abc_menu_alt_shortcut_label = 2131820564;

  public static final int abc_menu_ctrl_shortcut_label = 2131820565;

  public static final int abc_menu_delete_shortcut_label = 2131820566;

  public static final int abc_menu_enter_shortcut_label = 2131820567;

  public static final int abc_menu_function_shortcut_label = 2131820568;

  public static final int abc_menu_meta_shortcut_label = 2131820569;

  public static final int abc_menu_shift_shortcut_label = 2131820570;

  public static final int abc_menu_space_shortcut_label = 2131820571;

  public static final int abc_menu_sym_shortcut_label = 2131820572;

  public static final int abc_prepend_shortcut_label = 2131820573;

  public static final int abc_search_hint = 2131820574;

  public static final int abc_searchview_description_clear = 2131820575;

  public static final int abc_searchview_description_query = 2131820576;

  public static final int abc_searchview_description_search = 2131820577;

  public static final int abc_searchview_description_submit = 2131820578;

  public static final int abc_searchview_description_voice = 2131820579;

  public static final int abc_shareactionprovider_share_with = 2131820580;

  public static final int abc_shareactionprovider_share_with_application = 2131820581;

  public static final int abc_toolbar_collapse_description = 2131820582;

  /**
   * Numbering resumes here after 2131820582 and skips 2131820583 to 2131820585. No field in this
   * class holds those skipped values.
   */
  public static final int app_name = 2131820586;

  public static final int appbar_scrolling_view_behavior = 2131820587;

  public static final int bottom_sheet_behavior = 2131820591;

  public static final int character_counter_content_description = 2131820596;

  public static final int character_counter_pattern = 2131820597;

  public static final int fab_transformation_scrim_behavior = 2131820634;

  public static final int fab_transformation_sheet_behavior = 2131820635;

  /**
   * Declared without an initializer and set in the static block below, so unlike the constant
   * fields it is not a compile-time constant. Compiled readers fetch it at run time, the read
   * triggers class initialization, and it cannot appear as a switch case label.
   */
  public static final int grant_permissions;

  public static final int hide_bottom_view_on_scroll_behavior = 2131820645;

  public static final int impassable_slide;

  public static final int mtrl_chip_close_icon_content_description = 2131820667;

  public static final int password_toggle_content_description = 2131820677;

  public static final int path_password_eye = 2131820678;

  public static final int path_password_eye_mask_strike_through = 2131820679;

  public static final int path_password_eye_mask_visible = 2131820680;

  public static final int path_password_strike_through = 2131820681;

  public static final int please_grant_permissions;

  public static final int search_menu_title = 2131820705;

  public static final int status_bar_notification_info_overflow = 2131820735;

  static {
    // Runs once when the class is initialized. The assigned values keep the ascending order of the
    // declarations: for example, 2131820643 lands between 2131820635 and 2131820645, and
    // 2131820685 between 2131820681 and 2131820705.
    grant_permissions = 2131820643;
    impassable_slide = 2131820646;
    please_grant_permissions = 2131820685;
  }
}
