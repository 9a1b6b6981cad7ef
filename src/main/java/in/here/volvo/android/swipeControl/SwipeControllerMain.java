/*
 * Turns left and right swipes on RecyclerView rows into revealed action buttons instead of
 * dismissals, and reports a tap on a revealed button to a SwipeControllerActions. ItemTouchHelper
 * drives onChildDraw during a swipe, which installs a chain of touch listeners on the
 * RecyclerView: a release past the 300-pixel threshold marks one side open, the next press arms
 * the release handler, and that release hit-tests the button, fires the callback and resets
 * everything. drawSwipedRowButtons must be called with the alert list and category for the buttons
 * behind the last drawn row to be painted and for buttonInstance to be set for hit-testing.
 * swipeBack, buttonShowedState, buttonInstance and currentItemViewHolder are shared between these
 * paths.
 */
package in.here.volvo.android.swipeControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import in.here.volvo.android.R;
import in.here.volvo.android.bell_Icon.model.AlertResponse;

import java.util.ArrayList;

import static in.here.volvo.android.swipeControl.SwipeControllerMain.ButtonsState.*;

public class SwipeControllerMain extends ItemTouchHelper.Callback {

    /**
     * Which button, if any, is held open: LEFT_VISIBLE follows a rightward swipe and exposes the
     * left-edge button, RIGHT_VISIBLE follows a leftward swipe and exposes the right-edge one.
     */
    enum ButtonsState {
        GONE,
        LEFT_VISIBLE,
        RIGHT_VISIBLE
    }

    /**
     * Set on finger release so that convertToAbsoluteDirection reports no direction and the row
     * snaps back rather than being swiped away.
     */
    private boolean swipeBack = false;
    private ButtonsState buttonShowedState = GONE;
    /**
     * Swipe distance in pixels that a release must exceed to open a button, and the offset a row
     * is held at while open; the painted buttons are 50 pixels narrower.
     */
    private static final float buttonWidth = 300;
    private static final float buttonWidthRight = 200;
    /**
     * Rectangle of the open button, replaced on each drawButtons call and tested against the tap
     * position on the closing release; null when no button is open.
     */
    private RectF buttonInstance = null;
    private RecyclerView.ViewHolder currentItemViewHolder = null;
    private SwipeControllerActions buttonsActions = null;
    /**
     * alertList and selectCat are supplied by drawSwipedRowButtons and read by drawButtons; the
     * list is indexed by adapter position, and the empty default category falls through to the
     * last branch.
     */
    private ArrayList<AlertResponse> alertList=null;
    private String selectCat="";
    public SwipeControllerMain(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Swipes in both directions only; the drag flags are 0, so rows cannot be reordered.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Drag is disabled, so no move is ever accepted.
        return false;
    }

