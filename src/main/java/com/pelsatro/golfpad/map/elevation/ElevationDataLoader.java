/*
 * Fetches elevations from the Maps elevation web service on a background thread and hands them to
 * a listener on the UI thread. One point is sent as a location request; several points are sent as
 * a path sampled at ten places. When an id is given, the raw JSON reply is cached in a file named
 * by that id and reused for up to 30 days before the network is tried. Any failure is logged and
 * becomes a null result, which onPostExecute reports as error; cancelled tasks report nothing.
 */
package com.pelsatro.golfpad.map.elevation;

import android.content.Context;
import android.os.AsyncTask;

import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ElevationDataLoader extends AsyncTask<LatLng, Void, ElevationDataLoader.ElevationData> {
    
    private static final String LOG_TAG = "ElevationDataLoader";
    private static final String BASE_URL = "https://maps.googleapis.com/maps/api/elevation/json?sensor=true";
    private static final String ENCODING = "UTF-8";
    /**
     * Connect and read timeouts in milliseconds.
     */
    private static final int TIMEOUT = 5000;

    /**
     * Number of evenly spaced samples requested along a path.
     */
    private static final int SAMPLES = 10;
    //30 days
    private static final long MONTH_MILLS = 30l * 24l * 60l * 60l * 1000l;

    private final long mRequestId;
    private final DataLoaderListener mListener;

    private final String mId;
    private final Units mUnits;

    /**
     * The external cache is preferred and the internal cache is the fallback; null turns caching
     * off.
     */
    private File mCacheDir;

    /**
     * @param requestId passed back to the listener with the result
     * @param id For caching purposes, if <code>null</code> then won't cache
     */
    public ElevationDataLoader(Context context, long requestId, DataLoaderListener listener, Units units, String id) {
    	mListener = listener;
    	mId = id;
    	mUnits = units;
    	mRequestId = requestId;
        
        mCacheDir = context.getExternalCacheDir();
        if (mCacheDir == null) {
            mCacheDir = context.getCacheDir();
        }
    }

    /**
     * Loader without an id, so nothing is read from or written to the cache; the controller uses
     * it for single-point requests.
     */
    public ElevationDataLoader(Context context, long requestId, DataLoaderListener listener, Units units) {
    	this(context, requestId, listener, units, null);
    }

    @Override
    protected void onPostExecute(ElevationData data) {
        // Runs on the UI thread. A cancelled task or a missing listener gets no callback, so a
        // superseded point request never overwrites newer details.
        if(mListener != null && !isCancelled()) {
        	if(data == null) {
        		mListener.error(mRequestId);
        	} else {
        		mListener.loaded(mRequestId, data);
        	}
        }
    }
    
	@Override
	protected ElevationData doInBackground(LatLng... params) {
		// With nothing to ask for, null is returned and becomes an error callback.
		if(params == null || params.length == 0) {
			Log.e(LOG_TAG, "Internal error: there are no points");
			return null;
		}
		
        try {
            final URL url = makeUrl(params);
            
            // The cache is looked up by id alone, and a hit skips the network.
            String data = getFromCache(mId);
            
            if (data != null) {
                return parseData(data, mUnits);
            }
            
            data = loadData(url);
            
            final ElevationData res = parseData(data, mUnits);
            
            // Only replies that parsed with status OK are cached, so an error reply is never
            // stored.
            if (res != null && mId != null) {
                cache(mId, data);
            }
            return res;
        } catch (MalformedURLException e) {
        	Log.e(LOG_TAG, "Internal error while loading elevations: " + e.getMessage());
		} catch (IOException e) {
			Log.e(LOG_TAG, "Network error while loading elevations: " + e.getMessage());
		} catch (JSONException e) {
			Log.e(LOG_TAG, "JSON error while loading elevations: " + e.getMessage());
		}
		return null;
    }


    /**
     * Example: points (1.0, 2.0) and (3.0, 4.0) give "&path=1.0,2.0|3.0,4.0&samples=10" after the
     * base URL; a single point gives "&locations=lat,lng".
     */
    private static URL makeUrl(LatLng[] params) throws MalformedURLException {
    	final StringBuilder urlBuilder = new StringBuilder(BASE_URL);
        URL url;
        if (params.length > 1) {
            urlBuilder.append("&path=");
            for (LatLng pos : params) {
                urlBuilder.append(pos.latitude).append(',').append(pos.longitude).append('|');
            }
            // Removes the trailing separator.
            urlBuilder.deleteCharAt(urlBuilder.length() - 1);
            urlBuilder.append("&samples=").append(SAMPLES);
            url = new URL(urlBuilder.toString());
        } else {
            urlBuilder.append("&locations=");

            urlBuilder.append(params[0].latitude).append(',').append(params[0].longitude);

            url = new URL(urlBuilder.toString());
        }
        return url;
    }

    /**
     * The connection is disconnected even when reading throws; timeouts surface as IOException.
     */
    private static String loadData(URL url) throws IOException {
        final HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
        urlConnection.setConnectTimeout(TIMEOUT);
        urlConnection.setReadTimeout(TIMEOUT);
        try {
            return IOUtils.toString(urlConnection.getInputStream());
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Returns null for null input or for a status other than OK, compared case-insensitively.
     * Otherwise it fills parallel arrays, with elevation i belonging to location i, converted to
     * the given units.
     */
    private static ElevationData parseData(String data, Units units) throws JSONException {
        ElevationData res = null;

        if (data != null) {

        	final JSONObject obj = new JSONObject(data);
        	final String status = obj.getString("status");
			if(status != null && status.toUpperCase().equals("OK")) {
				final JSONArray results = obj.getJSONArray("results");
				res = new ElevationData(results.length());
				for (int i = 0; i < results.length(); i++) {
					final JSONObject item = results.getJSONObject(i);
					res.elevations[i] = (float)Utils.getElevationInCurrentUnits(item.getDouble("elevation"), units);
					JSONObject location = item.getJSONObject("location");
					final double latitude = location.getDouble("lat");
					final double longitude = location.getDouble("lng");
					res.positions[i] = new LatLng(latitude, longitude);
				}
			} else {
				Log.e(LOG_TAG, "Load elevation status: " + status);
			}
		}
        return res;
    }


    /**
     * Writes the raw reply as UTF-8, replacing any earlier file; failures are only logged.
     */
    private void cache(String id, String data) {
        try {
            final File file = getCacheFile(id);
            if (file != null) {
                final OutputStream out = new FileOutputStream(file);
                try {
                    out.write(data.getBytes(ENCODING));
                } finally {
                    out.close();
                }
            }
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Exception:" + e.getMessage());
        } catch (IOException e) {
            Log.e(LOG_TAG, "Exception:" + e.getMessage());
        }
    }

    private String getFromCache(String id) {
        String res = null;
        try {
        	if (id == null) {
        		return null;
        	}

        	final File file = getCacheFile(id);
        	if (file != null && file.exists()) {
        		final long lastModified = file.lastModified();
        		// Entries older than 30 days by modification time are ignored, and a later
        		// successful load overwrites them.
        		if (new Date().getTime() - lastModified <= MONTH_MILLS) {
        			final FileInputStream in = new FileInputStream(file);
        			try {
        				res = IOUtils.toString(in);
        			} finally {
        				in.close();
        			}
        		}
        	}
        } catch (UnsupportedEncodingException e) {
            Log.e(LOG_TAG, "Exception:" + e.getMessage());
        } catch (IOException e) {
            Log.e(LOG_TAG, "Exception:" + e.getMessage());
        }
        return res;
    }

    /**
     * WARNING: Uses <code>mCacheDir</code>
     * @param id cache entry id
     * @return cache file or null if there is no id or no cache directory
     * @throws UnsupportedEncodingException 
     */
    private File getCacheFile(String id) throws UnsupportedEncodingException {
        // The id is used unchanged as the file name inside the cache directory.
        File file = null;
        if (mCacheDir == null) {
            Log.e(LOG_TAG, "Cache is unavailable");
        } else if (id == null) {
            Log.e(LOG_TAG, "Url is broken");
        } else {
            file = new File(mCacheDir, id);
        }
        return file;
    }

    /**
     * loaded and error receive the request id given to the constructor.
     */
    public static interface DataLoaderListener {
        void loaded(long id, ElevationData data);
        void error(long id);
    }
    
    /**
     * Results kept in reply order, with elevations[i] belonging to positions[i].
     */
    public static class ElevationData {        
        public float[] elevations;
        public LatLng[] positions;
        
        public ElevationData(int size) {
            elevations = new float[size];
            positions = new LatLng[size];
        }
    }
}
