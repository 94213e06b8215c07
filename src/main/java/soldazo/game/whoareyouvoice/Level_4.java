/*
 * Runs one scripted, branching dialogue scene as a full-screen Android screen. A narrator line and
 * player lines fade in with voice clips, the player picks one of three answers or taps Next, and
 * the background picture changes as animals are introduced. One counter k, shared by the three
 * answer listeners and the Next listener, decides what each tap shows, and each of those listeners
 * increments it afterwards. Some answers write secret_africa_* flags to the "Save" preferences,
 * and the first visit records the level there too. An arrow toggle hides and restores the
 * dialogue, the last Next tap opens Level_5, and the lifecycle methods stop and release the three
 * MediaPlayers.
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

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;
import soldazo.game.whoareyouvoice.adsv2.AdsManager;

/**
 * Answer steps (k = 1, 5, 7, 9, 11, 14, 16, 19) show the three-button row and hide Next; all other
 * steps hide the row and show Next, so only one kind of listener can act at each value of k.
 */
public class Level_4 extends AppCompatActivity {
    /**
     * These five flags are a snapshot taken when the arrow toggle hides the dialogue. They record
     * which views were visible so the next toggle restores exactly those and no others.
     */
    boolean ButtonsVisible;
    boolean NextVisible;
    boolean TextGod1Visible;
    boolean TextPlayer1Visible;
    boolean TextPlayer2Visible;

    // current step of the dialogue
    public int k =1;
    public int fable =0;
    /**
     * Created once in onCreate and never recreated. They are started only at Next steps k == 4 and
     * k == 8, stopped at k == 8 and k == 10 and on pause or back, and released in onDestroy.
     */
    public MediaPlayer mPlayerEl = null;
    public MediaPlayer mPlayerBull = null;
    /**
     * The parity of this counter drives the arrow toggle: odd means the dialogue is shown and the
     * next tap hides it, even means it is hidden and the next tap restores it. Starting at 1 makes
     * the first tap hide.
     */
    int was_open_close = 1;

    /**
     * The narrator voice player, replaced on every playSound call, so at most one narrator clip
     * plays at a time.
     */
    MediaPlayer mPlayer = null;

