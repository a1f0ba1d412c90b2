/*
 * Maps view-related names to fixed int constants that other code reads by field name. It has no
 * methods and no mutable state. Most fields are compile-time constants, while twelve are blank
 * finals assigned in the trailing static initializer during class initialization, before any
 * reader can observe them. Values grow with declaration order, starting at 2131361808. Every value
 * here is below the smallest value in StringIds, 2131820544, so the two classes share no number.
 */
package app.resources;

public final class ViewIds {
  /**
   * Smallest value in the class. The run continues one per field through 2131361817 before the
   * first gap.
   */
  public static final int action_bar = 2131361808;

  public static final int action_bar_activity_content = 2131361809;

  public static final int action_bar_container = 2131361810;

  public static final int action_bar_root = 2131361811;

  public static final int action_bar_spinner = 2131361812;

  public static final int action_bar_subtitle = 2131361813;

  public static final int action_bar_title = 2131361814;

  public static final int action_container = 2131361815;

  public static final int action_context_bar = 2131361816;

  public static final int action_divider = 2131361817;

  /**
   * 2131361818 is skipped between the previous field and this one, and no field in the class takes
   * it.
   */
  public static final int action_image = 2131361819;

  public static final int action_menu_divider = 2131361820;

  public static final int action_menu_presenter = 2131361821;

  public static final int action_mode_bar = 2131361822;

  public static final int action_mode_bar_stub = 2131361823;

  public static final int action_mode_close_button = 2131361824;

  /**
   * Another single skipped value, 2131361825, sits just before this one.
   */
  public static final int action_text = 2131361826;

  public static final int actions = 2131361827;

  public static final int activity_chooser_view_content = 2131361828;

  /**
   * Jumps from 2131361828 to 2131361837, leaving eight values unused by this class.
   */
  public static final int add = 2131361837;

  public static final int alertTitle = 2131361838;

  public static final int async = 2131361841;

  public static final int auto = 2131361842;

  public static final int blocking = 2131361847;

  public static final int bottom = 2131361848;

  public static final int buttonPanel = 2131361849;

  /**
   * First of four blank finals set in the static block. They take the consecutive values
   * 2131361850 to 2131361853, which fill the space between buttonPanel at 2131361849 and center at
   * 2131361859. Because they are not constant variables, compiled readers fetch them at run time,
   * reading them initializes the class, and they cannot be used as switch case labels.
   */
  public static final int button_back;

  public static final int button_message;

  public static final int button_next;

  public static final int button_skip;

  public static final int center = 2131361859;

  public static final int checkbox = 2131361865;

  public static final int chronometer = 2131361866;

  public static final int container = 2131361872;

  public static final int content = 2131361873;

  public static final int contentPanel = 2131361874;

  public static final int coordinator = 2131361875;

  /**
   * Assigned 2131361876 in the static block, directly after coordinator at 2131361875. This keeps
   * the ascending order without being a compile-time constant.
   */
  public static final int coordinator_layout_slide;

  public static final int custom = 2131361881;

  public static final int customPanel = 2131361882;

  public static final int decor_content_parent = 2131361883;

  public static final int default_activity_button = 2131361884;

  public static final int design_bottom_sheet = 2131361886;

  public static final int design_menu_item_action_area = 2131361887;

  public static final int design_menu_item_action_area_stub = 2131361888;

  public static final int design_menu_item_text = 2131361889;

  public static final int design_navigation_view = 2131361890;

  public static final int edit_query = 2131361895;

  public static final int end = 2131361896;

  public static final int expand_activities_button = 2131361901;

  public static final int expanded_menu = 2131361902;

  public static final int fill = 2131361904;

  public static final int filled = 2131361907;

  public static final int fixed = 2131361909;

  public static final int forever = 2131361910;

  public static final int ghost_view = 2131361911;

  public static final int group_divider = 2131361918;

  /**
   * Between group_divider at 2131361918 and this field at 2131361935, sixteen values go unused.
   */
  public static final int home = 2131361935;

  public static final int icon = 2131361937;

  public static final int icon_group = 2131361938;

  public static final int image = 2131361940;

  /**
   * This field and the next are set in the static block, to 2131361942 and 2131361954. The latter
   * sits one below info at 2131361955.
   */
  public static final int image_slide;

  public static final int indicator;

  public static final int info = 2131361955;

  public static final int italic = 2131361957;

  public static final int item_touch_helper_previous_elevation = 2131361959;

  public static final int labeled = 2131361960;

  public static final int largeLabel = 2131361961;

  public static final int left = 2131361964;

  public static final int line1 = 2131361965;

  public static final int line3 = 2131361966;

  public static final int listMode = 2131361969;

  public static final int list_item = 2131361970;

  public static final int masked = 2131361973;

  public static final int message = 2131361975;

  public static final int mini = 2131361977;

  public static final int mtrl_child_content_container = 2131361979;

  public static final int mtrl_internal_children_alpha_tag = 2131361980;

  public static final int multiply = 2131361981;

  /**
   * Largest jump in the class: from multiply at 2131361981 straight to 2131362111, a difference of
   * 130. No field here takes any value in between.
   */
  public static final int navigation_header_container = 2131362111;

