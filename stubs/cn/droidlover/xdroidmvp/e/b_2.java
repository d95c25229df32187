// Stand-in for XDroidMvp kit.Kits (obfuscated e.b_2): the Empty, Date and Package helpers the app calls.
package cn.droidlover.xdroidmvp.e;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collection;

public class b_2 {

    /** Kits.Empty */
    public static class c_2 {

        public static boolean a(Object obj) {
            return obj == null;
        }

        public static boolean a(String str) {
            return str == null || str.length() == 0;
        }

        public static boolean a(Collection<?> list) {
            return list == null || list.isEmpty();
        }
    }

    /**
     * Kits.Date over a date text such as "2018-05-06 10:20:30" or "2018-05-06": the fields are
     * the runs of digits in order.
     */
    public static class a_2 {

        private static String[] fields(String time) {
            return time.trim().split("\\D+");
        }

        /** month and day, "05-06" */
        public static String f(String time) {
            String[] p = fields(time);
            return p[1] + "-" + p[2];
        }

        /** hour and minute, "10:20" ("" when the text holds no time) */
        public static String g(String time) {
            String[] p = fields(time);
            return p.length > 4 ? p[3] + ":" + p[4] : "";
        }

        /** year, month and day, "2018-05-06" */
        public static String a(String time) {
            String[] p = fields(time);
            return p[0] + "-" + p[1] + "-" + p[2];
        }

        /** year */
        public static int m(String time) {
            return Integer.parseInt(fields(time)[0]);
        }

        /** month */
        public static int n(String time) {
            return Integer.parseInt(fields(time)[1]);
        }

        /** day */
        public static int o(String time) {
            return Integer.parseInt(fields(time)[2]);
        }
    }

    /** Kits.Package */
    public static class g {

        /** getVersionName */
        public static String b(Context context) {
            try {
                return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "";
            }
        }

        /** the package name, used to name the downloaded apk */
        public static String c(Context context) {
            return context.getPackageName();
        }
    }
}
