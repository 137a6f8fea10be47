// Stand-in for the AliVc media player SDK (not served by any registry here): the access key provider passed to AliVcMediaPlayer.init; the code passes none.
package com.alivc.player;

public interface AccessKeyCallback {
}
