package app.callback;

/**
 * Result of loading an ad view: it either filled or gave up.
 */
public interface SuccessListener {
    void onSuccess();

    void onFailure();
}
