package sound;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.nfc.NfcHelperCommon;

import base.ContextHelper2;

/**
 * The confirmation a tag scan gives, as the settings view shows it: sound on or off, vibration on
 * or off, the sound's volume and the sound itself (picked with the system's sound picker). Each
 * change goes to the NFC helper's preferences at once; a volume change plays the sound as a sample.
 */
public class TagScanConfirmationHelper {
    public static final int REQUEST_PICK_SOUND = 1;

    /** The sample player; the screen makes one on every resume, stop releases it. */
    public MediaPlayer mediaPlayer;
    private final Context mContext;
    private final NfcHelperCommon mNfcHelper;

    private TagScanConfirmationHelper(Context context) {
        mContext = context;
        mNfcHelper = ContextHelper2.getInstance(context).getNfcHelper();
    }

    public static TagScanConfirmationHelper create(Context context, View view) {
        TagScanConfirmationHelper helper = new TagScanConfirmationHelper(context);
        NfcHelperCommon nfc = helper.mNfcHelper;
        CompoundButton sound = view.findViewById(R.id.soundSwitch);
        sound.setChecked(nfc.isTagSoundEnabled());
        sound.setOnCheckedChangeListener((button, checked) -> nfc.setTagSoundEnabled(checked));
        CompoundButton vibration = view.findViewById(R.id.vibrationSwitch);
        vibration.setChecked(nfc.isVibrationEnabled());
        vibration.setOnCheckedChangeListener((button, checked) -> nfc.setVibrationEnabled(checked));
        SeekBar volume = view.findViewById(R.id.volumeSeekBar);
        // No volume saved yet (-1) shows as full volume.
        volume.setProgress(nfc.getTagSoundVolume() < 0 ? volume.getMax() : nfc.getTagSoundVolume());
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    nfc.setTagSoundVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                helper.playSample(seekBar.getProgress() / (float) seekBar.getMax());
            }
        });
        view.findViewById(R.id.chooseSoundButton).setOnClickListener(v -> ((Activity) v.getContext()).startActivityForResult(
                new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, helper.getConfirmationSound()),
                REQUEST_PICK_SOUND));
        return helper;
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getConfirmationSound() {
        return soundOf(mNfcHelper);
    }

    /** The sound picked for a scan, else the phone's notification sound. */
    public static Uri soundOf(NfcHelperCommon nfcHelper) {
        String tone = nfcHelper.getTagSound();
        return tone != null ? Uri.parse(tone) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    private void playSample(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /** A sound picked in the system's picker becomes the scan's sound. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PICK_SOUND && resultCode == Activity.RESULT_OK && data != null) {
            Uri picked = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            mNfcHelper.setTagSound(picked != null ? picked.toString() : null);
            stop();
            mediaPlayer = MediaPlayer.create(mContext, getConfirmationSound());
        }
    }
}
