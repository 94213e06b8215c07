/*
 * Shows the player's progress screen: it reads boolean unlock flags from the "Save" preferences
 * file, counts them per category, and shows per-category counters, locked or unlocked icons and a
 * total out of 32. Tapping an icon opens a black, untitled pop-up built from one shared layout,
 * whose image and texts depend on whether that secret is unlocked. A code field stores one extra
 * flag when the exact code is typed. A delete button, after confirmation, writes false to every
 * progress key and relaunches the screen so onCreate recounts from the cleared data. The category
 * counters are instance fields filled once in onCreate and read later by the category pop-ups, so
 * those pop-ups show the state as it was when the screen was created.
 */
package soldazo.game.whoareyouvoice;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;

/**
 * Activity behind the progress screen; it has no saved-state handling, so each new instance
 * recounts everything from SharedPreferences.
 */
public class Passing extends AppCompatActivity {

    /**
     * Number of the seven africa flags that are true; it starts at 0 for each new instance and is
     * only incremented in onCreate, so it stays in the range 0 to 7.
     */
    int africa_count = 0;
    /**
     * Counts the three plain secrets, secret_1 to secret_3, for the "/3" label; it is not part of
     * all_questions.
     */
    int search_count = 0;
    /**
     * Like africa_count but for the seven hollywood flags; secret_hollywood() reads it to choose
     * between the open and the locked pop-up.
     */
    int hollywood_count = 0;
    /**
     * Like africa_count but for the seven dino flags; secret_dino() compares it with 7.
     */
    int dino_count = 0;
    /**
     * Like africa_count but for the seven house flags; secret_house() compares it with 7.
     */
    int house_count = 0;
    /**
     * Sum of the four seven-flag categories plus count_other, so at most 7*4 + 4 = 32, the
     * denominator shown in the total label.
     */
    int all_questions = 0;
    /**
     * Number of the four other_q flags that are true (0 to 4); it only feeds all_questions and has
     * no label of its own.
     */
    int count_other = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call must come before any window or view work, because AppCompatActivity sets
        // up its delegate there and getSupportActionBar needs it.
        super.onCreate(savedInstanceState);

        // Full-screen and a hidden action bar are applied before setContentView, so the layout is
        // first drawn without the status bar or title.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getSupportActionBar returns null when the theme has no action bar, so the hide call is
        // guarded.
        if(getSupportActionBar()!=null)
            getSupportActionBar().hide();

        // Every findViewById below depends on this layout being inflated first; a missing id would
        // return null and the next setText would throw.
        setContentView(R.layout.passing);
        // The same private "Save" file is read and written by the secret pop-up methods and by the
        // delete handler; a key that was never written reads as false.
        final SharedPreferences save = getSharedPreferences("Save", Context.MODE_PRIVATE);
        // One editor is shared by the code button and the delete confirmation; each of them ends
        // its writes with apply(), which updates the in-memory preferences at once and writes them
        // to disk in the background.
        final SharedPreferences.Editor editor = save.edit();

        // These three flags drive the icons icon_1 to icon_3 and search_count, not the category
        // totals.
        boolean secret_1 = save.getBoolean("secret_1", false);
        boolean secret_2 = save.getBoolean("secret_2", false);
        boolean secret_3 = save.getBoolean("secret_3", false);

        // Each category has seven keys with suffixes _1 to _7, and its counter below must reach
        // exactly 7 for the category to count as unlocked.
        boolean secret_africa_1 = save.getBoolean("secret_africa_1", false);
        boolean secret_africa_2 = save.getBoolean("secret_africa_2", false);
        boolean secret_africa_3 = save.getBoolean("secret_africa_3", false);
        boolean secret_africa_4 = save.getBoolean("secret_africa_4", false);
        boolean secret_africa_5 = save.getBoolean("secret_africa_5", false);
        boolean secret_africa_6 = save.getBoolean("secret_africa_6", false);
        boolean secret_africa_7 = save.getBoolean("secret_africa_7", false);

        boolean secret_hollywood_1 = save.getBoolean("secret_hollywood_1", false);
        boolean secret_hollywood_2 = save.getBoolean("secret_hollywood_2", false);
        boolean secret_hollywood_3 = save.getBoolean("secret_hollywood_3", false);
        boolean secret_hollywood_4 = save.getBoolean("secret_hollywood_4", false);
        boolean secret_hollywood_5 = save.getBoolean("secret_hollywood_5", false);
        boolean secret_hollywood_6 = save.getBoolean("secret_hollywood_6", false);
        boolean secret_hollywood_7 = save.getBoolean("secret_hollywood_7", false);

