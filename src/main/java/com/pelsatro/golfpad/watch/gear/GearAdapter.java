package com.pelsatro.golfpad.watch.gear;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.gameround.GameHelper;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.pelsatro.golfpad.watch.WatchAdapter;
import com.pelsatro.golfpad.watch.WatchManagerCommon;
import com.pelsatro.golfpad.watch.WatchSession;
import com.google.common.eventbus.Subscribe;
import com.samsung.android.sdk.accessory.SAAgentV2;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's Gear watch adapter: its session is itself. Connecting asks the accessory agent
 * (GearService) to find the watch; while linked, the round's data goes to the watch on the agent's
 * channel, one JSON object a message with its "type": "hole" (number, par, the owner's strokes and
 * putts) on connect, sync, hole and shot changes; "distance", "club" and "tracking" as the game info
 * shows them on each GPS fix; "weather" (the latest entry); "finish" at the end of the round.
 */
public class GearAdapter extends WatchAdapter implements ContextMixinEngine, GearSession, GameHelper.Display {
    private static final String TAG = "GearAdapter";
    private GearService mAgent;

    private GearAdapter() {
    }

    public static synchronized GearAdapter getInstance(final ContextHelperCommon contextHelperCommon) {
        return contextHelperCommon.simple(GearAdapter.class);
    }

    @Override
    public WatchSession getSession() {
        return this;
    }

    @Override
    public void connect() {
        SAAgentV2.requestAgent(getContext(), GearService.class.getName(), new SAAgentV2.RequestAgentCallback() {
            @Override
            public void onAgentAvailable(SAAgentV2 agent) {
                mAgent = (GearService) agent;
                // An agent made before the round looked for no watch.
                if (!mAgent.hasConnection()) {
                    mAgent.init();
                }
                forceSync();
            }

            @Override
            public void onError(int errorCode, String message) {
                Log.error(TAG, message);
            }
        });
    }

    @Override
    public void disconnect() {
        GearService agent = mAgent;
        if (agent != null) {
            // On the agent's background thread, after the messages still queued there (the end of
            // the round comes just before the disconnect).
            agent.getPlatformHelper().runOnBgThread(agent::disconnect);
        }
    }

    @Override
    public boolean isConnected() {
        return mAgent != null && mAgent.hasConnection();
    }

    @Override
    public void forceSync() {
        if (isConnected()) {
            HoleCursor hole = getGameHelper().getHoleCursor();
            send(message("hole", "hole", hole.getIndex() + 1, "par", hole.getPar(),
                    "strokes", hole.getStrokes(), "putts", hole.getPutts()));
        }
    }

    @Override
    public void sendWeather() {
        if (isConnected()) {
            List<Round.Weather> list = getGameHelper().getService().getOwnerRound().getWeatherList();
            if (!list.isEmpty()) {
                Round.Weather w = list.get(list.size() - 1);
                send(message("weather", "time", w.getTime(), "temperature", w.getTemperature(),
                        "windSpeed", w.getWindSpeed(), "windDirection", w.getWindDirection(),
                        "humidity", w.getHumidity(), "pressure", w.getPressure()));
            }
        }
    }

    @Override
    public void updateDistance() {
        if (isConnected()) {
            getGameHelper().updateGameInfo(this);
        }
    }

    @Override
    public void finishRound() {
        if (isConnected()) {
            send(message("finish"));
        }
    }

    /**
     * The version the Gear watch reported for its app is older than the phone app's.
     */
    @Override
    public boolean watchAppHasUpdate() {
        String watch = getWatchManager().getHelper(WatchManagerCommon.WatchType.GEAR)
                .getDeviceInfo()[PlatformHelperCommon.DeviceInfo.APP_VERSION.ordinal()];
        String phone = getPlatformHelper().getAppVersion();
        if ("N/A".equals(watch) || phone == null) {
            return false;
        }
        String[] w = watch.split("\\D+");
        String[] p = phone.split("\\D+");
        for (int i = 0; i < Math.max(w.length, p.length); i++) {
            int c = Long.compare(i < w.length && !w[i].isEmpty() ? Long.parseLong(w[i]) : 0,
                    i < p.length && !p[i].isEmpty() ? Long.parseLong(p[i]) : 0);
            if (c != 0) {
                return c < 0;
            }
        }
        return false;
    }

    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal signal) {
        forceSync();
    }

    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal signal) {
        forceSync();
    }

    @Override
    public void showDistance(String front, String middle, String back, boolean isBadAccuracy, boolean isFlagSetCorrectly) {
        send(message("distance", "front", front, "middle", middle, "back", back,
                "badLocation", isBadAccuracy, "flagPositioned", isFlagSetCorrectly));
    }

    @Override
    public void hideDistance(String waitMsg, boolean isSat) {
        send(message("distance", "reason", waitMsg, "signal", isSat));
    }

    @Override
    public void showClubR12n(String strength, String name, String distance) {
        send(message("club", "strength", strength, "club", name, "playsLike", distance));
    }

    @Override
    public void hideClubR12n(String reason) {
        send(message("club", "reason", reason));
    }

    @Override
    public void showTracking(String title, String distance, String units) {
        send(message("tracking", "title", title, "distance", distance, "units", units));
    }

    @Override
    public void hideTracking() {
        send(message("tracking"));
    }

    private static String message(String type, Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("type", type);
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return new JSONObject(map).toString();
    }

    private void send(String message) {
        if (mAgent != null) {
            mAgent.sendToWatch(message.getBytes(StandardCharsets.UTF_8));
        }
    }
}
