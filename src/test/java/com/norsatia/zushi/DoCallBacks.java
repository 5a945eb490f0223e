package com.norsatia.zushi;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** Reads the events that MainActivity.DoCallBack wrote to the log. */
final class DoCallBacks {

    /** "ok payload" of each DoCallBack line for the event. */
    static List<String> calls(String event) {
        List<String> out = new ArrayList<>();
        String prefix = "DoCallBack " + event + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ToolActivity.TAG)) {
            if (item.msg.startsWith(prefix)) {
                out.add(item.msg.substring(prefix.length()));
            }
        }
        return out;
    }
}
