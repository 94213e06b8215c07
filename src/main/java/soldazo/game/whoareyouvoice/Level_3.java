/*
 * Runs one scripted dialogue scene as a step machine. The counter k selects what each press of
 * Next or of a choice button shows and voices, and each handled press moves k forward by one. The
 * Next press after step 11 opens Level_4. At the two choice points (k at 2 and at 5) the Buttons
 * row replaces Next, and the second choice stores the chosen story in fable for steps 6 and 7.
 * Voice lines share one mPlayer through playSound, while the fire loop and owl sound start in
 * onCreate and the lifecycle methods stop and release them.
 */
package soldazo.game.whoareyouvoice;

import android.annotation.SuppressLint;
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
 * All dialogue progress lives in plain fields with no saved-state restore, so a new instance of
 * this activity starts the scene again at k = 1.
 */
public class Level_3 extends AppCompatActivity {

    // счетчик для нажатия кнопок
    public int k = 1;
    /**
     * Story picked at the second choice point: 1, 2 or 3 from Button1, Button2 or Button3, and 0
     * until then. Steps 6 and 7 treat any value other than 1 or 2 as the third story.
     */
    public int fable = 0;
    /**
     * Looping fire track; null when sound was off at creation or after stop(true) has released it.
     */
    public MediaPlayer mPlayerFire = null;
    /**
     * One-shot owl sound from onCreate; back and onPause stop it, onDestroy releases it.
     */
    MediaPlayer mPlayerOwl = null;
    /**
     * Current voice line; playSound releases the previous one before creating the next, so at most
     * one voice line exists at a time.
     */
    MediaPlayer mPlayer = null;

    /**
     * Tap counter for the arrow: odd means the dialogue is shown and the next tap hides it, even
     * means hidden. From 1, the first tap hides and makes it 2, the second restores and makes it
     * 3.
     */
    int was_open_close = 1;
    /**
     * Visibility of each view captured when the arrow hides the dialogue, so the restoring tap
     * brings back only what had been shown.
     */
    boolean TextGod1Visible;
    boolean TextPlayer1Visible;
    boolean TextPlayer2Visible;
    boolean NextVisible;
    boolean ButtonsVisible;

