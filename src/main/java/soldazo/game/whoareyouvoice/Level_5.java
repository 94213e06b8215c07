/*
 * Runs one level of a voiced, illustrated branching story as an Android screen. Each tap changes a
 * narrator line, a background picture and a sound clip, and at fixed steps the player picks one of
 * three answers. The step counter k and the route number way_trip are instance fields shared by
 * four click listeners registered in onCreate. The first answer picks the route; after that the
 * Next listener and the three answer listeners take turns, each doing its step and then adding one
 * to k. Some answers store flags in the "Save" preferences, and the last Next tap of a route opens
 * Level_end.
 */
package soldazo.game.whoareyouvoice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;
import soldazo.game.whoareyouvoice.adsv2.AdsManager;

/**
 * All game state lives in instance fields, while the views are locals in onCreate that the
 * anonymous listeners capture. A new instance always starts at k == 1 with way_trip 0, because
 * only the field initialisers and the listeners set them.
 */
public class Level_5 extends AppCompatActivity
{
    /**
     * Переменные проверки положения игры
     */
    boolean TextGod1Visible;
    /**
     * These flags, with TextGod1Visible above, are written only by the collapse branch of the
     * arrow listener and read only by its restore branch. Each one records whether its view was
     * VISIBLE at the moment of collapse. Restore can only run after a collapse has raised the
     * counter to an even value, so every flag is set before it is read.
     */
    boolean TextPlayer1Visible;
    boolean TextPlayer2Visible;
    boolean NextVisible;
    boolean ButtonsVisible;
    /**
     * Переменные ходов-флаги запоминания открытия текста
     */
    public int k = 1;
    public int fable = 0;
    /**
     * Holds the route chosen by the first answer. It is 0 until then and becomes 1, 2 or 3 when
     * Button1, Button2 or Button3 is tapped at k == 1. Nothing in this file changes it afterwards.
     * Every handler branches first on way_trip and then on k (declared above, starting at 1 and
     * raised by one after each handled tap), so the pair names one scene. For example, way_trip 2
     * with k 4 is the narrator line level_1_god_104, reached through Next.
     */
    int way_trip = 0;
    /**
     * Parity switch for the arrow button. The value starts odd, so the first tap collapses the
     * dialogue, and every tap adds one, so taps alternate between collapsing (odd) and restoring
     * (even). Example: 1 collapses and becomes 2, then 2 restores and becomes 3.
     */
    int was_open_close=1;
    /**
     * @param mPlayer -
     * Минигодуль для воспроизведения звука
     */
    MediaPlayer mPlayer = null;

    /**
     * Plays one raw clip. It reads the "sound" preference on every call, so the current setting is
     * always used, and a missing key counts as on. When sound is on, any earlier player is reset
     * and released before a new one is created, so at most one clip plays at a time. When sound is
     * off, the method leaves mPlayer untouched and plays nothing.
     */
    private void playSound(int soundResId) {

        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        boolean issoundOn = sharedPreferences.getBoolean("sound", true);
        if (issoundOn) {
            if (mPlayer != null) {
                // Reset returns the old player to its idle state and release frees it. The field
                // is overwritten two lines later, so the released object is not used again.
                mPlayer.reset();

                mPlayer.release();
            }
            // MediaPlayer.create returns a player that is already prepared, which is why start can
            // follow at once without a prepare call.
            mPlayer = MediaPlayer.create(this, soundResId);
            mPlayer.start();
        }

    }



