/*
 * Holds a table of named int constants, one public static final field per entry, each set from a
 * hexadecimal literal. Every initialiser is a literal, so every field is a compile-time constant.
 * The Java compiler copies the number into any class that names the field, so callers read no
 * state from this class at run time and need no call order. The values run from 0x7f080000 up to
 * 0x7f080278 and all share the upper bits 0x7f08, so each one is a positive int. Changing a value
 * here reaches a caller only after that caller is compiled again against this class.
 */
package com.talretix.preparationtools.parent;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, so Java supplies
 * a public no-argument one; since every member is static, an instance would carry no data, and
 * callers name the fields through the class itself. Reading one of these constant fields from
 * other code does not trigger initialisation of this class, because the value is already copied
 * into the reader. Renaming a field breaks every caller that uses the old name at compile time,
 * while editing a literal silently leaves already-compiled callers holding the old number.
 */
public final class R$string {
  /**
   * Worked example of the decimal form a debugger or log prints: 0x7f080000 is 127 × 16,777,216 +
   * 8 × 65,536 = 2,131,230,720, and this field adds 0x28 (40), giving 2,131,230,760. The
   * capitalised names from here down to Whether_to_send take consecutive values in the order they
   * are listed, one step of 1 per field: 113 fields from 0x7f080028 to 0x7f080098, since 0x98 −
   * 0x28 = 0x70 = 112.
   */
  public static final int Add_a_button_was_clicked=0x7f080028;
  public static final int Add_a_friend=0x7f080029;
  public static final int Add_group_members_fail=0x7f08002a;
  public static final int Agree_with_failure=0x7f08002b;
  public static final int Agreed_to_your_group_chat_application=0x7f08002c;
  public static final int Application_and_notify=0x7f08002d;
  public static final int Apply_to_the_group_of=0x7f08002e;
  public static final int Are_agree_with=0x7f08002f;
  public static final int Are_connected_to_each_other=0x7f080030;
  public static final int Are_logged_out=0x7f080031;
  public static final int Are_moving_to_blacklist=0x7f080032;
  public static final int Are_removed=0x7f080033;
  public static final int Cant_chat_with_yourself=0x7f080034;
  public static final int Change_the_group_name=0x7f080035;
  public static final int Confirm_password_cannot_be_empty=0x7f080036;
  public static final int Connection_failure=0x7f080037;
  public static final int Current_version=0x7f080038;
  public static final int Delete_failed=0x7f080039;
  public static final int Delete_the_contact=0x7f08003a;
  public static final int Did_not_download=0x7f08003b;
  public static final int Dissolve_group_chat_tofail=0x7f08003c;
  public static final int Download_the_pictures=0x7f08003d;
  /**
   * A _new suffix makes a separate field with its own number, here 0x7f08003e against 0x7f08003d
   * for Download_the_pictures. The two are unrelated ints, so a comparison or switch case on one
   * never matches the other.
   */
  public static final int Download_the_pictures_new=0x7f08003e;
  public static final int Empty_the_chat_record=0x7f08003f;
  public static final int Exit_the_group_chat=0x7f080040;
  public static final int Exit_the_group_chat_failure=0x7f080041;
  public static final int Failed_to_create_groups=0x7f080042;
  public static final int Failed_to_download_file=0x7f080043;
  public static final int Failed_to_get_group_chat_information=0x7f080044;
  public static final int Failed_to_join_the_group_chat=0x7f080045;
  public static final int File_does_not_exist=0x7f080046;
  /**
   * Java names are case-sensitive, so Group_chat (0x7f080047) and the lower-case group_chat
   * further down (0x7f080146) are two separate fields with different values even though their
   * spelling differs only in the first letter. Picking the wrong one compiles without complaint
   * and yields the other number.
   */
  public static final int Group_chat=0x7f080047;
  public static final int Group_chat_information=0x7f080048;
  public static final int Group_chat_profile=0x7f080049;
  public static final int Group_name_cannot_be_empty=0x7f08004a;
  public static final int Group_of_Lord=0x7f08004b;
  public static final int Hands_free=0x7f08004c;
  public static final int Has_agreed_to=0x7f08004d;
  public static final int Has_agreed_to_your_friend_request=0x7f08004e;
  public static final int Has_been_cancelled=0x7f08004f;
  public static final int Has_refused_to=0x7f080050;
  public static final int Have_downloaded=0x7f080051;
  public static final int In_the_call=0x7f080052;
  public static final int Into_the_blacklist=0x7f080053;
  public static final int Introduction=0x7f080054;
  public static final int Invite_you_to_join_a_group_chat=0x7f080055;
  public static final int Is_download_voice_click_later=0x7f080056;
  public static final int Is_landing=0x7f080057;
  public static final int Is_moved_into_blacklist=0x7f080058;
  public static final int Is_not_yet_connected_to_the_server=0x7f080059;
  public static final int Is_sending_a_request=0x7f08005a;
  public static final int Is_the_registered=0x7f08005b;
  public static final int Is_to_create_a_group_chat=0x7f08005c;
  public static final int Is_unblock=0x7f08005d;
  public static final int Join_the_group_chat=0x7f08005e;
  public static final int Less_than_chat_server_connection=0x7f08005f;
  public static final int Log_Upload_failed=0x7f080060;
  public static final int Log_uploaded_successfully=0x7f080061;
  public static final int Login_failed=0x7f080062;
  public static final int Logoff_notification=0x7f080063;
  public static final int Making_sure_your_location=0x7f080064;
  public static final int Modify_the_group_name_successful=0x7f080065;
  public static final int Move_into_blacklist_failure=0x7f080066;
  public static final int Move_into_blacklist_success=0x7f080067;
  public static final int Move_into_the_blacklist_new=0x7f080068;
  /**
   * Network_error is 0x7f080069, which is 0x28 + 65; it is the 66th capitalised field counted from
   * Add_a_button_was_clicked, and that matches the one-per-field step of the run.
   */
  public static final int Network_error=0x7f080069;
  public static final int Not_Set=0x7f08006a;
  public static final int Open_group_chat=0x7f08006b;
  public static final int Open_group_members_invited=0x7f08006c;
  public static final int Open_the_equipment_failure=0x7f08006d;
  public static final int Password_cannot_be_empty=0x7f08006e;
  public static final int Please_enter_a_username=0x7f08006f;
  public static final int Recording_without_permission=0x7f080070;
  public static final int Refused=0x7f080071;
  public static final int Registered_successfully=0x7f080072;
  public static final int Registration_failed=0x7f080073;
  public static final int Remove_the_notification=0x7f080074;
  public static final int Removed_from_the_failure=0x7f080075;
  public static final int Request_add_buddy_failure=0x7f080076;
  public static final int Request_to_add_you_as_a_friend=0x7f080077;
  public static final int Request_to_join=0x7f080078;
  public static final int Select_the_contact=0x7f080079;
  public static final int Send_the_following_pictures=0x7f08007a;
  public static final int Send_voice_need_sdcard_support=0x7f08007b;
  public static final int Shielding_of_the_message=0x7f08007c;
  public static final int The_delete_button_is_clicked=0x7f08007d;
  public static final int The_dissolution_of_chatting=0x7f08007e;
  public static final int The_dissolution_of_chatting_new=0x7f08007f;
  public static final int The_file_is_not_greater_than_10_m=0x7f080080;
  public static final int The_new_group_chat=0x7f080081;
  public static final int The_other_is_hang_up=0x7f080082;
  public static final int The_other_is_not_online=0x7f080083;
  public static final int The_other_is_on_the_phone=0x7f080084;
  public static final int The_other_is_on_the_phone_please=0x7f080085;
  public static final int The_other_party_did_not_answer=0x7f080086;
  public static final int The_other_party_did_not_answer_new=0x7f080087;
  public static final int The_other_party_has_refused_to=0x7f080088;
  public static final int The_other_party_is_not_online=0x7f080089;
  public static final int The_other_party_refused_to_accept=0x7f08008a;
  public static final int The_recording_time_is_too_short=0x7f08008b;
  public static final int The_video_to_start=0x7f08008c;
  public static final int This_user_is_already_your_friend=0x7f08008d;
  public static final int To_join_the_chat=0x7f08008e;
  public static final int Two_input_password=0x7f08008f;
  public static final int Upload_the_log=0x7f080090;
  public static final int User_already_exists=0x7f080091;
  public static final int User_name_cannot_be_empty=0x7f080092;
  public static final int Version_number_is_wrong=0x7f080093;
  public static final int Video_footage=0x7f080094;
  public static final int Whether_the_public=0x7f080095;
  public static final int Whether_to_empty_all_chats=0x7f080096;
  public static final int Whether_to_empty_all_system_message=0x7f080097;
  /**
   * Whether_to_send closes the capitalised run at 0x7f080098. The next value in sequence,
   * 0x7f080099, goes to abc_action_bar_home_description_format, not to the field listed directly
   * below.
   */
  public static final int Whether_to_send=0x7f080098;
  /**
   * The forty values 0x7f080000 through 0x7f080027 are not assigned in listing order. They go to a
   * scattered set of fields: thirteen abc_ fields (0x00 to 0x0c), the three com_ fields (0x0d to
   * 0x0f), add_tag (0x10), the nineteen cube_ fields other than cube_demo_ (0x11 to 0x23),
   * folder_all (0x24), the two msg_ fields (0x25, 0x26) and preview (0x27). The counts add up as
   * 13 + 3 + 1 + 19 + 1 + 2 + 1 = 40. A field's position in the file therefore says nothing
   * reliable about its number.
   */
  public static final int abc_action_bar_home_description=0x7f080000;
  /**
   * Neighbours in the listing can be far apart in value: abc_action_bar_home_description above is
   * 0x7f080000, while this field is 0x7f080099, a gap of 0x99 = 153. No value here can be derived
   * from the one above it by adding an offset.
   */
  public static final int abc_action_bar_home_description_format=0x7f080099;
  public static final int abc_action_bar_home_subtitle_description_format=0x7f08009a;
  public static final int abc_action_bar_up_description=0x7f080001;
  public static final int abc_action_menu_overflow_description=0x7f080002;
  public static final int abc_action_mode_done=0x7f080003;
  public static final int abc_activity_chooser_view_see_all=0x7f080004;
  public static final int abc_activitychooserview_choose_application=0x7f080005;
  /**
   * abc_search_hint, like the two _format fields above and abc_toolbar_collapse_description below,
   * belongs to the high abc_ group (0x7f080099 to 0x7f08009c). The other abc_ fields around it
   * hold low values, so the shared prefix is split across two distant ranges.
   */
  public static final int abc_search_hint=0x7f08009b;
  public static final int abc_searchview_description_clear=0x7f080006;
  public static final int abc_searchview_description_query=0x7f080007;
  public static final int abc_searchview_description_search=0x7f080008;
  public static final int abc_searchview_description_submit=0x7f080009;
  public static final int abc_searchview_description_voice=0x7f08000a;
  public static final int abc_shareactionprovider_share_with=0x7f08000b;
  public static final int abc_shareactionprovider_share_with_application=0x7f08000c;
  public static final int abc_toolbar_collapse_description=0x7f08009c;
  /**
   * accept_invitation at 0x7f08009d starts the long run of lower-case names that continues one
   * step per field up to yuyin at 0x7f080278. That range holds 0x278 − 0x9d + 1 = 476 fields; the
   * fields valued below 0x7f080028 are listed inside it but do not take part in its numbering.
   */
  public static final int accept_invitation=0x7f08009d;
  public static final int accepted_invitation=0x7f08009e;
  public static final int accepted_msg=0x7f08009f;
  public static final int acount=0x7f0800a0;
  public static final int action_settings=0x7f0800a1;
  public static final int activity_agree_join_group_title=0x7f0800a2;
  public static final int add_friend=0x7f0800a3;
  public static final int add_public_chat_room=0x7f0800a4;
  public static final int add_public_group_chat=0x7f0800a5;
  /**
   * add_tag breaks the run around it: add_public_group_chat above is 0x7f0800a5 and
   * addfrend_requird_apply below is 0x7f0800a6, so the run steps straight over this field. add_tag
   * itself takes 0x7f080010, the value just after the three com_ fields at 0x7f08000d to
   * 0x7f08000f.
   */
  public static final int add_tag=0x7f080010;
  public static final int addfrend_requird_apply=0x7f0800a6;
  public static final int addfriend=0x7f0800a7;
  public static final int address_book=0x7f0800a8;
  public static final int agree=0x7f0800a9;
  public static final int all=0x7f0800aa;
  public static final int all_select=0x7f0800ab;
  public static final int answer=0x7f0800ac;
  public static final int app_description=0x7f0800ad;
  public static final int app_name=0x7f0800ae;
  public static final int app_tip=0x7f0800af;
  public static final int are_empty_group_of_news=0x7f0800b0;
  public static final int attach_file=0x7f0800b1;
  public static final int attach_location=0x7f0800b2;
  public static final int attach_picture=0x7f0800b3;
  public static final int attach_smile=0x7f0800b4;
  public static final int attach_take_pic=0x7f0800b5;
  public static final int attach_video_call=0x7f0800b6;
  public static final int attach_voice_call=0x7f0800b7;
  public static final int autologin=0x7f0800b8;
  public static final int back=0x7f0800b9;
  public static final int baidutieba=0x7f0800ba;
  public static final int baidutieba_client_inavailable=0x7f0800bb;
  public static final int base_title_return=0x7f0800bc;
  public static final int be_removing=0x7f0800bd;
  public static final int beike_url=0x7f0800be;
  public static final int being_added=0x7f0800bf;
  public static final int bid=0x7f0800c0;
  public static final int birthday=0x7f0800c1;
  public static final int black_item=0x7f0800c2;
  public static final int blacklist=0x7f0800c3;
  public static final int bluetooth=0x7f0800c4;
  public static final int book_black=0x7f0800c5;
  public static final int button_add=0x7f0800c6;
  public static final int button_cancel=0x7f0800c7;
  public static final int button_logout=0x7f0800c8;
  public static final int button_pushtotalk=0x7f0800c9;
  public static final int button_save=0x7f0800ca;
  public static final int button_search=0x7f0800cb;
  public static final int button_send=0x7f0800cc;
  public static final int button_uploadlog=0x7f0800cd;
  public static final int call_duration=0x7f0800ce;
  public static final int cancel=0x7f0800cf;
  public static final int cant_find_pictures=0x7f0800d0;
  public static final int change_the_group_name_failed_please=0x7f0800d1;
  public static final int chat_room=0x7f0800d2;
  public static final int chatroom_allow_owner_leave=0x7f0800d3;
  public static final int chatset=0x7f0800d4;
  public static final int chatting_is_dissolution=0x7f0800d5;
  public static final int check_pay=0x7f0800d6;
  public static final int chinese=0x7f0800d7;
  public static final int clear_all_records=0x7f0800d8;
  public static final int clear_cache_complete_toast=0x7f0800d9;
  public static final int clear_cache_menu=0x7f0800da;
  public static final int clear_records=0x7f0800db;
  public static final int code_notify=0x7f0800dc;
  public static final int college=0x7f0800dd;
  /**
   * The three com_ prefixed fields hold 0x7f08000d, 0x7f08000e and 0x7f08000f, which belong to the
   * low block. The surrounding entries code_notify (0x7f0800dc) and confirm_forward_to
   * (0x7f0800de) therefore differ by 2, not 5, even with these three fields listed between them.
   */
  public static final int com_sina_weibo_sdk_login=0x7f08000d;
  public static final int com_sina_weibo_sdk_login_with_weibo_account=0x7f08000e;
  public static final int com_sina_weibo_sdk_logout=0x7f08000f;
  public static final int confirm_forward_to=0x7f0800de;
  public static final int confirm_resend=0x7f0800df;
  public static final int confirm_the_members=0x7f0800e0;
  public static final int confirmpassword=0x7f0800e1;
  public static final int connect_conflict=0x7f0800e2;
  public static final int connect_failuer_toast=0x7f0800e3;
  public static final int contacts=0x7f0800e4;
  public static final int copy=0x7f0800e5;
  public static final int copy_message=0x7f0800e6;
  /**
   * The cube_demo_ fields take part in the main run: copy_message above is 0x7f0800e6, and these
   * 35 fields go from 0x7f0800e7 to 0x7f080109, since 0x109 − 0xe7 = 0x22 = 34.
   */
  public static final int cube_demo_block_image_loader=0x7f0800e7;
  public static final int cube_demo_cache_manager_clear_cache=0x7f0800e8;
  public static final int cube_demo_customized_image_load_handler=0x7f0800e9;
  public static final int cube_demo_customized_image_loader=0x7f0800ea;
  public static final int cube_demo_grid_decrease_height=0x7f0800eb;
  public static final int cube_demo_grid_increase_height=0x7f0800ec;
  public static final int cube_demo_grid_view_with_header_and_footer=0x7f0800ed;
  public static final int cube_demo_home_title=0x7f0800ee;
  public static final int cube_demo_image_loader_management=0x7f0800ef;
  public static final int cube_demo_load_big_image_in_activity=0x7f0800f0;
  public static final int cube_demo_load_big_image_in_fragment=0x7f0800f1;
  public static final int cube_demo_load_mid_image_in_activity=0x7f0800f2;
  public static final int cube_demo_load_middle_image_in_fragment=0x7f0800f3;
  public static final int cube_demo_load_more_demo=0x7f0800f4;
  public static final int cube_demo_load_more_demo_title=0x7f0800f5;
  public static final int cube_demo_load_more_grid_view=0x7f0800f6;
  public static final int cube_demo_load_more_list_view=0x7f0800f7;
  public static final int cube_demo_load_small_image_in_activity=0x7f0800f8;
  public static final int cube_demo_load_small_image_in_fragment=0x7f0800f9;
  public static final int cube_demo_local_cache=0x7f0800fa;
  public static final int cube_demo_local_cache_management=0x7f0800fb;
  public static final int cube_demo_local_cache_read_cache=0x7f0800fc;
  public static final int cube_demo_local_cache_set_cache=0x7f0800fd;
  public static final int cube_demo_pre_load_image=0x7f0800fe;
  public static final int cube_demo_request_cache_able_request=0x7f0800ff;
  public static final int cube_demo_request_cache_management=0x7f080100;
  public static final int cube_demo_request_demo=0x7f080101;
  public static final int cube_demo_request_simple_api=0x7f080102;
  public static final int cube_demo_rounded_image=0x7f080103;
  public static final int cube_demo_slider_banner=0x7f080104;
  public static final int cube_demo_view_holder=0x7f080105;
  public static final int cube_demo_view_holder_inner_instance_no_args_class=0x7f080106;
  public static final int cube_demo_view_holder_inner_instance_with_args_class=0x7f080107;
  public static final int cube_demo_view_holder_static_nested_class=0x7f080108;
  public static final int cube_demo_view_holder_top_class=0x7f080109;
  /**
   * The cube_ fields from here to cube_views_load_more_loading do not continue the cube_demo_
   * numbering. These 19 fields take 0x7f080011 to 0x7f080023 in listing order, because 0x23 − 0x11
   * = 0x12 = 18. So a cube_ prefix alone does not tell which range a field falls in.
   */
  public static final int cube_mints_exit_tip=0x7f080011;
  public static final int cube_photo_can_not_open_album=0x7f080012;
  public static final int cube_photo_can_not_use_camera=0x7f080013;
  public static final int cube_photo_no_camera=0x7f080014;
  public static final int cube_photo_no_enough_space=0x7f080015;
  public static final int cube_ptr_hours_ago=0x7f080016;
  public static final int cube_ptr_last_update=0x7f080017;
  public static final int cube_ptr_minutes_ago=0x7f080018;
  public static final int cube_ptr_pull_down=0x7f080019;
  public static final int cube_ptr_pull_down_to_refresh=0x7f08001a;
  public static final int cube_ptr_refresh_complete=0x7f08001b;
  public static final int cube_ptr_refreshing=0x7f08001c;
  public static final int cube_ptr_release_to_refresh=0x7f08001d;
  public static final int cube_ptr_seconds_ago=0x7f08001e;
  public static final int cube_views_load_more_click_to_load_more=0x7f08001f;
  public static final int cube_views_load_more_error=0x7f080020;
  public static final int cube_views_load_more_loaded_empty=0x7f080021;
  public static final int cube_views_load_more_loaded_no_more=0x7f080022;
  public static final int cube_views_load_more_loading=0x7f080023;
  /**
   * delete at 0x7f08010a follows directly from cube_demo_view_holder_top_class at 0x7f080109. The
   * main run therefore passes through the cube_demo_ block and steps over only the other cube_
   * fields listed between them.
   */
  public static final int delete=0x7f08010a;
  public static final int delete_conversation=0x7f08010b;
  public static final int delete_conversation_messages=0x7f08010c;
  public static final int delete_message=0x7f08010d;
  public static final int delete_video=0x7f08010e;
  public static final int delete_voice=0x7f08010f;
  public static final int deleting=0x7f080110;
  public static final int demo_request_error_data_format=0x7f080111;
  public static final int demo_request_error_input=0x7f080112;
  public static final int demo_request_error_network=0x7f080113;
  public static final int demo_request_error_unknown=0x7f080114;
  public static final int demo_slider_banner_next_page=0x7f080115;
  public static final int device=0x7f080116;
  public static final int diagnose=0x7f080117;
  public static final int did_not_answer=0x7f080118;
  public static final int discover=0x7f080119;
  public static final int dissolution_group_hint=0x7f08011a;
  public static final int douban=0x7f08011b;
  public static final int down_sucess=0x7f08011c;
  public static final int download=0x7f08011d;
  public static final int downwaiting=0x7f08011e;
  public static final int dropbox=0x7f08011f;
  public static final int em_user_remove=0x7f080120;
  public static final int email=0x7f080121;
  public static final int english=0x7f080122;
  public static final int errcode_cancel=0x7f080123;
  public static final int errcode_deny=0x7f080124;
  public static final int errcode_success=0x7f080125;
  public static final int errcode_unknown=0x7f080126;
  public static final int evernote=0x7f080127;
  public static final int exit_group=0x7f080128;
  public static final int exit_group_hint=0x7f080129;
  public static final int expression=0x7f08012a;
  public static final int fabu_on_computer=0x7f08012b;
  public static final int facebook=0x7f08012c;
  public static final int facebookmessenger=0x7f08012d;
  public static final int failed_to_move_into=0x7f08012e;
  public static final int file=0x7f08012f;
  public static final int filte=0x7f080130;
  public static final int find=0x7f080131;
  public static final int finish=0x7f080132;
  public static final int fivegrade=0x7f080133;
  public static final int flickr=0x7f080134;
  /**
   * folder_all holds 0x7f080024 from the low block. Its listed neighbours flickr (0x7f080134) and
   * forgetpwd (0x7f080135) are consecutive, so the run steps over this field entirely.
   */
  public static final int folder_all=0x7f080024;
  public static final int forgetpwd=0x7f080135;
  public static final int forward=0x7f080136;
  public static final int fourgrade=0x7f080137;
  public static final int foursquare=0x7f080138;
  public static final int friend_you_no_send_resource=0x7f080139;
  public static final int get_access_token_fail=0x7f08013a;
  public static final int get_access_token_succ=0x7f08013b;
  public static final int get_failed_please_check=0x7f08013c;
  public static final int get_prepayid_fail=0x7f08013d;
  public static final int get_prepayid_succ=0x7f08013e;
  public static final int getmoney=0x7f08013f;
  public static final int getting_access_token=0x7f080140;
  public static final int getting_prepayid=0x7f080141;
  public static final int google_plus_client_inavailable=0x7f080142;
  public static final int googleplus=0x7f080143;
  public static final int gorup_not_found=0x7f080144;
  public static final int grade=0x7f080145;
  /**
   * group_chat is 0x7f080146 and is distinct from the capitalised Group_chat at 0x7f080047. As
   * decimal ints they are 2,131,231,046 and 2,131,230,791, a difference of 0xff = 255.
   */
  public static final int group_chat=0x7f080146;
  public static final int group_is_blocked=0x7f080147;
  public static final int group_name=0x7f080148;
  public static final int group_of_shielding=0x7f080149;
  public static final int hang_up=0x7f08014a;
  public static final int haoyoudongtai=0x7f08014b;
  public static final int have_connected_with=0x7f08014c;
  public static final int have_you_removed=0x7f08014d;
  public static final int head=0x7f08014e;
  public static final int hello_blank_fragment=0x7f08014f;
  public static final int hello_world=0x7f080150;
  public static final int hightschoole=0x7f080151;
  public static final int hint_loginname=0x7f080152;
  public static final int hint_loginpwd=0x7f080153;
  public static final int hint_time=0x7f080154;
  public static final int history=0x7f080155;
  public static final int hot_source=0x7f080156;
  public static final int hot_teacher=0x7f080157;
  public static final int image_list_change=0x7f080158;
  public static final int imageview_description=0x7f080159;
  public static final int input_package_value=0x7f08015a;
  public static final int input_reqkey=0x7f08015b;
  public static final int input_sign=0x7f08015c;
  public static final int insert_card=0x7f08015d;
  public static final int instagram=0x7f08015e;
  public static final int instagram_client_inavailable=0x7f08015f;
  public static final int instapager_email_or_password_incorrect=0x7f080160;
  public static final int instapager_login_html=0x7f080161;
  public static final int instapaper=0x7f080162;
  public static final int instapaper_email=0x7f080163;
  public static final int instapaper_login=0x7f080164;
  public static final int instapaper_logining=0x7f080165;
  public static final int instapaper_pwd=0x7f080166;
  public static final int invitation_fabu_text=0x7f080167;
  public static final int is_down_please_wait=0x7f080168;
  public static final int is_downing=0x7f080169;
  public static final int is_modify_the_group_name=0x7f08016a;
  public static final int is_quit_the_group_chat=0x7f08016b;
  public static final int jiage_fity=0x7f08016c;
  public static final int jiage_five_handrel=0x7f08016d;
  public static final int jiage_handrel=0x7f08016e;
  public static final int jiage_two_handrel=0x7f08016f;
  public static final int jiage_zerio=0x7f080170;
  public static final int junior=0x7f080171;
  public static final int kaixin=0x7f080172;
  public static final int kakaostory=0x7f080173;
  public static final int kakaostory_client_inavailable=0x7f080174;
  public static final int kakaotalk=0x7f080175;
  public static final int kakaotalk_client_inavailable=0x7f080176;
  public static final int laiwang=0x7f080177;
  public static final int laiwang_client_inavailable=0x7f080178;
  public static final int laiwangmoments=0x7f080179;
  public static final int line=0x7f08017a;
  public static final int line_client_inavailable=0x7f08017b;
  public static final int linkedin=0x7f08017c;
  public static final int list_friends=0x7f08017d;
  public static final int list_is_for=0x7f08017e;
  public static final int load_fail=0x7f08017f;
  public static final int load_succeed=0x7f080180;
  public static final int loading=0x7f080181;
  public static final int local=0x7f080182;
  public static final int location=0x7f080183;
  public static final int location_message=0x7f080184;
  public static final int location_prefix=0x7f080185;
  public static final int location_recv=0x7f080186;
  public static final int login=0x7f080187;
  public static final int login_failure_failed=0x7f080188;
  public static final int loginfail=0x7f080189;
  public static final int loginsuccess=0x7f08018a;
  public static final int loginwarn=0x7f08018b;
  public static final int logout=0x7f08018c;
  public static final int logout_hint=0x7f08018d;
  public static final int man=0x7f08018e;
  public static final int market=0x7f08018f;
  public static final int math=0x7f080190;
  public static final int me=0x7f080191;
  public static final int message=0x7f080192;
  public static final int mingdao=0x7f080193;
  public static final int mingdao_share_content=0x7f080194;
  public static final int move_up_to_cancel=0x7f080195;
  /**
   * msg_amount_limit and msg_no_camera take 0x7f080025 and 0x7f080026 from the low block. The run
   * goes from move_up_to_cancel (0x7f080195) straight to multi_share (0x7f080196).
   */
  public static final int msg_amount_limit=0x7f080025;
  public static final int msg_no_camera=0x7f080026;
  public static final int multi_share=0x7f080196;
  public static final int mute=0x7f080197;
  public static final int myCreate=0x7f080198;
  public static final int myGet=0x7f080199;
  public static final int mysend=0x7f08019a;
  public static final int mysourcefolder=0x7f08019b;
  public static final int namenotnull=0x7f08019c;
  public static final int neteasemicroblog=0x7f08019d;
  public static final int network_anomalies=0x7f08019e;
  public static final int network_isnot_available=0x7f08019f;
  public static final int network_unavailable=0x7f0801a0;
  public static final int new_friend=0x7f0801a1;
  public static final int new_friend_invitation=0x7f0801a2;
  public static final int new_friend_invitation2=0x7f0801a3;
  public static final int newchat=0x7f0801a4;
  public static final int newnotify=0x7f0801a5;
  public static final int next_dot=0x7f0801a6;
  /**
   * The twelve nianji_ fields hold consecutive values 0x7f0801a7 to 0x7f0801b2 in listing order.
   * Nothing in the class ties them together beyond their literals: adding, removing or reordering
   * a field here renumbers no other field unless its literal is edited by hand.
   */
  public static final int nianji_banianji=0x7f0801a7;
  public static final int nianji_ernianji=0x7f0801a8;
  public static final int nianji_gaoer=0x7f0801a9;
  public static final int nianji_gaosan=0x7f0801aa;
  public static final int nianji_gaoyi=0x7f0801ab;
  public static final int nianji_jiunianji=0x7f0801ac;
  public static final int nianji_liunianji=0x7f0801ad;
  public static final int nianji_qinianji=0x7f0801ae;
  public static final int nianji_sannianji=0x7f0801af;
  public static final int nianji_sinianji=0x7f0801b0;
  public static final int nianji_wunianji=0x7f0801b1;
  public static final int nianji_yinianji=0x7f0801b2;
  public static final int nicheng=0x7f0801b3;
  public static final int no_friend_no_resource=0x7f0801b4;
  public static final int no_network_connection_toast=0x7f0801b5;
  public static final int not_add_myself=0x7f0801b6;
  public static final int not_connect_to_server=0x7f0801b7;
  public static final int not_delete_myself=0x7f0801b8;
  public static final int not_download=0x7f0801b9;
  public static final int not_qr_code=0x7f0801ba;
  public static final int notify=0x7f0801bb;
  public static final int now_refresh_list=0x7f0801bc;
  public static final int ok=0x7f0801bd;
  public static final int onegrade=0x7f0801be;
  public static final int password=0x7f0801bf;
  public static final int pay_by_wx=0x7f0801c0;
  public static final int pay_cancle=0x7f0801c1;
  public static final int pay_fail=0x7f0801c2;
  public static final int pay_result_callback_msg=0x7f0801c3;
  public static final int pay_result_tip=0x7f0801c4;
  public static final int pay_success=0x7f0801c5;
  public static final int paying=0x7f0801c6;
  public static final int people=0x7f0801c7;
  public static final int personalcenter=0x7f0801c8;
  public static final int personaldata=0x7f0801c9;
  public static final int phase=0x7f0801ca;
  public static final int phonenumber=0x7f0801cb;
  public static final int pian=0x7f0801cc;
  public static final int picture=0x7f0801cd;
  public static final int pingfen=0x7f0801ce;
  public static final int pinterest=0x7f0801cf;
  public static final int pinterest_client_inavailable=0x7f0801d0;
  public static final int place=0x7f0801d1;
  public static final int please_check=0x7f0801d2;
  public static final int please_set_the_current=0x7f0801d3;
  public static final int pocket=0x7f0801d4;
  /**
   * preview is the last field of the low block at 0x7f080027, which is one below the first
   * capitalised value 0x7f080028. The main run goes from pocket (0x7f0801d4) straight to price
   * (0x7f0801d5).
   */
  public static final int preview=0x7f080027;
  public static final int price=0x7f0801d5;
  public static final int primary=0x7f0801d6;
  public static final int prompt=0x7f0801d7;
  public static final int protocol=0x7f0801d8;
  public static final int protocol_=0x7f0801d9;
  public static final int ptr_all_in_one=0x7f0801da;
  public static final int pull_to_refresh=0x7f0801db;
  public static final int pull_to_refresh_from_bottom_pull_label=0x7f0801dc;
  public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f0801dd;
  public static final int pull_to_refresh_from_bottom_release_label=0x7f0801de;
  public static final int pull_to_refresh_pull_label=0x7f0801df;
  public static final int pull_to_refresh_refreshing_label=0x7f0801e0;
  public static final int pull_to_refresh_release_label=0x7f0801e1;
  public static final int pulltoup=0x7f0801e2;
  public static final int pullup_to_load=0x7f0801e3;
  public static final int putmoney=0x7f0801e4;
  public static final int qq=0x7f0801e5;
  public static final int qq_client_inavailable=0x7f0801e6;
  public static final int quntongzhi=0x7f0801e7;
  public static final int qzone=0x7f0801e8;
  public static final int receive_the_passthrough=0x7f0801e9;
  public static final int recoding_fail=0x7f0801ea;
  public static final int recording_video=0x7f0801eb;
  public static final int refresh_fail=0x7f0801ec;
  public static final int refresh_succeed=0x7f0801ed;
  public static final int refreshing=0x7f0801ee;
  public static final int refuse_your_group_chat_application=0x7f0801ef;
  public static final int register=0x7f0801f0;
  public static final int registration_failed_without_permission=0x7f0801f1;
  public static final int release_to_cancel=0x7f0801f2;
  public static final int release_to_load=0x7f0801f3;
  public static final int release_to_refresh=0x7f0801f4;
  public static final int remove_group_of=0x7f0801f5;
  public static final int renren=0x7f0801f6;
  public static final int reply=0x7f0801f7;
  public static final int resend=0x7f0801f8;
  public static final int resource_empty=0x7f0801f9;
  public static final int reward=0x7f0801fa;
  public static final int robot_chat=0x7f0801fb;
  public static final int save=0x7f0801fc;
  public static final int sd_card_does_not_exist=0x7f0801fd;
  public static final int search=0x7f0801fe;
  public static final int search_header=0x7f0801ff;
  public static final int search_new=0x7f080200;
  public static final int select_a_friend=0x7f080201;
  public static final int select_contacts=0x7f080202;
  public static final int select_one_plat_at_least=0x7f080203;
  public static final int selectcity=0x7f080204;
  public static final int selectgrade=0x7f080205;
  public static final int selectsemester=0x7f080206;
  public static final int selectsubject=0x7f080207;
  public static final int send=0x7f080208;
  public static final int send_fail=0x7f080209;
  public static final int send_failure_please=0x7f08020a;
  public static final int send_resource=0x7f08020b;
  public static final int send_successful=0x7f08020c;
  public static final int send_the_request_is=0x7f08020d;
  public static final int service_onlie=0x7f08020e;
  public static final int service_phone=0x7f08020f;
  public static final int session=0x7f080210;
  public static final int set=0x7f080211;
  public static final int setting=0x7f080212;
  /**
   * Each field is a constant variable of type int, so it may serve as a case label in a switch
   * over an int or initialise another constant. The value is fixed when the referring class is
   * compiled, not looked up when it runs.
   */
  public static final int sex1=0x7f080213;
  public static final int shake=0x7f080214;
  public static final int shake2share=0x7f080215;
  public static final int share=0x7f080216;
  public static final int share_canceled=0x7f080217;
  public static final int share_completed=0x7f080218;
  public static final int share_failed=0x7f080219;
  public static final int share_to=0x7f08021a;
  public static final int share_to_baidutieba=0x7f08021b;
  public static final int share_to_mingdao=0x7f08021c;
  public static final int share_to_qq=0x7f08021d;
  public static final int share_to_qzone=0x7f08021e;
  public static final int share_to_qzone_default=0x7f08021f;
  public static final int sharing=0x7f080220;
  public static final int shortmessage=0x7f080221;
  public static final int sinaweibo=0x7f080222;
  public static final int sixgrade=0x7f080223;
  public static final int sms_invite_message=0x7f080224;
  public static final int sohumicroblog=0x7f080225;
  public static final int sohusuishenkan=0x7f080226;
  public static final int source=0x7f080227;
  public static final int source_search_hint=0x7f080228;
  public static final int special_grade_teacher=0x7f080229;
  public static final int status_bar_notification_info_overflow=0x7f08022a;
  public static final int subject=0x7f08022b;
  public static final int sure_to_empty_this=0x7f08022c;
  public static final int temporary_does_not=0x7f08022d;
  public static final int tencentweibo=0x7f08022e;
  public static final int text_ack_msg=0x7f08022f;
  public static final int text_delivered_msg=0x7f080230;
  public static final int the_current_group=0x7f080231;
  public static final int the_current_network=0x7f080232;
  public static final int thressgrade=0x7f080233;
  public static final int title_activity_activity__change__emali=0x7f080234;
  public static final int title_activity_activity__change__phone=0x7f080235;
  public static final int title_activity_activity__invite_fabu=0x7f080236;
  public static final int title_activity_activity__join__group=0x7f080237;
  public static final int title_activity_activity__protocol=0x7f080238;
  public static final int title_activity_activity_browse_record=0x7f080239;
  public static final int tumblr=0x7f08023a;
  public static final int twitter=0x7f08023b;
  public static final int twograde=0x7f08023c;
  public static final int un_all_select=0x7f08023d;
  public static final int unable_to_connect=0x7f08023e;
  public static final int unable_to_get_loaction=0x7f08023f;
  public static final int update=0x7f080240;
  public static final int upload=0x7f080241;
  public static final int upload_resource=0x7f080242;
  public static final int use_login_button=0x7f080243;
  public static final int user_card=0x7f080244;
  public static final int user_name=0x7f080245;
  public static final int user_name1=0x7f080246;
  public static final int video=0x7f080247;
  public static final int vkontakte=0x7f080248;
  public static final int voice=0x7f080249;
  public static final int voice_call=0x7f08024a;
  public static final int waitting_for_accept_invitation=0x7f08024b;
  public static final int website=0x7f08024c;
  public static final int wechat=0x7f08024d;
  public static final int wechat_client_inavailable=0x7f08024e;
  public static final int wechatfavorite=0x7f08024f;
  public static final int wechatmoments=0x7f080250;
  public static final int weibo_oauth_regiseter=0x7f080251;
  public static final int weibo_upload_content=0x7f080252;
  /**
   * The weibosdk_demo_ fields run from 0x7f080253 to 0x7f08025f in listing order. As with every
   * prefix group here, that contiguity comes only from the literals as written, not from any
   * shared base value in the code.
   */
  public static final int weibosdk_demo_not_support_api_hint=0x7f080253;
  public static final int weibosdk_demo_toast_auth_canceled=0x7f080254;
  public static final int weibosdk_demo_toast_auth_failed=0x7f080255;
  public static final int weibosdk_demo_toast_auth_success=0x7f080256;
  public static final int weibosdk_demo_toast_obtain_code_failed=0x7f080257;
  public static final int weibosdk_demo_toast_obtain_code_success=0x7f080258;
  public static final int weibosdk_demo_toast_obtain_token_failed=0x7f080259;
  public static final int weibosdk_demo_toast_obtain_token_success=0x7f08025a;
  public static final int weibosdk_demo_toast_share_canceled=0x7f08025b;
  public static final int weibosdk_demo_toast_share_failed=0x7f08025c;
  public static final int weibosdk_demo_toast_share_response_args_failed=0x7f08025d;
  public static final int weibosdk_demo_toast_share_response_args_success=0x7f08025e;
  public static final int weibosdk_demo_toast_share_success=0x7f08025f;
  public static final int whatsapp=0x7f080260;
  public static final int whatsapp_client_inavailable=0x7f080261;
  public static final int woman=0x7f080262;
  public static final int xueduan_chuzhogn=0x7f080263;
  public static final int xueduan_gaozhong=0x7f080264;
  public static final int xueduan_xiaoxue=0x7f080265;
  /**
   * The xueke_ fields hold 0x7f080266 through 0x7f080270, one per field. For example, xueke_shuxue
   * is 0x7f08026c, which is 2,131,230,720 + 620 = 2,131,231,340 in decimal.
   */
  public static final int xueke_dili=0x7f080266;
  public static final int xueke_huaxue=0x7f080267;
  public static final int xueke_kexue=0x7f080268;
  public static final int xueke_lishi=0x7f080269;
  public static final int xueke_lishiyushehui=0x7f08026a;
  public static final int xueke_shengwu=0x7f08026b;
  public static final int xueke_shuxue=0x7f08026c;
  public static final int xueke_wuli=0x7f08026d;
  public static final int xueke_yingyu=0x7f08026e;
  public static final int xueke_yuwen=0x7f08026f;
  public static final int xueke_zhengzhi=0x7f080270;
  public static final int yangshengqi=0x7f080271;
  public static final int yanzheng=0x7f080272;
  public static final int yixin=0x7f080273;
  public static final int yixin_client_inavailable=0x7f080274;
  public static final int yixinmoments=0x7f080275;
  public static final int you_are_group=0x7f080276;
  public static final int youdao=0x7f080277;
  /**
   * yuyin holds the largest value in the class, 0x7f080278 = 2,131,230,720 + 632 = 2,131,231,352.
   * That is still below Integer.MAX_VALUE (2,147,483,647), so every literal fits a signed int
   * without turning negative. Since the smallest value is 0x7f080000, no field is zero or negative
   * either.
   */
  public static final int yuyin=0x7f080278;
}
