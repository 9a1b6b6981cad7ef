/*
 * Binds a checklist of fleet vehicles for a selection dialog, labelling each row with its
 * registration number, or its chassis number when the registration is empty. Selection lives in
 * each FleetModel's own flag, not in the views, so the list passed in is shared state that is
 * written by taps, resetCheckBox, removeChip and the preselection by the constructor's numbers.
 * Each tap toggles one flag and hands the whole list to checkedFleetListener. getSelectedFleets
 * collects flagged entries into one reused buffer, which updateList empties and
 * getFleetPositionByChipNAme appends to.
 */
package in.here.volvo.android.trackfleet.fleetlocationsharing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;
import in.here.volvo.android.apimodel.FleetModel;

import java.util.ArrayList;

public class AdapterDialogFleetTracking extends RecyclerView.Adapter<AdapterDialogFleetTracking.MyViewHolder> {

    private final LayoutInflater inflater;
    ArrayList<FleetModel> fleetList;
    private final OnItemClickListener listener;
    private MyViewHolder publicHolder;
    private final checkedFleetListener checkedFleetListener;
    /**
     * Reused buffer returned by getSelectedFleets; every caller gets this same instance, so a
     * later call or updateList changes what earlier callers hold.
     */
    private final ArrayList<FleetModel> chipArrayList = new ArrayList<FleetModel>();
    private View view;
    private final Activity mActivity;
    /**
     * Numbers whose rows are forced selected when bound; see setAlreadySelectedItem.
     */
    private final String REG_NO;
    private final String CHASIS_NO;

    public AdapterDialogFleetTracking(Context ctx, ArrayList<FleetModel> fleetList, OnItemClickListener listener, Activity activity, checkedFleetListener checkedFleetListener, String registerationNo, String chasisNo) {

        inflater = LayoutInflater.from(ctx);
        this.fleetList = fleetList;
        this.mActivity = activity;
        this.listener = listener;
        this.checkedFleetListener = checkedFleetListener;
        REG_NO = registerationNo;
        CHASIS_NO = chasisNo;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = inflater.inflate(R.layout.item_vehicle_location_sharing_checklist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            publicHolder = holder;
            if (fleetList.get(position).getRegistrationNo().isEmpty()) {
                holder.tv_vehicle_id.setText(fleetList.get(position).getChassisNo());
            } else {
                fleetList.get(position).getRegistrationNo();
                holder.tv_vehicle_id.setText(fleetList.get(position).getRegistrationNo());
            }

            final FleetModel fleetModel = fleetList.get(position);
            // Set on every bind because rows are recycled; without it a checkbox would keep the
            // state of the row it showed before.
            holder.checkbox_vehicle_id.setChecked(fleetModel.isItemSelected());

            // Runs after the model-driven setChecked so a matching row ends up checked; it also
            // sets the model flag, so the row is still selected when rebound.
            setAlreadySelectedItem(position, holder);

            // Toggles the model first, then copies it to the checkbox, and reports the full list
            // rather than the single change so the listener can recount.
            holder.itemView.setOnClickListener(view -> {
                fleetModel.setItemSelected(!fleetModel.isItemSelected());
                holder.checkbox_vehicle_id.setChecked(fleetModel.isItemSelected());
                checkedFleetListener.onCountChanged(fleetList);
            });
        } catch (Exception ignored) {

        }
    }

    public void setAlreadySelectedItem(int position, MyViewHolder holder) {

        try {
            // Values are lowercased and compared with String.matches, so REG_NO and CHASIS_NO act
            // as patterns that must match the whole value: REG_NO "KA01" selects "ka01" but not
            // "KA011".
            if (fleetList.get(position).getRegistrationNo().toLowerCase().matches(REG_NO.toLowerCase()) || fleetList.get(position).getChassisNo().toLowerCase().matches(CHASIS_NO.toLowerCase())) {
                holder.checkbox_vehicle_id.setChecked(true);
                fleetList.get(position).setItemSelected(true);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Row view inflated most recently by onCreateViewHolder, or null before any row exists.
     */
    public View getView() {
        return view;
    }

    @Override
    public int getItemCount() {
        return fleetList.size();
    }

    public void resetCheckBox(ArrayList<FleetModel> mList) {

        // Copies selections in by chassis number: each selected entry in mList marks every
        // fleetList entry with the same chassis, and unselected entries clear nothing. Example: C1
        // selected in mList and present twice here sets both.
        for (int i = 0; i < mList.size(); i++) {
            for (int j = 0; j < fleetList.size(); j++) {
                if (mList.get(i).isItemSelected() && fleetList.get(j).getChassisNo().equals(mList.get(i).getChassisNo())) {
                    fleetList.get(j).setItemSelected(true);
                }
            }
        }

        notifyDataSetChanged();
    }

    public void removeChip(String chip) {

        // Only model flags change here; visible checkboxes show the change when their rows are
        // next bound.
        for (int i = 0; i < fleetList.size(); i++) {


            // Clears the entry whose registration or chassis equals the chip, ignoring case.
            if (fleetList.get(i).getRegistrationNo().equalsIgnoreCase(chip) || fleetList.get(i).getChassisNo().equalsIgnoreCase(chip)) {
                fleetList.get(i).setItemSelected(false);
            }
        }
    }


    public void updateList(ArrayList<FleetModel> list) {

        // Keeps the caller's list rather than a copy, so selection flags come along with its
        // FleetModel objects.
        fleetList = list;
        chipArrayList.clear();

        notifyDataSetChanged();
    }

    public ArrayList<FleetModel> getSelectedFleets() {
        // Rebuilt in list order on each call from the current flags.
        chipArrayList.clear();
        for (int i = 0; i < fleetList.size(); i++) {

            if (fleetList.get(i).isItemSelected()) {
                chipArrayList.add(fleetList.get(i));
            }
        }
        return chipArrayList;
    }


    public ArrayList<FleetModel> getFleetList() {
        return fleetList;
    }

    /**
     * Returns the index of the last entry whose registration or chassis equals the name, or 0
     * when none match. Matches not yet in the shared chip list are appended to it.
     */
    public int getFleetPositionByChipNAme(String chipname) {

        int pos = 0;
        for (int i = 0; i < fleetList.size(); i++) {

            if (fleetList.get(i).getRegistrationNo().equalsIgnoreCase(chipname) || fleetList.get(i).getChassisNo().equalsIgnoreCase(chipname)) {
                // contains compares with FleetModel.equals, so the buffer holds each equal entry
                // once.
                if (!chipArrayList.contains(fleetList.get(i))) {
                    chipArrayList.add(fleetList.get(i));
                }
                pos = i;
            }
        }
        return pos;
    }


    /**
     * Looks up the label and checkbox once per inflated row for reuse on each bind.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_vehicle_id;
        CheckBox checkbox_vehicle_id;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_vehicle_id = (TextView) itemView.findViewById(R.id.tv_item_vehicle_id);
            checkbox_vehicle_id = (CheckBox) itemView.findViewById(R.id.checkbox_item_vehicle_id);


        }


    }

}