    /**
     * Sets up the opening scene and registers the four listeners; after this method returns, all
     * progress happens in those listeners. Because the views are locals, only the listeners
     * created here can reach them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and the hidden action bar are applied before the layout is inflated
        // below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Показать полноэкранную рекламу
        AdsManager.showInterstitial(this);
        // The level_3 layout is reused for this level. Every id looked up below must exist in it,
        // because this method has no try block and a call on a missing view would throw.
        setContentView(R.layout.level_3);
        SharedPreferences sharedPreferences = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // One editor is created here and captured by the answer listeners, which reuse it for
        // every flag. Each put is followed by apply, which saves to disk asynchronously.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // level_open_5 is false only on the first visit to this level, since the block below sets
        // it to true.
        boolean level_open_5 = sharedPreferences.getBoolean("level_open_5", false);
        Button Button1;
        Button Button2;
        Button Button3;
        LinearLayout Buttons = findViewById(R.id.Buttons);

        // The answer row is shown from the start because the opening scene is a question, and
        // ButtonNext is hidden a few lines below.
        Buttons.setVisibility(View.VISIBLE);
        TextView level_1_1 = findViewById(R.id.God);
        ImageView back = findViewById(R.id.back);
        final ImageView save_img = findViewById(R.id.save);
        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
        Button1 = findViewById(R.id.Button1);
        Button2 = findViewById(R.id.Button2);
        Button3 = findViewById(R.id.Button3);
        // Opening background; each route replaces it on its first Next step.
        back.setImageResource(R.drawable.zebra);
        back.setVisibility(View.VISIBLE);
        if (level_open_5 == false) {
            editor.putBoolean("level_open_5", true);
            // The level number is written only on this first visit, in the same apply as the open
            // flag. The save icon is made visible only in that case.
            editor.putInt("level", 5);
            editor.apply();
            save_img.setVisibility(View.VISIBLE);
        }


        Button ButtonNext = findViewById(R.id.ButtonNext);
        ButtonNext.setText(R.string.button_next);
        // With Next hidden, the first tap must be an answer. Only the answer listeners handle k ==
        // 1, and that is where way_trip is set.
        ButtonNext.setVisibility(View.GONE);
        level_1_1.setText(R.string.level_1_god_71);
        // This fade is used at every scene change: alpha is set to 0 and then animated to 1 over
        // 3500 ms. Setting 0 first makes the fade restart even when the view is already fully
        // shown.
        level_1_1.setAlpha(0);
        level_1_1.animate().alpha(1f).setDuration(3500);
        // Button3 is made visible explicitly, and all three buttons fade in together with the
        // opening narrator line.
        Button3.setVisibility(View.VISIBLE);
        Button1.setAlpha(0);
        Button1.animate().alpha(1f).setDuration(3500);
        Button2.setAlpha(0);
        Button2.animate().alpha(1f).setDuration(3500);
        Button3.setAlpha(0);
        Button3.animate().alpha(1f).setDuration(3500);
        // TextPlayer2 is touched only by the arrow listener, which hides it and later restores it;
        // nothing in this file gives it text.
        TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
        // The clip plays while the opening text is still fading in.
        playSound(R.raw.level_1_god_71);
        final ImageView arrow_close_open = findViewById(R.id.arrow_close_open);
        // Collapses or restores the dialogue area. A collapse records the visibility of five views
        // and then hides them all, so while the area is collapsed neither Next nor any answer can
        // be tapped, and k cannot change.
        arrow_close_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The test is true for the starting value 1 and for every later odd value,
                    // which selects the collapse branch.
                    if ((was_open_close % 2) == 1) {

                        // Each flag is captured before its view is hidden. If the two steps were
                        // swapped, every flag would read GONE and the restore would bring nothing
                        // back.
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
                        if (TextPlayer2.getVisibility() == View.VISIBLE) {
                            TextPlayer2Visible = true;
                        } else {
                            TextPlayer2Visible = false;
                        }

                        // Example: collapsing after an answer, while Next is VISIBLE and Buttons
                        // is GONE, stores NextVisible true and ButtonsVisible false. Restoring
                        // then shows only Next, and the player resumes at the same step.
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

                        // Hiding the Buttons container hides all three answer buttons at once.
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        TextPlayer2.setVisibility(View.GONE);
                        // The icon changes to arrow_open while collapsed and back to arrow_close
                        // on restore. The counter is raised in both branches, so the next tap
                        // takes the other branch.
                        arrow_close_open.setImageResource(R.drawable.arrow_open);
                        was_open_close++;
                    } else {
                        // Restore shows only the views that were VISIBLE at collapse. The others
                        // stay GONE, which is how the collapse left them.
                        if (TextGod1Visible) {

                            level_1_1.setVisibility(View.VISIBLE);
                        }
                        if (TextPlayer1Visible) {

                            TextPlayer1.setVisibility(View.VISIBLE);
                        }
                        if (TextPlayer2Visible) {

                            TextPlayer2.setVisibility(View.VISIBLE);
                        }
                        if (NextVisible) {

                            ButtonNext.setVisibility(View.VISIBLE);
                        }
                        if (ButtonsVisible) {
                            Buttons.setVisibility(View.VISIBLE);
                        }
                        // The restore branch ends the same way as the collapse branch: it swaps
                        // the icon and moves the counter to an odd value.
                        arrow_close_open.setImageResource(R.drawable.arrow_close);
                        was_open_close++;
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Plays the narrator-only steps of the chosen route. It branches on way_trip, then on k,
        // shows that step, and adds one to k after the branch. A step that shows the answer row
        // hides Next, so the following tap must come from an answer button. A step that keeps Next
        // visible leads straight into another Next step. Any k with no entry in the route ends the
        // level.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Route 1 (chosen with Button1): Next handles k 2, 3, 5, 7, 9, 11, 13, 14, 16
                    // and 17, answers handle 4, 6, 8, 10, 12, 15 and 18, and Next at k 19 ends the
                    // level. Trace: the first answer makes k 2; Next at 2 keeps Next shown and
                    // makes 3; Next at 3 shows the answers and makes 4; an answer at 4 makes 5.
                    if (way_trip == 1) {
                        // First scene of the route: the background changes to hollywood and Next
                        // stays visible, so two Next taps in a row come before the first question.
                        if (k == 2) {
                            playSound(R.raw.level_1_god_73);
                            back.setImageResource(R.drawable.hollywood);
                            level_1_1.setText(R.string.level_1_god_73);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);
                        } else if (k == 3) {
                            playSound(R.raw.level_1_god_74);
                            level_1_1.setText(R.string.level_1_god_74);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);

                        } else if (k == 5) {
                            playSound(R.raw.level_1_god_76);
                            level_1_1.setText(R.string.level_1_god_76);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 7) {
                            playSound(R.raw.level_1_god_80);
                            back.setImageResource(R.drawable.hollywood_2);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_80);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 9) {
                            playSound(R.raw.level_1_god_84);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_84);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 11) {
                            playSound(R.raw.level_1_god_88);
                            back.setImageResource(R.drawable.hollywood_3);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_88);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 13) {
                            playSound(R.raw.level_1_god_92);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_92);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);

                        } else if (k == 14) {
                            playSound(R.raw.level_1_god_93);
                            back.setImageResource(R.drawable.hollywood_4);
                            level_1_1.setText(R.string.level_1_god_93);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 16) {
                            playSound(R.raw.level_1_god_97);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_97);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);

                        } else if (k == 17) {
                            playSound(R.raw.level_1_god_98);
                            back.setImageResource(R.drawable.hollywood_5);
                            level_1_1.setText(R.string.level_1_god_98);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else {
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();
                            }
                            Intent intent = new Intent(Level_5.this, Level_end.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (way_trip == 2) {
                        if (k == 2) {
                            playSound(R.raw.level_1_god_100);
                            back.setImageResource(R.drawable.dino);
                            level_1_1.setText(R.string.level_1_god_100);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 4) {
                            playSound(R.raw.level_1_god_104);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_104);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);

                        } else if (k == 5) {
                            playSound(R.raw.level_1_god_105);
                            back.setImageResource(R.drawable.dino);
                            level_1_1.setText(R.string.level_1_god_105);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 7) {
                            playSound(R.raw.level_1_god_109);
                            TextPlayer1.setVisibility(View.GONE);
                            back.setImageResource(R.drawable.dino_2);
                            level_1_1.setText(R.string.level_1_god_109);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 9) {
                            playSound(R.raw.level_1_god_113);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_113);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);

                        } else if (k == 11) {
                            playSound(R.raw.level_1_god_117);
                            TextPlayer1.setVisibility(View.GONE);
                            back.setImageResource(R.drawable.dino_3);
                            level_1_1.setText(R.string.level_1_god_117);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 13) {
                            playSound(R.raw.level_1_god_121);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_121);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 15) {
                            playSound(R.raw.level_1_god_125);
                            back.setImageResource(R.drawable.dino_4);
                            level_1_1.setText(R.string.level_1_god_125);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else {
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();
                            }
                            Intent intent = new Intent(Level_5.this, Level_end.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        // First scene of route 3: house_1 as the background, with the answer row
                        // faded in for the question at k 3.
                        if (k == 2) {
                            playSound(R.raw.level_1_god_129);
                            back.setImageResource(R.drawable.house_1);
                            level_1_1.setText(R.string.level_1_god_129);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 4) {
                            playSound(R.raw.level_1_god_133);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_133);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);

                        } else if (k == 5) {
                            playSound(R.raw.level_1_god_134);
                            back.setImageResource(R.drawable.house_2);
                            level_1_1.setText(R.string.level_1_god_134);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                            Button1.setAlpha(0);
                            Button1.animate().alpha(1f).setDuration(3500);
                            Button2.setAlpha(0);
                            Button2.animate().alpha(1f).setDuration(3500);
                            Button3.setAlpha(0);
                            Button3.animate().alpha(1f).setDuration(3500);
                        } else if (k == 7) {
                            playSound(R.raw.level_1_god_136);
                            back.setImageResource(R.drawable.house_3);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_136);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                        } else if (k == 9) {
                            playSound(R.raw.level_1_god_140);
                            back.setImageResource(R.drawable.house_4);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_140);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                        } else if (k == 11) {
                            playSound(R.raw.level_1_god_144);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_144);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                        } else if (k == 13) {
                            playSound(R.raw.level_1_god_148);
                            back.setImageResource(R.drawable.house_5);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_148);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                        } else if (k == 15) {
                            playSound(R.raw.level_1_god_152);
                            back.setImageResource(R.drawable.house_6);
                            TextPlayer1.setVisibility(View.GONE);
                            level_1_1.setText(R.string.level_1_god_152);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.GONE);
                            Buttons.setVisibility(View.VISIBLE);
                        } else
                        {
                            if (mPlayer != null && mPlayer.isPlaying()) {
                                mPlayer.stop();
                            }
                            Intent intent = new Intent(Level_5.this, Level_end.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                    // A single increment after the branch moves each Next tap on by exactly one
                    // step, including the tap that ends the level.
                    k++;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
            // Handles Button1 both as the first choice, which picks route 1, and as the first of
            // three answers to each later question. The k == 1 block does not return. After it
            // sets way_trip, control reaches the route tables below, which have no k == 1 entry,
            // and then k becomes 2.
            Button1.setOnClickListener(new View.OnClickListener()
            {

                public void onClick(View v) {
                    try {
                        if (k == 1) {
                            // The save icon shown on a first visit is hidden as soon as play
                            // starts.
                            save_img.setVisibility(View.GONE);
                            playSound(R.raw.level_1_god_72);
                            level_1_1.setText(R.string.level_1_god_72);
                            // The narrator view is made visible before its fade, so the intro line
                            // appears no matter what state the view was in.
                            level_1_1.setVisibility(View.VISIBLE);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            // ButtonNext is given full opacity explicitly rather than faded, so it
                            // can be tapped and read at once.
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);
                            ButtonNext.setAlpha(1f);
                            // Set after the intro line and before the route tables below, so it
                            // decides the route for every later step.
                            way_trip = 1;

                        }
                        // Route 1 answers. Each one shows the player's line in TextPlayer1 at full
                        // opacity at once, fades in the narrator's reply, then hides the answers
                        // and shows Next, so the next tap is a Next step. In every route, the user
                        // line ids for one step run in button order; for example, k 4 uses
                        // level_1_user_63, 64 and 65 for Button1, Button2 and Button3.
                        if (way_trip == 1) {
                            // All three buttons use the narrator reply level_1_god_75 here. Only
                            // Button1 stores a flag at this step, secret_hollywood_1.
                            if (k == 4) {
                                playSound(R.raw.level_1_god_75);
                                TextPlayer1.setText(R.string.level_1_user_63);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_75);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                                // This file only ever sets these flags to true, so choosing the
                                // same answer again rewrites the same value. Each route has one
                                // flag per question, numbered in question order and tied to one
                                // button: secret_hollywood_1 to 7 belong to k 4, 6, 8, 10, 12, 15
                                // and 18. Collecting all seven in one playthrough requires the
                                // flagged button at every step.
                                editor.putBoolean("secret_hollywood_1", true);
                                editor.apply();

                            } else if (k == 6) {
                                playSound(R.raw.level_1_god_77);
                                TextPlayer1.setText(R.string.level_1_user_66);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_77);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);

                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 8) {
                                // Button1 owns the flag at k 8 (secret_hollywood_3) and at k 10
                                // (secret_hollywood_4).
                                playSound(R.raw.level_1_god_81);
                                TextPlayer1.setText(R.string.level_1_user_69);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_81);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_hollywood_3", true);
                                editor.apply();
                            } else if (k == 10) {
                                playSound(R.raw.level_1_god_85);
                                TextPlayer1.setText(R.string.level_1_user_72);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_85);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                                editor.putBoolean("secret_hollywood_4", true);
                                editor.apply();
                            } else if (k == 12) {
                                playSound(R.raw.level_1_god_89);
                                TextPlayer1.setText(R.string.level_1_user_75);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_89);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 15) {
                                playSound(R.raw.level_1_god_94);
                                TextPlayer1.setText(R.string.level_1_user_78);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_94);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                                editor.putBoolean("secret_hollywood_6", true);
                                editor.apply();
                            } else if (k == 18) {
                                playSound(R.raw.level_1_god_99);
                                TextPlayer1.setText(R.string.level_1_user_81);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_99);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            }
                        } else if (way_trip == 2) {
                            if (k == 3) {
                                playSound(R.raw.level_1_god_101);
                                TextPlayer1.setText(R.string.level_1_user_84);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_101);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_dino_1", true);
                                editor.apply();
                            } else if (k == 6) {
                                playSound(R.raw.level_1_god_106);
                                TextPlayer1.setText(R.string.level_1_user_87);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_106);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_dino_2", true);
                                editor.apply();
                            } else if (k == 8) {
                                playSound(R.raw.level_1_god_110);
                                TextPlayer1.setText(R.string.level_1_user_90);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_110);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                                editor.putBoolean("secret_dino_3", true);
                                editor.apply();
                            } else if (k == 10) {
                                playSound(R.raw.level_1_god_114);
                                TextPlayer1.setText(R.string.level_1_user_93);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_114);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 12) {
                                playSound(R.raw.level_1_god_118);
                                TextPlayer1.setText(R.string.level_1_user_96);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_118);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 14) {
                                playSound(R.raw.level_1_god_122);
                                TextPlayer1.setText(R.string.level_1_user_99);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_122);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 16) {
                                playSound(R.raw.level_1_god_126);
                                TextPlayer1.setText(R.string.level_1_user_102);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_126);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            }
                        } else if (way_trip == 3) {
                            // Route 3 answers follow the same k values as route 2. Button1 stores
                            // secret_house_1 at k 3 and later secret_house_3, 4 and 6.
                            if (k == 3) {
                                playSound(R.raw.level_1_god_130);
                                TextPlayer1.setText(R.string.level_1_user_105);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_130);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_house_1", true);
                                editor.apply();
                            } else if (k == 6) {
                                playSound(R.raw.level_1_god_135);
                                TextPlayer1.setText(R.string.level_1_user_108);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_135);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                            } else if (k == 8) {
                                playSound(R.raw.level_1_god_137);
                                TextPlayer1.setText(R.string.level_1_user_111);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_137);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_house_3", true);
                                editor.apply();
                            } else if (k == 10) {
                                playSound(R.raw.level_1_god_141);
                                TextPlayer1.setText(R.string.level_1_user_114);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_141);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                                editor.putBoolean("secret_house_4", true);
                                editor.apply();
                            } else if (k == 12) {
                                playSound(R.raw.level_1_god_145);
                                TextPlayer1.setText(R.string.level_1_user_117);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_145);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 14) {
                                playSound(R.raw.level_1_god_149);
                                TextPlayer1.setText(R.string.level_1_user_120);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_149);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_house_6", true);
                                editor.apply();
                            } else if (k == 16) {
                                playSound(R.raw.level_1_god_153);
                                TextPlayer1.setText(R.string.level_1_user_123);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_153);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            }

                        }
                        // After the k == 1 intro this makes k 2, which hands the next step to
                        // Next. After any answer it moves k to the following Next step.
                        k++;
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
                // Same structure as Button1 for the second button. At k == 1 it picks route 2, and
                // later it gives the second answer at each question step. Its flags are
                // secret_hollywood_2 and 7, secret_dino_6 and 7, and secret_house_5.
                Button2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        try {
                            if (k == 1) {
                                save_img.setVisibility(View.GONE);
                                playSound(R.raw.level_1_god_72);

                                level_1_1.setText(R.string.level_1_god_72);
                                level_1_1.setVisibility(View.VISIBLE);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                ButtonNext.setAlpha(1f);
                                // Route 2 is fixed here, before the route tables below are
                                // consulted.
                                way_trip = 2;
                            }
                            if (way_trip == 1) {
                                if (k == 4) {
                                    playSound(R.raw.level_1_god_75);
                                    TextPlayer1.setText(R.string.level_1_user_64);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_75);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);

                                } else if (k == 6) {
                                    playSound(R.raw.level_1_god_78);
                                    TextPlayer1.setText(R.string.level_1_user_67);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_78);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                    // Route 1's flag at k 6 belongs to this button.
                                    editor.putBoolean("secret_hollywood_2", true);
                                    editor.apply();
                                } else if (k == 8) {
                                    playSound(R.raw.level_1_god_82);
                                    TextPlayer1.setText(R.string.level_1_user_70);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_82);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 10) {
                                    playSound(R.raw.level_1_god_86);
                                    TextPlayer1.setText(R.string.level_1_user_73);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_86);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 12) {
                                    playSound(R.raw.level_1_god_90);
                                    TextPlayer1.setText(R.string.level_1_user_76);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_90);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 15) {
                                    playSound(R.raw.level_1_god_95);
                                    TextPlayer1.setText(R.string.level_1_user_79);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_95);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 18) {
                                    playSound(R.raw.level_1_god_99);
                                    TextPlayer1.setText(R.string.level_1_user_82);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_99);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                    // Route 1's flag for its last question, secret_hollywood_7,
                                    // belongs to this button.
                                    editor.putBoolean("secret_hollywood_7", true);
                                    editor.apply();
                                }
                            } else if (way_trip == 2) {
                                if (k == 3) {
                                    playSound(R.raw.level_1_god_102);
                                    TextPlayer1.setText(R.string.level_1_user_85);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_102);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 6) {
                                    playSound(R.raw.level_1_god_107);
                                    TextPlayer1.setText(R.string.level_1_user_88);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_107);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 8) {
                                    playSound(R.raw.level_1_god_111);
                                    TextPlayer1.setText(R.string.level_1_user_91);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_111);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 10) {
                                    playSound(R.raw.level_1_god_115);
                                    TextPlayer1.setText(R.string.level_1_user_94);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_115);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 12) {
                                    playSound(R.raw.level_1_god_119);
                                    TextPlayer1.setText(R.string.level_1_user_97);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_119);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 14) {
                                    playSound(R.raw.level_1_god_123);
                                    TextPlayer1.setText(R.string.level_1_user_100);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_123);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                    // Route 2's last two flags, secret_dino_6 at k 14 and
                                    // secret_dino_7 at k 16, both belong to Button2.
                                    editor.putBoolean("secret_dino_6", true);
                                    editor.apply();
                                } else if (k == 16) {
                                    playSound(R.raw.level_1_god_127);
                                    TextPlayer1.setText(R.string.level_1_user_103);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_127);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                    editor.putBoolean("secret_dino_7", true);
                                    editor.apply();
                                }
                            } else {
                                if (k == 3) {
                                    playSound(R.raw.level_1_god_131);
                                    TextPlayer1.setText(R.string.level_1_user_106);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_131);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);

                                } else if (k == 6) {
                                    playSound(R.raw.level_1_god_135);
                                    TextPlayer1.setText(R.string.level_1_user_109);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_135);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);

                                } else if (k == 8) {
                                    playSound(R.raw.level_1_god_138);
                                    TextPlayer1.setText(R.string.level_1_user_112);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_138);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 10) {
                                    playSound(R.raw.level_1_god_142);
                                    TextPlayer1.setText(R.string.level_1_user_115);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_142);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 12) {
                                    playSound(R.raw.level_1_god_146);
                                    TextPlayer1.setText(R.string.level_1_user_118);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_146);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                    // Route 3's flag at k 12, secret_house_5, belongs to this
                                    // button.
                                    editor.putBoolean("secret_house_5", true);
                                    editor.apply();
                                } else if (k == 14) {
                                    playSound(R.raw.level_1_god_150);
                                    TextPlayer1.setText(R.string.level_1_user_121);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_150);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                } else if (k == 16) {
                                    playSound(R.raw.level_1_god_154);
                                    TextPlayer1.setText(R.string.level_1_user_124);
                                    TextPlayer1.setVisibility(View.VISIBLE);
                                    TextPlayer1.setAlpha(1f);
                                    level_1_1.setText(R.string.level_1_god_154);
                                    level_1_1.setAlpha(0);
                                    level_1_1.animate().alpha(1f).setDuration(3500);
                                    ButtonNext.setVisibility(View.VISIBLE);
                                    Buttons.setVisibility(View.GONE);
                                }
                            }

                            // Same single increment as in the other listeners, so every handled
                            // tap moves the story by one step.
                            k++;
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            // Third answer at each question step and, at k == 1, the choice of route 3. Its flags
            // are secret_hollywood_5, secret_dino_4 and 5, and secret_house_2 and 7.
            Button3.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    try {
                        if (k == 1) {
                            save_img.setVisibility(View.GONE);
                            playSound(R.raw.level_1_god_72);
                            level_1_1.setText(R.string.level_1_god_72);
                            level_1_1.setVisibility(View.VISIBLE);
                            level_1_1.setAlpha(0);
                            level_1_1.animate().alpha(1f).setDuration(3500);
                            ButtonNext.setVisibility(View.VISIBLE);
                            Buttons.setVisibility(View.GONE);
                            ButtonNext.setAlpha(1f);
                            // Route 3 is fixed here; Next then reaches it through its final else
                            // branch.
                            way_trip = 3;
                        }
                        if (way_trip == 1) {
                            if (k == 4) {
                                playSound(R.raw.level_1_god_75);
                                TextPlayer1.setText(R.string.level_1_user_65);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_75);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 6) {
                                playSound(R.raw.level_1_god_79);
                                TextPlayer1.setText(R.string.level_1_user_68);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_79);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 8) {
                                playSound(R.raw.level_1_god_83);
                                TextPlayer1.setText(R.string.level_1_user_71);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_83);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 10) {
                                playSound(R.raw.level_1_god_87);
                                TextPlayer1.setText(R.string.level_1_user_74);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_87);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 12) {
                                playSound(R.raw.level_1_god_91);
                                TextPlayer1.setText(R.string.level_1_user_77);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_91);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                // Route 1's flag at k 12, secret_hollywood_5, belongs to Button3.
                                editor.putBoolean("secret_hollywood_5", true);
                                editor.apply();
                            } else if (k == 15) {
                                playSound(R.raw.level_1_god_96);
                                TextPlayer1.setText(R.string.level_1_user_80);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_96);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 18) {
                                playSound(R.raw.level_1_god_99);
                                TextPlayer1.setText(R.string.level_1_user_83);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_99);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            }
                        } else if (way_trip == 2) {
                            if (k == 3) {
                                playSound(R.raw.level_1_god_103);
                                TextPlayer1.setText(R.string.level_1_user_86);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_103);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 6) {
                                playSound(R.raw.level_1_god_108);
                                TextPlayer1.setText(R.string.level_1_user_89);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_108);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 8) {
                                playSound(R.raw.level_1_god_112);
                                TextPlayer1.setText(R.string.level_1_user_92);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_112);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 10) {
                                playSound(R.raw.level_1_god_116);
                                TextPlayer1.setText(R.string.level_1_user_95);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_116);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                                // Button3 owns two consecutive route 2 flags: secret_dino_4 at k
                                // 10 and secret_dino_5 at k 12.
                                editor.putBoolean("secret_dino_4", true);
                                editor.apply();
                            } else if (k == 12) {
                                playSound(R.raw.level_1_god_120);
                                TextPlayer1.setText(R.string.level_1_user_98);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_120);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_dino_5", true);
                                editor.apply();
                            } else if (k == 14) {
                                playSound(R.raw.level_1_god_124);
                                TextPlayer1.setText(R.string.level_1_user_101);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_124);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 16) {
                                playSound(R.raw.level_1_god_128);
                                TextPlayer1.setText(R.string.level_1_user_104);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_128);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            }
                        } else {
                            // Route 3 answers for Button3, the branch every way_trip other than 1
                            // or 2 reaches.
                            if (k == 3) {
                                playSound(R.raw.level_1_god_132);
                                TextPlayer1.setText(R.string.level_1_user_107);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_132);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 6) {
                                playSound(R.raw.level_1_god_135);
                                TextPlayer1.setText(R.string.level_1_user_110);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_135);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                editor.putBoolean("secret_house_2", true);
                                editor.apply();
                            } else if (k == 8) {
                                playSound(R.raw.level_1_god_139);
                                TextPlayer1.setText(R.string.level_1_user_113);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_139);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 10) {
                                playSound(R.raw.level_1_god_143);
                                TextPlayer1.setText(R.string.level_1_user_116);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_143);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 12) {
                                playSound(R.raw.level_1_god_147);
                                TextPlayer1.setText(R.string.level_1_user_119);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_147);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                            } else if (k == 14) {
                                playSound(R.raw.level_1_god_151);
                                TextPlayer1.setText(R.string.level_1_user_122);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_151);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);

                            } else if (k == 16) {
                                playSound(R.raw.level_1_god_155);
                                TextPlayer1.setText(R.string.level_1_user_125);
                                TextPlayer1.setVisibility(View.VISIBLE);
                                TextPlayer1.setAlpha(1f);
                                level_1_1.setText(R.string.level_1_god_155);
                                level_1_1.setAlpha(0);
                                level_1_1.animate().alpha(1f).setDuration(3500);
                                ButtonNext.setVisibility(View.VISIBLE);
                                Buttons.setVisibility(View.GONE);
                                // Route 3's last flag, secret_house_7 at k 16, belongs to this
                                // button.
                                editor.putBoolean("secret_house_7", true);
                                editor.apply();
                            }
                        }
                        k++;
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });

    }


    /**
     * Leaves the level for MainActivity. The base back handling runs first, then a playing clip is
     * stopped, MainActivity is started and this screen is finished. The trailing finish also runs
     * when the try block throws, so the screen closes in either case.
     */
    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.stop();
            }

            Intent intent = new Intent(Level_5.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }
    /**
     * Stops the clip when the screen loses focus. The player is stopped but not released, so it
     * stays in mPlayer until the next playSound or onDestroy releases it.
     */
    @Override
    protected void onPause() {

        // stop is called only while a clip is playing. Because playSound builds a fresh player for
        // each scene, a clip stopped here does not resume on return; sound comes back with the
        // next scene change.
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.stop();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so this helper is called when the screen first
        // appears and again on each return to it.
        AdsHelper.showExitDialogIfOffline(this);
    }

    @Override
    protected void onDestroy() {
        // The last player is released here whether onPause stopped it, a level exit stopped it, or
        // it finished on its own.
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }
}