  /**
   * Set to 2131362112 in the static block, one above the previous field and three below none.
   */
  public static final int navigation_view;

  public static final int none = 2131362115;

  public static final int normal = 2131362116;

  public static final int notification_background = 2131362117;

  public static final int notification_main_column = 2131362118;

  public static final int notification_main_column_container = 2131362119;

  public static final int outline = 2131362123;

  public static final int parallax = 2131362126;

  public static final int parentPanel = 2131362128;

  public static final int parent_matrix = 2131362129;

  public static final int pin = 2131362131;

  public static final int progress_circular = 2131362133;

  public static final int progress_horizontal = 2131362134;

  public static final int radio = 2131362135;

  public static final int right = 2131362141;

  public static final int right_icon = 2131362142;

  public static final int right_side = 2131362143;

  public static final int save_image_matrix = 2131362146;

  public static final int save_non_transition_alpha = 2131362147;

  public static final int save_scale_type = 2131362148;

  public static final int screen = 2131362149;

  public static final int scrollIndicatorDown = 2131362151;

  public static final int scrollIndicatorUp = 2131362152;

  public static final int scrollView = 2131362153;

  public static final int scrollable = 2131362154;

  public static final int search_badge = 2131362155;

  public static final int search_bar = 2131362156;

  public static final int search_button = 2131362157;

  public static final int search_close_btn = 2131362158;

  public static final int search_edit_frame = 2131362159;

  public static final int search_go_btn = 2131362160;

  public static final int search_mag_icon = 2131362161;

  public static final int search_plate = 2131362162;

  public static final int search_src_text = 2131362163;

  public static final int search_voice_btn = 2131362164;

  public static final int select_dialog_listview = 2131362166;

  public static final int selected = 2131362167;

  public static final int shortcut = 2131362169;

  public static final int slide_background = 2131362173;

  public static final int smallLabel = 2131362174;

  public static final int snackbar_action = 2131362175;

  public static final int snackbar_text = 2131362176;

  public static final int spacer = 2131362179;

  public static final int split_action_bar = 2131362180;

  public static final int src_atop = 2131362183;

  public static final int src_in = 2131362184;

  public static final int src_over = 2131362185;

  public static final int start = 2131362187;

  public static final int stretch = 2131362189;

  public static final int submenuarrow = 2131362190;

  public static final int submit_area = 2131362191;

  /**
   * Set to 2131362193 in the static block, between submit_area at 2131362191 and tabMode at
   * 2131362197.
   */
  public static final int swipeable_view_pager;

  public static final int tabMode = 2131362197;

  public static final int tag_transition_group = 2131362198;

  public static final int tag_unhandled_key_event_manager = 2131362199;

  public static final int tag_unhandled_key_listeners = 2131362200;

  public static final int text = 2131362201;

  public static final int text2 = 2131362202;

  public static final int textSpacerNoButtons = 2131362203;

  public static final int textSpacerNoTitle = 2131362204;

  public static final int text_input_password_toggle = 2131362206;

  public static final int textinput_counter = 2131362207;

  public static final int textinput_error = 2131362208;

  public static final int textinput_helper_text = 2131362209;

  public static final int time = 2131362210;

  public static final int title = 2131362211;

  public static final int titleDividerNoCustom = 2131362212;

  public static final int title_template = 2131362213;

  public static final int top = 2131362215;

  public static final int topPanel = 2131362216;

  public static final int touch_outside = 2131362217;

  public static final int transition_current_scene = 2131362218;

  public static final int transition_layout_save = 2131362219;

  public static final int transition_position = 2131362220;

  public static final int transition_scene_layoutid_cache = 2131362221;

  public static final int transition_transform = 2131362222;

  /**
   * This field and the next get 2131362225 and 2131362227 in the static block, leaving 2131362226
   * unused between them.
   */
  public static final int txt_description_slide;

  public static final int txt_title_slide;

  public static final int uniform = 2131362228;

  public static final int unlabeled = 2131362229;

  public static final int up = 2131362230;

  public static final int view_offset_helper = 2131362237;

  /**
   * Set to 2131362238 in the static block, one below visible. The static assignments therefore
   * interleave with the constant fields rather than forming a separate range.
   */
  public static final int view_pager_slides;

  public static final int visible = 2131362239;

  /**
   * Largest value in the class, 2131362242. The gap up to the smallest value in StringIds is still
   * more than 450000.
   */
  public static final int wrap_content = 2131362242;

  static {
    // Runs once on class initialization and gives each blank final its value. The Java compiler
    // requires every one of the twelve to be assigned exactly once here, so adding a blank final
    // above without an assignment below fails compilation.
    button_back = 2131361850;
    button_message = 2131361851;
    button_next = 2131361852;
    button_skip = 2131361853;
    coordinator_layout_slide = 2131361876;
    image_slide = 2131361942;
    indicator = 2131361954;
    navigation_view = 2131362112;
    swipeable_view_pager = 2131362193;
    txt_description_slide = 2131362225;
    txt_title_slide = 2131362227;
    // Last assignment. Order inside the block does not affect the results, since no assignment
    // reads another field.
    view_pager_slides = 2131362238;
  }
}
