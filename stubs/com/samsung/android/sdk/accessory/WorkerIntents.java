// Stand-in for com.samsung.android.sdk.accessory.WorkerIntents of the Samsung Accessory SDK (no Maven coordinates).
package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.content.Intent;

import androidx.work.Data;

import java.util.Map;

/** Carries an accessory intent in a worker's input data: key "action" is the action, other string keys are extras. */
public final class WorkerIntents {
    private WorkerIntents() {
    }

    public static Intent fromData(Data data) {
        String action = data.getString("action");
        if (action == null) return null;
        Intent intent = new Intent(action);
        for (Map.Entry<String, Object> e : data.getKeyValueMap().entrySet()) {
            if (!"action".equals(e.getKey()) && e.getValue() instanceof String) intent.putExtra(e.getKey(), (String) e.getValue());
        }
        return intent;
    }

    public static void clear(Context context) {
        // The intents live in each worker's own input data; nothing is kept elsewhere.
    }
}
