package com.symbol.osx.mdmadmin;

public final class R 
{
    public static final class attr
    {
    }
    public static final class drawable 
    {
        public static final int icon=0x7f020000;
    }
    public static final class layout 
    {
        public static final int main=0x7f030000;
    }
    public static final class string 
    {
        public static final int app_name=0x7f040000;
        public static final int create_efs_progress_message = 0x7f040001;
        public static final int delete_efs_progress_message = 0x7f040002;
        public static final int encrypt_sdcard_progress_message = 0x7f040003;
        public static final int format_sdcard_progress_message = 0x7f040004;
        public static final int mount_efs_progress_message = 0x7f040005;
        public static final int unmount_efs_progress_message = 0x7f040006;
    }
}
