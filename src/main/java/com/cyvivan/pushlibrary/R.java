package com.cyvivan.pushlibrary;

public final class R {
	private R() {
	}

	public static final class anim {
		private anim() {
		}

		public static final int fade_in = 0x7f010017;
		public static final int fade_out = 0x7f010018;
		public static final int flip_in = 0x7f010019;
		public static final int flip_out = 0x7f01001a;
		public static final int slide_down_in = 0x7f01001d;
		public static final int slide_down_out = 0x7f01001e;
		public static final int slide_left_in = 0x7f01001f;
		public static final int slide_left_out = 0x7f010020;
		public static final int slide_right_in = 0x7f010022;
		public static final int slide_right_out = 0x7f010023;
		public static final int slide_up_in = 0x7f010024;
		public static final int slide_up_out = 0x7f010025;
	}

	public static final class bool {
		private bool() {
		}

		public static final int isLand = 0x7f050008;
		public static final int isTablet = 0x7f050009;
	}

	public static final class color {
		private color() {
		}

		public static final int primary_text_default_material_light = 0x7f060133;
		public static final int secondary_text_default_material_light = 0x7f060141;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int horizontal_margin = 0x7f070127;
		public static final int notification_badge_size = 0x7f0701a8;
		public static final int notification_large_icon_circle_padding = 0x7f0701ab;
		public static final int notification_large_icon_height = 0x7f0701ac;
		public static final int notification_large_icon_width = 0x7f0701ad;
		public static final int notification_subtext_size = 0x7f0701b4;
		public static final int notification_text_size = 0x7f0701b5;
		public static final int notification_title_text_size = 0x7f0701b6;
		public static final int notification_top_pad = 0x7f0701b7;
		public static final int notification_top_pad_large_text = 0x7f0701b8;
		public static final int notification_top_pad_large_text_narrow = 0x7f0701b9;
		public static final int notification_top_pad_narrow = 0x7f0701ba;
		public static final int vertical_margin = 0x7f07026c;
	}

	public static final class drawable {
		private drawable() {
		}

		public static final int ic_arrow_left = 0x7f080197;
		public static final int ic_arrow_right = 0x7f080198;
		public static final int moe_close = 0x7f080385;
		public static final int title_bar_shadow = 0x7f08043d;
	}

	public static final class id {
		private id() {
		}

		public static final int action1 = 0x7f09009b;
		public static final int action2 = 0x7f09009c;
		public static final int action3 = 0x7f09009d;
		public static final int actions = 0x7f0900b0;
		public static final int base_layout = 0x7f09011a;
		public static final int big_picture = 0x7f09011e;
		public static final int flip_picture1 = 0x7f0903cb;
		public static final int flip_picture2 = 0x7f0903cc;
		public static final int flip_picture3 = 0x7f0903cd;
		public static final int flipper_layout = 0x7f0903ce;
		public static final int icon = 0x7f090487;
		public static final int icon_group = 0x7f09048a;
		public static final int line1 = 0x7f0905dc;
		public static final int line2 = 0x7f0905dd;
		public static final int line3 = 0x7f0905de;
		public static final int next_btn = 0x7f0906a7;
		public static final int notification_main_column = 0x7f0906be;
		public static final int prev_btn = 0x7f09072f;
		public static final int profile_badge_line2 = 0x7f09073e;
		public static final int profile_badge_line3 = 0x7f09073f;
		public static final int right_icon = 0x7f0907cb;
		public static final int status_bar_latest_event_content = 0x7f09087e;
		public static final int text = 0x7f0908af;
		public static final int text2 = 0x7f0908cf;
		public static final int time = 0x7f090964;
		public static final int title = 0x7f09096e;
		public static final int viewFlipper = 0x7f090c43;
	}

	public static final class integer {
		private integer() {
		}

		public static final int notification_type_multiple = 0x7f0a0017;
		public static final int notification_type_single = 0x7f0a0018;
	}

	public static final class layout {
		private layout() {
		}

		public static final int carousel_custom = 0x7f0c0081;
		public static final int notification_material_action_list_custom = 0x7f0c01b3;
		public static final int notification_template_icon_group_custom = 0x7f0c01bc;
		public static final int notification_template_material_base = 0x7f0c01be;
		public static final int notification_view_flipper = 0x7f0c01c3;
	}

	public static final class raw {
		private raw() {
		}

		public static final int moe = 0x7f0f0001;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 0x7f10005b;
		public static final int invalid_number = 0x7f1001b8;
		public static final int moe_inbox_name = 0x7f1001f9;
		public static final int moe_notification_center_empty = 0x7f1001fa;
		public static final int notification_work_profile_content_description = 0x7f10022f;
	}

	public static final class style {
		private style() {
		}

		public static final int MoEActionButton = 0x7f1100de;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] MoERatingBar = { 0x7f04025c };
		public static final int MoERatingBar_starColor = 0;
	}

	public static final class attr {
		private attr() {
		}

		public static final int starColor = 0x7f04025c;
	}
}
