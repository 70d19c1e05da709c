/*
 * Maps integer resource names to IDs that share the upper half 0x7f0c and take the low halves
 * 0x0000 to 0x0007. As compile-time constants, these values are copied into any class that reads
 * them, so changing one means recompiling those classes.
 */
package com.talretix.preparationtools.parent;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0c0001;
    public static final int abc_config_activityShortDur = 0x7f0c0002;
    public static final int abc_max_action_buttons = 0x7f0c0000;
    public static final int anim_duration_long = 0x7f0c0003;
    public static final int anim_duration_medium = 0x7f0c0004;
    public static final int anim_duration_very_long = 0x7f0c0005;
    public static final int cancel_button_image_alpha = 0x7f0c0006;
    public static final int status_bar_notification_info_maxnum = 0x7f0c0007;
}
