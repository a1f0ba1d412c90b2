// Stand-in for support-dynamic-animation's DynamicAnimation: a property animation stepped on Choreographer frames.
package android.support.animation;

import android.view.Choreographer;
import android.view.View;

import java.util.ArrayList;

public abstract class DynamicAnimation<T extends DynamicAnimation<T>> implements Choreographer.FrameCallback {

    public abstract static class ViewProperty {
        abstract void setValue(View view, float value);

        abstract float getValue(View view);
    }

    public static final ViewProperty Y = new ViewProperty() {
        @Override void setValue(View view, float value) { view.setY(value); }
        @Override float getValue(View view) { return view.getY(); }
    };

    public static final ViewProperty SCALE_X = new ViewProperty() {
        @Override void setValue(View view, float value) { view.setScaleX(value); }
        @Override float getValue(View view) { return view.getScaleX(); }
    };

    public static final ViewProperty SCALE_Y = new ViewProperty() {
        @Override void setValue(View view, float value) { view.setScaleY(value); }
        @Override float getValue(View view) { return view.getScaleY(); }
    };

    public static final ViewProperty ALPHA = new ViewProperty() {
        @Override void setValue(View view, float value) { view.setAlpha(value); }
        @Override float getValue(View view) { return view.getAlpha(); }
    };

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    final View mTarget;
    final ViewProperty mProperty;
    float mValue;
    float mVelocity;
    boolean mRunning;
    long mLastFrameTime;
    /** Smallest change of the property a user can see: 1/256 for alpha, 1/500 for scale, one pixel otherwise. */
    final float mMinVisibleChange;
    final ArrayList<OnAnimationEndListener> mEndListeners = new ArrayList<>();

    DynamicAnimation(View view, ViewProperty property) {
        mTarget = view;
        mProperty = property;
        mMinVisibleChange = property == ALPHA ? 1f / 256 : (property == SCALE_X || property == SCALE_Y) ? 1f / 500 : 1f;
    }

    @SuppressWarnings("unchecked")
    public T addEndListener(OnAnimationEndListener listener) {
        if (!mEndListeners.contains(listener)) {
            mEndListeners.add(listener);
        }
        return (T) this;
    }

    /**
     * start() and cancel() here run on any thread; the library's versions throw
     * AndroidRuntimeException when called off the main thread.
     */
    public void start() {
        if (!mRunning) {
            mRunning = true;
            mValue = mProperty.getValue(mTarget);
            mLastFrameTime = 0;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void cancel() {
        if (mRunning) {
            endAnimation(true);
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (!mRunning) {
            return;
        }
        long frameTime = frameTimeNanos / 1000000L;
        if (mLastFrameTime == 0) {
            mLastFrameTime = frameTime;
            mProperty.setValue(mTarget, mValue);
            Choreographer.getInstance().postFrameCallback(this);
            return;
        }
        long deltaT = frameTime - mLastFrameTime;
        mLastFrameTime = frameTime;
        boolean finished = updateValueAndVelocity(deltaT);
        mProperty.setValue(mTarget, mValue);
        if (finished) {
            endAnimation(false);
        } else {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    private void endAnimation(boolean canceled) {
        mRunning = false;
        Choreographer.getInstance().removeFrameCallback(this);
        mLastFrameTime = 0;
        for (OnAnimationEndListener listener : new ArrayList<>(mEndListeners)) {
            listener.onAnimationEnd(this, canceled, mValue, mVelocity);
        }
    }

    /** Advances the value by deltaT ms; returns true once the animation has settled. */
    abstract boolean updateValueAndVelocity(long deltaT);
}
