/*
 * Starts the player screen with extra RngTone set to 0, then finishes, so Back from the player
 * never returns here.
 */
package com.elrinix.scrysoundndffcts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// The launcher: opens the player on the first sound.
public class ring_start extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, ring_play.class).putExtra("RngTone", 0));
		finish();
	}
}
