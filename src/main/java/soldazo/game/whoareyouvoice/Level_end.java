/*
 * Plays the closing dialogue scene. Each tap on Next advances the step counter, alternating a
 * voiced god line with a player reply. One three-way choice in the middle advances the same
 * counter. onCreate sets up the views and wires every listener, and all listeners share step, the
 * visibility flags and the single MediaPlayer held in mPlayerGod. After the last step the Passing
 * screen opens, while Back returns to MainActivity. The lifecycle callbacks stop the voice on
 * pause and release it on destroy.
 */
package soldazo.game.whoareyouvoice;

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

import java.util.Random;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;
import soldazo.game.whoareyouvoice.adsv2.AdsManager;

public class Level_end extends AppCompatActivity {
    /**
     * Dialogue position, advanced by Next and by the choice buttons. Next has branches for 1 to 3
     * and 5 to 10, and the choice buttons move it from 4 to 5. Any value without a branch, such as
     * 11 after the tenth Next tap, leaves for Passing.
     */
    int step = 1;
    /**
     * Snapshot of which dialogue views were visible when the arrow collapsed the panel; only those
     * are shown again when it reopens.
     */
    boolean TextGod1Visible, TextPlayer1Visible, TextPlayer2Visible, NextVisible, ButtonsVisible;

    MediaPlayer mPlayerGod = null;

    /**
     * Releases the previous player before creating a new one, so at most one voice line exists and
     * plays at a time. MediaPlayer.create returns null on failure; start() then throws, and the
     * calling listener's catch swallows it. With the "sound" preference off nothing plays.
     */
    private void playSound(int soundId) {
        if (!getSharedPreferences("Save", MODE_PRIVATE).getBoolean("sound", true)) {
            return;
        }
        if (mPlayerGod != null) {
            mPlayerGod.reset();
            mPlayerGod.release();
        }
        mPlayerGod = MediaPlayer.create(this, soundId);
        mPlayerGod.start();
    }
    /**
     * Odd means the panel is expanded, so the next arrow tap collapses it; each tap increments the
     * value and flips the parity.
     */
    int was_open_close = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ============= полноэкранный режим =====================
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // ============= скрываем верхнюю панель (action bar) =============
        if (getSupportActionBar() != null) { getSupportActionBar().hide(); }

        setContentView(R.layout.level_3);

        // Інтерстишиал — рандом: если выпадает 3 – показываем
        Random rnd = new Random();
        // nextInt(3) gives 0 to 2, so the sum is 1 to 3 and the interstitial is requested on about
        // one opening in three.
        if (rnd.nextInt(3) + 1 == 3) {
            AdsManager.showInterstitial(this);
        }
        // ========== сохранение результата ===========
        SharedPreferences.Editor ed = getSharedPreferences("Save", MODE_PRIVATE).edit();
        ed.putInt("level", 1);
        ed.apply();

        final ImageView back = findViewById(R.id.back);   // Фон картинка

        final Button Button1 = findViewById(R.id.Button1), Button2 = findViewById(R.id.Button2), Button3 = findViewById(R.id.Button3);
        final LinearLayout Buttons = findViewById(R.id.Buttons);
        Buttons.setVisibility(View.VISIBLE);

        final TextView level_1_1 = findViewById(R.id.God);      // текст от бога
        // First scene image; step 6 replaces it with end_2 and step 10 hides it.
        back.setImageResource(R.drawable.end_1);
        back.setVisibility(View.VISIBLE);
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        ButtonNext.setText(R.string.button_next);
        ButtonNext.setVisibility(View.VISIBLE);
        ButtonNext.setAlpha(1.0f);

        // Starting state: only the background, Next and the first player line are visible; the god
        // text and the choice buttons stay hidden until steps 1 and 3.
        level_1_1.setVisibility(View.GONE);
        Buttons.setVisibility(View.GONE);

