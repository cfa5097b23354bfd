/*
 * Holds int identifiers for dimension resources, one public static final field per name, so other
 * code can refer to a margin, padding, size or radius by field name instead of by raw number. Most
 * fields get their value from a literal initializer, which makes them compile-time constants; the
 * rest are blank finals assigned in the static initializer at the bottom of the class. There are
 * no methods and nothing changes after class initialization. Any read from another class triggers
 * that initialization first, so callers always see the assigned values. The tpds-prefixed values
 * rise by one in the names' sorted order, and the static block fills the numbers the literals
 * skip.
 */
package app.resource3;

/**
 * Declared abstract, so it cannot be created with new, and every member is static, so it is only
 * read through the class name. The fields are public, so any class in the program can read them,
 * and each is final, so none can reassign them.
 */
public abstract class DimenIds {
  /**
   * The first nine fields carry values well below the tpds run further down and are not one
   * unbroken sequence; for example 0x7f07002c is followed by 0x7f0700e7. A field with a literal
   * initializer like this is a compile-time constant, so javac copies the number into every class
   * that reads it, and changing it here without recompiling those classes leaves them holding the
   * old number.
   */
  public static final int abc_dialog_padding_top_material = 0x7f07002c;
  public static final int date_picker_view_margins = 0x7f0700e7;
  public static final int design_bottom_navigation_label_padding = 0x7f070104;
  public static final int design_bottom_navigation_margin = 0x7f070105;
  public static final int design_snackbar_padding_vertical = 0x7f070123;
  public static final int design_snackbar_padding_vertical_2lines = 0x7f070124;
  public static final int m3_alert_dialog_action_bottom_padding = 0x7f070209;
  public static final int m3_alert_dialog_action_top_padding = 0x7f07020a;
  public static final int m3_alert_dialog_title_bottom_margin = 0x7f07020f;
  public static final int material_divider_thickness = 0x7f07039c;
  public static final int mtrl_snackbar_background_corner_radius = 0x7f070495;
  /**
   * From here to the last field, values rise by exactly one per name in ASCII-sorted name order,
   * starting at 0x7f0705f6 and going on to 0x7f0705f7 and 0x7f0705f8 for the next two names. A
   * field added inside this run keeps that pattern only if its value matches its sorted position.
   */
  public static final int tpds_adaptive_btn_layout_margin_bottom = 0x7f0705f6;
  public static final int tpds_adaptive_btn_layout_margin_end = 0x7f0705f7;
  public static final int tpds_adaptive_btn_layout_margin_start = 0x7f0705f8;
  public static final int tpds_adaptive_btn_layout_margin_top = 0x7f0705f9;
  public static final int tpds_adaptive_btn_padding_bottom = 0x7f0705fa;
  public static final int tpds_adaptive_btn_padding_end = 0x7f0705fb;
  public static final int tpds_adaptive_btn_padding_start = 0x7f0705fc;
  public static final int tpds_adaptive_btn_padding_top = 0x7f0705fd;
  /**
   * Names in this series sort as strings, not as numbers. So tpds_all_dp_1 (0x7f0705fe) is
   * followed by tpds_all_dp_10 (0x7f0705ff) and tpds_all_dp_100 (0x7f070600), and tpds_all_dp_2
   * comes only after every name that starts with 1.
   */
  public static final int tpds_all_dp_1 = 0x7f0705fe;
  public static final int tpds_all_dp_10 = 0x7f0705ff;
  public static final int tpds_all_dp_100 = 0x7f070600;
  public static final int tpds_all_dp_104 = 0x7f070601;
  public static final int tpds_all_dp_108 = 0x7f070602;
  public static final int tpds_all_dp_110 = 0x7f070603;
  public static final int tpds_all_dp_116 = 0x7f070604;
  /**
   * Blank final: it has no initializer here and is assigned once in the static block below. Java
   * requires exactly one assignment during static initialization, so removing that assignment is a
   * compile error. Unlike the literal-initialized fields, it is not a compile-time constant. It
   * cannot serve as a switch case label or an annotation value, and readers fetch it at run time
   * instead of having the number copied in.
   */
  public static final int tpds_all_dp_12;
  public static final int tpds_all_dp_120 = 0x7f070606;
  public static final int tpds_all_dp_124 = 0x7f070607;
  public static final int tpds_all_dp_126 = 0x7f070608;
  public static final int tpds_all_dp_130 = 0x7f070609;
  public static final int tpds_all_dp_14 = 0x7f07060a;
  public static final int tpds_all_dp_140 = 0x7f07060b;
  public static final int tpds_all_dp_146 = 0x7f07060c;
  public static final int tpds_all_dp_148 = 0x7f07060d;
  public static final int tpds_all_dp_150 = 0x7f07060e;
  public static final int tpds_all_dp_16 = 0x7f07060f;
  public static final int tpds_all_dp_160 = 0x7f070610;
  public static final int tpds_all_dp_18 = 0x7f070611;
  public static final int tpds_all_dp_180 = 0x7f070612;
  /**
   * An underscore sorts after every digit. So tpds_all_dp_1_5 lands after tpds_all_dp_180
   * (0x7f070612) and takes 0x7f070613, one below tpds_all_dp_2.
   */
  public static final int tpds_all_dp_1_5 = 0x7f070613;
  /**
   * Gets 0x7f070614 from the static block, which keeps the run unbroken between tpds_all_dp_1_5
   * (0x7f070613) and tpds_all_dp_20 (0x7f070615).
   */
  public static final int tpds_all_dp_2;
  public static final int tpds_all_dp_20 = 0x7f070615;
  public static final int tpds_all_dp_200 = 0x7f070616;
  public static final int tpds_all_dp_210;
  public static final int tpds_all_dp_22 = 0x7f070618;
  public static final int tpds_all_dp_235 = 0x7f070619;
  public static final int tpds_all_dp_24 = 0x7f07061a;
  public static final int tpds_all_dp_240 = 0x7f07061b;
  public static final int tpds_all_dp_26 = 0x7f07061c;
  public static final int tpds_all_dp_28 = 0x7f07061d;
  public static final int tpds_all_dp_288 = 0x7f07061e;
  public static final int tpds_all_dp_296 = 0x7f07061f;
  public static final int tpds_all_dp_30 = 0x7f070620;
  public static final int tpds_all_dp_32 = 0x7f070621;
  public static final int tpds_all_dp_320 = 0x7f070622;
  public static final int tpds_all_dp_34 = 0x7f070623;
  public static final int tpds_all_dp_36;
  public static final int tpds_all_dp_38 = 0x7f070625;
  public static final int tpds_all_dp_4;
  public static final int tpds_all_dp_40;
  public static final int tpds_all_dp_42 = 0x7f070628;
  public static final int tpds_all_dp_44;
  public static final int tpds_all_dp_46 = 0x7f07062a;
  public static final int tpds_all_dp_48 = 0x7f07062b;
  public static final int tpds_all_dp_5 = 0x7f07062c;
  public static final int tpds_all_dp_50 = 0x7f07062d;
  public static final int tpds_all_dp_52 = 0x7f07062e;
  public static final int tpds_all_dp_54 = 0x7f07062f;
  public static final int tpds_all_dp_56 = 0x7f070630;
  public static final int tpds_all_dp_58 = 0x7f070631;
  public static final int tpds_all_dp_6;
  public static final int tpds_all_dp_60 = 0x7f070633;
  public static final int tpds_all_dp_62 = 0x7f070634;
  public static final int tpds_all_dp_64 = 0x7f070635;
  public static final int tpds_all_dp_68 = 0x7f070636;
  public static final int tpds_all_dp_70 = 0x7f070637;
  public static final int tpds_all_dp_72 = 0x7f070638;
  public static final int tpds_all_dp_76 = 0x7f070639;
  public static final int tpds_all_dp_78 = 0x7f07063a;
  public static final int tpds_all_dp_8;
  public static final int tpds_all_dp_80 = 0x7f07063c;
  public static final int tpds_all_dp_82 = 0x7f07063d;
  public static final int tpds_all_dp_86 = 0x7f07063e;
  public static final int tpds_all_dp_9 = 0x7f07063f;
  public static final int tpds_all_dp_90 = 0x7f070640;
  public static final int tpds_all_dp_92 = 0x7f070641;
  public static final int tpds_all_dp_94 = 0x7f070642;
  public static final int tpds_all_dp_96 = 0x7f070643;
  /**
   * Text sizes follow the same string sorting and continue the run straight on from the dp series.
   * The last dp entry, tpds_all_dp_96, is 0x7f070643, so this one is 0x7f070644. The eighteen
   * sizes end at 0x7f070655 with tpds_all_text_size_48.
   */
  public static final int tpds_all_text_size_10 = 0x7f070644;
  public static final int tpds_all_text_size_11 = 0x7f070645;
  public static final int tpds_all_text_size_12 = 0x7f070646;
  public static final int tpds_all_text_size_13 = 0x7f070647;
  public static final int tpds_all_text_size_14 = 0x7f070648;
  public static final int tpds_all_text_size_16 = 0x7f070649;
  public static final int tpds_all_text_size_17 = 0x7f07064a;
  public static final int tpds_all_text_size_18 = 0x7f07064b;
  public static final int tpds_all_text_size_20 = 0x7f07064c;
  public static final int tpds_all_text_size_22 = 0x7f07064d;
  public static final int tpds_all_text_size_24 = 0x7f07064e;
  public static final int tpds_all_text_size_28 = 0x7f07064f;
  public static final int tpds_all_text_size_30 = 0x7f070650;
  public static final int tpds_all_text_size_32 = 0x7f070651;
  public static final int tpds_all_text_size_36 = 0x7f070652;
  public static final int tpds_all_text_size_40 = 0x7f070653;
  public static final int tpds_all_text_size_42 = 0x7f070654;
  public static final int tpds_all_text_size_48 = 0x7f070655;
  public static final int tpds_blank_view_action_margin_horizontal = 0x7f070656;
  public static final int tpds_blank_view_action_margin_vertical = 0x7f070657;
  public static final int tpds_blank_view_label_padding = 0x7f070658;
  public static final int tpds_blank_view_max_height = 0x7f070659;
  public static final int tpds_blank_view_max_width = 0x7f07065a;
  public static final int tpds_bottom_navigation_height = 0x7f07065b;
  public static final int tpds_bottom_navigation_icon_size = 0x7f07065c;
  public static final int tpds_bottom_navigation_item_padding_bottom = 0x7f07065d;
  public static final int tpds_bottom_navigation_item_padding_top = 0x7f07065e;
  public static final int tpds_bottom_navigation_label_padding = 0x7f07065f;
  public static final int tpds_bottom_navigation_margin = 0x7f070660;
  public static final int tpds_bottomsheet_bottomsheet_width = 0x7f070661;
  public static final int tpds_bottomsheet_elevation = 0x7f070662;
  public static final int tpds_bottomsheet_grid_horizontal_margin = 0x7f070663;
  public static final int tpds_bottomsheet_grid_item_textsize = 0x7f070664;
  public static final int tpds_bottomsheet_grid_margin_top = 0x7f070665;
  public static final int tpds_bottomsheet_grid_padding_bottom = 0x7f070666;
  public static final int tpds_bottomsheet_horizontal_margin = 0x7f070667;
  /**
   * Blank final assigned 0x7f070668 in the static block. That is the number between
   * tpds_bottomsheet_horizontal_margin (0x7f070667) and tpds_bottomsheet_list_icon_width
   * (0x7f070669).
   */
  public static final int tpds_bottomsheet_landscape_peek;
  public static final int tpds_bottomsheet_list_icon_width = 0x7f070669;
  public static final int tpds_bottomsheet_list_item_height = 0x7f07066a;
  public static final int tpds_bottomsheet_list_item_textsize = 0x7f07066b;
  public static final int tpds_bottomsheet_title_size = 0x7f07066c;
  public static final int tpds_bottomsheet_title_vertical_margin = 0x7f07066d;
  public static final int tpds_bottomsheet_vertical_margin = 0x7f07066e;
  /**
   * A separate field from tpds_bottomsheet_bottomsheet_width, which holds 0x7f070661. It sorts
   * after tpds_bottomsheet_vertical_margin because w follows v, so the static block gives it
   * 0x7f07066f.
   */
  public static final int tpds_bottomsheet_width;
  public static final int tpds_btn_icon_padding = 0x7f070670;
  public static final int tpds_btn_layout_margin_bottom = 0x7f070671;
  public static final int tpds_btn_layout_margin_end = 0x7f070672;
  public static final int tpds_btn_layout_margin_start = 0x7f070673;
  public static final int tpds_btn_layout_margin_top = 0x7f070674;
  public static final int tpds_btn_max_width = 0x7f070675;
  public static final int tpds_btn_min_height = 0x7f070676;
  public static final int tpds_btn_min_width = 0x7f070677;
  public static final int tpds_btn_padding_bottom = 0x7f070678;
  public static final int tpds_btn_padding_end = 0x7f070679;
  public static final int tpds_btn_padding_start = 0x7f07067a;
  public static final int tpds_btn_padding_top = 0x7f07067b;
  public static final int tpds_btn_shape_corner_size = 0x7f07067c;
  public static final int tpds_btn_tiny_height = 0x7f07067d;
  public static final int tpds_btn_tiny_min_width = 0x7f07067e;
  public static final int tpds_card_view_btn_corner_radius = 0x7f07067f;
  public static final int tpds_card_view_btn_min_height = 0x7f070680;
  public static final int tpds_card_view_column_padding_horizontal = 0x7f070681;
  /**
   * Blank final set to 0x7f070682 in the static block. It sits between
   * tpds_card_view_column_padding_horizontal (0x7f070681) and tpds_card_view_margin_horizontal
   * (0x7f070683).
   */
  public static final int tpds_card_view_corner_radius;
  public static final int tpds_card_view_margin_horizontal = 0x7f070683;
  public static final int tpds_card_view_padding_horizontal = 0x7f070684;
  public static final int tpds_card_view_spacing = 0x7f070685;
  public static final int tpds_card_view_tip_margin_horizontal = 0x7f070686;
  public static final int tpds_card_view_tip_spacing = 0x7f070687;
  public static final int tpds_card_view_tip_spacing_width = 0x7f070688;
  public static final int tpds_collapsing_toolbar_expanded_title_margin_start = 0x7f070689;
  public static final int tpds_dialog_btn_min_width = 0x7f07068a;
  public static final int tpds_dialog_btn_padding_left = 0x7f07068b;
  public static final int tpds_dialog_btn_padding_vertical = 0x7f07068c;
  public static final int tpds_dialog_max_btn_text_width = 0x7f07068d;
  public static final int tpds_divider_block_thickness = 0x7f07068e;
  public static final int tpds_error_btn_padding_bottom = 0x7f07068f;
  public static final int tpds_error_btn_padding_end = 0x7f070690;
  public static final int tpds_error_btn_padding_start = 0x7f070691;
  public static final int tpds_error_btn_padding_top = 0x7f070692;
  public static final int tpds_indicator_loading_height_pag = 0x7f070693;
  public static final int tpds_indicator_loading_width_pag = 0x7f070694;
  public static final int tpds_list_item_action_min_size = 0x7f070695;
  public static final int tpds_list_item_icon_max_size = 0x7f070696;
  public static final int tpds_list_item_single_line_height = 0x7f070697;
  public static final int tpds_list_item_spacing_horizontal = 0x7f070698;
  public static final int tpds_list_item_spacing_vertical = 0x7f070699;
  public static final int tpds_list_item_spacing_vertical_big = 0x7f07069a;
  public static final int tpds_list_item_spacing_vertical_mini = 0x7f07069b;
  public static final int tpds_list_item_spacing_vertical_small = 0x7f07069c;
  public static final int tpds_list_item_tag_max_width = 0x7f07069d;
  public static final int tpds_list_item_three_line_height = 0x7f07069e;
  public static final int tpds_list_item_tiny_icon_max_size = 0x7f07069f;
  public static final int tpds_list_item_tiny_spacing_horizontal = 0x7f0706a0;
  public static final int tpds_list_item_two_line_height = 0x7f0706a1;
  public static final int tpds_list_section_action_max_width = 0x7f0706a2;
  public static final int tpds_list_section_height = 0x7f0706a3;
  public static final int tpds_list_section_loading_margin_start = 0x7f0706a4;
  public static final int tpds_list_section_loading_size = 0x7f0706a5;
  public static final int tpds_list_section_title_margin_bottom = 0x7f0706a6;
  public static final int tpds_list_section_title_margin_top = 0x7f0706a7;
  public static final int tpds_loading_indicator_label_padding = 0x7f0706a8;
  /**
   * Blank final given 0x7f0706a9 in the static block. It lies between
   * tpds_loading_indicator_label_padding (0x7f0706a8) and
   * tpds_loading_indicator_refresh_footer_padding_bottom (0x7f0706aa).
   */
  public static final int tpds_loading_indicator_menu_padding;
  public static final int tpds_loading_indicator_refresh_footer_padding_bottom = 0x7f0706aa;
  public static final int tpds_loading_indicator_refresh_footer_padding_top = 0x7f0706ab;
  public static final int tpds_loading_indicator_refresh_header_padding = 0x7f0706ac;
  public static final int tpds_outlined_adaptive_btn_padding_bottom = 0x7f0706ad;
  public static final int tpds_outlined_adaptive_btn_padding_end = 0x7f0706ae;
  public static final int tpds_outlined_adaptive_btn_padding_start = 0x7f0706af;
  public static final int tpds_outlined_adaptive_btn_padding_top = 0x7f0706b0;
  /**
   * Blank final given 0x7f0706b1 in the static block. It falls between
   * tpds_outlined_adaptive_btn_padding_top (0x7f0706b0) and tpds_popup_menu_icon_margin
   * (0x7f0706b2).
   */
  public static final int tpds_page_indicator_size;
  public static final int tpds_popup_menu_icon_margin = 0x7f0706b2;
  public static final int tpds_popup_menu_margin = 0x7f0706b3;
  public static final int tpds_popup_window_max_width = 0x7f0706b4;
  public static final int tpds_progress_btn_corner_radius = 0x7f0706b5;
  public static final int tpds_progress_btn_indicator_padding = 0x7f0706b6;
  public static final int tpds_progress_indicator_inset = 0x7f0706b7;
  public static final int tpds_progress_indicator_size = 0x7f0706b8;
  public static final int tpds_progress_track_corner_radius = 0x7f0706b9;
  public static final int tpds_progress_track_thickness = 0x7f0706ba;
  public static final int tpds_search_bar_corner_radius = 0x7f0706bb;
  public static final int tpds_search_bar_height = 0x7f0706bc;
  public static final int tpds_search_bar_icon_margin_end = 0x7f0706bd;
  public static final int tpds_search_bar_icon_margin_start = 0x7f0706be;
  public static final int tpds_search_bar_margin_horizontal = 0x7f0706bf;
  public static final int tpds_search_bar_text_padding = 0x7f0706c0;
  public static final int tpds_search_icon_padding = 0x7f0706c1;
  public static final int tpds_search_view_text_padding = 0x7f0706c2;
  /**
   * Blank final given 0x7f0706c3 in the static block. That is one below
   * tpds_snackbar_padding_vertical (0x7f0706c4), because horizontal sorts before vertical.
   */
  public static final int tpds_snackbar_padding_horizontal;
  public static final int tpds_snackbar_padding_vertical = 0x7f0706c4;
  public static final int tpds_tabs_background_radius_colored = 0x7f0706c5;
  public static final int tpds_tabs_background_radius_surface = 0x7f0706c6;
  public static final int tpds_tabs_background_stroke_colored = 0x7f0706c7;
  public static final int tpds_tabs_height_colored = 0x7f0706c8;
  public static final int tpds_tabs_indicator_inset_colored = 0x7f0706c9;
  public static final int tpds_tabs_indicator_radius_colored = 0x7f0706ca;
  public static final int tpds_tabs_indicator_radius_surface = 0x7f0706cb;
  public static final int tpds_text_btn_layout_margin_bottom = 0x7f0706cc;
  public static final int tpds_text_btn_layout_margin_end = 0x7f0706cd;
  public static final int tpds_text_btn_layout_margin_start = 0x7f0706ce;
  public static final int tpds_text_btn_layout_margin_top = 0x7f0706cf;
  public static final int tpds_text_btn_max_width = 0x7f0706d0;
  public static final int tpds_text_btn_min_height = 0x7f0706d1;
  public static final int tpds_text_btn_padding_bottom = 0x7f0706d2;
  public static final int tpds_text_btn_padding_end = 0x7f0706d3;
  public static final int tpds_text_btn_padding_start = 0x7f0706d4;
  public static final int tpds_text_btn_padding_top = 0x7f0706d5;
  public static final int tpds_text_input_box_collapsed_padding_top = 0x7f0706d6;
  public static final int tpds_text_input_box_stroke_width = 0x7f0706d7;
  public static final int tpds_text_input_box_stroke_width_focused = 0x7f0706d8;
  public static final int tpds_text_input_edit_padding_bottom = 0x7f0706d9;
  public static final int tpds_text_input_edit_padding_top = 0x7f0706da;
  public static final int tpds_text_input_edit_padding_vertical = 0x7f0706db;
  public static final int tpds_text_input_multi_line_corner_size = 0x7f0706dc;
  public static final int tpds_text_input_padding_horizontal = 0x7f0706dd;
  public static final int tpds_toast_icon_min_height = 0x7f0706de;
  public static final int tpds_toast_loading_height_pag = 0x7f0706df;
  public static final int tpds_toast_loading_min_height_pag = 0x7f0706e0;
  public static final int tpds_toast_loading_min_width_pag = 0x7f0706e1;
  public static final int tpds_toast_loading_width_pag = 0x7f0706e2;
  public static final int tpds_toast_max_width = 0x7f0706e3;
  public static final int tpds_toast_min_height = 0x7f0706e4;
  public static final int tpds_toast_min_width = 0x7f0706e5;
  public static final int tpds_toast_padding_horizontal = 0x7f0706e6;
  public static final int tpds_toast_padding_horizontal_pag = 0x7f0706e7;
  public static final int tpds_toast_padding_vertical = 0x7f0706e8;
  public static final int tpds_toast_padding_vertical_pag = 0x7f0706e9;
  public static final int tpds_toast_text_max_width = 0x7f0706ea;
  public static final int tpds_toolbar_action_menu_text_max_width = 0x7f0706eb;
  public static final int tpds_topbar_icon_width = 0x7f0706ec;
  /**
   * The last three names are all blank finals, assigned 0x7f0706ed, 0x7f0706ee and 0x7f0706ef in
   * the static block. So the highest value in the class belongs to tpds_topbar_option_padding, not
   * to any literal-initialized field.
   */
  public static final int tpds_topbar_option_margin;
  public static final int tpds_topbar_option_max_width;
  public static final int tpds_topbar_option_padding;

