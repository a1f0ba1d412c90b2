// Stand-in for support-dynamic-animation's SpringForce: damped harmonic oscillator towards a final position.
package android.support.animation;

public final class SpringForce {
    double mNaturalFreq = Math.sqrt(1500f);
    double mDampingRatio = 0.5f;
    final float mFinalPosition;
    float mDisplacement;
    float mVelocity;

    public SpringForce(float finalPosition) {
        mFinalPosition = finalPosition;
    }

    /**
     * Any value is accepted here; the library throws IllegalArgumentException unless stiffness is
     * positive.
     */
    public SpringForce setStiffness(float stiffness) {
        mNaturalFreq = Math.sqrt(stiffness);
        return this;
    }

    /**
     * Negative ratios are accepted here; the library rejects them with IllegalArgumentException.
     */
    public SpringForce setDampingRatio(float dampingRatio) {
        mDampingRatio = dampingRatio;
        return this;
    }

    /** Closed-form step of the spring from (displacement, velocity) over deltaT ms; result in mDisplacement/mVelocity. */
    void updateValues(double lastDisplacement, double lastVelocity, long deltaT) {
        double t = deltaT / 1000d;
        double w = mNaturalFreq;
        double z = mDampingRatio;
        lastDisplacement -= mFinalPosition;
        double displacement;
        double velocity;
        if (z > 1) {
            double gammaPlus = -z * w + w * Math.sqrt(z * z - 1);
            double gammaMinus = -z * w - w * Math.sqrt(z * z - 1);
            double coeffA = lastDisplacement - (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            double coeffB = (gammaMinus * lastDisplacement - lastVelocity) / (gammaMinus - gammaPlus);
            displacement = coeffA * Math.exp(gammaMinus * t) + coeffB * Math.exp(gammaPlus * t);
            velocity = coeffA * gammaMinus * Math.exp(gammaMinus * t) + coeffB * gammaPlus * Math.exp(gammaPlus * t);
        } else if (z == 1) {
            double coeffA = lastDisplacement;
            double coeffB = lastVelocity + w * lastDisplacement;
            displacement = (coeffA + coeffB * t) * Math.exp(-w * t);
            velocity = (coeffA + coeffB * t) * Math.exp(-w * t) * -w + coeffB * Math.exp(-w * t);
        } else {
            double dampedFreq = w * Math.sqrt(1 - z * z);
            double cosCoeff = lastDisplacement;
            double sinCoeff = (z * w * lastDisplacement + lastVelocity) / dampedFreq;
            displacement = Math.exp(-z * w * t) * (cosCoeff * Math.cos(dampedFreq * t) + sinCoeff * Math.sin(dampedFreq * t));
            velocity = displacement * -w * z + Math.exp(-z * w * t)
                    * (-dampedFreq * cosCoeff * Math.sin(dampedFreq * t) + dampedFreq * sinCoeff * Math.cos(dampedFreq * t));
        }
        mDisplacement = (float) (displacement + mFinalPosition);
        mVelocity = (float) velocity;
    }
}
