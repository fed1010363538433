// Stand-in for UMeng Push's UMessage: one push message (id, notification title, ticker and text,
// and the extra key/value pairs the sender attached).
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String msg_id;
    public String title;
    public String ticker;
    public String text;
    public Map<String, String> extra;
}