    /**
     * Reads the sound setting from the Save preferences on every call, so a change made elsewhere
     * applies to the next line. With sound off nothing happens and any earlier mPlayer is left as
     * it is.
     */
    private void playSound(int soundRes) {
        SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
        boolean sound = pref.getBoolean("sound", true);
        if (sound) {
            if (mPlayer != null) {
                // The old player is reset and released before it is replaced, freeing its native
                // resources so two voice lines never overlap.
                mPlayer.reset();
                mPlayer.release();
            }
            mPlayer = MediaPlayer.create(this, soundRes);
            mPlayer.start();
        }
    }
    /**
     * Sets up the opening state (fullscreen without action bar, fire background, first player line
     * and Next fading in) and wires the five listeners that all read and advance the shared
     * counter k.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        AdsManager.showInterstitial(this);
        setContentView(R.layout.level_3);
        //SharedPreferences
        SharedPreferences pref = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        boolean sound = pref.getBoolean("sound", true);
        // The flag defaults to false, so the first visit takes the branch below and later visits
        // skip it.
        boolean open_level_3 = pref.getBoolean("level_open_3", false);
        ImageView save = findViewById(R.id.save);
        ImageView back = findViewById(R.id.back);
        // The background starts as the fire image; steps 9 and 11 replace it.
        back.setImageResource(R.drawable.fire);
        back.setVisibility(View.VISIBLE);
        // First visit only: shows the save icon, marks the level as opened and records 3 as the
        // saved level; apply() writes the preferences asynchronously.
        if (!open_level_3) {
            save.setVisibility(View.VISIBLE);
            editor.putBoolean("level_open_3", true);
            editor.putInt("level", 3);
            editor.apply();
        }

        // The fire loop is created only when sound is on. Otherwise mPlayerFire stays null, and
        // play() and stop() do nothing for the whole visit.
        if (sound) {
            //костёр
            mPlayerFire = MediaPlayer.create(this, R.raw.fire);
            mPlayerFire.start();
            mPlayerFire.setLooping(true);
        }


        //кнопки
        Button ButtonNext = findViewById(R.id.ButtonNext);
        ButtonNext.setText(R.string.button_next);
        // Next starts fully transparent and reaches full opacity after 5000 ms, while the first
        // player line below fades in over 3500 ms.
        ButtonNext.setAlpha(0);
        ButtonNext.animate().alpha(1f).setDuration(5000);
        Button Button1 = findViewById(R.id.Button1);
        Button Button2 = findViewById(R.id.Button2);
        Button Button3 = findViewById(R.id.Button3);
        LinearLayout Buttons = findViewById(R.id.Buttons);
        // The choice row stays hidden until the first Next press at k = 1 reveals it.
        Buttons.setVisibility(View.GONE);

        // текст
        TextView godText = findViewById(R.id.God);
        godText.setVisibility(View.GONE);
        // пишем первую реплику игрока
        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
        TextPlayer1.setText(R.string.level_1_user_24);
        TextPlayer1.setVisibility(View.VISIBLE);
        TextPlayer1.setAlpha(0);
        TextPlayer1.animate().alpha(1f).setDuration(3500);

        // No step of the script sets this view's text or shows it; only the arrow handler reads
        // and restores its visibility.
        TextView TextPlayer2 = findViewById(R.id.TextPlayer2);

        //кнопка скрыть/показать текст
        ImageView arrow_close_open = findViewById(R.id.arrow_close_open);
        arrow_close_open.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                try {
                    // Odd counter: hide. Each view's visibility is saved first, because the
                    // restore branch brings a view back only when its flag is true.
                    if (was_open_close % 2 == 1) {
                        //закрываем
                        if (godText.getVisibility() == View.VISIBLE) {
                            TextGod1Visible = true;
                        } else {
                            TextGod1Visible = false;
                        }
                        godText.setVisibility(View.GONE);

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

                        // Hiding Next and the choice row also blocks every dialogue step until the
                        // dialogue is shown again.
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        TextPlayer2.setVisibility(View.GONE);
                        arrow_close_open.setImageResource(R.drawable.arrow_open);
                        was_open_close++;
                    } else {
                        //открываем
                        if (TextGod1Visible) {
                            godText.setVisibility(View.VISIBLE);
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
                        // The icon and the counter change only after the branch has run fully; an
                        // exception earlier skips both, so the next tap repeats the same branch.
                        arrow_close_open.setImageResource(R.drawable.arrow_close);
                        was_open_close++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        if (sound) {
            //сова
            mPlayerOwl = MediaPlayer.create(this, R.raw.owl);
            // The owl is not looped; with sound off mPlayerOwl stays null and the lifecycle
            // methods skip it.
            mPlayerOwl.start();
        }
        // Кнопка Далее
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    // Step 1: first god line, then the choice row replaces Next, and k becomes 2,
                    // the first choice point.
                    if (k == 1) {
                        // The save icon shown on a first visit disappears with the first Next
                        // press.
                        save.setVisibility(View.GONE);
                        // пишем и проговариваем текст бога
                        playSound(R.raw.level_1_god_34);
                        TextPlayer1.setVisibility(View.GONE);
                        godText.setText(R.string.level_1_god_34);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопку далее
                        Buttons.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.GONE);
                        //включаем кнопки
                        Button3.setVisibility(View.VISIBLE);
                        Button1.setAlpha(0);
                        Button1.animate().alpha(1f).setDuration(3500);
                        Button2.setAlpha(0);
                        Button2.animate().alpha(1f).setDuration(3500);
                        Button3.setAlpha(0);
                        Button3.animate().alpha(1f).setDuration(3500);
                        // добавляем +1 к счетчику кнопок
                        k++;
                    } else if (k == 3) {
                        // пишем текст игрока
                        TextPlayer1.setVisibility(View.GONE);
                        // Step 3: the user_28 line is shown in the god text view, not in
                        // TextPlayer1, which is hidden just above.
                        godText.setText(R.string.level_1_user_28);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        k++;

                    } else if (k == 4) {
                        // пишем и проговариваем текст бога
                        playSound(R.raw.level_1_god_38);
                        godText.setText(R.string.level_1_god_38);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопку далее
                        Buttons.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.GONE);
                        //включаем кнопки
                        Button3.setVisibility(View.VISIBLE);
                        Button1.setAlpha(0);
                        Button1.animate().alpha(1f).setDuration(3500);
                        Button2.setAlpha(0);
                        Button2.animate().alpha(1f).setDuration(3500);
                        Button3.setAlpha(0);
                        Button3.animate().alpha(1f).setDuration(3500);
                        // добавляем +1 к счетчику кнопок
                        k++;

                    } else if (k == 6) {
                        // Steps 6 and 7 voice the second and third part of the story picked at
                        // step 5. Example: Button2 at k = 5 sets fable to 2, so step 6 plays
                        // fable_2_2 and step 7 plays fable_2_3.
                        TextPlayer1.setVisibility(View.GONE);
                        // пишем и проговариваем вторую часть выбранной сказки
                        if (fable == 1) {
                            playSound(R.raw.fable_1_2);
                            godText.setText(R.string.fable_1_2);
                            godText.setVisibility(View.VISIBLE);
                            godText.setAlpha(0);
                            godText.animate().alpha(1f).setDuration(3500);
                        } else if (fable == 2) {
                            playSound(R.raw.fable_2_2);
                            godText.setText(R.string.fable_2_2);
                            godText.setVisibility(View.VISIBLE);
                            godText.setAlpha(0);
                            godText.animate().alpha(1f).setDuration(3500);
                        } else {
                            playSound(R.raw.fable_3_2);
                            godText.setText(R.string.fable_3_2);
                            godText.setVisibility(View.VISIBLE);
                            godText.setAlpha(0);
                            godText.animate().alpha(1f).setDuration(3500);
                        }
                        k++;

                    } else if (k == 7) {
                        // пишем и проговариваем третью часть выбранной сказки
                        if (fable == 1) {
                            playSound(R.raw.fable_1_3);
                            godText.setText(R.string.fable_1_3);
                            godText.setVisibility(View.VISIBLE);
                            godText.setAlpha(0);
                            godText.animate().alpha(1f).setDuration(3500);
                        } else if (fable == 2) {
                            playSound(R.raw.fable_2_3);
                            godText.setText(R.string.fable_2_3);
                            godText.setVisibility(View.VISIBLE);
                            godText.setAlpha(0);
                            godText.animate().alpha(1f).setDuration(3500);
                        } else {
                            playSound(R.raw.fable_3_3);
                            godText.setText(R.string.fable_3_3);
                            godText.setVisibility(View.VISIBLE);
                            godText.setAlpha(0);
                            godText.animate().alpha(1f).setDuration(3500);
                        }
                        k++;
                    } else if (k == 8) {
                        godText.setVisibility(View.GONE);
                        // пишем текст игрока
                        TextPlayer1.setText(R.string.level_1_user_32);
                        // Steps 8 and 10 show the player line at once at full opacity, with no
                        // fade, and hide the god text.
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        k++;

                    } else if (k == 9) {
                        // пишем и проговариваем текст бога
                        playSound(R.raw.level_1_god_39);
                        TextPlayer1.setVisibility(View.GONE);
                        // Steps 9 and 11 also swap the background: the i image here, the tent
                        // image at step 11, which stays until the level ends.
                        back.setImageResource(R.drawable.i);
                        godText.setText(R.string.level_1_god_39);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        k++;

                    } else if (k == 10) {
                        // пишем текст игрока
                        godText.setVisibility(View.GONE);
                        TextPlayer1.setText(R.string.level_1_user_33);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        k++;
                    } else if (k == 11) {
                        // пишем и проговариваем текст бога
                        playSound(R.raw.level_1_god_40);
                        back.setImageResource(R.drawable.tent);
                        godText.setText(R.string.level_1_god_40);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        k++;
                    } else {
                        //включаем следующий уровень
                        Intent intent = new Intent(Level_3.this, Level_4.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //***********************   Выбираем 3 сказки   ***********************//
        Button1.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    // k = 2 is the first choice: player reply plus god answer, then Next returns.
                    // k = 5 is the story choice: player line, first part of story 1, and fable set
                    // to 1.
                    if (k == 2) {
                        // пишем ответ игрока и проговариваем ответ бога
                        playSound(R.raw.level_1_god_35);
                        // This local lookup uses the same id as the outer TextPlayer1 and so finds
                        // the same view.
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_25);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        // текст бога
                        godText.setText(R.string.level_1_god_35);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопки и выводим кнопку далее
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k == 5) {
                        // пишем ответ игрока и проговариваем начало сказки
                        playSound(R.raw.fable_1_1);
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_29);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        // текст бога
                        godText.setText(R.string.fable_1_1);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопки и выводим кнопку далее
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        fable = 1;
                    }
                    // k advances on every press, whatever its value; the row is left visible only
                    // at k 2 and 5, so a press moves k from 2 to 3 or from 5 to 6.
                    k++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same pattern as Button1 with the second reply and the second story; fable becomes 2.
        Button2.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    if (k == 2) {
                        // пишем ответ игрока и проговариваем ответ бога
                        playSound(R.raw.level_1_god_36);
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_26);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        // текст бога
                        godText.setText(R.string.level_1_god_36);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопки и выводим кнопку далее
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k == 5) {
                        // пишем ответ игрока и проговариваем начало сказки
                        playSound(R.raw.fable_2_1);
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_30);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        // текст бога
                        godText.setText(R.string.fable_2_1);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопки и выводим кнопку далее
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        fable = 2;
                    }
                    k++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same pattern as Button1 with the third reply and the third story; fable becomes 3.
        Button3.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                try {
                    if (k == 2) {
                        // пишем ответ игрока и проговариваем ответ бога
                        playSound(R.raw.level_1_god_37);
                        TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_27);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        // текст бога
                        godText.setText(R.string.level_1_god_37);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопки и выводим кнопку далее
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k == 5) {
                        // пишем ответ игрока и проговариваем начало сказки
                        playSound(R.raw.fable_3_1);
                        @SuppressLint("CutPasteId") TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
                        TextPlayer1.setText(R.string.level_1_user_31);
                        TextPlayer1.setAlpha(1);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        // текст бога
                        godText.setText(R.string.fable_3_1);
                        godText.setVisibility(View.VISIBLE);
                        godText.setAlpha(0);
                        godText.animate().alpha(1f).setDuration(3500);
                        //убираем кнопки и выводим кнопку далее
                        Buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        fable = 3;
                    }
                    k++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    // вернуться в меню
    @Override
    public void onBackPressed() {
        // Stops the voice and owl players but not the fire, which onPause pauses as the activity
        // leaves. super is not called, so back only performs this jump to MainActivity.
        try {
            if ((mPlayer != null) && (mPlayer.isPlaying())) {
                mPlayer.stop();
            }
            if ((mPlayerOwl != null) && (mPlayerOwl.isPlaying())) {
                mPlayerOwl.stop();
            }
            Intent intent = new Intent(Level_3.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish() runs again here so the activity still closes when the try block threw before
        // reaching its own finish().
        finish();
    }

    //*     Фоновая музыка      *//

    private void play() {
        // Resumes the fire loop from where pause() left it; does nothing when no fire player
        // exists.
        if (mPlayerFire == null) return;
        if (!mPlayerFire.isPlaying()) mPlayerFire.start();
    }

    /**
     * With release false the loop is only paused so onResume can continue it; with release true
     * the player is freed and the field nulled, after which play() does nothing.
     */
    private void stop(boolean release) {
        if (mPlayerFire == null) return;
        if (mPlayerFire.isPlaying()) mPlayerFire.pause();
        if (release) {
            mPlayerFire.stop();
            mPlayerFire.release();
            mPlayerFire = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including just after onCreate, where play() finds the fire already
        // playing and leaves it alone.
        AdsHelper.showExitDialogIfOffline(this);
        play();
    }

    @Override
    protected void onPause() {
        // Voice and owl are stopped, not paused, and onResume restarts only the fire, so a line
        // cut off here is not resumed; the next playSound call builds a fresh player.
        if ((mPlayer != null) && (mPlayer.isPlaying())) {
            mPlayer.stop();
        }
        if ((mPlayerOwl != null) && (mPlayerOwl.isPlaying())) {
            mPlayerOwl.stop();
        }
        stop(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases all three players; the fire goes through stop(true), which also nulls its
        // field.
        stop(true);
        if (mPlayerOwl != null) mPlayerOwl.release();
        if (mPlayer != null) mPlayer.release();
        super.onDestroy();
    }
}