    /**
     * Reads the "sound" preference on every call rather than once, so a changed setting takes
     * effect on the next clip. When sound is off, nothing plays and the previous player is left as
     * it is.
     */
    private void playSound(int soundId) {
        SharedPreferences savePlayer = getSharedPreferences("Save", MODE_PRIVATE);
        boolean sound = savePlayer.getBoolean("sound", true);
        if (sound) {
            // The old player is reset and released before a new one is created. Without this, each
            // step would leave another native player held until the activity is destroyed.
            if (mPlayer != null) {
                mPlayer.reset();
                mPlayer.release();
            }
            // This player stays held until the next call replaces it. onPause and onBackPressed
            // only stop it, and onDestroy releases it.
            mPlayer = MediaPlayer.create(this, soundId);
            mPlayer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made full screen and the action bar hidden, so the scene fills the
        // display.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // An interstitial is requested through AdsManager every time this screen is created,
        // before its layout is set.
        AdsManager.showInterstitial(this);

        setContentView(R.layout.level_3);
        SharedPreferences saveLevel = getSharedPreferences("Save", MODE_PRIVATE);
        SharedPreferences.Editor ed = saveLevel.edit();
        // was_create is false only on the first time this level is entered; after that the stored
        // flag skips the progress write below.
        boolean was_create = saveLevel.getBoolean("level_open_4", false);
        // This sound flag is read once here and is used only for the elephant and bull effects.
        // Narrator clips check the preference again inside playSound.
        boolean sound = saveLevel.getBoolean("sound", true);

        ImageView back = findViewById(R.id.back);
        Button button1 = findViewById(R.id.Button1);
        Button button2 = findViewById(R.id.Button2);
        Button button3 = findViewById(R.id.Button3);
        LinearLayout buttons = findViewById(R.id.Buttons);
        // The answer row is hidden at first and made visible again once the opening lines are set,
        // so the first step is always a choice between the three answers.
        buttons.setVisibility(View.GONE);
        TextView textview1 = findViewById(R.id.God);
        ImageView save_img = findViewById(R.id.save);

        back.setImageResource(R.drawable.africa_title);
        back.setVisibility(View.VISIBLE);

        // On the first entry the level is marked as opened, the saved level number becomes 4, and
        // the save icon is shown. The icon stays until the first answer at k == 1 hides it.
        if (!was_create) {
            ed.putBoolean("level_open_4", true);
            ed.putInt("level", 4);
            ed.apply();
            save_img.setVisibility(View.VISIBLE);
        }

        final TextView TextPlayer1 = findViewById(R.id.TextPlayer1);
        final TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
        // Opening step: the player line and the narrator line with its clip both fade from alpha 0
        // to 1 over 3500 ms while the answer buttons fade in beside them.
        TextPlayer1.setText(R.string.level_1_user_35);
        TextPlayer1.setVisibility(View.VISIBLE);
        TextPlayer1.setAlpha(0);
        playSound(R.raw.level_1_god_41);
        TextPlayer1.animate().alpha(1).setDuration(3500);
        textview1.setText(R.string.level_1_god_41);
        textview1.setVisibility(View.VISIBLE);
        textview1.setAlpha(0);
        textview1.animate().alpha(1).setDuration(3500);
        buttons.setVisibility(View.VISIBLE);
        final Button ButtonNext = findViewById(R.id.ButtonNext);
        ButtonNext.setText(R.string.button_next);
        // Next stays hidden at the start, so the only way forward from k == 1 is one of the three
        // answers.
        ButtonNext.setVisibility(View.GONE);

        button3.setVisibility(View.VISIBLE);

        // Each button starts fully transparent and animates to opaque over the same 3500 ms as the
        // texts, so the whole opening appears together.
        button1.setAlpha(0);
        button1.animate().alpha(1).setDuration(3500);
        button2.setAlpha(0);
        button2.animate().alpha(1).setDuration(3500);
        button3.setAlpha(0);
        button3.animate().alpha(1).setDuration(3500);

        //Убирание текста
        final ImageView arrow_close_open = findViewById(R.id.arrow_close_open);

        //Звуки при кликах на быков и слонов

        mPlayerEl = MediaPlayer.create(this, R.raw.elephant);
        // The elephant and bull effect players are prepared up front so the Next steps at k == 4
        // and k == 8 can start them without creating anything.
        mPlayerBull = MediaPlayer.create(this, R.raw.bull);

        // Collapses or restores the whole dialogue area without touching k. While hidden, the
        // answer row and Next are gone, so the scene cannot advance until the arrow is tapped
        // again.
        arrow_close_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Hide branch: each view's current visibility is stored in its flag before it
                    // is set to GONE, and the arrow image changes to the open icon.
                    if (was_open_close % 2 == 1) {
                        if (textview1.getVisibility() == View.VISIBLE) {TextGod1Visible = true;} else {TextGod1Visible = false;}
                        textview1.setVisibility(View.GONE);
                        if (TextPlayer1.getVisibility() == View.VISIBLE) {TextPlayer1Visible = true;} else {TextPlayer1Visible = false;}
                        TextPlayer1.setVisibility(View.GONE);
                        if (TextPlayer2.getVisibility() == View.VISIBLE) {TextPlayer2Visible = true;} else {TextPlayer2Visible = false;}
                        // Next and the answer row are recorded here too, so restoring brings back
                        // whichever control the current step needs, for example Next at k == 2 or
                        // the row at k == 5.
                        if (ButtonNext.getVisibility() == View.VISIBLE) {NextVisible = true;} else {NextVisible = false;}
                        if (buttons.getVisibility() == View.VISIBLE) {ButtonsVisible = true;} else {ButtonsVisible = false;}
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        TextPlayer2.setVisibility(View.GONE);
                        arrow_close_open.setImageResource(R.drawable.arrow_open);
                        was_open_close++;
                    } else {
                        // Restore branch: only the views recorded as visible come back. Views that
                        // were already GONE before hiding stay GONE.
                        if (TextGod1Visible) {textview1.setVisibility(View.VISIBLE);}
                        if (TextPlayer1Visible) {TextPlayer1.setVisibility(View.VISIBLE);}
                        if (TextPlayer2Visible) {TextPlayer2.setVisibility(View.VISIBLE);}
                        if (NextVisible) {ButtonNext.setVisibility(View.VISIBLE);}
                        if (ButtonsVisible) {buttons.setVisibility(View.VISIBLE);}
                        arrow_close_open.setImageResource(R.drawable.arrow_close);
                        was_open_close++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });




        // First answer. Its branch runs only at answer steps; at any other k the tap still
        // increments k but changes no view, and the row is hidden then anyway. Each branch shows
        // the narrator reply with its clip, fades the narrator text in, hides the row and shows
        // Next.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // k == 1: the first answer also hides the save icon. It leaves TextPlayer2
                    // gone and sets Next to full alpha, because Next has not been shown before
                    // this point.
                    if (k==1) {
                        save_img.setVisibility(View.GONE);
                        playSound(R.raw.level_1_god_42);
                        textview1.setText(R.string.level_1_god_42);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setText(R.string.level_1_user_36);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        TextPlayer2.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ButtonNext.setAlpha(1);
                        buttons.setVisibility(View.GONE);
                    } else if (k==5) {
                        playSound(R.raw.level_1_god_47);
                        TextPlayer1.setText(R.string.level_1_user_40);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_47);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // The editor from onCreate is reused by all listeners; apply writes the
                        // flag to the "Save" preferences without blocking the click.
                        ed.putBoolean("secret_africa_2", true);
                        ed.apply();
                    } else if (k==7) {
                        playSound(R.raw.level_1_god_51);
                        TextPlayer1.setText(R.string.level_1_user_43);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_51);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ed.putBoolean("secret_africa_3", true);
                        ed.apply();
                    } else if (k==9) {
                        playSound(R.raw.level_1_god_55);
                        TextPlayer1.setText(R.string.level_1_user_46);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_55);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ed.putBoolean("secret_africa_4", true);
                        ed.apply();
                    } else if (k==11) {
                        playSound(R.raw.level_1_god_57);
                        TextPlayer1.setText(R.string.level_1_user_49);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_57);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==14) {
                        playSound(R.raw.level_1_god_59);
                        TextPlayer1.setText(R.string.level_1_user_53);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_59);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ed.putBoolean("secret_africa_5", true);
                        ed.apply();
                    } else if (k==16) {
                        playSound(R.raw.level_1_god_62);
                        TextPlayer1.setText(R.string.level_1_user_56);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_62);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==19) {
                        playSound(R.raw.level_1_god_67);
                        TextPlayer1.setText(R.string.level_1_user_60);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_67);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    }
                    // k is incremented after any branch, or none, so for example an answer at k ==
                    // 5 leaves k at 6 for the Next step that follows.
                    k++;
                } catch (Exception e) {e.printStackTrace();}
            }
        });
        // Second answer, with the same step table as the first but its own texts and clips. It
        // unlocks secret_africa_1 at k == 1 and secret_africa_6 at k == 16.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (k==1) {
                        save_img.setVisibility(View.GONE);
                        playSound(R.raw.level_1_god_43);
                        textview1.setText(R.string.level_1_god_43);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setText(R.string.level_1_user_37);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        TextPlayer2.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ButtonNext.setAlpha(1);
                        buttons.setVisibility(View.GONE);
                        // secret_africa_1 is written only by this answer at the opening step.
                        ed.putBoolean("secret_africa_1", true);
                        ed.apply();
                    } else if (k==5) {
                        playSound(R.raw.level_1_god_48);
                        TextPlayer1.setText(R.string.level_1_user_41);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_48);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==7) {
                        playSound(R.raw.level_1_god_52);
                        TextPlayer1.setText(R.string.level_1_user_44);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_52);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==9) {
                        // At k == 9 all three answers play the same narrator clip and text; only
                        // the player line differs.
                        playSound(R.raw.level_1_god_55);
                        TextPlayer1.setText(R.string.level_1_user_47);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_55);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==11) {
                        playSound(R.raw.level_1_god_57);
                        TextPlayer1.setText(R.string.level_1_user_50);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_57);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==14) {
                        playSound(R.raw.level_1_god_60);
                        TextPlayer1.setText(R.string.level_1_user_54);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_60);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==16) {
                        playSound(R.raw.level_1_god_63);
                        TextPlayer1.setText(R.string.level_1_user_57);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_63);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ed.putBoolean("secret_africa_6", true);
                        ed.apply();
                    } else if (k==19) {
                        playSound(R.raw.level_1_god_68);
                        TextPlayer1.setText(R.string.level_1_user_61);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_68);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    }
                    k++;
                } catch (Exception e) {e.printStackTrace();}
            }
        });
        // Third answer, same step table again. It unlocks secret_africa_7 at k == 19, the last
        // choice before the closing Next steps.
        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (k==1) {
                        save_img.setVisibility(View.GONE);
                        playSound(R.raw.level_1_god_44);
                        textview1.setText(R.string.level_1_god_44);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setText(R.string.level_1_user_38);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        TextPlayer2.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        ButtonNext.setAlpha(1);
                        buttons.setVisibility(View.GONE);
                    } else if (k==5) {
                        playSound(R.raw.level_1_god_49);
                        TextPlayer1.setText(R.string.level_1_user_42);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_49);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==7) {
                        playSound(R.raw.level_1_god_53);
                        TextPlayer1.setText(R.string.level_1_user_45);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_53);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==9) {
                        playSound(R.raw.level_1_god_55);
                        TextPlayer1.setText(R.string.level_1_user_48);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_55);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==11) {
                        playSound(R.raw.level_1_god_57);
                        TextPlayer1.setText(R.string.level_1_user_51);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_57);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==14) {
                        playSound(R.raw.level_1_god_60);
                        TextPlayer1.setText(R.string.level_1_user_55);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_60);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==16) {
                        playSound(R.raw.level_1_god_64);
                        TextPlayer1.setText(R.string.level_1_user_58);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_64);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                    } else if (k==19) {
                        playSound(R.raw.level_1_god_69);
                        TextPlayer1.setText(R.string.level_1_user_62);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                        textview1.setText(R.string.level_1_god_69);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        buttons.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        // Written only when the third answer is picked at the last answer step.
                        ed.putBoolean("secret_africa_7", true);
                        ed.apply();
                    }
                    k++;
                } catch (Exception e) {e.printStackTrace();}
            }
        });

        // Next handles every step that is not an answer. Each step that ends with the answer row
        // shown also hides Next, so the following tap must be an answer; the remaining steps keep
        // Next visible.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // k == 2: shows the next narrator line and hides the player's earlier answer;
                    // Next stays visible for k == 3.
                    if (k==2) {
                        playSound(R.raw.level_1_god_45);
                        textview1.setText(R.string.level_1_god_45);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setVisibility(View.GONE);
                    } else if (k==3) {
                        // This lookup uses the same view id as the TextPlayer2 captured in
                        // onCreate, so it changes the same view; the player line replaces the
                        // narrator text.
                        TextView TextPlayer2 = findViewById(R.id.TextPlayer2);
                        TextPlayer2.setVisibility(View.VISIBLE);
                        TextPlayer2.setText(R.string.level_1_user_39);
                        TextPlayer2.setAlpha(1);
                        textview1.setVisibility(View.GONE);
                    } else if (k==4) {
                        // k == 4: the elephant effect starts only if sound was on when the screen
                        // was created, then the picture changes to the elephant and the answer row
                        // returns for k == 5.
                        if (sound) {mPlayerEl.start();}
                        playSound(R.raw.level_1_god_46);
                        back.setImageResource(R.drawable.elephant);
                        TextPlayer2.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_46);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==6) {
                        playSound(R.raw.level_1_god_50);
                        TextPlayer2.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_50);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==8) {
                        // k == 8: the elephant effect is stopped before the bull effect starts, so
                        // only one animal sound plays with the new picture.
                        if (mPlayerEl != null) if (mPlayerEl.isPlaying()) mPlayerEl.stop();
                        playSound(R.raw.level_1_god_54);
                        if (sound) {mPlayerBull.start();}
                        back.setImageResource(R.drawable.bull);
                        TextPlayer1.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_54);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==10) {
                        // k == 10: the bull effect is stopped and the meerkat picture is shown
                        // with no animal sound.
                        if (mPlayerBull != null) if (mPlayerBull.isPlaying()) mPlayerBull.stop();
                        playSound(R.raw.level_1_god_56);
                        back.setImageResource(R.drawable.meerkat);
                        TextPlayer2.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_56);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer1.setVisibility(View.GONE);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==12) {
                        // k == 12: the narrator text is hidden and a player line is shown, then k
                        // == 13 switches to the panther and back to the answers.
                        textview1.setVisibility(View.GONE);
                        TextPlayer1.setText(R.string.level_1_user_52);
                        TextPlayer1.setVisibility(View.VISIBLE);
                        TextPlayer1.setAlpha(1);
                    } else if (k==13) {
                        playSound(R.raw.level_1_god_58);
                        back.setImageResource(R.drawable.panther);
                        TextPlayer1.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_58);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==15) {
                        playSound(R.raw.level_1_god_61);
                        back.setImageResource(R.drawable.rhino);
                        TextPlayer1.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_61);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==17) {
                        // k == 17: the narrator line and a second player line appear together, and
                        // Next stays visible so k == 18 can bring in the lion and the last choice.
                        playSound(R.raw.level_1_god_65);
                        TextPlayer1.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_65);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        TextPlayer2.setText(R.string.level_1_user_59);
                        TextPlayer2.setVisibility(View.VISIBLE);
                        ButtonNext.setVisibility(View.VISIBLE);
                        buttons.setVisibility(View.GONE);
                    } else if (k==18) {
                        playSound(R.raw.level_1_god_66);
                        TextPlayer2.setVisibility(View.GONE);
                        back.setImageResource(R.drawable.lion);
                        textview1.setText(R.string.level_1_god_66);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        ButtonNext.setVisibility(View.GONE);
                        buttons.setVisibility(View.VISIBLE);
                    } else if (k==20) {
                        // k == 20: the closing narrator line plays and Next stays visible, so the
                        // next tap reaches the final branch.
                        playSound(R.raw.level_1_god_70);
                        TextPlayer1.setVisibility(View.GONE);
                        textview1.setText(R.string.level_1_god_70);
                        textview1.setVisibility(View.VISIBLE);
                        textview1.setAlpha(0);
                        textview1.animate().alpha(1).setDuration(3500);
                        ButtonNext.setVisibility(View.VISIBLE);
                        buttons.setVisibility(View.GONE);
                    }
                    else {
                        // Any other value, in practice k == 21 after the closing line, stops the
                        // narrator clip, opens Level_5 and finishes this screen.
                        if (mPlayer != null) if (mPlayer.isPlaying()) mPlayer.stop();
                        Intent intent = new Intent(Level_4.this, Level_5.class);
                        startActivity(intent);
                        Level_4.this.finish();
                    }
                    // This also runs after the final branch, but by then the screen is finishing
                    // and k is no longer read.
                    k++;
                } catch (Exception e) {e.printStackTrace();}
            }
        });




    }


    /**
     * Stops any playing effect or narrator clip, returns to MainActivity and closes this screen
     * instead of using the default back behavior. Errors are only printed, so the screen is
     * finished even if a step throws.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mPlayerEl!=null) if (mPlayerEl.isPlaying()) mPlayerEl.stop();
            if (mPlayerBull!=null) if (mPlayerBull.isPlaying()) mPlayerBull.stop();
            if (mPlayer!=null) if (mPlayer.isPlaying()) mPlayer.stop();
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {e.printStackTrace();}
        finish();
    }

    /**
     * Stops whatever is playing when the screen leaves the foreground. The players are only
     * stopped here; they are released in onDestroy.
     */
    @Override
    protected void onPause() {
        if (mPlayerEl!=null) if (mPlayerEl.isPlaying()) mPlayerEl.stop();
        if (mPlayerBull!=null) if (mPlayerBull.isPlaying()) mPlayerBull.stop();
        if (mPlayer!=null) if (mPlayer.isPlaying()) mPlayer.stop();
        super.onPause();
    }

    /**
     * On each return to the foreground the activity is passed to
     * AdsHelper.showExitDialogIfOffline.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }

    /**
     * Releases all three players, each only if it was created, before the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (mPlayerEl!=null) mPlayerEl.release();
        if (mPlayerBull!=null) mPlayerBull.release();
        if (mPlayer!=null) mPlayer.release();
        super.onDestroy();
    }
}
