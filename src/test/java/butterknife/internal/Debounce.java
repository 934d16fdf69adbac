package butterknife.internal;

/** Test helper: a debounced click disables all others until the main looper runs; tests that click start from enabled. */
public final class Debounce {

    private Debounce() {
    }

    public static void reset() {
        DebouncingOnClickListener.enabled = true;
    }
}
