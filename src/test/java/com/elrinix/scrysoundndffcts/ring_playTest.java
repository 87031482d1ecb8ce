/*
 * Drives the player screen under Robolectric. Each test gets a fresh screen, started from the
 * launcher's own Intent. It presses buttons by id and reads the private fields mPlayer and
 * interstitial by reflection. It then checks the play button's icon, the latest toast, broadcasts
 * and the rows left in the media provider stub. The media info provider must be set before launch,
 * because the shadow MediaPlayer can only prepare sources it has info for.
 */
package com.elrinix.scrysoundndffcts;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.TextView;
import com.android.providers.media.MediaProvider;
import com.google.android.gms.ads.InterstitialAd;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ring_playTest {
    /**
     * Kept so tests can drive lifecycle steps such as pause and resume.
     */
    ActivityController<ring_play> controller;
    ring_play screen;

    // The host's part: Android starts the launcher, and then the screen that it asks for.
    static ActivityController<ring_play> launch() {
        ring_start launcher = Robolectric.setupActivity(ring_start.class);
        // getNextStartedActivity gives the Intent ring_start sent, so the screen gets RngTone 0 as
        // in the app, and setup runs create, start and resume.
        return Robolectric.buildActivity(ring_play.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    @Before
    public void open() {
        // Robolectric's MediaPlayer decodes nothing: it plays a source once told how long it is.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        controller = launch();
        screen = controller.get();
    }

    private void press(int id) {
        screen.findViewById(id).performClick();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.textView1)).getText().toString();
    }

    private MediaPlayer player() {
        // Null means the screen holds no player.
        return ReflectionHelpers.getField(screen, "mPlayer");
    }

    private InterstitialAd interstitial() {
        return ReflectionHelpers.getField(screen, "interstitial");
    }

    private int playIcon() {
        // Gives the drawable resource the background was built from, which tells the play icon
        // from the pause icon.
        return shadowOf(screen.findViewById(R.id.button2).getBackground()).getCreatedFromResId();
    }

    private void assertPlaying(int sound) {
        assertTrue(player().isPlaying() && player().isLooping());
        // The source must be the raw resource's android.resource uri, built from the package name
        // and the resource id of, say, scary1.
        assertEquals(DataSource.toDataSource("android.resource://" + screen.getPackageName() + "/" + sound), shadowOf(player()).getDataSource());
        assertEquals(R.drawable.pause, playIcon());
    }

    private void assertStoppedWith(String toast) {
        assertNull(player());
        assertEquals(R.drawable.play, playIcon());
        // A null toast means none has been shown.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnTheFirstSound() {
        TextView title = screen.findViewById(R.id.textView1);
        assertEquals("Scary Sound Effects1", title.getText().toString());
        assertEquals("fonts/niskapus.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        assertEquals("Ad", ((TextView) screen.findViewById(R.id.adView)).getText().toString());
        // The stub interstitial is loaded as soon as the screen requests it.
        assertTrue(interstitial().isLoaded());
        // Volume keys on this screen change media volume.
        assertEquals(AudioManager.STREAM_MUSIC, screen.getVolumeControlStream());
    }

    @Test
    public void playStartsAndStopsTheSound() {
        press(R.id.button2);
        assertPlaying(R.raw.scary1);
        MediaPlayer playing = player();
        press(R.id.button2);
        assertStoppedWith(null);
        // END is the shadow's state after release(), so the stopped player was freed rather than
        // only paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState()); // released
    }

    @Test
    public void nextStepsUpToTheLastSound() {
        press(R.id.button2);
        MediaPlayer first = player();
        press(R.id.button3);
        assertFalse(first.isPlaying());
        assertEquals("Scary Sound Effects2", title());
        assertPlaying(R.raw.scary2);
        // With i running from 2 to 44, that is 43 presses, taking the sound from 2 to 45.
        for (int i = 2; i < 45; i++) {
            press(R.id.button3);
        }
        assertPlaying(R.raw.scary45);
        // Next on the last sound keeps title 45 and stops playback with a toast.
        press(R.id.button3);
        assertEquals("Scary Sound Effects45", title());
        assertStoppedWith("The End :) Back Button Click");
    }

    @Test
    public void backStepsDownToTheFirstSound() {
        press(R.id.button3);
        MediaPlayer second = player();
        press(R.id.button1);
        assertFalse(second.isPlaying());
        assertEquals("Scary Sound Effects1", title());
        assertPlaying(R.raw.scary1);
        // Back on the first sound keeps sound 1 and stops playback with a toast.
        press(R.id.button1);
        assertEquals("Scary Sound Effects1", title());
        assertStoppedWith("Next Button Click");
    }

    @Test
    public void leavingTheScreenStopsTheSound() {
        press(R.id.button2);
        controller.pause();
        assertNull(player());
        // Play is pressed while paused; after resume there must still be no player.
        press(R.id.button2);
        controller.resume();
        assertNull(player());
        press(R.id.button2);
        // A real key press sends down and then up, so both are dispatched.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertNull(player());
        // The stub marks an interstitial used once show() runs.
        assertFalse(interstitial().isLoaded()); // shown, so used up
        assertTrue(screen.isFinishing());
        // Back must finish with the left_in and right_out transition.
        assertEquals(R.anim.left_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void setsTheShownSoundAsEachDefault() throws Exception {
        // The host's part: Android's media provider.
        ShadowContentResolver.registerProviderInternal("media", new MediaProvider());
        // Moves to sound 2, so a saved file holding the first sound's bytes would fail the check.
        press(R.id.button3);
        byte[] sound = screen.getResources().openRawResource(R.raw.scary2).readAllBytes();
        String[] names = {"ringtone", "notification", "alarm"};
        int[] buttons = {R.id.button4, R.id.button5, R.id.button6};
        String[] toasts = {"Ringtone", "Notification", "Alarm"};
        int[] types = {RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM};
        Uri media = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        for (int i = 0; i < 3; i++) {
            press(buttons[i]);
            // The second press must replace the first save: the row count still grows by just one
            // per type.
            press(buttons[i]);
            File file = new File("/sdcard/media/audio/ringtones/scary_" + names[i] + ".mp3");
            assertArrayEquals(sound, Files.readAllBytes(file.toPath()));
            List<Intent> sent = shadowOf(screen.getApplication()).getBroadcastIntents();
            // Intent has no value equality, so both are compared as uri strings.
            assertEquals(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)).toUri(0), sent.get(sent.size() - 1).toUri(0));
            assertEquals("Default " + toasts[i] + " has been Set", ShadowToast.getTextOfLatestToast());
            // One row a file, the newest, and it is the default of its type.
            Cursor rows = screen.getContentResolver().query(media, null, null, null, null);
            // One more row per type, e.g. three once the alarm is set.
            assertEquals(i + 1, rows.getCount());
            rows.moveToLast();
            // Column 1 is the path, by the stub's query column order.
            assertEquals(file.getPath(), rows.getString(1));
            assertEquals(ContentUris.withAppendedId(media, rows.getLong(0)), RingtoneManager.getActualDefaultRingtoneUri(screen, types[i]));
            rows.close();
        }
    }
}
