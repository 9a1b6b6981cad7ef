/*
 * Declares an activity with no behaviour beyond AppCompatActivity's own.
 */
package in.here.volvo.android.driverdashboard.activity.turnByTurnNavigation;

import androidx.appcompat.app.AppCompatActivity;

public class VoiceSkinsActivity extends AppCompatActivity {
}
