package com.ralrevio.connector.conn.stacks.btle;

import java.util.Collections;
import java.util.Map;

/**
 * The values a sensor's advertisement carries, by {@link BTLEAdvDataValue.Type}.
 */
public class BTLEAdvData {

    private final Map<BTLEAdvDataValue.Type, Object> mValues;

    public BTLEAdvData(Map<BTLEAdvDataValue.Type, Object> values) {
        mValues = Collections.unmodifiableMap(values);
    }

    /**
     * @return the advertised value of that type, null if the advertisement holds none
     */
    public Object getAdvDataValue(BTLEAdvDataValue.Type type) {
        return mValues.get(type);
    }

    @Override
    public String toString() {
        return "BTLEAdvData " + mValues;
    }
}
