// A stand-in for the Places SDK (com.google.android.libraries.places), written from the app's
// calls: no place search here, so the screen closes at once with nothing picked.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

public class AutocompleteActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
