// A plain stand-in for Google Play services as installed on the phone and for its map renderer (parts of the
// device, not rebuilt here): Robolectric shadows for every test and the start; see the class comment below.
package playservices;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * A plain stand-in for Google Play services as installed on the phone, and for its map renderer: parts of the
 * device that are not rebuilt. Robolectric shadows, registered for every test and the start in
 * src/test/resources/robolectric.properties. The connection succeeds at once; fused location answers the
 * device's position from the system property {@code device.location} ("latitude,longitude", by default a point in
 * Bengaluru) and location settings are on; a map fragment shows a plain placeholder where the map would draw and
 * hands its screen, through getMapAsync, a map whose renderer answers defaults, keeps the markers put on it where
 * they were put, and shows the region around its camera.
 */
public final class PlayServicesStandIn {

    private PlayServicesStandIn() {}

    /** Where the device is. */
    static Location location() {
        String[] at = System.getProperty("device.location", "12.9716,77.5946").split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(at[0].trim()));
        location.setLongitude(Double.parseDouble(at[1].trim()));
        location.setAccuracy(10f);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The map fragment: a placeholder view, and a map handed over once the fragment asks for it. */
    @Implements(SupportMapFragment.class)
    public static class MapFragment {
        private static final float ZOOM = 3f;
        private GoogleMap map;
        private final List<Object> markers = new CopyOnWriteArrayList<>();

        /** The markers on the map, as its renderer would draw them. */
        public List<Marker> markers() {
            return markers.stream().map(m -> new Marker((zzt) m)).toList();
        }