        final TextView TextPlayer1 = findViewById(R.id.TextPlayer1);  // текст игрока 1
        final TextView TextPlayer2 = findViewById(R.id.TextPlayer2);  // текст игрока 2
        TextPlayer1.setText(R.string.level_end_user_1);
        TextPlayer1.setVisibility(View.VISIBLE);
        TextPlayer1.setAlpha(1.0f);
        TextPlayer2.setVisibility(View.GONE);
        final ImageView arrow_close_open = findViewById(R.id.arrow_close_open);
        arrow_close_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Collapse: each view's visibility is recorded before it is hidden, so
                    // reopening does not reveal views the dialogue had hidden, such as the choice
                    // buttons outside step 3 or Next while they are shown.
                    if (was_open_close % 2 == 1) {
                        if(level_1_1.getVisibility() == View.VISIBLE) {
                            TextGod1Visible = true;
                        } else {
                            TextGod1Visible = false;
                        }
                        level_1_1.setVisibility(View.GONE);
                        if(TextPlayer1.getVisibility() == View.VISIBLE) {
                            TextPlayer1Visible = true;
                        } else {
                            TextPlayer1Visible = false;
                        }
                        TextPlayer1.setVisibility(View.GONE);
                        if(TextPlayer2.getVisibility() == View.VISIBLE) {
                            TextPlayer2Visible = true;
                        } else {
                            TextPlayer2Visible = false;
                        }
                        if(ButtonNext.getVisibility() == View.VISIBLE) {
                            NextVisible = true;
                        } else {
                            NextVisible = false;
                        }
                        if(Buttons.getVisibility() == View.VISIBLE) {
                            ButtonsVisible = true;
                        } else {
                            ButtonsVisible = false;
                        }
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        TextPlayer2.setVisibility(View.GONE);
                        arrow_close_open.setImageResource(R.drawable.arrow_open);
                        was_open_close++;
                    } else {
                        // Expand: views are only made visible here, never hidden; whatever the
                        // snapshot marked as hidden keeps the GONE state set by the collapse.
                        if (TextGod1Visible)
                            level_1_1.setVisibility(View.VISIBLE);
                        if (TextPlayer1Visible)
                            TextPlayer1.setVisibility(View.VISIBLE);
                        if (TextPlayer2Visible)
                            TextPlayer2.setVisibility(View.VISIBLE);
                        if (NextVisible)
                            ButtonNext.setVisibility(View.VISIBLE);
                        if (ButtonsVisible)
                            Buttons.setVisibility(View.VISIBLE);
                        arrow_close_open.setImageResource(R.drawable.arrow_close);
                        was_open_close++;
                    }
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        ButtonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (step == 1) {
                        playSound(R.raw.level_end_god_1);
                        TextPlayer1.setVisibility(View.GONE);
                        level_1_1.setVisibility(View.VISIBLE);
                        level_1_1.setText(R.string.level_end_god_1);
                        // Resetting alpha to 0 before animating to 1 makes the god text fade in
                        // over 3.5 seconds on every voiced step, even if it was already opaque.
                        level_1_1.setAlpha(0.0f);
                        level_1_1.animate().alpha(1.0f).setDuration(3500);
                    } else if (step == 2) {
                        // Player turn: the reply replaces the god text, which is hidden at once
                        // without an animation.
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setText(R.string.level_end_user_3);
                        level_1_1.setVisibility(View.GONE);
                    } else if (step == 3) {
                        playSound(R.raw.level_end_god_2);
                        TextPlayer1.setVisibility(View.GONE);
                        level_1_1.setVisibility(View.VISIBLE);
                        level_1_1.setText(R.string.level_end_god_2);
                        level_1_1.setAlpha(0.0f);
                        level_1_1.animate().alpha(1.0f).setDuration(3500);
                        // Next is hidden, so the only way forward from here is one of the three
                        // choice buttons.
                        ButtonNext.setVisibility(View.GONE);
                        Buttons.setVisibility(View.VISIBLE);

                        Button1.setAlpha(0.0f);
                        Button1.animate().alpha(1.0f).setDuration(3500);
                        Button2.setAlpha(0.0f);
                        Button2.animate().alpha(1.0f).setDuration(3500);
                        Button3.setVisibility(View.VISIBLE);
                        Button3.setAlpha(0.0f);
                        Button3.animate().alpha(1.0f).setDuration(3500);
                    } else if (step == 5) {
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setText(R.string.level_end_user_7);
                        level_1_1.setVisibility(View.GONE);
                    } else if (step == 6) {
                        // Swaps in the second scene image before the next voiced line.
                        back.setImageResource(R.drawable.end_2);
                        playSound(R.raw.level_end_god_6);
                        TextPlayer1.setVisibility(View.GONE);
                        level_1_1.setVisibility(View.VISIBLE);
                        level_1_1.setText(R.string.level_end_god_6);
                        level_1_1.setAlpha(0.0f);
                        level_1_1.animate().alpha(1.0f).setDuration(3500);
                    } else if (step == 7) {
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setText(R.string.level_end_user_8);
                        level_1_1.setVisibility(View.GONE);
                    } else if (step == 8) {
                        playSound(R.raw.level_end_god_7);
                        TextPlayer1.setVisibility(View.GONE);
                        level_1_1.setVisibility(View.VISIBLE);
                        level_1_1.setText(R.string.level_end_god_7);
                        level_1_1.setAlpha(0.0f);
                        level_1_1.animate().alpha(1.0f).setDuration(3500);
                    } else if (step == 9) {
                        // Hides the last god text; Next stays visible and only its label changes
                        // to a literal string.
                        level_1_1.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ButtonNext.setText("Початок");
                    } else if (step == 10) {
                        // Removes the background and plays the finish sound; the next tap has no
                        // matching step and falls to the else branch.
                        back.setVisibility(View.GONE);
                        playSound(R.raw.finish);
                        ButtonNext.setText("Досягнення");
                    } else {
                        // Reached once step passes 10. finish() removes this screen from the back
                        // stack, so Back from Passing does not return to it.
                        Intent intent = new Intent(Level_end.this, Passing.class);
                        startActivity(intent);
                        finish();
                    }
                    // Runs after every branch, including the one that has just opened Passing.
                    step++;
                } catch (Exception e) { e.printStackTrace(); }
            }
        });

        // The three choice handlers differ only in their sound and texts. Each plays its god reply
        // and shows the matching player line, with the god line fading in. Each then restores
        // Next, hides the choices and moves step from 4 to 5.
        Button1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    playSound(R.raw.level_end_god_3);
                    TextPlayer1.setText(R.string.level_end_user_4);
                    TextPlayer1.setVisibility(View.VISIBLE);
                    TextPlayer1.setAlpha(1.0f);
                    level_1_1.setText(R.string.level_end_god_3);

                    level_1_1.setAlpha(0.0f);
                    level_1_1.animate().alpha(1.0f).setDuration(3500);
                    ButtonNext.setVisibility(View.VISIBLE);
                    Buttons.setVisibility(View.GONE);
                    step++;
                } catch (Exception e) { e.printStackTrace(); }
            }
        });
        Button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    playSound(R.raw.level_end_god_4);
                    TextPlayer1.setText(R.string.level_end_user_5);
                    TextPlayer1.setVisibility(View.VISIBLE);
                    TextPlayer1.setAlpha(1.0f);
                    level_1_1.setText(R.string.level_end_god_4);
                    level_1_1.setAlpha(0.0f);
                    level_1_1.animate().alpha(1.0f).setDuration(3500);
                    ButtonNext.setVisibility(View.VISIBLE);
                    Buttons.setVisibility(View.GONE);
                    step++;
                } catch (Exception e) { e.printStackTrace(); }
            }
        });
        Button3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    playSound(R.raw.level_end_god_5);
                    TextPlayer1.setText(R.string.level_end_user_6);
                    TextPlayer1.setVisibility(View.VISIBLE);
                    TextPlayer1.setAlpha(1.0f);
                    level_1_1.setText(R.string.level_end_god_5);
                    level_1_1.setAlpha(0.0f);
                    level_1_1.animate().alpha(1.0f).setDuration(3500);
                    ButtonNext.setVisibility(View.VISIBLE);
                    Buttons.setVisibility(View.GONE);
                    step++;
                } catch (Exception e) { e.printStackTrace(); }
            }
        });
    }

    // ========== выход на главный экран ===============
    @Override
    public void onBackPressed() {
        try {
            // The three branches below differ only in stopping a voice that is still playing; each
            // then opens MainActivity and finishes this screen.
            super.onBackPressed();
            if (mPlayerGod != null) {
                if (mPlayerGod.isPlaying()) {
                    mPlayerGod.stop();
                    Intent main_activity = new Intent(this, MainActivity.class);
                    startActivity(main_activity);
                    finish();
                } else {
                    Intent main_activity = new Intent(this, MainActivity.class);
                    startActivity(main_activity);
                    finish();
                }
            } else {
                Intent main_activity = new Intent(this, MainActivity.class);
                startActivity(main_activity);
                finish();
            }
        } catch (Exception e) { e.printStackTrace(); }
        // Runs even when the try block throws, so the screen still closes after an error.
        finish();
    }



    // ============== останавливаем озвучку при паузе =========================
    @Override
    protected void onPause() { if (mPlayerGod != null) {
        // stop() without release keeps the player object alive. playSound resets and releases it
        // before creating the next one, and onDestroy releases it at the end.
        if (mPlayerGod.isPlaying()) {
            mPlayerGod.stop();
        }
    }
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate.
        AdsHelper.showExitDialogIfOffline(this);
    }
    @Override
    protected void onDestroy() {
        if (mPlayerGod != null) {
            // Frees only the last player created by playSound; every earlier one was already
            // released there when it was replaced.
            mPlayerGod.release();
        }
        super.onDestroy();
    }
}
