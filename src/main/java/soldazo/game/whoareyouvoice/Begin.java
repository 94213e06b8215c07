/*
 * Plays a timed opening scene that steps a candle image through twenty-one frames, from candle_000
 * to candle_020. Partway through it starts a wind sound if the saved sound setting allows it, then
 * shows a line of text and finally hands over to Level_1. onCreate builds the whole sequence as a
 * chain of Handler posts, each frame scheduling the next 350 ms later, so frame n appears about n
 * × 350 ms after creation and the hand-over comes near 7000 ms. The chain is never cancelled;
 * instead the was_start flag, raised by a back press or by destruction, is checked by the two
 * frames that start the sound or change screens. A back press stops the sound and opens
 * MainActivity, and every resume calls AdsHelper.showExitDialogIfOffline.
 */
package soldazo.game.whoareyouvoice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;

/**
 * Has three ways out: reaching frame 020 opens Level_1, while the back key opens MainActivity.
 * Destruction ends the screen without opening any other one.
 */
public class Begin extends AppCompatActivity
{
    /**
     * Holds the wind sound for the whole screen. It can be null when MediaPlayer.create fails,
     * which is why the back and destroy paths test it before use.
     */
    MediaPlayer mPlayer;
    /**
     * Set to true only by onBackPressed and onDestroy. Frames already posted to the handler are
     * not removed on back, so they keep firing after the screen is left. This flag is the only
     * thing that keeps those late frames from starting the wind sound or opening Level_1.
     */
    boolean was_start;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Reset for each new instance, so a freshly created screen lets frames 007 and 020 act
        // until back or destroy raises the flag.
        was_start=false;
        // The "Save" preferences are read only once here. A sound setting changed elsewhere while
        // this sequence is running does not affect it.
        SharedPreferences sharedPref=getSharedPreferences("Save",Context.MODE_PRIVATE);
        // A missing key defaults to true, so the wind plays unless the setting was saved as false.
        // The frame-007 runnable captures this local value.
        boolean sound=sharedPref.getBoolean("sound",true);
        // The layout must be set before the findViewById calls below, or those lookups would find
        // no views.
        setContentView(R.layout.begin);
        final ImageView candle=findViewById(R.id.back_candle);
        // Frame 000 is shown at once, before any delay; the first delayed frame, 001, follows 350
        // ms later.
        candle.setImageResource(R.drawable.candle_000);
        // Created once per screen and started at most once, from frame 007. Back press is the only
        // place that stops it, and onDestroy releases it.
        mPlayer=MediaPlayer.create(this, R.raw.wind);
        // Receives the level_0_god_1 string at frame 010; nothing else in this screen writes to
        // it.
        final TextView God=findViewById(R.id.God);

