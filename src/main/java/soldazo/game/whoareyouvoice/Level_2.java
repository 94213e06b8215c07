/*
 * Runs the second chapter of a branching dialogue on one screen: a counter k advances on each Next
 * press and picks the narrator line, player line, background image and voice clip to show. Three
 * choice buttons give a reply whose text depends on whether k is below 11, equal to 12, or higher.
 * Voice clips go through playSound, which keeps one voice MediaPlayer at a time. A second, looping
 * forest player starts partway through and is paused, resumed or released with the activity
 * lifecycle. Progress and found secrets go to the "Save" preferences, an arrow toggle hides and
 * restores the dialogue views, and Next after the last step opens Level_3.
 */
package soldazo.game.whoareyouvoice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;
import soldazo.game.whoareyouvoice.adsv2.AdsManager;

public class Level_2 extends AppCompatActivity {
    /**
     * Looping background player, created in onCreate but first started at dialogue step 8;
     * stop(true) sets it to null after release, which is why play, stop, onPause and onBackPressed
     * check it for null first.
     */
    MediaPlayer mPlayerLake = null;
    /**
     * Dialogue step counter starting at 1; only the Next handler increments it, by one per press.
     * Steps 1 to 13 each show one beat and any value from 14 opens Level_3. The choice handlers
     * read it but never change it.
     */
    public int k=1;
    /**
     * Click count for the arrow toggle: odd means the next click hides the dialogue, even means it
     * restores it. For example 1 hides and becomes 2, 2 restores and becomes 3.
     */
    int was_open_close=1;
    /**
     * These five flags record which views were visible when the arrow hid them, so the restore
     * click brings back only those views rather than every one.
     */
    boolean TextGod1Visible;
    boolean TextPlayer1Visible;
    boolean TextPlayer2Visible;
    boolean NextVisible;
    boolean ButtonsVisible;
    /**
     * Player for narrator voice clips, replaced on each playSound call while sound is on and
     * released in onDestroy.
     */
    MediaPlayer mPlayerGod = null;

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen removes the status bar; with the action bar hidden as well, the layout fills
        // the whole screen.
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        Objects.requireNonNull(getWindow()).setFlags(flags, flags);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Show the interstitial ad first when entering the level
        AdsManager.showInterstitial(this);
        setContentView(R.layout.level_2);

        ImageView save_img = findViewById(R.id.save);

        // The sound setting is read once here and used later at step 8, so changing it while this
        // screen is open does not change what that step does.
        SharedPreferences settings = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        boolean sound = settings.getBoolean("sound", true);
        // Only on the first visit: show the save icon and record level 2 as opened and as the
        // current level. Later visits leave the stored level untouched. The first choice hides the
        // icon again.
        if (!settings.getBoolean("level_open_2", false)) {
            save_img.setVisibility(View.VISIBLE);
            editor.putBoolean("level_open_2", true);
            editor.putInt("level",2);
            editor.apply();
        }

        // The opening narrator line is voiced at once and its text fades in over 3.5 seconds,
        // matching the fade used for every later beat.
        playSound(R.raw.level_1_god_15);

        TextView level_1_1 = findViewById(R.id.God);
        level_1_1.setText(R.string.level_1_god_15);
        level_1_1.setAlpha(0f);
        level_1_1.animate().alpha(1f).setDuration(3500);

        ImageView back = findViewById(R.id.back);
        back.setImageResource(R.drawable.arthur);
        back.setVisibility(View.VISIBLE);

        Button ButtonNext = findViewById(R.id.ButtonNext);
        ButtonNext.setVisibility(View.GONE);

        Button Button1 = findViewById(R.id.Button1);
        Button Button2 = findViewById(R.id.Button2);
        Button Button3 = findViewById(R.id.Button3);
        LinearLayout Buttons = findViewById(R.id.Buttons);

        // The screen opens with the three choices showing and Next hidden, so the first input is a
        // choice, which runs the k < 11 branch with k equal to 1.
        Buttons.setVisibility(View.VISIBLE);
        Button3.setVisibility(View.VISIBLE);

