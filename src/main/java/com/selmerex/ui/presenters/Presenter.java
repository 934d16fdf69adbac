package com.selmerex.ui.presenters;

/**
 * Lifecycle contract of every presenter: the screen attaches itself on resume and detaches on pause
 * and destroy.
 */
public interface Presenter<V> {

    void onResume(V view);

    void onPause();

    void onDestroy();
}