        @Implementation
        protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            renderer();
            View placeholder = new View(inflater.getContext());
            placeholder.setBackgroundColor(0xFFDCE6EC);
            return placeholder;
        }

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            renderer();
            if (map == null) map = new GoogleMap(answering(IGoogleMapDelegate.class, new HashMap<>(), markers));
            post(() -> callback.onMapReady(map));
        }

        /** The renderer's factories, as the maps library sets them once the renderer is up. */
        private static void renderer() {
            CameraUpdateFactory.zza(answering(ICameraUpdateFactoryDelegate.class));
            BitmapDescriptorFactory.zza(answering(zze.class));
        }

        static <T> T answering(Class<T> type) {
            return answering(type, new HashMap<>(), new ArrayList<>());
        }

        /**
         * A renderer part that answers what it was last set (setX, then getX or isX) and defaults otherwise: the
         * camera on the device's position, the region a screen shows around it, a marker's tag. A marker added to
         * the map is in {@code markers} until it is removed.
         */
        static <T> T answering(Class<T> type, Map<String, Object> state, List<Object> markers) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                Class<?> r = method.getReturnType();
                String name = method.getName(), key = name.replaceFirst("^(set|get|is)(?=[A-Z])", "");
                LatLng here = new LatLng(location().getLatitude(), location().getLongitude());
                switch (name) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    case "toString": return type.getSimpleName();
                    case "addMarker":
                        Map<String, Object> marker = new HashMap<>();
                        marker.put("Position", ((MarkerOptions) args[0]).getPosition());
                        marker.put("Visible", ((MarkerOptions) args[0]).isVisible());
                        Object added = answering(r, marker, markers);
                        markers.add(added);
                        return added;
                    case "remove": markers.remove(proxy); return null;
                    default:
                }
                if (r == void.class && name.startsWith("set") && args != null && args.length == 1) {
                    state.put(key, args[0]);
                    return null;
                }
                // a tag (Marker.setTag) reaches the renderer wrapped, under an obfuscated name: it is handed back so
                if (r == void.class && args != null && args.length == 1 && args[0] instanceof ObjectWrapper) {
                    state.put("Tag", args[0]);
                    return null;
                }
                if (r == IObjectWrapper.class) return state.getOrDefault("Tag", ObjectWrapper.wrap(null));
                if (!key.equals(name) && state.containsKey(key)) return state.get(key);
                // a marker is the same as another only if it is that marker
                if (r == boolean.class) return args != null && args.length == 1 && proxy == args[0];
                if (r == int.class) return 0;
                if (r == float.class) return 0f;
                if (r == double.class) return 0.0;
                if (r == long.class) return 0L;
                if (r == CameraPosition.class) return CameraPosition.fromLatLngZoom(here, ZOOM);
                if (r == VisibleRegion.class) {
                    double half = 180 / Math.pow(2, ZOOM);
                    LatLng sw = new LatLng(here.latitude - half, here.longitude - half), ne = new LatLng(here.latitude + half, here.longitude + half);
                    return new VisibleRegion(sw, new LatLng(sw.latitude, ne.longitude), new LatLng(ne.latitude, sw.longitude), ne, new LatLngBounds(sw, ne));
                }
                return r.isInterface() ? answering(r, new HashMap<>(), markers) : null;
            }));
        }
    }

    /** The client the app builds: connects to the installed services. */
    @Implements(GoogleApiClient.Builder.class)
    public static class ClientBuilder {
        @RealObject private GoogleApiClient.Builder real;
        private final Client client = new Client();

        @Implementation
        protected GoogleApiClient.Builder addConnectionCallbacks(GoogleApiClient.ConnectionCallbacks callbacks) {
            client.registerConnectionCallbacks(callbacks);
            return real;
        }

        @Implementation
        protected GoogleApiClient.Builder addOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener) {
            client.registerConnectionFailedListener(listener);
            return real;
        }

        @Implementation
        protected GoogleApiClient build() {
            return client;
        }
    }

    /** Fused location (LocationServices.FusedLocationApi): the device's position, now and as updates. */
    @Implements(className = "com.google.android.gms.internal.location.zzq")
    public static class FusedLocation {
        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            return location();
        }

        @Implementation
        protected PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
            post(() -> listener.onLocationChanged(location()));
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }

        @Implementation
        protected PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
        }
    }

    /** Location settings (LocationServices.SettingsApi): location is on. */
    @Implements(className = "com.google.android.gms.internal.location.zzbk")
    public static class LocationSettings {
        @Implementation
        protected PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
            return PendingResults.immediatePendingResult(new LocationSettingsResult(Status.RESULT_SUCCESS));
        }
    }

    /** A connection to Play services, which are installed and up to date. */
    static final class Client extends GoogleApiClient {
        private final Set<ConnectionCallbacks> callbacks = new LinkedHashSet<>();
        private final Set<OnConnectionFailedListener> failed = new LinkedHashSet<>();
        private boolean connecting, connected;

        @Override public void connect() {
            if (connecting || connected) return;
            connecting = true;
            post(() -> {
                if (!connecting) return;
                connecting = false;
                connected = true;
                for (ConnectionCallbacks c : new ArrayList<>(callbacks)) c.onConnected(null);
            });
        }

        @Override public ConnectionResult blockingConnect() { connecting = false; connected = true; return ConnectionResult.RESULT_SUCCESS; }
        @Override public ConnectionResult blockingConnect(long time, TimeUnit unit) { return blockingConnect(); }
        @Override public void disconnect() { connecting = false; connected = false; }
        @Override public void reconnect() { disconnect(); connect(); }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { reconnect(); return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS); }
        @Override public void stopAutoManage(FragmentActivity activity) {}
        @Override public boolean isConnected() { return connected; }
        @Override public boolean isConnecting() { return connecting; }
        @Override public boolean hasConnectedApi(Api<?> api) { return connected; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return ConnectionResult.RESULT_SUCCESS; }
        @Override public Looper getLooper() { return Looper.getMainLooper(); }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks c) { callbacks.add(c); }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks c) { return callbacks.contains(c); }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks c) { callbacks.remove(c); }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener l) { failed.add(l); }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener l) { return failed.contains(l); }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener l) { failed.remove(l); }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {}
    }
}
