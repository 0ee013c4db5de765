// Stand-in for Megvii's MegLive colour-flash liveness screen (com.megvii.meglive_sdk.detect.color):
// the members the project's two animation listeners in this package use. The stand-in's
// MegLiveManager does not open it.
package com.megvii.meglive_sdk.detect.color;

import android.app.Activity;

import com.megvii.meglive_sdk.tracking.TipCode;

import java.util.ArrayList;
import java.util.List;

public class FmpColorfulActivity extends Activity {
    int stepAnimationCount;
    final List<TipCode> stepTips = new ArrayList<>();

    void handleStepAnimationEnd() {
    }

    void addShowStepTipTasks(TipCode tipCode) {
        stepTips.add(tipCode);
    }

    void doAct() {
    }

    void getFaceAvatarConfigInfo() {
    }
}
