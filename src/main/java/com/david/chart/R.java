package com.david.chart;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 0x7f0e0028;

        private string() {
        }
    }

    public static final class mipmap {
        public static final int round_rect = 0x7f0d0058;
        public static final int triangle = 0x7f0d0067;

        private mipmap() {
        }
    }

    public static final class drawable {
        public static final int ic_tri = 0x7f0800a1;
        public static final int msg = 0x7f0800b3;

        private drawable() {
        }
    }

    public static final class color {
        public static final int colorAccent = 0x7f06004b;
        public static final int colorPrimary = 0x7f06004c;
        public static final int colorPrimaryDark = 0x7f06004d;

        private color() {
        }
    }

}
