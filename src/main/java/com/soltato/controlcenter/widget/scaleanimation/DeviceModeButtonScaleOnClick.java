/*
 * An image button that shows whether the ring stream is silent (vibrate icon) or audible (volume
 * icon) and scales when pressed. loadAttributes first fetches the AudioManager, then reads the
 * backgrounds, tints and scale, fills in white for missing tints, paints the icon through
 * updateIcon, and attaches a PressAnimator with a DeviceModeButtonPressListener bound to this
 * view. A RingtoneModeListener can be registered to hear the new ringer mode.
 */
package com.soltato.controlcenter.widget.scaleanimation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatImageButton;

import com.soltato.controlcenter.R;

import app.control.gesture.PressAnimator;
import app.control.core.widget.listener.DeviceModeButtonPressListener;

public class DeviceModeButtonScaleOnClick extends AppCompatImageButton {

    public float scale = 1.2F;
    public Context context;

    public PressAnimator scaleHelper;
    public RingtoneModeListener ringtoneModeListener;
    public ColorStateList soundTint;
    public ColorStateList vibrateTint;
    public Drawable soundOnBackground;
    public Drawable vibrateBackground;
    public AudioManager audioManager;

    public DeviceModeButtonScaleOnClick(Context context) {
        super(context);
        this.context = context;
        loadAttributes(null);
    }

    public DeviceModeButtonScaleOnClick(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.support.v7.appcompat.R.attr.imageButtonStyle);
        this.context = context;
        loadAttributes(attributeSet);
    }

    public final void updateIcon() {
        // A ring volume of exactly 0 selects the vibrate look; any other volume, for example 5,
        // selects the sound look.
        if (audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0) {
            setImageResource(R.drawable.ic_vibrate);
            setBackground(vibrateBackground);
            // The tint cannot be null here because loadAttributes replaces a missing tint with
            // white before the first call.
            setColorFilter(vibrateTint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
        } else {
            setImageResource(R.drawable.volume_high);
            setColorFilter(soundTint.getDefaultColor(), PorterDuff.Mode.SRC_IN);
            setBackground(soundOnBackground);
        }
    }

    public void setRingtoneModeListener(RingtoneModeListener ringtoneModeListener) {
        this.ringtoneModeListener = ringtoneModeListener;
    }

    public final void loadAttributes(AttributeSet attributeSet) {
        // Fetched before anything else because updateIcon, called below, reads the ring volume
        // through it.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (attributeSet != null) {
            // indices: 0 vibrate background, 1 sound background, 2 vibrate tint, 3 sound tint, 4 scale
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircleImageButtonConnection);
            soundOnBackground = typedArray.getDrawable(1);
            vibrateBackground = typedArray.getDrawable(0);
            scale = typedArray.getFloat(4, 1.2F);
            soundTint = typedArray.getColorStateList(3);
            vibrateTint = typedArray.getColorStateList(2);

            typedArray.recycle();
        }

        // This fallback also covers the one-argument constructor, where no attributes are read, so
        // updateIcon can always take a default color.
        if (soundTint == null) soundTint = ColorStateList.valueOf(context.getResources().getColor(R.color.md_white_1000));
        if (vibrateTint == null) vibrateTint = ColorStateList.valueOf(context.getResources().getColor(R.color.md_white_1000));

        updateIcon();
        // The animator is built after the attributes are parsed, so it uses the parsed scale, or
        // 1.2 when none is given.
        scaleHelper = new PressAnimator(this, scale);
        scaleHelper.pressListener = new DeviceModeButtonPressListener(DeviceModeButtonScaleOnClick.this);
    }

    /**
     * Told the new ringer mode after a press switched it.
     */
    public interface RingtoneModeListener {
        /**
         * Receives the ringer mode as an int.
         */
        void onRingtoneModeChanged(int ringerMode);
    }
}
