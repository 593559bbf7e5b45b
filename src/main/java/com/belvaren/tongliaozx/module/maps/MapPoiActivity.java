/*
 * onCreate seeds the list with the no-place row and the earlier choice, checks the matching row,
 * then calls loadNearbyPlaces. That method records the device position and appends geocoded
 * addresses asynchronously. returnPlace reads the checked row together with the coordinates saved
 * by loadNearbyPlaces. The MapView gets the activity's lifecycle calls forwarded to it, and
 * onDestroy cancels the geocoding subscription so a late result does not touch the list.
 */
package com.belvaren.tongliaozx.module.maps;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belvaren.tongliaozx.R;
import com.belvaren.tongliaozx.app.BaseActivity;
import com.belvaren.tongliaozx.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Location picker for posts and questions. Shows the map, the place chosen before ("beforelocation")
 * and a list of places around the device's last known position; the first row means "no place".
 * Confirming returns GET_LOCATION_RESULT with "location" (the place text, empty for none) and, for
 * a real place, "latitude" and "longitude". Cancel returns nothing.
 */
public class MapPoiActivity extends BaseActivity {

    /**
     * A result code, not a request code: the caller recognises the answer by this value in
     * onActivityResult.
     */
    public static final int GET_LOCATION_RESULT = 193;
    private static final String NO_LOCATION = "不显示位置";
    private static final int MAX_PLACES = 10;

    ListView listView;
    TextView tv_cancel;
    TextView tool_bar_ensure;
    TextView before_location;
    MapView mapView;

    private Unbinder unbinder;
    /**
     * Backs the adapter directly: row 0 is NO_LOCATION, row 1 is the earlier choice when one was
     * passed, then the geocoded names. Adding here and then calling notifyDataSetChanged updates
     * the list.
     */
    private final List<String> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private double latitude;
    private double longitude;
    /**
     * Set only once a last known position exists; returnPlace attaches coordinates only then, so
     * without a fix a chosen place comes back with no coordinates.
     */
    private boolean located = false;
    private Subscription geocodeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content view is inflated so the layout is built with this theme.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_poi);
        unbinder = ButterKnife.bind(this);
        // The map view needs the activity's lifecycle calls, starting with this one; onResume,
        // onPause, onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);

        String before = getIntent().getStringExtra("beforelocation");
        before_location.setText(TextUtils.isEmpty(before) ? "当前未选择位置" : "当前位置：" + before);

        places.add(NO_LOCATION);
        if (!TextUtils.isEmpty(before)) {
            places.add(before);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, places);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(adapter);
        // Pre-checks the earlier place (row 1) when one was passed, otherwise row 0, so confirming
        // without a change returns the earlier place or an empty string.
        listView.setItemChecked(TextUtils.isEmpty(before) ? 0 : 1, true);
        loadNearbyPlaces();
    }

    /**
     * Last known position from any enabled provider, then the addresses around it from the
     * platform geocoder. Without a position or permission the list keeps its first rows.
     */
    private void loadNearbyPlaces() {
        Location location = lastKnownLocation();
        if (location == null) {
            return;
        }
        located = true;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        // Without a geocoder backend the coordinates are still kept, so a chosen row still carries
        // them.
        if (!Geocoder.isPresent()) {
            return;
        }
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // getFromLocation blocks, so it runs on the io scheduler, asking for at most MAX_PLACES
        // addresses; results arrive on the main thread, where the list and adapter may be touched.
        geocodeSubscription = Observable.fromCallable(() -> geocoder.getFromLocation(latitude, longitude, MAX_PLACES))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> {
                    if (addresses == null) {
                        return;
                    }
                    for (Address address : addresses) {
                        // Prefers the first address line; an address with no lines (max index -1)
                        // falls back to its feature name.
                        String name = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : address.getFeatureName();
                        // Skips empty names and names already listed, so a geocoded address equal
                        // to the earlier choice is not shown twice.
                        if (!TextUtils.isEmpty(name) && !places.contains(name)) {
                            places.add(name);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }, throwable -> LogUtils.e("geocoder: " + throwable.getMessage()));
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                // Keeps the newest fix by timestamp across the enabled providers: a fix from 1
                // minute ago wins over one from 5 minutes ago, whichever provider gave it.
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            // Without permission getLastKnownLocation throws; the loop stops and best keeps
            // whatever was found before the throw, often null.
            LogUtils.e("no location permission");
        }
        return best;
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tool_bar_ensure:
            case R.id.tv_ok:
                returnPlace();
                break;
            default:
                break;
        }
    }

    private void returnPlace() {
        int checked = listView.getCheckedItemPosition();
        // Row 0 (no place), no selection (ListView returns -1) and out-of-range positions all map
        // to the empty string.
        String place = checked > 0 && checked < places.size() ? places.get(checked) : "";
        Intent data = new Intent();
        data.putExtra("location", place);
        // The coordinates are the device position found in loadNearbyPlaces, not the position of
        // the chosen address.
        if (!TextUtils.isEmpty(place) && located) {
            data.putExtra("latitude", latitude);
            data.putExtra("longitude", longitude);
        }
        setResult(GET_LOCATION_RESULT, data);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending geocode so its callback does not update the adapter after the activity
        // is gone.
        if (geocodeSubscription != null) {
            geocodeSubscription.unsubscribe();
        }
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        super.onDestroy();
    }
}
