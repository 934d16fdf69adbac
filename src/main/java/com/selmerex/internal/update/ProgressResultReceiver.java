/*
 * Receives results sent through Android's ResultReceiver and routes them by result code to a
 * single Callback. A completed code, a progress code and an error code each go to their own
 * callback method, and the Bundle is passed on for progress and error. The Handler given to the
 * constructor controls which thread the callback runs on.
 */
package com.selmerex.internal.update;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

public class ProgressResultReceiver extends ResultReceiver {

    public static final int COMPLETED = 1002;

    public static final int ERROR = 1004;

    public static final int PROGRESS = 1006;

    /**
     * Set after construction. While it is null, incoming results are dropped.
     */
    private Callback callback;

    public ProgressResultReceiver(Handler handler) {
        super(handler);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        if (callback != null) {
            // Codes other than the three constants are ignored without any notice.
            switch (resultCode) {
                case COMPLETED:
                    callback.receivedComplete();
                    break;

                case PROGRESS:
                    callback.receivedProgress(resultData);
                    break;

                case ERROR:
                    callback.receivedError(resultData);
                    break;
            }
        }
    }

    public static interface Callback {
        public void receivedComplete();

        public void receivedProgress(Bundle resultData);

        public void receivedError(Bundle resultData);
    }

}
