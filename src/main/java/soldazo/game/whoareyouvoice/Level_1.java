/*
 * Runs the first level of a narrated, tap-driven story screen: each Next tap, seek-bar drag and
 * choice button advances a scripted scene, swapping dialogue text, background images and narration
 * clips. Progress lives in instance fields rather than in the views: k tracks the opening choice,
 * the booleans withoutAns, show_picture_next, show_picture and show_family gate the middle scenes,
 * and z steps through the final Next taps before Level_2 starts. The listeners registered in
 * onCreate all read and write these shared fields, so which branch a tap takes depends on the
 * order of earlier taps. Narration goes through playSound, which keeps a single player alive,
 * while two effect players are created up front and released in onDestroy. The "Save" preferences
 * hold the sound switch, the dialog background choice and flags for the level reached, the two
 * secret dialogs and one answer.
 */
package soldazo.game.whoareyouvoice;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;

public class Level_1 extends AppCompatActivity {

    boolean was_start = false;
    /**
     * Effect players, kept apart from the narration player so an effect and a narration line can
     * sound at the same time.
     */
    MediaPlayer mPlayer_1 = null, mPlayer_2 = null;
    /**
     * The five *Visible fields hold what the arrow toggle hid, so it can restore exactly that.
     * select_button turns true once either opening option is tapped, and open_scene keeps the
     * first seek-bar reveal to one run. withoutAns, show_picture_next, show_picture and
     * show_family turn true in that order and are never set back to false; each one opens the next
     * stage of the Next and seek-bar handlers.
     */
    boolean TextGod1Visible, TextPlayer1Visible, TextPlayer2Visible, NextVisible, ButtonsVisible, select_button = false, open_scene = false, withoutAns = false, show_picture = false, show_picture_next = false, show_family = false;
    /**
     * k is 1 until both opening options are tapped and 2 after that. z counts the family-scene
     * steps from 1 to 8 and stops at 8. was_open_close counts arrow taps, and an odd value means
     * the dialogue is on screen.
     */
    int k = 1, z = 1, was_open_close = 1;
    /**
     * Narration player, replaced on each playSound call and stopped by onPause and onBackPressed.
     */
    MediaPlayer mPlayerGod = null;

