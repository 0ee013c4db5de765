package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.megvii.meglive_sdk.tracking.TipCode;

/**
 * Listener that counts finished step animations in a counter kept on the colorful activity and
 * uses that count to pick the next step tip.
 */
final class ColorfulStepAnimationListener extends AnimatorListenerAdapter {

    final FmpColorfulActivity activity;

    ColorfulStepAnimationListener(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.handleStepAnimationEnd();
        // Incremented before the checks, so the first end sees 1.
        activity.stepAnimationCount++;
        // Each finished step animation queues the next tip; the second one also starts the action
        if (activity.stepAnimationCount == 1)
        {
            activity.addShowStepTipTasks(TipCode.fromIndex(2));
        } else
        if (activity.stepAnimationCount == 2)
        {
            activity.addShowStepTipTasks(TipCode.fromIndex(1));
            activity.doAct();
            // Counts of 3 or more match neither branch, so later ends only call
            // handleStepAnimationEnd.
            return;
        }
    }
}
