package info.quararel.android.zxing;

/* 
 ZXingCaptureActivityクラスが必要とするリソースを管理するクラスです。
*/
public final class R {
    public static final class style {
        public static final int Theme_ZXingCaptureActivity = 0x7f0e012c;
    }

    public static final class color {
        public static final int possible_result_points = 0x7f06004c;
        public static final int result_points = 0x7f060055;
        public static final int result_view = 0x7f060056;
        public static final int status_text = 0x7f06005d;
        public static final int transparent = 0x7f060066;
        public static final int viewfinder_laser = 0x7f060067;
        public static final int viewfinder_mask = 0x7f060068;
    }

    public static final class id {
        public static final int decode = 0x7f09005c;
        public static final int decode_failed = 0x7f09005d;
        public static final int decode_succeeded = 0x7f09005e;
        public static final int preview_view = 0x7f0900b0;
        public static final int quit = 0x7f0900b4;
        public static final int return_scan_result = 0x7f0900b8;
        public static final int status_view = 0x7f0900e1;
        public static final int viewfinder_view = 0x7f090117;
    }

    public static final class layout {
        public static final int capture = 0x7f0b002b;
    }

    public static final class string {
        public static final int button_ok = 0x7f0d0024;
        public static final int msg_camera_framework_bug = 0x7f0d0031;
        public static final int msg_default_status = 0x7f0d0032;
    }
}
