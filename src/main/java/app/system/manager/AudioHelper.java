/*
 * Lazily created holder for the system AudioManager. The first context passed to getInstance
 * builds the shared instance, and later contexts are ignored.
 */
package app.system.manager;

import android.content.Context;
import android.media.AudioManager;

public class AudioHelper {

    public static AudioHelper instance;
    public AudioManager audioManager;

    public AudioHelper(Context context){
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static AudioHelper getInstance(Context context) {
        if(instance == null){
            instance = new AudioHelper(context);
        }
        return instance;
    }

}
