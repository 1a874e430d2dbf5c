/*
 * Holds a second table of named int constants, built the same way as the drawable table: public
 * static final fields set from literals, so callers get the numbers inlined at compile time.
 * Values rise in declaration order from 2131427328 to 2131427422 and never repeat. They stay clear
 * of the drawable range, so no number means two different entries across the two tables.
 */
package app.resources;

/**
 * Final with no instance state, so fields are read through the class name.
 */
public final class LayoutIds {
    /**
     * Twenty-eight consecutive values start here and run up to abc_tooltip at 2131427355.
     */
    public static final int abc_action_bar_title_item = 2131427328;
    public static final int abc_action_bar_up_container = 2131427329;
    public static final int abc_action_menu_item_layout = 2131427330;
    public static final int abc_action_menu_layout = 2131427331;
    public static final int abc_action_mode_bar = 2131427332;
    public static final int abc_action_mode_close_item_material = 2131427333;
    public static final int abc_activity_chooser_view = 2131427334;
    public static final int abc_activity_chooser_view_list_item = 2131427335;
    public static final int abc_alert_dialog_button_bar_material = 2131427336;
    public static final int abc_alert_dialog_material = 2131427337;
    public static final int abc_alert_dialog_title_material = 2131427338;
    public static final int abc_cascading_menu_item_layout = 2131427339;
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
    public static final int abc_tooltip = 2131427355;
    /**
     * custom_dialog stands alone at 2131427367, eleven numbers past abc_tooltip. The values in
     * between are not used by any field in this class.
     */
    public static final int custom_dialog = 2131427367;
    /**
     * From here the values run unbroken again, from 2131427413 through 2131427422. This final run
     * has ten fields and ends at support_simple_spinner_dropdown_item.
     */
    public static final int notification_action = 2131427413;
    public static final int notification_action_tombstone = 2131427414;
    public static final int notification_template_custom_big = 2131427415;
    public static final int notification_template_icon_group = 2131427416;
    public static final int notification_template_part_chronometer = 2131427417;
    public static final int notification_template_part_time = 2131427418;
    public static final int select_dialog_item_material = 2131427419;
    public static final int select_dialog_multichoice_material = 2131427420;
    public static final int select_dialog_singlechoice_material = 2131427421;
    public static final int support_simple_spinner_dropdown_item = 2131427422;
}
