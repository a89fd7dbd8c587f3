/*
 * Holds a flat table of named integer constants, one per layout name, grouped by name prefix and
 * listed in strictly increasing value order. The class has no methods or state beyond these
 * values, so code elsewhere reads them directly as compile-time constants. Because every value is
 * distinct, each number maps back to exactly one name in this table.
 */
package app.ui.layout;

/**
 * The class is final and declares only static constants, so nothing can extend it or add
 * per-instance data.
 */
public final  class LayoutIds {
    /**
     * This run of 28 entries starts at 2131623936 and steps by exactly one through abc_tooltip at
     * 2131623963. Keeping the run gapless means an entry's value equals 2131623936 plus its
     * position, counting from zero; for example, abc_action_mode_bar is fourth, so it is
     * 2131623936 + 4.
     */
    public static final int abc_action_bar_title_item = 2131623936;

    public static final int abc_action_bar_up_container = 2131623937;

    public static final int abc_action_menu_item_layout = 2131623938;

    public static final int abc_action_menu_layout = 2131623939;

    public static final int abc_action_mode_bar = 2131623940;

    public static final int abc_action_mode_close_item_material = 2131623941;

    public static final int abc_activity_chooser_view = 2131623942;

    public static final int abc_activity_chooser_view_list_item = 2131623943;

    public static final int abc_alert_dialog_button_bar_material = 2131623944;

    public static final int abc_alert_dialog_material = 2131623945;

    public static final int abc_alert_dialog_title_material = 2131623946;

    public static final int abc_cascading_menu_item_layout = 2131623947;

    public static final int abc_dialog_title_material = 2131623948;

    public static final int abc_expanded_menu_layout = 2131623949;

    public static final int abc_list_menu_item_checkbox = 2131623950;

    public static final int abc_list_menu_item_icon = 2131623951;

    public static final int abc_list_menu_item_layout = 2131623952;

    public static final int abc_list_menu_item_radio = 2131623953;

    public static final int abc_popup_menu_header_item_layout = 2131623954;

    public static final int abc_popup_menu_item_layout = 2131623955;

    public static final int abc_screen_content_include = 2131623956;

    public static final int abc_screen_simple = 2131623957;

    public static final int abc_screen_simple_overlay_action_mode = 2131623958;

    public static final int abc_screen_toolbar = 2131623959;

    public static final int abc_search_dropdown_item_icons_2line = 2131623960;

    public static final int abc_search_view = 2131623961;

    public static final int abc_select_dialog_material = 2131623962;

    /**
     * This is the last value in the first run. The next constant, custom_dialog, jumps by 43 to
     * 2131624006, so these numbers are not contiguous across groups.
     */
    public static final int abc_tooltip = 2131623963;

    /**
     * This entry stands alone between the first run and the design run. Its value sits 9 below
     * design_bottom_navigation_item, so no entry in this file fills the space between them.
     */
    public static final int custom_dialog = 2131624006;

    /**
     * This run of 15 entries climbs by one from 2131624015 to 2131624029 at
     * design_text_input_start_icon. A new value inserted here must not collide with its
     * neighbours, or two names would resolve to the same number.
     */
    public static final int design_bottom_navigation_item = 2131624015;

    public static final int design_bottom_sheet_dialog = 2131624016;

    public static final int design_layout_snackbar = 2131624017;

    public static final int design_layout_snackbar_include = 2131624018;

    public static final int design_layout_tab_icon = 2131624019;

    public static final int design_layout_tab_text = 2131624020;

    public static final int design_menu_item_action_area = 2131624021;

    public static final int design_navigation_item = 2131624022;

    public static final int design_navigation_item_header = 2131624023;

    public static final int design_navigation_item_separator = 2131624024;

    public static final int design_navigation_item_subheader = 2131624025;

    public static final int design_navigation_menu = 2131624026;

    public static final int design_navigation_menu_item = 2131624027;

    public static final int design_text_input_end_icon = 2131624028;

    public static final int design_text_input_start_icon = 2131624029;

