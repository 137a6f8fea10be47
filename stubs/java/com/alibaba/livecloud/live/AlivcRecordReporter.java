// Stand-in for the Alibaba live recording SDK (com.alibaba.livecloud, not served by any registry here): the recorder's statistics reporter; nothing here reads it.
package com.alibaba.livecloud.live;

public class AlivcRecordReporter {
}