        Button1.setAlpha(0f);
        Button1.animate().alpha(1f).setDuration(3500);
        Button2.setAlpha(0f);
        Button2.animate().alpha(1f).setDuration(3500);
        Button3.setAlpha(0f);
        Button3.animate().alpha(1f).setDuration(3500);
        ButtonNext.setText(R.string.button_next);

        // Only created here; it stays silent until step 8 starts it, and then only if sound is on.
        mPlayerLake = MediaPlayer.create(this, R.raw.forest);

        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
        TextView TextPlayer2 = findViewById(R.id.TextPlayer2);

        ImageView arrow_close_open = findViewById(R.id.arrow_close_open);

        arrow_close_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Odd count: snapshot each view's visibility, then hide the views and switch
                    // the arrow icon.
                    if (was_open_close % 2 == 1) {
                        if (level_1_1.getVisibility() == View.VISIBLE) {
                            TextGod1Visible = true;
                        } else {
                            TextGod1Visible = false;
                        }
                        level_1_1.setVisibility(View.GONE);

                        if (TextPlayer1.getVisibility() == View.VISIBLE) {
                            TextPlayer1Visible = true;
                        } else {
                            TextPlayer1Visible = false;
                        }
                        TextPlayer1.setVisibility(View.GONE);

                        // TextPlayer2's visibility is captured here and it is hidden further down,
                        // after all the snapshots, so every flag reflects the state from before
                        // this click.
                        if (TextPlayer2.getVisibility() == View.VISIBLE) {
                            TextPlayer2Visible = true;
                        } else {
                            TextPlayer2Visible = false;
                        }

                        if (ButtonNext.getVisibility() == View.VISIBLE) {
                            NextVisible = true;
                        } else {
                            NextVisible = false;
                        }
                        if (Buttons.getVisibility() == View.VISIBLE) {
                            ButtonsVisible = true;
                        } else {
                            ButtonsVisible = false;
                        }

                        // Next and the choice buttons are hidden too, so k cannot advance while
                        // the dialogue is collapsed and the snapshot still matches the screen when
                        // it is restored.
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        TextPlayer2.setVisibility(View.GONE);
                        arrow_close_open.setImageResource(R.drawable.arrow_open);
                        // Incremented on both paths so the parity alternates on every click.
                        was_open_close++;
                    } else {
                        // Restore only what was visible at hide time; a view that was already gone
                        // stays gone.
                        if (TextGod1Visible) {
                            level_1_1.setVisibility(View.VISIBLE);
                        }
                        if (TextPlayer1Visible) {
                            TextPlayer1.setVisibility(View.VISIBLE);
                        }
                        if (TextPlayer2Visible) {
                            TextPlayer2.setVisibility(View.VISIBLE);
                        }
                        if (NextVisible){
                            ButtonNext.setVisibility(View.VISIBLE);
                        }
                        if (ButtonsVisible) {
                            Buttons.setVisibility(View.VISIBLE);
                        }
                        arrow_close_open.setImageResource(R.drawable.arrow_close);
                        was_open_close++;
                    }
                } catch (Exception e) {
                    // Any failure in the toggle is printed and swallowed, so a click never closes
                    // the activity.
                    e.printStackTrace();
                }
            }
        });


        LinearLayout LinearLayoutHead = findViewById(R.id.LinearLayoutHead);
        // Tapping the header opens the secret dialog. Step 2 hides the header, so the secret can
        // only be reached before Next is pressed with k at 2.
        LinearLayoutHead.setOnClickListener(v -> {
            try {
                secret_3();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // The buttons are hidden from step 2 to step 11, so in practice the k < 11 branch runs
        // only at k equal to 1. The k == 12 branch is the second choice, and the else branch is
        // the third choice at k equal to 13.
        Button1.setOnClickListener(v -> {
            try {
                // First choice: hide the save icon, show the reply and the narrator's answer, then
                // swap the choices for Next so the dialogue can go on from step 1.
                if (k < 11) {
                    save_img.setVisibility(View.GONE);
                    playSound(R.raw.level_1_god_16);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_10);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);


                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_16);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);
                }
                else if (k == 12) {
                    // Second choice, reached after Next at step 11 shows the buttons again and
                    // moves k to 12; picking this reply records other_q_3.
                    playSound(R.raw.level_1_god_26);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_18);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_26);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    // Save q_3
                    editor.putBoolean("other_q_3", true);
                    editor.apply();

                } else {
                    // Third choice, reached after Next at step 12 shows the buttons and moves k to
                    // 13, which fails both earlier tests.
                    playSound(R.raw.level_1_god_30);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_21);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_30);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same three-stage structure as Button1 with its own replies; here the first-stage reply
        // records other_q_2.
        Button2.setOnClickListener(v -> {
            try {
                if (k < 11) {
                    save_img.setVisibility(View.GONE);
                    playSound(R.raw.level_1_god_17);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_11);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_17);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);

                    // Save q_2
                    editor.putBoolean("other_q_2", true);
                    editor.apply();

                }
                else if (k == 12) {
                    playSound(R.raw.level_1_god_27);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_19);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_27);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);
                } else {
                    playSound(R.raw.level_1_god_31);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_22);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_31);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Same three-stage structure as Button1; here the third-stage reply records other_q_4.
        Button3.setOnClickListener(v -> {
            try{
                if (k < 11) {
                    save_img.setVisibility(View.GONE);
                    playSound(R.raw.level_1_god_18);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_12);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_18);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);
                }
                else if (k == 12) {
                    playSound(R.raw.level_1_god_28);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_20);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_28);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                } else {
                    playSound(R.raw.level_1_god_32);

                    TextView TextPlayer =findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_23);
                    TextPlayer.setAlpha(1f);
                    TextPlayer.setVisibility(View.VISIBLE);

                    Buttons.setVisibility(View.GONE);
                    ButtonNext.setVisibility(View.VISIBLE);
                    ButtonNext.setAlpha(1f);

                    TextView Text =findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_32);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    // Save q_4
                    editor.putBoolean("other_q_4", true);
                    editor.apply();
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Each branch shows one beat and increments k. For example, pressing Next from k equal to
        // 1 voices god_19, hides the player's reply and leaves k at 2, so the next press runs the
        // k == 2 branch.
        ButtonNext.setOnClickListener(v -> {
            try{
                if (k == 1) {
                    playSound(R.raw.level_1_god_19);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setVisibility(View.GONE);

                    TextView Text = findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_19);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 2) {
                    // Step 2 hides the header, which ends access to the secret, and switches the
                    // background image without any voice clip.
                    LinearLayoutHead.setVisibility(View.GONE);

                    back.setImageResource(R.drawable.sword);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.GONE);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_13);
                    TextPlayer.setVisibility(View.VISIBLE);
                    TextPlayer.setAlpha(0f);
                    TextPlayer.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 3) {
                    playSound(R.raw.level_1_god_20);

                    TextView Text = findViewById(R.id.God);
                    Text.setText(R.string.level_1_god_20);
                    Text.setVisibility(View.VISIBLE);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    k++;

                } else if (k == 4) {
                    playSound(R.raw.level_1_god_21);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_14);
                    TextPlayer.setVisibility(View.VISIBLE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_21);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 5) {
                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.GONE);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_15);
                    TextPlayer.setVisibility(View.VISIBLE);
                    TextPlayer.setAlpha(0f);
                    TextPlayer.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 6) {
                    playSound(R.raw.level_1_god_22);

                    back.setImageResource(R.drawable.drouth);
                    back.setVisibility(View.VISIBLE);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setVisibility(View.GONE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_22);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 7) {
                    back.setImageResource(R.drawable.lake);
                    back.setVisibility(View.VISIBLE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.GONE);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_16);
                    TextPlayer.setVisibility(View.VISIBLE);
                    TextPlayer.setAlpha(0f);
                    TextPlayer.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 8) {
                    playSound(R.raw.level_1_god_23);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setVisibility(View.GONE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_23);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    // Step 8 starts the forest loop directly. The play() call here does nothing,
                    // because k is still 8 and play needs k above 8. After the k++ below,
                    // onResume's play() can restart the loop after a pause.
                    if (sound){
                        mPlayerLake.start();
                        mPlayerLake.setLooping(true);
                        play();
                    }
                    k++;

                } else if (k == 9) {
                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.GONE);

                    TextView TextPlayer = findViewById(R.id.TextPlayer1);
                    TextPlayer.setText(R.string.level_1_user_17);
                    TextPlayer.setVisibility(View.VISIBLE);
                    TextPlayer.setAlpha(0f);
                    TextPlayer.animate().alpha(1f).setDuration(3500);
                    k++;

                } else if (k == 10) {
                    playSound(R.raw.level_1_god_24);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_24);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    k++;
                } else if (k == 11) {
                    playSound(R.raw.level_1_god_25);

                    TextView Text_Player = findViewById(R.id.TextPlayer1);
                    Text_Player.setVisibility(View.GONE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_25);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    // Step 11 brings the choices back and hides Next, so the player has to pick a
                    // reply. Because k becomes 12, that pick runs the k == 12 branches.
                    Buttons.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button1.setAlpha(0f);
                    Button1.animate().alpha(1f).setDuration(3500);
                    Button2.setAlpha(0f);
                    Button2.animate().alpha(1f).setDuration(3500);
                    Button3.setAlpha(0f);
                    Button3.animate().alpha(1f).setDuration(3500);

                    ButtonNext.setVisibility(View.GONE);
                    k++;
                }else if (k == 12) {
                    playSound(R.raw.level_1_god_29);

                    TextView Text_Player = findViewById(R.id.TextPlayer1);
                    Text_Player.setVisibility(View.GONE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_29);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);

                    // Step 12 shows the choices again; k becomes 13, so the next pick falls
                    // through to the else branches.
                    Buttons.setVisibility(View.VISIBLE);
                    Button3.setVisibility(View.VISIBLE);
                    Button1.setAlpha(0f);
                    Button1.animate().alpha(1f).setDuration(3500);
                    Button2.setAlpha(0f);
                    Button2.animate().alpha(1f).setDuration(3500);
                    Button3.setAlpha(0f);
                    Button3.animate().alpha(1f).setDuration(3500);

                    ButtonNext.setVisibility(View.GONE);
                    k++;
                } else if (k == 13) {
                    playSound(R.raw.level_1_god_33);

                    TextView Text_Player = findViewById(R.id.TextPlayer1);
                    Text_Player.setVisibility(View.GONE);

                    TextView Text = findViewById(R.id.God);
                    Text.setVisibility(View.VISIBLE);
                    Text.setText(R.string.level_1_god_33);
                    Text.setAlpha(0f);
                    Text.animate().alpha(1f).setDuration(3500);
                    k++;
                } else {
                    // From k equal to 14 onward, open Level_3 and finish this activity so Back
                    // does not return to it.
                    Intent intent = new Intent(Level_2.this, Level_3.class);
                    startActivity(intent);
                    Level_2.this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Writes the found flag for secret 3 before building the dialog, on every header tap, then
     * shows a titled-less dialog with the secret's image, title and text.
     */
    public void secret_3() {
        SharedPreferences settings = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The "back" preference, true by default, decides whether the dialog background is black
        // or white below.
        boolean black = settings.getBoolean("back", true);
        final Dialog MyDialog = new Dialog(Level_2.this);

        // Mark secret 3 as found
            editor.putBoolean("secret_3", true);
            editor.apply();

        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.secret);

        ImageView image = MyDialog.findViewById(R.id.imageView);
        Button close = MyDialog.findViewById(R.id.close);

        TextView secretTitle, secretDescription;
        secretDescription = MyDialog.findViewById(R.id.secret_descr);
        secretTitle = MyDialog.findViewById(R.id.secret_title);

        image.setImageResource(R.drawable.secret_3);
        secretDescription.setText(R.string.secret_3);
        secretTitle.setText(R.string.secret_title_3);
        close.setEnabled(true);

        // Close cancels the dialog; the secret flag is already saved at that point.
        close.setOnClickListener(v -> MyDialog.cancel());

        MyDialog.show();
        // Change dialog window background color
        if (black) {
            // requireNonNull turns a missing dialog window into an immediate exception instead of
            // a later null dereference.
            Objects.requireNonNull(MyDialog.getWindow()).setBackgroundDrawableResource(android.R.color.black);
        } else {
            Objects.requireNonNull(MyDialog.getWindow()).setBackgroundDrawableResource(android.R.color.white);
        }
    }

    @Override
    public void onBackPressed() {
        // Stop any voice clip and the forest loop before returning to MainActivity. If something
        // throws, the trace is printed and finish below still closes this screen.
        try {
            if (mPlayerGod != null && mPlayerGod.isPlaying()) {
                mPlayerGod.stop();
            }
            if (mPlayerLake != null && mPlayerLake.isPlaying()) {
                mPlayerLake.stop();

            }
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();

    }


    // Lake MediaPlayer_____________________________________________________________________________________________
    private void initializeForestMediaPlayer() {
        mPlayerLake = MediaPlayer.create(Level_2.this, R.raw.forest);
        mPlayerLake.setLooping(true);
        mPlayerLake.setVolume(0.5f, 0.5f);
    }

    /**
     * Starts the forest loop only when it exists, is not already playing, sound is on and k is
     * above 8, past the step that starts it. At k==9, for example, it starts, and at k==8 or k==3
     * it does nothing.
     */
    private void play() {
        // Null after onDestroy's stop(true) has released the player.
        if (mPlayerLake == null) {
            return;
        }
        // Start playback if it is not playing yet, sound is on and k > 8
        if (!mPlayerLake.isPlaying() && k > 8 && getSharedPreferences("Save", MODE_PRIVATE).getBoolean("sound", true)) {
            mPlayerLake.start();
        }
    }
    /**
     * With isGone false the loop is only paused, so it can resume later. With true it is also
     * stopped, released and cleared, so the player cannot be used again.
     */
    private void stop(boolean isGone) {
        if (mPlayerLake == null) {
            return;
        }
        // If the player is running, pause it
        if (mPlayerLake.isPlaying()) {
            mPlayerLake.pause();
        }
        if (isGone) {
            mPlayerLake.stop();
            mPlayerLake.release();
            mPlayerLake = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.showExitDialogIfOffline(this);
        // Resumes the forest loop after a pause, subject to play's step and sound checks.
        play();
    }

    @Override
    protected void onPause() {
        // stop(false) pauses the loop first, so the isPlaying check below is false for it and the
        // loop stays paused rather than stopped, which lets onResume start it again. The voice
        // clip is stopped and is not resumed; the next playSound resets and releases it.
        stop(false);
        // Stop both players (music and voice)
        if (mPlayerGod != null && mPlayerGod.isPlaying()) {
            mPlayerGod.stop();
        }
        if (mPlayerLake != null && mPlayerLake.isPlaying()) {
            mPlayerLake.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the forest and voice players when the activity is destroyed.
        stop(true);
        // The forest player was released by stop(true) just above; the voice player is released
        // here.
        if (mPlayerGod != null) {
            mPlayerGod.release();
        }
        super.onDestroy();
    }

    private void playSound(int resourceId) {
        SharedPreferences settings = getSharedPreferences("Save", MODE_PRIVATE);
        // The setting is read fresh on every call, so turning sound off stops new clips from the
        // next beat on.
        boolean Sound = settings.getBoolean("sound", true);

        if (Sound) {
            // The previous clip is reset and released before a new player is made, so clips never
            // overlap and only one voice player is held at a time. When sound is off this whole
            // block is skipped and any earlier player is left as it is.
            if (mPlayerGod != null) {
                mPlayerGod.reset();
                mPlayerGod.release();
            }
            mPlayerGod = MediaPlayer.create(this, resourceId);
            mPlayerGod.start();
        }
    }
}