    /**
     * Nothing is removed here; rows return to place through convertToAbsoluteDirection instead.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    // Keeps the item from being swiped away while its buttons are shown
    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        // swipeBack stays true only while a button is open, so later calls keep returning 0 until
        // the closing release clears it.
        if (swipeBack) {
            swipeBack = buttonShowedState != GONE;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // While a button is open the offset is clamped so the row never slides back over it:
            // with LEFT_VISIBLE a dX of 120 becomes 300, and with RIGHT_VISIBLE a dX of -120
            // becomes -300.
            if (buttonShowedState != GONE) {

                Log.e("dsjbckjsdbcjksdc","sdcbj");

                if (buttonShowedState == LEFT_VISIBLE) dX = Math.max(dX, buttonWidth);
                dX = buttonShowedState == RIGHT_VISIBLE ? Math.min(dX, -buttonWidth) : dX;
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                Log.e("dsjbckjsdbcjksdc","sdcbj111");
                // No button is open yet, so the release listener is installed with this frame's
                // dX; because it is reinstalled on every frame, the release sees the last offset
                // drawn.
                setTouchListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        }

        // Normal drawing only when no button is open; the open case was already drawn above, so
        // the row is not drawn twice.
        if (buttonShowedState == GONE) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        // Remembered so drawSwipedRowButtons knows which row to paint buttons behind.
        currentItemViewHolder = viewHolder;
    }

    private void setTouchListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                                  final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        // Replaces any other touch listener on the RecyclerView. A release at dX -350 opens the
        // right button and one at 350 opens the left; anything within plus or minus 300 leaves the
        // state GONE, so the row just snaps back.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.e("MotionEvent","OKKKK11");

                swipeBack = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
                if (swipeBack) {
                    if (dX < -buttonWidth) buttonShowedState = RIGHT_VISIBLE;
                    else if (dX > buttonWidth) buttonShowedState = LEFT_VISIBLE;

                    // Once a button is open, a new press is awaited and row clicks are disabled,
                    // so the tap that closes the button does not also open the row beneath it.
                    if (buttonShowedState != GONE) {
                        setTouchDownListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                        setItemsClickable(recyclerView, false);
                    }
                }
                // Returning false lets the RecyclerView and ItemTouchHelper still process every
                // event.
                return false;
            }
        });
    }

    /**
     * Waits for the next press before arming the release handler, so the release that opened the
     * button cannot also close it.
     */
    private void setTouchDownListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                                      final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MotionEvent","OKKK76878K-->"+event.getAction());
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setTouchUpListener(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
                return false;
            }
        });
    }

    /**
     * Handles the release that closes an open button.
     */
    private void setTouchUpListener(final Canvas c, final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder,
                                    final float dX, final float dY, final int actionState, final boolean isCurrentlyActive) {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("MotionEvent","OKKKK");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Redraws the row at zero offset, using the values captured when the listener
                    // chain began.
                    SwipeControllerMain.super.onChildDraw(c, recyclerView, viewHolder, 0F, dY, actionState, isCurrentlyActive);
                    // Swaps in a listener that passes every event through, ending the chain until
                    // onChildDraw installs a new one.
                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });
                    setItemsClickable(recyclerView, true);
                    swipeBack = false;

                    // Only a release inside the open button's rectangle fires a callback; a
                    // release anywhere else just closes the button. The reported position is the
                    // row's adapter position, which is NO_POSITION if the row is no longer bound.
                    if (buttonsActions != null && buttonInstance != null && buttonInstance.contains(event.getX(), event.getY())) {
                        if (buttonShowedState == LEFT_VISIBLE) {
                            buttonsActions.onLeftClicked(viewHolder.getAdapterPosition());
                        } else if (buttonShowedState == RIGHT_VISIBLE) {
                            buttonsActions.onRightClicked(viewHolder.getAdapterPosition());
                        }
                    }
                    // The state is reset even when no button was hit, so the next swipe starts
                    // from GONE.
                    buttonShowedState = GONE;
                    currentItemViewHolder = null;
                }
                return false;
            }
        });
    }

    /**
     * Only rows currently attached as children are changed; rows attached later keep their own
     * clickable setting.
     */
    private void setItemsClickable(RecyclerView recyclerView, boolean isClickable) {
        for (int i = 0; i < recyclerView.getChildCount(); ++i) {
            recyclerView.getChildAt(i).setClickable(isClickable);
        }
    }

    /**
     * Chooses a label and color from selectCat and the alert at the row's position, paints a left
     * button and, outside CONSENT, a right button, then records the rectangle for the open side as
     * buttonInstance. Padding is 14 on every path and corners are 0, so the buttons are square and
     * inset 14 pixels from the row's top and bottom.
     */
    private void drawButtons(Canvas c, RecyclerView.ViewHolder viewHolder,Context context) {
        float corners = 0;
        int topPadding = 14;
        int bottomPadding = 14;
        View itemView = viewHolder.itemView;
        Paint p = new Paint();
        String buttonName = "";

        String colorCode = "";
            if (selectCat.equals("EL")) {
                // A position above NO_POSITION means the row is bound and the alert list can be
                // read; otherwise the View On Map default is used. The list is read at the
                // absolute adapter position and must have an entry there.
                if (viewHolder.getAdapterPosition() > RecyclerView.NO_POSITION) {

                    // Later checks override earlier ones: a Fuel alert first gets View On Map,
                    // then View Details with its own color. Geofence keeps the View On Map label
                    // and changes only the color, and Driving Behaviour or any other type keeps
                    // View On Map.
                    if(!alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertType().equals("Driving Behaviour")) {
                        buttonName = "View On Map";
                        colorCode = "#4884F2";
                        topPadding = 14;
                        bottomPadding = 14;

                        if (alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertType().equals("Predictive Uptime")) {
                            buttonName = "View Details";
                            colorCode = "#51B323";
                            topPadding = 14;
                            bottomPadding = 14;
                        }
                        if (alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertType().equals("Fuel")) {
                            buttonName = "View Details";
                            colorCode = "#ff9900";
                            topPadding = 14;
                            bottomPadding = 14;
                        }
                        if (alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertType().equals("Geofence")) {
                            colorCode = "#FF0000";
                            topPadding = 14;
                            bottomPadding = 14;
                        }
                    }
                    else
                    {
                        buttonName = "View On Map";
                        colorCode = "#4884F2";
                        topPadding = 14;
                        bottomPadding = 14;
                    }


                } else {
                    buttonName = "View On Map";
                    colorCode = "#4884F2";
                    topPadding = 14;
                    bottomPadding = 14;
                }

            } else if (selectCat.equals("AM")) {
                if (viewHolder.getAdapterPosition() > RecyclerView.NO_POSITION) {
                    // In AM, a Breakdown subtype gets View Status and every other subtype gets
                    // Book Service.
                    if (alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertSubType().equals("Breakdown")) {
                        buttonName = "View Status";
                        colorCode = "#ff9900";
                        topPadding = 14;
                        bottomPadding = 14;
                    }
                    else
                    {
                        buttonName = "Book Service";
                        colorCode = "#4884F2";
                        topPadding = 14;
                        bottomPadding = 14;
                    }
                } else {
                    buttonName = "View On Map";
                    colorCode = "#4884F2";
                    topPadding = 14;
                    bottomPadding = 14;
                }

            } else if (selectCat.equals("PAYMENT")) {

                if (viewHolder.getAdapterPosition() > RecyclerView.NO_POSITION) {
                    // In PAYMENT every bound row is labelled Renew; the subtype picks only the
                    // color.
                    if (alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertSubType().equals("AMC")) {
                        buttonName = "Renew";
                        colorCode = "#51B323";
                        topPadding = 14;
                        bottomPadding = 14;
                    }
                    else if (alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertSubType().equals("Eicher Live")) {
                        buttonName = "Renew";
                        colorCode = "#4884F2";
                        topPadding = 14;
                        bottomPadding = 14;
                    }
                    else {
                        buttonName = "Renew";
                        colorCode = "#ff9900";
                        topPadding = 14;
                        bottomPadding = 14;
                    }

                } else {
                    buttonName = "View On Map";
                    colorCode = "#4884F2";
                    topPadding = 14;
                    bottomPadding = 14;
                }

            } else if (selectCat.equals("CONSENT")) {
                    if (viewHolder.getAdapterPosition() > RecyclerView.NO_POSITION) {
                        // Both CONSENT branches share the View On Map label and differ only in
                        // color; the label is replaced by Give Consent further down.
                        if(!alertList.get(viewHolder.getAbsoluteAdapterPosition()).getAlertSubType().equals("TELEMATICS")) {
                            buttonName = "View On Map";
                            colorCode = "#51B323";
                            topPadding = 14;
                            bottomPadding = 14;
                        }
                        else
                        {
                            buttonName = "View On Map";
                            colorCode = "#4884F2";
                            topPadding = 14;
                            bottomPadding = 14;
                        }
                    } else {
                        buttonName = "View On Map";
                        colorCode = "#4884F2";
                        topPadding = 14;
                        bottomPadding = 14;
                    }

            }else if (selectCat.equals("Smart Solutions")) {
                // In Smart Solutions the label does not depend on the alert at all.
                if (viewHolder.getAdapterPosition() > RecyclerView.NO_POSITION) {
                    buttonName = "View Details";
                    colorCode = "#ff9900";
                    topPadding = 14;
                    bottomPadding = 14;
                }else {
                    buttonName = "View On Map";
                    colorCode = "#4884F2";
                    topPadding = 14;
                    bottomPadding = 14;
                }

            }
            else {
                // Any other category, including the empty default, gets View On Map.
                buttonName = "View On Map";
                colorCode = "#4884F2";
                topPadding = 14;
                bottomPadding = 14;
            }
        // The left button spans x 0 to 250 (300 - 50); on a row with top 100 and bottom 300 it
        // covers y 114 to 286.
        final float leftButtonOffset = buttonWidth - 50;
        RectF leftButton=null;
        if(!selectCat.equals("CONSENT")) {
            leftButton = new RectF(0, itemView.getTop() + topPadding, leftButtonOffset, itemView.getBottom() - bottomPadding);

            p.setColor(Color.parseColor(colorCode));
            c.drawRoundRect(leftButton, corners, corners, p);
            drawTextPic(buttonName, c, leftButton, p,context);
        }
        else {
            // CONSENT overrides the chosen label, so its icon is always the consent one, colored
            // by the subtype choice above.
            buttonName="Give Consent";
            leftButton = new RectF(0, itemView.getTop() + topPadding, leftButtonOffset, itemView.getBottom() - bottomPadding);

            p.setColor(Color.parseColor(colorCode));
            c.drawRoundRect(leftButton, corners, corners, p);
            drawTextPic(buttonName, c, leftButton, p,context);
        }
        RectF rightButton=null;
        if(!selectCat.equals("CONSENT")) {
            final float rightButtonOffset = buttonWidth - 50;

            // The right button mirrors the left: for a row whose right edge is 1080 it spans x 830
            // to 1080.
            rightButton = new RectF(itemView.getRight() - rightButtonOffset, itemView.getTop() + topPadding, itemView.getRight(), itemView.getBottom() - bottomPadding);

            p.setColor(Color.parseColor(colorCode));

            c.drawRoundRect(rightButton, corners, corners, p);
            drawTextPicRight(buttonName, c, rightButton, p,context, viewHolder);
        }
        else {
            // CONSENT has no right button; an empty RectF contains no point, so a tap while
            // RIGHT_VISIBLE fires no callback.
            rightButton = new RectF(0, 0, 0, 0);
            p.setColor(Color.parseColor(colorCode));
            c.drawRoundRect(rightButton, corners, corners, p);
        }
        // Cleared first so that with GONE there is nothing to hit-test.
        buttonInstance = null;
        if (buttonShowedState == LEFT_VISIBLE) {
            buttonInstance = leftButton;
        } else if (buttonShowedState == RIGHT_VISIBLE) {
            buttonInstance = rightButton;
        }
    }

    /**
     * Picks an icon bitmap from the label and centers it on the button; the text itself is never
     * drawn. For a 250-wide button at x 0, centerX is 125, so a 100-wide icon is drawn at x 75.
     * Integer halving drops the half pixel for odd sizes.
     */
    private void drawTextPic(String text, Canvas c, RectF button, Paint p, Context context) {

        if(text.equals("View On Map")) {
            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.viewonmap);
            p.setColor(Color.BLUE);
            float textWidth = p.measureText(text);
            c.drawBitmap(pp,button.centerX() - (pp.getWidth() / 2), button.centerY() - (pp.getHeight() / 2), p);
        }else if (text.equals("Renew")) {
            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.renew_slide);
            p.setColor(Color.BLUE);
            float textWidth = p.measureText(text);
            c.drawBitmap(pp,button.centerX() - (pp.getWidth() / 2), button.centerY() - (pp.getHeight() / 2), p);
        }else if (text.equals("Book Service")) {
            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.book_service_slide);
            p.setColor(Color.BLUE);
            float textWidth = p.measureText(text);
            c.drawBitmap(pp,button.centerX() - (pp.getWidth() / 2), button.centerY() -(pp.getHeight() / 2), p);
        }else if (text.equals("View Details")) {
            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.view_detail_slide);
            p.setColor(Color.BLUE);
            float textWidth = p.measureText(text);
            // The View Details icon sits 6 pixels above center.
            c.drawBitmap(pp,button.centerX() - (pp.getWidth() / 2), button.centerY() - ((pp.getHeight() / 2)+6), p);
        }else if (text.equals("Give Consent")) {
            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.give_consent_slide);
            p.setColor(Color.BLUE);
            float textWidth = p.measureText(text);
            c.drawBitmap(pp,button.centerX() - (pp.getWidth() / 2), button.centerY() - (pp.getHeight() / 2), p);
        }else {

            // Any other label, in practice View Status, uses this icon raised 20 pixels above
            // center.
            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.view_status_slide);
            p.setColor(Color.BLUE);
            float textWidth = p.measureText(text);
            c.drawBitmap(pp,button.centerX() - (pp.getWidth() / 2), button.centerY() -((pp.getHeight() / 2)+20), p);
        }

    }
    /**
     * The right button always shows the same icon, centered as in drawTextPic, whatever the label.
     */
    private void drawTextPicRight(String text, Canvas c, RectF button, Paint p, Context context, RecyclerView.ViewHolder viewHolder) {

        Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.deletebell);
        p.setColor(Color.BLUE);
        float textWidth = p.measureText(text);
        c.drawBitmap(pp, button.centerX() - (pp.getWidth() / 2), button.centerY() - (pp.getHeight() / 2), p);


    }
    /**
     * Draws its icon only for the label Delete, at a fixed spot 170 pixels left of the row's width
     * and 75 from the canvas top, not relative to the button or the row's top.
     */
    private void drawTextPicAn(String text, Canvas c, RectF button, Paint p, Context context,RecyclerView.ViewHolder viewHolder) {
        if(text.equals("Delete")) {

            Bitmap pp = BitmapFactory.decodeResource(context.getResources(), R.drawable.delete_icon_swipe);
            p.setColor(Color.RED);
            c.drawBitmap(pp, viewHolder.itemView.getWidth() - (170), 75, p);
        }
    }

    /**
     * Public painting entry: stores the list and category that drawButtons reads, then paints
     * behind the row last seen in onChildDraw. It does nothing after a closing release clears that
     * row. selectedStr must not be null, because drawButtons calls equals on it.
     */
    public void drawSwipedRowButtons(Canvas c,Context context,ArrayList<AlertResponse> alerts,String selectedStr) {
        if (currentItemViewHolder != null) {
            alertList=alerts;
            selectCat=selectedStr;
            drawButtons(c, currentItemViewHolder, context);
        }

    }
}
