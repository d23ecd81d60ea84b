/*
 * Shows a tooltip popup beneath an anchor view, with an arrow icon at either the start or the end
 * of its content. Callers set the message, gravity and auto-hide flag first, and then call show.
 * Each call to show sets up the popup window again and lays out the content from the anchor's
 * screen position. It also restarts the auto-hide timer and registers the close icon to dismiss
 * the popup.
 */
package com.beltera.mcs.dynamicworkflow.views.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltera.mcs.R;
import com.beltera.mcs.XorIntKeyStringDecoder;

import util.AgentHooks;

public class TooltipPopup {

    private final PopupWindow popupWindow;
    private final View contentView;
    private final TextView messageView;
    private final ImageView closeIcon;
    private final ImageView navUpIcon;
    private final ImageView navUpEndIcon;

    private int gravity = Gravity.START;
    private boolean autoHide = true;
    /**
     * The handler uses the main looper, so the delayed dismiss runs on the UI thread. One handler
     * serves every show call, so at most one auto-hide timer is ever pending.
     */
    private final Handler autoHideHandler = new Handler(Looper.getMainLooper());

    public TooltipPopup(Context context) {
        this.popupWindow =new PopupWindow(context);
        // The returned service is cast to LayoutInflater, so the decoded name must resolve to an
        // inflater service or the cast throws.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(XorIntKeyStringDecoder.decode(0xfd, "1?&otv\\mk`ki}oy"));
        this.contentView = inflater.inflate(R.layout.tooltip_layout, null);
        this.messageView = contentView.findViewById(R.ViewIds.tooltip_text);
        this.closeIcon = contentView.findViewById(R.ViewIds.tooltip_close_icon);
        this.navUpIcon = contentView.findViewById(R.ViewIds.tooltip_nav_up);
        this.navUpEndIcon = contentView.findViewById(R.ViewIds.tooltip_nav_up_end);
        setGravity(Gravity.START);
        setAutoHide(true);
    }

    private void onCloseClick(View v){
        dismiss();
    }

    private boolean isShowing(){
        try{
            // Any exception is reported as not showing, so dismiss then does nothing.
            return (popupWindow != null && popupWindow.isShowing());
        } catch (Exception ignored){
            return false;
        }

    }

    public float dpToPx(float dp) {
        try{
            // Uses the system display density, not the context's own density. For example, 10 dp
            // at density 2.0 gives 20 px, and any failure gives 0.
            return dp * Resources.getSystem().getDisplayMetrics().density;
        } catch (Exception exception){
            return 0;
        }
    }

    public RectF getAnchorRect(View anchorView){
        try{
            View anchor = anchorView;
            final int[] location = new int[2];
            RectF anchorRect;
            // A null anchor yields an empty rect at the origin. The measured size is used, so an
            // anchor that has not been measured gives zero width and height.
            if (anchor != null)  {
                anchor.getLocationOnScreen(location);
                anchorRect = new RectF(location[0], location[1],
                        location[0] + anchor.getMeasuredWidth(),
                        location[1] + anchor.getMeasuredHeight());
            }
             else {
                anchorRect = new RectF(0, 0, 0, 0);
            }

            return anchorRect;
        } catch (Exception exception){
            return null;
        }
    }

    public void dismiss() {
        if(isShowing()){
            popupWindow.dismiss();
        }
    }

    public void setGravity(int gravity) {
        try{
            this.gravity = gravity;
        } catch (Exception ignored){

        }

    }

    public void setMessage(String message) {
        try{
            messageView.setText(message);
        } catch (Exception ignored){

        }

    }

    public void setAutoHide(boolean autoHide) {
        try{
            this.autoHide = autoHide;
        } catch (Exception ignored){

        }

    }

    public void show(View anchorView) {
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(contentView);

        final RectF anchorRect = getAnchorRect(anchorView);
        final float anchorCenterX = anchorRect.centerX();
        // Places the popup's top edge 10 dp above the anchor's bottom, so the popup overlaps the
        // anchor's lower edge.
        final float anchorBottom = anchorRect.bottom - dpToPx(10);

        // Only START and END change the padding and the icons. Any other gravity keeps the
        // previous padding and icon visibility.
        float xOffset = 1;
        if(gravity == Gravity.START){
            float stroke = dpToPx(20);
            // Example at density 2 with the anchor centre at x 300: stroke is 40, xOffset is 260,
            // so the left padding is 260 px and the right padding is 120 px.
            xOffset = (anchorCenterX - stroke);
            contentView.setPadding((int)xOffset, 0, (int)dpToPx(60),0);
            navUpIcon.setVisibility(View.VISIBLE);
            navUpEndIcon.setVisibility(View.GONE);
        } else if(gravity == Gravity.END){
            float stroke = dpToPx(20);
            float padding = dpToPx(20);
            // With the same numbers, xOffset is 340 and padding is 40, so the width is 380 px
            // instead of MATCH_PARENT. The popup then ends 80 px past the anchor centre.
            xOffset = (anchorCenterX + stroke);
            popupWindow.setWidth((int)xOffset + (int)padding);

            contentView.setPadding((int)dpToPx(60), 0, (int)padding, 0);
            navUpEndIcon.setVisibility(View.VISIBLE);
            navUpIcon.setVisibility(View.GONE);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setLayoutDirection(gravity);
            navUpIcon.setLayoutParams(params);
        }

        if(anchorView != null){
            // With a null anchor nothing is shown, but the timer and the close listener below are
            // still set.
            popupWindow.showAtLocation( anchorView, Gravity.NO_GRAVITY, 0, (int) anchorBottom);

        }

        // Clears any dismiss still pending from an earlier show, even when auto-hide is now off.
        autoHideHandler.removeCallbacksAndMessages(null);
        if(autoHide){
            // Each call replaces any earlier timer on the main thread.
            autoHideHandler.postDelayed(this::dismiss, 4000);
        }

        TooltipPopup instance = this;
        // The close listener is registered again on every show call.
        AgentHooks.setTracedClickListener(closeIcon, instance::onCloseClick);
    }
}
