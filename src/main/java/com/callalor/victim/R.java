package com.callalor.victim;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int attacker_1 = 2131165305;
        public static final int attacker_10 = 2131165306;
        public static final int attacker_11 = 2131165307;
        public static final int attacker_12 = 2131165308;
        public static final int attacker_13 = 2131165309;
        public static final int attacker_14 = 2131165310;
        public static final int attacker_15 = 2131165311;
        public static final int attacker_16 = 2131165312;
        public static final int attacker_17 = 2131165313;
        public static final int attacker_18 = 2131165314;
        public static final int attacker_19 = 2131165315;
        public static final int attacker_2 = 2131165316;
        public static final int attacker_20 = 2131165317;
        public static final int attacker_21 = 2131165318;
        public static final int attacker_22 = 2131165319;
        public static final int attacker_23 = 2131165320;
        public static final int attacker_24 = 2131165321;
        public static final int attacker_25 = 2131165322;
        public static final int attacker_26 = 2131165323;
        public static final int attacker_27 = 2131165324;
        public static final int attacker_28 = 2131165325;
        public static final int attacker_29 = 2131165326;
        public static final int attacker_3 = 2131165327;
        public static final int attacker_4 = 2131165328;
        public static final int attacker_5 = 2131165329;
        public static final int attacker_6 = 2131165330;
        public static final int attacker_7 = 2131165331;
        public static final int attacker_8 = 2131165332;
        public static final int attacker_9 = 2131165333;
        public static final int background_street = 2131165336;
        public static final int big_spit = 2131165337;
        public static final int boss = 2131165338;
        public static final int fill_color = 2131165371;
        public static final int info = 2131165386;
        public static final int neighbour = 2131165446;
        public static final int pointer = 2131165459;
        public static final int pointer_c = 2131165460;
        public static final int rounded_corner_view = 2131165461;
        public static final int sound_off = 2131165462;
        public static final int sound_on = 2131165463;
        public static final int spit1 = 2131165464;
        public static final int spit2 = 2131165465;
        public static final int spit3 = 2131165466;
        public static final int spit4 = 2131165467;
        public static final int spit5 = 2131165468;
        public static final int spit6 = 2131165469;
        public static final int spit7 = 2131165470;
        public static final int spouse = 2131165471;
        public static final int the_victim_body = 2131165473;
        public static final int upload = 2131165495;
        public static final int upload_image = 2131165496;
        public static final int victim_body_shape = 2131165497;

        private drawable() {
        }
    }

    public static final class id {
        public static final int backgroundImage = 2131230810;
        public static final int bannerAd = 2131230811;
        public static final int bigSpitCounter = 2131230817;
        public static final int imageView = 2131230953;
        public static final int infoController = 2131230963;
        public static final int mainContainer = 2131230987;
        public static final int mainContentContainer = 2131230988;
        public static final int nameContainer = 2131231050;
        public static final int nameET = 2131231051;
        public static final int pointerIV = 2131231090;
        public static final int soundController = 2131231162;
        public static final int toastIcon = 2131231227;
        public static final int toastTV = 2131231228;
        public static final int topBanner = 2131231233;
        public static final int uploadBtn = 2131231251;
        public static final int victimBody = 2131231254;
        public static final int victimContainer = 2131231255;
        public static final int victimImage = 2131231256;
        public static final int victimNameTV = 2131231257;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_game = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int toast_layout = 2131427438;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int tfoo = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int big_spit_limit_ad_message = 2131820574;
        public static final int big_spit_limit_reset = 2131820575;
        public static final int enable_storage_permissions_message = 2131820605;
        public static final int intro_click_to_add_attacker = 2131820616;
        public static final int intro_click_to_add_big_spit = 2131820617;
        public static final int intro_click_to_go = 2131820618;
        public static final int intro_click_to_go_again = 2131820619;
        public static final int select_picture = 2131820748;
        public static final int upload_button = 2131820760;
        public static final int victim_name = 2131820761;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Victim = 2131886697;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int ic_launcher_background = 2131034221;
        public static final int purple_200 = 2131034855;
        public static final int purple_500 = 2131034856;
        public static final int purple_700 = 2131034857;
        public static final int teal_200 = 2131034870;
        public static final int teal_700 = 2131034871;
        public static final int white = 2131034899;

        private color() {
        }
    }
}