        boolean secret_dino_1 = save.getBoolean("secret_dino_1", false);
        boolean secret_dino_2 = save.getBoolean("secret_dino_2", false);
        boolean secret_dino_3 = save.getBoolean("secret_dino_3", false);
        boolean secret_dino_4 = save.getBoolean("secret_dino_4", false);
        boolean secret_dino_5 = save.getBoolean("secret_dino_5", false);
        boolean secret_dino_6 = save.getBoolean("secret_dino_6", false);
        boolean secret_dino_7 = save.getBoolean("secret_dino_7", false);

        boolean secret_house_1 = save.getBoolean("secret_house_1", false);
        boolean secret_house_2 = save.getBoolean("secret_house_2", false);
        boolean secret_house_3 = save.getBoolean("secret_house_3", false);
        boolean secret_house_4 = save.getBoolean("secret_house_4", false);
        boolean secret_house_5 = save.getBoolean("secret_house_5", false);
        boolean secret_house_6 = save.getBoolean("secret_house_6", false);
        boolean secret_house_7 = save.getBoolean("secret_house_7", false);

        // Four extra flags that are only counted, never shown; they bring the total from 28 to 32.
        boolean other_q_1 = save.getBoolean("other_q_1", false);
        boolean other_q_2 = save.getBoolean("other_q_2", false);
        boolean other_q_3 = save.getBoolean("other_q_3", false);
        boolean other_q_4 = save.getBoolean("other_q_4", false);

        // Stores whether the code was entered correctly before; it only changes the code widgets
        // and is not part of any count.
        boolean secret_code = save.getBoolean("secret_code", false);

        // Each true flag adds one, so the order of these checks does not matter; for example,
        // other_q_1 and other_q_4 true and the rest false gives count_other 2.
        if (other_q_1==true)
            count_other++;
        if (other_q_2==true)
            count_other++;
        if (other_q_3==true)
            count_other++;
        if (other_q_4==true)
            count_other++;

        // The africa header is filled from a string resource in code rather than in the layout, as
        // is done for the other section headers below.
        TextView text_africa = findViewById(R.id.textAfrica);
        text_africa.setText(R.string.secret_africa);

        // Same counting pattern for africa; for example, flags 1, 2 and 5 true gives africa_count
        // 3, shown as " 3/7".
        if (secret_africa_1==true)
            africa_count++;
        if (secret_africa_2==true)
            africa_count++;
        if (secret_africa_3==true)
            africa_count++;
        if (secret_africa_4==true)
            africa_count++;
        if (secret_africa_5==true)
            africa_count++;
        if (secret_africa_6==true)
            africa_count++;
        if (secret_africa_7==true)
            africa_count++;

        // Counting for hollywood; the result is used both for its label and in secret_hollywood().
        if (secret_hollywood_1==true)
            hollywood_count++;
        if (secret_hollywood_2==true)
            hollywood_count++;
        if (secret_hollywood_3==true)
            hollywood_count++;
        if (secret_hollywood_4==true)
            hollywood_count++;
        if (secret_hollywood_5==true)
            hollywood_count++;
        if (secret_hollywood_6==true)
            hollywood_count++;
        if (secret_hollywood_7==true)
            hollywood_count++;

        // Counting for dino; dino_count 7 is the only value that swaps the lock icon and opens the
        // full pop-up.
        if (secret_dino_1==true)
            dino_count++;
        if (secret_dino_2==true)
            dino_count++;
        if (secret_dino_3==true)
            dino_count++;
        if (secret_dino_4==true)
            dino_count++;
        if (secret_dino_5==true)
            dino_count++;
        if (secret_dino_6==true)
            dino_count++;
        if (secret_dino_7==true)
            dino_count++;

        // Counting for house, in the same way as the other categories.
        if (secret_house_1==true)
            house_count++;
        if (secret_house_2==true)
            house_count++;
        if (secret_house_3==true)
            house_count++;
        if (secret_house_4==true)
            house_count++;
        if (secret_house_5==true)
            house_count++;
        if (secret_house_6==true)
            house_count++;
        if (secret_house_7==true)
            house_count++;