    /**
     * Plays one narration clip and rereads the sound switch on every call, so a change made
     * elsewhere applies to the next line. The previous clip's player is reset and released before
     * the new one is created, so a new line cuts the old one off and at most one narration player
     * exists. With sound off nothing is touched, so a clip already playing keeps going.
     */
    private void playSound(int soundResId) {
        SharedPreferences SP = getSharedPreferences("Save",MODE_PRIVATE);
        boolean sound = SP.getBoolean("sound", true);
        if (sound) {
            if (mPlayerGod != null) {
                mPlayerGod.reset();
                mPlayerGod.release();
            }
            mPlayerGod = MediaPlayer.create(this, soundResId);
            mPlayerGod.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_1);
        SharedPreferences SP = getSharedPreferences("Save",MODE_PRIVATE);
        SharedPreferences.Editor editor = SP.edit();
        // This snapshot is taken once. The drill and mosquito effects below use it, while
        // playSound rereads the preference each time.
        boolean sound = SP.getBoolean("sound", true);
        // Writes 1 under "level" every time this screen is created; apply() saves the change in
        // the background.
        editor.putInt("level", 1);
        editor.apply();
        // The views are final locals so the anonymous listeners below can capture them.
        final SeekBar seekBar = findViewById(R.id.seekBar);
        final TextView textView = findViewById(R.id.seekBarValue);
        final ImageView textMain = findViewById(R.id.hello);
        final TextView textLevel_1_1 = findViewById(R.id.God);
        final ImageView back = findViewById(R.id.back);
        final ImageView backBlack = findViewById(R.id.back_black);
        final ImageView arrowCloseOpen = findViewById(R.id.arrow_close_open);
        back.setImageResource(R.drawable.back_1);
        textLevel_1_1.setText(R.string.level_1_god_1);
        final Button nextButton = findViewById(R.id.ButtonNext);
        final Button Button1 = findViewById(R.id.Button1);
        final Button Button2 = findViewById(R.id.Button2);
        final Button Button3 = findViewById(R.id.Button3);
        final LinearLayout Buttons = findViewById(R.id.Buttons);
        final LinearLayout linearLayoutHelloWord = findViewById(R.id.LinearLayoutHelloWord);
        linearLayoutHelloWord.setVisibility(View.GONE);
        final TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
        final TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
        final ImageView family = findViewById(R.id.family);

        arrowCloseOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Odd click count hides the dialogue and remembers what was visible; even restores it
                    if (was_open_close % 2 == 1) {
                        // Every visibility is read before its view is hidden, and TextPlayer2 and
                        // the Next button are hidden only after all the reads, so the saved flags
                        // reflect the screen as it was before the toggle.
                        if (textLevel_1_1.getVisibility() == View.VISIBLE) TextGod1Visible = true;
                        else TextGod1Visible = false;
                        textLevel_1_1.setVisibility(View.GONE);
                        if (TextPlayer1.getVisibility() == View.VISIBLE) TextPlayer1Visible = true;
                        else TextPlayer1Visible = false;
                        TextPlayer1.setVisibility(View.GONE);
                        if (TextPlayer2.getVisibility() == View.VISIBLE) TextPlayer2Visible = true;
                        else TextPlayer2Visible = false;
                        if (nextButton.getVisibility() == View.VISIBLE) NextVisible = true;
                        else NextVisible = false;
                        if (Buttons.getVisibility() == View.VISIBLE) ButtonsVisible = true;
                        else ButtonsVisible = false;
                        Buttons.setVisibility(View.GONE);
                        nextButton.setVisibility(View.GONE);
                        TextPlayer2.setVisibility(View.GONE);
                        arrowCloseOpen.setImageResource(R.drawable.arrow_open);
                        was_open_close++;
                    }
                    else {
                        // Restoring only sets views to VISIBLE. Views that were hidden before the
                        // toggle stay as the story left them, and a view that another handler
                        // showed while the dialogue was collapsed is not hidden again.
                        if (TextGod1Visible) textLevel_1_1.setVisibility(View.VISIBLE);
                        if (TextPlayer1Visible) TextPlayer1.setVisibility(View.VISIBLE);
                        if (TextPlayer2Visible) TextPlayer2.setVisibility(View.VISIBLE);
                        if (NextVisible) nextButton.setVisibility(View.VISIBLE);
                        if (ButtonsVisible) Buttons.setVisibility(View.VISIBLE);
                        arrowCloseOpen.setImageResource(R.drawable.arrow_close);
                        was_open_close++;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The intro fades in one second after layout, unless the screen is finishing or gone by
        // then. was_start becomes true only when the delayed runnable actually runs.
        if (!was_start) {
            // A Handler built with no argument binds to the looper of the calling thread, here the
            // main thread, so run() executes on the UI thread.
            Handler h1 = new Handler();
            h1.postDelayed(new Runnable() {
                public void run() {
                    // Stops the runnable from touching views or starting a sound if the user
                    // leaves within the one-second delay.
                    if (isFinishing() || isDestroyed()) return;
                    textLevel_1_1.animate().alpha(0);
                    textLevel_1_1.animate().alpha(1).setDuration(5000);
                    nextButton.animate().alpha(0);
                    nextButton.animate().alpha(1).setDuration(5000);
                    playSound(R.raw.level_1_god_1);
                    was_start = true;
                }
            }, 1000);
        }

        // The panel becomes visible at the first seek-bar reveal and is hidden again at the scene
        // reset, so secret_1 can only be opened between those two points.
        linearLayoutHelloWord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    secret_1();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            });

