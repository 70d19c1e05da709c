/*
 * Maps each named dimension resource to an integer ID, one public static final int per name, with
 * no methods and no mutable state. Each value is a handle that the platform's resource lookup
 * turns into the real measurement for the current device configuration, so the number itself is
 * never a size. Every value shares the upper half 0x7f09, and the lower halves run from 0x0000 to
 * 0x00d8. Fields are listed by name, while the IDs follow their own order, so a field's position
 * in the file says nothing about its value.
 */
package com.talretix.preparationtools.parent;

/**
 * Every field is a static final int set from a literal, so Java treats each as a compile-time
 * constant and copies the number into any class that reads it; editing a value here only reaches
 * those classes after they are recompiled.
 */
public final class R$dimen {
    /**
     * This first entry has the low half 0x0022, while the smallest value in the class, 0x0000,
     * belongs to abc_alert_dialog_button_bar_height further down, which shows that name order and
     * ID order differ.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f090022;
    public static final int abc_action_bar_default_height_material = 0x7f090001;
    public static final int abc_action_bar_default_padding_material = 0x7f090002;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f09003b;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f090023;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f090024;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f09003c;
    public static final int abc_action_bar_progress_bar_size = 0x7f090003;
    public static final int abc_action_bar_stacked_max_height = 0x7f09003d;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f09003e;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09003f;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090040;
    public static final int abc_action_button_min_height_material = 0x7f090041;
    public static final int abc_action_button_min_width_material = 0x7f090042;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090043;
    /**
     * This is the lowest ID in the table, and toast_hover at 0x00d8 is the highest, so every low
     * half in the class falls between the two.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f090044;
    public static final int abc_button_inset_vertical_material = 0x7f090045;
    public static final int abc_button_padding_horizontal_material = 0x7f090046;
    public static final int abc_button_padding_vertical_material = 0x7f090047;
    public static final int abc_config_prefDialogWidth = 0x7f090006;
    public static final int abc_control_corner_material = 0x7f090048;
    public static final int abc_control_inset_material = 0x7f090049;
    public static final int abc_control_padding_material = 0x7f09004a;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f09004b;
    public static final int abc_dialog_min_width_major = 0x7f09004c;
    public static final int abc_dialog_min_width_minor = 0x7f09004d;
    public static final int abc_dialog_padding_material = 0x7f09004e;
    public static final int abc_dialog_padding_top_material = 0x7f09004f;
    public static final int abc_disabled_alpha_material_dark = 0x7f090050;
    public static final int abc_disabled_alpha_material_light = 0x7f090051;
    public static final int abc_dropdownitem_icon_width = 0x7f090052;
    public static final int abc_dropdownitem_text_padding_left = 0x7f090053;
    public static final int abc_dropdownitem_text_padding_right = 0x7f090054;
    public static final int abc_edit_text_inset_bottom_material = 0x7f090055;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f090056;
    public static final int abc_edit_text_inset_top_material = 0x7f090057;
    public static final int abc_floating_window_z = 0x7f090058;
    public static final int abc_list_item_padding_horizontal_material = 0x7f090059;
    public static final int abc_panel_menu_list_width = 0x7f09005a;
    public static final int abc_search_view_preferred_width = 0x7f09005b;
    public static final int abc_search_view_text_min_width = 0x7f090007;
    public static final int abc_switch_padding = 0x7f090025;
    public static final int abc_text_size_body_1_material = 0x7f09005c;
    public static final int abc_text_size_body_2_material = 0x7f09005d;
    public static final int abc_text_size_button_material = 0x7f09005e;
    public static final int abc_text_size_caption_material = 0x7f09005f;
    public static final int abc_text_size_display_1_material = 0x7f090060;
    public static final int abc_text_size_display_2_material = 0x7f090061;
    public static final int abc_text_size_display_3_material = 0x7f090062;
    public static final int abc_text_size_display_4_material = 0x7f090063;
    public static final int abc_text_size_headline_material = 0x7f090064;
    public static final int abc_text_size_large_material = 0x7f090065;
    public static final int abc_text_size_medium_material = 0x7f090066;
    public static final int abc_text_size_menu_material = 0x7f090067;
    public static final int abc_text_size_small_material = 0x7f090068;
    public static final int abc_text_size_subhead_material = 0x7f090069;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090004;
    public static final int abc_text_size_title_material = 0x7f09006a;
    public static final int abc_text_size_title_material_toolbar = 0x7f090005;
    /**
     * Names without the abc_ prefix start here and still sort after that block, because the string
     * "ac" follows "ab".
     */
    public static final int account_btn_height = 0x7f09006b;
    public static final int account_btn_textSize = 0x7f09006c;
    public static final int activity_horizontal_margin = 0x7f090027;
    public static final int activity_vertical_margin = 0x7f09006d;
    public static final int avatar_radius = 0x7f09006e;
    /**
     * The five avater_ entries take the consecutive IDs 0x000c to 0x0010 in the same order as
     * their names.
     */
    public static final int avater_height = 0x7f09000c;
    public static final int avater_height_middle = 0x7f09000d;
    public static final int avater_height_min = 0x7f09000e;
    public static final int avater_width = 0x7f09000f;
    public static final int avater_width_min = 0x7f090010;
    public static final int buttontoast_hover = 0x7f09006f;
    public static final int buttontoast_x_padding = 0x7f090026;
    public static final int call_button_padding_left = 0x7f090070;
    public static final int call_button_padding_right = 0x7f090071;
    public static final int call_button_padding_vertical = 0x7f090072;
    public static final int cardtoast_margin = 0x7f090073;
    /**
     * These seven entries share one prefix and hold the consecutive IDs 0x0074 to 0x007a in name
     * order.
     */
    public static final int com_sina_weibo_sdk_loginview_compound_drawable_padding = 0x7f090074;
    public static final int com_sina_weibo_sdk_loginview_padding = 0x7f090075;
    public static final int com_sina_weibo_sdk_loginview_padding_bottom = 0x7f090076;
    public static final int com_sina_weibo_sdk_loginview_padding_left = 0x7f090077;
    public static final int com_sina_weibo_sdk_loginview_padding_right = 0x7f090078;
    public static final int com_sina_weibo_sdk_loginview_padding_top = 0x7f090079;
    public static final int com_sina_weibo_sdk_loginview_text_size = 0x7f09007a;
    public static final int common_radius = 0x7f09007b;
    public static final int corner_edittext = 0x7f09007c;
    public static final int corner_radius = 0x7f090011;
    public static final int cube_mints_content_view_padding = 0x7f09007d;
    public static final int cube_mints_header_height = 0x7f09007e;
    /**
     * The four dialog_fixed_ IDs run from 0x0008 to 0x000b, following their name order.
     */
    public static final int dialog_fixed_height_major = 0x7f090008;
    public static final int dialog_fixed_height_minor = 0x7f090009;
    public static final int dialog_fixed_width_major = 0x7f09000a;
    public static final int dialog_fixed_width_minor = 0x7f09000b;
    public static final int disabled_alpha_material_dark = 0x7f09007f;
    public static final int disabled_alpha_material_light = 0x7f090080;
    public static final int divider = 0x7f090012;
    public static final int divider_big = 0x7f090081;
    /**
     * The dp_ series is sorted as text, so dp_10 to dp_14 (0x0082 to 0x0086) come before dp_3 to
     * dp_9 (0x0087 to 0x008d); the digits belong to the names only, and the stored numbers are
     * IDs.
     */
    public static final int dp_10 = 0x7f090082;
    public static final int dp_11 = 0x7f090083;
    public static final int dp_12 = 0x7f090084;
    public static final int dp_13 = 0x7f090085;
    public static final int dp_14 = 0x7f090086;
    public static final int dp_3 = 0x7f090087;
    public static final int dp_4 = 0x7f090088;
    public static final int dp_5 = 0x7f090089;
    public static final int dp_6 = 0x7f09008a;
    public static final int dp_7 = 0x7f09008b;
    public static final int dp_8 = 0x7f09008c;
    public static final int dp_9 = 0x7f09008d;
    public static final int edittext_padding_left_right = 0x7f09008e;
    public static final int edittext_padding_top_buttom = 0x7f09008f;
    public static final int edittext_textsize = 0x7f090090;
    public static final int elevation_fab = 0x7f090091;
    public static final int elevation_header = 0x7f090092;
    public static final int expand_size = 0x7f090093;
    /**
     * The twelve fab_ entries from here fill 0x0094 to 0x009f without a gap.
     */
    public static final int fab_actions_spacing = 0x7f090094;
    public static final int fab_icon_size = 0x7f090095;
    public static final int fab_min_significant_scroll = 0x7f090096;
    public static final int fab_mini_shadow_size = 0x7f090097;
    public static final int fab_plus_icon_size = 0x7f090098;
    public static final int fab_plus_icon_stroke = 0x7f090099;
    public static final int fab_shadow_offset = 0x7f09009a;
    public static final int fab_shadow_radius = 0x7f09009b;
    public static final int fab_shadow_size = 0x7f09009c;
    public static final int fab_size_mini = 0x7f09009d;
    public static final int fab_size_normal = 0x7f09009e;
    public static final int fab_stroke_width = 0x7f09009f;
    public static final int field_margin_right = 0x7f0900a0;
    public static final int field_textsize = 0x7f0900a1;
    public static final int flexible_space_height = 0x7f090028;
    public static final int flexible_space_image_height = 0x7f090029;
    public static final int flexible_space_show_fab_offset = 0x7f09002a;
    public static final int folder_cover_size = 0x7f09001f;
    public static final int frament_message_divider_height = 0x7f0900a2;
    public static final int header_bar_height = 0x7f09002b;
    public static final int header_footer_left_right_padding = 0x7f0900a3;
    public static final int header_footer_top_bottom_padding = 0x7f0900a4;
    public static final int height_row_weixin = 0x7f0900a5;
    public static final int height_top_bar = 0x7f0900a6;
    public static final int hot_teacher_source_padding = 0x7f0900a7;
    public static final int image_size = 0x7f090020;
    /**
     * space_size breaks the name order between image_size and image_thumbnail_size, yet its ID
     * 0x0021 directly follows image_size's 0x0020; a lookup depends only on the number, so moving
     * the line changes nothing.
     */
    public static final int space_size = 0x7f090021;
    public static final int image_thumbnail_size = 0x7f0900a8;
    public static final int image_thumbnail_spacing = 0x7f0900a9;
    public static final int image_width_large = 0x7f090013;
    public static final int image_width_middle = 0x7f090014;
    public static final int indicator_corner_radius = 0x7f0900aa;
    public static final int indicator_internal_padding = 0x7f0900ab;
    public static final int indicator_right_padding = 0x7f0900ac;
    public static final int intersection_height = 0x7f09002c;
    public static final int item_margin = 0x7f0900ad;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0900ae;
    /**
     * The five lable_ entries hold the consecutive IDs 0x0015 to 0x0019.
     */
    public static final int lable_padding_buttom = 0x7f090015;
    public static final int lable_padding_left = 0x7f090016;
    public static final int lable_padding_right = 0x7f090017;
    public static final int lable_padding_top = 0x7f090018;
    public static final int lable_text_size = 0x7f090019;
    public static final int listview_divider_height = 0x7f0900af;
    public static final int margin_chat_activity = 0x7f0900b0;
    public static final int margin_extra_short = 0x7f09002d;
    public static final int margin_lef_rig = 0x7f09001a;
    public static final int margin_lef_rig2 = 0x7f09001b;
    public static final int margin_left = 0x7f0900b1;
    public static final int margin_right = 0x7f0900b2;
    public static final int margin_short = 0x7f09002e;
    public static final int margin_standard = 0x7f09002f;
    public static final int margin_top = 0x7f0900b3;
    public static final int message_item_height = 0x7f0900b4;
    public static final int message_item_height_with_divider = 0x7f0900b5;
    public static final int message_item_message_textsize = 0x7f0900b6;
    public static final int message_item_time_textsize = 0x7f0900b7;
    public static final int message_item_title_textsize = 0x7f0900b8;
    public static final int message_item_unread_textsize = 0x7f0900b9;
    public static final int message_paddding_left_right = 0x7f0900ba;
    public static final int message_paddding_top_bottom = 0x7f0900bb;
    public static final int notification_large_icon_height = 0x7f0900bc;
    public static final int notification_large_icon_width = 0x7f0900bd;
    public static final int notification_subtext_size = 0x7f0900be;
    public static final int one_and_a_half_grid_unit = 0x7f0900bf;
    /**
     * The thirteen padding_ entries from here take 0x00c0 to 0x00cc in name order, with
     * padding_search_bar at 0x00c9 between the right and top groups.
     */
    public static final int padding_buttom_large = 0x7f0900c0;
    public static final int padding_buttom_normal = 0x7f0900c1;
    public static final int padding_buttom_small = 0x7f0900c2;
    public static final int padding_left_large = 0x7f0900c3;
    public static final int padding_left_normal = 0x7f0900c4;
    public static final int padding_left_small = 0x7f0900c5;
    public static final int padding_right_large = 0x7f0900c6;
    public static final int padding_right_normal = 0x7f0900c7;
    public static final int padding_right_small = 0x7f0900c8;
    public static final int padding_search_bar = 0x7f0900c9;
    public static final int padding_top_large = 0x7f0900ca;
    public static final int padding_top_normal = 0x7f0900cb;
    public static final int padding_top_small = 0x7f0900cc;
    public static final int parallax_image_height = 0x7f090030;
    public static final int riv_border_width = 0x7f09001c;
    /**
     * The section entries are camel-cased but still sort by character, giving the consecutive IDs
     * 0x0031 to 0x0035; sectionSize sorts before sectionSquareIconSize because "i" precedes "q".
     */
    public static final int sectionNormalHeight = 0x7f090031;
    public static final int sectionNotificationSize = 0x7f090032;
    public static final int sectionRowMarginHorizontal = 0x7f090033;
    public static final int sectionSize = 0x7f090034;
    public static final int sectionSquareIconSize = 0x7f090035;
    public static final int sidebar_text_size = 0x7f0900cd;
    public static final int size_avatar = 0x7f0900ce;
    public static final int size_icon_toolbar = 0x7f0900cf;
    public static final int sliding_overlay_blur_size = 0x7f090036;
    public static final int sliding_slop = 0x7f090037;
    public static final int spacing_double = 0x7f0900d0;
    public static final int spacing_huge = 0x7f0900d1;
    public static final int spacing_micro = 0x7f0900d2;
    public static final int spacing_normal = 0x7f0900d3;
    public static final int tab_height = 0x7f090038;
    public static final int tag_left_right = 0x7f0900d4;
    public static final int tag_top_button = 0x7f0900d5;
    public static final int three_grid_unit = 0x7f0900d6;
    public static final int time_text_size = 0x7f09001d;
    public static final int titlebar_height = 0x7f09001e;
    public static final int titlebar_title_textSize = 0x7f0900d7;
    public static final int toast_hover = 0x7f0900d8;
    public static final int toolbar_elevation = 0x7f090039;
    /**
     * toolbar_elevation and toolbar_margin_start close the list with 0x0039 and 0x003a, which are
     * lower than many IDs above them.
     */
    public static final int toolbar_margin_start = 0x7f09003a;
}
