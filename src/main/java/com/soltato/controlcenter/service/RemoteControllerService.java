/*
 * Bridges the platform's media playback control to this app by running as a notification listener,
 * which the system requires before it exposes other apps' media sessions. On Lollipop and later it
 * follows the active media sessions, chooses one controller to drive, and caches its title,
 * artist, artwork and playback state. On older releases it registers a RemoteController with
 * AudioManager and uses hidden APIs to turn on position sync. Controller callbacks are relayed to
 * a single client listener, and play, pause and skip go either to the chosen controller's
 * transport controls or out as media key events. registerControllers runs from onBind only when
 * the system binds the listener, and the transport methods depend on what it set up.
 */
package com.soltato.controlcenter.service;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.MediaMetadataRetriever;
import android.media.RemoteController;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;

import app.device.AppScheduler;
import app.control.service.ServiceCallbackAdapter;
import app.control.service.MediaSessionCallback;
import app.control.service.PollTask;
import app.control.service.SessionChangeListener;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@TargetApi(19)
public class RemoteControllerService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {

    private static final String TAG=RemoteControllerService.class.getSimpleName();
    /**
     * Created once, on the first updateActiveController call that finds a controller, and reused
     * for every later registration; unregisterControllers detaches it from each listed session.
     */
    public MediaController.Callback callback;

    /**
     * The single downstream receiver for every RemoteController callback and for dispatchState;
     * while it is null, updates are dropped.
     */
    public RemoteController.OnClientUpdateListener clientUpdateListener;
    public MediaSessionManager.OnActiveSessionsChangedListener sessionsListener;
    /**
     * Cached from the active controller's metadata by updateActiveController and read back by
     * dispatchState and onListenerConnected.
     */
    public String title;
    public String artist;
    public Bitmap artwork;
    public PlaybackState playbackState;
    public StateListener stateListener;
    public MediaController activeController;
    public RemoteController remoteController;
    /**
     * Built with no explicit looper, so it posts to the looper of the thread that constructs the
     * service.
     */
    public Handler handler=new Handler();
    public Runnable progressRunnable=new PollTask(this);
    public IBinder binder=new LocalBinder();
    /**
     * Active sessions from MediaSessionManager. registerControllers and unregisterControllers
     * touch it under the service's monitor, and updateActiveController iterates it, so it must be
     * non-null by then.
     */
    public List<MediaController> sessions;

    public RemoteControllerService() {

    }

    /**
     * Static accessors that let other objects read or replace this service's fields; each setter
     * returns the value it stored.
     */
    public static List setSessions(RemoteControllerService service, List sessions) {
        service.sessions = sessions;
        return sessions;
    }

    public static Handler getHandler(RemoteControllerService service) {
        return service.handler;
    }

    public static void refreshActiveController(RemoteControllerService service) {
        service.updateActiveController();
    }

    public static Runnable getProgressRunnable(RemoteControllerService service) {
        return service.progressRunnable;
    }

    public static String setTitle(RemoteControllerService service, String title) {
        service.title = title;
        return title;
    }

    public static String setArtist(RemoteControllerService service, String artist) {
        service.artist = artist;
        return artist;
    }

    public static Bitmap setArtwork(RemoteControllerService service, Bitmap artwork) {
        service.artwork = artwork;
        return artwork;
    }

    public static PlaybackState setPlaybackState(RemoteControllerService service, PlaybackState playbackState) {
        service.playbackState = playbackState;
        return playbackState;
    }

