/*
 * Main menu screen that lists the tests, shows each one's saved score as a coloured title and up
 * to three stars, and starts the chosen test activity. Each entry in the levels layout is a
 * LinearLayout whose tag holds the test number; colocarEstrellas reads its best score under
 * "NotaTest<n>" in "RegistroNotas", and a click goes through lanzarNivel, which replaces this
 * activity with the test. An interstitial ad is loaded on every creation, and its load callback
 * raises anuncioCargado at most once per 60-second window; while that flag is set, the next level
 * click shows the ad instead of opening a test. The audio toggle is saved in "RegistroAudio", so
 * the test screens read the same setting.
 */
package com.acme.gimnasiomental;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.acme.gimnasiomental.databinding.ActivityMainBinding;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends AppCompatActivity {

    /**
     * Set when a load succeeds and cleared when the ad is dismissed, fails to show or fails to
     * load, so a non-null value means an ad is ready.
     */
    private InterstitialAd mInterstitialAd;

    private ActivityMainBinding binding;

    boolean audioOn = false;
    /**
     * Raised only inside the load callback when the time window allows it, and lowered once the ad
     * is shown; it decides whether a level click shows the ad or opens the test.
     */
    boolean anuncioCargado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i;
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getSupportActionBar().hide(); //Para ocultar la action bar

        // Restores the saved audio state, off when nothing is stored, before the button is drawn;
        // establecerBotonAudio then writes the same value back.
        SharedPreferences registroAudio = getSharedPreferences("RegistroAudio", MODE_PRIVATE);
        audioOn = registroAudio.getBoolean("Audio", false);
        establecerBotonAudio();

        // The completion listener is empty, so nothing waits for initialization, and the ad load
        // on the next line starts right away.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        loadInterstitialAd();

        // Recorremos el linear layout de niveles y generamos las vistas de los niveles
        LinearLayout linearNiveles = findViewById(R.id.ly_niveles);
        // Every child of the levels layout is cast to LinearLayout and gets its title and stars;
        // only children with a tag get a click listener.
        for (i = 0; i < linearNiveles.getChildCount(); i++ ) {
            LinearLayout nivel = (LinearLayout) linearNiveles.getChildAt(i);
            colocarEstrellas(nivel);
            if (nivel.getTag() != null) {
                nivel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag text must parse as an integer; for example, tag "5" opens
                        // TestDamas. If an ad is flagged, this click only shows the ad and clears
                        // the flag, so the user must tap the level again to open it.
                        int numeroTest = Integer.parseInt(nivel.getTag().toString());
                        if (anuncioCargado) {
                            showInterstitial();
                            anuncioCargado = false;
                        } else {
                            lanzarNivel(numeroTest);
                        }
                    }
                });
            }
        }

        ImageView botonAudio = findViewById(R.id.audio);
        botonAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the setting, and establecerBotonAudio then updates the icon and saves the
                // new value at once.
                audioOn = !audioOn;
                establecerBotonAudio();
            }
        });

        ImageView botonSalir = findViewById(R.id.salir);
        botonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(); //salimos cerrando aplicación
            }
        });
    }

    /**
     * Picks the on or off icon from audioOn and stores audioOn under "Audio"; commit writes
     * synchronously.
     */
    private void establecerBotonAudio() {
        SharedPreferences registroAudio = getSharedPreferences("RegistroAudio", MODE_PRIVATE);
        SharedPreferences.Editor editor = registroAudio.edit();
        ImageView botonAudio = findViewById(R.id.audio);
        if (audioOn) {
            botonAudio.setImageDrawable(ContextCompat.getDrawable(botonAudio.getContext(), R.drawable.ic_vol_on));
        } else {
            botonAudio.setImageDrawable(ContextCompat.getDrawable(botonAudio.getContext(), R.drawable.ic_vol_off));
        }
        editor.putBoolean("Audio", audioOn);
        editor.commit();
    }

    /**
     * Maps the test number to its activity: 2 to 6 have their own case, and 1 or any other number
     * falls back to TestVisual. Because this activity finishes, a test must start a new
     * MainActivity to come back, which runs onCreate and the ad load again.
     */
    private void lanzarNivel(int numeroTest) {
        Intent nuevoTest = new Intent(MainActivity.this, TestVisual.class);
        switch (numeroTest) {
            case 2:
                nuevoTest = new Intent(MainActivity.this, TestParejas.class);
                break;
            case 3:
                nuevoTest = new Intent(MainActivity.this, TestMemoriaParejas.class);
                break;
            case 4:
                nuevoTest = new Intent(MainActivity.this, TestMemoriaVisual.class);
                break;
            case 5:
                nuevoTest = new Intent(MainActivity.this, TestDamas.class);
                break;
            case 6:
                nuevoTest = new Intent(MainActivity.this, TestLogicalc.class);
                break;
        }
        startActivity(nuevoTest);
        finish();
    }

    /**
     * Thresholds are checked with strict greater-than, starting from the lowest: above estrellas3
     * earns one star, above estrellas2 two, above estrellas1 three. For test 1, a score of 10
     * passes 5 and 9 but not 11, which gives two stars and a black title on the medium background.
     */
    private void colocarEstrellas(LinearLayout nivel) {
        int numeroTest = Integer.parseInt(nivel.getTag().toString());

        ImageView estrella1 = new ImageView(this);
        estrella1.setBackground(null);

        ImageView estrella2 = new ImageView(this);
        estrella2.setBackground(null);

        ImageView estrella3 = new ImageView(this);
        estrella3.setBackground(null);

        int estrellas1, estrellas2, estrellas3;
        int nota;
        SharedPreferences registroNotas = getSharedPreferences("RegistroNotas", MODE_PRIVATE);

        switch (numeroTest) {
            case 1:
                estrellas1 = 11;
                estrellas2 = 9;
                estrellas3 = 5;
                nota = registroNotas.getInt("NotaTest1", 0);
                break;
            case 2:
                estrellas1 = 230;
                estrellas2 = 200;
                estrellas3 = 170;
                nota = registroNotas.getInt("NotaTest2", 0);
                break;
            case 3:
                estrellas1 = 300;
                estrellas2 = 200;
                estrellas3 = 150;
                nota = registroNotas.getInt("NotaTest3", 0);
                break;
            case 4:
                estrellas1 = 6;
                estrellas2 = 4;
                estrellas3 = 2;
                nota = registroNotas.getInt("NotaTest4", 0);
                break;
            case 5:
                estrellas1 = 8;
                estrellas2 = 7;
                estrellas3 = 6;
                nota = registroNotas.getInt("NotaTest5", 0);
                break;
            case 6:
                estrellas1 = 29;
                estrellas2 = 24;
                estrellas3 = 19;
                nota = registroNotas.getInt("NotaTest6", 0);
                break;
            // Unknown test numbers use the test 1 thresholds with a score of 0, so they get only
            // the prefixed title.
            default:
                estrellas1 = 11;
                estrellas2 = 9;
                estrellas3 = 5;
                nota = 0;
        }
        TextView titulo = (TextView)nivel.getChildAt(0);

        // Puts the "test" string and the number in front of the layout's own title text, giving
        // for example "Test 3: " followed by the existing text.
        titulo.setText(getResources().getString(R.string.test) + " " + numeroTest + ": " + titulo.getText() );
        // A score of 0 means nothing has been recorded. Any positive score turns the title red
        // until the first threshold is passed. Stars that are not earned keep a null background
        // and draw nothing.
        if (nota > 0) {
            titulo.setTextColor(Color.RED);
            if (nota > estrellas3) {
                titulo.setTextColor(Color.BLACK);
                nivel.setBackground(getDrawable(R.drawable.bot_redondo_medio));
                estrella3.setBackground(getDrawable(R.drawable.star));
                if (nota > estrellas2) {
                    titulo.setTextColor(Color.BLACK);
                    estrella2.setBackground(getDrawable(R.drawable.star));
                    if (nota > estrellas1) {
                        titulo.setTextColor(Color.YELLOW);
                        nivel.setBackground(getDrawable(R.drawable.bot_redondo_oscuro));
                        estrella1.setBackground(getDrawable(R.drawable.star));
                    }
                }
            }
            // The star views are appended after the existing children in the order 1, 2, 3, while
            // earned stars are filled from star 3 downward.
            nivel.addView(estrella1);
            nivel.addView(estrella2);
            nivel.addView(estrella3);
        }
    }

    /**
     * Loads one interstitial and registers callbacks on it; the ad field and the flag change only
     * inside these callbacks.
     */
    public void loadInterstitialAd() {
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        SharedPreferences registroAnuncios = getSharedPreferences("RegistroAnuncios", MODE_PRIVATE);
                        // The stored value is the time of the last mark in whole seconds. With
                        // 1000 stored and the current time at 1061, 1000 + 60 < 1061 holds, so the
                        // flag may rise and 1061 is saved; at 1060 nothing changes.
                        long segundos = registroAnuncios.getLong("Segundos", 0);
                        // solo se marca el anuncio para mostrarse si han pasado mas de 60 segundos desde el ultimo
                        if (segundos + 60 < System.currentTimeMillis() / 1000) {
                            // On the very first load the stored value is 0, so only the timestamp
                            // is saved; ads are flagged from the next load that comes more than 60
                            // seconds later.
                            if (segundos > 0 ) {
                                anuncioCargado = true;
                            }
                            SharedPreferences.Editor registro = getSharedPreferences("RegistroAnuncios", MODE_PRIVATE)
                                    .edit();
                            registro.putLong("Segundos", System.currentTimeMillis() / 1000);
                            registro.commit();
                        }

                        // Clearing the field after dismissal or a failed show makes
                        // showInterstitial request a new ad rather than reuse a spent one.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
    }
    /**
     * With no ready ad, this only starts a new load, which can flag an ad for a later click if the
     * window has passed.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Builds a dialog with the given message and one button, labelled with the exit string, whose
     * handler is empty, so pressing it just closes the dialog.
     */
    private void mostrarAlerta(String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mensaje);

        builder.setPositiveButton(getResources().getString(R.string.menu_salir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.show();
    }
}
