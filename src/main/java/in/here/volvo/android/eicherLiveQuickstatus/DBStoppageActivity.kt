/*
 * Declares an AppCompatActivity subclass with no members of its own, so it keeps all inherited
 * behaviour.
 */
package `in`.here.volvo.android.eicherLiveQuickstatus

import androidx.appcompat.app.AppCompatActivity

class DBStoppageActivity : AppCompatActivity() {
}
