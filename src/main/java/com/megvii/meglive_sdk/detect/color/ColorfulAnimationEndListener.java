/*
 * Animator listener that, once an animation ends, tells the colorful activity to fetch its face
 * avatar config info.
 */
package com.megvii.meglive_sdk.detect.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ColorfulAnimationEndListener extends AnimatorListenerAdapter {

    /**
     * Must be non-null, since onAnimationEnd dereferences it.
     */
    final FmpColorfulActivity activity;

    ColorfulAnimationEndListener(FmpColorfulActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        activity.getFaceAvatarConfigInfo();
    }
}
