// Stand-in for the Umeng push server's report intake (Robolectric shadow of UTrack): the SDK reports
// each opened or dismissed message to the push server through its channel process, which this host
// does not run; the push server keeps the reports here, by message id.
package com.galdalia.waitor.shadows;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(UTrack.class)
public class ShadowUTrack {
    /** Reports received by the push server, as "click:msg_id" or "dismiss:msg_id". */
    public static final List<String> reports = new ArrayList<>();

    /**
     * Only recorded here; the SDK sends the report to the push server.
     */
    private static synchronized void report(String what, UMessage msg) {
        reports.add(what + ":" + msg.msg_id);
    }

    @Implementation
    protected void trackMsgClick(UMessage msg) {
        report("click", msg);
    }

    @Implementation
    protected void trackMiPushMsgClick(UMessage msg) {
        report("click", msg);
    }

    @Implementation
    protected void trackMsgDismissed(UMessage msg) {
        report("dismiss", msg);
    }

    public static synchronized void reset() {
        reports.clear();
    }
}
