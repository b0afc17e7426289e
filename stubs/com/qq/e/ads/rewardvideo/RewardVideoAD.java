// Stand-in for the Tencent GDT ad SDK's rewarded video (an ad service is not rebuilt here): loading
// reports the ad loaded and cached; showing plays nothing and reports it shown, exposed, a reward
// with a transaction id of its own, the video complete and closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private boolean loaded = false;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        loaded = true;
        // Both callbacks run before loadAD returns, unlike the SDK, which fetches the ad and calls
        // back later.
        listener.onADLoad();
        listener.onVideoCached();
    }

    public boolean isValid() {
        return loaded;
    }

    public void showAD() {
        loaded = false;
        listener.onADShow();
        listener.onADExpose();
        Map<String, Object> map = new HashMap<>();
        map.put("transId", UUID.randomUUID().toString().replace("-", ""));
        listener.onReward(map);
        listener.onVideoComplete();
        listener.onADClose();
    }
}
