// Stand-in for support-dynamic-animation's SpringAnimation: drives a property along a SpringForce until it settles.
package android.support.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    private SpringForce mSpring;

    public SpringAnimation(View view, ViewProperty property) {
        super(view, property);
    }

    /**
     * start() does not require a spring here, and a missing one only fails with a
     * NullPointerException on the second frame; the library's start() throws
     * UnsupportedOperationException first.
     */
    public SpringAnimation setSpring(SpringForce force) {
        mSpring = force;
        return this;
    }

    @Override
    boolean updateValueAndVelocity(long deltaT) {
        mSpring.updateValues(mValue, mVelocity, deltaT);
        mValue = mSpring.mDisplacement;
        mVelocity = mSpring.mVelocity;
        float valueThreshold = mMinVisibleChange * 0.75f;
        if (Math.abs(mVelocity) < valueThreshold * 62.5f
                && Math.abs(mValue - mSpring.mFinalPosition) < valueThreshold) {
            mValue = mSpring.mFinalPosition;
            mVelocity = 0;
            return true;
        }
        return false;
    }
}
