package com.melnorix.alexander.alieninvaders;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int si_launcher=0x7f020000;
    }
    public static final class string {
        public static final int app_name=0x7f030000;
        public static final int com_crashlytics_android_build_id=0x7f030001;
    }
    public static final class style {
        public static final int GdxTheme=0x7f040000;
    }
}
