/*
 * Lets the user pick between two platforms and remembers the choice under the "LatestPlatform"
 * preference, with 3 for the classic option and 7 for the ultimate one. On start the saved value
 * picks which option is highlighted. Touch listeners highlight an option while it is pressed. Once
 * the finger moves off that option, the highlight goes back to the saved choice. The first click
 * saves the chosen value and replaces this screen with the login activity.
 */
package com.bw.allbet.phone.activities;

import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bp.allbet.phone.R;

import shared.app.com.utils.AppUtils;
import shared.resources.com.App;

public class AllbetSwitcherActivity extends BaseActivity
{
    RelativeLayout classicLayout, ultimateLayout;
    ImageView classicImage,ultimateImage;
    /**
     * Read once in onCreate. Any value other than 3 or 7 makes confirmExit change nothing.
     */
    int latestPlatform;
    /**
     * Set on the first click and never reset, so later clicks neither write the preference again
     * nor start a second login screen.
     */
    boolean clicked = false;

    /**
     * Puts the highlight back on the saved platform rather than on whichever option is being
     * pressed.
     */
    private void confirmExit()
    {
       if(latestPlatform==3)
       {
           disableHiddenApiWarning();
       }
        if(latestPlatform==7)
        {
            selectUltimate();
        }
    }

    /**
     * Highlights the classic option and clears the ultimate one's background and bright image.
     */
    private void disableHiddenApiWarning()
    {
        classicLayout.setBackgroundResource(R.drawable.my_transparent_linear_layout);
        ultimateLayout.setBackgroundResource(0);
        classicImage.setImageResource(R.drawable.classic_light);
        ultimateImage.setImageResource(R.drawable.uv);
    }
    private void selectUltimate()
    {
        ultimateLayout.setBackgroundResource(R.drawable.my_transparent_linear_layout);
        classicLayout.setBackgroundResource(0);
        ultimateImage.setImageResource(R.drawable.uv_light);
        classicImage.setImageResource(R.drawable.classic);
    }

    /**
     * Opens the login screen and finishes this one, so Back does not return here.
     */
    private void launchLogin()
    {
        AppUtils.startActivityAndFinish(this, N1LoginActivity.class);
    }


    public void onClick(View view)
    {
        if(!clicked)
        {
            clicked = true;
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
            SharedPreferences.Editor editor = pref.edit();
            // A view id matching neither case writes nothing, but the empty edit is still applied
            // and login still opens.
            switch (view.getId())
            {
                case R.id.classic:
                {
                    editor.putInt("LatestPlatform", 3);
                    break;
                }
                case R.id.ultimate:
                {
                    editor.putInt("LatestPlatform", 7);
                    break;
                }
            }
            // apply() saves to disk in the background, so the login screen can start at once.
            editor.apply();
            launchLogin();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setContentView(R.layout.activity_allbet_switcher);

        // These ids are the same ones onClick switches on.
        classicLayout = (RelativeLayout) this.findViewById(R.id.classic);
        ultimateLayout = (RelativeLayout) this.findViewById(R.id.ultimate);
        classicImage  = (ImageView)this.findViewById(R.id.classic_image);
        ultimateImage = (ImageView)this.findViewById(R.id.ultimate_image);
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.getAppContext());
        // With nothing saved yet, the classic platform (3) is the default.
        latestPlatform = pref.getInt("LatestPlatform",3);
        confirmExit();
        // Highlight on press; restore the saved selection once the finger leaves the view
        classicLayout.setOnTouchListener(new View.OnTouchListener()
        {
            // Set on ACTION_DOWN in parent coordinates, so each press gets the view's current
            // position.
            private Rect bounds;
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        disableHiddenApiWarning();
                        bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        // event.getX/getY are relative to the view, so adding left/top moves them
                        // into the parent coordinates that bounds uses. For example, with left 100
                        // and x 250 the point 350 is tested.
                        if(!bounds.contains(v.getLeft()+(int)event.getX(), v.getTop()+(int)event.getY()))
                        {
                            // Moving back inside does not re-highlight the option; only the next
                            // ACTION_DOWN does.
                            confirmExit();
                        }
                        break;
                    }
                }
                // Returning false leaves the event to the view's own handling, so the click still
                // reaches onClick.
                return false;
            }
        });
        // Works like the classic listener but highlights the ultimate option on press.
        ultimateLayout.setOnTouchListener(new View.OnTouchListener()
        {
            private Rect bounds;
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        selectUltimate();
                        bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                    {
                        if(!bounds.contains(v.getLeft()+(int)event.getX(), v.getTop()+(int)event.getY()))
                        {
                            confirmExit();
                        }
                        break;
                    }
                }
                return false;
            }
        });
    }
}
