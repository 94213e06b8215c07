package soldazo.game.whoareyouvoice;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import soldazo.game.whoareyouvoice.adsv2.AdsHelper;

/**
 * Main menu: new game, continue from the stored "level", achievements and the sound setting.
 * Every other screen comes back here on back.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button ButtonStart = findViewById(R.id.ButtonStart);
        ButtonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(Begin.class);
            }
        });

        Button ButtonGo = findViewById(R.id.ButtonGo);
        ButtonGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each level stores its number under "level" as it opens.
                Class<?>[] levels = {Level_1.class, Level_2.class, Level_3.class, Level_4.class, Level_5.class};
                int level = getSharedPreferences("Save", MODE_PRIVATE).getInt("level", 1);
                open(levels[level - 1]);
            }
        });

        Button ButtonPassing = findViewById(R.id.ButtonPassing);
        ButtonPassing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(Passing.class);
            }
        });

        Button ButtonSettings = findViewById(R.id.ButtonSettings);
        ButtonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settings();
            }
        });
    }

    /**
     * Settings dialog. The box shows the stored "sound" (on when none is stored); the save button
     * stores it and closes the dialog.
     */
    public void settings() {
        final SharedPreferences SP = getSharedPreferences("Save", MODE_PRIVATE);
        final Dialog MyDialog = new Dialog(this);
        MyDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        MyDialog.setContentView(R.layout.settings);
        final CheckBox sound = MyDialog.findViewById(R.id.sound);
        sound.setChecked(SP.getBoolean("sound", true));
        Button save = MyDialog.findViewById(R.id.ButtonSettingsSave);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SP.edit().putBoolean("sound", sound.isChecked()).apply();
                MyDialog.cancel();
            }
        });
        MyDialog.show();
    }

    /**
     * Opens a screen and closes the menu, as the screens do when they come back here.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(MainActivity.this, screen));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.showExitDialogIfOffline(this);
    }
}