        // Built on the main thread inside onCreate, so every posted runnable runs on that same
        // thread. That is why they can change views directly, and why reading was_start needs no
        // locking against onBackPressed and onDestroy, which also run there.
        final Handler handler = new Handler();
        // Each runnable shows one frame and only then posts the next with the same 350 ms delay,
        // so the delays add up: frame 001 at 350 ms, 007 at 2450 ms, 010 at 3500 ms and 020 at
        // 7000 ms. Because the next frame is queued only after the previous one ran, a stall on
        // the main thread pushes every later frame back by the same amount. None of these
        // runnables is kept in a field.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // Frames 001 to 006 only swap the image; they have no side effects that depend on
                // was_start.
                candle.setImageResource(R.drawable.candle_001);
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        candle.setImageResource(R.drawable.candle_002);
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                candle.setImageResource(R.drawable.candle_003);
                                handler.postDelayed(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        candle.setImageResource(R.drawable.candle_004);
                                        handler.postDelayed(new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                candle.setImageResource(R.drawable.candle_005);
                                                handler.postDelayed(new Runnable()
                                                {
                                                    @Override
                                                    public void run()
                                                    {
                                                        candle.setImageResource(R.drawable.candle_006);
                                                        handler.postDelayed(new Runnable()
                                                        {
                                                            @Override
                                                            public void run()
                                                            {
                                                                // Both tests must pass: was_start false means the
                                                                // screen was not left before about 2450 ms, and
                                                                // sound is the saved setting. If either fails, the
                                                                // image still advances and the chain goes on to
                                                                // Level_1 in silence.
                                                                if(was_start==false && sound==true)
                                                                {
                                                                    // Started at most once, since no later frame calls
                                                                    // start again. It keeps playing while frames 008 to
                                                                    // 020 run, and after the hand-over onDestroy
                                                                    // releases it.
                                                                    mPlayer.start();
                                                                }
                                                                // The sound call comes first in this runnable, so
                                                                // the wind begins together with this frame rather
                                                                // than one step later.
                                                                candle.setImageResource(R.drawable.candle_007);
                                                                handler.postDelayed(new Runnable()
                                                                {
                                                                    @Override
                                                                    public void run()
                                                                    {
                                                                        candle.setImageResource(R.drawable.candle_008);
                                                                        handler.postDelayed(new Runnable()
                                                                        {
                                                                            @Override
                                                                            public void run()
                                                                            {
                                                                                candle.setImageResource(R.drawable.candle_009);
                                                                                handler.postDelayed(new Runnable()
                                                                                {
                                                                                    @Override
                                                                                    public void run()
                                                                                    {
                                                                                        // Frame 010, about 3500 ms in, is the only frame
                                                                                        // that changes something besides the candle.
                                                                                        candle.setImageResource(R.drawable.candle_010);
                                                                                        // Once set, the text stays for the rest of the
                                                                                        // screen, because no later frame clears or replaces
                                                                                        // it.
                                                                                        God.setText(R.string.level_0_god_1);
                                                                                        handler.postDelayed(new Runnable()
                                                                                        {
                                                                                            @Override
                                                                                            public void run()
                                                                                            {
                                                                                                candle.setImageResource(R.drawable.candle_011);
                                                                                                handler.postDelayed(new Runnable()
                                                                                                {
                                                                                                    @Override
                                                                                                    public void run()
                                                                                                    {
                                                                                                        candle.setImageResource(R.drawable.candle_012);
                                                                                                        handler.postDelayed(new Runnable()
                                                                                                        {
                                                                                                            @Override
                                                                                                            public void run()
                                                                                                            {
                                                                                                                candle.setImageResource(R.drawable.candle_013);
                                                                                                                handler.postDelayed(new Runnable()
                                                                                                                {
                                                                                                                    @Override
                                                                                                                    public void run()
                                                                                                                    {
                                                                                                                        candle.setImageResource(R.drawable.candle_014);
                                                                                                                        handler.postDelayed(new Runnable()
                                                                                                                        {
                                                                                                                            @Override
                                                                                                                            public void run()
                                                                                                                            {
                                                                                                                                candle.setImageResource(R.drawable.candle_015);
                                                                                                                                handler.postDelayed(new Runnable()
                                                                                                                                {
                                                                                                                                    @Override
                                                                                                                                    public void run()
                                                                                                                                    {
                                                                                                                                        candle.setImageResource(R.drawable.candle_016);
                                                                                                                                        handler.postDelayed(new Runnable()
                                                                                                                                        {
                                                                                                                                            @Override
                                                                                                                                            public void run()
                                                                                                                                            {
                                                                                                                                                candle.setImageResource(R.drawable.candle_017);
                                                                                                                                                handler.postDelayed(new Runnable()
                                                                                                                                                {
                                                                                                                                                    @Override
                                                                                                                                                    public void run()
                                                                                                                                                    {
                                                                                                                                                        candle.setImageResource(R.drawable.candle_018);
                                                                                                                                                        handler.postDelayed(new Runnable()
                                                                                                                                                        {
                                                                                                                                                            @Override
                                                                                                                                                            public void run()
                                                                                                                                                            {
                                                                                                                                                                candle.setImageResource(R.drawable.candle_019);
                                                                                                                                                                handler.postDelayed(new Runnable()
                                                                                                                                                                {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void run()
                                                                                                                                                                    {
                                                                                                                                                                        // The last image is drawn even when the screen was
                                                                                                                                                                        // already left, since only the screen change below
                                                                                                                                                                        // is guarded.
                                                                                                                                                                        candle.setImageResource(R.drawable.candle_020);
                                                                                                                                                                        // Keeps a back press or a destruction that happened
                                                                                                                                                                        // during the roughly seven-second sequence from
                                                                                                                                                                        // being followed by a jump to Level_1.
                                                                                                                                                                        if(was_start==false)
                                                                                                                                                                        {
                                                                                                                                                                            // No extras are added, so Level_1 receives nothing
                                                                                                                                                                            // from this screen.
                                                                                                                                                                            Intent myIntent = new Intent(Begin.this, Level_1.class);
                                                                                                                                                                            Begin.this.startActivity(myIntent);
                                                                                                                                                                            // Closing this screen after starting Level_1 leads
                                                                                                                                                                            // to onDestroy, which releases the wind player.
                                                                                                                                                                            finish();
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }, 350);
                                                                                                                                                            }
                                                                                                                                                        }, 350);
                                                                                                                                                    }
                                                                                                                                                }, 350);
                                                                                                                                            }
                                                                                                                                        }, 350);
                                                                                                                                    }
                                                                                                                                }, 350);
                                                                                                                            }
                                                                                                                        }, 350);
                                                                                                                    }
                                                                                                                }, 350);
                                                                                                            }
                                                                                                        }, 350);
                                                                                                    }
                                                                                                }, 350);
                                                                                            }
                                                                                        }, 350);
                                                                                    }
                                                                                }, 350);
                                                                            }
                                                                        }, 350);
                                                                    }
                                                                }, 350);
                                                            }
                                                        }, 350);
                                                    }
                                                }, 350);
                                            }
                                        }, 350);
                                    }
                                }, 350);
                            }
                        }, 350);
                    }
                }, 350);
            }
        }, 350);
    }

    /**
     * Replaces the default back behaviour: instead of only closing, the screen opens MainActivity.
     * The flag is raised before anything else, so every frame that runs after this call, including
     * 007 and 020, does nothing beyond swapping images.
     */
    public void onBackPressed()
    {
        try
        {
            was_start=true;
            // Null when MediaPlayer.create could not build the player.
            if(mPlayer!=null)
            {
                // Stop is only sent while the wind is playing. A press before frame 007, or with
                // sound turned off, leaves the player as it is, and the raised flag keeps frame
                // 007 from starting it afterwards.
                if(mPlayer.isPlaying())
                {
                    mPlayer.stop();
                }
            }
            // MainActivity is started explicitly, so back leads there rather than to whatever
            // screen came before this one.
            Intent myIntent = new Intent(this,MainActivity.class);
            startActivity(myIntent);
            finish();
        }
        catch(Exception e)
        {
            // A failure here is only printed. The flag is set first in the try block, so the
            // sequence still skips frames 007 and 020 in most cases.
            e.printStackTrace();
        }
        // Runs whether or not the try block threw, so back always closes this screen. On the
        // normal path finish has already been called once inside the try.
        finish();
    }

    @Override
    protected void onResume() {
        // Resume runs after onCreate and again on every return to this screen, so the call below
        // repeats each time.
        super.onResume();
        // The same helper check is made on each resume, while the handler chain keeps running in
        // the background.
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onDestroy()
    {
        // Frames still posted after the screen is gone must not start the released player.
        was_start=true;
        // Release happens whether the player was never started, is still playing, or was stopped
        // on back.
        if(mPlayer!=null)
        {
            // After this the player must not be used; the flag raised above is what keeps the
            // frame-007 runnable from calling start on it.
            mPlayer.release();
        }
        super.onDestroy();
    }


}
