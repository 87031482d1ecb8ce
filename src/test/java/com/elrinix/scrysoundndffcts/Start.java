/*
 * Launches the player the way the host does and prints each listed view's resource name and text.
 */
package com.elrinix.scrysoundndffcts;

import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// README's start command (mvn test -Dtest=Start): Robolectric, as the host, opens the app from its
// launcher and prints what the screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ring_play screen = ring_playTest.launch().get();
        for (int id : new int[] {R.id.textView1, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.adView}) {
            // The cast holds because Button extends TextView, as does the stub AdView.
            System.out.println(screen.getResources().getResourceEntryName(id) + ": " + ((TextView) screen.findViewById(id)).getText());
        }
    }
}
