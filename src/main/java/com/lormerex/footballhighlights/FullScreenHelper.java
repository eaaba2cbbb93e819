/*
 * Switches an activity in and out of immersive full screen. enterFullScreen sets system UI flags
 * on the decor view that hide the status and navigation bars, and sets the given views to GONE.
 * exitFullScreen keeps only the layout-stable flag and sets the views back to VISIBLE.
 */
package com.lormerex.footballhighlights;

import android.app.Activity;
import android.view.View;

public class FullScreenHelper {

    private Activity context;
    private View[] views;

    /**
     * With no views passed, only the system bars change.
     */
    public FullScreenHelper(Activity context, View... views){
        this.context = context;
        this.views = views;
    }

    public void enterFullScreen(){
        hideSystemUi(context.getWindow().getDecorView());
        for(View v : views){
            v.setVisibility(View.GONE);
            v.invalidate();
        }
    }

    public void exitFullScreen(){
        showSystemUi(context.getWindow().getDecorView());
        for(View v : views){
            v.setVisibility(View.VISIBLE);
            v.invalidate();
        }
    }

    private void hideSystemUi(View mDecorView) {
        // The LAYOUT flags lay content out as if the bars were hidden, and IMMERSIVE_STICKY lets
        // the bars reappear briefly on a swipe and then hide again.
        mDecorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    private void showSystemUi(View decorView) {
        // LAYOUT_STABLE is kept so that content insets do not jump when the bars come back.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
