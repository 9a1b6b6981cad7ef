package in.here.volvo.android.utils.vecvheremaputils.models;

import java.util.ArrayList;

/**
 * One suggested place: its id, title, vicinity (the address line under the title) and
 * position as [latitude, longitude].
 */
public class PlacesResults {

    private String id;
    private String title;
    private String vicinity;
    private ArrayList<Double> position;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVicinity() {
        return vicinity;
    }

    public ArrayList<Double> getPosition() {
        return position != null ? position : new ArrayList<>();
    }
}
