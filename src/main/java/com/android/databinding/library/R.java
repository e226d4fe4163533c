package com.android.databinding.library;

public final class R {
    private R() {}

	public static final class style {
		private style() {}

		public static final int TextAppearance_Compat_Notification = 2131820827;
		public static final int TextAppearance_Compat_Notification_Info = 2131820828;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131820830;
		public static final int TextAppearance_Compat_Notification_Time = 2131820833;
		public static final int TextAppearance_Compat_Notification_Title = 2131820835;
		public static final int Widget_Compat_NotificationActionContainer = 2131821003;
		public static final int Widget_Compat_NotificationActionText = 2131821004;
	}

	public static final class string {
		private string() {}

		public static final int status_bar_notification_info_overflow = 2131755169;
	}

	public static final class layout {
        private layout() {}

        public static final int notification_action = 2131558509;
        public static final int notification_action_tombstone = 2131558510;
        public static final int notification_template_custom_big = 2131558517;
        public static final int notification_template_icon_group = 2131558518;
        public static final int notification_template_part_chronometer = 2131558522;
        public static final int notification_template_part_time = 2131558523;
    }

    public static final class integer {
        private integer() {}
        public static final int status_bar_notification_info_maxnum = 2131427343;
    }

    public static final class id {
        private id() {}
        public static final int action_container = 2131361807;
        public static final int action_divider = 2131361809;
        public static final int action_image = 2131361811;
        public static final int action_text = 2131361818;
        public static final int actions = 2131361819;
        public static final int async = 2131361831;
        public static final int blocking = 2131361836;
        public static final int chronometer = 2131361851;
        public static final int dataBinding = 2131361865;
        public static final int forever = 2131361910;
        public static final int icon = 2131361923;
        public static final int icon_group = 2131361924;
        public static final int info = 2131361932;
        public static final int italic = 2131361934;
        public static final int line1 = 2131361958;
        public static final int line3 = 2131361959;
        public static final int normal = 2131362007;
        public static final int notification_background = 2131362013;
        public static final int notification_main_column = 2131362014;
        public static final int notification_main_column_container = 2131362015;
        public static final int right_icon = 2131362041;
        public static final int right_side = 2131362042;
        public static final int text = 2131362109;
        public static final int text2 = 2131362110;
        public static final int time = 2131362124;
        public static final int title = 2131362125;
    }

    public static final class drawable {
        private drawable() {}
        public static final int notification_action_background = 2131230907;
        public static final int notification_bg = 2131230910;
        public static final int notification_bg_low = 2131230911;
        public static final int notification_bg_low_normal = 2131230912;
        public static final int notification_bg_low_pressed = 2131230913;
        public static final int notification_bg_normal = 2131230914;
        public static final int notification_bg_normal_pressed = 2131230915;
        public static final int notification_icon_background = 2131230916;
        public static final int notification_template_icon_bg = 2131230918;
        public static final int notification_template_icon_low_bg = 2131230919;
        public static final int notification_tile_bg = 2131230920;
        public static final int notify_panel_notification_icon_bg = 2131230921;
    }

    public static final class dimen {
        private dimen() {}
        public static final int compat_button_inset_horizontal_material = 2131165925;
        public static final int compat_button_inset_vertical_material = 2131165926;
        public static final int compat_button_padding_horizontal_material = 2131165927;
        public static final int compat_button_padding_vertical_material = 2131165928;
        public static final int compat_control_corner_material = 2131165929;
        public static final int notification_action_icon_size = 2131166048;
        public static final int notification_action_text_size = 2131166049;
        public static final int notification_big_circle_margin = 2131166050;
        public static final int notification_content_margin_start = 2131166051;
        public static final int notification_large_icon_height = 2131166052;
        public static final int notification_large_icon_width = 2131166053;
        public static final int notification_main_column_padding_top = 2131166054;
        public static final int notification_media_narrow_margin = 2131166055;
        public static final int notification_right_icon_size = 2131166056;
        public static final int notification_right_side_padding_top = 2131166057;
        public static final int notification_small_icon_background_padding = 2131166058;
        public static final int notification_small_icon_size_as_large = 2131166059;
        public static final int notification_subtext_size = 2131166060;
        public static final int notification_top_pad = 2131166061;
        public static final int notification_top_pad_large_text = 2131166062;
    }

    public static final class color {
        private color() {}
        public static final int notification_action_color_filter = 2131099797;
        public static final int notification_icon_bg_color = 2131099798;
        public static final int ripple_material_light = 2131099811;
        public static final int secondary_text_default_material_light = 2131099813;
    }

    public static final class bool {
        private bool() {}
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class attr {
        private attr() {}
        public static final int font = 2130968804;
        public static final int fontProviderAuthority = 2130968806;
        public static final int fontProviderCerts = 2130968807;
        public static final int fontProviderFetchStrategy = 2130968808;
        public static final int fontProviderFetchTimeout = 2130968809;
        public static final int fontProviderPackage = 2130968810;
        public static final int fontProviderQuery = 2130968811;
        public static final int fontStyle = 2130968812;
        public static final int fontWeight = 2130968814;
    }

    public static final class styleable {
        private styleable() {}
        public static final int[] FontFamily = { 2130968806,
                2130968807, 2130968808, 2130968809,
                2130968810, 2130968811 };
        public static final int[] FontFamilyFont = { 16844082,
                16844083, 16844095, 16844143,
                16844144, 2130968804, 2130968812,
                2130968813, 2130968814, 2130969176 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
