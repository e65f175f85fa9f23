/*
 * Runs the queens puzzle: place as many queens as the board is wide, with none attacking another,
 * on a board that grows from 4x4 to 8x8. A tap on an empty square places a queen, and
 * taparEscaques covers each empty square it attacks with an X. A tap on a queen removes it, and
 * reTaparEscaques rebuilds all the X marks. A tap on an X only plays the failure sound. When the
 * placed count reaches damasDisponibles, siguienteNivel shows the start panel and enlarges the
 * board; after the 8x8 board it locks taps and shows a success dialog. The exit button, the back
 * button and that dialog all go through finalizarTest, which saves damasDisponibles as the best
 * result under "NotaTest5" and reopens the main menu.
 */
package com.acme.gimnasiomental;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class TestDamas extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Loaded together on the first placement and then reused, so the == checks below can tell a
     * queen from an X by instance.
     */
    Drawable drwDama = null;
    Drawable drwX = null;
    /**
     * Number of queens on the board; it is also the index in DAMAS_IDS of the next cursor icon to
     * hide.
     */
    int damasColocadas = 0;
    /**
     * Also serves as the board side and the saved score; it reaches 9 after the 8x8 board is
     * solved.
     */
    int damasDisponibles = 4; //empezamos con cuatro damas y vamos subiendo
    MediaPlayer fallo;
    MediaPlayer acierto;
    /**
     * Set only after the last level, so all board taps are ignored from then on.
     */
    boolean bloqueoTactil = false;
    /**
     * Read from the same preference that MainActivity writes.
     */
    boolean audioOn = false;

    // generamos array con IDs de escaques para referenciar los objetos mas facilmente
    int[][] ESCAQUES_IDS =  {
            {R.id.escaque00, R.id.escaque01, R.id.escaque02, R.id.escaque03, R.id.escaque04, R.id.escaque05, R.id.escaque06, R.id.escaque07},
            {R.id.escaque10, R.id.escaque11, R.id.escaque12, R.id.escaque13, R.id.escaque14, R.id.escaque15, R.id.escaque16, R.id.escaque17},
            {R.id.escaque20, R.id.escaque21, R.id.escaque22, R.id.escaque23, R.id.escaque24, R.id.escaque25, R.id.escaque26, R.id.escaque27},
            {R.id.escaque30, R.id.escaque31, R.id.escaque32, R.id.escaque33, R.id.escaque34, R.id.escaque35, R.id.escaque36, R.id.escaque37},
            {R.id.escaque40, R.id.escaque41, R.id.escaque42, R.id.escaque43, R.id.escaque44, R.id.escaque45, R.id.escaque46, R.id.escaque47},
            {R.id.escaque50, R.id.escaque51, R.id.escaque52, R.id.escaque53, R.id.escaque54, R.id.escaque55, R.id.escaque56, R.id.escaque57},
            {R.id.escaque60, R.id.escaque61, R.id.escaque62, R.id.escaque63, R.id.escaque64, R.id.escaque65, R.id.escaque66, R.id.escaque67},
            {R.id.escaque70, R.id.escaque71, R.id.escaque72, R.id.escaque73, R.id.escaque74, R.id.escaque75, R.id.escaque76, R.id.escaque77}};

    // generamos array con IDs del cursor de marcado para poder incrementar el numero colocado
    int[] DAMAS_IDS = {R.id.dama0, R.id.dama1, R.id.dama2, R.id.dama3, R.id.dama4, R.id.dama5, R.id.dama6, R.id.dama7};


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_damas);

        getSupportActionBar().hide(); //Para ocultar la action bar

        // The squares are sized first, then reajustarNivel clears them and shows only the first
        // 4x4 board.
        redimensionarImagenes();
        reajustarNivel();

        mAdView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Each sound is created once, replayed with start on each use, and released in onDestroy.
        fallo = MediaPlayer.create(this, R.raw.fallo);
        acierto = MediaPlayer.create(this, R.raw.acierto_corto);
        SharedPreferences registroAudio = getSharedPreferences("RegistroAudio", MODE_PRIVATE);
        audioOn = registroAudio.getBoolean("Audio", false);

        Button comenzar = findViewById(R.id.bot_comenzar);
        // The same button starts every level; its first click also changes the instruction text
        // and the button label, and each click hides the panel and shows the grid.
        comenzar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView instrucciones = findViewById(R.id.instrucciones);
                instrucciones.setText(getResources().getString(R.string.damas_colocadas));
                Button comenzar = findViewById(R.id.bot_comenzar);
                comenzar.setText(getResources().getString(R.string.next_level));
                LinearLayout layComienzo = findViewById(R.id.ly_comienzo);
                layComienzo.setVisibility(View.GONE);
                GridLayout grillaFiguras = findViewById(R.id.grid_figuras);
                grillaFiguras.setVisibility(View.VISIBLE);
            }
        });

        // definimos el comportamiento del boton Salir
        ImageView botonSalir = (ImageView) findViewById(R.id.salir);
        botonSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizarTest(); //salimos cerrando aplicación
            }
        });


        // definimos el comportamiento dinamico de la grilla de figuras
        GridLayout grillaFiguras = findViewById(R.id.grid_figuras);
        int i;

        // Each grid child is cast to ImageView, and its tag must be a two-digit "rowcol" string
        // for taparEscaques.
        for (i = 0; i < grillaFiguras.getChildCount(); i++ ) {

            ImageView imgPulsado = (ImageView) grillaFiguras.getChildAt(i);

            imgPulsado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!bloqueoTactil) {

                        // si el damero esta sin figura, colocamos una.
                        if (imgPulsado.getDrawable() == null) {
                            if (audioOn) {
                                acierto.start();
                            }
                            // The cursor is hidden before the count rises: with 0 placed, dama0
                            // hides and the count becomes 1.
                            actualizarMarcadorDamas(View.INVISIBLE); //ocultamos el cursor de marcado de la dama colocada
                            damasColocadas ++;
                            if (drwDama == null) {
                                drwDama = getResources().getDrawable(R.drawable.dama_blanca);
                                drwX = getResources().getDrawable(R.drawable.ic_x);
                            }

                            imgPulsado.setImageDrawable(drwDama);
                            // Only empty squares take a queen, and every attacked empty square
                            // holds an X, so each new queen is safe; reaching damasDisponibles
                            // therefore means the board is solved.
                            taparEscaques((String) imgPulsado.getTag());

                            if (damasColocadas == damasDisponibles) {
                                siguienteNivel();
                            }
                        } else {
                            // The count drops before the cursor is shown again, so the icon hidden
                            // at placement comes back; with 3 placed, dama2 reappears.
                            if (imgPulsado.getDrawable() == drwDama) {
                                damasColocadas--;
                                actualizarMarcadorDamas(View.VISIBLE);
                                imgPulsado.setImageDrawable(null);
                                reTaparEscaques();
                            } else {
                                if (audioOn) {
                                    fallo.start();
                                }
                            }
                        }
                    }
                }
            });//.setOnClickListener

        }


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    @Override
    public void onBackPressed() { //si el usuario sale sin puntuar
        // Leaving without finishing still saves the level reached.
        finalizarTest();
    }

    /**
     * Saves the best result, then starts a new MainActivity, which recreates the menu and re-reads
     * the scores.
     */
    private void finalizarTest() {
        grabarResultado();
        Intent salir = new Intent(TestDamas.this, MainActivity.class);
        startActivity(salir);
        finish();
    }

    @Override
    protected void onDestroy() { //liberamos los audios al cerrar
        super.onDestroy();
        if (fallo != null) {
            fallo.release();
        }
        if (acierto != null) {
            acierto.release();
        }
    }
    /**
     * Changes the visibility of the cursor icon at the current count, so callers must call it
     * before incrementing and after decrementing.
     */
    private void actualizarMarcadorDamas(int tipo) {

        ImageView cursorNumDamas =  findViewById(DAMAS_IDS[damasColocadas]);
        cursorNumDamas.setVisibility(tipo);

    }

    /**
     * The first digit of the tag is the row and the second is the column. An empty square is
     * marked when it shares the row or the column, the same row+col sum, or the same row-col
     * difference. A queen at "13" marks "22" (sum 4) and "35" (difference -2).
     */
    private void taparEscaques(String coordDama) {

        int filaDama = Integer.parseInt(coordDama.substring(0,1));
        int colDama = Integer.parseInt(coordDama.substring(1,2));

        int i, j;

        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                ImageView escaque = findViewById(ESCAQUES_IDS[i][j]);
                if (escaque.getDrawable() == null) { // si el escaque no tiene ninguna figura, comprobamos fila, columna y 2 diagonales
                    String coordEscaque = (String) escaque.getTag();
                    int filaEscaque = Integer.parseInt(coordEscaque.substring(0,1));
                    int colEscaque = Integer.parseInt(coordEscaque.substring(1,2));
                    if ((filaEscaque == filaDama) || (colEscaque == colDama) || (filaEscaque + colEscaque == filaDama + colDama) || (filaEscaque - colEscaque == filaDama - colDama)) {
                        escaque.setImageDrawable(drwX);
                    }
                }
            }
        }
    }
    /**
     * One X can come from several queens, so removing a queen cannot just erase its own marks;
     * every X is cleared, and then each remaining queen marks its lines again.
     */
    private void reTaparEscaques() {
        int i, j;
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                ImageView escaque = findViewById(ESCAQUES_IDS[i][j]);
                if (escaque.getDrawable() == drwX) {
                    escaque.setImageDrawable(null);
                }
            }
        }
        for (i = 0; i < 8; i++) {
            for (j = 0; j < 8; j++) {
                ImageView escaque = findViewById(ESCAQUES_IDS[i][j]);
                if (escaque.getDrawable() == drwDama) {
                    taparEscaques((String) escaque.getTag());
                }
            }
        }
    }

    //Redimensionar las imágenes para adaptarse al tamaño de la pantalla
    private void redimensionarImagenes() {
        // Each of the 64 squares gets a fixed square size from calcularDimensionesPantalla.
        int width = calcularDimensionesPantalla();

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                ImageView escaque = findViewById(ESCAQUES_IDS[i][j]);
                GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams();
                gridParams.height = width;
                gridParams.width = width;
                escaque.setLayoutParams(gridParams);
            }
        }
    }

    /**
     * Uses the shorter screen side minus 24 px, divided by 8. A 1080x2340 screen gives (1080 - 24)
     * / 8 = 132 px. The division is always by 8, so smaller boards take up less width.
     */
    private int calcularDimensionesPantalla() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        int minimum = height;
        if (height >= width) {
            minimum = width;
        }
        minimum = minimum - 24;
        return minimum / 8;
    }

    /**
     * Clears every square, including X marks that taparEscaques set on hidden squares, then shows
     * rows and columns below damasDisponibles. With 5, squares 0 to 4 in each direction and
     * cursors dama0 to dama4 are visible, and the others are hidden.
     */
    private void reajustarNivel() {

        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 8; j++) {
                ImageView casilla = findViewById(ESCAQUES_IDS[i][j]);
                casilla.setImageDrawable(null);
                if ((i <= damasDisponibles -1) && (j <= damasDisponibles - 1)) {
                    casilla.setVisibility(View.VISIBLE);
                } else {
                    casilla.setVisibility(View.INVISIBLE);
                }
            }
        }
        for (int i = 0; i < 8; i++) {
            ImageView damaVisual = findViewById(DAMAS_IDS[i]);
            if (i > damasDisponibles - 1) {
                damaVisual.setVisibility(View.GONE);
            } else {
                damaVisual.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Below 8 it resets the count, enlarges the board and waits for the start button. After 8x8
     * the count passes 8, so a saved score of 9 means every board was solved.
     */
    private void siguienteNivel() {
        if (damasDisponibles < 8) {
            LinearLayout layComienzo = findViewById(R.id.ly_comienzo);
            layComienzo.setVisibility(View.VISIBLE);
            GridLayout grillaFiguras = findViewById(R.id.grid_figuras);
            grillaFiguras.setVisibility(View.INVISIBLE);
            damasColocadas = 0;
            damasDisponibles++;
            reajustarNivel();
        } else {
            damasDisponibles++;
            bloqueoTactil = true;
            mostrarAlerta(getResources().getString(R.string.exito5));
        }
    }
    /**
     * Writes only when damasDisponibles exceeds the stored best. MainActivity compares this value
     * with thresholds 6, 7 and 8 for the stars of test 5.
     */
    private void grabarResultado() {
        SharedPreferences registro = getSharedPreferences("RegistroNotas", MODE_PRIVATE);
        int notaActual = registro.getInt("NotaTest5", 0);
        if (damasDisponibles > notaActual) {
            SharedPreferences.Editor editor = registro.edit();
            editor.putInt("NotaTest5",damasDisponibles);
            editor.commit();
        }
    }

    /**
     * The only button leads to finalizarTest, so closing the success dialog with it saves the
     * result and returns to the menu.
     */
    private void mostrarAlerta(String mensaje) {//MOSTRAR MENSAJE AL GANAR
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(mensaje);

        builder.setPositiveButton(getResources().getString(R.string.menu_salir), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finalizarTest();
            }
        });

        builder.show();
    }

}
