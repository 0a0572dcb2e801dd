/*
 * A single-tap gesture detector decides which touches count as taps. Each touch over a row is fed
 * to the detector, and a tap there calls the callback with the row's view and adapter position.
 * Interception is never claimed, so the list keeps its normal touch handling.
 */
package listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView row, with the row's view and adapter position. Scrolls are not
 * taps, and the touch still reaches the list.
 */
public class RecyclerClickListener implements RecyclerView.OnItemTouchListener {

    /**
     * Receives the tapped row's view and its adapter position, which is never NO_POSITION.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final OnItemClickListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Returning true here is what makes gestureDetector.onTouchEvent report a tap; the simple
        // listener's other callbacks keep their false defaults.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The && short-circuits, so touches outside every row never reach the detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A row being removed, or one not yet laid out after an adapter change, has no
            // position; such taps are dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Returning false leaves the gesture with the list, so the onTouchEvent below is never
        // called and scrolling works as usual.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