    /**
     * This run of 28 entries climbs by one from 2131624113 to 2131624140 at
     * mtrl_picker_text_input_date_range. There is a jump of 84 after design_text_input_start_icon.
     */
    public static final int mtrl_alert_dialog = 2131624113;

    public static final int mtrl_alert_dialog_actions = 2131624114;

    public static final int mtrl_alert_dialog_title = 2131624115;

    public static final int mtrl_alert_select_dialog_item = 2131624116;

    public static final int mtrl_alert_select_dialog_multichoice = 2131624117;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131624118;

    public static final int mtrl_calendar_day = 2131624119;

    public static final int mtrl_calendar_day_of_week = 2131624120;

    public static final int mtrl_calendar_days_of_week = 2131624121;

    public static final int mtrl_calendar_horizontal = 2131624122;

    public static final int mtrl_calendar_month = 2131624123;

    public static final int mtrl_calendar_month_labeled = 2131624124;

    public static final int mtrl_calendar_month_navigation = 2131624125;

    public static final int mtrl_calendar_months = 2131624126;

    public static final int mtrl_calendar_vertical = 2131624127;

    public static final int mtrl_calendar_year = 2131624128;

    public static final int mtrl_layout_snackbar = 2131624129;

    public static final int mtrl_layout_snackbar_include = 2131624130;

    public static final int mtrl_picker_actions = 2131624131;

    public static final int mtrl_picker_dialog = 2131624132;

    public static final int mtrl_picker_fullscreen = 2131624133;

    public static final int mtrl_picker_header_dialog = 2131624134;

    public static final int mtrl_picker_header_fullscreen = 2131624135;

    public static final int mtrl_picker_header_selection_text = 2131624136;

    public static final int mtrl_picker_header_title_text = 2131624137;

    public static final int mtrl_picker_header_toggle = 2131624138;

    public static final int mtrl_picker_text_input_date = 2131624139;

    public static final int mtrl_picker_text_input_date_range = 2131624140;

    /**
     * The notification entries come in three pairs. The first pair is 2131624143 and 2131624144,
     * the second is 2131624153 and 2131624154, and the third is 2131624158 and 2131624159. Each
     * pair is consecutive, but the pairs are separated by gaps.
     */
    public static final int notification_action = 2131624143;

    public static final int notification_action_tombstone = 2131624144;

    public static final int notification_template_custom_big = 2131624153;

    public static final int notification_template_icon_group = 2131624154;

    public static final int notification_template_part_chronometer = 2131624158;

    public static final int notification_template_part_time = 2131624159;

    /**
     * From here to the end of the class, every value is consecutive, running from 2131624167 to
     * 2131624182 across the select, support, test and text_view entries.
     */
    public static final int select_dialog_item_material = 2131624167;

    public static final int select_dialog_multichoice_material = 2131624168;

    public static final int select_dialog_singlechoice_material = 2131624169;

    public static final int support_simple_spinner_dropdown_item = 2131624170;

    /**
     * The seven test entries take 2131624171 through 2131624177 without gaps, continuing directly
     * from support_simple_spinner_dropdown_item at 2131624170.
     */
    public static final int test_action_chip = 2131624171;

    public static final int test_design_checkbox = 2131624172;

    public static final int test_reflow_chipgroup = 2131624173;

    public static final int test_toolbar = 2131624174;

    public static final int test_toolbar_custom_background = 2131624175;

    public static final int test_toolbar_elevation = 2131624176;

    public static final int test_toolbar_surface = 2131624177;

    /**
     * The five text_view entries run from 2131624178 to 2131624182. They differ only in where the
     * line height comes from, or in having none.
     */
    public static final int text_view_with_line_height_from_appearance = 2131624178;

    public static final int text_view_with_line_height_from_layout = 2131624179;

    public static final int text_view_with_line_height_from_style = 2131624180;

    public static final int text_view_with_theme_line_height = 2131624181;

    /**
     * This is the largest value in the table, 2131624182. A lookup that assumes ascending order
     * can stop once it passes this entry.
     */
    public static final int text_view_without_line_height = 2131624182;
}
