package com.google.android.gms.ads.z;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK's AdRequest under its shrunk name: it holds the network extras.
 */
public class d_2 {

    private final Map<Class<?>, Bundle> networkExtras;

    private d_2(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public Bundle getNetworkExtrasBundle(Class<?> adapter) {
        return networkExtras.get(adapter);
    }

    /** The network that serves the request: the first adapter it names. */
    public String network() {
        return networkExtras.isEmpty() ? null : networkExtras.keySet().iterator().next().getSimpleName();
    }

    /** AdRequest.Builder */
    public static class a {
        private final Map<Class<?>, Bundle> networkExtras = new LinkedHashMap<>();

        /** addNetworkExtrasBundle */
        public a a(Class<?> adapter, Bundle extras) {
            networkExtras.put(adapter, extras);
            return this;
        }

        /** build */
        public d_2 b() {
            return new d_2(networkExtras);
        }
    }
}
