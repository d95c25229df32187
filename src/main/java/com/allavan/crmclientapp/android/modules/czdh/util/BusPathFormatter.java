package com.allavan.crmclientapp.android.modules.czdh.util;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

/**
 * Texts of a planned route: durations in seconds and distances in metres made readable, and the
 * title and summary of a bus plan.
 */
public class BusPathFormatter {

    /** e.g. 3900 gives "1小时5分钟", 300 gives "5分钟" */
    public static String formatDuration(int seconds) {
        if (seconds >= 3600) {
            return seconds / 3600 + "小时" + seconds % 3600 / 60 + "分钟";
        }
        return seconds / 60 + "分钟";
    }

    /** e.g. 12500 gives "12.5公里", 800 gives "800米" */
    public static String formatDistance(int metres) {
        if (metres >= 1000) {
            return metres / 1000 + "." + metres % 1000 / 100 + "公里";
        }
        return metres + "米";
    }

    /** The bus lines taken, in order, e.g. "581路 > 地铁2号线". */
    public static String formatTitle(BusPath path) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : path.getSteps()) {
            if (step.getBusLines() == null || step.getBusLines().isEmpty()) {
                continue;
            }
            RouteBusLineItem line = step.getBusLines().get(0);
            if (title.length() > 0) {
                title.append(" > ");
            }
            // "581路(汉口火车站--光谷)" is shown as "581路"
            String name = line.getBusLineName();
            title.append(name == null ? "" : name.replaceAll("\\(.*", ""));
        }
        return title.toString();
    }

    /** Duration, distance and walking distance of the plan. */
    public static String formatDesc(BusPath path) {
        return formatDuration((int) path.getDuration()) + " | " + formatDistance((int) path.getDistance())
                + " | 步行" + formatDistance((int) path.getWalkDistance());
    }
}
