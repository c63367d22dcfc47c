/*
 * Opens the book activity with the extra "chap" set to 1, then finishes itself so that it leaves
 * no screen of its own behind.
 */
package com.RENREREN;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class main extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, book.class);
		intent.putExtra("chap", 1);
		startActivity(intent);
		finish();
	}
}
