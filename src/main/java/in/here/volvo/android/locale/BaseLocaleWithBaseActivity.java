/*
 * Applies the saved language when the activity's base context is attached and again in onCreate,
 * then offers subclasses helpers for a shared header bar, preference access and short toasts.
 * Subclasses must let super.onCreate run before using context or mySharePreference, since both are
 * only assigned there.
 */
package in.here.volvo.android.locale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.here.volvo.android.R;
import in.here.volvo.android.bell_Icon.BellIconInitActivity;
import in.here.volvo.android.utils.SharedPreferenceUtils;

public class BaseLocaleWithBaseActivity extends AppCompatActivity {

    public MySharePreference mySharePreference;
    public BaseLocaleWithBaseActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getVECVSharedPrefManager and showShortToast read this field, so calling them before
        // onCreate passes null.
        context = this;
        mySharePreference = MySharePreference.getInstance(this);
        LocaleHelper.setLocale(context, mySharePreference.getLanguage());
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the incoming context before the activity uses it, so resources already resolve
        // through LocaleHelper before onCreate sets the stored language.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    /**
     * headerLayout must contain views with ids headerBackLL, headerTV, action_filter and context;
     * a missing one makes findViewById return null and the next call on it throws. countvalue is
     * sent to BellIconInitActivity under the extra key "countvalue".
     */
    public void setupActionBar(View headerLayout, String header, int countvalue,String count) {
        ImageView headerBackLL = headerLayout.findViewById(R.id.headerBackLL);
        TextView headerTV = headerLayout.findViewById(R.id.headerTV);
        ImageView action_filter = headerLayout.findViewById(R.id.action_filter);
        TextView badge_counter = headerLayout.findViewById(R.id.context);
        headerBackLL.setOnClickListener(view -> onBackPressed());
        headerTV.setText(header);
        action_filter.setOnClickListener(view -> startActivity(new Intent(BaseLocaleWithBaseActivity.this, BellIconInitActivity.class).putExtra("countvalue",countvalue)));
        // Concatenating with an empty string shows a null count as the text "null".
        badge_counter.setText(""+count);
    }
    public SharedPreferenceUtils getVECVSharedPrefManager() {
        return SharedPreferenceUtils.getInstance(context);
    }
    public void showShortToast(String msg) {
        Toast.makeText(context, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
