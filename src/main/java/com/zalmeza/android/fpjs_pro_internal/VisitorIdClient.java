/*
 * Answers every getVisitorId overload by building a VisitorIdRequest stamped with the current
 * Clock time and dispatching it, wrapped in a RequestTask and TaskWrapper, through
 * RequestDispatcher. The overloads differ only in which of the optional number, map, text and
 * error callback they take. All but the five-argument one pass nulls for the rest, plus a bitmask
 * telling requestVisitorId which arguments to replace with defaults. ClientLazyInitializer builds
 * lazyDispatcher from this client on first access, not in the constructor.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZa;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class VisitorIdClient implements ZalmeZa {
    public final ClientConfig config;
    public final Lazy lazyDispatcher;

    public VisitorIdClient(ClientConfig clientConfig) {
        this.config = clientConfig;
        this.lazyDispatcher = LazyKt.lazy(new ClientLazyInitializer(this));
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public static void requestVisitorId(VisitorIdClient client, Function1 callback, Integer number, Map map, String text, Function1 errorCallback, int defaultsMask) {
        // Bit 1 is never tested, so callback has no default; for example, mask 12 is 4 plus 8, so
        // map and text are defaulted while number and errorCallback are kept.
        if ((defaultsMask & 2) != 0) {
            number = null;
        }
        if ((defaultsMask & 4) != 0) {
            map = MapsKt.emptyMap();
        }
        if ((defaultsMask & 8) != 0) {
            text = "";
        }
        if ((defaultsMask & 16) != 0) {
            errorCallback = NoOpCallbacks.INSTANCE;
        }
        // Read when the call is made, not when the dispatched task later runs.
        Long time = Clock.currentTime();
        VisitorIdRequest visitorIdRequest = new VisitorIdRequest(client, time, number, map, text, callback, errorCallback);
        RequestDispatcher.dispatch(TaskWrapper.wrap(new RequestTask(visitorIdRequest)));
    }

    @Override
    public final void getVisitorId(Function1 callback) {
        // 30 is 2+4+8+16, so number ends null, map empty, text empty and errors go to
        // NoOpCallbacks.
        requestVisitorId(this, callback, (Integer) null, (Map) null, (String) null, (Function1) null, 30);
    }

    @Override
    public final void getVisitorId(int number, Function1 callback) {
        // 28 is 4+8+16, so the given number is kept and the other three are defaulted.
        requestVisitorId(this, callback, Integer.valueOf(number), (Map) null, (String) null, (Function1) null, 28);
    }

    @Override
    public final void getVisitorId(Function1 callback, Function1 errorCallback) {
        // 14 is 2+4+8, so only the error callback is kept from the arguments.
        requestVisitorId(this, callback, (Integer) null, (Map) null, (String) null, errorCallback, 14);
    }

    @Override
    public final void getVisitorId(int number, Function1 callback, Function1 errorCallback) {
        requestVisitorId(this, callback, Integer.valueOf(number), (Map) null, (String) null, errorCallback, 12);
    }

    @Override
    public final void getVisitorId(Map map, Function1 callback, Function1 errorCallback) {
        // 10 is 2+8, so the map and error callback are kept, number ends null and text empty.
        requestVisitorId(this, callback, (Integer) null, map, (String) null, errorCallback, 10);
    }

    @Override
    public final void getVisitorId(int number, Map map, Function1 callback, Function1 errorCallback) {
        requestVisitorId(this, callback, Integer.valueOf(number), map, (String) null, errorCallback, 8);
    }

    @Override
    public final void getVisitorId(String text, Function1 callback, Function1 errorCallback) {
        // 6 is 2+4, so number ends null and map empty while text is kept.
        requestVisitorId(this, callback, (Integer) null, (Map) null, text, errorCallback, 6);
    }

    @Override
    public final void getVisitorId(int number, String text, Function1 callback, Function1 errorCallback) {
        requestVisitorId(this, callback, Integer.valueOf(number), (Map) null, text, errorCallback, 4);
    }

    @Override
    public final void getVisitorId(Map map, String text, Function1 callback, Function1 errorCallback) {
        // 2 only nulls number; every other argument is used as given.
        requestVisitorId(this, callback, (Integer) null, map, text, errorCallback, 2);
    }

    @Override
    public final void getVisitorId(int number, Map map, String text, Function1 callback, Function1 errorCallback) {
        // Every argument is given, so this builds the request directly, which matches
        // requestVisitorId with mask 0.
        Long time = Clock.currentTime();
        VisitorIdRequest visitorIdRequest = new VisitorIdRequest(this, time, Integer.valueOf(number), map, text, callback, errorCallback);
        RequestDispatcher.dispatch(TaskWrapper.wrap(new RequestTask(visitorIdRequest)));
    }
}