  static {
    // Runs once, when the class is first initialized, and gives each blank final declared above
    // its only value. The order of these statements does not change the result, because none of
    // them reads another field. Each number fills a value the literals skip in the sorted run; for
    // example, 0x7f070605 goes to tpds_all_dp_12, between tpds_all_dp_116 (0x7f070604) and
    // tpds_all_dp_120 (0x7f070606). Java does not check that these numbers differ from each other
    // or from the literals above.
    tpds_all_dp_12 = 0x7f070605;
    tpds_all_dp_2 = 0x7f070614;
    tpds_all_dp_210 = 0x7f070617;
    tpds_all_dp_36 = 0x7f070624;
    tpds_all_dp_4 = 0x7f070626;
    tpds_all_dp_40 = 0x7f070627;
    tpds_all_dp_44 = 0x7f070629;
    tpds_all_dp_6 = 0x7f070632;
    tpds_all_dp_8 = 0x7f07063b;
    tpds_bottomsheet_landscape_peek = 0x7f070668;
    tpds_bottomsheet_width = 0x7f07066f;
    tpds_card_view_corner_radius = 0x7f070682;
    tpds_loading_indicator_menu_padding = 0x7f0706a9;
    tpds_page_indicator_size = 0x7f0706b1;
    tpds_snackbar_padding_horizontal = 0x7f0706c3;
    tpds_topbar_option_margin = 0x7f0706ed;
    tpds_topbar_option_max_width = 0x7f0706ee;
    tpds_topbar_option_padding = 0x7f0706ef;
  }
}
