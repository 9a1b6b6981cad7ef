/*
 * Inflates the connected-uptime layout and, before returning it, looks up the contact-us button so
 * a click handler can be attached to it.
 */
package `in`.here.volvo.android.uptime.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment

import `in`.here.volvo.android.R

class NCConnectedUptimeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
       val view= inflater.inflate(R.layout.fragment_nc_connected_uptime, container, false)
        viewInitialization(view)
        return view;
    }

    /**
     * The view and the lookup are null-safe calls, so a null view or a missing button id attaches
     * no listener and throws nothing.
     */
    private fun viewInitialization(view: View?) {

        view?.findViewById<AppCompatButton>(R.id.btn_contact_us)?.setOnClickListener {

        }
    }
}