    // Pushes the cached playback state and metadata to the client update listener
    public static void dispatchState(RemoteControllerService service) {
        PlaybackState state = service.playbackState;
        if (state != null) {
            RemoteController.OnClientUpdateListener listener = service.clientUpdateListener;
            if (listener != null) {
                listener.onClientPlaybackStateUpdate(state.getState());
            }
        }
        RemoteController controller = service.remoteController;
        if (controller != null) {
            // The editor comes from the pre-Lollipop RemoteController but is filled from the
            // cached fields, so the client gets one metadata shape whichever path produced the
            // values.
            RemoteController.MetadataEditor editor = controller.editMetadata();
            editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, service.title);
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, service.artist);
            editor.putBitmap(RemoteController.MetadataEditor.BITMAP_KEY_ARTWORK, service.artwork);
            RemoteController.OnClientUpdateListener listener = service.clientUpdateListener;
            if (listener != null) {
                listener.onClientMetadataUpdate(editor);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }
    @Override
    public void onDestroy() {

        // Teardown runs only while the listener is still enabled in settings, and any exception is
        // swallowed so destruction carries on.
        if (RemoteControllerService.isListenerEnabled(this)) {
            try {
                unregisterControllers();
            }
            catch (Exception e) {
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Only the system's listener bind carries this action; any other bind gets the
        // LocalBinder, whose outer field hands callers in the same process the service instance.
        if ("android.service.notification.NotificationListenerService"
                .equals(intent.getAction())) {
            if (RemoteControllerService.isListenerEnabled(this)) {
                registerControllers();
            }
            // The system's listener bind needs the framework's binder.
            return super.onBind(intent);
        }
        else {
            return binder;
        }
    }
    @TargetApi(21)
    public void registerControllers() {

        // Created on every API level because sendMediaKey uses it for the pre-Lollipop transport
        // path, so registerControllers must run before any media key is sent.
        remoteController=new RemoteController(this,this);



        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){

            Object mediaService=this.getSystemService(MEDIA_SESSION_SERVICE);

            if(mediaService instanceof MediaSessionManager){

                MediaSessionManager mediaSessionManager=(MediaSessionManager)mediaService;

                // Names this service as the enabled notification listener, which the session
                // manager checks before it returns or reports sessions.
                ComponentName componentName=new ComponentName(this,RemoteControllerService.class);

                sessionsListener=new SessionChangeListener(this);

                mediaSessionManager.addOnActiveSessionsChangedListener(sessionsListener,componentName);

                // Held while the session list is replaced and the controller is chosen, matching
                // the lock unregisterControllers takes while it clears the list.
                synchronized (this){

                    sessions=mediaSessionManager.getActiveSessions(componentName);

                    // An empty or null list skips the selection, so activeController keeps
                    // whatever value it already had.
                    if(sessions!=null && sessions.size()>0){

                        updateActiveController();
                    }
                }
            }
        }
        else {
            Object audioService = this.getSystemService(AUDIO_SERVICE);
            if (audioService instanceof AudioManager) {

                AudioManager audioManager = (AudioManager) audioService;

                boolean registered = audioManager.registerRemoteController(this.remoteController);

                if (registered) {

                    // Asks the remote client for artwork bitmaps no larger than 1024 by 1024
                    // pixels.
                    this.remoteController.setArtworkConfiguration(1024, 1024);

                    // Enables playback position sync for the controller's display through hidden API
                    Class<?> iRemoteControlDisplayClass;
                    try {
                        // Each reflection step below turns a failure into a RuntimeException with
                        // a specific message, so a missing hidden member aborts registration out
                        // of onBind instead of leaving a partial setup.
                        iRemoteControlDisplayClass = Class
                                .forName("android.media.IRemoteControlDisplay");
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(
                                "Class IRemoteControlDisplay doesn't exist, can't access it with reflection");
                    }

                    Method method;
                    try {
                        method = AudioManager.class
                                .getDeclaredMethod(
                                        "remoteControlDisplayWantsPlaybackPositionSync",
                                        iRemoteControlDisplayClass, boolean.class);
                        method.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(
                                "Method remoteControlDisplayWantsPlaybackPositionSync() doesn't exist, can't access it with reflection");
                    }

                    Field rcDisplayField;
                    Object remoteControlDisplay;
                    try {
                        // The display object wrapped inside this RemoteController instance is what
                        // the hidden AudioManager method expects as its first argument.
                        rcDisplayField = RemoteController.class.getDeclaredField(
                                "mRcd");
                        rcDisplayField.setAccessible(true);
                        remoteControlDisplay = rcDisplayField.get(this.remoteController);
                    } catch (NoSuchFieldException e) {
                        throw new RuntimeException(
                                "Field mRcd doesn't exist, can't access it with reflection");
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(
                                "Field mRcd can't be accessed - access denied");
                    } catch (IllegalArgumentException e) {
                        throw new RuntimeException(
                                "Field mRcd can't be accessed - invalid argument");
                    }

                    try {

                        // The field value is cast to the hidden interface so the reflective call's
                        // argument types match the declared parameter list.
                        method.invoke(this.getSystemService(AUDIO_SERVICE),
                                iRemoteControlDisplayClass.cast(remoteControlDisplay), true);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(
                                "Method remoteControlDisplayWantsPlaybackPositionSync() invocation failure - access denied");
                    } catch (IllegalArgumentException e) {
                        throw new RuntimeException(
                                "Method remoteControlDisplayWantsPlaybackPositionSync() invocation failure - invalid arguments");
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(
                                "Method remoteControlDisplayWantsPlaybackPositionSync() invocation failure - invalid invocation target");
                    }
                }
            }
        }
    }

    /**
     * These five callbacks relay each RemoteController event unchanged to clientUpdateListener
     * when one is set, and drop it otherwise.
     */
    @Override
    public void onClientChange(boolean clearing) {
        if (this.clientUpdateListener != null) {
            this.clientUpdateListener.onClientChange(clearing);
        }
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        if (this.clientUpdateListener != null) {
            this.clientUpdateListener.onClientMetadataUpdate(metadataEditor);
        }
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        if (this.clientUpdateListener != null) {
            this.clientUpdateListener.onClientPlaybackStateUpdate(state);
        }
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs,
                                            long currentPosMs, float speed) {
        if (this.clientUpdateListener != null) {
            this.clientUpdateListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs,
                    currentPosMs, speed);
        }
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        if (this.clientUpdateListener != null) {
            this.clientUpdateListener.onClientTransportControlUpdate(transportControlFlags);
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        // Pushes the cached track and state to the owning ControlService as soon as the system
        // connects the listener.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){

            if(stateListener!=null) {
                // Assumes the registered StateListener is a ServiceCallbackAdapter; any other
                // implementation would fail this cast.
                ServiceCallbackAdapter listener = (ServiceCallbackAdapter) stateListener;
                ControlService.setTrackTitle(listener.owner.service, title);
                ControlService.setTrackArtist(listener.owner.service, artist);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The state is reduced to three values: PLAYING and PAUSED pass through, and
                    // every other state, or no cached state, becomes STOPPED. For example,
                    // BUFFERING is reported as STOPPED.
                    if (playbackState != null) {
                        if (playbackState.getState() == PlaybackState.STATE_PLAYING) {
                            ControlService.setPlaybackState(listener.owner.service, PlaybackState.STATE_PLAYING);
                        } else if (playbackState.getState() == PlaybackState.STATE_PAUSED) {
                            ControlService.setPlaybackState(listener.owner.service, PlaybackState.STATE_PAUSED);
                        } else {
                            ControlService.setPlaybackState(listener.owner.service, PlaybackState.STATE_STOPPED);
                        }
                    } else {
                        ControlService.setPlaybackState(listener.owner.service, PlaybackState.STATE_STOPPED);
                    }
                }
            }
        }
    }
    @Override
    public void onNotificationPosted(StatusBarNotification stats) {
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification stats) {

    }

    public boolean play() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // If the down/up key pair reports failure it is sent once more; the pre-Lollipop
            // branch returns true whatever the outcome.
            if (!this.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY)) {
                this.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY);
            }

            return true;
        } else {
            // Returns true whenever a controller is available, even when nothing is sent because
            // the session already reports PLAYING; false means there are no sessions or no
            // controller was chosen.
            if (this.sessions != null && this.sessions.size() > 0 && activeController != null) {
                if(activeController.getPlaybackState()==null || activeController.getPlaybackState().getState()!= PlaybackState.STATE_PLAYING){
                    this.activeController.getTransportControls().play();
                }
                return true;
            }

            return false;
        }
    }

    public boolean pause() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (!this.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE)) {
                this.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PAUSE);
            }

            return true;
        } else {
            // Mirrors play: the pause command is skipped when the controller already reports
            // PAUSED, but the result is still true.
            if (this.sessions != null && this.sessions.size() > 0 && activeController != null) {
                if(activeController.getPlaybackState()==null || activeController.getPlaybackState().getState()!= PlaybackState.STATE_PAUSED) {
                    this.activeController.getTransportControls().pause();
                }
                return true;
            }

            return false;
        }
    }
    public boolean skipPrevious() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
            return true;
        } else {
            // The skip methods need a non-empty session list and a chosen controller; skipPrevious
            // returns false otherwise, while skipNext gives no result at all.
            if (this.sessions != null && this.sessions.size() > 0) {
                if (activeController != null) {
                    this.activeController.getTransportControls().skipToPrevious();
                    return true;
                }
            }
            return false;
        }
    }

    public void skipNext() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            this.sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);

        } else {
            if (this.sessions != null && this.sessions.size() > 0) {
                if (activeController != null) {
                    this.activeController.getTransportControls().skipToNext();
                }
            }

        }
    }


    /**
     * Sends a full press as a down event followed by an up event, and reports success only when
     * both sends return true.
     */
    public final boolean sendMediaKey(int key) {
        KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN, key);
        boolean down = this.remoteController.sendMediaKeyEvent(keyEventDown);
        KeyEvent keyEventUp = new KeyEvent(KeyEvent.ACTION_UP, key);
        boolean up = this.remoteController.sendMediaKeyEvent(keyEventUp);


        return down && up;
    }
    public void setInterruptionFilter(int filter) {

        // Passes the filter on with this service as the context.
        AppScheduler.setInterruptionFilter(this, filter);
    }

    public void setClientUpdateListener(RemoteController.OnClientUpdateListener cb) {
        this.clientUpdateListener = cb;
    }
    public void unregisterControllers(){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Object audioService = this.getSystemService(AUDIO_SERVICE);
            if (audioService instanceof AudioManager) {
                AudioManager audioManager = (AudioManager) audioService;
                boolean registered = audioManager.registerRemoteController(this.remoteController);
                if (registered) {
                    audioManager.unregisterRemoteController(this.remoteController);
                }
            }
        } else {

            // Removes the session-change listener first, then, under the same lock
            // registerControllers uses, detaches the shared callback from every listed session.
            Object manager = this.getSystemService(MEDIA_SESSION_SERVICE);
            if (manager instanceof MediaSessionManager) {
                MediaSessionManager sessionManager = (MediaSessionManager) manager;

                if(this.sessionsListener!=null){

                    sessionManager.removeOnActiveSessionsChangedListener(this.sessionsListener);
                }
                synchronized (this){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if(callback!=null){
                            for(MediaController controller : sessions){
                                controller.unregisterCallback(callback);
                            }
                        }
                    }
                    // Replaced with an empty list, not null, so a later updateActiveController
                    // loop runs over nothing.
                    sessions=new ArrayList<>();
                }
            }
        }
    }

    public final void updateActiveController(){

        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP)
            return;

        // The first PLAYING or BUFFERING session wins and ends the scan; otherwise the last PAUSED
        // session seen is kept. For example, sessions [A paused, B stopped, C paused] choose C,
        // and [A paused, B playing] choose B. If none match, the earlier controller stays
        // selected.
        for (MediaController controller:sessions){
            if (controller.getPlaybackState()!=null && (controller.getPlaybackState().getState() == PlaybackState.STATE_PLAYING
                    || controller.getPlaybackState().getState() == PlaybackState.STATE_BUFFERING)) {
                this.activeController=controller;
                break;
            }
            else {
                if(controller.getPlaybackState()!=null && controller.getPlaybackState().getState()== PlaybackState.STATE_PAUSED){
                    this.activeController=controller;
                }
            }
        }

        if(this.activeController!=null){

            // The cache is refreshed only when metadata exists, so a controller without metadata
            // leaves the previous title, artist, artwork and state in place.
            if(this.activeController.getMetadata()!=null) {

                title=this.activeController.getMetadata().getString(MediaMetadata.METADATA_KEY_TITLE);
                artist=this.activeController.getMetadata().getString(MediaMetadata.METADATA_KEY_ARTIST);
                artwork=this.activeController.getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ART);
                playbackState=this.activeController.getPlaybackState();
                // The pending progress task is removed before it is reposted 200 ms later, so at
                // most one copy stays queued no matter how often sessions change.
                handler.removeCallbacks(progressRunnable);
                handler.postDelayed(progressRunnable,200);
            }

            if(callback==null) callback=new MediaSessionCallback(this);

            // The same callback instance is registered on each newly chosen controller.
            this.activeController.registerCallback(callback);
        }
    }
    public void setStateListener(StateListener changeListener) {
        this.stateListener = changeListener;
    }

    /**
     * A marker type with no methods; onListenerConnected treats the stored instance as a
     * ServiceCallbackAdapter.
     */
    public interface StateListener {
    }
    public class LocalBinder extends Binder {
        public final RemoteControllerService outer = RemoteControllerService.this;
    }

    /**
     * The secure setting holds the enabled listeners as flattened component names. The check is a
     * substring match on this service's flattened name, and a missing setting counts as not
     * enabled.
     */
    public static boolean isListenerEnabled(Context context) {
        final ComponentName cn = new ComponentName(context,
                RemoteControllerService.class);
        final String flat = Settings.Secure.getString(
                context.getContentResolver(),
                "enabled_notification_listeners");


        return flat != null && flat.contains(cn.flattenToString());
    }
}
