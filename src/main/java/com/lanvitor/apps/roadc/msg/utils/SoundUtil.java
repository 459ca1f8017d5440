/*
 * Plays raw sound resources through one lazily created SoundPool shared by the whole process,
 * caching resource id to sample id so repeat plays skip loading. On the first call for a resource
 * the sample is loaded asynchronously and played from the load-complete callback. Later calls play
 * the cached sample at once. A failed load removes its cache entry so the next call loads it
 * again. The static state has no synchronization.
 */
package com.lanvitor.apps.roadc.msg.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

@SuppressLint("NewApi")
public class SoundUtil {
    private static SoundPool sSoundPool;
    private static final SparseIntArray sSoundIds = new SparseIntArray();

    private SoundUtil() {
    }

    /**
     * Builds the pool once and returns the same instance afterwards. API 21 and later use the
     * builder with notification usage and up to 4 streams. Older devices get the legacy
     * constructor with a single music stream.
     */
    public static SoundPool create() {
        if (sSoundPool == null) {
            if (Build.VERSION.SDK_INT >= 21) {
                final int MAX_STREM = 4;
                AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                sSoundPool = new SoundPool.Builder()
                        .setAudioAttributes(attrBuilder.build())
                        .setMaxStreams(MAX_STREM).build();
            } else {
                sSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            }
        }
        return sSoundPool;
    }

    public static void loadAndPlay(Context context, int resID) {
        sSoundPool = create();
        // SparseIntArray returns 0 for a missing key, so 0 is read as "not loaded yet".
        int cachedId = sSoundIds.get(resID);
        if (cachedId != 0) {
            sSoundPool.play(cachedId, 1, 1, 1, 0, 1);
            return;
        }
        final int soundId = sSoundPool.load(context, resID, 1);
        // The id is cached before loading finishes, so the failure branch below can find the entry
        // by its value and drop it.
        sSoundIds.put(resID, soundId);
        // This replaces any earlier listener on the shared pool. Each successful load plays the
        // loaded sample at full volume, once, at normal rate.
        sSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    soundPool.play(sampleId, 1, 1, 1, 0, 1);
                } else {
                    // A nonzero status means the load failed. The entry is located by sample id
                    // because the callback does not receive the resource id.
                    int index = sSoundIds.indexOfValue(sampleId);
                    if (index >= 0) {
                        sSoundIds.removeAt(index);
                    }
                }
            }
        });
    }

}
