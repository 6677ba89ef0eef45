/*
 * Reads a tone string from the "value" JSON field and encodes it as a binary record of frequency
 * and duration pairs. tones() parses the comma-separated form itself and hands any string without
 * a comma to tonesOld(), which reads a space-separated form. binaryRepresentationForVersion() then
 * writes the resulting pairs after a type byte and a payload length. The field starts null, so one
 * of the populate paths must run before tones() is called.
 */
package com.ralrevio.common.display;

import android.util.Pair;

import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import json.JsonObjectValue;

/**
 * Sound
 */
public class DisplaySound extends DisplayObject {

    private static final String TAG = "DisplaySound";
    private static final Logger L = new Logger(TAG);

    /**
     * Raw tone text; it is "" when the JSON has no "value" key.
     */
    private String value;

    /**
     * Each comma item must split on single spaces into exactly two tokens: note-or-frequency, then
     * milliseconds. "440  100" with two spaces gives three tokens and is dropped without a log. A
     * token that gives no nonzero note frequency and is not an integer becomes 0, and so does an
     * unparsable time.
     */
    private List<Pair<Integer, Integer>> tones() {
        if (value.contains(",")) {
            L.d("tones using new method");
            ArrayList<Pair<Integer, Integer>> list = new ArrayList<>();
            // Each literal "/s" becomes "0" first, so it parses as a zero token.
            String[] sound = value.replaceAll("/s", "0").trim().split(",");
            for (String tone : sound) {
                String[] pair = tone.trim().split(" ");
                if (pair.length == 2) {
                    String t = pair[0];
                    int freq = 0;
                    int time = 0;

                    int f = (int) DisplaySoundNote.getFreq(DisplaySoundNote.fromString(t));
                    if (f != 0) {
                        freq = f;
                    } else {
                        try {
                            freq = Integer.valueOf(t);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        time = Integer.valueOf(pair[1]);
                    } catch (Exception e) {
                    }

                    list.add(new Pair<>(freq, time));
                }
            }
            return list;
        } else {
            L.d("tones need to use tonesOld");
            return tonesOld();
        }
    }

    /**
     * Tokens alternate frequency and time, so "440 100 880 50" gives two pairs. The string is not
     * trimmed, so a leading or doubled space adds an empty token. Any odd count, including the
     * lone empty token from "", logs an error and returns an empty list.
     */
    private List<Pair<Integer, Integer>> tonesOld() {
        ArrayList<Pair<Integer, Integer>> list = new ArrayList<>();
        String[] sound = value.replaceAll("/s", "0").split(" ");
        if (sound.length % 2 == 0) {
            for (int i = 0; i < sound.length; i += 2) {
                String t = sound[i];
                int freq = 0;
                int time = 0;

                int f = (int) DisplaySoundNote.getFreq(DisplaySoundNote.fromString(t));
                if (f != 0) {
                    freq = f;
                } else {
                    try {
                        freq = Integer.valueOf(t);
                    } catch (Exception e) {
                    }
                }

                try {
                    time = Integer.valueOf(sound[i + 1]);
                } catch (Exception e) {
                }

                list.add(new Pair<>(freq, time));
            }
        } else {
            L.e("tonesOld error decoding tones");
        }
        return list;
    }

    @Override
    public void populateFromJson(JsonObjectValue json) {
        super.populateFromJson(json);
        this.value = json.getString("value", "");
    }

    @Override
    public JsonObjectValue toJson() {
        try {
            JsonObjectValue json = super.toJson();
            json.put("value", this.value);
            return json;
        } catch (JSONException e) {
            L.e("toJson" + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "DisplaySound [value=" + value + ", getBinaryKey()=" + getBinaryKey()
                + ", getKey()=" + getKey() + "]";
    }

    /**
     * Builds a new instance; populateWithJson gives it the same base fields and value that
     * populateFromJson would.
     */
    public static DisplaySound fromJson(JsonObjectValue json) {
        DisplaySound n = new DisplaySound();
        n.populateWithJson(json);
        return n;
    }

    private void populateWithJson(JsonObjectValue json) {
        super.populateFromJson(json);
        this.value = json.getString("value", "");
    }

    /**
     * version is not read. With two tones the payload is 1 + 1 + 2 + 2 × 4 = 12 bytes, and the
     * record is 1 + 2 + 12 = 15 bytes.
     */
    @Override
    public byte[] binaryRepresentationForVersion(int version) throws IOException {
        // DEFINITION
        // type(1) + length(2) + {source(1) + key(1) + number_of_tones(2) +
        // [ freq(2), ms(2) ] }

        ByteArrayOutputStream itemData = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();

        List<Pair<Integer, Integer>> tones = tones();
        int number_of_tones = tones.size();

        data.write(this.getSource());
        data.write(this.getBinaryKey());
        data.write(Encode.uint16_LE(number_of_tones));
        for (Pair<Integer, Integer> tone : tones) {
            data.write(Encode.uint16_LE(tone.first));
            data.write(Encode.uint16_LE(tone.second));
        }

        itemData.write(8);
        byte[] dataAsArray = data.toByteArray();
        itemData.write(Encode.uint16_LE(dataAsArray.length));
        itemData.write(dataAsArray);
        return itemData.toByteArray();
    }
}
