package com.selmerex;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ic_launcher_background = 2131034241;
        public static int launch_screen_background = 2131034242;

        private color() {
        }
    }

    public static final class drawable {
        public static int assets_germanijak_logo = 2131165303;
        public static int assets_hr_launch_logo = 2131165304;
        public static int assets_hr_logo = 2131165305;
        public static int assets_nbaback = 2131165306;
        public static int assets_prognozzer_background = 2131165307;
        public static int assets_prognozzer_icons_more = 2131165308;
        public static int assets_prognozzer_icons_moreactive = 2131165309;
        public static int assets_prognozzer_icons_prognozza = 2131165310;
        public static int assets_prognozzer_icons_prognozzaactive = 2131165311;
        public static int assets_prognozzer_icons_table = 2131165312;
        public static int assets_prognozzer_icons_tableactive = 2131165313;
        public static int assets_prognozzer_jokercolor = 2131165314;
        public static int assets_prognozzer_jokergray = 2131165315;
        public static int assets_prognozzer_user = 2131165316;
        public static int assets_splash_1 = 2131165317;
        public static int assets_splash_2 = 2131165318;
        public static int assets_splash_3 = 2131165319;
        public static int assets_sports_basketball = 2131165320;
        public static int assets_sports_default = 2131165321;
        public static int assets_sports_football = 2131165322;
        public static int assets_sports_goalkeeper = 2131165323;
        public static int assets_sports_jersey = 2131165324;
        public static int assets_sports_jersey_beige = 2131165325;
        public static int assets_sports_jersey_black = 2131165326;
        public static int assets_sports_jersey_blue = 2131165327;
        public static int assets_sports_jersey_green = 2131165328;
        public static int assets_sports_jersey_light_blue = 2131165329;
        public static int assets_sports_jersey_light_green = 2131165330;
        public static int assets_sports_jersey_light_red = 2131165331;
        public static int assets_sports_jersey_orange = 2131165332;
        public static int assets_sports_jersey_purple = 2131165333;
        public static int assets_sports_jersey_red = 2131165334;
        public static int assets_sports_jersey_white = 2131165335;
        public static int assets_sports_jersey_yellow = 2131165336;
        public static int assets_sports_other = 2131165337;
        public static int assets_sports_pitch = 2131165338;
        public static int assets_sports_prognozzer = 2131165339;
        public static int assets_sports_tennis = 2131165340;
        public static int assets_sr_launch_logo = 2131165341;
        public static int assets_sr_logo = 2131165342;
        public static int assets_sr_splash = 2131165343;
        public static int assets_sr_splash_logo = 2131165344;
        public static int assets_whistle = 2131165345;
        public static int launch_logo = 2131165427;
        public static int node_modules_reactnativecalendars_src_calendar_img_next = 2131165496;
        public static int node_modules_reactnativecalendars_src_calendar_img_previous = 2131165497;
        public static int node_modules_reactnativecalendars_src_img_down = 2131165498;
        public static int node_modules_reactnativecalendars_src_img_up = 2131165499;
        public static int node_modules_reactnavigation_drawer_lib_module_views_assets_toggledrawericon = 2131165500;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backicon = 2131165501;
        public static int node_modules_reactnavigation_elements_lib_module_assets_backiconmask = 2131165502;
        public static int node_modules_reactnavigation_elements_lib_module_assets_clearicon = 2131165503;
        public static int node_modules_reactnavigation_elements_lib_module_assets_closeicon = 2131165504;
        public static int node_modules_reactnavigation_elements_lib_module_assets_searchicon = 2131165505;
        public static int rn_edit_text_material = 2131165522;

        private drawable() {
        }
    }

    public static final class integer {
        public static int react_native_dev_server_port = 2131296323;

        private integer() {
        }
    }

    public static final class layout {
        public static int launch_screen = 2131427384;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131755037;
        public static int default_web_client_id = 2131755125;
        public static int facebook_app_id = 2131755131;
        public static int facebook_client_token = 2131755132;
        public static int fb_login_protocol_scheme = 2131755136;
        public static int gcm_defaultSenderId = 2131755138;
        public static int google_api_key = 2131755139;
        public static int google_app_id = 2131755140;
        public static int google_crash_reporting_api_key = 2131755141;
        public static int google_storage_bucket = 2131755142;
        public static int project_id = 2131755269;
        public static int server_client_id = 2131755277;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131820557;

        private style() {
        }
    }
}
