/*
 * Runs a card-matching memory game on a grid of 20 face-down image cards, dealt as 10 random pairs
 * drawn from an 8×11 table of drawables. Tapping two cards flips each one with a pair of
 * CountDownTimer-driven Y-rotations, and only the end of the second card's flip calls
 * comprobarPareja. A match plays a slide-away animation and counts a pair, and every 10 pairs
 * deals a fresh panel with a new tap budget. A mismatch turns both cards back after one second.
 * The selection fields, the tap counter and the permitirPulsaciones flag are shared by the click
 * handler, the timers and the pair check. On exit the best pair count is saved to
 * SharedPreferences.
 */
package com.acme.gimnasiomental;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class TestMemoriaParejas extends AppCompatActivity {

    /**
     * View ids of the 20 card slots; dealing walks them in this order, filling two consecutive
     * slots with the same drawable before shuffling.
     */
    public static final int[] FIGURAS_IDS = {
            R.id.figura_01, R.id.figura_02, R.id.figura_03,
            R.id.figura_04, R.id.figura_05, R.id.figura_06,
            R.id.figura_07, R.id.figura_08, R.id.figura_09,
            R.id.figura_10, R.id.figura_11, R.id.figura_12,
            R.id.figura_13, R.id.figura_14, R.id.figura_15,
            R.id.figura_16, R.id.figura_17, R.id.figura_18,
            R.id.figura_19, R.id.figura_20
    };

    /**
     * Filled by calcularDimensionesPantalla in pixels and reused by comprobarPareja to aim the
     * collect animation at the bottom centre.
     */
    int altoPantalla = 0;
    int anchoPantalla = 0;
    /**
     * Ids of the first and second card tapped in the current turn; 0 means no card is selected,
     * and comprobarPareja resets both to 0 when the turn ends.
     */
    int imgPulsada1 = 0;
    int imgPulsada2 = 0;
    /**
     * Total pairs found across all panels; it is the saved score, and each multiple of 10 triggers
     * a new panel.
     */
    int parejas = 0;
    /**
     * Remaining taps; each accepted card tap subtracts one, and nuevoPanel adds a new allowance.
     */
    int toques = 40;
    /**
     * Gate for card taps: cleared once the second card is chosen and set again only after the pair
     * check, or after the one-second delay on a mismatch.
     */
    boolean permitirPulsaciones = true;
    boolean audioOn = false;
    /**
     * Row index 0..7 picks one of eight images and column 0..10 picks one of eleven families,
     * giving 88 cells; cargarImagenes sets used cells to null so a panel never repeats an image.
     */
    Drawable figuras[][] = new Drawable[8][11];
    MediaPlayer acierto;
    MediaPlayer fallo;
    /**
     * Kept in fields so each onTick can cancel its own timer and onDestroy can stop any flip still
     * running; the "2" timers serve the second card of a turn.
     */
    CountDownTimer cTimerRotacion = null;
    CountDownTimer cTimerSegundaRotacion = null;
    CountDownTimer cTimerRotacion2 = null;
    CountDownTimer cTimerSegundaRotacion2 = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_memoria_parejas);
        getSupportActionBar().hide();

        // Order matters: the table must be filled before dealing, and dealing must come before
        // redimensionarImagenes, which stores each dealt face in the tag and then covers it.
        rellenarMatrizFiguras();
        cargarImagenes();
        redimensionarImagenes();

        // Sounds are created always, but played only when the stored "Audio" preference is true,
        // which defaults to false.
        fallo = MediaPlayer.create(this, R.raw.fallo);
        acierto = MediaPlayer.create(this, R.raw.acierto_corto);
        SharedPreferences settings = getSharedPreferences("RegistroAudio", MODE_PRIVATE);
        audioOn = settings.getBoolean("Audio", false);

        Button bot_empieza = findViewById(R.id.bot_comenzar);
        bot_empieza.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.ly_comienzo).setVisibility(View.GONE);
                findViewById(R.id.grid_figuras).setVisibility(View.VISIBLE);
            }
        });

        ImageView salir = findViewById(R.id.salir);
        salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalizarTest();
            }
        });

        // Creo los "OnClick" de cada imagen.
        GridLayout grid = findViewById(R.id.grid_figuras);
        // Every grid child is cast to ImageView, so the grid must contain only ImageViews; the
        // tapped view's id is later resolved again with findViewById in comprobarPareja.
        for (int i = 0; i < grid.getChildCount(); i++) {
            final ImageView imgPulsado = (ImageView) grid.getChildAt(i);
            imgPulsado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This check runs before the gate on every tap, so once toques reaches 0 any
                    // tap plays the fail sound and offers the exit dialog instead of flipping a
                    // card.
                    if (toques == 0) {
                        if (audioOn) fallo.start();
                        mostrarAlerta(getResources().getString(R.string.no_movs));
                        permitirPulsaciones = false;
                    }
                    if (permitirPulsaciones) {
                        // First card of a turn: remember it, start its flip and spend a tap.
                        if (imgPulsada1 == 0) {
                            imgPulsada1 = imgPulsado.getId();
                            activarRotacionY(imgPulsado);
                            actualizarMarcador();
                        } else {
                            // A second tap on the card already chosen is ignored and costs
                            // nothing; the card must also differ from the first.
                            if ((imgPulsada2 == 0) && (imgPulsado.getId() != imgPulsada1)) {
                                imgPulsada2 = imgPulsado.getId();
                                activarRotacionY2(imgPulsado);
                                actualizarMarcador();
                                // Blocking further taps here keeps a third card from being chosen
                                // while the two flips and the pair check are pending.
                                permitirPulsaciones = false;
                            }
                        }
                    }
                }
            });
        }
    }

    // Gestiono si el usuario ha pulsado el botón para salir.
    @Override
    public void onBackPressed() {
        finalizarTest();
    }

    /**
     * Used by the exit icon, the back button and the out-of-taps dialog: it saves the score first,
     * then opens MainActivity and closes this screen.
     */
    private void finalizarTest() {
        grabarResultado();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Al destruir la actividad se paran los giros de las cartas y se liberan los audios.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cTimerRotacion != null) cTimerRotacion.cancel();
        if (cTimerSegundaRotacion != null) cTimerSegundaRotacion.cancel();
        if (cTimerRotacion2 != null) cTimerRotacion2.cancel();
        if (cTimerSegundaRotacion2 != null) cTimerSegundaRotacion2.cancel();
        if (fallo != null) fallo.release();
        if (acierto != null) acierto.release();
    }

    //Rellena la matriz de figuras con las imágenes de cada uno de los objetos.
    private void rellenarMatrizFiguras() {

        // Only the first card is looked up here, to get a Context for loading the drawables.
        ImageView fig_aux = findViewById(FIGURAS_IDS[0]);

        // Column 0 holds the eight images of the first family; each following block fills one more
        // column in the same row order.
        figuras[0][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_01);
        figuras[1][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_02);
        figuras[2][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_03);
        figuras[3][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_04);
        figuras[4][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_05);
        figuras[5][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_06);
        figuras[6][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_07);
        figuras[7][0] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_a_08);

        figuras[0][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_01);
        figuras[1][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_02);
        figuras[2][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_03);
        figuras[3][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_04);
        figuras[4][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_05);
        figuras[5][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_06);
        figuras[6][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_07);
        figuras[7][1] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_i_08);

        figuras[0][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_01);
        figuras[1][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_02);
        figuras[2][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_03);
        figuras[3][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_04);
        figuras[4][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_05);
        figuras[5][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_06);
        figuras[6][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_07);
        figuras[7][2] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_c_08);

        figuras[0][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_01);
        figuras[1][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_02);
        figuras[2][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_03);
        figuras[3][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_04);
        figuras[4][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_05);
        figuras[5][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_06);
        figuras[6][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_07);
        figuras[7][3] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_d_08);

        figuras[0][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_01);
        figuras[1][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_02);
        figuras[2][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_03);
        figuras[3][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_04);
        figuras[4][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_05);
        figuras[5][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_06);
        figuras[6][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_07);
        figuras[7][4] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_e_08);

        figuras[0][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_01);
        figuras[1][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_02);
        figuras[2][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_03);
        figuras[3][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_04);
        figuras[4][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_05);
        figuras[5][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_06);
        figuras[6][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_07);
        figuras[7][5] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_f_08);

        figuras[0][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_01);
        figuras[1][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_02);
        figuras[2][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_03);
        figuras[3][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_04);
        figuras[4][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_05);
        figuras[5][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_06);
        figuras[6][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_07);
        figuras[7][6] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_g_08);

        figuras[0][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_01);
        figuras[1][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_02);
        figuras[2][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_03);
        figuras[3][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_04);
        figuras[4][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_05);
        figuras[5][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_06);
        figuras[6][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_07);
        figuras[7][7] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_h_08);

        figuras[0][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_01);
        figuras[1][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_02);
        figuras[2][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_03);
        figuras[3][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_04);
        figuras[4][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_05);
        figuras[5][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_06);
        figuras[6][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_07);
        figuras[7][8] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_k_08);

        figuras[0][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_01);
        figuras[1][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_02);
        figuras[2][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_03);
        figuras[3][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_04);
        figuras[4][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_05);
        figuras[5][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_06);
        figuras[6][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_07);
        figuras[7][9] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_l_08);

        figuras[0][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_01);
        figuras[1][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_02);
        figuras[2][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_03);
        figuras[3][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_04);
        figuras[4][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_05);
        figuras[5][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_06);
        figuras[6][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_07);
        figuras[7][10] = ContextCompat.getDrawable(fig_aux.getContext(), R.drawable.at_j_08);
    }

    // Asigna parejas de imágenes al azar y las baraja.
    private void cargarImagenes() {
        // pos advances by two per pair, so 10 iterations fill exactly the 20 slots of FIGURAS_IDS.
        int fila = 0;
        int col = 0;
        int pos = 0;

        // Asigna las primeras 20 imágenes.
        for (int i = 0; i < 10; i++) {
            // Busco un valor aleatorio.
            fila = (int) (Math.random() * 8);
            col = (int) (Math.random() * 11);
            // Redraws until it finds a cell not yet used in this panel; at most 10 of the 88 cells
            // are null, so a free cell is always found.
            while (figuras[fila][col] == null) {
                fila = (int) (Math.random() * 8);
                col = (int) (Math.random() * 11);
            }
            ((ImageView) findViewById(FIGURAS_IDS[pos])).setImageDrawable(figuras[fila][col]);
            pos++;
            ((ImageView) findViewById(FIGURAS_IDS[pos])).setImageDrawable(figuras[fila][col]);
            pos++;
            // Anulo la figura asignada para que no la coja nunca más.
            figuras[fila][col] = null;
        }

        // Baraja las imágenes.
        for (int i = 0; i < 20; i++) {
            // Busco dos valores aleatorios.
            int pos1 = (int) (Math.random() * 20);
            int pos2 = (int) (Math.random() * 20);
            // Both positions are redrawn until they differ, so every one of the 20 swaps actually
            // exchanges two cards.
            while (pos1 == pos2) {
                pos1 = (int) (Math.random() * 20);
                pos2 = (int) (Math.random() * 20);
            }
            // Intercambio las imágenes.
            ImageView figura1 = findViewById(FIGURAS_IDS[pos1]);
            ImageView figura2 = findViewById(FIGURAS_IDS[pos2]);
            // A throwaway ImageView holds the first drawable while the two slots trade images.
            ImageView fig_aux = new ImageView(this);
            fig_aux.setImageDrawable(figura1.getDrawable());
            figura1.setImageDrawable(figura2.getDrawable());
            figura2.setImageDrawable(fig_aux.getDrawable());
        }
    }

    // Dimensiona las imágenes para ajustarlas al tamaño de pantalla.
    private void redimensionarImagenes() {
        // Each card becomes a square with side nuevaDimension; its dealt face goes into the view
        // tag before the back image replaces it, and the flip timers later read the face back from
        // the tag.
        int nuevaDimension = calcularDimensionesPantalla();
        for (int elemento : FIGURAS_IDS) {
            ImageView figura = findViewById(elemento);
            GridLayout.LayoutParams lyParams = new GridLayout.LayoutParams();
            lyParams.height = nuevaDimension;
            lyParams.width = nuevaDimension;
            // Margins are a fifth of the side; for a side of 216 px that gives 43 px above and to
            // the left, plus 13 px (216/16) of horizontal padding.
            lyParams.topMargin = nuevaDimension/5;
            lyParams.leftMargin = nuevaDimension/5;
            figura.setLayoutParams(lyParams);
            // Añado un pequeño "padding" horizontal.
            int padding_h = (nuevaDimension / 16);
            figura.setPadding(padding_h, 0, padding_h, 0);

            // Asigno la imagen correspondiente al tag.
            figura.setTag(figura.getDrawable());

            // Pongo una imagen enigma para que el jugador no se entere de lo que hay debajo.
            figura.setImageDrawable(getDrawable(R.drawable.ic_reverso));
            figura.setBackground(getDrawable(R.drawable.bot_redondo_medio));
        }
    }

    // Obtiene y guarda las dimensiones de pantalla.
    private int calcularDimensionesPantalla() {
        // The side is one fifth of the shorter screen edge; for 1080×2340 px the shorter edge is
        // 1080, so each card is 216 px.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        altoPantalla = metrics.heightPixels;
        anchoPantalla = metrics.widthPixels;
        int dimension = altoPantalla;
        if (dimension > anchoPantalla) dimension = anchoPantalla;
        return dimension / 5;
    }

    /**
     * Decrements the tap budget and shows the new value, so every call costs a tap, including the
     * one made from nuevoPanel.
     */
    private void actualizarMarcador() {
        toques--;
        TextView marcador = findViewById(R.id.marcador);
        marcador.setText("" + toques);
    }

    /**
     * Called only when the second card's flip has finished, with both selected ids still set.
     */
    private void comprobarPareja() {
        ImageView imgUno = findViewById(imgPulsada1);
        ImageView imgDos = findViewById(imgPulsada2);
        // Reference equality works because each pair shares one Drawable taken from the tag; cards
        // from different pairs hold different instances.
        if (imgUno.getDrawable() == imgDos.getDrawable()) {
            if (audioOn) acierto.start();
            // Oculto las imágenes y muevo el marcador de parejas.
            imgUno.setZ(1.0f);
            imgDos.setZ(1.0f);
            // The offsets move the card from its current x,y to half the screen width and the
            // screen height; e.g. width 1080 and x 700 give dx = -160, a 160 px slide left.
            animarRecogerPareja((anchoPantalla / 2) - imgUno.getX(), altoPantalla - imgUno.getY(), imgUno);
            animarRecogerPareja((anchoPantalla / 2) - imgDos.getX(), altoPantalla - imgDos.getY(), imgDos);
            // The framework keeps drawing a view while an Animation is attached, so the slide
            // still shows even though the card becomes invisible at once and stays hidden
            // afterwards.
            imgUno.setVisibility(View.INVISIBLE);
            imgDos.setVisibility(View.INVISIBLE);
            parejas++;
            TextView txtParejas = findViewById(R.id.marcador_parejas);
            txtParejas.setText(getResources().getString(R.string.parejas) + ": " + parejas);
            // With 10 pairs per panel, every tenth pair means the board is empty, so a new one is
            // dealt.
            if ((parejas % 10) == 0) {
                nuevoPanel();
            }
            permitirPulsaciones = true;
        } else {
            if (audioOn) fallo.start();
            // Vuelve a mostrar el reverso de las imágenes al cabo de un segundo, sin parar la pantalla.
            imgUno.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imgUno.setImageDrawable(getDrawable(R.drawable.ic_reverso));
                    imgDos.setImageDrawable(getDrawable(R.drawable.ic_reverso));
                    permitirPulsaciones = true;
                }
            }, 1000);
        }
        // The selection is cleared right away in both branches; on a mismatch, taps still wait for
        // the delayed runnable.
        imgPulsada1 = 0;
        imgPulsada2 = 0;
    }

    /**
     * Slides the card by dx, dy pixels over 500 ms; the listener callbacks are empty, so nothing
     * runs when the slide ends.
     */
    private void animarRecogerPareja(float dx, float dy, ImageView imgPareja) {
        TranslateAnimation translate = new TranslateAnimation(0, dx, 0, dy);
        translate.setDuration(500);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {}
        });
        imgPareja.startAnimation(translate);
    }

    /**
     * Refills the table, because cargarImagenes nulled the used cells, then deals and covers a
     * fresh board and tops up the tap budget.
     */
    private void nuevoPanel() {
        rellenarMatrizFiguras();
        cargarImagenes();
        redimensionarImagenes();
        // The bonus is 40 minus one per completed panel, applied while fewer than 200 pairs have
        // been found, with a floor of 31. With 5 taps left after the first panel: 5+40-1 = 44,
        // then shown as 43. With 0 left at 150 pairs: 40-15 = 25, raised to 31, shown as 30.
        toques += 40;
        if (parejas < 200) {
            toques -= parejas / 10;
        }
        if (toques < 31) {
            toques = 31;
        }
        // Besides refreshing the counter, this subtracts one more tap, so the shown value is one
        // below the computed budget.
        actualizarMarcador();
        GridLayout grid = findViewById(R.id.grid_figuras);
        // Cards hidden after their matches are made visible again for the new deal.
        for (int i = 0; i < grid.getChildCount(); i ++) {
            ImageView img = (ImageView) grid.getChildAt(i);
            img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First half of a flip: adds 5° every 10 ms tick until it reaches 90°, which takes 18 ticks
     * (about 180 ms). The 3000 ms limit leaves ample time, and onFinish does nothing.
     */
    private void activarRotacionY(final ImageView imgRotada) {
        cTimerRotacion = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float rotationY = imgRotada.getRotationY();
                if (rotationY < 90) {
                    imgRotada .setRotationY(rotationY + 5.0f);
                } else {
                    cTimerRotacion.cancel();
                    // Muestro la figura real.
                    imgRotada.setImageDrawable((Drawable) imgRotada.getTag());
                    // At 90° the card is edge-on, so the face is swapped in unseen, and jumping to
                    // 270° lets the second half turn it the rest of the way to face the viewer.
                    imgRotada.setRotationY(270);
                    activarSegundaRotacion(imgRotada);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        cTimerRotacion.start();
    }

    /**
     * Second half of a flip: turns from 270° to 360° in 5° steps, then resets to 0 so the card
     * sits flat and later flips start from 0 again.
     */
    private void activarSegundaRotacion(final ImageView imgRotada) {
        cTimerSegundaRotacion = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float rotationY = imgRotada.getRotationY();
                if (rotationY < 360) {
                    imgRotada .setRotationY(rotationY + 5.0f);
                } else {
                    cTimerSegundaRotacion.cancel();
                    imgRotada.setRotationY(0);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        cTimerSegundaRotacion.start();
    }

    /**
     * Same flip as activarRotacionY but with its own timer fields, so the second card can turn
     * while the first card's flip is still running.
     */
    private void activarRotacionY2(final ImageView imgRotada) {
        cTimerRotacion2 = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float rotationY = imgRotada.getRotationY();
                if (rotationY < 90) {
                    imgRotada .setRotationY(rotationY + 5.0f);
                } else {
                    cTimerRotacion2.cancel();
                    // Muestro la figura real.
                    imgRotada.setImageDrawable((Drawable) imgRotada.getTag());
                    imgRotada.setRotationY(270);
                    activarSegundaRotacion2(imgRotada);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        cTimerRotacion2.start();
    }

    /**
     * Same as activarSegundaRotacion, except that it also starts the pair check once this card is
     * fully turned.
     */
    private void activarSegundaRotacion2(final ImageView imgRotada) {
        cTimerSegundaRotacion2 = new CountDownTimer(3000, 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                float rotationY = imgRotada.getRotationY();
                if (rotationY < 360) {
                    imgRotada .setRotationY(rotationY + 5.0f);
                } else {
                    cTimerSegundaRotacion2.cancel();
                    imgRotada.setRotationY(0);
                    // The second card's flip ending is the only trigger for comprobarPareja, so
                    // the check waits until both faces are visible.
                    comprobarPareja();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        cTimerSegundaRotacion2.start();
    }

    // Gestiona la nota del test.
    private void grabarResultado() {
        // Keeps the best result only: the stored "NotaTest3" value, 0 when absent, is overwritten
        // only by a strictly higher pair count.
        SharedPreferences settings = getSharedPreferences("RegistroNotas", MODE_PRIVATE);
        int notaAnterior = settings.getInt("NotaTest3", 0);
        if (parejas > notaAnterior) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("NotaTest3", parejas);
            // commit writes synchronously before finalizarTest moves on to MainActivity.
            editor.commit();
        }
    }

    /**
     * Its only button leaves the game through finalizarTest, so the score is saved even when the
     * session ends for lack of taps.
     */
    private void mostrarAlerta (String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TestMemoriaParejas.this);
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