        // Each label is a leading space, the count and "/7"; the 7 is written out here and must
        // change together with the number of keys per category.
        TextView text_hollywood_count = findViewById(R.id.textHollywood_count);
        text_hollywood_count.setText( " "+hollywood_count+"/7");
        TextView text_africa_count = findViewById(R.id.textAfrica_count);
        text_africa_count.setText( " "+africa_count+"/7");
        TextView text_dino_count = findViewById(R.id.textDino_count);
        text_dino_count.setText( " "+dino_count+"/7");
        TextView text_house_count = findViewById(R.id.textHouse_count);
        text_house_count.setText( " "+house_count+"/7");

        // The africa icon is not set to lock here; below 7 it keeps the image given in the layout,
        // while dino, house, hollywood and the three plain secrets are set to lock explicitly.
        final ImageView icon_africa = findViewById(R.id.icon_secret_africa);

        final ImageView icon_dino = findViewById(R.id.icon_secret_dino);

        final ImageView icon_house = findViewById(R.id.icon_secret_house);

        // The lock is set first and then replaced only when the count is 7, so any count from 0 to
        // 6 leaves the lock showing.
        icon_dino.setImageResource(R.drawable.lock);
        icon_house.setImageResource(R.drawable.lock);

        // Only an exact match with 7 unlocks the image; this matches the check in secret_house().
        if (house_count==7)
            icon_house.setImageResource(R.drawable.secret_house);
        // The click listener is attached whatever the count is, so a locked icon still opens a
        // pop-up, which then shows the locked texts.
        icon_house.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                // An exception while building the pop-up is printed and swallowed so a bad tap
                // does not crash the screen; every icon handler below uses the same guard.
                try {
                    secret_house();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same 7-of-7 rule for the dino image, with the pop-up chosen by secret_dino().
        if (dino_count==7)
            icon_dino.setImageResource(R.drawable.secret_dino);
        icon_dino.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    secret_dino();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same 7-of-7 rule for africa; secret_africa() repeats the check on the field to pick its
        // texts.
        if (africa_count==7)
            icon_africa.setImageResource(R.drawable.secret_africa);
        icon_africa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {


                try {
                    secret_africa();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The total is taken before the plain secrets are counted and does not include
        // search_count; for example, africa 7, hollywood 3, dino 0, house 7 and other 2 gives 19,
        // shown as " 19/32".
        all_questions = africa_count + hollywood_count + dino_count + house_count + count_other;

        TextView text_all_questions = findViewById(R.id.textTrue_count);
        text_all_questions.setText( " "+all_questions+"/32");

        // The header views are declared final but are only used in onCreate.
        final TextView text_search = findViewById(R.id.textSearch);
        text_search.setText(R.string.secret_search);
        final TextView text_house = findViewById(R.id.textHouse);
        text_house.setText(R.string.secret_house);

        final TextView text_hollywood = findViewById(R.id.textHollywood);
        text_hollywood.setText(R.string.secret_hollywood);

        final TextView text_dino = findViewById(R.id.textDino);
        text_dino.setText(R.string.secret_dino);

        // The three plain-secret icons start locked and are swapped further down, when their flags
        // are read for search_count.
        final ImageView icon_1 = findViewById(R.id.icon_secret_1);
        final ImageView icon_2 = findViewById(R.id.icon_secret_2);
        final ImageView icon_3 = findViewById(R.id.icon_secret_3);
        icon_1.setImageResource(R.drawable.lock);
        icon_2.setImageResource(R.drawable.lock);
        icon_3.setImageResource(R.drawable.lock);

        // The hollywood icon is locked here and only replaced after the code block, once
        // hollywood_count has been checked.
        final ImageView icon_hollywood = findViewById(R.id.icon_secret_hollywood);
        icon_hollywood.setImageResource(R.drawable.lock);

        // The code input, its button, the reward icon and its caption form one group: before
        // unlock the input and button show, after unlock only the icon and caption.
        final Button Button_Code = findViewById(R.id.Button_Code);
        final EditText editText = findViewById(R.id.editText);
        final ImageView icon_secret_code = findViewById(R.id.icon_secret_code);
        final TextView secret_code_text = findViewById(R.id.textSecretCode);
        // A stored unlock switches the group to the unlocked state at start-up, using the same
        // four view changes as a successful button press, so both paths give the same result.
        if (secret_code==true) {
            Button_Code.setVisibility(View.GONE);
            editText.setVisibility(View.GONE);
            icon_secret_code.setVisibility(View.VISIBLE);
            secret_code_text.setText(R.string.secret_code);
            secret_code_text.setVisibility(View.VISIBLE);
        }

        // The entered text has to match the fixed code string exactly; no trimming is done, so a
        // trailing space or other extra character goes to the failure branch.
        Button_Code.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText.getText().toString().equals("12321")) {
                    // A long toast confirms the match; the flag is then saved and the UI switched
                    // without restarting the activity.
                    Toast.makeText(Passing.this,"Відкрито!",  Toast.LENGTH_LONG).show();
                    // Saving the flag here lets the code group open in the unlocked state on the
                    // next start, through the check on secret_code above.
                    editor.putBoolean("secret_code", true);
                    editor.apply();
                    // These four changes must match the start-up branch above; if one is changed
                    // and the other is not, the screen looks different after a restart.
                    Button_Code.setVisibility(View.GONE);
                    editText.setVisibility(View.GONE);
                    icon_secret_code.setVisibility(View.VISIBLE);
                    secret_code_text.setText(R.string.secret_code);
                    secret_code_text.setVisibility(View.VISIBLE);
                }
                else {
                    // A wrong code only shows a short toast; nothing is saved and the field keeps
                    // its text so it can be edited.
                    Toast.makeText(Passing.this, "Ні, ні!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The 7-of-7 check for hollywood comes after the code block, but hollywood_count is
        // already final at this point, so the order has no effect.
        if (hollywood_count==7)
            icon_hollywood.setImageResource(R.drawable.secret_hollywood);
        icon_hollywood.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {



                try {
                    secret_hollywood();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Each plain secret that is unlocked swaps its icon and adds one to search_count; the
        // three checks are independent, so search_count is between 0 and 3.
        if (secret_1==true) {
            icon_1.setImageResource(R.drawable.secret_1);
            search_count++;
        }

        // secret_1() reads its flag again from preferences instead of using the local variable, so
        // the pop-up reflects the saved value at the moment of the tap.
        icon_1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    secret_1();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (secret_2==true) {
            icon_2.setImageResource(R.drawable.secret_2);
            search_count++;
        }

        icon_2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    secret_2();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        if (secret_3==true) {
            icon_3.setImageResource(R.drawable.secret_3);
            search_count++;
        }

        icon_3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    secret_3();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // search_count is complete only after all three checks above, so this label has to stay
        // below them.
        TextView text_search_count = findViewById(R.id.textSearch_count);
        text_search_count.setText( " "+search_count+"/3");


        // The delete button's text is set from a resource in code, like the section headers.
        Button Button_Delete = findViewById(R.id.Button_Delete);
        Button_Delete.setText(R.string.Button_Delete);
        // The whole dialog build is inside try, so a failure, for example a null button lookup, is
        // printed instead of crashing.
        Button_Delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A non-cancelable AlertDialog forces the player to pick one of its two
                    // buttons; back or an outside tap does not close it.
                    AlertDialog alertDialog = new AlertDialog.Builder(Passing.this).create();
                    alertDialog.setCancelable(false);
                    alertDialog.setTitle(R.string.Passing_Delete);
                    alertDialog.setMessage(getString(R.string.Delete_Progress));
                    // The confirm button writes false to every key this screen reads, plus the
                    // five level_open keys, which this screen does not read.
                    alertDialog.setButton(AlertDialog.BUTTON1, getString(R.string.Confirm), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {


                            // Writing false gives the same result as a key that was never written,
                            // because every read here uses false as its default.
                            editor.putBoolean("level_open_1", false);
                            editor.putBoolean("level_open_2", false);
                            editor.putBoolean("level_open_3", false);
                            editor.putBoolean("level_open_4", false);
                            editor.putBoolean("level_open_5", false);

                            // other_q and secret_code are cleared along with the rest, so after
                            // the restart the total is 0/32 and the code input shows again.
                            editor.putBoolean("other_q_1", false);
                            editor.putBoolean("other_q_2", false);
                            editor.putBoolean("other_q_3", false);
                            editor.putBoolean("other_q_4", false);
                            editor.putBoolean("secret_code", false);

                            editor.putBoolean("secret_1", false);
                            editor.putBoolean("secret_2", false);
                            editor.putBoolean("secret_3", false);

                            editor.putBoolean("secret_africa_1", false);
                            editor.putBoolean("secret_africa_2", false);
                            editor.putBoolean("secret_africa_3", false);
                            editor.putBoolean("secret_africa_4", false);
                            editor.putBoolean("secret_africa_5", false);
                            editor.putBoolean("secret_africa_6", false);
                            editor.putBoolean("secret_africa_7", false);

                            editor.putBoolean("secret_hollywood_1", false);
                            editor.putBoolean("secret_hollywood_2", false);
                            editor.putBoolean("secret_hollywood_3", false);
                            editor.putBoolean("secret_hollywood_4", false);
                            editor.putBoolean("secret_hollywood_5", false);
                            editor.putBoolean("secret_hollywood_6", false);
                            editor.putBoolean("secret_hollywood_7", false);

                            editor.putBoolean("secret_dino_1", false);
                            editor.putBoolean("secret_dino_2", false);
                            editor.putBoolean("secret_dino_3", false);
                            editor.putBoolean("secret_dino_4", false);
                            editor.putBoolean("secret_dino_5", false);
                            editor.putBoolean("secret_dino_6", false);
                            editor.putBoolean("secret_dino_7", false);

                            editor.putBoolean("secret_house_1", false);
                            editor.putBoolean("secret_house_2", false);
                            editor.putBoolean("secret_house_3", false);
                            editor.putBoolean("secret_house_4", false);
                            editor.putBoolean("secret_house_5", false);
                            editor.putBoolean("secret_house_6", false);
                            editor.putBoolean("secret_house_7", false);
                            // All the puts are sent in one apply(); the in-memory preferences
                            // change at once, so the relaunched activity already reads the cleared
                            // values.
                            editor.apply();

                            // The activity starts a new copy of itself and finishes this one, so
                            // onCreate runs again and the fields restart at 0; updating the views
                            // in place would have needed every count and icon reset by hand.
                            Intent passingDelete = new Intent(Passing.this, Passing.class);
                            startActivity(passingDelete);
                            finish();
                        }

                    });
                    // Cancel also relaunches the screen, with the saved data left as it was, so
                    // the result looks the same as before the dialog was opened.
                    alertDialog.setButton(AlertDialog.BUTTON2, getString(R.string.Сancel), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent passingDelete = new Intent(Passing.this, Passing.class);
                            startActivity(passingDelete);
                            finish();
                        }
                    });

                    // The buttons exist only after show() has built the dialog, so getButton must
                    // come after it or it returns null.
                    alertDialog.show();
                    // Both buttons get a white background and the accent text color so they stand
                    // out from the dialog theme.
                    Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON2);
                    cancelButton.setBackgroundColor(Color.WHITE);
                    cancelButton.setTextColor(ContextCompat.getColor(Passing.this, R.color.colorAccent));
                    Button confirmButton = alertDialog.getButton(AlertDialog.BUTTON1);
                    confirmButton.setBackgroundColor(Color.WHITE);
                    confirmButton.setTextColor(ContextCompat.getColor(Passing.this, R.color.colorAccent));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Opens the pop-up for plain secret 1; the flag is read again from preferences when it is
     * called, so it reflects any change saved after onCreate.
     */
    public void secret_1() {

        // Reads the same "Save" file as onCreate; a missing key gives false and the locked texts.
        final SharedPreferences save = getSharedPreferences("Save", Context.MODE_PRIVATE);
        boolean secret_1 = save.getBoolean("secret_1", false);

        // A new Dialog is built on each call, so repeated taps can stack several pop-ups.
        final Dialog pop_up = new Dialog(this);
        // requestWindowFeature must be called before setContentView, or the dialog throws.
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        // Unlocked shows the secret image and the open texts; locked shows the lock image with
        // texts that hint at how to unlock it.
        if (secret_1==true) {
            icon.setImageResource(R.drawable.secret_1);
            text.setText(R.string.secret_1);
            text_title.setText(R.string.secret_title_1);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_close_1);
            text_title.setText(R.string.secret_close_title_1);
        }
        // The close button is enabled in code; cancel() dismisses the dialog and runs any cancel
        // listener, but none is set here.
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        // The window background is set after show(), once the window has been created, giving the
        // pop-up a black backdrop.
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    public void secret_2() {

        final SharedPreferences save = getSharedPreferences("Save", Context.MODE_PRIVATE);
        boolean secret_2 = save.getBoolean("secret_2", false);

        final Dialog pop_up = new Dialog(this);
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        if (secret_2==true) {
            icon.setImageResource(R.drawable.secret_2);
            text.setText(R.string.secret_2);
            text_title.setText(R.string.secret_title_2);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_close_2);
            text_title.setText(R.string.secret_close_title_2);
        }
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    public void secret_3() {

        final SharedPreferences save = getSharedPreferences("Save", Context.MODE_PRIVATE);
        boolean secret_3 = save.getBoolean("secret_3", false);

        final Dialog pop_up = new Dialog(this);
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        if (secret_3==true) {
            icon.setImageResource(R.drawable.secret_3);
            text.setText(R.string.secret_3);
            text_title.setText(R.string.secret_title_3);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_close_3);
            text_title.setText(R.string.secret_close_title_3);
        }
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    /**
     * Unlike secret_1 to secret_3, this pop-up reads africa_count as filled in onCreate rather
     * than reading preferences again.
     */
    public void secret_africa() {

        final Dialog pop_up = new Dialog(this);
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        // Opens only at exactly 7; the open branch uses secret_search_open as the body text, while
        // the other categories use an *_open string of their own.
        if (africa_count==7) {
            icon.setImageResource(R.drawable.secret_africa);
            text.setText(R.string.secret_search_open);
            text_title.setText(R.string.secret_africa_open);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_africa_close);
            text_title.setText(R.string.secret_africa_close_title);
        }
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    /**
     * Hollywood pop-up; its state comes from the hollywood_count field counted once in onCreate.
     */
    public void secret_hollywood() {

        final Dialog pop_up = new Dialog(this);
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        // Same 7-of-7 rule as the hollywood icon in onCreate, so the pop-up and the icon always
        // agree.
        if (hollywood_count==7) {
            icon.setImageResource(R.drawable.secret_hollywood);
            text.setText(R.string.secret_hollywood_open);
            text_title.setText(R.string.secret_hollywood_open_title);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_hollywood_close);
            text_title.setText(R.string.secret_hollywood_close_title);
        }
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    /**
     * Dino pop-up; it uses the same layout and close handling as the others, with dino-specific
     * resources.
     */
    public void secret_dino() {

        final Dialog pop_up = new Dialog(this);
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        // Only a full 7 gives the open texts; any value from 0 to 6 gives the locked ones.
        if (dino_count==7) {
            icon.setImageResource(R.drawable.secret_dino);
            text.setText(R.string.secret_dino_open);
            text_title.setText(R.string.secret_dino_open_title);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_dino_close);
            text_title.setText(R.string.secret_dino_close_title);
        }
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    /**
     * House pop-up, chosen from house_count as counted in onCreate.
     */
    public void secret_house() {

        final Dialog pop_up = new Dialog(this);
        pop_up.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pop_up.setContentView(R.layout.secret);

        final ImageView icon = pop_up.findViewById(R.id.imageView);
        final Button close = pop_up.findViewById(R.id.close);

        TextView text = pop_up.findViewById(R.id.secret_descr);
        TextView text_title = pop_up.findViewById(R.id.secret_title);
        // Same exact-7 check as the house icon, so the icon and the pop-up stay in step.
        if (house_count==7) {
            icon.setImageResource(R.drawable.secret_house);
            text.setText(R.string.secret_house_open);
            text_title.setText(R.string.secret_house_open_title);
        }
        else {
            icon.setImageResource(R.drawable.lock);
            text.setText(R.string.secret_house_close);
            text_title.setText(R.string.secret_house_close_title);
        }
        close.setEnabled(true);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_up.cancel();
            }
        });
        pop_up.show();
        pop_up.getWindow().setBackgroundDrawableResource(android.R.color.black);
    }

    /**
     * Back leads explicitly to MainActivity instead of calling super, so the system's default back
     * handling does not run.
     */
    @Override
    public void onBackPressed()
    {
        // If starting MainActivity throws, the error is printed and the finish() after the try
        // still closes this screen.
        try {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This finish() runs whether or not the try succeeded, so back always ends this activity.
        finish();
    }

    /**
     * Runs on every return to the foreground, not only after onCreate, so the offline check runs
     * again each time.
     */
    @Override
    protected void onResume() {
        // super.onResume() has to be called, or the platform throws, and it runs before the helper
        // sees the activity.
        super.onResume();
        // 🔴 Проверка интернета при входе в Activity
        AdsHelper.showExitDialogIfOffline(this);
    }
}