        // The family picture stays hidden until the family step of the Next handler, and it can be
        // tapped for secret_2 until the z==7 step hides it.
        family.setVisibility(View.GONE);
        family.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    secret_2();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Both effect players are created once per activity. mPlayer_1 starts on the first Button1
        // press, mPlayer_2 on the Next click after the first choice, each only with sound on.
        mPlayer_1 = MediaPlayer.create(this, R.raw.level_1_komar);
        mPlayer_2 = MediaPlayer.create(this, R.raw.level_1_drill);

        final ImageView back_van = findViewById(R.id.back_van);
        // The blocks below are checked top to bottom on each tap, and several can run in one tap.
        // Traced: with k=1 a tap plays the second intro line and shows the seek bar. With k=2 the
        // next tap starts the second effect and sets withoutAns. The tap after that resets the
        // scene, sets show_picture_next and disables Next. Once the seek-bar reveal re-enables
        // Next, the following tap shows the family and runs the z==1 step in that same tap.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Runs on every tap once show_picture_next is set, not just the first. It
                    // re-shows the family picture and resets the background to the wall each time,
                    // which is why the later steps re-apply the cross image and hide the family
                    // again.
                    if (show_picture_next) {
                        family.setVisibility(View.VISIBLE);
                        family.setImageResource(R.drawable.family);
                        back.setImageResource(R.drawable.wall);
                        show_family = true;
                    }
                    // show_family is set just above, so the tap that first shows the family also
                    // runs the z==1 step.
                    if (show_family) {
                        if (z == 1) {
                            playSound(R.raw.level_1_god_7);
                            back_van.setVisibility(View.GONE);
                            ImageView back_van_min = findViewById(R.id.back_van_min);
                            back_van_min.setVisibility(View.VISIBLE);
                            // Hiding the seek bar ends dragging, so its listener no longer changes
                            // the background alphas.
                            seekBar.setVisibility(View.GONE);
                            textLevel_1_1.setText(R.string.level_1_god_7);
                            textLevel_1_1.setVisibility(View.VISIBLE);
                            textLevel_1_1.setAlpha(0);
                            textLevel_1_1.animate().alpha(1).setDuration(3500);
                            TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                            TextPlayer1.setText(R.string.level_1_user_4);
                            TextPlayer1.setVisibility(View.VISIBLE);
                            TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                            TextPlayer2.setVisibility(View.GONE);
                            // Set fully opaque because the seek bar may have been left anywhere
                            // above 50; at 60, for example, the background would still sit at 0.6
                            // alpha.
                            back.setVisibility(View.VISIBLE);
                            back_van_min.setVisibility(View.VISIBLE);
                            back.setAlpha(1);
                            back_van_min.setAlpha(1);
                            z++;
                        } else if (z == 2) {
                            // Labels for the three-way question. It is answered through the z==3
                            // branches of the three button handlers, once z becomes 3 below.
                            Button1.setText(R.string.button_1);
                            Button2.setText(R.string.button_2);
                            Button3.setText(R.string.button_3);
                            playSound(R.raw.level_1_god_8);
                            textLevel_1_1.setText(R.string.level_1_god_8);
                            textLevel_1_1.setVisibility(View.VISIBLE);
                            textLevel_1_1.setAlpha(0);
                            textLevel_1_1.animate().alpha(1).setDuration(3500);
                            TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                            TextPlayer1.setVisibility(View.GONE);
                            Button Button3 = findViewById(R.id.Button3);
                            Button3.setVisibility(View.VISIBLE);
                            LinearLayout linear_layout_button1_2_3 = findViewById(R.id.Buttons);
                            linear_layout_button1_2_3.setVisibility(View.VISIBLE);
                            linear_layout_button1_2_3.setAlpha(1);
                            // Next is hidden, so the only way forward is one of the three answer
                            // buttons, and their handlers bring Next back.
                            nextButton.setVisibility(View.GONE);
                            Button1.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1).setDuration(3500);
                            Button2.setVisibility(View.VISIBLE);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1).setDuration(3500);
                            Button3.setVisibility(View.VISIBLE);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1).setDuration(3500);
                            z++;
                        } else if (z == 3) {
                            playSound(R.raw.level_1_god_12);
                            textLevel_1_1.setText(R.string.level_1_god_12);
                            textLevel_1_1.setVisibility(View.VISIBLE);
                            textLevel_1_1.setAlpha(0);
                            textLevel_1_1.animate().alpha(1).setDuration(3500);
                            TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                            TextPlayer1.setVisibility(View.GONE);
                            z++;
                        }
                        else if (z == 4) {
                            // Steps 4 to 8 alternate between player and narrator lines, and each
                            // step raises z so the next tap lands on the following step.
                            textLevel_1_1.setVisibility(View.GONE);
                            TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                            TextPlayer2.setVisibility(View.VISIBLE);
                            TextPlayer2.setText(R.string.level_1_user_8);
                            z++;
                        }
                        else if (z == 5) {
                            playSound(R.raw.level_1_god_13);
                            back.setImageResource(R.drawable.cross);
                            ImageView back_van_min = findViewById(R.id.back_van_min);
                            back_van_min.setVisibility(View.GONE);
                            textLevel_1_1.setText(R.string.level_1_god_13);
                            textLevel_1_1.setVisibility(View.VISIBLE);
                            textLevel_1_1.setAlpha(0);
                            textLevel_1_1.animate().alpha(1).setDuration(3500);
                            TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                            TextPlayer2.setVisibility(View.GONE);
                            z++;
                        }
                        else if (z == 6) {
                            // Reapplied because the block at the top of this handler resets the
                            // background to the wall on every tap.
                            back.setImageResource(R.drawable.cross);
                            TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                            TextPlayer2.setVisibility(View.VISIBLE);
                            TextPlayer2.setText(R.string.level_1_user_9);
                            z++;
                        }
                        else if (z == 7) {
                            playSound(R.raw.level_1_god_14);
                            back.setImageResource(R.drawable.cross);
                            // The top block shows the family again on every tap, so it is hidden
                            // here and in the last step.
                            ImageView family = findViewById(R.id.family);
                            family.setVisibility(View.GONE);
                            TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                            TextPlayer2.setVisibility(View.GONE);
                            textLevel_1_1.setText(R.string.level_1_god_14);
                            textLevel_1_1.setVisibility(View.VISIBLE);
                            textLevel_1_1.setAlpha(0);
                            textLevel_1_1.animate().alpha(1).setDuration(3500);
                            z++;
                        }
                        else if (z == 8) {
                            back.setImageResource(R.drawable.cross);
                            ImageView family = findViewById(R.id.family);
                            family.setVisibility(View.GONE);
                            // In the final step z is not advanced, and finish() removes this
                            // screen from the back stack.
                            Intent intent = new Intent(Level_1.this, Level_2.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    // Checked before the k block sets withoutAns, so the tap that starts the
                    // second effect and the tap that resets the scene are separate taps. The
                    // non-short-circuit & gives the same result as && here.
                    if (withoutAns & !show_picture_next) {
                        if ((mPlayer_2 != null) && (mPlayer_2.isPlaying())) mPlayer_2.stop();
                        playSound(R.raw.level_1_god_5);
                        linearLayoutHelloWord.setVisibility(View.GONE);
                        textLevel_1_1.setText(R.string.level_1_god_5);
                        textLevel_1_1.setVisibility(View.VISIBLE);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setVisibility(View.GONE);
                        textMain.setVisibility(View.GONE);
                        back.setImageResource(R.drawable.wall);
                        back_van.setVisibility(View.VISIBLE);
                        backBlack.setVisibility(View.VISIBLE);
                        // Setting the progress to 0 can call onProgressChanged, which makes the
                        // background visible again. The lines after it hide the background, so
                        // they must stay after this call.
                        seekBar.setProgress(0);
                        back.setAlpha(0);
                        back.setVisibility(View.GONE);
                        back_van.setAlpha(0);
                        // Stacking order puts the van image at 0 above the wall at -1 above the
                        // black layer at -2, so as the seek bar raises their alphas the picture
                        // builds up over black.
                        back.setZ(-1);
                        backBlack.setZ(-2);
                        back_van.setZ(0);
                        show_picture_next = true;
                        // Next stays disabled until the seek bar passes 50 again and the listener
                        // re-enables it.
                        nextButton.setEnabled(false);
                    }
                    // While k is 1, each tap replays this intro line. Next disappears once the
                    // seek bar first passes 50, so this branch runs before any choice is made.
                    if (k == 1) {
                        playSound(R.raw.level_1_god_1_2);
                        textLevel_1_1.setText(R.string.level_1_god_1_2);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        ImageView arrow = findViewById(R.id.arrow);
                        arrow.setVisibility(View.VISIBLE);
                        seekBar.setVisibility(View.VISIBLE);
                        seekBar.animate().alpha(0);
                        seekBar.animate().alpha(1).setDuration(3500);
                    } else if (!withoutAns) {
                        if ((mPlayer_1 != null) && (mPlayer_1.isPlaying())) mPlayer_1.stop();
                        if (sound) mPlayer_2.start();
                        textLevel_1_1.setVisibility(View.GONE);
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_3);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.animate().alpha(0);
                        TextPlayer1.animate().alpha(1).setDuration(3500);
                        withoutAns = true;
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs on every change, including the programmatic reset, so the background is
                // shown again as soon as the user drags.
                back.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(progress));
                // Progress maps linearly to opacity: 0 is transparent, 50 gives 0.5 and 100 is
                // fully opaque. The same alpha is applied to the main image and both background
                // layers.
                float alpha = progress / 100f;
                textMain.setAlpha(alpha);
                back.setAlpha(alpha);
                back_van.setAlpha(alpha);
                ImageView arrow = findViewById(R.id.arrow);
                // The test is strictly greater than 50, so progress 51 triggers it and 50 does
                // not. open_scene limits this reveal to the first crossing.
                if (progress > 50 & !open_scene) {
                    arrow.setVisibility(View.GONE);
                    linearLayoutHelloWord.setVisibility(View.VISIBLE);
                    open_scene = true;
                    LinearLayout linearLayout = findViewById(R.id.Buttons);
                    linearLayout.setVisibility(View.VISIBLE);
                    nextButton.setVisibility(View.GONE);
                    Button1.setVisibility(View.VISIBLE);
                    Button1.animate().alpha(0);
                    Button1.animate().alpha(1).setDuration(3500);
                    Button2.setVisibility(View.VISIBLE);
                    Button2.animate().alpha(0);
                    Button2.animate().alpha(1).setDuration(3500);
                    textLevel_1_1.setVisibility(View.GONE);
                    TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                    // Builds three lines: a heading, then the two options numbered 1 and 2.
                    String text = getString(R.string.level_1_on_wall) + "\n" + "1: " + getString(R.string.level_1_select_1_1) + "\n" + "2: " + getString(R.string.level_1_select_1_2);
                    TextPlayer2.setText(text);
                    TextPlayer2.setVisibility(View.VISIBLE);
                    TextPlayer2.animate().alpha(0);
                    TextPlayer2.animate().alpha(1).setDuration(3500);
                }
                // The second reveal comes only after the scene reset has set show_picture_next,
                // and show_picture makes it run once. It re-enables Next, which the reset
                // disabled.
                if (progress > 50 & withoutAns & show_picture_next & !show_picture) {
                    playSound(R.raw.level_1_god_6);
                    textLevel_1_1.setText(R.string.level_1_god_6);
                    textLevel_1_1.setVisibility(View.VISIBLE);
                    textLevel_1_1.setAlpha(0);
                    textLevel_1_1.animate().alpha(1).setDuration(3500);
                    TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                    TextPlayer2.setText(R.string.level_1_user_4);
                    TextPlayer2.setVisibility(View.VISIBLE);
                    TextPlayer2.setAlpha(0);
                    TextPlayer2.animate().alpha(1).setDuration(3500);
                    show_picture = true;
                    nextButton.setEnabled(true);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        Button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                    // In the opening question, the first option tapped only records the choice and
                    // relabels the other button. Tapping the second option raises k to 2 and shows
                    // the buttons row and Next. For example, Button1 then Button2: Button1 sets
                    // select_button, and Button2 finds it set and increments k.
                    if (k == 1) {
                        if (sound) mPlayer_1.start();
                        playSound(R.raw.level_1_god_2);
                        textLevel_1_1.setVisibility(View.GONE);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.setText(R.string.level_1_god_2);
                        textLevel_1_1.setVisibility(View.VISIBLE);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        // The tapped option disappears, so each option can be tapped only once.
                        Button1.setVisibility(View.GONE);
                        TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                        if (!select_button) {
                            TextPlayer2.setText(R.string.level_1_select_1_2);
                            TextPlayer2.setVisibility(View.VISIBLE);
                            TextPlayer2.animate().alpha(0);
                            TextPlayer2.animate().alpha(1).setDuration(3500);
                            select_button = true;
                            Button2.setText(R.string.button_next);
                        } else {
                            TextPlayer1.setVisibility(View.VISIBLE);
                            TextPlayer1.setText(R.string.level_1_select_1_1);
                            TextPlayer2.setVisibility(View.GONE);
                            k++;
                            show_buttons(k);
                            nextButton.setText(R.string.button_next);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // z is 3 only while the three-way question from the z==2 step is on screen. By
                    // then k is already 2, so the block above is skipped.
                    if (z == 3) {
                        Button2.setText(R.string.button_2);
                        playSound(R.raw.level_1_god_9);
                        nextButton.setText(R.string.button_next);
                        nextButton.setVisibility(View.VISIBLE);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setText(R.string.level_1_user_5);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.setVisibility(View.VISIBLE);
                        textLevel_1_1.setText(R.string.level_1_god_9);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        // Hiding the row leaves Next as the only control, and all three answers
                        // lead to the same z==3 step.
                        Buttons.setVisibility(View.GONE);
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                    if (k == 1) {
                        TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.setVisibility(View.VISIBLE);
                        textLevel_1_1.setText(R.string.level_1_god_3);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        Button2.setVisibility(View.GONE);
                        playSound(R.raw.level_1_god_3);
                        TextPlayer1.setText(R.string.level_1_select_1_2);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        if (!select_button) {
                            TextPlayer2.setText(R.string.level_1_select_1_1);
                            TextPlayer2.setVisibility(View.VISIBLE);
                            TextPlayer2.animate().alpha(0);
                            TextPlayer2.animate().alpha(1).setDuration(3500);
                            Button1.setText(R.string.button_next);
                        } else {
                            TextPlayer2.setVisibility(View.GONE);
                            k++;
                            show_buttons(k);
                            nextButton.setText(R.string.button_next);
                            nextButton.setVisibility(View.VISIBLE);
                        }
                        // Set in both branches after the check, so whichever option is tapped
                        // first leaves it true.
                        select_button = true;
                    }
                    if (z == 3) {
                        playSound(R.raw.level_1_god_10);
                        nextButton.setText(R.string.button_next);
                        nextButton.setVisibility(View.VISIBLE);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setText(R.string.level_1_user_6);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.setVisibility(View.VISIBLE);
                        textLevel_1_1.setText(R.string.level_1_god_10);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        Buttons.setVisibility(View.GONE);
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                    if (z == 3) {
                        playSound(R.raw.level_1_god_11);
                        nextButton.setText(R.string.button_next);
                        nextButton.setVisibility(View.VISIBLE);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setText(R.string.level_1_user_7);
                        textLevel_1_1.setAlpha(0);
                        textLevel_1_1.setVisibility(View.VISIBLE);
                        textLevel_1_1.setText(R.string.level_1_god_11);
                        textLevel_1_1.animate().alpha(1).setDuration(3500);
                        Buttons.setVisibility(View.GONE);
                        // Only this answer stores other_q_1, through the editor created in
                        // onCreate.
                        editor.putBoolean("other_q_1",true);
                        editor.apply();
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Marks secret_1 as found in the preferences before building the dialog, so the flag is
     * written on every opening. It then shows a title-less dialog from the shared secret layout,
     * filled with the first secret's image, title and text; the Close button cancels it.
     */
    public void secret_1() {
        SharedPreferences SP = getSharedPreferences("Save",MODE_PRIVATE);
        final SharedPreferences.Editor editor = SP.edit();
        boolean back = SP.getBoolean("back", true);
        final Dialog MyDialog = new Dialog(this);
        editor.putBoolean("secret_1",true);
        editor.apply();
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.secret);
        ImageView imageView = MyDialog.findViewById(R.id.imageView);
        Button close =  MyDialog.findViewById(R.id.close);
        TextView secret_description = MyDialog.findViewById(R.id.secret_descr);
        TextView secret_title = MyDialog.findViewById(R.id.secret_title);
        imageView.setImageResource(R.drawable.secret_1);
        secret_description.setText(R.string.secret_1);
        secret_title.setText(R.string.secret_title_1);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });
        MyDialog.show();
        // The background is set after show(). The "back" preference defaults to true, which gives
        // black; false gives white.
        if (back) MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        else MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /**
     * Shows the buttons row only when k is 2, and any other value does nothing. Both callers pass
     * k right after raising it from 1 to 2.
     */
    public void show_buttons(int k) {
        if (k == 2) {
            LinearLayout linear_layout_button1_2 = findViewById(R.id.Buttons);
            linear_layout_button1_2.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Builds the same dialog as secret_1, but with the second secret's image, title, text and the
     * secret_2 flag. It opens from a tap on the family picture.
     */
    public void secret_2() {
        SharedPreferences SP = getSharedPreferences("Save",MODE_PRIVATE);
        final SharedPreferences.Editor editor = SP.edit();
        boolean back = SP.getBoolean("back", true);
        final Dialog MyDialog = new Dialog(this);
        editor.putBoolean("secret_2",true);
        editor.apply();
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.secret);
        ImageView imageView = MyDialog.findViewById(R.id.imageView);
        Button close =  MyDialog.findViewById(R.id.close);
        TextView secret_description = MyDialog.findViewById(R.id.secret_descr);
        TextView secret_title = MyDialog.findViewById(R.id.secret_title);
        imageView.setImageResource(R.drawable.secret_2);
        secret_description.setText(R.string.secret_2);
        secret_title.setText(R.string.secret_title_2);
        close.setEnabled(true);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog.cancel();
            }
        });
        MyDialog.show();
        if (back) MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        else MyDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
    }

    /**
     * Stops the narration, opens MainActivity and closes this screen without calling the base Back
     * handling. The finish() after the catch still closes the screen if starting MainActivity
     * throws.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mPlayerGod != null && mPlayerGod.isPlaying()) {
                mPlayerGod.stop();
            }
            startActivity(new Intent(Level_1.this, MainActivity.class));
            finish();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    /**
     * Stops every playing player when the screen leaves the foreground. The players are not
     * released here; that happens in onDestroy.
     */
    @Override
    protected void onPause() {
        if ((mPlayer_1 != null) && (mPlayer_1.isPlaying())) mPlayer_1.stop();
        if ((mPlayer_2 != null) && (mPlayer_2.isPlaying())) mPlayer_2.stop();
        if (mPlayerGod != null && mPlayerGod.isPlaying()) mPlayerGod.stop();
        super.onPause();
    }

    /**
     * Calls AdsHelper.showExitDialogIfOffline each time the screen returns to the foreground,
     * after the base class has resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onDestroy() {
        // The effect and narration players are released once the screen is gone.
        if (mPlayer_1 != null) mPlayer_1.release();
        if (mPlayer_2 != null) mPlayer_2.release();
        if (mPlayerGod != null) mPlayerGod.release();
        super.onDestroy();
    }
}
